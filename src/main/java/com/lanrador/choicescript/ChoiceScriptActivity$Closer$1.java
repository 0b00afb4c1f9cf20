/*
 * Runnable that finishes the activity; Closer posts it to the UI thread when the page calls close.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class ChoiceScriptActivity$Closer$1 implements Runnable {
    final ChoiceScriptActivity.Closer this$1;

    static {
        WPU.classesab0(223);
    }

    ChoiceScriptActivity$Closer$1(ChoiceScriptActivity.Closer closer) {
        this.this$1 = closer;
    }

    @Override
    public void run() {
        this$1.activity.finish();
    }
}
