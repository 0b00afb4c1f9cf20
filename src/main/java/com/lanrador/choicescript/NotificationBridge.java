/*
 * Lets the page schedule or cancel a single notification alarm. Both calls build the same
 * broadcast PendingIntent aimed at the package's AlarmNotification class. So a new schedule
 * replaces the previous alarm, and cancel removes it.
 */
package com.lanrador.choicescript;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

public class NotificationBridge {
    private final ChoiceScriptActivity choiceScriptActivity;

    static {
        WPU.classesab0(225);
    }

    NotificationBridge(ChoiceScriptActivity choiceScriptActivity) {
        this.choiceScriptActivity = choiceScriptActivity;
    }

    /**
     * True only when a running process with this package's name has foreground importance; a null
     * process list counts as background.
     */
    private boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) choiceScriptActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(choiceScriptActivity.getPackageName())) return true;
        }
        return false;
    }

    private PendingIntent pendingIntent() {
        Intent intent = new Intent().setClassName(choiceScriptActivity, choiceScriptActivity.getPackageName() + ".AlarmNotification");
        // Request code 0 and an identical intent make every call match the same PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes it and FLAG_IMMUTABLE stops receivers from changing it.
        return PendingIntent.getBroadcast(choiceScriptActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @JavascriptInterface
    public void scheduleNotification(long time) {
        AlarmManager alarms = (AlarmManager) choiceScriptActivity.getSystemService(Context.ALARM_SERVICE);
        // The time is wall-clock milliseconds, and RTC_WAKEUP wakes the device when the alarm
        // fires.
        alarms.set(AlarmManager.RTC_WAKEUP, time, pendingIntent());
    }

    @JavascriptInterface
    public void cancelNotification() {
        AlarmManager alarms = (AlarmManager) choiceScriptActivity.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(pendingIntent());
    }

}
