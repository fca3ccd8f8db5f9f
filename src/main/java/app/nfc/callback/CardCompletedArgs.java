/*
 * Carries a result code, message, mode and settings fragment into a Runnable. When run, it shows
 * the message in the fragment activity's failure dialog unless the code is -989.
 */
package app.nfc.callback;

import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;

public final class CardCompletedArgs implements Runnable {
    public final int mode;
    public final int code;
    public final SettingFragment fragment;
    public final String message;

    /**
     * The parameter order (code, fragment, message, mode) differs from the field order, so callers
     * must match this signature.
     */
    public CardCompletedArgs(int code, SettingFragment fragment, String message, int mode) {
        this.mode = mode;
        this.code = code;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        // Each value of mode takes the same steps, so mode does not change what run does.
        switch (mode) {
            case 0: {
                SettingFragment fragment = this.fragment;
                int code = this.code;
                String message = this.message;
                // code -989 shows no failure dialog
                if (code != -989) {
                    // fragment and its nfcActivity must be non-null here, or the call throws
                    // NullPointerException.
                    HceBaseActivity activity = fragment.nfcActivity;
                    activity.showFailDialog(message);
                    break;
                }
                break;
            }
            default: {
                SettingFragment fragment = this.fragment;
                int code = this.code;
                String message = this.message;
                if (code != -989) {
                    HceBaseActivity activity = fragment.nfcActivity;
                    activity.showFailDialog(message);
                    break;
                }
                break;
            }
        }
    }
}
