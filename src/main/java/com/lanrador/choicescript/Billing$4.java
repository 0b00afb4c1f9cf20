/*
 * Second step of purchase: once the product details arrive, it launches the store's purchase flow
 * on the activity. Failures before the flow opens go to purchaseCallback as "unavailable" or
 * "failed". The outcome of a flow that did open arrives later through Billing.onPurchasesUpdated.
 */
package com.lanrador.choicescript;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrivio.WPU;

import java.util.Collections;
import java.util.List;

class Billing$4 implements ProductDetailsResponseListener {
  final Billing this$0;
  final String val$product;

  static {
    WPU.classesab0(289);
  }

  Billing$4(Billing billing, String product) {
    this$0 = billing;
    val$product = product;
  }

  @Override
  public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    ChoiceScriptActivity activity = Billing.access$500(this$0);
    if (!Billing.access$200(this$0, billingResult) || productDetailsList.isEmpty()) {
      activity.callback("purchaseCallback", val$product, "unavailable");
      return;
    }
    // Only the first returned details entry is used, because the query asked for exactly one
    // product.
    BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
      BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build())).build();
    BillingResult result = Billing.access$600(this$0).launchBillingFlow(activity, params);
    // A non-OK launch result means no purchase screen opened, so the page gets its answer here
    // instead of from onPurchasesUpdated.
    if (!Billing.access$200(this$0, result)) activity.callback("purchaseCallback", val$product, "failed");
  }
}
