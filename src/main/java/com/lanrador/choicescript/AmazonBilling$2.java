/*
 * Runs on the UI thread when the licence check does not come back LICENSED. It shows the
 * unlicensed message as a long toast and then finishes the activity, closing the game.
 */
package com.lanrador.choicescript;

import android.widget.Toast;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

class AmazonBilling$2 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(244);
    }

    AmazonBilling$2(AmazonBilling billing) {
        this.this$0 = billing;
    }

    @Override
    public void run() {
        ChoiceScriptActivity activity = AmazonBilling.access$000(this$0);
        Toast.makeText(activity, R.string.unlicensed, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
