/*
 * Receives the license verdict for TransferService. It unbinds first and starts a new check on the
 * server-contact error code. Otherwise it records the verdict and replays any request that was
 * held back while the check was pending.
 */
package com.lanrador.choicescript;

import android.os.Message;
import android.util.Log;

import com.android.vending.licensing.ILicenseResultListener;
import com.norrivio.WPU;

class TransferService$1$1 extends ILicenseResultListener.Stub {
    final TransferService$1 this$1;

    static {
        WPU.classesab0(342);
    }

    TransferService$1$1(TransferService$1 connection) {
        this.this$1 = connection;
    }

    @Override
    public void verifyLicense(int responseCode, String signedData, String signature) {
        TransferService service = this$1.this$0;
        Log.i(TransferService.access$100(), "Licence response " + responseCode);
        service.unbindService(this$1);
        if (responseCode == 257) {
            TransferService.access$1400(service);
            return;
        }
        // Codes 0 and 2 count as licensed. Every other code marks the check failed, and a replayed
        // request is then dropped without a reply.
        if (responseCode == 0 || responseCode == 2) TransferService.access$1202(service, true);
        else TransferService.access$1302(service, true);
        Message stored = TransferService.access$400(service);
        if (stored != null) Message.obtain(stored).sendToTarget();
    }
}
