/*
 * Handles taps on the card-info screen, with one listener instance per button and the integer
 * action code choosing what a tap does. Most codes log an analytics event, then navigate through
 * the fragment's navController. For those events, the event name also goes into a bundle under the
 * key CardInfoFragment. Other codes show dialogs, change the card's use state, or ask the activity
 * to request card data. Decisions read live values from the card view model (useYn, cardNumber,
 * statusCode, cardType) and lists held on the activity. While those values are still null, taps on
 * the affected buttons return without doing anything.
 */
package app.cardinfo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;

import app.dialog.CommonDialog;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CardInfoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 9 each have a dedicated branch, and any other
     * value runs the default branch, which requests card data.
     */
    public final int action;
    public final NfcMainActivity activity;
    public final CardInfoFragment fragment;

    /**
     * This constructor and the one at the end of the class take the same three values in opposite
     * order and set the same fields. The argument order only decides which overload Java picks;
     * behavior is identical.
     */
    public CardInfoClickListener(NfcMainActivity nfcMainActivity, CardInfoFragment cardInfoFragment, int i) {
        this.action = i;
        this.activity = nfcMainActivity;
        this.fragment = cardInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.action;
        NfcMainActivity nfcMainActivity = this.activity;
        CardInfoFragment cardInfoFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                // A null useYn or cardNumber makes the tap a silent no-op: no dialog is shown and
                // no panel changes.
                String str = (String) cardInfoFragment.getCardViewModel().useYn.getValue();
                if (str != null) {
                    String str2 = (String) cardInfoFragment.getCardViewModel().cardNumber.getValue();
                    if (str2 != null) {
                        // "N".hashCode() is 78, so the hash test only pre-filters and equals
                        // decides. A card marked "N" gets a confirmation dialog first, and any
                        // other state goes straight to hidePanel, which opens the card list.
                        if (str.hashCode() == 78 && str.equals("N")) {
                            // The dialog's title, message and button texts come from string
                            // resources. The activity, the card number, the value 7 and false are
                            // handed to the callback object built here.
                            CommonDialog commonDialog = new CommonDialog(nfcMainActivity.getContext(), null, cardInfoFragment.getString(2132017285), cardInfoFragment.getString(2132017342), cardInfoFragment.getString(2132017286), new com.google.firebase.iid.j_2(nfcMainActivity, 7, str2, false));
                            // Cancelable is switched off before show is called.
                            commonDialog.setCancelable(false);
                            commonDialog.show();
                            return;
                        }
                        cardInfoFragment.hidePanel();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                String string;
                // areEqual is null-safe, so a null simState takes the else branch. When simState
                // is "Y", the name comes from a_2.i, given the prefix, the application locales as
                // language tags, and a closing parenthesis.
                if (Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                    String languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
                    Intrinsics.checkNotNullExpressionValue(languageTags, "toLanguageTags(...)");
                    string = androidx.privacysandbox.ads.adservices.java.internal.a_2.i("사용내역(", languageTags, ")");
                } else {
                    string = "사용내역";
                }
                // The bundle is filled after the name is chosen, so the bundle value and the event
                // name always carry the same text.
                Bundle bundle = new Bundle();
                bundle.putString("CardInfoFragment", string);
                // initAnalytics is called before every read of the static
                // PlateApplication.firebaseAnalytics field in this class. Keep that order when
                // adding new events.
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent(string, bundle);
                NavController navController = cardInfoFragment.navController;
                if (navController != null) {
                    navController.navigate(R.id.action_home_cardinfo_to_home_cardhistory, null);
                    return;
                } else {
                    // An unset navController throws UninitializedPropertyAccessException here
                    // instead of ignoring the tap. Every navigating branch in this class handles
                    // it the same way.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                // needsRefresh blocks repeated taps. It is cleared only once all four view-model
                // values are non-null, so a tap with missing data leaves the toggle available.
                if (cardInfoFragment.needsRefresh) {
                    String str3 = (String) cardInfoFragment.getCardViewModel().useYn.getValue();
                    if (str3 != null) {
                        String str4 = (String) cardInfoFragment.getCardViewModel().cardNumber.getValue();
                        if (str4 != null) {
                            String str5 = (String) cardInfoFragment.getCardViewModel().statusCode.getValue();
                            if (str5 != null) {
                                String str6 = (String) cardInfoFragment.getCardViewModel().cardType.getValue();
                                if (str6 != null) {
                                    cardInfoFragment.needsRefresh = false;
                                    // 78 and 89 are the hash codes of "N" and "Y". An "N" card
                                    // requests use "Y" directly with no dialog. Any other value
                                    // returns with needsRefresh already cleared.
                                    int hashCode = str3.hashCode();
                                    if (hashCode != 78) {
                                        if (hashCode == 89 && str3.equals("Y")) {
                                            // The checks run in this order: statusCode "1" comes
                                            // first, then a non-empty pendingInfo, then cardType
                                            // "01". Each of these shows a confirm dialog with the
                                            // card number, two resource texts and a target use
                                            // value: "N" for the first two and "Y" for the third.
                                            // Example: useYn "Y", statusCode "2", empty
                                            // pendingInfo and cardType "03" fall through to
                                            // requestUseChange(card, "N") with no dialog.
                                            if (Intrinsics.areEqual(str5, "1")) {
                                                String string2 = cardInfoFragment.getString(2132017279);
                                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                String string3 = cardInfoFragment.getString(2132017280);
                                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                                cardInfoFragment.showConfirmDialog(str4, string2, "N", string3);
                                                return;
                                            } else if (nfcMainActivity.pendingInfo.length() > 0) {
                                                String string4 = cardInfoFragment.getString(2132017281);
                                                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                                String string5 = cardInfoFragment.getString(2132017282);
                                                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                                                cardInfoFragment.showConfirmDialog(str4, string4, "N", string5);
                                                return;
                                            } else if (str6.hashCode() == 1537 && str6.equals("01")) {
                                                String string6 = cardInfoFragment.getString(2132017283);
                                                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                                                String string7 = cardInfoFragment.getString(2132017284);
                                                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                                                cardInfoFragment.showConfirmDialog(str4, string6, "Y", string7);
                                                return;
                                            } else {
                                                nfcMainActivity.requestUseChange(str4, "N");
                                                return;
                                            }
                                        }
                                        return;
                                    } else if (str3.equals("N")) {
                                        nfcMainActivity.requestUseChange(str4, "Y");
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                // Cases 3 to 6 share one pattern. Each logs a fixed event name, then calls a_2.B
                // with the key wayFrom, the value cardInfo, the controller and a destination id.
                // Cases 5 and 6 log the same event name but pass different destination ids, so the
                // analytics cannot tell them apart.
                Bundle bundle2 = new Bundle();
                bundle2.putString("CardInfoFragment", "소득공제신청");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("소득공제신청", bundle2);
                NavController navController2 = cardInfoFragment.navController;
                if (navController2 != null) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.B("wayFrom", "cardInfo", navController2, R.id.action_home_cardinfo_to_home_income_ded);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 4:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                Bundle bundle3 = new Bundle();
                bundle3.putString("CardInfoFragment", "소득공제취소");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("소득공제취소", bundle3);
                NavController navController3 = cardInfoFragment.navController;
                if (navController3 != null) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.B("wayFrom", "cardInfo", navController3, R.id.action_home_cardinfo_to_home_income_ded_can);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 5:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                Bundle bundle4 = new Bundle();
                bundle4.putString("CardInfoFragment", "권종변경");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("권종변경", bundle4);
                NavController navController4 = cardInfoFragment.navController;
                if (navController4 != null) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.B("wayFrom", "cardInfo", navController4, R.id.action_home_cardinfo_to_home_card_select);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 6:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                Bundle bundle5 = new Bundle();
                bundle5.putString("CardInfoFragment", "권종변경");
                nfcMainActivity.initAnalytics();
                PlateApplication.firebaseAnalytics.logEvent("권종변경", bundle5);
                NavController navController5 = cardInfoFragment.navController;
                if (navController5 != null) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.B("wayFrom", "cardInfo", navController5, R.id.action_home_cardinfo_to_home_card_change);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 7:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                // An empty cardList shows an alert built from a string resource. It neither logs
                // nor navigates; the event is logged only on the path that navigates.
                if (nfcMainActivity.cardList.size() > 0) {
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("CardInfoFragment", "신용체크카드충전");
                    nfcMainActivity.initAnalytics();
                    PlateApplication.firebaseAnalytics.logEvent("신용체크카드충전", bundle6);
                    NavController navController6 = cardInfoFragment.navController;
                    if (navController6 != null) {
                        navController6.navigate(R.id.action_home_cardinfo_to_credit_charge_home, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                } else {
                    nfcMainActivity.showAlertDialogPopup(cardInfoFragment.getString(2132017288));
                    return;
                }
            case 8:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                ArrayList arrayList = nfcMainActivity.taxList;
                // Only the first element of taxList is used as the fee info, paired with the mode
                // "mobile". checkNotNullParameter throws if that element is null.
                if (arrayList.size() > 0) {
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("CardInfoFragment", "휴대폰충전");
                    nfcMainActivity.initAnalytics();
                    PlateApplication.firebaseAnalytics.logEvent("휴대폰충전", bundle7);
                    MchtFeeInfListModel mchtFeeInfListModel = (MchtFeeInfListModel) arrayList.get(0);
                    Intrinsics.checkNotNullParameter(mchtFeeInfListModel, "feeInfo");
                    // The directions object is built from the mode string and the fee info and
                    // passed to navigate, rather than a destination id as in the other branches.
                    CalroNexInputCashNumDirections chargeDirections = new CalroNexInputCashNumDirections("mobile", mchtFeeInfListModel);
                    NavController navController7 = cardInfoFragment.navController;
                    if (navController7 != null) {
                        navController7.navigate(chargeDirections);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                } else {
                    nfcMainActivity.showAlertDialogPopup(cardInfoFragment.getString(2132017288));
                    return;
                }
            case 9:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                ArrayList arrayList2 = nfcMainActivity.childList;
                // Sources are tried in order: childList when cardType is "01", then transList when
                // cardType is "03", then couponList for any card type. Each takes element 0 and
                // uses the mode "bank". Example: cardType "03" with an empty transList but a
                // non-empty couponList navigates with the first coupon entry. If all three fail,
                // the same alert as in cases 7 and 8 is shown.
                if (arrayList2.size() > 0 && Intrinsics.areEqual(cardInfoFragment.getCardViewModel().cardType.getValue(), "01")) {
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("CardInfoFragment", "계좌이체충전");
                    nfcMainActivity.initAnalytics();
                    PlateApplication.firebaseAnalytics.logEvent("계좌이체충전", bundle8);
                    MchtFeeInfListModel mchtFeeInfListModel2 = (MchtFeeInfListModel) arrayList2.get(0);
                    Intrinsics.checkNotNullParameter(mchtFeeInfListModel2, "feeInfo");
                    CalroNexInputCashNumDirections chargeDirections2 = new CalroNexInputCashNumDirections("bank", mchtFeeInfListModel2);
                    NavController navController8 = cardInfoFragment.navController;
                    if (navController8 != null) {
                        navController8.navigate(chargeDirections2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                } else {
                    ArrayList arrayList3 = nfcMainActivity.transList;
                    // areEqual is false when cardType is null, so a missing card type skips both
                    // typed lists and only couponList can apply.
                    if (arrayList3.size() > 0 && Intrinsics.areEqual(cardInfoFragment.getCardViewModel().cardType.getValue(), "03")) {
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("CardInfoFragment", "계좌이체충전");
                        nfcMainActivity.initAnalytics();
                        PlateApplication.firebaseAnalytics.logEvent("계좌이체충전", bundle9);
                        MchtFeeInfListModel mchtFeeInfListModel3 = (MchtFeeInfListModel) arrayList3.get(0);
                        Intrinsics.checkNotNullParameter(mchtFeeInfListModel3, "feeInfo");
                        CalroNexInputCashNumDirections chargeDirections3 = new CalroNexInputCashNumDirections("bank", mchtFeeInfListModel3);
                        NavController navController9 = cardInfoFragment.navController;
                        if (navController9 != null) {
                            navController9.navigate(chargeDirections3);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    } else {
                        ArrayList arrayList4 = nfcMainActivity.couponList;
                        if (arrayList4.size() > 0) {
                            Bundle bundle10 = new Bundle();
                            bundle10.putString("CardInfoFragment", "계좌이체충전");
                            nfcMainActivity.initAnalytics();
                            PlateApplication.firebaseAnalytics.logEvent("계좌이체충전", bundle10);
                            MchtFeeInfListModel mchtFeeInfListModel4 = (MchtFeeInfListModel) arrayList4.get(0);
                            Intrinsics.checkNotNullParameter(mchtFeeInfListModel4, "feeInfo");
                            CalroNexInputCashNumDirections chargeDirections4 = new CalroNexInputCashNumDirections("bank", mchtFeeInfListModel4);
                            NavController navController10 = cardInfoFragment.navController;
                            if (navController10 != null) {
                                navController10.navigate(chargeDirections4);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                        } else {
                            nfcMainActivity.showAlertDialogPopup(cardInfoFragment.getString(2132017288));
                            return;
                        }
                    }
                }
            // Covers any action outside 0 to 9. The progress bar and requestPending are set only
            // after a non-null card number is read. If the card number is null, nothing is shown
            // or sent.
            default:
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                Intrinsics.checkNotNullParameter(cardInfoFragment, "this$0");
                String str7 = (String) cardInfoFragment.getCardViewModel().cardNumber.getValue();
                if (str7 != null) {
                    nfcMainActivity.showProgressBar();
                    // The progress bar and requestPending are set before requestMyCard is called,
                    // so both are already in place while that request runs.
                    nfcMainActivity.requestPending = true;
                    nfcMainActivity.requestMyCard(str7, "B", "11", "");
                    return;
                }
                return;
        }
    }

    public CardInfoClickListener(CardInfoFragment cardInfoFragment, NfcMainActivity nfcMainActivity, int i) {
        this.action = i;
        this.fragment = cardInfoFragment;
        this.activity = nfcMainActivity;
    }
}
