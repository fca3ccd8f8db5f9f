/*
 * Runs one of several NFC main-screen follow-ups chosen by an int code. These show dialogs for
 * error responses, send card requests through the activity's zalbenixManager, or, after a card
 * read, check for incomplete charges and route purchase-failure retries. The single string slot
 * holds an error body, a card number or a message, depending on the code. Every branch works on
 * the NfcMainActivity passed in and its CardViewModel. Any throwable, including checked JSON
 * errors from the default branch, leaves run unchanged through rethrow.
 */
package app.dispatch;

import app.browser.TaskDispatcher;
import app.fensatix.SwitchCallbackAdapter;
import app.dialog.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NfcActionTask2 implements Runnable {
    /**
     * Holds the branch code that run switches on. Codes 0 to 6 have their own branch, and any
     * other value takes the default.
     */
    public final int activity;
    public final NfcMainActivity mainActivity;
    /**
     * Content depends on the code: a JSON error body for 0 and 6, a card number for 1 to 4, a
     * message for 5, and the first argument to requestMyCard for the default.
     */
    public final String text;

    public NfcActionTask2(int kind, String text, NfcMainActivity nfcMainActivity) {
        this.activity = kind;
        this.mainActivity = nfcMainActivity;
        this.text = text;
    }

    /**
     * Shorthand for code 6, the error-body dialog branch.
     */
    public NfcActionTask2(NfcMainActivity nfcMainActivity, String text) {
        this.activity = 6;
        this.text = text;
        this.mainActivity = nfcMainActivity;
    }

    @Override
    public final void run() {
        try {
            NfcMainActivity nfcMainActivity = this.mainActivity;
            String str = this.text;
            switch (this.activity) {
                case 0: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    androidx.navigation.NavDestination currentDestination = nfcMainActivity.getNavController().getCurrentDestination();
                    androidx.navigation.NavGraph graph = nfcMainActivity.getNavController().getGraph();
                    // The current destination is compared with the graph node of this id. A graph
                    // lacking that node throws here instead of falling through to the message
                    // handling.
                    androidx.navigation.NavDestination destination = graph.findNode(2131362482);
                    if (destination == null) {
                        throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.f("No destination for 2131362482 was found in ", graph));
                    }
                    // On that screen a fixed, non-cancelable dialog replaces the server message.
                    // When retryCount is 0 it uses a different message and button pair than for
                    // any nonzero count.
                    if (Intrinsics.areEqual(currentDestination, destination)) {
                        String string = nfcMainActivity.getString(2132017402);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = nfcMainActivity.getString(2132017352);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        if (NfcMainActivity.retryCount == 0) {
                            string = nfcMainActivity.getString(2132017394);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            string2 = nfcMainActivity.getString(2132017350);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        }
                        CommonDialog commonDialog = new CommonDialog(nfcMainActivity, null, string, null, string2, new NfcMainDialogListener(nfcMainActivity, 7));
                        commonDialog.setCancelable(false);
                        commonDialog.show();
                        return;
                    }
                    // On other screens the body is parsed as JSON. Code CBAPP_98004 picks a notice
                    // text according to simState, any other code shows the raw string, and a body
                    // that is not JSON is also shown as is.
                    try {
                        if (Intrinsics.areEqual(new JSONObject(str).optString("code"), "CBAPP_98004")) {
                            if (Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                                nfcMainActivity.showNoticeDialog(nfcMainActivity.getString(2132017689));
                                return;
                            } else {
                                nfcMainActivity.showNoticeDialog(nfcMainActivity.getString(2132017486));
                                return;
                            }
                        }
                        nfcMainActivity.showNoticeDialog(str);
                        return;
                    } catch (JSONException e) {
                        nfcMainActivity.showNoticeDialog(str);
                        return;
                    }
                }
                case 1: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    Intrinsics.checkNotNullParameter(str, "$cshbCrdno");
                    // Codes 1 to 4 each hand the card number to a different zalbenixManager
                    // request, each with its own result callback.
                    nfcMainActivity.zalbenixManager.setChargeRequestRegBl(str, "1", new SwitchCallbackAdapter(16));
                    return;
                }
                case 2: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    Intrinsics.checkNotNullParameter(str, "$cardNum");
                    nfcMainActivity.zalbenixManager.getPlateMainCardList(new ServiceResponseListener(4, str, nfcMainActivity));
                    return;
                }
                case 3: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    Intrinsics.checkNotNullParameter(str, "$cshbCrdno");
                    nfcMainActivity.zalbenixManager.setChargeLostCardRequestInfo(str, new NfcResultHandler(nfcMainActivity, 8));
                    return;
                }
                case 4: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    Intrinsics.checkNotNullParameter(str, "$cshbCrdno");
                    nfcMainActivity.zalbenixManager.setChargeRequestBlCancel(str, new NfcResultHandler(nfcMainActivity, 10));
                    return;
                }
                case 5: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    // checkNotNull throws on a null message, so code 5 needs non-null text.
                    Intrinsics.checkNotNull(str);
                    nfcMainActivity.showErrorDialog(str, nfcMainActivity.getString(2132017350));
                    return;
                }
                case 6: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    // A null body skips parsing and shows an empty message with the close label.
                    if (str != null) {
                        try {
                            String code = new JSONObject(str).optString("code");
                            // Known codes map to fixed texts. CBAPP_04002 and CBAPP_04003 share
                            // one notice, and CBAPP_99034 gets its own notice only when getDisType
                            // is special. For example, CBAPP_99034 with any other type falls to
                            // the raw string.
                            if (Intrinsics.areEqual(code, "CBAPP_98004")) {
                                String message = nfcMainActivity.getString(2132017486);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                nfcMainActivity.showErrorDialog(message, "닫기");
                            } else if (Intrinsics.areEqual(code, "CBAPP_04003") || Intrinsics.areEqual(code, "CBAPP_04002")) {
                                nfcMainActivity.showErrorDialog("카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다.", "닫기");
                            } else if (Intrinsics.areEqual(code, "CBAPP_99034") && Intrinsics.areEqual(nfcMainActivity.getDisType(), "special")) {
                                nfcMainActivity.showErrorDialog("특별할인은 만 19세~만 24세 이하만 신청이 가능합니다.", "닫기");
                            } else {
                                nfcMainActivity.showErrorDialog(str, "닫기");
                            }
                            return;
                        } catch (JSONException e) {
                            nfcMainActivity.showErrorDialog(str, "닫기");
                            return;
                        }
                    }
                    nfcMainActivity.showErrorDialog("", "닫기");
                    return;
                }
                default: {
                    int i = NfcMainActivity.retryCount;
                    Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                    // The default branch needs cardNumber and samSeq already set in the view
                    // model; otherwise checkNotNull throws. checkIncompleteCharge runs before the
                    // status check.
                    Object value = nfcMainActivity.getCardViewModel().cardNumber.getValue();
                    Intrinsics.checkNotNull(value);
                    String cardNo = (String) value;
                    Object value2 = nfcMainActivity.getCardViewModel().samSeq.getValue();
                    Intrinsics.checkNotNull(value2);
                    nfcMainActivity.checkIncompleteCharge(cardNo, (String) value2);
                    // Retry handling applies only for card status 01 or 03 with a non-null
                    // samSeqJson holding at least one entry. A null value or an empty array falls
                    // through to requestMyCard.
                    if (Intrinsics.areEqual(nfcMainActivity.getCardViewModel().cardStatus.getValue(), "01") || Intrinsics.areEqual(nfcMainActivity.getCardViewModel().cardStatus.getValue(), "03")) {
                        String samSeqJson = (String) nfcMainActivity.getCardViewModel().samSeqJson.getValue();
                        if (samSeqJson != null) {
                            "purchaseFailSamSeq - ".concat(samSeqJson);
                            // A samSeqJson that is not a JSON array throws JSONException here,
                            // outside the inner try, and it leaves run through rethrow.
                            JSONArray jsonArray = new JSONArray(samSeqJson);
                            if (jsonArray.length() > 0) {
                                Object value3 = nfcMainActivity.getCardViewModel().cardNumber.getValue();
                                Intrinsics.checkNotNull(value3);
                                String failedCardNo = (String) value3;
                                try {
                                    // The screen decides the retry. On the first node a
                                    // TaskDispatcher gets the card number and the array, and on
                                    // the second an NfcMainActionTask with code 2 runs; both go to
                                    // the activity's executor. On any other screen nothing runs,
                                    // and requestMyCard is skipped as well.
                                    androidx.navigation.NavDestination currentDestination = nfcMainActivity.getNavController().getCurrentDestination();
                                    androidx.navigation.NavGraph graph = nfcMainActivity.getNavController().getGraph();
                                    androidx.navigation.NavDestination destination = graph.findNode(2131363537);
                                    if (destination == null) {
                                        throw new IllegalArgumentException("No destination for 2131363537 was found in " + graph);
                                    }
                                    if (Intrinsics.areEqual(currentDestination, destination)) {
                                        nfcMainActivity.executor.execute(new TaskDispatcher(nfcMainActivity, 2, failedCardNo, jsonArray));
                                        return;
                                    }
                                    androidx.navigation.NavGraph graph2 = nfcMainActivity.getNavController().getGraph();
                                    androidx.navigation.NavDestination destination2 = graph2.findNode(2131362236);
                                    if (destination2 == null) {
                                        throw new IllegalArgumentException("No destination for 2131362236 was found in " + graph2);
                                    }
                                    if (Intrinsics.areEqual(currentDestination, destination2)) {
                                        nfcMainActivity.executor.execute(new NfcMainActionTask(nfcMainActivity, 2));
                                        return;
                                    }
                                    return;
                                } catch (Exception e) {
                                    nfcMainActivity.runOnUiThread(new NfcMainActionTask(nfcMainActivity, 3));
                                    return;
                                }
                            }
                        }
                    }
                    nfcMainActivity.requestMyCard(str, "B", "11", "");
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them on run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
