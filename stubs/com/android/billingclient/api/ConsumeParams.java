/* Stand-in for Google Play Billing: only what the app calls. */
package com.android.billingclient.api;

public final class ConsumeParams extends TokenParams {
    public static TokenParams.Builder<ConsumeParams> newBuilder() {
        return new TokenParams.Builder<ConsumeParams>(new ConsumeParams()) { };
    }
}
