/*
 * Acts as the WebViewClient for the use-guide screen and otherwise keeps the platform defaults.
 * Its one added behavior is clearing the back history once a page whose URL contains
 * initialCustcntrNotiList finishes loading.
 */
package app.dispatch;

import android.text.TextUtils;
import android.webkit.WebViewClient;

public final class GuideWebViewClient extends WebViewClient {

    public final com.torbelio.cashbeecharge.activity.ActivityUseGuide activity;

    public GuideWebViewClient(com.torbelio.cashbeecharge.activity.ActivityUseGuide activity) {
        this.activity = activity;
    }

    public final void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // Clearing history makes that page the oldest entry, so back navigation in the WebView
        // cannot reach pages loaded before it.
        if (url.contains("initialCustcntrNotiList")) view.clearHistory();
        com.torbelio.cashbeecharge.activity.ActivityUseGuide activity = this.activity;
        if (!TextUtils.isEmpty(activity.rwdMngNo)) {
            TextUtils.isEmpty(activity.rwdAmount);
        }
    }

    /**
     * The default implementation cancels the load, so a page with a certificate error is not
     * displayed.
     */
    public final void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Both overloads return the default answer, so the WebView loads each URL itself instead of
     * the app taking it over.
     */
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
