/*
 * Shows the page whose address arrives in the KEY_URL extra, in a transparent WebView with
 * JavaScript enabled. Every link the user follows stays inside that same view.
 */
package com.evnovio.petralex;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnovio.petralex.extend.views.ExActivity;

public class WebViewActivity extends ExActivity {

    public static final String KEY_URL = "KEY_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load, so the activity closes. The return stops the
        // WebView setup from running.
        if(bundle == null) {
            finish();
            return;
        }

        String url = bundle.getString(KEY_URL);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
