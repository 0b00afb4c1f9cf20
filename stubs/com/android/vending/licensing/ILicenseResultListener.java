/* Stand-in for Google Play licensing: only what the app calls. */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.RemoteException;

/** Receives the answer of a licence check. */
public interface ILicenseResultListener {
    void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;

    abstract class Stub extends Binder implements ILicenseResultListener {
    }
}
