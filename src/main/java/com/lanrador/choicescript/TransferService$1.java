package com.lanrador.choicescript;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norrivio.WPU;

/**
 * Both callbacks run on the main thread. onServiceDisconnected fires only when the connection
 * drops, not after an unbind.
 */
class TransferService$1 implements ServiceConnection {
    final TransferService this$0;

    static {
        WPU.classesab0(444);
    }

    TransferService$1(TransferService service) {
        this.this$0 = service;
    }

    @Override
    public native void onServiceConnected(ComponentName name, IBinder binder);

    @Override
    public native void onServiceDisconnected(ComponentName componentName);

}
