/* Stand-in for the Amazon Appstore SDK: only what the app calls. */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The Appstore, answering its one listener on the main thread. This stand-in sells nothing and
 * holds no receipts: no product is ever granted.
 */
public final class PurchasingService {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static PurchasingListener listener;
    private static UserData user;

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
        user = new UserData("local:" + context.getPackageName());
    }

    public static void getUserData() {
        PurchasingListener to = listener;
        main.post(() -> to.onUserDataResponse(new UserDataResponse(UserDataResponse.RequestStatus.SUCCESSFUL, user)));
    }

    public static void getProductData(Set<String> skus) {
        PurchasingListener to = listener;
        main.post(() -> to.onProductDataResponse(new ProductDataResponse(
                ProductDataResponse.RequestStatus.SUCCESSFUL, new HashMap<>(), skus)));
    }

    public static void purchase(String sku) {
        PurchasingListener to = listener;
        main.post(() -> to.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.INVALID_SKU, null)));
    }

    public static void getPurchaseUpdates(boolean reset) {
        PurchasingListener to = listener;
        main.post(() -> to.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, new ArrayList<>(), false)));
    }

    /** Nothing is sold here, so there is nothing to fulfil. */
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
    }
}
