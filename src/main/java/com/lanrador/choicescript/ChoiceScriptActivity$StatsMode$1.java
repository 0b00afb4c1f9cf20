/*
 * Carries a stats-screen redirect back to the game on the UI thread. It stores scene, label and
 * origin line as the activity result, then leaves stats mode with forward set, so the page is not
 * told returnToGame.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.content.Intent;

import com.norrivio.WPU;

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

    @Override
    public void run() {
        ChoiceScriptActivity activity = this$1.activity;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("scene", val$scene).putExtra("label", val$label)
                .putExtra("originLine", val$originLine));
        ChoiceScriptActivity.access$100(activity, true);
        // A secondary activity has already finished inside disableStatsMode, and the main activity
        // replays the result in onActivityResult; otherwise the redirect runs in this page
        // directly.
        if (!activity.isSecondaryActivity()) {
            activity.callback("redirectFromStats", val$scene, val$label, val$originLine);
        }
    }
}
