package com.lanrador.choicescript;

import android.app.PendingIntent;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

/**
 * Only scheduleNotification and cancelNotification are reachable from page script;
 * isAppOnForeground and pendingIntent stay private to Java.
 */
public class NotificationBridge {
    private final ChoiceScriptActivity choiceScriptActivity;

    static {
        WPU.classesab0(225);
    }

    NotificationBridge(ChoiceScriptActivity choiceScriptActivity) {
        this.choiceScriptActivity = choiceScriptActivity;
    }

    private native boolean isAppOnForeground();

    private native PendingIntent pendingIntent();

    @JavascriptInterface
    public native void scheduleNotification(long time);

    @JavascriptInterface
    public native void cancelNotification();

}
