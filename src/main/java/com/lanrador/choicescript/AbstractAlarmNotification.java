package com.lanrador.choicescript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrivio.WPU;

public abstract class AbstractAlarmNotification extends BroadcastReceiver {
    /**
     * Uses the runtime class name, so each subclass logs under its own name rather than this one.
     */
    private final String LOG_TAG = getClass().getName();

    static {
        // Native method bindings for this class.
        WPU.classesab0(357);
    }

    @Override
    public native void onReceive(final Context context, final Intent intent);
}
