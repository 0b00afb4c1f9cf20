package com.lanrador.choicescript;

import android.content.Intent;

/**
 * The billing of one store, as the game screen uses it and registers it for the page.
 */
public interface IBilling {
    void onStart();

    void onStop();

    void onDestroy();

    void maybeCheckBillingSupported();

    void maybeRestoreTransactions();

    boolean alreadyRestoredTransactions();

    void forceRestoreTransactions();

    void requestReceipts();

    boolean alreadyPurchased(String product);

    void checkPurchase(String product);

    void consumePurchaseForTesting(String product);

    String purchase(String product);

    void getPrice(String product);

    void updateAdfree(boolean adfree);

    long getLastPurchaseChange();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
