/* Stand-in for Google Play Billing: only what the app calls. */
package com.android.billingclient.api;

/** What AcknowledgePurchaseParams and ConsumeParams share: the token of one purchase. */
public abstract class TokenParams {
    String purchaseToken;

    public abstract static class Builder<P extends TokenParams> {
        private final P params;

        Builder(P params) {
            this.params = params;
        }

        public Builder<P> setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public P build() {
            return params;
        }
    }
}
