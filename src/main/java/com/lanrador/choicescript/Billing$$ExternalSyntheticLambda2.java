package com.lanrador.choicescript;

import com.norrivio.WPU;

/**
 * Runnable bound to one Billing instance. Its work is done in native run().
 */
public final class Billing$$ExternalSyntheticLambda2 implements Runnable {
  public final Billing f$0;

  static {
    WPU.classesab0(401);
  }

  public Billing$$ExternalSyntheticLambda2(Billing billing) {
    f$0 = billing;
  }

  @Override
  public final void run() {
    f$0._lambda$onBillingSetupFinished$0$com_lanrador_choicescript_Billing();
  }
}
