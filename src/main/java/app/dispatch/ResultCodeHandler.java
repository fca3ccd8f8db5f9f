/*
 * Handles a JSON reply for a webview charge screen: it clears the activity's first-card flag,
 * stops NFC control, reads the reply's "code" and shows one of three notice dialogs. The three
 * modes do the same work; the only difference is that mode 2 parses the JSON before touching the
 * activity, while modes 0 and 1 parse after. A parse failure leaves run() as the original
 * JSONException.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCodeHandler implements Runnable {
    public final int mode;

    public final String json;

    public final NfcMainActivity activity;

    public final CommonWebviewFragment fragment;

    /**
     * This constructor fixes mode 2; the four-argument one takes mode from the caller.
     */
    public ResultCodeHandler(String json, NfcMainActivity activity, CommonWebviewFragment fragment) {
        this.mode = 2;
        this.json = json;
        this.activity = activity;
        this.fragment = fragment;
    }

    public ResultCodeHandler(NfcMainActivity activity, String json, CommonWebviewFragment fragment, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.json = json;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            String json;
            switch (mode) {
                case 0: {
                    int retryCount = NfcMainActivity.retryCount;
                    NfcMainActivity activity = this.activity;
                    CommonWebviewFragment fragment = this.fragment;
                    json = this.json;
                    // isFirstCard is cleared and NFC control stopped before parsing, so in modes 0
                    // and 1 these happen even if the JSON is malformed.
                    activity.isFirstCard = false;
                    activity.stopNfcControl();
                    // optString gives an empty string when "code" is absent, so such replies fall
                    // through to the generic dialog at the end.
                    String code = new JSONObject(json).optString("code");
                    if (Objects.equals(code, "CBAPP_010403")) {
                        // Only this code clears fragment.needsNfcReset, and it shows a
                        // single-message dialog instead of the message-and-detail one.
                        fragment.needsNfcReset = false;
                        String message = activity.getString(2132017393);
                        activity.showNoticeDialog(message);
                        return;
                    }
                    if (Objects.equals(code, "CBAPP_98004")) {
                        String message = activity.getString(2132017395);
                        String detail = activity.getString(2132017311);
                        activity.showNoticeDialogWithButton(message, detail);
                        return;
                    }
                    // Any other code, including the empty string, gets this message and detail
                    // pair.
                    String message = activity.getString(2132017394);
                    String detail = activity.getString(2132017350);
                    activity.showNoticeDialogWithButton(message, detail);
                    return;
                }
                // Mode 1 is step for step the same as mode 0.
                case 1: {
                    int retryCount = NfcMainActivity.retryCount;
                    NfcMainActivity activity = this.activity;
                    CommonWebviewFragment fragment = this.fragment;
                    json = this.json;
                    activity.isFirstCard = false;
                    activity.stopNfcControl();
                    String code = new JSONObject(json).optString("code");
                    if (Objects.equals(code, "CBAPP_010403")) {
                        fragment.needsNfcReset = false;
                        String message = activity.getString(2132017393);
                        activity.showNoticeDialog(message);
                        return;
                    }
                    if (Objects.equals(code, "CBAPP_98004")) {
                        String message = activity.getString(2132017395);
                        String detail = activity.getString(2132017311);
                        activity.showNoticeDialogWithButton(message, detail);
                        return;
                    }
                    String message = activity.getString(2132017394);
                    String detail = activity.getString(2132017350);
                    activity.showNoticeDialogWithButton(message, detail);
                    return;
                }
                default: {
                    int retryCount = NfcMainActivity.retryCount;
                    NfcMainActivity activity = this.activity;
                    CommonWebviewFragment fragment = this.fragment;
                    // Mode 2 parses first: malformed JSON throws before isFirstCard and
                    // stopNfcControl are touched, unlike modes 0 and 1.
                    String code = new JSONObject(this.json).optString("code");
                    activity.isFirstCard = false;
                    activity.stopNfcControl();
                    if (Objects.equals(code, "CBAPP_010403")) {
                        fragment.needsNfcReset = false;
                        String message = activity.getString(2132017393);
                        activity.showNoticeDialog(message);
                        return;
                    }
                    if (Objects.equals(code, "CBAPP_98004")) {
                        String message = activity.getString(2132017395);
                        String detail = activity.getString(2132017311);
                        activity.showNoticeDialogWithButton(message, detail);
                        return;
                    }
                    String message = activity.getString(2132017394);
                    String detail = activity.getString(2132017350);
                    activity.showNoticeDialogWithButton(message, detail);
                    return;
                }
            }
        } catch (JSONException e) {
            // rethrow's type parameter is inferred as an unchecked type, so JSONException leaves
            // run() without being declared or wrapped; the throw keyword only tells the compiler
            // this path ends.
            throw rethrow(e);
        }
    }

    // Rethrows the checked exception unchanged out of run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
