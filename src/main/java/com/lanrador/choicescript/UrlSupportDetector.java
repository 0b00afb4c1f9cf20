/*
 * Answers the page's question of whether a platform's links can be handled. It compares
 * case-insensitively: android is always supported, and amazon only in the Amazon flavor.
 */
package com.lanrador.choicescript;

import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

public class UrlSupportDetector {
    private final ChoiceScriptActivity choiceScriptActivity;

    static {
        WPU.classesab0(397);
    }

    UrlSupportDetector(ChoiceScriptActivity choiceScriptActivity) {
        this.choiceScriptActivity = choiceScriptActivity;
    }

    @JavascriptInterface
    public boolean isSupported(String os) {
        return "android".equalsIgnoreCase(os) || choiceScriptActivity.isAmazon && "amazon".equalsIgnoreCase(os);
    }
}
