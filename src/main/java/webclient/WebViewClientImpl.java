package webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnovio.belraro.gui.activities.web.WebViewActivity;

/**
 * Keeps the pages in the WebViewActivity and shows its progress while a page loads.
 */
public final class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.dismissProgress();
    }
}
