package com.lanrador.choicescript;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.webkit.WebViewAssetLoader;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

public class AbstractCreditsActivity extends AppCompatActivity {
    final String LOG_TAG = getClass().getName();
    WebView appView;
    final String creditsUrl = "https://www.studio.example/assets/mygame/credits.html?embedded=1";
    WebViewAssetLoader assetLoader;

    static {
        // Native method bindings for this class.
        WPU.classesab0(420);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Inner (non-static) class, so every instance keeps a reference to the activity that created
     * it.
     */
    public class OverridingWebViewClient extends WebViewClient {
        static {
            // Native method bindings for this class.
            WPU.classesab0(428);
        }

        OverridingWebViewClient() {}

        @Override
        public native boolean shouldOverrideUrlLoading(WebView view, String url);

        @Override
        public native WebResourceResponse shouldInterceptRequest(WebView view, String url);

        @Override
        public native void onPageFinished(WebView view, String url);
    }

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);

    @Override
    public native boolean onPrepareOptionsMenu(Menu menu);

    // Pads the main layout by the system bar insets.
    WindowInsetsCompat _lambda$onCreate$0$com_lanrador_choicescript_AbstractCreditsActivity(View view,
            WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding mainLayout had before, and it is set again each time new
        // insets arrive.
        findViewById(R.id.mainLayout).setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // Returning CONSUMED stops the insets from reaching child views, so no child adds the
        // system-bar padding a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
