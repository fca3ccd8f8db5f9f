/*
 * Acts as a WebChromeClient whose behavior depends on kind only for JavaScript alerts. Kind 1
 * checks that the alert arguments are non-null and returns false. Other kinds, and the other two
 * callbacks for every kind, defer to the platform default.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

public final class WebChromeHandler extends android.webkit.WebChromeClient {

    public final int kind;

    public WebChromeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCloseWindow(android.webkit.WebView window) {
        // Both branches call the default, so kind makes no difference when a window closes.
        switch (kind) {
            case 1:
                super.onCloseWindow(window);
                break;
            default:
                super.onCloseWindow(window);
                break;
        }
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        switch (kind) {
            case 1:
                // Kind 1 throws on any null argument. It then returns false, which leaves the
                // alert to the WebView's own handling.
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(result, "result");
                return false;
            default:
                return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        switch (kind) {
            case 0:
                super.onReceivedTitle(view, title);
                break;
            default:
                super.onReceivedTitle(view, title);
                break;
        }
    }
}
