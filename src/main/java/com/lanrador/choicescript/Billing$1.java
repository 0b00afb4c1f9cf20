package com.lanrador.choicescript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrivio.WPU;

import java.util.List;

/**
 * Product-details listener for one Billing. Unlike Billing$3 and Billing$4, it holds no single
 * product name.
 */
class Billing$1 implements ProductDetailsResponseListener {
  final Billing this$0;

  static {
    WPU.classesab0(293);
  }

  Billing$1(Billing billing) {
    this$0 = billing;
  }

  @Override
  public native void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
