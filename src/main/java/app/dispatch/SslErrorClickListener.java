/*
 * Dialog click listener that settles a pending WebView SSL error. Even actionIds from 0 to 12 call
 * proceed on the stored handler, and every other id, such as 14, calls cancel. The clicked button
 * is not consulted, so the outcome is fixed when the listener is built.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final SslErrorHandler handler;

    public SslErrorClickListener(SslErrorHandler handler, int id) {
        this.actionId = id;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0: case 2: case 4: case 6: case 8: case 10: case 12:
                handler.proceed();
                break;
            default:
                handler.cancel();
                break;
        }
    }
}
