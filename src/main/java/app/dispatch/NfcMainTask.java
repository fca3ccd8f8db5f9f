/*
 * Runnable that performs a follow-up action on the NFC main activity, selected by actionId. Id 0
 * sends a refund request built from the activity's card fields, and ids 1 and 2 show a retry
 * dialog with an empty message. Ids 3, 5 and 6 show a notice or retry dialog whose text depends on
 * whether the shared PlateApplication.simState equals "Y". Id 4 checks for an incomplete charge
 * using the card view model's values, id 7 shows a fixed card mismatch notice, and other ids
 * navigate back depending on the first-card and first-charge flags.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import app.zalbenix.service.AbstractZalbeNixRequest;

import kotlin.jvm.internal.Intrinsics;

public final class NfcMainTask implements Runnable {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ NfcMainActivity activity;

    public /* synthetic */ NfcMainTask(NfcMainActivity nfcMainActivity, int i) {
        this.actionId = i;
        this.activity = nfcMainActivity;
    }

    public final void run() {
        NfcMainActivity nfcMainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                int i2 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                AbstractZalbeNixRequest abstractZalbeNixRequest = nfcMainActivity.request;
                String str = nfcMainActivity.cardTypeName;
                // All four card fields must be set before this runs. A null one throws an
                // uninitialized-property exception naming it, and no request is sent.
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardTypeName");
                    throw null;
                }
                String str2 = nfcMainActivity.cardTypeCode;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardTypeCode");
                    throw null;
                }
                String str3 = nfcMainActivity.cardStatusText;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardStatusText");
                    throw null;
                }
                String str4 = nfcMainActivity.pendingCardNum;
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pendingCardNum");
                    throw null;
                }
                // Arguments go in this order: card type name, type code, status text, a fixed "Y",
                // an empty string, a fixed number string, the pending card number, then the
                // activity's state code and sub code.
                abstractZalbeNixRequest.setPlateRefund(str, str2, str3, "Y", "", "1022391869", str4, nfcMainActivity.cardStateCode, nfcMainActivity.cardStateSub);
                return;
            case 1:
                int i3 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                // Ids 1 and 2 behave identically.
                nfcMainActivity.showCardRetryDialog("");
                return;
            case 2:
                int i4 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                nfcMainActivity.showCardRetryDialog("");
                return;
            case 3:
                int i5 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                // Both the general and the card-tag progress bars close first. Any simState other
                // than "Y", including null, then takes the first message, because areEqual
                // compares null safely.
                nfcMainActivity.dismissProgressBar();
                nfcMainActivity.dismissCardTagProgressBar();
                if (!Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                    String string = nfcMainActivity.getString(2132017403);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    nfcMainActivity.showNoticeDialog(string);
                } else {
                    String string = nfcMainActivity.getString(2132017756);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    nfcMainActivity.showNoticeDialog(string);
                }
                return;
            case 4:
                int i6 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                // Both the cardNumber and samSeq live data values must be non-null; otherwise
                // checkNotNull throws before checkIncompleteCharge is called.
                Object value = nfcMainActivity.getCardViewModel().cardNumber.getValue();
                Intrinsics.checkNotNull(value);
                String obj = (String) value;
                Object value2 = nfcMainActivity.getCardViewModel().samSeq.getValue();
                Intrinsics.checkNotNull(value2);
                nfcMainActivity.checkIncompleteCharge(obj, (String) value2);
                return;
            case 5:
                int i7 = NfcMainActivity.retryCount;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                if (!Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                    String string2 = nfcMainActivity.getString(2132017315);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    nfcMainActivity.showCardRetryDialog(string2);
                } else {
                    String string3 = nfcMainActivity.getString(2132017761);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    nfcMainActivity.showCardRetryDialog(string3);
                }
                return;
            case 6:
                // Unlike the other cases, id 6 skips the this$0 check; its simState test still
                // selects between two retry messages.
                if (!Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                    String string4 = nfcMainActivity.getString(2132017486);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    nfcMainActivity.showCardRetryDialog(string4);
                } else {
                    String string5 = nfcMainActivity.getString(2132017689);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    nfcMainActivity.showCardRetryDialog(string5);
                }
                return;
            case 7:
                // Fixed Korean text telling the user that the card information does not match and
                // to check the card and try again.
                nfcMainActivity.showNoticeDialog("카드 정보가 일치하지 않습니다.\n카드 확인 후 다시 시도해주세요");
                return;
            default:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                // The two checks are independent. With both isFirstCard and isFirstCharge false,
                // back is pressed twice; with both true, nothing happens.
                if (!nfcMainActivity.isFirstCard) {
                    nfcMainActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                if (!nfcMainActivity.isFirstCharge) {
                    nfcMainActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
        }
    }
}
