/* Stand-in for Google Play Billing: only what the app calls. */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams extends TokenParams {
    public static TokenParams.Builder<AcknowledgePurchaseParams> newBuilder() {
        return new TokenParams.Builder<AcknowledgePurchaseParams>(new AcknowledgePurchaseParams()) { };
    }
}
