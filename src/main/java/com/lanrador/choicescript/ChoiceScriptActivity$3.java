/*
 * Click handler for the positive button of the periodic upgrade prompt. Any click it receives
 * opens the upgrade screen through the activity's private upgrade method.
 */
package com.lanrador.choicescript;

import android.content.DialogInterface;

import com.norrivio.WPU;

class ChoiceScriptActivity$3 implements DialogInterface.OnClickListener {
    final ChoiceScriptActivity this$0;

    static {
        WPU.classesab0(91);
    }

    ChoiceScriptActivity$3(ChoiceScriptActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int btn) {
        ChoiceScriptActivity.access$300(this$0);
    }
}
