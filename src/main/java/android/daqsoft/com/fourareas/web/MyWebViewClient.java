/*
 * WebViewClient that calls a listener each time a page finishes loading; getInstance is where the
 * listener is set.
 */
package android.daqsoft.com.fourareas.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载完毕后通知页面
 */
public class MyWebViewClient extends WebViewClient {
    private OnWebViewPageFinished onWebViewPageFinished;

    public static MyWebViewClient getInstance(OnWebViewPageFinished onWebViewPageFinished) {
        MyWebViewClient client = new MyWebViewClient();
        client.onWebViewPageFinished = onWebViewPageFinished;
        return client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener must be non-null: a client made with plain new, or with getInstance(null),
        // throws NullPointerException at the first finished page.
        onWebViewPageFinished.onFinished();
    }

    public interface OnWebViewPageFinished {
        void onFinished();
    }
}
