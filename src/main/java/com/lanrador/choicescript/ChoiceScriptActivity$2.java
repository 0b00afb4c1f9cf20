/*
 * Click handler for the restart confirmation dialog. It is attached to both buttons, but only the
 * positive button makes the page run its restartGame function.
 */
package com.lanrador.choicescript;

import android.content.DialogInterface;

import com.norrivio.WPU;

class ChoiceScriptActivity$2 implements DialogInterface.OnClickListener {
    final ChoiceScriptActivity this$0;

    static {
        WPU.classesab0(89);
    }

    ChoiceScriptActivity$2(ChoiceScriptActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int btn) {
        if (btn == DialogInterface.BUTTON_POSITIVE) this$0.callback("restartGame");
    }

}
