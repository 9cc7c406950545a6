/*
 * Starts the web view screen with a URL in its KEY_URL extra and checks that the WebView's last
 * loaded URL is that same string, unchanged.
 */
package com.evnovio.belraro.gui.activities.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheUrlOfItsExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("KEY_URL", "http://127.0.0.1/help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's shadow records the loadUrl call without fetching anything, so the address
        // need not be reachable.
        assertEquals("http://127.0.0.1/help", shadowOf(webView).getLastLoadedUrl());
    }
}
