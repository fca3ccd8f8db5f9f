/*
 * Answers a pending SslErrorHandler when a dialog button is pressed, choosing proceed or cancel by
 * the mode given at construction rather than by which button was pressed.
 */
package app.calronex;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

// SSL 오류 대화상자 버튼 처리: 모드 0은 진행, 그 외는 취소
public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SslErrorHandler handler;

    public SslErrorClickListener(SslErrorHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // A null handler makes the click a no-op, and the which argument is never read.
                if (this.handler != null) {
                    this.handler.proceed();
                }
                return;
            }
            default: {
                if (this.handler != null) {
                    this.handler.cancel();
                }
                return;
            }
        }
    }
}
