package com.lanrador.restorereflectretry;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Starts the app in its host, Robolectric: the launcher activity through create, start and resume,
 * then prints what the game screen shows. Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        RestoreReflectRetry activity = Robolectric.buildActivity(RestoreReflectRetry.class).setup().get();
        ShadowLooper.idleMainLooper();
        WebView appView = activity.findViewById(R.id.appView);
        System.out.println("Title: " + activity.getTitle()
                + ((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0 ? " (shown)" : " (hidden)"));
        System.out.println("Loaded: " + shadowOf(appView).getLastLoadedUrl());
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(appView), "javascriptInterfaces");
        bridges.forEach((name, bridge) -> System.out.println("Bridge: " + name + " -> " + bridge.getClass().getName()));
    }
}
