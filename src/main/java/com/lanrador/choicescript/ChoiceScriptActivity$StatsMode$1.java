package com.lanrador.choicescript;

import com.norrivio.WPU;

/**
 * Captures scene, label and originLine at construction; run always sees those values, whatever the
 * caller does afterwards.
 */
class ChoiceScriptActivity$StatsMode$1 implements Runnable {
    final ChoiceScriptActivity.StatsMode this$1;
    final String val$scene;
    final String val$label;
    final String val$originLine;

    static {
        WPU.classesab0(255);
    }

    ChoiceScriptActivity$StatsMode$1(ChoiceScriptActivity.StatsMode mode, String scene, String label, String originLine) {
        this.this$1 = mode;
        this.val$scene = scene;
        this.val$label = label;
        this.val$originLine = originLine;
    }

    private native String quote(String str);

    @Override
    public native void run();
}
