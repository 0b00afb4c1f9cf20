/*
 * Runnable that calls reconnect on the held Billing; onBillingServiceDisconnected posts it on the
 * main looper 30 seconds later.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

public final class Billing$$ExternalSyntheticLambda2 implements Runnable {
  public final Billing billing;

  static {
    WPU.classesab0(401);
  }

  public Billing$$ExternalSyntheticLambda2(Billing billing) {
    this.billing = billing;
  }

  @Override
  public final void run() {
    billing.reconnect();
  }
}
