package com.lanrador.choicescript;

import com.android.vending.licensing.ILicenseResultListener;
import com.norrivio.WPU;

/**
 * Binder stub: verifyLicense is invoked on a binder thread, not the main thread.
 */
class TransferService$1$1 extends ILicenseResultListener.Stub {
    final TransferService$1 this$1;

    static {
        WPU.classesab0(342);
    }

    TransferService$1$1(TransferService$1 connection) {
        this.this$1 = connection;
    }

    @Override
    public native void verifyLicense(int responseCode, String signedData, String signature);
}
