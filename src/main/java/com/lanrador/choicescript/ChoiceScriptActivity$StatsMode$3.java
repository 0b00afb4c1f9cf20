/*
 * Leaves stats mode on the UI thread without forwarding anything, which finishes a secondary
 * activity or makes the page run returnToGame.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class ChoiceScriptActivity$StatsMode$3 implements Runnable {
    final ChoiceScriptActivity.StatsMode this$1;

    static {
        WPU.classesab0(254);
    }

    ChoiceScriptActivity$StatsMode$3(ChoiceScriptActivity.StatsMode mode) {
        this.this$1 = mode;
    }

    @Override
    public void run() {
        ChoiceScriptActivity.access$200(this$1.activity);
    }
}
