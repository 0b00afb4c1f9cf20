package com.lanrador.choicescript;

import com.norrivio.WPU;

/**
 * Holds the slot string given at construction, so run acts on that one slot only.
 */
class ChoiceScriptActivity$StatsMode$2 implements Runnable {
    final ChoiceScriptActivity.StatsMode this$1;
    final String val$slot;

    static {
        WPU.classesab0(252);
    }

    ChoiceScriptActivity$StatsMode$2(ChoiceScriptActivity.StatsMode mode, String slot) {
        this.this$1 = mode;
        this.val$slot = slot;
    }

    private native String quote(String str);

    @Override
    public native void run();
}
