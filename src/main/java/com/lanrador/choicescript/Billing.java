/*
 * Bridges the store's billing library to the game page, and the page-facing methods answer through
 * activity.callback with a callback name, a product and a status string. Sellable products are the
 * known products that are not pre-purchased. When there are none, or when no store billing service
 * resolves, no client is built and every query answers at once with "free", "unsupported" or a
 * similar status. With a client, onStart connects, a successful setup caches product details and
 * may restore purchases, and a disconnect retries after 30 seconds. Ownership lives in the
 * "purchases" preferences as purchased.<id> flags plus a lastPurchaseChange time, while receipts
 * stay only in memory.
 */
package com.lanrador.choicescript;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norrivio.WPU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class Billing implements IBilling, BillingClientStateListener, PurchasesUpdatedListener,
PurchasesResponseListener {
	private final ChoiceScriptActivity activity;
	private final BillingClient billingClient;
	/**
	 * True when a store billing service resolved, or, without one, when the flavor is a freebie;
	 * it makes the no-client paths answer "free" or "ok" instead of "unsupported". It stays false
	 * when there are no sellable products.
	 */
	private boolean billingSupported;
	private final SharedPreferences settings;
	private final SharedPreferences purchases;
	/**
	 * Product ids from knownProducts minus prePurchasedProducts; only these are priced, sold or
	 * checked for revocation.
	 */
	private final ArrayList<String> realProducts = new ArrayList<>();
	/**
	 * Null until the first successful bulk details query; getPrice reads this map first and
	 * otherwise queries the single product.
	 */
	private Map<String, ProductDetails> productDetailsMap = null;
	/**
	 * Holds a receipt and signature for each product seen in a purchase during this run; the shown
	 * code never writes it to storage, so requestReceipts returns only products seen since launch.
	 */
	private final JSONObject receipts = new JSONObject();
	private final String LOG_TAG;

	/**
	 * Set on a successful setup and cleared on stop and on disconnect; it gates the posted restore
	 * and onStart's connect.
	 */
	private boolean isInitialized = false;

	/**
	 * Set while a delayed reconnect is pending so onStart does not start a second connection; a
	 * successful setup clears it.
	 */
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

		// A product in both lists counts as owned and is never sold; for example, known {a,b} with
		// prePurchased {b} gives realProducts [a].
		HashSet<String> prePurchased = new HashSet<>(Arrays.asList(activity.prePurchasedProducts()));
		for (String knownProduct : activity.knownProducts()) {
			if (!prePurchased.contains(knownProduct)) realProducts.add(knownProduct);
		}

		// With no sellable products there is no client, and billingSupported keeps its default of
		// false.
		if (realProducts.isEmpty()) {
			billingClient = null;
			return;
		}

		// Asks the package manager whether the store's billing service can be bound; if nothing
		// resolves, the store is treated as absent.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
    	List<ResolveInfo> services =
			activity.getPackageManager().queryIntentServices(serviceIntent, 0);
    	if (services != null && !services.isEmpty()) {
			billingSupported = true;
			// Pending one-time purchases are enabled, which is why onPurchasesUpdated can report
			// "pending".
			billingClient = BillingClient.newBuilder(activity.getApplicationContext())
				.setListener(this)
				.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
				.build();
		} else {
			// The check is marked as done at once, and written synchronously with commit, so
			// maybeCheckBillingSupported never sends billingSupportedCallback in this case.
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("alreadyCheckedBillingSupported", true);
			editor.commit();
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

	/**
	 * Records a purchase that is in the PURCHASED state: it acknowledges the purchase if needed,
	 * keeps a receipt for each product and stores ownership flags. It returns true only if at
	 * least one product became newly owned, which callers use to decide whether to refresh ad
	 * state. Any other state returns false and records nothing.
	 */
	private boolean handlePurchase(Purchase purchase) {
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return false;
		if (!purchase.isAcknowledged()) {
			billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken()).build(), new Billing$6(this));
		}
		boolean added = false;
		for (String product : purchase.getProducts()) {
			try {
				// Receipts are refreshed even for products that are already owned, so a restore
				// fills them in after launch.
				receipts.put(product, new JSONObject().put("receipt", purchase.getOriginalJson())
					.put("signature", purchase.getSignature()));
			} catch (JSONException e) {
				Log.w(LOG_TAG, "Receipt not kept for " + product, e);
			}
			// Already-owned products, including pre-purchased ones, are skipped, so a purchase
			// delivered again does not move lastPurchaseChange.
			if (alreadyPurchased(product)) continue;
			// The flag and the timestamp go out in one asynchronous edit.
			purchases.edit().putBoolean(key(product), true).putLong("lastPurchaseChange", System.currentTimeMillis()).apply();
			added = true;
		}
		return added;
	}

	private boolean isOk(BillingResult result) {
		return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
	}

	private String key(String product) {
		return "purchased." + product;
	}

	/**
	 * Formats a result for logs as the response code, a space, and then the debug message.
	 */
	private String str(BillingResult result) {
		return result.getResponseCode() + " " + result.getDebugMessage();
	}

	public boolean alreadyCheckedBillingSupported() {
		return settings.getBoolean("alreadyCheckedBillingSupported", false);
	}

	@Override
	public boolean alreadyPurchased(String product) {
		// Pre-purchased products count as owned without any stored flag; every other product needs
		// its purchased.<id> flag, which defaults to false.
		return Arrays.asList(activity.prePurchasedProducts()).contains(product) || purchases.getBoolean(key(product), false);
	}

	@Override
	public boolean alreadyRestoredTransactions() {
		return settings.getBoolean("alreadyRestoredTransactions", false);
	}

	@Override
	@JavascriptInterface
	public void checkPurchase(String product) {
		// The answer is sent as the text "true" or "false".
		activity.callback("checkPurchaseCallback", product, String.valueOf(alreadyPurchased(product)));
	}

	@Override
	public void consumePurchaseForTesting(String product) {
		// Without a client, nothing is queried and no callback is sent.
		if (billingClient == null) return;
		QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
		billingClient.queryPurchasesAsync(params, new Billing$11(this, product, params));
	}

	@Override
	@JavascriptInterface
	public void forceRestoreTransactions() {
		// Without a client no query is possible, so the restore reports "ok" when billing counts
		// as supported and "unsupported" otherwise.
		if (billingClient == null) {
			activity.callback("restoreCallback", billingSupported ? "ok" : "unsupported");
			return;
		}
		// The results arrive in this object's onQueryPurchasesResponse.
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
			.setProductType(BillingClient.ProductType.INAPP).build(), this);
	}

	@Override
	public long getLastPurchaseChange() {
		// Returns 0 when no purchase has ever been added or revoked.
		return purchases.getLong("lastPurchaseChange", 0);
	}

	@Override
	@JavascriptInterface
	public void getPrice(String product) {
		ProductDetails details = productDetailsMap == null ? null : productDetailsMap.get(product);
		// The checks run in this order: no client, then an unknown product, then cached details,
		// then an asynchronous query whose answer comes from Billing$3.
		if (billingClient == null) {
			activity.callback("priceCallback", product, billingSupported ? "free" : "unsupported");
		} else if (!realProducts.contains(product)) {
			activity.callback("priceCallback", product, "unknown");
		} else if (details != null) {
			activity.callback("priceCallback", product, details.getOneTimePurchaseOfferDetails().getFormattedPrice());
		} else {
			billingClient.queryProductDetailsAsync(detailsParams(product), new Billing$3(this, product));
		}
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always returns false, leaving every activity result to other handlers.
		return false;
	}

	// Reconnects the billing client; posted from onBillingSetupFinished.
	void reconnect() {
		// Assumes billingClient is non-null, which holds because only client callbacks lead here.
		billingClient.startConnection(this);
	}

	@Override
	public void maybeCheckBillingSupported() {
		// Sends billingSupportedCallback at most once, because the flag persists in settings; the
		// constructor's no-store path sets the flag in advance.
		if (alreadyCheckedBillingSupported()) return;
		settings.edit().putBoolean("alreadyCheckedBillingSupported", true).apply();
		activity.callback("billingSupportedCallback", String.valueOf(billingSupported));
	}

	@Override
	public void maybeRestoreTransactions() {
		// Runs a restore only if none has completed yet; onQueryPurchasesResponse sets
		// alreadyRestoredTransactions on success.
		if (!alreadyRestoredTransactions()) forceRestoreTransactions();
	}

	@Override
	public void onBillingServiceDisconnected() {
		// Marks the client down and sets the failing flag so onStart does not connect in parallel,
		// then schedules reconnect on the main thread 30000 ms later. Failed setups also come
		// here, so setup is retried every 30 seconds until it succeeds.
		isInitialized = false;
		isConnectionFailing = true;
		new Handler(Looper.getMainLooper()).postDelayed(new Billing$$ExternalSyntheticLambda2(this), 30000);
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		if (!isOk(billingResult)) {
			Log.w(LOG_TAG, "Billing setup failed: " + str(billingResult));
			onBillingServiceDisconnected();
			return;
		}
		isInitialized = true;
		isConnectionFailing = false;
		// One bulk query for every sellable product fills the details cache through Billing$1.
		billingClient.queryProductDetailsAsync(detailsParams(realProducts.toArray(new String[0])), new Billing$1(this));
		// The restore is posted rather than run here, and Billing$10 checks isInitialized again,
		// so a stop in between skips the restore.
		new Handler(Looper.getMainLooper()).post(new Billing$10(this));
	}

	@Override
	public void onDestroy() {
		// Teardown is the same as stopping: the connection ends and the client is marked
		// uninitialized.
		onStop();
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
		// Failures reply with an empty product id, because neither the failed result nor a null
		// list names a product.
		if (!isOk(billingResult) || purchaseList == null) {
			int code = billingResult.getResponseCode();
			// ITEM_ALREADY_OWNED triggers a full restore so the local flags catch up with the
			// store, yet the page still receives "failed".
			if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) activity.runOnUiThread(new Billing$7(this));
			activity.callback("purchaseCallback", "", code == BillingClient.BillingResponseCode.USER_CANCELED ? "cancelled" : "failed");
			return;
		}
		for (Purchase purchase : purchaseList) {
			// Billing$2 refreshes ad state only when handlePurchase newly marked a product as
			// owned.
			if (handlePurchase(purchase)) activity.runOnUiThread(new Billing$2(this));
			for (String product : purchase.getProducts()) {
				// Each product in each purchase gets its own callback, and any state other than
				// PURCHASED is reported as "pending".
				activity.callback("purchaseCallback", product,
					purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? "purchased" : "pending");
			}
		}
	}

	@Override
	public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
		// A failed query changes no stored state and leaves alreadyRestoredTransactions unset, so
		// maybeRestoreTransactions will try again later.
		if (!isOk(billingResult)) {
			Log.w(LOG_TAG, "Restore failed: " + str(billingResult));
			activity.callback("restoreCallback", "failed");
			return;
		}
		HashSet<String> owned = new HashSet<>();
		boolean added = false;
		for (Purchase purchase : purchaseList) {
			// Only PURCHASED entries count as owned, so a pending purchase does not protect its
			// products from revocation below.
			if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) owned.addAll(purchase.getProducts());
			added |= handlePurchase(purchase);
		}
		boolean revoked = false;
		SharedPreferences.Editor editor = purchases.edit();
		for (String product : realProducts) {
			// A sellable product is revoked when it has a stored flag but the store no longer
			// lists it as purchased; for example, stored {a,b} with the store owning {a} removes
			// b. Pre-purchased products are not in realProducts, so they are never revoked.
			if (owned.contains(product) || !purchases.getBoolean(key(product), false)) continue;
			editor.remove(key(product)).putLong("lastPurchaseChange", System.currentTimeMillis());
			receipts.remove(product);
			revoked = true;
		}
		// All revocations go out together in one asynchronous write.
		editor.apply();
		settings.edit().putBoolean("alreadyRestoredTransactions", true).apply();
		// Billing$8 is run directly because it queues its own UI-thread work.
		new Billing$8(this, revoked, added).run();
	}

	@Override
	public void onStart() {
		// While the connection is failing, a reconnect is already on its way.
		if (billingClient != null && !isInitialized && !isConnectionFailing) billingClient.startConnection(this);
	}

	@Override
	public void onStop() {
		if (billingClient != null) billingClient.endConnection();
		// Clearing isInitialized lets a later onStart call startConnection again, unless a
		// reconnect is already pending.
		isInitialized = false;
	}

	@Override
	@JavascriptInterface
	public String purchase(String product) {
		// Returns a status at once; after "started", the real outcome reaches purchaseCallback
		// from Billing$4 or from onPurchasesUpdated.
		if (billingClient == null) return billingSupported ? "free" : "unsupported";
		if (!realProducts.contains(product)) return "unknown";
		billingClient.queryProductDetailsAsync(detailsParams(product), new Billing$4(this, product));
		return "started";
	}

	@Override
	@JavascriptInterface
	public void requestReceipts() {
		// Sends the whole receipts object as JSON text, which is {} when no purchase has been seen
		// in this run.
		activity.callback("receiptsCallback", receipts.toString());
	}

	@Override
	@JavascriptInterface
	public void updateAdfree(boolean clearIfAlreadyExists) {
		boolean adfree = activity.purchasedAdFree();
		// The refresh runs only when the ad-free purchase exists and clearIfAlreadyExists is set,
		// while the page always receives the flag as "true" or "false".
		if (adfree && clearIfAlreadyExists) activity.runOnUiThread(new Billing$2(this));
		activity.callback("adfreeCallback", String.valueOf(adfree));
	}

	/**
	 * Builds a single query that lists each given id as an in-app product, in argument order.
	 */
	private static QueryProductDetailsParams detailsParams(String... products) {
		ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
		for (String product : products) {
			list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product)
				.setProductType(BillingClient.ProductType.INAPP).build());
		}
		return QueryProductDetailsParams.newBuilder().setProductList(list).build();
	}
}
