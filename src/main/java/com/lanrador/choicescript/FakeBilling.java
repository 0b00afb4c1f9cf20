package com.lanrador.choicescript;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

/**
 * IBilling implementation bound to one activity at construction.
 */
public class FakeBilling implements IBilling {
    private final ChoiceScriptActivity activity;

    static {
        WPU.classesab0(166);
    }

    public FakeBilling(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onStart();

    @Override
    public native void onDestroy();

    @Override
    public native void onStop();

    @Override
    public native void maybeCheckBillingSupported();

    @Override
    public native void maybeRestoreTransactions();

    @Override
    public native void requestReceipts();

    @Override
    public native boolean alreadyRestoredTransactions();

    @Override
    public native boolean alreadyPurchased(String id);

    /**
     * Only the methods marked JavascriptInterface are reachable from page script:
     * forceRestoreTransactions, checkPurchase, purchase, getPrice and updateAdfree. Those calls
     * arrive off the UI thread.
     */
    @Override
    @JavascriptInterface
    public native void forceRestoreTransactions();

    @Override
    public native boolean handleActivityResult(int requestCode, int responseCode, Intent intent);

    @Override
    public native long getLastPurchaseChange();

    @Override
    @JavascriptInterface
    public native void checkPurchase(String id);

    @Override
    public native void consumePurchaseForTesting(String id);

    @JavascriptInterface
    @Override
    public native String purchase(String id);

    @Override
    @JavascriptInterface
    public native void getPrice(String id);

    @JavascriptInterface
    @Override
    public native void updateAdfree(boolean purchased);
}
