/*
 * Supplies the query string "login" to the secondary-activity base. This screen adds no other
 * behaviour.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

public class AbstractLoginActivity extends AbstractSecondaryActivity {
    static {
        // Native method bindings for this class.
        WPU.classesab0(246);
    }

    @Override
    public ChoiceScriptActivity.QueryString getQueryString() {
        return new QueryString("login");
    }
}
