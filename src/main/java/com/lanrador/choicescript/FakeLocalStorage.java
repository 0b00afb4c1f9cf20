/*
 * Key-value store exposed to the page as fakeLocalStorage and kept in the activity's settings
 * preferences. Writes commit synchronously, so a value is saved before the call returns to
 * JavaScript.
 */
package com.lanrador.choicescript;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

public class FakeLocalStorage {
    final SharedPreferences settings;
    private final ChoiceScriptActivity choiceScriptActivity;
    private final int textZoom;

    static {
        WPU.classesab0(47);
    }

    FakeLocalStorage(ChoiceScriptActivity choiceScriptActivity, SharedPreferences settings, int textZoom) {
        this.choiceScriptActivity = choiceScriptActivity;
        this.settings = settings;
        this.textZoom = textZoom;
    }

    @JavascriptInterface
    public String getItem(String key) {
        // Values of any stored type come back as strings. If nothing is stored, only the key
        // textZoom has a fallback, the WebView's text zoom when this object was built; other keys
        // give null.
        Object value = settings.getAll().get(key);
        if (value != null) return String.valueOf(value);
        return "textZoom".equals(key) ? String.valueOf(textZoom) : null;
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        settings.edit().putString(key, value).commit();
    }

    @JavascriptInterface
    public void removeItem(String key) {
        settings.edit().remove(key).commit();
    }
}
