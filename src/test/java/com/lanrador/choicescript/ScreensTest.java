/*
 * Checks what the game screen and its secondary screens offer. The options menu items show or hide
 * depending on the stored login and run actions in the page. Stats mode sends jumps and checkpoint
 * restores back to the game screen as a quoted script. The tests also cover the credits screen's
 * link handling and the upgrade nag shown on resume. The menu, item and lastScript helpers are
 * shared with BillingTest.
 */
package com.lanrador.choicescript;

import static com.lanrador.choicescript.PageBridgesTest.bridge;
import static com.lanrador.choicescript.PageBridgesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import com.lanrador.restorereflectretry.AchievementsActivity;
import com.lanrador.restorereflectretry.CreditsActivity;
import com.lanrador.restorereflectretry.LoginActivity;
import com.lanrador.restorereflectretry.R;
import com.lanrador.restorereflectretry.StatsActivity;
import com.lanrador.restorereflectretry.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game screen's menu, the secondary screens, stats mode, credits and the nag. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Builds a menu the way the framework does, create first and then prepare, so the visibility
     * rules set in prepare apply.
     */
    static Menu menu(ChoiceScriptActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * Matches items by title text and returns null when none matches, which lets a test assert
     * that an item is missing altogether.
     */
    static MenuItem item(ChoiceScriptActivity activity, Menu menu, int title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(activity.getString(title))) return menu.getItem(i);
        }
        return null;
    }

    /**
     * Idles first so that scripts posted to the main looper have been evaluated.
     */
    static String lastScript(ChoiceScriptActivity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity.appView).getLastEvaluatedJavascript();
    }

    @Test
    public void menuItemsAndTheirActions() {
        ChoiceScriptActivity activity = launch();
        Menu menu = menu(activity);
        assertTrue(item(activity, menu, R.string.menu_upgrade).isVisible());
        assertFalse(item(activity, menu, R.string.menu_logout).isVisible());
        // The test-consume item is absent from this build's menu.
        assertNull(item(activity, menu, R.string.menu_test_consume));

        activity.onOptionsItemSelected(item(activity, menu, R.string.menu_stats));
        assertEquals(StatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(item(activity, menu, R.string.menu_options));
        assertEquals("showOptions()", lastScript(activity));

        activity.onOptionsItemSelected(item(activity, menu, R.string.menu_restart));
        // Declining the restart dialog evaluates nothing, so the last script is still
        // showOptions().
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("showOptions()", lastScript(activity));
        activity.onOptionsItemSelected(item(activity, menu, R.string.menu_restart));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("restartGame()", lastScript(activity));

        ((FakeLocalStorage) bridge(activity, "fakeLocalStorage")).setItem("login", "player");
        menu = menu(activity);
        assertFalse(item(activity, menu, R.string.menu_login).isVisible());
        activity.onOptionsItemSelected(item(activity, menu, R.string.menu_logout));
        assertEquals("logout()", lastScript(activity));
    }

    @Test
    public void secondaryScreensNameThemselvesToThePageAndHaveNoMenu() {
        @SuppressWarnings("unchecked")
        Class<? extends ChoiceScriptActivity>[] screens = new Class[] {StatsActivity.class, AchievementsActivity.class, UpgradeActivity.class, LoginActivity.class};
        String[] names = {"stats", "achievements", "upgrade", "login"};
        for (int i = 0; i < screens.length; i++) {
            ChoiceScriptActivity screen = Robolectric.buildActivity(screens[i]).setup().get();
            assertEquals(names[i], ((ChoiceScriptActivity.QueryString) bridge(screen, "queryString")).get());
            assertTrue(screen.isSecondaryActivity());
            assertFalse(screen.onCreateOptionsMenu(new RoboMenu(screen)));
        }
        assertEquals("", ((ChoiceScriptActivity.QueryString) bridge(launch(), "queryString")).get());
    }

    @Test
    public void statsScreenSendsJumpsAndRestoresBackToTheGameQuoted() {
        ChoiceScriptActivity game = launch();
        // The launcher is not in stats mode, but a stats screen started from its menu request is.
        assertFalse(((ChoiceScriptActivity.StatsMode) bridge(game, "statsMode")).get());

        game.onOptionsItemSelected(item(game, menu(game), R.string.menu_stats));
        Intent request = shadowOf(game).peekNextStartedActivityForResult().intent;
        ChoiceScriptActivity stats = Robolectric.buildActivity(StatsActivity.class, request).setup().get();
        ChoiceScriptActivity.StatsMode mode = (ChoiceScriptActivity.StatsMode) bridge(stats, "statsMode");
        assertTrue(mode.get());
        // The quotes and the newline check the escaping: chapter "2" arrives in the game's script
        // as \"2\", and the newline as \n.
        mode.redirectFromStats("chapter \"2\"", "start", "line\n5");
        ShadowLooper.idleMainLooper();
        assertTrue(stats.isFinishing());
        // The stats screen finishes with a result, and passing that result to the game screen
        // makes the game evaluate the call.
        shadowOf(game).receiveResult(request, shadowOf(stats).getResultCode(), shadowOf(stats).getResultIntent());
        assertEquals("redirectFromStats(\"chapter \\\"2\\\"\",\"start\",\"line\\n5\")", lastScript(game));

        stats = Robolectric.buildActivity(StatsActivity.class, request).setup().get();
        ((ChoiceScriptActivity.StatsMode) bridge(stats, "statsMode")).restoreCheckpointFromStats("slot1");
        ShadowLooper.idleMainLooper();
        shadowOf(game).receiveResult(request, shadowOf(stats).getResultCode(), shadowOf(stats).getResultIntent());
        assertEquals("restoreCheckpoint(\"slot1\")", lastScript(game));

        // A stats screen opened without the request finishes with RESULT_CANCELED on returnToGame,
        // and back finishes it too.
        stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        ((ChoiceScriptActivity.StatsMode) bridge(stats, "statsMode")).returnToGame();
        ShadowLooper.idleMainLooper();
        assertTrue(stats.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stats).getResultCode());
        stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        stats.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(stats.isFinishing());
    }

    @Test
    public void creditsShowTheCreditsPageAndOpenOtherLinksOutside() {
        AbstractCreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        // The credits screen loads its creditsUrl and keeps that URL inside the view, while any
        // other link opens outside.
        assertEquals(credits.creditsUrl, shadowOf(credits.appView).getLastLoadedUrl());
        WebViewClient client = shadowOf(credits.appView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(credits.appView, credits.creditsUrl));
        assertTrue(client.shouldOverrideUrlLoading(credits.appView, "https://www.studio.example/"));
        assertEquals("https://www.studio.example/", shadowOf(credits).getNextStartedActivity().getDataString());
    }

    @Test
    public void nagOffersTheUpgradeOnlyAfterTheNagTime() {
        ChoiceScriptActivity activity = launch();
        activity.onPause();
        activity.onResume();
        // Resuming right after launch shows no nag.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ChoiceScriptActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // Even after 21 minutes, resuming a secondary screen shows no nag. Only the game screen
        // shows it, and its positive button opens UpgradeActivity.
        ShadowLooper.idleMainLooper(21, TimeUnit.MINUTES);
        stats.onPause();
        stats.onResume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onPause();
        activity.onResume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
