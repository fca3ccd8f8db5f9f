/*
 * Handles the reply to a request made through NfcMainActivity's request object, in one of two
 * roles chosen by kind. Kind 0 parses a gift box page. On success it stores a page count and
 * merges the listed items into the activity's JSON arrays, choosing the arrays by gift box code
 * "B", "C" or "D", and usually posts NfcMainActionTask 26 to the UI thread. On failure it shows
 * the message in an alert. Kind 1 dismisses the progress bar and posts a CardRegisterResultTask.
 * Pages for one code must start with page "1", because that page resets the target array.
 */
package app.dispatch;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.client.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GiftBoxResultCallback
implements ZalbeNixListener {

    public final NfcMainActivity activity;
    public final String giftBoxCode;
    public final String pageNo;

    public final int kind;

    /**
     * Kind 1 form. Here giftBoxCode and pageNo hold the registration flag and the type, not a gift
     * box code and page number.
     */
    public GiftBoxResultCallback(NfcMainActivity nfcMainActivity, String regYN, String type) {
        this.kind = 1;
        this.activity = nfcMainActivity;
        this.giftBoxCode = regYN;
        this.pageNo = type;
    }

    /**
     * Kind 0 form, as built by GiftBoxPageTask for a page request.
     */
    public GiftBoxResultCallback(String giftBoxCode, NfcMainActivity activity, String pageNo) {
        this.kind = 0;
        this.giftBoxCode = giftBoxCode;
        this.activity = activity;
        this.pageNo = pageNo;
    }

    public final void onResult(int mainCode, int subCode, String message) {
        switch (this.kind) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                String giftBoxDvCd = this.giftBoxCode;
                Intrinsics.checkNotNullParameter(giftBoxDvCd, "$giftBoxDvCd");
                NfcMainActivity nfcMainActivity = this.activity;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String page = this.pageNo;
                Intrinsics.checkNotNullParameter(page, "$pageNo");
                // A subCode of 0 means success. Any parse or type error inside the block is
                // printed and swallowed, so the activity's arrays may be left partly updated and
                // no UI task is posted.
                if (subCode == 0) {
                    try {
                        JSONObject response = new JSONObject(message);
                        JSONArray list = response.getJSONArray("list");
                        // optString yields an empty string when rcvGiftTcnt is absent, and each
                        // branch below treats that the same as an empty list.
                        String totalCount = response.optString("rcvGiftTcnt");
                        switch (giftBoxDvCd) {
                            case "B": {
                                if (list.length() != 0 && !Intrinsics.areEqual(totalCount, "")) {
                                    // The page count is total / 20 + 1 in integer math. A total of
                                    // 45 gives 45 / 20 = 2, plus 1, which is 3. A total of 40 also
                                    // gives 3.
                                    nfcMainActivity.pendingSamIndex = StringUtils.toInt(totalCount) / 20 + 1;
                                    // Page 1 starts a fresh list, seeded with a copy of failArray
                                    // when that is non-empty, so items appended below stay out of
                                    // failArray.
                                    if (Intrinsics.areEqual(page, "1")) {
                                        nfcMainActivity.cancelArray = new JSONArray();
                                        if (nfcMainActivity.failArray.length() > 0) {
                                            nfcMainActivity.cancelArray = new JSONArray(nfcMainActivity.failArray.toString());
                                        }
                                    }
                                    int length = list.length();
                                    for (int i = 0; i < length; ++i) {
                                        JSONObject item = list.getJSONObject(i);
                                        Intrinsics.checkNotNullExpressionValue(item, "getJSONObject(...)");
                                        // Only items whose mobGiftTrKndCd is one of the single
                                        // letters "a" to "f" are appended to cancelArray; items
                                        // with any other code are skipped.
                                        String kindCode = item.optString("mobGiftTrKndCd");
                                        if (kindCode != null) {
                                            switch (kindCode) {
                                                case "a":
                                                case "b":
                                                case "c":
                                                case "d":
                                                case "e":
                                                case "f": {
                                                    nfcMainActivity.cancelArray.put(item);
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    // With an empty list or a missing total, cancelArray becomes
                                    // a copy of failArray, and earlier pages' entries are replaced.
                                    nfcMainActivity.cancelArray = new JSONArray(nfcMainActivity.failArray.toString());
                                }
                                // Posted after both the filled branch and the empty branch, so the
                                // UI refreshes after every successful page for code B.
                                nfcMainActivity.runOnUiThread(new NfcMainActionTask(nfcMainActivity, 26));
                                break;
                            }
                            case "C": {
                                if (list.length() != 0 && !Intrinsics.areEqual(totalCount, "")) {
                                    // Uses the same page-count rule as code B, stored in
                                    // lastSamSeqIndex instead.
                                    nfcMainActivity.lastSamSeqIndex = StringUtils.toInt(totalCount) / 20 + 1;
                                    // Page "1" restarts transHistoryArray, seeded with a copy of
                                    // useHistoryArray when that array has entries. Later pages
                                    // append to whatever is already there.
                                    if (Intrinsics.areEqual(page, "1")) {
                                        nfcMainActivity.transHistoryArray = new JSONArray();
                                        if (nfcMainActivity.useHistoryArray.length() > 0) {
                                            nfcMainActivity.transHistoryArray = new JSONArray(nfcMainActivity.useHistoryArray.toString());
                                        }
                                    }
                                    int length = list.length();
                                    for (int i = 0; i < length; ++i) {
                                        JSONObject item = list.getJSONObject(i);
                                        Intrinsics.checkNotNullExpressionValue(item, "getJSONObject(...)");
                                        // Unlike codes B and D, code C appends every item, with no
                                        // kind-code filter.
                                        nfcMainActivity.transHistoryArray.put(item);
                                    }
                                } else {
                                    // An empty list or a missing total replaces transHistoryArray
                                    // with a copy of useHistoryArray, dropping entries from
                                    // earlier pages.
                                    nfcMainActivity.transHistoryArray = new JSONArray(nfcMainActivity.useHistoryArray.toString());
                                }
                                Runnable runnable = new NfcMainActionTask(nfcMainActivity, 26);
                                nfcMainActivity.runOnUiThread(runnable);
                                break;
                            }
                            case "D": {
                                if (list.length() != 0 && !Intrinsics.areEqual(totalCount, "")) {
                                    // The page count for code D, computed by the same rule, goes
                                    // to samSeqIndex.
                                    nfcMainActivity.samSeqIndex = StringUtils.toInt(totalCount) / 20 + 1;
                                    if (Intrinsics.areEqual(page, "1")) {
                                        nfcMainActivity.refundArray = new JSONArray();
                                        if (nfcMainActivity.purchaseArray.length() > 0) {
                                            nfcMainActivity.refundArray = new JSONArray(nfcMainActivity.purchaseArray.toString());
                                        }
                                    }
                                    // Items with kind code "a" to "f" go to refundArray and skip
                                    // to the next item. Every other item is appended to
                                    // transHistoryArray, so code D also feeds the array that code
                                    // C builds.
                                    int length = list.length();
                                    for (int i = 0; i < length; ++i) {
                                        JSONObject item = list.getJSONObject(i);
                                        String kindCode = item.optString("mobGiftTrKndCd");
                                        if (kindCode != null) {
                                            switch (kindCode) {
                                                case "a":
                                                case "b":
                                                case "c":
                                                case "d":
                                                case "e":
                                                case "f": {
                                                    nfcMainActivity.refundArray.put(item);
                                                    continue;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                        nfcMainActivity.transHistoryArray.put(item);
                                    }
                                } else {
                                    // With an empty list or a missing total, refundArray becomes a
                                    // copy of purchaseArray, replacing entries from earlier pages.
                                    nfcMainActivity.refundArray = new JSONArray(nfcMainActivity.purchaseArray.toString());
                                }
                                // For code D the UI task is posted only for pages other than "1",
                                // including in the empty-list case. A first-page reply updates the
                                // arrays without a refresh.
                                if (!Intrinsics.areEqual(page, "1")) {
                                    Runnable runnable = new NfcMainActionTask(nfcMainActivity, 26);
                                    nfcMainActivity.runOnUiThread(runnable);
                                }
                                break;
                            }
                            // Any other gift box code is parsed and then ignored, and no UI task
                            // is posted.
                            default:
                                break;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (mainCode != 1300 || !Intrinsics.areEqual(giftBoxDvCd, "C")) {
                    nfcMainActivity.showAlertDialogPopup(message);
                }
                return;
            }

            default: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = this.activity;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String regYN = this.giftBoxCode;
                Intrinsics.checkNotNullParameter(regYN, "$regYN");
                String type = this.pageNo;
                Intrinsics.checkNotNullParameter(type, "$type");
                StringBuilder stringBuilder = new StringBuilder("mainCode - ");
                stringBuilder.append(mainCode);
                stringBuilder.append(" subCode - ");
                stringBuilder.append(subCode);
                stringBuilder.append(" msg - ");
                stringBuilder.append(message);
                // The progress bar is dismissed on the calling thread before the result task is
                // queued for the UI thread. CardRegisterResultTask receives the subCode, the
                // message, the registration flag and the type.
                nfcMainActivity.dismissProgressBar();
                nfcMainActivity.runOnUiThread(new CardRegisterResultTask(subCode, nfcMainActivity, message, regYN, type));
                return;
            }
        }
    }
}
