/*
 * Handles the purchase list fetched by consumePurchaseForTesting. Each purchase that contains the
 * chosen product is consumed by its token, and Billing$11$1 then logs the outcome and triggers a
 * restore.
 */
package com.lanrador.choicescript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norrivio.WPU;

import java.util.List;

class Billing$11 implements PurchasesResponseListener {
  final Billing this$0;
  final String val$product;
  final QueryPurchasesParams val$qpp;

  static {
    WPU.classesab0(285);
  }

  Billing$11(Billing billing, String product, QueryPurchasesParams queryParams) {
    this$0 = billing;
    val$product = product;
    val$qpp = queryParams;
  }

  @Override
  public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
    // A failed query consumes nothing and sends nothing to the page.
    if (!Billing.access$200(this$0, billingResult)) return;
    for (Purchase purchase : purchaseList) {
      // A purchase can list several products; it is consumed whole if any one of them matches.
      if (!purchase.getProducts().contains(val$product)) continue;
      Billing.access$600(this$0).consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
        new Billing$11$1(this));
    }
  }
}
