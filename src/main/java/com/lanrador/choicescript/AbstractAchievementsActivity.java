package com.lanrador.choicescript;

import com.norrivio.WPU;

public abstract class AbstractAchievementsActivity extends AbstractSecondaryActivity {
    static {
        // Native method bindings for this class.
        WPU.classesab0(306);
    }

    /**
     * Native body; it relies on the bindings registered in the static block above.
     */
    @Override
    public ChoiceScriptActivity.QueryString getQueryString() {
        return new QueryString("achievements");
    }
}
