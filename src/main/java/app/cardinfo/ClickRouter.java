/*
 * Dispatches view clicks for many unrelated screens from a single View.OnClickListener, choosing
 * the behaviour by an integer action code fixed at construction. Each branch casts the stored
 * owner and arg to the exact types it expects, so the code chosen when the router is built must
 * match those pairs, or the cast throws a ClassCastException on the first click. Most branches
 * follow one of a few patterns: forward a list-row click to an adapter listener with the row
 * position, fetch another page of usage history, open a popup or panel, navigate through a
 * NavController, or hand collected values to NfcMainActivity for a request. The only state
 * involved is the fields of the owning fragments and activity, which the branches read and update
 * in place.
 */
package app.cardinfo;

import app.binding.BankInputBinding;
import app.binding.CommonLayoutBinding;
import app.binding.IntroBinding;
import app.binding.IntroEMailRegBinding;
import app.binding.LostCardBankInputBinding;
import app.binding.MainScreenBinding;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.cardlist.ToLostCardBlRequestDirections;
import app.cardlist.ToLostCardDetailDirections;
import app.cardlist3.BankListViewHolder;
import app.cardlist3.LostCardViewHolder;
import app.chargecard.list.ChargeCardViewHolder;
import app.datepicker.CountryViewHolder;
import app.datepicker.LanguageViewHolder;
import app.dialog.CommonDialog;
import app.nfc.callback.BannerViewHolder;
import app.nfc.refund.NfcRefundReasonDialogListener;
import app.nfc.refund.RefundListViewHolder;

import format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.CardViewModel;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardLostCardReqFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.fragment.charge.chargeadapter.ChargeCardListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSelectGradeFragment;
import com.torbelio.cashbeecharge.fragment.coupon.CouponChargeCompleteFragment;
import com.torbelio.cashbeecharge.fragment.intro.OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;
import com.torbelio.cashbeecharge.fragment.intro.LanguageListAdapter;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlRequestFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.EmlSetFragment;
import com.torbelio.cashbeecharge.fragment.menu.EventPageAdapter;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundAdapter;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRequestRefundFailFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputCompleteFragment;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

