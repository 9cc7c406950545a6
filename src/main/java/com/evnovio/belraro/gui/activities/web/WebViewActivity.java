/*
 * Opens the URL passed under the KEY_URL extra in a WebView with JavaScript enabled and a
 * transparent background, using WebViewClientImpl for page callbacks. The activity closes at once
 * when it is started without any extras.
 */
package com.evnovio.belraro.gui.activities.web;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.base.BaseActivity;

import com.evnovio.belraro.R;

import webclient.WebViewClientImpl;

public class WebViewActivity extends BaseActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load, so the activity finishes. The return skips the
        // WebView setup that follows.
        if (bundle == null) {
            finish();
            return;
        }
        // Bundle.getString yields null when the extras exist but lack KEY_URL.
        String url = bundle.getString("KEY_URL");

        WebView webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientImpl(this));
        // A transparent background lets the activity layout show through before and around the
        // page content.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

}
