/*
 * Shows the purchase-failed message as a long toast on the UI thread. The purchase handler posts
 * it for any status it does not handle explicitly.
 */
package com.lanrador.choicescript;

import android.widget.Toast;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

class AmazonBilling$3 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(243);
    }

    AmazonBilling$3(AmazonBilling billing) {
        this.this$0 = billing;
    }

    @Override
    public void run() {
        Toast.makeText(AmazonBilling.access$000(this$0), R.string.purchase_failed, Toast.LENGTH_LONG).show();
    }
}
