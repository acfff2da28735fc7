/*
 * Wraps the WebView found in a layout and offers chained setters for JavaScript and the page to
 * load.
 */
package app.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads pages into a WebView of a layout; links open in the same view.
 */
public class WebHelper {

    private final WebView webView;

    private WebHelper(WebView webView) {
        this.webView = webView;
        // A plain WebViewClient makes the WebView load clicked links itself rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    public static WebHelper create(Context context, View root, int webViewId) {
        // A view of another type under that id throws ClassCastException; a missing id gives null,
        // and the constructor then throws NullPointerException.
        return new WebHelper((WebView) root.findViewById(webViewId));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebHelper setJavaScript(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
        return this;
    }

    public WebHelper loadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }
}
