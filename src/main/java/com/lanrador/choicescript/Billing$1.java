/*
 * Receives the product details for every sellable product, which are queried once billing setup
 * succeeds. It stores them in the Billing object's details map, keyed by product id, and getPrice
 * and the single-product price listener then read that map.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrivio.WPU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Billing$1 implements ProductDetailsResponseListener {
  final Billing this$0;

  static {
    WPU.classesab0(293);
  }

  Billing$1(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    // On a non-OK result the map is left as it was, possibly null, so getPrice falls back to a
    // per-product query.
    if (!Billing.access$200(this$0, billingResult)) {
      Log.w(Billing.access$000(this$0), "No product details: " + Billing.access$100(this$0, billingResult));
      return;
    }
    Map<String, ProductDetails> map = new HashMap<>();
    for (ProductDetails details : productDetailsList) map.put(details.getProductId(), details);
    Billing.access$302(this$0, map);
  }
}
