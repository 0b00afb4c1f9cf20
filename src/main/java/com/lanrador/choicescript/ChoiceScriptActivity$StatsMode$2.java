/*
 * Follows the same flow as the redirect runnable, but for a checkpoint slot. The slot becomes the
 * activity result and stats mode ends without returnToGame. The checkpoint is then restored either
 * here or by the main activity through onActivityResult.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.content.Intent;

import com.norrivio.WPU;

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

    @Override
    public void run() {
        ChoiceScriptActivity activity = this$1.activity;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("slot", val$slot));
        ChoiceScriptActivity.access$100(activity, true);
        if (!activity.isSecondaryActivity()) {
            activity.callback("restoreCheckpoint", val$slot);
        }
    }
}
