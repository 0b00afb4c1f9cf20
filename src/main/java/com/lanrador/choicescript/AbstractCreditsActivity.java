/*
 * Shows a credits web page in a WebView and serves requests under the game's asset path from the
 * app's bundled assets instead of the network. onCreate wires up the insets listener, the asset
 * loader and the custom client before it loads the page. The client then handles every request:
 * asset URLs stay in the view, other links go to an outside app, and the finished page's title
 * becomes the screen title. The options menu is suppressed completely.
 */
package com.lanrador.choicescript;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);
        // Turns the system-bar insets into padding on the main layout, so web content stays clear
        // of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new AbstractCreditsActivity$$ExternalSyntheticLambda0(this));
        appView = findViewById(R.id.appView);
        appView.getSettings().setJavaScriptEnabled(true);
        // This domain and the "/assets/" path must match the URL loaded below and the prefix
        // tested in shouldOverrideUrlLoading. Otherwise asset requests go to the network.
        assetLoader = new WebViewAssetLoader.Builder().setDomain("www.studio.example")
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this)).build();
        // Set before loadUrl so that the very first request is already intercepted.
        appView.setWebViewClient(new OverridingWebViewClient());
        appView.loadUrl(creditsUrl);
    }

    public class OverridingWebViewClient extends WebViewClient {
        static {
            // Native method bindings for this class.
            WPU.classesab0(428);
        }

        OverridingWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps asset pages inside this WebView. Any other URL is handed to
            // the system, and returning true stops the WebView from loading it itself.
            if (url.startsWith("https://www.studio.example/assets/")) return false;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // If no app can open the link it is only logged, and true is still returned, so
                // nothing loads.
                Log.w(LOG_TAG, "Nothing opens " + url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // For URLs outside the asset domain and path the loader gives null, and the WebView
            // then fetches them normally.
            return assetLoader.shouldInterceptRequest(Uri.parse(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setTitle(view.getTitle());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu hooks return false, so no options menu is ever shown on this screen.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    // Pads the main layout by the system bar insets.
    WindowInsetsCompat padForSystemBars(View view,
            WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        findViewById(R.id.mainLayout).setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
