package com.lanrador.choicescript;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.amazon.device.drm.LicensingListener;
import com.amazon.device.drm.LicensingService;
import com.amazon.device.drm.model.LicenseResponse;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;
import com.norrivio.WPU;

import java.util.Map;

class AmazonBilling implements IBilling, PurchasingListener, LicensingListener {
    private final ChoiceScriptActivity activity;
    private final String skuPrefix;
    private final String LOG_TAG;
    private final SharedPreferences purchases;
    private final SharedPreferences settings;
    /**
     * The constructor does not set this, so it starts out null.
     */
    private Map<String, Product> itemData;

    static {
        // Native method bindings for this class.
        WPU.classesab0(296);
    }

    public AmazonBilling(ChoiceScriptActivity activity, String obfuscatedId) {
        this.activity = activity;
        // Uses the package of the runtime activity class. For example, an activity in package
        // com.example.game gives the prefix "com.example.game.".
        skuPrefix = activity.getClass().getPackage().getName() + ".";
        LOG_TAG = activity.LOG_TAG;
        // Purchases and settings are kept in two separate private preference files, named
        // "purchases" and "settings".
        purchases = activity.getSharedPreferences("purchases", Activity.MODE_PRIVATE);
        settings = activity.getSharedPreferences("settings", Activity.MODE_PRIVATE);
        // The final fields are all set before this object is handed to the licensing and
        // purchasing services, so their callbacks never find those fields unset.
        LicensingService.verifyLicense(activity, this);
        PurchasingService.registerListener(activity, this);
    }

    /**
     * Static accessor that lets code outside this class read the private activity field.
     */
    static ChoiceScriptActivity access$000(AmazonBilling billing) {
        return billing.activity;
    }

    @Override
    @JavascriptInterface
    public native void updateAdfree(boolean adfree);

    @Override
    public native void onDestroy();

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    @Override
    @JavascriptInterface
    public native void forceRestoreTransactions();

    @Override
    public native void maybeRestoreTransactions();

    @Override
    public native boolean alreadyRestoredTransactions();

    @Override
    @JavascriptInterface
    public native void requestReceipts();

    @Override
    public native void maybeCheckBillingSupported();

    public native boolean alreadyCheckedBillingSupported();

    @Override
    public native long getLastPurchaseChange();

    @Override
    public native boolean alreadyPurchased(String productId);

    @Override
    public native void consumePurchaseForTesting(String productId);

    @Override
    @JavascriptInterface
    public native void checkPurchase(String sku);

    @Override
    @JavascriptInterface
    public native void getPrice(String sku);

    @Override
    public native boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    @JavascriptInterface
    public native String purchase(String sku);

    @Override
    public native void onProductDataResponse(ProductDataResponse response);

    @Override
    public native void onPurchaseResponse(PurchaseResponse response);

    @Override
    public native void onUserDataResponse(UserDataResponse response);

    @Override
    public native void onLicenseCommandResponse(LicenseResponse licenseResponse);

    @Override
    public native void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);

    private native String key(String productName);

    private native String skuToProduct(String sku);
}
