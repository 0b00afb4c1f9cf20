/*
 * Click listener for the OK button of the dialog built in AlertWebChromeClient.onJsAlert.
 */
package com.lanrador.choicescript;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.norrivio.WPU;

class AlertWebChromeClient$1 implements DialogInterface.OnClickListener {
    final AlertWebChromeClient this$0;
    final JsResult val$result;

    // Binds the native implementations of this class's methods.
    static {
        WPU.classesab0(2);
    }

     AlertWebChromeClient$1(AlertWebChromeClient client, JsResult result)
    {
      this.this$0 = client;
      this.val$result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Confirming the result lets the page's alert() call return and its script resume.
        val$result.confirm();
    }
  }
