package com.lanrador.choicescript;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norrivio.WPU;

class AlertWebChromeClient extends WebChromeClient {

    private final ChoiceScriptActivity choiceScriptActivity;
    Context ctx;

    // Binds the native implementations of this class's methods.
    static {
        WPU.classesab0(413);
    }

    AlertWebChromeClient(ChoiceScriptActivity choiceScriptActivity, Context context) {
        this.choiceScriptActivity = choiceScriptActivity;
        this.ctx = context;
    }

    /**
     * A true return leaves the page script blocked until the JsResult receives confirm() or
     * cancel().
     */
    @Override
    public native boolean onJsAlert(WebView view, String url, String message, final JsResult result);

    @Override
    public native boolean onJsConfirm(WebView view, String url, String message, final JsResult result);

    /**
     * Returning true marks the console message handled, suppressing the default handling.
     */
    @Override
    public native boolean onConsoleMessage(ConsoleMessage message);
}
