/*
 * Runnable that refreshes ad-purchase state and rebuilds the options menu; callers run it on the
 * UI thread when ownership changes.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class Billing$2 implements Runnable {
  final Billing this$0;

  static {
    WPU.classesab0(292);
  }

  Billing$2(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void run() {
    ChoiceScriptActivity activity = Billing.access$500(this$0);
    activity.manageAdPurchase();
    activity.supportInvalidateOptionsMenu();
  }
}
