/*
 * Launches the game screen from the launcher and checks its first state: the title bar, the loaded
 * game URL and every registered bridge. It also checks that the page is served from assets, that
 * the splash hides when loading ends, and that the layout is padded by the system bars. A second
 * test saves state, recreates the screen and expects the WebView's history to come back in place
 * of a fresh load.
 */
package com.lanrador.choicescript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanrador.restorereflectretry.R;
import com.lanrador.restorereflectretry.RestoreReflectRetry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The launcher opens the game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String GAME_URL = "https://www.studio.example/assets/mygame/index.html";

    @Test
    public void launcherShowsTitleSplashAndTheGamePageWithEveryBridgeClearOfTheSystemBars() throws IOException {
        ChoiceScriptActivity activity = Robolectric.buildActivity(RestoreReflectRetry.class).setup().get();
        ShadowWebView web = shadowOf(activity.appView);

        // The title flag must be set in the action bar's display options.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertEquals(GAME_URL, web.getLastLoadedUrl());
        for (String bridge : new String[] {"fakeLocalStorage", "billing", "soundPlayer", "notificationBridge",
                "urlSupportDetector", "flavorHelper", "statsMode", "queryString", "closer"}) {
            assertTrue(bridge, web.getJavascriptInterface(bridge) != null);
        }
        assertTrue(web.getJavascriptInterface("billing") instanceof Billing);

        // The index page comes back through the client's request interception and holds HTML.
        WebResourceResponse page = web.getWebViewClient().shouldInterceptRequest(activity.appView, GAME_URL);
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));

        View splash = activity.findViewById(R.id.splashScreen);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // When the page finishes loading, the splash is hidden.
        web.getWebViewClient().onPageFinished(activity.appView, GAME_URL);
        assertEquals(View.GONE, splash.getVisibility());

        View mainLayout = activity.findViewById(R.id.mainLayout);
        // The insets are 1, 2, 3 and 4 for left, top, right and bottom, so a bottom padding of 4
        // shows that the layout is padded by the system bars.
        ViewCompat.dispatchApplyWindowInsets(mainLayout, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(4, mainLayout.getPaddingBottom());
    }

    @Test
    public void aRecreatedScreenRestoresTheWebViewInsteadOfLoadingAgain() {
        ActivityController<RestoreReflectRetry> first = Robolectric.buildActivity(RestoreReflectRetry.class).setup();
        // Adds a history entry so the saved state holds a URL that differs from the start page.
        shadowOf(((ChoiceScriptActivity) first.get()).appView).pushEntryToHistory(GAME_URL + "#chapter2");
        Bundle state = new Bundle();
        first.saveInstanceState(state).pause().stop().destroy();

        // The saved bundle restores the WebView's history instead of loading GAME_URL again, so
        // the #chapter2 entry is kept.
        ChoiceScriptActivity second = Robolectric.buildActivity(RestoreReflectRetry.class).setup(state).get();
        assertEquals(GAME_URL + "#chapter2", second.appView.getUrl());
        assertEquals(GAME_URL + "#chapter2", shadowOf(second.appView).getLastLoadedUrl());
    }
}
