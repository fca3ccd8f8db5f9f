/*
 * Provides one click handler shared by several screens, where the kind chosen at construction
 * selects the branch that runs. The three Object fields are cast to different types in each
 * branch, so a caller must pass objects matching that kind or the click throws ClassCastException.
 * Several branches raise a panel by passing its negative measured height with 300L and enable a
 * back callback. Others show card-status confirm dialogs, validate an amount and start a charge,
 * launch a web view from the intro screen, queue a lost-card bank request, offer a refund dialog,
 * or send a tax register or delete request.
 */
package app.cardinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.viewbinding.ViewBinding;

import app.binding.FormScreenBinding;
import app.binding.HomeScreenBinding;
import app.binding.IntroBinding;
import app.binding.LostCardBankInputBinding;
import app.binding.ShapeAppearanceBinding;
import app.zalbenix.config.Utility;
import app.dispatch.ChargeRequestTask2;
import app.dialog.CommonDialog;
import app.nfc.callback.EventHandler2;
import viewmodel.CardViewModel;
import format.AmountFormatter;

import com.applovin.impl.adview.activity.presenter.AdPresenter;
import com.applovin.impl.sdk.ImageLoader;
import com.applovin.impl.sdk.callbacks.A_2;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundFeeInfoFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputCompleteFragment;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 7 have their own cases, and any other value runs the default tax
     * branch.
     */
    public final int kind;
    /**
     * Usually the screen the click belongs to, but in kinds 2 and 3 it is a card model and in kind
     * 1 an Activity.
     */
    public final Object target;
    /**
     * Extra per-kind data: a view binding, an image loader, a fragment, a model or a card number
     * string, depending on the kind.
     */
    public final Object extra;
    /**
     * Usually the main activity, but a binding in kinds 4 and 5, a presenter in kind 1 and a
     * "Y"/other flag string in kind 7.
     */
    public final Object host;

    /**
     * Typed constructor storing the fragment as target, the binding as extra and the activity as
     * host; this layout matches the casts of kinds 0, 6 and the default branch.
     */
    public MultiClickListener(int kind, Fragment fragment, ViewBinding binding, NfcMainActivity activity) {
        this.kind = kind;
        this.target = fragment;
        this.extra = binding;
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // opens the charge method bottom sheet on the card info screen
                NfcMainActivity nfcMainActivity = (NfcMainActivity) host;
                CardInfoFragment cardInfoFragment = (CardInfoFragment) target;
                HomeScreenBinding binding = (HomeScreenBinding) extra;

                Bundle bundle = new Bundle();
                bundle.putString("CardInfoFragment", "충전수단선택");
                // initAnalytics runs just before the static firebaseAnalytics field is used to log
                // the event.
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("충전수단선택", bundle);
                // Stage 1 is recorded on the fragment while the charge method sheet is up.
                cardInfoFragment.stage = 1;

                binding.footerLayout.setClickable(true);
                binding.divider.setVisibility(View.VISIBLE);
                ConstraintLayout bottomSheet = binding.rowLayout4;
                // The value passed is minus the panel's measured height, for example -600f for a
                // 600 px panel; before the first layout pass getMeasuredHeight returns 0, so the
                // value would be 0.
                a_2.w(bottomSheet, "translationY",
                        new float[]{-(float) bottomSheet.getMeasuredHeight()}, 300L);

                // Enabling the callback routes the next back press to the fragment instead of the
                // default back behaviour.
                OnBackPressedCallback onBackPressedCallback = cardInfoFragment.backCallback;
                onBackPressedCallback.setEnabled(true);
                break;
            }
            case 1: {
                Activity activity = (Activity) target;
                ImageLoader imageLoader = (ImageLoader) extra;
                // Forwards the click to the presenter held in host, along with the activity and
                // image loader.
                AdPresenter.onViewClick((AdPresenter) host, activity, imageLoader, view);
                break;
            }
            case 2: {
                NfcMainActivity nfcMainActivity = (NfcMainActivity) host;
                CardExInfoModel cardExInfoModel = (CardExInfoModel) target;
                MainCardFragment2 mainCardFragment2 = (MainCardFragment2) extra;

                // The back press goes through the dispatcher first, so any enabled callback runs
                // before the dialog appears.
                nfcMainActivity.getOnBackPressedDispatcher().onBackPressed();
                // Decision table: flag "Y" with status "30" shows cancel text with "Y" and a
                // cancel label, other "Y" shows rob_desc with "N" and no label, "P" shows
                // rob_ying_desc, and anything else, null included, shows cancel text;
                // Objects.equals keeps null flags from throwing.
                if (Objects.equals(cardExInfoModel.getRobLsYn(), "Y")) {
                    if (Objects.equals(cardExInfoModel.getRpmProssStsCd(), "30")) {
                        mainCardFragment2.showConfirmDialog(
                                cardExInfoModel.getCardNum(),
                                mainCardFragment2.getString(R.string.cancel_robs_desc),
                                "Y",
                                "취소"
                        );
                    } else {
                        mainCardFragment2.showConfirmDialog(
                                cardExInfoModel.getCardNum(),
                                mainCardFragment2.getString(R.string.rob_desc),
                                "N",
                                null
                        );
                    }
                } else if (Objects.equals(cardExInfoModel.getRobLsYn(), "P")) {
                    mainCardFragment2.showConfirmDialog(
                            cardExInfoModel.getCardNum(),
                            mainCardFragment2.getString(R.string.rob_ying_desc),
                            "Y",
                            "취소"
                    );
                } else {
                    mainCardFragment2.showConfirmDialog(
                            cardExInfoModel.getCardNum(),
                            mainCardFragment2.getString(R.string.cancel_robs_desc),
                            "Y",
                            "취소"
                    );
                }
                break;
            }
            case 3: {
                NfcMainActivity nfcMainActivity = (NfcMainActivity) host;
                CardExInfoModel cardExInfoModel = (CardExInfoModel) target;
                MainCardListFragment mainCardListFragment = (MainCardListFragment) extra;

                // Same decision table as kind 2, but this branch calls the activity's
                // onBackPressed directly and shows the dialog through the list fragment's
                // showCardDialog.
                nfcMainActivity.onBackPressed();
                if (Objects.equals(cardExInfoModel.getRobLsYn(), "Y")) {
                    if (Objects.equals(cardExInfoModel.getRpmProssStsCd(), "30")) {
                        String cardNum = cardExInfoModel.getCardNum();
                        String string = mainCardListFragment.getString(R.string.cancel_robs_desc);
                        mainCardListFragment.showCardDialog(cardNum, string, "Y", "취소");
                    } else {
                        String cardNum = cardExInfoModel.getCardNum();
                        String string = mainCardListFragment.getString(R.string.rob_desc);
                        mainCardListFragment.showCardDialog(cardNum, string, "N", null);
                    }
                } else if (Objects.equals(cardExInfoModel.getRobLsYn(), "P")) {
                    String cardNum = cardExInfoModel.getCardNum();
                    String string = mainCardListFragment.getString(R.string.rob_ying_desc);
                    mainCardListFragment.showCardDialog(cardNum, string, "Y", "취소");
                } else {
                    String cardNum = cardExInfoModel.getCardNum();
                    String string = mainCardListFragment.getString(R.string.cancel_robs_desc);
                    mainCardListFragment.showCardDialog(cardNum, string, "Y", "취소");
                }
                break;
            }
            case 4: {
                FormScreenBinding binding = (FormScreenBinding) host;
                CalroNexInputCashNum calroNexInputCashNum = (CalroNexInputCashNum) target;
                MchtFeeInfListModel mchtFeeInfListModel = (MchtFeeInfListModel) extra;

                // In this kind host is the form binding, target the amount screen and extra the
                // merchant fee model.
                BackPressEditText editText = (BackPressEditText) binding.inputField;
                String editCashNum = String.valueOf(editText.getText());
                CharSequence text = editText.getText();
                // The branch runs when the field is empty or checkAmount accepts the text;
                // non-empty text that checkAmount rejects makes the click do nothing here.
                if (text == null || text.length() <= 0 || calroNexInputCashNum.checkAmount(editCashNum, "EDIT_TEXT")) {
                    // An empty field only shows the amount notice toast and stops.
                    if (TextUtils.isEmpty(String.valueOf(editText.getText()))) {
                        AmountFormatter.showToast(
                            0,
                            calroNexInputCashNum.getActivity(),
                            calroNexInputCashNum.getResources().getString(R.string.cash_noti)
                        );
                        return;
                    }

                    // The minimum is checked on totalWithFee, for example 900 is rejected and 1000
                    // passes, while the upper limits below are checked on cashAmount.
                    if (calroNexInputCashNum.totalWithFee < 1000) {
                        String string = calroNexInputCashNum.getString(R.string.cash_under_thousand);
                        calroNexInputCashNum.showAlert(string);
                    } else {
                        // bank transfer allows a higher amount than the other payment types
                        String purchaseType = calroNexInputCashNum.purchaseType;
                        // Worked case: 150000 is accepted for "bank" (limit 200000) but rejected
                        // for any other type (limit 90000); each over-limit case alerts and
                        // returns before a charge starts.
                        if (Objects.equals(purchaseType, "bank")) {
                            if (calroNexInputCashNum.cashAmount > 200000) {
                                String string = calroNexInputCashNum.getString(R.string.cash_limit, AmountFormatter.formatAmount("200000"));
                                calroNexInputCashNum.showAlert(string);
                                return;
                            }
                        } else if (calroNexInputCashNum.cashAmount > 90000) {
                            String string = calroNexInputCashNum.getString(R.string.cash_limit, AmountFormatter.formatAmount("90000"));
                            calroNexInputCashNum.showAlert(string);
                            return;
                        }
                        String type = calroNexInputCashNum.purchaseType;
                        // purchaseType must be non-null here; each case compares the hash and then
                        // confirms with equals, and a type matching none of the four does nothing.
                        switch (type.hashCode()) {
                            case -1068855134: {
                                if (!type.equals("mobile")) break;
                                NfcMainActivity nfcMainActivity = calroNexInputCashNum.mainActivity;
                                if (nfcMainActivity == null) break;
                                String chargeType = calroNexInputCashNum.purchaseType;
                                int cashAmount = calroNexInputCashNum.cashAmount;
                                int feeAmount = calroNexInputCashNum.feeAmount;
                                String mchtNo = mchtFeeInfListModel.getMchtNo();
                                String cdcoKeyVl = mchtFeeInfListModel.getCdcoKeyVl();
                                // The mobile path passes the merchant number and key from the fee
                                // model without checking them for null.
                                nfcMainActivity.startMobileCharge(cashAmount, feeAmount, chargeType, mchtNo, cdcoKeyVl);
                                break;
                            }
                            case -563871351: {
                                if (!type.equals("creditcard")) break;
                                // Credit card needs both the merchant number and key; if either is
                                // missing, or the activity is null, the click ends without
                                // charging.
                                if (mchtFeeInfListModel.getMchtNo() == null || mchtFeeInfListModel.getCdcoKeyVl() == null)
                                    break;
                                NfcMainActivity nfcMainActivity = calroNexInputCashNum.mainActivity;
                                if (nfcMainActivity == null) break;
                                String chargeType = calroNexInputCashNum.purchaseType;
                                int cashAmount = calroNexInputCashNum.cashAmount;
                                int feeAmount = calroNexInputCashNum.feeAmount;
                                String mchtNo = mchtFeeInfListModel.getMchtNo();
                                String cdcoKeyVl = mchtFeeInfListModel.getCdcoKeyVl();
                                // Credit card sends the general merchant number with a final "Y",
                                // while check card below sends the check-card merchant number with
                                // "N".
                                nfcMainActivity.startCardCharge(cashAmount, feeAmount, chargeType, mchtNo, cdcoKeyVl, "Y");
                                break;
                            }
                            case 399023128: {
                                if (!type.equals("checkcard")) break;
                                if (mchtFeeInfListModel.getChcrdMchtNo() == null || mchtFeeInfListModel.getCdcoKeyVl() == null)
                                    break;
                                NfcMainActivity nfcMainActivity = calroNexInputCashNum.mainActivity;
                                if (nfcMainActivity == null) break;
                                String chargeType = calroNexInputCashNum.purchaseType;
                                int cashAmount = calroNexInputCashNum.cashAmount;
                                int feeAmount = calroNexInputCashNum.feeAmount;
                                String chcrdMchtNo = mchtFeeInfListModel.getChcrdMchtNo();
                                String cdcoKeyVl = mchtFeeInfListModel.getCdcoKeyVl();
                                nfcMainActivity.startCardCharge(cashAmount, feeAmount, chargeType, chcrdMchtNo, cdcoKeyVl, "N");
                                break;
                            }
                            case 3016252: {
                                if (!type.equals("bank")) break;
                                // Bank transfer starts no charge here; it raises the form's bank
                                // panel the same way kind 0 raises its sheet and enables the back
                                // callback.
                                binding.rowSix.setClickable(true);
                                binding.rowFive.setVisibility(View.VISIBLE);
                                OnBackPressedCallback onBackPressedCallback = calroNexInputCashNum.backCallback;
                                onBackPressedCallback.setEnabled(true);
                                ConstraintLayout containerView = (ConstraintLayout) binding.bodyLayout;
                                a_2.w(containerView, "translationY",
                                        new float[]{-(float) containerView.getMeasuredHeight()}, 300L);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                IntroBinding binding = (IntroBinding) host;
                ActivityIntro activityIntro = (ActivityIntro) target;
                // In this kind host is the intro binding, target the intro activity and extra the
                // fragment that supplies the notice text.
                if (((CheckBox) binding.agreeCheckBox).isChecked()) {
                    Intent intent = new Intent(activityIntro, ActivityCommonWebView.class);
                    intent.putExtra("wvTitle", activityIntro.getString(R.string.over_fourteen_limit_auth));
                    intent.putExtra("is14Auth", true);
                    // The device phone number is appended into the query string of the web view
                    // URL, and the intent also carries a title and is14Auth set to true.
                    String phoneNumber = Utility.getPhoneNumber(activityIntro);
                    intent.putExtra("wvLoadUrl",
                            "https://mob.payservice.example:60010/01/0/01/1/1/2/1/initialCshbNtrySttrAgntRqst.do?ctfctDv=2&celno="
                            + phoneNumber + "&celnoCmprTgt=1");
                    // The intent is started through the activity's permissionLauncher rather than
                    // startActivity.
                    activityIntro.permissionLauncher.launch(intent);
                } else {
                    // Without the box checked only a toast is shown and nothing is launched.
                    AmountFormatter.showToast(0, activityIntro.getContext(), ((IntroFourTeenChkFragment) extra).getString(R.string.over_fourteen_noti));
                }
                break;
            }
            case 6: {
                LostCardBankInputFragment lostCardBankInputFragment = (LostCardBankInputFragment) target;
                LostCardBankInputBinding lostCardBankInputBinding = (LostCardBankInputBinding) extra;
                NfcMainActivity nfcMainActivity = (NfcMainActivity) host;
                // The owner name is read, trimmed (for example "  AB " becomes "AB") and written
                // back to the fragment, so the fragment and the request both hold the trimmed
                // value.
                lostCardBankInputFragment.ownerName = ((EditText) lostCardBankInputBinding.ownerNameInput).getText().toString();
                String ownerName = StringsKt.trim(lostCardBankInputFragment.ownerName).toString();
                lostCardBankInputFragment.ownerName = ownerName;
                String cardNo = lostCardBankInputFragment.cshbCrdno;
                String bankNum = lostCardBankInputFragment.bankNum;
                String bankCode = lostCardBankInputFragment.bankCode;
                String phoneNum = lostCardBankInputFragment.phoneNum;
                // The progress bar is shown before the request task is handed to the activity's
                // executor with the card, bank and phone fields stored on the fragment.
                nfcMainActivity.showProgressBar();
                nfcMainActivity.executor.execute(new ChargeRequestTask2(nfcMainActivity, cardNo, bankNum, bankCode, ownerName, phoneNum));
                break;
            }
            case 7: {
                NfcRefundFeeInfoFragment nfcRefundFeeInfoFragment = (NfcRefundFeeInfoFragment) target;
                String cardNum = (String) extra;
                // Host carries a flag string in this kind; any value other than "Y", null
                // included, leads to the register-first dialog, and extra is the card number
                // passed to its handler.
                if (!Objects.equals((String) host, "Y")) {
                    // refunds are only possible for cards registered in the app
                    HceBaseActivity hceBaseActivity = nfcRefundFeeInfoFragment.getMActivity();
                    Context context = hceBaseActivity.getContext();
                    CommonDialog commonDialog = new CommonDialog(context,
                            null,
                            "환급은 내 카드에 등록된 교통카드만 신청하실 수 있어요.\n\n카드 등록 후 신청 하시겠어요?",
                            "취소",
                            "등록 후 신청",
                            new EventHandler2(nfcRefundFeeInfoFragment, cardNum));
                    // Making the dialog non-cancelable stops back presses and outside touches from
                    // closing it, so the user must pick one of its two buttons.
                    commonDialog.setCancelable(false);
                    // The dialog is shown only if it is not already showing.
                    if (!commonDialog.isShowing()) {
                        commonDialog.show();
                    }
                } else {
                    Activity activity = nfcRefundFeeInfoFragment.getMActivity();
                    // With the flag "Y" the work is posted to the UI thread as an A_2 built from
                    // the fragment and 27.
                    activity.runOnUiThread(new A_2(nfcRefundFeeInfoFragment, 27));
                }
                break;
            }
            default: {
                TaxApplyInputCompleteFragment taxApplyInputCompleteFragment = (TaxApplyInputCompleteFragment) target;
                ShapeAppearanceBinding shapeAppearanceBinding = (ShapeAppearanceBinding) extra;
                NfcMainActivity nfcMainActivity = (NfcMainActivity) host;

                String regOrDel = taxApplyInputCompleteFragment.regOrDel;
                // "reg" raises the confirmation panel and enables the back callback, "del" sends a
                // request, and any other value does nothing.
                if (Objects.equals(regOrDel, "reg")) {
                    ((View) shapeAppearanceBinding.rightEdge).setVisibility(View.VISIBLE);
                    ((View) shapeAppearanceBinding.bottomRightCorner).setClickable(true);
                    OnBackPressedCallback onBackPressedCallback = taxApplyInputCompleteFragment.backCallback;
                    onBackPressedCallback.setEnabled(true);
                    ConstraintLayout topLeftCornerSize = (ConstraintLayout) shapeAppearanceBinding.topLeftCornerSize;
                    a_2.w(topLeftCornerSize, "translationY",
                            new float[]{-(float) topLeftCornerSize.getMeasuredHeight()}, 300L);
                } else {
                    String regOrDel2 = taxApplyInputCompleteFragment.regOrDel;
                    if (Objects.equals(regOrDel2, "del")) {
                        // The card number comes from the view model's current value, which is null
                        // until one has been set; in that case no request is sent.
                        String currentCardNum = (String) taxApplyInputCompleteFragment.getCardViewModel().cardNumber.getValue();
                        if (currentCardNum != null) {
                            String passName = taxApplyInputCompleteFragment.passName;
                            String ciNo = taxApplyInputCompleteFragment.ciNo;
                            String birthDate = taxApplyInputCompleteFragment.mBirth;
                            String Odel = taxApplyInputCompleteFragment.regOrDel;
                            String wayFrom = taxApplyInputCompleteFragment.wayFrom;
                            // Odel always equals "del" at this point, since this branch is entered
                            // only on that value.
                            nfcMainActivity.requestRegister(passName, ciNo, birthDate, "9", currentCardNum, Odel, wayFrom);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Generic constructor: unlike the typed one, its argument order is host, kind, target, extra.
     */
    public MultiClickListener(Object host, int kind, Object target, Object extra) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.extra = extra;
    }
}
