/*
 * Supplies the query string "stats" to the secondary-activity base. That is the only behaviour
 * this abstract screen adds.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

abstract public class AbstractStatsActivity extends AbstractSecondaryActivity {
    static {
        // Native method bindings for this class.
        WPU.classesab0(412);
    }

    @Override
    public ChoiceScriptActivity.QueryString getQueryString() {
        return new QueryString("stats");
    }
}
