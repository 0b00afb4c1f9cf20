/*
 * Completes getPrice when no price was cached. It sends the product's formatted price to the
 * page's priceCallback and caches the details, or it sends "unavailable" when the query fails or
 * returns nothing.
 */
package com.lanrador.choicescript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrivio.WPU;

import java.util.List;

class Billing$3 implements ProductDetailsResponseListener {
  final Billing this$0;
  final String val$product;

  static {
    WPU.classesab0(290);
  }

  Billing$3(Billing billing, String product) {
    this$0 = billing;
    val$product = product;
  }

  @Override
  public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    ChoiceScriptActivity activity = Billing.access$500(this$0);
    if (!Billing.access$200(this$0, billingResult) || productDetailsList.isEmpty()) {
      activity.callback("priceCallback", val$product, "unavailable");
      return;
    }
    ProductDetails details = productDetailsList.get(0);
    // Details are cached only once the bulk query has created the map; while the map is null they
    // serve this reply alone, and a later bulk result replaces the whole map.
    if (Billing.access$300(this$0) != null) Billing.access$300(this$0).put(val$product, details);
    activity.callback("priceCallback", val$product, details.getOneTimePurchaseOfferDetails().getFormattedPrice());
  }
}
