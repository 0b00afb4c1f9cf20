/*
 * Shows the already-purchased message as a long toast. The purchase handler posts it just before
 * it forces a restore, so stored receipts catch up with the store.
 */
package com.lanrador.choicescript;

import android.widget.Toast;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

class AmazonBilling$4 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(248);
    }

    AmazonBilling$4(AmazonBilling billing) {
        this.this$0 = billing;
    }

    @Override
    public void run() {
        Toast.makeText(AmazonBilling.access$000(this$0), R.string.already_purchased, Toast.LENGTH_LONG).show();
    }
}
