package com.lanrador.choicescript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrivio.WPU;

import java.util.List;

/**
 * Product-details listener for one product. It has the same fields as Billing$3 and differs only
 * in its native handling.
 */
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
  public native void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
