/* Stand-in for Google Play licensing: only what the app calls. */
package com.android.vending.licensing;

import android.os.RemoteException;

/** The licensing service as this stand-in answers it: every check is refused (NOT_LICENSED). */
public class RefusingLicensingService extends ILicensingService.Stub {
    public static final int NOT_LICENSED = 1;

    @Override
    public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException {
        listener.verifyLicense(NOT_LICENSED, null, null);
    }
}
