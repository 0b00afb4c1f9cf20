/*
 * Lets the page ask whether the app was built for the Amazon flavor; the answer is fixed at
 * construction.
 */
package com.lanrador.choicescript;

import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

public class FlavorHelper {
    private final boolean isAmazon;

    static {
        WPU.classesab0(430);
    }

    public FlavorHelper(boolean isAmazon) {
        this.isAmazon = isAmazon;
    }

    @JavascriptInterface
    public boolean isAmazon() {
        return isAmazon;
    }
}
