/*
 * Posts a notification whenever this receiver gets a broadcast, and tapping it reopens the app's
 * launch activity. The notification channel is registered on every receive before posting, so it
 * exists even on the first delivery.
 */
package com.lanrador.choicescript;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

public abstract class AbstractAlarmNotification extends BroadcastReceiver {
    private final String LOG_TAG = getClass().getName();

    static {
        // Native method bindings for this class.
        WPU.classesab0(357);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Registering a channel id that already exists does no harm, so repeating this on each
        // broadcast is fine. Notifications on "game" need the channel to exist first.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("game", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel)).build());
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The fixed id 1 makes a later broadcast replace the earlier notification instead of
        // stacking a second one. Auto-cancel removes it once tapped, and newer Android versions
        // require FLAG_IMMUTABLE on this PendingIntent.
        manager.notify(1, new NotificationCompat.Builder(context, "game").setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.notification_text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)).setAutoCancel(true).build());
        Log.d(LOG_TAG, "Notification shown");
    }
}
