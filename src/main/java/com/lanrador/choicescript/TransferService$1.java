/*
 * Connection to the store's licensing service, opened by TransferService.getLicense. Once bound,
 * it starts one license check with a random nonce and the package name, and the nested listener
 * handles the answer.
 */
package com.lanrador.choicescript;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.licensing.ILicensingService;
import com.norrivio.WPU;

import java.security.SecureRandom;

class TransferService$1 implements ServiceConnection {
    final TransferService this$0;

    static {
        WPU.classesab0(444);
    }

    TransferService$1(TransferService service) {
        this.this$0 = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            ILicensingService.Stub.asInterface(binder).checkLicense(new SecureRandom().nextLong(), this$0.getPackageName(),
                    new TransferService$1$1(this));
        } catch (RemoteException e) {
            Log.w(TransferService.access$100(), "Licence check failed", e);
            // A failed remote call marks the license as failed, after which TransferHandler drops
            // every request without replying.
            TransferService.access$1302(this$0, true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.d(TransferService.access$100(), "Licensing service disconnected");
    }

}
