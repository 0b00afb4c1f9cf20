/*
 * Supplies the query string "upgrade" to the secondary-activity base. That is the only behaviour
 * this abstract screen adds.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

public abstract class AbstractUpgradeActivity extends AbstractSecondaryActivity {
    static {
        // Native method bindings for this class.
        WPU.classesab0(302);
    }

    @Override
    public ChoiceScriptActivity.QueryString getQueryString() {
        return new QueryString("upgrade");
    }
}
