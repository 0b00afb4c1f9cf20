package com.lanrador.choicescript;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.webkit.JavascriptInterface;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norrivio.WPU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Play Billing bridge for the game. It is its own connection, purchase-update and purchase-query
 * listener, so one instance receives every client callback.
 */
class Billing implements IBilling, BillingClientStateListener, PurchasesUpdatedListener,
PurchasesResponseListener {
	private final ChoiceScriptActivity activity;
	private final BillingClient billingClient;
	private boolean billingSupported;
	private final SharedPreferences settings;
	private final SharedPreferences purchases;
	/**
	 * Known products minus the pre-purchased ones. When this is empty, no billing client is ever
	 * built.
	 */
	private final ArrayList<String> realProducts = new ArrayList<>();
	/**
	 * Stays null until product details are stored through access$302.
	 */
	private Map<String, ProductDetails> productDetailsMap = null;
	private final JSONObject receipts = new JSONObject();
	private final String LOG_TAG;

	/**
	 * The nested listeners and runnables read this through access$400.
	 */
	private boolean isInitialized = false;

	private boolean isConnectionFailing = false;

	// Registers the native implementations of this class's methods.
	static {
		WPU.classesab0(398);
	}

	public Billing(ChoiceScriptActivity activity, String payload) {
		this.activity = activity;
		LOG_TAG = activity.LOG_TAG + ".Billing";
		purchases = activity.getSharedPreferences("purchases", Context.MODE_PRIVATE);
		settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Pre-purchased products are skipped so they never reach the store.
		HashSet<String> prePurchased = new HashSet<>(Arrays.asList(activity.prePurchasedProducts()));
		for (String knownProduct : activity.knownProducts()) {
			if (!prePurchased.contains(knownProduct)) realProducts.add(knownProduct);
		}

		// With nothing to sell, the store probe is skipped. billingClient stays null and
		// billingSupported stays false.
		if (realProducts.isEmpty()) {
			billingClient = null;
			return;
		}

		// Checks whether the Play Store billing service is installed before building a client.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
    	List<ResolveInfo> services =
			activity.getPackageManager().queryIntentServices(serviceIntent, 0);
    	if (services != null && !services.isEmpty()) {
			billingSupported = true;
			// Pending purchases are enabled for one-time products, so a purchase may arrive in a
			// pending state.
			billingClient = BillingClient.newBuilder(activity.getApplicationContext())
				.setListener(this)
				.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
				.build();
		} else {
			// Records that the check has run. commit() writes synchronously, before the
			// constructor returns.
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("alreadyCheckedBillingSupported", true);
			editor.commit();
			// Without the store, billing counts as supported only in the freebie flavor.
			billingSupported = Flavor.currentFlavor().isFreebie();
			billingClient = null;
    	}
	}

	// Accessors used by the native code of the listener and runnable classes.
	static String access$000(Billing billing) {
		return billing.LOG_TAG;
	}

	static String access$100(Billing billing, BillingResult result) {
		return billing.str(result);
	}

	static boolean access$200(Billing billing, BillingResult result) {
		return billing.isOk(result);
	}

	static Map<String, ProductDetails> access$300(Billing billing) {
		return billing.productDetailsMap;
	}

	/**
	 * Works like an assignment expression: it stores the map and returns it.
	 */
	static Map<String, ProductDetails> access$302(Billing billing, Map<String, ProductDetails> productDetailsMap) {
		billing.productDetailsMap = productDetailsMap;
		return productDetailsMap;
	}

	static boolean access$400(Billing billing) {
		return billing.isInitialized;
	}

	static ChoiceScriptActivity access$500(Billing billing) {
		return billing.activity;
	}

	static BillingClient access$600(Billing billing) {
		return billing.billingClient;
	}

	private native boolean handlePurchase(Purchase purchase);

	private native boolean isOk(BillingResult result);

	private native String key(String product);

	private native String str(BillingResult result);

	public native boolean alreadyCheckedBillingSupported();

	@Override
	public native boolean alreadyPurchased(String product);

	@Override
	public native boolean alreadyRestoredTransactions();

	@Override
	@JavascriptInterface
	public native void checkPurchase(String product);

	@Override
	public native void consumePurchaseForTesting(String product);

	@Override
	@JavascriptInterface
	public native void forceRestoreTransactions();

	@Override
	public native long getLastPurchaseChange();

	@Override
	@JavascriptInterface
	public native void getPrice(String product);

	@Override
	public native boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	// Reconnects the billing client; posted from onBillingSetupFinished.
	void _lambda$onBillingSetupFinished$0$com_lanrador_choicescript_Billing() {
		// Assumes billingClient is non-null, which holds only when the store probe found the
		// service.
		billingClient.startConnection(this);
	}

	@Override
	public native void maybeCheckBillingSupported();

	@Override
	public native void maybeRestoreTransactions();

	@Override
	public native void onBillingServiceDisconnected();

	@Override
	public native void onBillingSetupFinished(BillingResult billingResult);

	@Override
	public native void onDestroy();

	@Override
	public native void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList);

	@Override
	public native void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList);

	@Override
	public native void onStart();

	@Override
	public native void onStop();

	@Override
	@JavascriptInterface
	public native String purchase(String product);

	@Override
	@JavascriptInterface
	public native void requestReceipts();

	@Override
	@JavascriptInterface
	public native void updateAdfree(boolean clearIfAlreadyExists);
}
