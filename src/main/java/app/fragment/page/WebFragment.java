/*
 * Fragment wrapping a WebView from the frag_webview layout with JavaScript, plugins, default
 * caching, zoom controls and wide viewport enabled. WebClient keeps navigation inside the view.
 * Callers use loadUrl, goBackIfPossible and getCurrentUrl, all of which need createView to have
 * run first.
 */
package app.fragment.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvoro.contactold.free.R;
import app.fragment.base.BaseFragment;

public class WebFragment extends BaseFragment {

    private WebView webView;

    public static WebFragment newInstance() {
        WebFragment fragment = new WebFragment();
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflateInto(R.layout.frag_webview, inflater, container);

        this.webView = (WebView) view.findViewById(R.id.webView);
        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);

        return view;
    }

    /**
     * Returns false after stepping back in the page history, and true when there is no history, so
     * the caller can handle the back press itself.
     */
    public boolean goBackIfPossible() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return false;
        }
        return true;
    }

    public String getCurrentUrl() {
        String url = this.webView.getUrl();

        if (url != null) {
            if (url.length() > 0) {
                // Drops one trailing slash, so a/b/ becomes a/b but a/b// becomes a/b/. A null or
                // empty url is returned as is.
                if (url.substring(url.length() - 1, url.length()).equals("/")) {
                    url = url.substring(0, url.length() - 1);
                }
            }
        }

        return url;
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and returning true tells the WebView the
            // load was handled here.
            view.loadUrl(url);
            return true;
        }
    }

}
