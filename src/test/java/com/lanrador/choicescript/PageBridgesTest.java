/*
 * Launches the game screen and calls the JavaScript bridges registered on its page view as the
 * page would. Storage is shared between screens and migrates older preferences once. The tests
 * also cover the chrome client's dialogs and console, link routing, back handling and closing,
 * sound, scheduled notifications, and flavour and link support. The two static helpers here are
 * reused by the other test classes.
 */
package com.lanrador.choicescript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebViewClient;

import com.lanrador.restorereflectretry.AlarmNotification;
import com.lanrador.restorereflectretry.RestoreReflectRetry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the game page calls on the running game screen. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup takes the launcher screen through create, start, resume and visible, so the page view
     * and its bridges exist when the helper returns.
     */
    static ChoiceScriptActivity launch() {
        return Robolectric.buildActivity(RestoreReflectRetry.class).setup().get();
    }

    /**
     * Returns the object registered on the WebView under this JavaScript name, or null if nothing
     * is registered.
     */
    static Object bridge(ChoiceScriptActivity activity, String name) {
        return shadowOf(activity.appView).getJavascriptInterface(name);
    }

    @Test
    public void storageKeepsItemsForTheNextScreen() {
        FakeLocalStorage storage = (FakeLocalStorage) bridge(launch(), "fakeLocalStorage");
        storage.setItem("chapter", "3");
        // A second screen's storage reads what the first one wrote, and a removal through either
        // is seen by the other, so items live beyond a single screen.
        FakeLocalStorage next = (FakeLocalStorage) bridge(launch(), "fakeLocalStorage");
        assertEquals("3", next.getItem("chapter"));
        next.removeItem("chapter");
        assertNull(storage.getItem("chapter"));
        assertNull(storage.getItem("unknown"));
        // Two keys answer fixed values without ever being set: upgradedAndroidStorage gives true
        // and textZoom gives 100.
        assertEquals("true", storage.getItem("upgradedAndroidStorage"));
        assertEquals("100", storage.getItem("textZoom"));
    }

    @Test
    public void gameDataInTheEarlierPlaceMovesIntoStorageOnce() {
        // The file name Android uses for default shared preferences, where the older game data
        // lived.
        String earlier = context.getPackageName() + "_preferences";
        context.getSharedPreferences(earlier, Context.MODE_PRIVATE).edit().putString("save", "old").commit();
        // Launching moves the stored value into storage and leaves the old file empty.
        FakeLocalStorage storage = (FakeLocalStorage) bridge(launch(), "fakeLocalStorage");
        assertEquals("old", storage.getItem("save"));
        assertTrue(context.getSharedPreferences(earlier, Context.MODE_PRIVATE).getAll().isEmpty());

        storage.removeItem("save");
        // Data written to the old file after the move is not moved again, so the migration happens
        // once.
        context.getSharedPreferences(earlier, Context.MODE_PRIVATE).edit().putString("save", "again").commit();
        assertNull(((FakeLocalStorage) bridge(launch(), "fakeLocalStorage")).getItem("save"));
    }

    @Test
    public void confirmSettlesTheResultOnceAndAlertConfirmsIt() {
        ChoiceScriptActivity activity = launch();
        List<Boolean> settled = new ArrayList<>();
        // Records each result that reaches the receiver. The list ends with a single true from the
        // alert, while the confirm's cancel is checked through its shadow.
        JsResult.ResultReceiver receiver = result -> settled.add(result.getResult());
        AlertWebChromeClient chrome = (AlertWebChromeClient) shadowOf(activity.appView).getWebChromeClient();

        JsResult confirmResult = new JsResult(receiver);
        assertTrue(chrome.onJsConfirm(activity.appView, "", "Sure?", confirmResult));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog can't be cancelled without pressing a button, so exactly one choice
        // settles it.
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(confirmResult).wasCancelled());
        assertTrue(chrome.onJsAlert(activity.appView, "", "Hello", new JsResult(receiver)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), settled);

        chrome.onConsoleMessage(new ConsoleMessage("page says hi", "index.html", 7, ConsoleMessage.MessageLevel.LOG));
        // The page's console messages are written to the activity's log tag.
        assertTrue(ShadowLog.getLogsForTag(activity.LOG_TAG).stream().anyMatch(log -> log.msg.contains("page says hi")));
    }

    @Test
    public void linksStayInsideForAssetsAndOpenOutsideOtherwise() {
        ChoiceScriptActivity activity = launch();
        WebViewClient client = shadowOf(activity.appView).getWebViewClient();
        String asset = "https://www.studio.example/assets/mygame/credits.html";
        // A URL under the game's assets path stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(activity.appView, asset));

        // linkIntercepts maps a clicked URL to another one, which is then loaded inside the view.
        activity.linkIntercepts().put("https://www.studio.example/help", asset);
        assertTrue(client.shouldOverrideUrlLoading(activity.appView, "https://www.studio.example/help"));
        assertEquals(asset, shadowOf(activity.appView).getLastLoadedUrl());

        // A market link always opens outside. When isAmazon is set it is rewritten to the amzn
        // scheme, keeping only p=org.game and dropping the referrer.
        String market = "market://details?id=org.game&referrer=utm_medium%3Dlink%26utm_source%3Dgame";
        assertTrue(client.shouldOverrideUrlLoading(activity.appView, market));
        assertEquals(Uri.parse(market), shadowOf(activity).getNextStartedActivity().getData());
        activity.isAmazon = true;
        assertTrue(client.shouldOverrideUrlLoading(activity.appView, market));
        Intent amazon = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, amazon.getAction());
        assertEquals("amzn://apps/android?p=org.game", amazon.getDataString());
    }

    @Test
    public void backGoesBackInThePageThenLeavesAndTheCloserCloses() {
        ChoiceScriptActivity activity = launch();
        // While the page has history, back goes back inside it. Once there is none, back finishes
        // the screen.
        shadowOf(activity.appView).setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(activity.appView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.appView).setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        ChoiceScriptActivity other = launch();
        ((ChoiceScriptActivity.Closer) bridge(other, "closer")).close();
        // close takes effect only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
    }

    @Test
    public void soundPlaysFromTheAssetsAndStops() {
        // Gives every source a media entry, so the shadow player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SoundPlayer sound = (SoundPlayer) bridge(launch(), "soundPlayer");
        sound.playSound("chime.wav");
        assertTrue(sound.mediaPlayer.isPlaying());
        sound.stop();
        assertNull(sound.mediaPlayer);
        // A missing asset leaves mediaPlayer null instead of throwing.
        sound.playSound("missing.wav");
        assertNull(sound.mediaPlayer);
    }

    @Test
    public void aScheduledNotificationReachesTheReceiverWhichOpensTheGame() {
        NotificationBridge notifications = (NotificationBridge) bridge(launch(), "notificationBridge");
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // The value is used as the alarm's trigger time in milliseconds, unchanged.
        notifications.scheduleNotification(123456789L);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(123456789L, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmNotification.class.getName(), fired.getComponent().getClassName());

        // Calling the receiver with the alarm's own intent posts a notification whose tap intent
        // opens the launcher screen.
        new AlarmNotification().onReceive(context, fired);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(RestoreReflectRetry.class.getName(), opens.getComponent().getClassName());

        // Cancelling removes the pending alarm.
        notifications.cancelNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void flavorAndStoreLinkSupport() {
        ChoiceScriptActivity activity = launch();
        assertFalse(((FlavorHelper) bridge(activity, "flavorHelper")).isAmazon());
        UrlSupportDetector urls = (UrlSupportDetector) bridge(activity, "urlSupportDetector");
        // By default only android links are supported. amazon becomes supported once isAmazon is
        // set, and ios and null never are.
        assertTrue(urls.isSupported("android"));
        assertFalse(urls.isSupported("amazon"));
        assertFalse(urls.isSupported("ios"));
        assertFalse(urls.isSupported(null));
        activity.isAmazon = true;
        assertTrue(urls.isSupported("amazon"));
    }
}
