/*
 * Supplies the query string "achievements" to the secondary-activity base. That is the only
 * behaviour this abstract screen adds.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

public abstract class AbstractAchievementsActivity extends AbstractSecondaryActivity {
    static {
        // Native method bindings for this class.
        WPU.classesab0(306);
    }

    @Override
    public ChoiceScriptActivity.QueryString getQueryString() {
        return new QueryString("achievements");
    }
}
