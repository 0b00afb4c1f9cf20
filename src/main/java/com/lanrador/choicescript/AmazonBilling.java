/*
 * Implements billing and licensing on the Amazon Appstore SDK, exposes purchase calls to the
 * game's JavaScript, and reports results through named callbacks on the activity. A store SKU is
 * the activity's package name, a dot, and a product name; key and skuToProduct convert between the
 * forms. Receipts live in the "purchases" preferences under "purchased." keys, together with a
 * "lastPurchaseChange" timestamp, while setup flags and the user id live in "settings". Requests
 * go out through PurchasingService, and answers arrive asynchronously in the on...Response
 * methods, which update storage, post UI runnables and fire callbacks. The constructor registers
 * the listeners, which must happen before onStart sends its requests.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.amazon.device.drm.LicensingListener;
import com.amazon.device.drm.LicensingService;
import com.amazon.device.drm.model.LicenseResponse;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.norrivio.WPU;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AmazonBilling implements IBilling, PurchasingListener, LicensingListener {
    private final ChoiceScriptActivity activity;
    private final String skuPrefix;
    private final String LOG_TAG;
    private final SharedPreferences purchases;
    private final SharedPreferences settings;
    /**
     * Holds product details from the last successful product-data response, keyed by full SKU. It
     * stays null until one arrives, and getPrice handles that case by requesting the data again.
     */
    private Map<String, Product> itemData;

    static {
        // Native method bindings for this class.
        WPU.classesab0(296);
    }

    public AmazonBilling(ChoiceScriptActivity activity, String obfuscatedId) {
        this.activity = activity;
        // Example: for an activity class in package a.b, product "x" becomes SKU "a.b.x". The
        // runtime class's package is used, not this file's.
        skuPrefix = activity.getClass().getPackage().getName() + ".";
        LOG_TAG = activity.LOG_TAG;
        purchases = activity.getSharedPreferences("purchases", Activity.MODE_PRIVATE);
        settings = activity.getSharedPreferences("settings", Activity.MODE_PRIVATE);
        // Licence answers arrive in onLicenseCommandResponse and purchase answers in the
        // PurchasingListener methods.
        LicensingService.verifyLicense(activity, this);
        PurchasingService.registerListener(activity, this);
    }

    /**
     * Lets the numbered runnables reach the private activity field.
     */
    static ChoiceScriptActivity access$000(AmazonBilling billing) {
        return billing.activity;
    }

    @Override
    @JavascriptInterface
    public void updateAdfree(boolean adfree) {
        // The callback reports the stored purchase state, not the argument. The ad refresh is
        // posted only when the player owns ad-free and the caller also passes true.
        boolean purchased = activity.purchasedAdFree();
        if (purchased && adfree) activity.runOnUiThread(new AmazonBilling$1(this));
        activity.callback("adfreeCallback", String.valueOf(purchased));
    }

    @Override
    public void onDestroy() {
        // The Appstore keeps no connection open for this screen.
    }

    @Override
    public void onStart() {
        // Requests the user id, prices for every known product, and a one-time restore. The
        // results come back later in the listener methods.
        PurchasingService.getUserData();
        HashSet<String> skus = new HashSet<>();
        for (String product : activity.knownProducts()) skus.add(skuPrefix + product);
        PurchasingService.getProductData(skus);
        maybeRestoreTransactions();
    }

    @Override
    public void onStop() {
        // The Appstore keeps no connection open for this screen.
    }

    @Override
    @JavascriptInterface
    public void forceRestoreTransactions() {
        // Passing true asks for the full receipt history instead of only the changes since the
        // last call. onPurchaseUpdatesResponse then pages through the rest with false.
        PurchasingService.getPurchaseUpdates(true);
    }

    @Override
    public void maybeRestoreTransactions() {
        // The flag is set only after a restore reaches its last page, so a failed or interrupted
        // restore is retried at the next start.
        if (!alreadyRestoredTransactions()) forceRestoreTransactions();
    }

    @Override
    public boolean alreadyRestoredTransactions() {
        return settings.getBoolean("alreadyRestoredTransactions", false);
    }

    @Override
    @JavascriptInterface
    public void requestReceipts() {
        JSONObject receipts = new JSONObject();
        try {
            // putOpt skips null values, so products never bought are simply missing from the JSON.
            // userId is missing until onUserDataResponse has stored it.
            for (String product : activity.knownProducts()) receipts.putOpt(product, purchases.getString(key(product), null));
            receipts.putOpt("userId", settings.getString("amazonUserId", null));
        } catch (JSONException e) {
            Log.w(LOG_TAG, "Receipts incomplete", e);
        }
        activity.callback("receiptsCallback", receipts.toString());
    }

    @Override
    public void maybeCheckBillingSupported() {
        // Sends "true" only once. After the flag is saved, later calls return without any
        // callback.
        if (alreadyCheckedBillingSupported()) return;
        settings.edit().putBoolean("alreadyCheckedBillingSupported", true).apply();
        activity.callback("billingSupportedCallback", "true");
    }

    public boolean alreadyCheckedBillingSupported() {
        return settings.getBoolean("alreadyCheckedBillingSupported", false);
    }

    @Override
    public long getLastPurchaseChange() {
        // Returns 0 if no purchase change was ever recorded.
        return purchases.getLong("lastPurchaseChange", 0);
    }

    @Override
    public boolean alreadyPurchased(String productId) {
        // Pre-purchased products count as owned without any receipt. For the rest, ownership is
        // just whether the stored key exists, whatever receipt it holds.
        return Arrays.asList(activity.prePurchasedProducts()).contains(productId) || purchases.contains(key(productId));
    }

    @Override
    public void consumePurchaseForTesting(String productId) {
        // Removes only the local receipt. A later forced restore that returns the receipt writes
        // it back.
        purchases.edit().remove(key(productId)).putLong("lastPurchaseChange", System.currentTimeMillis()).apply();
        activity.runOnUiThread(new AmazonBilling$1(this));
    }

    @Override
    @JavascriptInterface
    public void checkPurchase(String sku) {
        activity.callback("checkPurchaseCallback", sku, String.valueOf(alreadyPurchased(sku)));
    }

    @Override
    @JavascriptInterface
    public void getPrice(String sku) {
        // Example: getPrice("x") before any product data finds product null and sends a fresh
        // request, and the price arrives later through onProductDataResponse. A product not in
        // knownProducts gets "unknown" without any store call.
        Product product = itemData == null ? null : itemData.get(skuPrefix + sku);
        if (!Arrays.asList(activity.knownProducts()).contains(sku)) activity.callback("priceCallback", sku, "unknown");
        else if (product != null) activity.callback("priceCallback", sku, product.getPrice());
        else PurchasingService.getProductData(new HashSet<>(Arrays.asList(skuPrefix + sku)));
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    @JavascriptInterface
    public String purchase(String sku) {
        // "started" means only that the request was sent. The real outcome arrives in
        // onPurchaseResponse.
        if (!Arrays.asList(activity.knownProducts()).contains(sku)) return "unknown";
        PurchasingService.purchase(skuPrefix + sku);
        return "started";
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        // On failure itemData keeps its previous value and no priceCallback fires.
        if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
            Log.w(LOG_TAG, "No product data: " + response.getRequestStatus());
            return;
        }
        itemData = response.getProductData();
        // Every returned product and every unavailable SKU gets its own priceCallback, keyed by
        // product name rather than SKU.
        for (Product product : itemData.values()) activity.callback("priceCallback", skuToProduct(product.getSku()), product.getPrice());
        for (String sku : response.getUnavailableSkus()) activity.callback("priceCallback", skuToProduct(sku), "unavailable");
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        Receipt receipt = response.getReceipt();
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                String product = skuToProduct(receipt.getSku());
                // A SKU outside the prefix, or a cancelled receipt, records nothing. It breaks to
                // the generic "failed" callback below the switch.
                if (product == null || receipt.isCanceled()) break;
                // alreadyPurchased checks this key, and the timestamp lets getLastPurchaseChange
                // callers see that the state moved.
                purchases.edit().putString(key(product), receipt.toJSON().toString())
                        .putLong("lastPurchaseChange", System.currentTimeMillis()).apply();
                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                activity.runOnUiThread(new AmazonBilling$1(this));
                activity.callback("purchaseCallback", product, "purchased");
                return;
            case ALREADY_PURCHASED:
                // Shows a notice and resyncs receipts from the store. The game still gets "failed"
                // after the switch.
                activity.runOnUiThread(new AmazonBilling$4(this));
                forceRestoreTransactions();
                break;
            case INVALID_SKU:
                // Statuses that return early report their own result with an empty product name.
                // Only the break paths reach the "failed" callback below.
                activity.callback("purchaseCallback", "", "unavailable");
                return;
            case NOT_SUPPORTED:
                activity.callback("purchaseCallback", "", "unsupported");
                return;
            default:
                activity.runOnUiThread(new AmazonBilling$3(this));
        }
        activity.callback("purchaseCallback", "", "failed");
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        if (response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL) {
            settings.edit().putString("amazonUserId", response.getUserData().getUserId()).apply();
        } else {
            Log.w(LOG_TAG, "No user data: " + response.getRequestStatus());
        }
    }

    @Override
    public void onLicenseCommandResponse(LicenseResponse licenseResponse) {
        Log.i(LOG_TAG, "Licence: " + licenseResponse.getRequestStatus());
        // Any status other than LICENSED, errors included, closes the activity through
        // AmazonBilling$2.
        if (licenseResponse.getRequestStatus() != LicenseResponse.RequestStatus.LICENSED) activity.runOnUiThread(new AmazonBilling$2(this));
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            activity.callback("restoreCallback", "failed");
            return;
        }
        boolean changed = false;
        SharedPreferences.Editor editor = purchases.edit();
        for (Receipt receipt : response.getReceipts()) {
            String product = skuToProduct(receipt.getSku());
            // Skips receipts that already match local state. A cancelled receipt with no stored
            // key gives true == true, so it is skipped; a live receipt whose key exists gives
            // false == false, so it is skipped too.
            if (product == null || receipt.isCanceled() == !purchases.contains(key(product))) continue;
            if (receipt.isCanceled()) editor.remove(key(product));
            else editor.putString(key(product), receipt.toJSON().toString());
            changed = true;
        }
        // The timestamp and the UI refresh happen only when some receipt actually changed storage.
        if (changed) editor.putLong("lastPurchaseChange", System.currentTimeMillis());
        editor.apply();
        if (changed) activity.runOnUiThread(new AmazonBilling$1(this));
        // Further pages are fetched with false, continuing from where this response stopped. The
        // restored flag and "ok" wait for the last page.
        if (response.hasMore()) {
            PurchasingService.getPurchaseUpdates(false);
            return;
        }
        settings.edit().putBoolean("alreadyRestoredTransactions", true).apply();
        activity.callback("restoreCallback", "ok");
    }

    private String key(String productName) {
        return "purchased." + productName;
    }

    private String skuToProduct(String sku) {
        // Example: with prefix "a.b.", "a.b.x" gives "x" and "c.x" gives null.
        return sku.startsWith(skuPrefix) ? sku.substring(skuPrefix.length()) : null;
    }
}
