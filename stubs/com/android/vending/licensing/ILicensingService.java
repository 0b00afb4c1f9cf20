/* Stand-in for Google Play licensing: only what the app calls. */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/** The licensing service that the store binds to. */
public interface ILicensingService {
    void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ILicensingService {
        /** A service in this process answers itself; no other can be reached without the store. */
        public static ILicensingService asInterface(IBinder binder) {
            if (binder instanceof ILicensingService) return (ILicensingService) binder;
            return (nonce, packageName, listener) -> {
                throw new RemoteException("The licensing service cannot be reached");
            };
        }
    }
}
