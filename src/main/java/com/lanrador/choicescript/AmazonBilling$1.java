/*
 * Re-applies the activity's ad handling and rebuilds its options menu, so purchase-dependent items
 * refresh. AmazonBilling posts it on the UI thread whenever stored purchases change.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class AmazonBilling$1 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(245);
    }

    AmazonBilling$1(AmazonBilling billing) {
        this.this$0 = billing;
    }

    @Override
    public void run() {
        ChoiceScriptActivity activity = AmazonBilling.access$000(this$0);
        activity.manageAdPurchase();
        activity.supportInvalidateOptionsMenu();
    }
}