/**
 * Holds no state of its own beyond the three final values, so one instance can be attached to a
 * view and fire any number of times, with each click reading the owner's fields afresh.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Branch selector: 0 to 25 each have their own case, and every other value runs the default
     * branch.
     */
    public final int action;
    /**
     * Usually the fragment or view holder whose fields the branch reads or writes; in cases 2 and
     * 3 it is a card model, and in cases 12, 13 and 22 a view binding.
     */
    public final Object owner;
    /**
     * The second collaborator for the branch: an activity, binding, fragment, fee model or adapter
     * listener; in the row cases it may be null, and the click is then dropped.
     */
    public final Object arg;

    /**
     * Argument order here is action, owner, arg, so each value goes straight into the field of the
     * same name.
     */
    public ClickRouter(int action, Object owner, Object arg) {
        this.action = action;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Unlike the three-argument constructor, this one stores the activity in `arg` and the `Fragment`
     * value in `owner`. Any branch reached this way must cast `arg` to NfcMainActivity.
     */
    public ClickRouter(NfcMainActivity activity, Fragment owner, int action) {
        this.action = action;
        this.arg = activity;
        this.owner = owner;
    }

    /**
     * Every branch first checks the values it cast with checkNotNullParameter, which throws a
     * NullPointerException on null, and then does its work; the view is used only by the
     * row-forwarding branches.
     */
    @Override
    public final void onClick(View view) {

        // Local copies let each case cast once without rereading the fields.
        Object arg = this.arg;
        Object owner = this.owner;

        switch (this.action) {
            // Loads the next page of recent card usage. The page limit is read from the activity's
            // pendingSamIndex, and the page advances only while it is below that limit: with
            // currentPage 2 and a limit of 3 the page becomes 3 and page "3" is requested, while a
            // further click with 3 not below 3 does nothing.
            case 0: {
                CardUseRecentFragment cardUseRecentFragment = (CardUseRecentFragment) owner;
                Intrinsics.checkNotNullParameter(cardUseRecentFragment, "this$0");
                NfcMainActivity nfcMainActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                int limit = nfcMainActivity.pendingSamIndex;
                int page = cardUseRecentFragment.currentPage;
                if (page < limit) {
                    cardUseRecentFragment.currentPage = page + 1;
                    // Set together with the page step; case 5 runs the same paging without
                    // touching this field.
                    cardUseRecentFragment.requestMode = 3;
                    String cardNo = (String) cardUseRecentFragment.getCardViewModel().cardNumber.getValue();
                    // If the view model holds no card number, nothing is requested, but
                    // currentPage and requestMode have already been changed above.
                    if (cardNo != null) {
                        // The progress bar is shown before the request starts, and the date range
                        // runs from the fragment's previous date up to today's date.
                        nfcMainActivity.showProgressBar();
                        String seaStrtDt = cardUseRecentFragment.getPreviousDate();
                        Intrinsics.checkNotNullExpressionValue(seaStrtDt, "<get-previousDate>(...)");
                        String seaEndDt = cardUseRecentFragment.getTodayDate();
                        Intrinsics.checkNotNullExpressionValue(seaEndDt, "<get-todayDate>(...)");
                        // The page is sent as decimal text built from the value just incremented,
                        // with the constant "B" as the second argument.
                        nfcMainActivity.requestListPage(cardNo, "B", seaStrtDt, seaEndDt, String.valueOf(cardUseRecentFragment.currentPage));
                    }
                    return;
                }
                return;
            }
            // Sets keyPadHeight to 2 and then passes two layouts to a_2.w with the property name
            // translationY, a target derived from each layout's measured height, and 300L.
            case 1: {
                MainCardFragment2 mainCardFragment2 = (MainCardFragment2) owner;
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                MainScreenBinding mainScreenBinding = (MainScreenBinding) arg;
                Intrinsics.checkNotNullParameter(mainScreenBinding, "$binding");
                mainCardFragment2.keyPadHeight = 2;
                ConstraintLayout overlayLayout = mainScreenBinding.overlayLayout;
                // The overlay gets its positive measured height and the sidebar gets the negative
                // of its own, so the two targets point in opposite directions; a layout that has
                // not been measured yet reports 0.
                a_2.w(overlayLayout, "translationY", new float[]{overlayLayout.getMeasuredHeight()}, 300L);
                ConstraintLayout sidebarLayout = mainScreenBinding.sidebarLayout;
                a_2.w(sidebarLayout, "translationY", new float[]{-sidebarLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // Hands the seven card fields to the activity's navigateLostCard in a fixed order,
            // with each field turned into a String first; the activity, not this fragment, decides
            // where to go.
            case 2: {
                CardExInfoModel cardExInfoModel = (CardExInfoModel) owner;
                Intrinsics.checkNotNullParameter(cardExInfoModel, "$mainCardListModel");
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                String cardNum = String.valueOf(cardExInfoModel.getCardNum());
                String crdGdsTypNm = String.valueOf(cardExInfoModel.getCrdGdsTypNm());
                String robLsYn = String.valueOf(cardExInfoModel.getRobLsYn());
                String rpmStsCd = String.valueOf(cardExInfoModel.getRpmStsCd());
                String rpmProssStsCd = String.valueOf(cardExInfoModel.getRpmProssStsCd());
                String crdRegDtti = String.valueOf(cardExInfoModel.getCrdRegDtti());
                String robLsRegDt = String.valueOf(cardExInfoModel.getRobLsRegDt());
                mActivity.navigateLostCard(cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti, robLsRegDt);
                return;
            }
            // Chooses a destination from the card's robLsYn value. "P" opens the BL request
            // screen, "Y" opens the lost-card detail screen, and any other value, null included,
            // does nothing, because areEqual compares null without throwing.
            case 3: {
                CardExInfoModel mainCardListModel = (CardExInfoModel) owner;
                Intrinsics.checkNotNullParameter(mainCardListModel, "$mainCardListModel");
                MainCardListFragment mainCardListFragment = (MainCardListFragment) arg;
                Intrinsics.checkNotNullParameter(mainCardListFragment, "this$0");
                String cardNum = String.valueOf(mainCardListModel.getCardNum());
                String crdGdsTypNm = String.valueOf(mainCardListModel.getCrdGdsTypNm());
                String robLsYn = String.valueOf(mainCardListModel.getRobLsYn());
                String rpmStsCd = String.valueOf(mainCardListModel.getRpmStsCd());
                String rpmProssStsCd = String.valueOf(mainCardListModel.getRpmProssStsCd());
                String crdRegDtti = String.valueOf(mainCardListModel.getCrdRegDtti());
                String robLsRegDt = String.valueOf(mainCardListModel.getRobLsRegDt());
                if (Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "P")) {
                    // Both destinations get the same seven String arguments in the same order, so
                    // only the target screen differs.
                    ToLostCardBlRequestDirections blRequestDirections = new ToLostCardBlRequestDirections(cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti, robLsRegDt);
                    NavController navController = mainCardListFragment.navController;
                    // A navController that was never set throws
                    // UninitializedPropertyAccessException rather than letting the navigation fail
                    // silently.
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    navController.navigate(blRequestDirections);
                    return;
                } else if (Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "Y")) {
                    ToLostCardDetailDirections lostCardDetailDirections = new ToLostCardDetailDirections(cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti, robLsRegDt);
                    NavController navController = mainCardListFragment.navController;
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    navController.navigate(lostCardDetailDirections);
                    return;
                } else {
                    return;
                }
            }
            // Requests the balance of the fragment's cshbCrdno with the flag "1"; if that card
            // number was never set, the click throws instead of making the request.
            case 4: {
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                MainCardLostCardReqFragment mainCardLostCardReqFragment = (MainCardLostCardReqFragment) owner;
                Intrinsics.checkNotNullParameter(mainCardLostCardReqFragment, "this$0");
                String cshbCrdno = mainCardLostCardReqFragment.cshbCrdno;
                if (cshbCrdno != null) {
                    mActivity.requestBalance(cshbCrdno, "1");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cshbCrdno");
                    throw null;
                }
            }
            // Same paging as case 0, including the limit check against pendingSamIndex and the
            // page step even when no card number is present, but without setting requestMode.
            case 5: {
                MainCardUseRecentFragment mainCardUseRecentFragment = (MainCardUseRecentFragment) owner;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment, "this$0");
                NfcMainActivity nfcMainActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                int limit = nfcMainActivity.pendingSamIndex;
                int page = mainCardUseRecentFragment.currentPage;
                if (page < limit) {
                    mainCardUseRecentFragment.currentPage = page + 1;
                    String cardNo = (String) mainCardUseRecentFragment.getCardViewModel().cardNumber.getValue();
                    if (cardNo != null) {
                        nfcMainActivity.showProgressBar();
                        String seaStrtDt = mainCardUseRecentFragment.getPreviousDate();
                        Intrinsics.checkNotNullExpressionValue(seaStrtDt, "<get-previousDate>(...)");
                        String seaEndDt = mainCardUseRecentFragment.getTodayDate();
                        Intrinsics.checkNotNullExpressionValue(seaEndDt, "<get-todayDate>(...)");
                        nfcMainActivity.requestListPage(cardNo, "B", seaStrtDt, seaEndDt, String.valueOf(mainCardUseRecentFragment.currentPage));
                    }
                    return;
                }
                return;
            }
            // Starts a bank charge using the amounts and purchase type held by the charge-input
            // fragment and the merchant fields from the fee model.
            case 6: {
                CalroNexInputCashNum calroNexInputCashNum = (CalroNexInputCashNum) owner;
                Intrinsics.checkNotNullParameter(calroNexInputCashNum, "this$0");
                MchtFeeInfListModel mchtFeeInfListModel = (MchtFeeInfListModel) arg;
                Intrinsics.checkNotNullParameter(mchtFeeInfListModel, "$feeInfo");
                NfcMainActivity nfcMainActivity = calroNexInputCashNum.mainActivity;
                // If the fragment has no activity reference, the click is ignored; an unset
                // purchaseType, by contrast, throws.
                if (nfcMainActivity != null) {
                    String purchaseType = calroNexInputCashNum.purchaseType;
                    if (purchaseType != null) {
                        String mchtNo = mchtFeeInfListModel.getMchtNo();
                        // checkNotNull throws a NullPointerException if the fee model lacks a
                        // merchant number or card-company key, so startBankCharge never receives
                        // null for either.
                        Intrinsics.checkNotNull(mchtNo);
                        String cdcoKeyVl = mchtFeeInfListModel.getCdcoKeyVl();
                        Intrinsics.checkNotNull(cdcoKeyVl);
                        nfcMainActivity.startBankCharge(calroNexInputCashNum.cashAmount, calroNexInputCashNum.feeAmount, purchaseType, mchtNo, cdcoKeyVl);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("purchaseType");
                        throw null;
                    }
                } else {
                    return;
                }
            }
            // Forwards a charge-card row click to the adapter listener. A position of -1
            // (RecyclerView's NO_POSITION) means the holder is not bound to a row at that moment,
            // for example during a layout change, and the click is dropped instead of passing an
            // invalid index.
            case 7: {
                ChargeCardViewHolder chargeCardViewHolder = (ChargeCardViewHolder) owner;
                Intrinsics.checkNotNullParameter(chargeCardViewHolder, "this$0");
                if (chargeCardViewHolder.getBindingAdapterPosition() != -1) {
                    ChargeCardListAdapter$OnItemClickListener chargeCardListAdapter$OnItemClickListener = (ChargeCardListAdapter$OnItemClickListener) arg;
                    // The listener is optional; a null listener also drops the click.
                    if (chargeCardListAdapter$OnItemClickListener != null) {
                        Intrinsics.checkNotNull(view);
                        chargeCardListAdapter$OnItemClickListener.onItemClick(view, chargeCardViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Opens the popup on the bank-input screen. The back callback is enabled first and a
            // missing callback throws before anything changes on screen; then setState(1) runs,
            // the dim layer is made visible (0 is View.VISIBLE), and the container becomes
            // clickable.
            case 8: {
                ChildDiscountInputCompleteFragment childDiscountInputCompleteFragment = (ChildDiscountInputCompleteFragment) owner;
                Intrinsics.checkNotNullParameter(childDiscountInputCompleteFragment, "this$0");
                BankInputBinding bankInputBinding = (BankInputBinding) arg;
                Intrinsics.checkNotNullParameter(bankInputBinding, "$binding");
                OnBackPressedCallback onBackPressedCallback = childDiscountInputCompleteFragment.backCallback;
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(true);
                childDiscountInputCompleteFragment.setState(1);
                bankInputBinding.backgroundDim.setVisibility(0);
                bankInputBinding.popupContainer.setClickable(true);
                ConstraintLayout popupLayout = bankInputBinding.popupLayout;
                // The popup layout's negative measured height is passed to a_2.w with translationY
                // and 300L, the same call shape used by the other popup branches.
                a_2.w(popupLayout, "translationY", new float[]{-popupLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // Same popup opening as case 8 but for the grade-selection screen, and without a call
            // to setState.
            case 9: {
                ChildDiscountSelectGradeFragment childDiscountSelectGradeFragment = (ChildDiscountSelectGradeFragment) owner;
                Intrinsics.checkNotNullParameter(childDiscountSelectGradeFragment, "this$0");
                CommonLayoutBinding commonLayoutBinding = (CommonLayoutBinding) arg;
                Intrinsics.checkNotNullParameter(commonLayoutBinding, "$binding");
                OnBackPressedCallback onBackPressedCallback = childDiscountSelectGradeFragment.backCallback;
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(true);
                ((ConstraintLayout) commonLayoutBinding.popupContainer).setClickable(true);
                ((View) commonLayoutBinding.backgroundDim).setVisibility(0);
                ConstraintLayout popupLayout = (ConstraintLayout) commonLayoutBinding.popupLayout;
                a_2.w(popupLayout, "translationY", new float[]{-popupLayout.getMeasuredHeight()}, 300L);
                return;
            }
            // Clears pushWay on the activity before returning to the main screen, so the value is
            // already reset when navigation starts.
            case 10: {
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                CouponChargeCompleteFragment couponChargeCompleteFragment = (CouponChargeCompleteFragment) owner;
                Intrinsics.checkNotNullParameter(couponChargeCompleteFragment, "this$0");
                mActivity.pushWay = "";
                NavController navController = couponChargeCompleteFragment.navController;
                if (navController != null) {
                    // Navigates by action id with null arguments; an unset navController throws
                    // after pushWay has already been cleared.
                    navController.navigate(R.id.couponChargeCompleteFragmentToNfcMainFragment, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            // Country-list row click, forwarded with the same NO_POSITION and null-listener guards
            // as case 7.
            case 11: {
                CountryViewHolder countryViewHolder = (CountryViewHolder) owner;
                Intrinsics.checkNotNullParameter(countryViewHolder, "this$0");
                if (countryViewHolder.getBindingAdapterPosition() != -1) {
                    OnItemClickListener countryListAdapter$OnItemClickListener = (OnItemClickListener) arg;
                    if (countryListAdapter$OnItemClickListener != null) {
                        Intrinsics.checkNotNull(view);
                        countryListAdapter$OnItemClickListener.onItemClick(view, countryViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Returns the email registration screen to editing: the status icon and action button
            // are hidden, the title and edit icon come back, the input icon is swapped, and the
            // field is enabled again.
            case 12: {
                IntroEMailRegBinding introEMailRegBinding = (IntroEMailRegBinding) owner;
                Intrinsics.checkNotNullParameter(introEMailRegBinding, "$binding");
                IntroEMailRegFragment introEMailRegFragment = (IntroEMailRegFragment) arg;
                Intrinsics.checkNotNullParameter(introEMailRegFragment, "this$0");
                ((ImageView) introEMailRegBinding.statusIcon).setVisibility(View.GONE);
                ((Button) introEMailRegBinding.actionButton).setVisibility(View.GONE);
                introEMailRegBinding.titleText.setText(introEMailRegFragment.getString(R.string.eml_reg_title));
                ((ImageView) introEMailRegBinding.editIcon).setVisibility(View.VISIBLE);
                ((ImageView) introEMailRegBinding.inputIcon).setImageResource(R.drawable.red_x_icon);
                EditText editText = (EditText) introEMailRegBinding.emailEdit;
                editText.setEnabled(true);
                editText.setHintTextColor(Color.parseColor("#c1c1c1"));
                CharSequence text = editText.getText();
                // The cursor is placed after the last character so typing continues the existing
                // address; a null text skips this step.
                if (text != null) {
                    editText.setSelection(text.length());
                }
                // updateUi runs last, after all the view changes above, with false and true as its
                // two flags.
                introEMailRegFragment.updateUi(false, true);
                return;
            }
            // Copies the checked state of the all-agree box to both individual agreement boxes, so
            // after the click all three boxes hold the same value.
            case 13: {
                IntroBinding introBinding = (IntroBinding) owner;
                Intrinsics.checkNotNullParameter(introBinding, "$binding");
                IntroFourTeenChkFragment introFourTeenChkFragment = (IntroFourTeenChkFragment) arg;
                Intrinsics.checkNotNullParameter(introFourTeenChkFragment, "this$0");
                if (((CheckBox) introBinding.allAgreeCheck).isChecked()) {
                    ((CheckBox) introBinding.firstAgreeCheck).setChecked(true);
                    ((CheckBox) introBinding.secondAgreeCheck).setChecked(true);
                } else {
                    ((CheckBox) introBinding.firstAgreeCheck).setChecked(false);
                    ((CheckBox) introBinding.secondAgreeCheck).setChecked(false);
                }
                // Runs after both boxes are updated, so the confirm state is computed from their
                // new values.
                introFourTeenChkFragment.updateConfirmState();
                return;
            }
            // Language-list row click, forwarded with the same guards as case 7.
            case 14: {
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) owner;
                Intrinsics.checkNotNullParameter(languageViewHolder, "this$0");
                if (languageViewHolder.getBindingAdapterPosition() != -1) {
                    LanguageListAdapter.OnItemClickListener languageListAdapter$OnItemClickListener = (LanguageListAdapter.OnItemClickListener) arg;
                    if (languageListAdapter$OnItemClickListener != null) {
                        Intrinsics.checkNotNull(view);
                        languageListAdapter$OnItemClickListener.onItemClick(view, languageViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Opens the next popup only when the entered phone number has 10 or 11 characters; any
            // other length, including an empty field, shows a toast asking the user to enter the
            // phone number correctly, and the panel stays unchanged.
            case 15: {
                LostCardBankInputFragment lostCardBankInputFragment = (LostCardBankInputFragment) owner;
                Intrinsics.checkNotNullParameter(lostCardBankInputFragment, "this$0");
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                int length = lostCardBankInputFragment.phoneNum.length();
                StringBuilder sb = new StringBuilder();
                // The string built here is discarded and changes nothing.
                sb.append("phoneNum.length ").append(length).toString();
                if (lostCardBankInputFragment.phoneNum.length() == 10 || lostCardBankInputFragment.phoneNum.length() == 11) {
                    // panelState becomes 2 before the popup is shown; the binding is fetched
                    // afresh for each step and must be non-null every time, or checkNotNull
                    // throws.
                    lostCardBankInputFragment.panelState = 2;
                    LostCardBankInputBinding binding = lostCardBankInputFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((ConstraintLayout) binding.popupContainer).setClickable(true);
                    LostCardBankInputBinding dimBinding = lostCardBankInputFragment.getBinding();
                    Intrinsics.checkNotNull(dimBinding);
                    ((View) dimBinding.backgroundDim).setVisibility(0);
                    LostCardBankInputBinding popupBinding = lostCardBankInputFragment.getBinding();
                    Intrinsics.checkNotNull(popupBinding);
                    ConstraintLayout popupLayout = (ConstraintLayout) popupBinding.popupLayout;
                    a_2.w(popupLayout, "translationY", new float[]{-popupLayout.getMeasuredHeight()}, 300L);
                    return;
                }
                AmountFormatter.showToast(0, mActivity, "전화번호를 정확히 입력해주세요");
                return;
            }
            // Requests the balance for the BL request flow; pendingText is set to "bl_request"
            // before the request, so it is already in place whatever the request triggers.
            case 16: {
                LostCardBlRequestFragment lostCardBlRequestFragment = (LostCardBlRequestFragment) owner;
                Intrinsics.checkNotNullParameter(lostCardBlRequestFragment, "this$0");
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                lostCardBlRequestFragment.pendingText = "bl_request";
                String cshbCrdno = lostCardBlRequestFragment.cshbCrdno;
                if (cshbCrdno != null) {
                    mActivity.requestBalance(cshbCrdno, "1");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cshbCrdno");
                    throw null;
                }
            }
            // Bank-list row click, forwarded with the same guards as case 7.
            case 17: {
                BankListViewHolder bankListViewHolder = (BankListViewHolder) owner;
                Intrinsics.checkNotNullParameter(bankListViewHolder, "this$0");
                if (bankListViewHolder.getBindingAdapterPosition() != -1) {
                    BankListAdapter$OnItemClickListener bankListAdapter$OnItemClickListener = (BankListAdapter$OnItemClickListener) arg;
                    if (bankListAdapter$OnItemClickListener != null) {
                        Intrinsics.checkNotNull(view);
                        bankListAdapter$OnItemClickListener.onItemClick(view, bankListViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Lost-card row click, forwarded when the holder has a position and a listener is
            // present.
            case 18: {
                LostCardViewHolder lostCardViewHolder = (LostCardViewHolder) owner;
                Intrinsics.checkNotNullParameter(lostCardViewHolder, "this$0");
                if (lostCardViewHolder.getBindingAdapterPosition() != -1) {
                    LostCardListAdapter$OnItemClickListener lostCardListAdapter$OnItemClickListener = (LostCardListAdapter$OnItemClickListener) arg;
                    if (lostCardListAdapter$OnItemClickListener != null) {
                        lostCardListAdapter$OnItemClickListener.onItemClick(view, lostCardViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Opens the main menu panel: panelState is set to 2, the separator is shown, and both
            // the panel and overlay become clickable before the menu layout is handed to a_2.w.
            case 19: {
                NfcMainFragment nfcMainFragment = (NfcMainFragment) owner;
                Intrinsics.checkNotNullParameter(nfcMainFragment, "this$0");
                MainScreenBinding mainScreenBinding = (MainScreenBinding) arg;
                Intrinsics.checkNotNullParameter(mainScreenBinding, "$binding");
                nfcMainFragment.panelState = 2;
                mainScreenBinding.separator.setVisibility(0);
                mainScreenBinding.panelLayout.setClickable(true);
                mainScreenBinding.overlayLayout.setClickable(true);
                ConstraintLayout menuLayout = mainScreenBinding.menuLayout;
                // The target is the negative of the menu's measured height as a float.
                a_2.w(menuLayout, "translationY", new float[]{-Float.valueOf(menuLayout.getMeasuredHeight()).floatValue()}, 300L);
                return;
            }
            // Leaves the email settings screen. The soft keyboard is hidden only when the host
            // activity exists and has a focused view, and the email field loses focus before a
            // back press is dispatched through the activity's dispatcher.
            case 20: {
                EmlSetFragment emlSetFragment = (EmlSetFragment) owner;
                Intrinsics.checkNotNullParameter(emlSetFragment, "this$0");
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                Activity hostActivity = emlSetFragment.getActivity();
                View currentFocus = hostActivity != null ? hostActivity.getCurrentFocus() : null;
                if (currentFocus != null) {
                    ((InputMethodManager) emlSetFragment.inputMethodManager.getValue())
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                CommonLayoutBinding commonLayoutBinding = emlSetFragment.binding;
                // A null binding throws here, after the keyboard step but before any back
                // navigation.
                Intrinsics.checkNotNull(commonLayoutBinding);
                ((EditText) commonLayoutBinding.editText).clearFocus();
                mActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Event-banner click, forwarded with the same guards as case 7.
            case 21: {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) owner;
                Intrinsics.checkNotNullParameter(bannerViewHolder, "this$0");
                if (bannerViewHolder.getBindingAdapterPosition() != -1) {
                    EventPageAdapter.OnItemClickListener eventPageAdapter$OnItemClickListener = (EventPageAdapter.OnItemClickListener) arg;
                    if (eventPageAdapter$OnItemClickListener != null) {
                        Intrinsics.checkNotNull(view);
                        eventPageAdapter$OnItemClickListener.onItemClick(view, bannerViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            case 22: {
                CommonLayoutBinding commonLayoutBinding = (CommonLayoutBinding) owner;
                Intrinsics.checkNotNullParameter(commonLayoutBinding, "$incBinding");
                SettingFragment settingFragment = (SettingFragment) arg;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so
                // the next click makes the section VISIBLE.
                ConstraintLayout expandLayout = (ConstraintLayout) commonLayoutBinding.emailAlimtalkLayout;
                // Each click flips the expanded section. `isMarketingChannelVisible` is kept equal to whether it is
                // visible: true when shown, false when hidden.
                if (expandLayout.getVisibility() == View.VISIBLE) {
                    settingFragment.isMarketingChannelVisible = false;
                    expandLayout.setVisibility(View.GONE);
                    return;
                }
                settingFragment.isMarketingChannelVisible = true;
                expandLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Asks for confirmation before a refund request. The dialog warns that the request
            // cannot be cancelled once submitted and offers cancel and apply buttons; the listener
            // receives the activity and the fragment to act on the choice.
            case 23: {
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                NfcRefundReasonFragment nfcRefundReasonFragment = (NfcRefundReasonFragment) owner;
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                CommonDialog commonDialog = new CommonDialog(mActivity.getContext(), null, "신청 후 취소가 불가합니다. 정말로 신청하시겠습니까?", "취소", "신청하기", new NfcRefundReasonDialogListener(mActivity, nfcRefundReasonFragment));
                // Marked non-cancelable before it is shown.
                commonDialog.setCancelable(false);
                commonDialog.show();
                return;
            }
            // Refund-list row click, forwarded when the holder has a position and a listener is
            // present.
            case 24: {
                RefundListViewHolder refundListViewHolder = (RefundListViewHolder) owner;
                Intrinsics.checkNotNullParameter(refundListViewHolder, "this$0");
                if (refundListViewHolder.getBindingAdapterPosition() != -1) {
                    NfcRefundAdapter.OnItemClickListener nfcRefundAdapter$OnItemClickListener = (NfcRefundAdapter.OnItemClickListener) arg;
                    if (nfcRefundAdapter$OnItemClickListener != null) {
                        nfcRefundAdapter$OnItemClickListener.onItemClick(view, refundListViewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            }
            // Returns from the refund-failure screen to the main screen and then registers the
            // activity as the listener on its zalbenixManager; the listener is set only if
            // navigation did not throw.
            case 25: {
                NfcRequestRefundFailFragment nfcRequestRefundFailFragment = (NfcRequestRefundFailFragment) owner;
                Intrinsics.checkNotNullParameter(nfcRequestRefundFailFragment, "this$0");
                NfcMainActivity nfcMainActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                NavController navController = nfcRequestRefundFailFragment.navController;
                if (navController != null) {
                    navController.navigate(R.id.action_nfcRequestRefundFailFragment_to_nfcMainFragment, null);
                    nfcMainActivity.zalbenixManager.setOnZalbeNixListener(nfcMainActivity);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            // Handles every action code outside 0 to 25, so any such code must come with a
            // tax-apply fragment as owner and NfcMainActivity as arg.
            default: {
                TaxApplyInputCompleteFragment taxApplyInputCompleteFragment = (TaxApplyInputCompleteFragment) owner;
                Intrinsics.checkNotNullParameter(taxApplyInputCompleteFragment, "this$0");
                NfcMainActivity mActivity = (NfcMainActivity) arg;
                Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
                String cardNo = (String) taxApplyInputCompleteFragment.getCardViewModel().cardNumber.getValue();
                // With no card number in the view model, the click does nothing at all.
                if (cardNo != null) {
                    // The back press is dispatched before the five fields are checked, so an unset
                    // field throws after the screen has already been asked to go back.
                    mActivity.getOnBackPressedDispatcher().onBackPressed();
                    String passName = taxApplyInputCompleteFragment.passName;
                    if (passName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("passName");
                        throw null;
                    }
                    String ciNo = taxApplyInputCompleteFragment.ciNo;
                    if (ciNo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ciNo");
                        throw null;
                    }
                    String mBirth = taxApplyInputCompleteFragment.mBirth;
                    if (mBirth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBirth");
                        throw null;
                    }
                    String regOrDel = taxApplyInputCompleteFragment.regOrDel;
                    if (regOrDel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("regOrDel");
                        throw null;
                    }
                    String wayFrom = taxApplyInputCompleteFragment.wayFrom;
                    if (wayFrom != null) {
                        // The fourth argument is the constant "1"; the card number comes from the
                        // view model and the other five values come from the fragment.
                        mActivity.requestRegister(passName, ciNo, mBirth, "1", cardNo, regOrDel, wayFrom);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                        throw null;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
