/*
 * Applies a registration lookup result on the NFC main screen. Both branches first copy
 * locaMobAppRegPsbYn from the JSON into the CardViewModel's regPsbYn. Code 0 then registers the
 * card at once, while any other code asks the user to confirm first. The string slot is passed on
 * unchanged to registerCardWithType or to the dialog's listener.
 */
package app.dispatch;

import app.appset.DeviceInfo;
import app.dialog.CommonDialog;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.CardViewModel;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import org.json.JSONObject;

public final class RegisterResultTask implements Runnable {
    /**
     * Branch code: 0 registers directly, and any other value shows the confirm dialog.
     */
    public final int activity;
    public final NfcMainActivity mainActivity;
    public final JSONObject json;
    public final String s;

    public RegisterResultTask(NfcMainActivity nfcMainActivity, JSONObject jsonObject, String text, int kind) {
        this.activity = kind;
        this.mainActivity = nfcMainActivity;
        this.json = jsonObject;
        this.s = text;
    }

    @Override
    public final void run() {
        String text = this.s;
        JSONObject jsonObject = this.json;
        NfcMainActivity nfcMainActivity = this.mainActivity;
        switch (this.activity) {
            case 0: {
                int i = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(jsonObject, "$retJson");
                CardViewModel cardViewModel = nfcMainActivity.getCardViewModel();
                // optString returns an empty string when the key is absent, so regPsbYn is then
                // set to empty rather than null.
                String optString = jsonObject.optString("locaMobAppRegPsbYn");
                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                cardViewModel.regPsbYn.setValue(optString);
                // Code 0 requires non-null text. checkNotNull throws otherwise, after the view
                // model has already been updated.
                Intrinsics.checkNotNull(text);
                nfcMainActivity.registerCardWithType(text, "Y", "1");
                return;
            }
            default: {
                int i = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(jsonObject, "$retJson");
                CardViewModel cardViewModel = nfcMainActivity.getCardViewModel();
                String optString = jsonObject.optString("locaMobAppRegPsbYn");
                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                cardViewModel.regPsbYn.setValue(optString);
                // The dialog is not cancelable, and its DeviceInfo listener (code 4) receives the
                // activity and the text for the step after the user's choice.
                CommonDialog commonDialog = new CommonDialog(nfcMainActivity, null, nfcMainActivity.getString(2132017492), nfcMainActivity.getString(2132017342), nfcMainActivity.getString(2132017351), new DeviceInfo(4, nfcMainActivity, text));
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            }
        }
    }
}
