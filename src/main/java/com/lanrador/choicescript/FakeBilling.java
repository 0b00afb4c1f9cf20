/*
 * Billing for debug builds, chosen in the activity's onCreate when BuildConfig.DEBUG is set. It
 * talks to no store: ownership comes only from the pre_purchased_products resource, and price,
 * purchase and restore requests all answer "unsupported". Results reach the page through the
 * activity's callback, which quotes each argument.
 */
package com.lanrador.choicescript;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

import java.util.Arrays;

public class FakeBilling implements IBilling {
    private final ChoiceScriptActivity activity;

    static {
        WPU.classesab0(166);
    }

    public FakeBilling(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // No store: nothing to connect to.
    }

    @Override
    public void onDestroy() {
        // No store: nothing to release.
    }

    @Override
    public void onStop() {
        // No store: nothing to disconnect.
    }

    @Override
    public void maybeCheckBillingSupported() {
        // A debug build has no store to check.
    }

    @Override
    public void maybeRestoreTransactions() {
        // No store holds purchases to restore.
    }

    @Override
    public void requestReceipts() {
        // The page receives an empty JSON object, meaning there are no receipts.
        activity.callback("receiptsCallback", "{}");
    }

    @Override
    public boolean alreadyRestoredTransactions() {
        // Reports restore as done, so no restore step is ever pending.
        return true;
    }

    @Override
    public boolean alreadyPurchased(String id) {
        // Ownership is a plain membership test against the resource list; an id missing from that
        // list gives false.
        return Arrays.asList(activity.prePurchasedProducts()).contains(id);
    }

    @Override
    @JavascriptInterface
    public void forceRestoreTransactions() {
        activity.callback("restoreCallback", "unsupported");
    }

    @Override
    public boolean handleActivityResult(int requestCode, int responseCode, Intent intent) {
        return false;
    }

    @Override
    public long getLastPurchaseChange() {
        // Zero never exceeds the activity's starting stamp of 0, so onResume never refreshes ads
        // or the menu because of this billing.
        return 0;
    }

    @Override
    @JavascriptInterface
    public void checkPurchase(String id) {
        // The boolean is sent as the string "true" or "false".
        activity.callback("checkPurchaseCallback", id, String.valueOf(alreadyPurchased(id)));
    }

    @Override
    public void consumePurchaseForTesting(String id) {
        // Nothing is ever bought here, so nothing is consumed.
    }

    @JavascriptInterface
    @Override
    public String purchase(String id) {
        return "unsupported";
    }

    @Override
    @JavascriptInterface
    public void getPrice(String id) {
        activity.callback("priceCallback", id, "unsupported");
    }

    @JavascriptInterface
    @Override
    public void updateAdfree(boolean purchased) {
        // The argument is not used; the reply reflects whether the adfree product is in the
        // pre-purchased list.
        activity.callback("adfreeCallback", String.valueOf(activity.purchasedAdFree()));
    }
}
