package callbacks;

import com.torbelio.cashbeecharge.util.Linker$OnActionFinishListener;

import app.zalbenix.config.Utility;

/**
 * Finish listener for a link action that a popup starts without waiting for its result: kind 9 is
 * a banner of PopupDialogBottomArray, 10 the middle button of PopupDialogNomal or a banner of
 * PopupDialogFinish, 11 the second and extra links of PopupDialogNomal. The popup stays as it is
 * whatever the link reports; the result is only logged.
 */
public final class IntegerCallbackFactory implements Linker$OnActionFinishListener {
    public final int kind;

    public IntegerCallbackFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActionFinished(boolean success, boolean finished) {
        Utility.logDebug("link action " + kind + " finished : success " + success + " : finished " + finished);
    }
}
