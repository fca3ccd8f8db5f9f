/*
 * Shared View.OnClickListener whose constructor int selects one of thirty behaviors in onClick,
 * with the stored target cast to the type that case needs; a mismatched pair fails with
 * ClassCastException on click. Most cases null-check the target, then go back through the
 * activity, navigate with the target's NavController, flip an expandable section open or shut, or
 * reconfigure a date picker. Branches that read a property which is still null throw
 * UninitializedPropertyAccessException naming it.
 */
package app.browser;

import static app.reflect.ReflectionSupport.*;
import app.binding.CommonLayoutBinding;
import app.binding.MainScreenBinding;
import bindings.LostCardApplyBinding;
import bindings.LostCardListBinding;
import app.binding.ProfileScreenBinding;
import app.binding.ShapeAppearanceBinding;
import app.binding.TabPagerBinding;
import app.binding.WebViewBinding;
import app.zalbenix.config.Utility;
import app.lostcard.ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.applovin.impl.sdk.callbacks.A_2;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.CheckableImageButton;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.ActivityIntroView;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexCashConfirm;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexComplete;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexFeeInfo;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputNumFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial;
import com.torbelio.cashbeecharge.fragment.coupon.CouponChargeCompleteFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnSelFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroPermissionFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlCompleteFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardApplyFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardlist.LostCardListFragment;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and chosen per use site; it decides both the branch in onClick and the
     * type that target must have.
     */
    public final int type;
    public final Object target;

    /**
     * Arguments come target first, then type, the reverse of the field order.
     */
    public ViewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Holds the next input mode for case 7 only. It stays 1 unless the current mode is 1.
        int otherMode = 1;
        Object obj = this.target;
        switch (this.type) {
            // Calls the DeviceAuthDialog's onCancel through the invoke helper; nothing is returned
            // to the caller.
            case 0:
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) obj;
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                invoke(deviceAuthDialog, "onCancel");
                return;
            // Cases 1, 11, 13 and 19 go back through the OnBackPressedDispatcher, so any enabled
            // callback registered there runs before the default handling. requireActivity throws
            // IllegalStateException if the fragment is not attached.
            case 1:
                CardUseRecentFragment cardUseRecentFragment = (CardUseRecentFragment) obj;
                Intrinsics.checkNotNullParameter(cardUseRecentFragment, "this$0");
                cardUseRecentFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            // Cases 2 to 5 forward the target and the clicked view unchanged, without the null
            // check the other cases make.
            case 2:
                com.applovin.impl.a.a.a_2.b((com.applovin.impl.a.a.a_2) obj, it);
                return;
            case 3:
                com.applovin.impl.a.a.b.a.c_2.a((com.applovin.impl.a.a.b.a.c_2) obj, it);
                return;
            case 4:
                MaxNativeAdView.b((MaxNativeAd) obj, it);
                return;
            // Passes the button and the clicked view to the method of that name on
            // FacebookButtonBase, with FacebookButtonBase.class as the receiver.
            case 5:
                invoke(FacebookButtonBase.class, "setupOnClickListener$lambda-0", (FacebookButtonBase) obj, it);
                return;
            case 6:
                // Dialog.cancel also notifies any OnCancelListener set on the dialog, unlike a
                // plain dismiss.
                WebDialog facebookDialog = (WebDialog) obj;
                Intrinsics.checkNotNullParameter(facebookDialog, "this$0");
                facebookDialog.cancel();
                return;
            case 7:
                // Confirm is enabled only when the current selector reports a complete selection,
                // and the header toggle flips its checked state before the mode changes.
                MaterialDatePicker datePicker = (MaterialDatePicker) obj;
                ((Button) field(datePicker, "confirmButton")).setEnabled(((DateSelector) invoke(datePicker, "getDateSelector")).isSelectionComplete());
                ((CheckableImageButton) field(datePicker, "headerToggleButton")).toggle();
                // Flips the mode so 1 becomes 0, while 0 or any other value becomes 1. Unboxing
                // throws NullPointerException if the field holds null.
                if ((Integer) field(datePicker, "inputMode") == 1) {
                    otherMode = 0;
                }
                setField(datePicker, "inputMode", otherMode);
                // Both calls come after the new mode is stored, so they see the flipped value
                // rather than the old one.
                invoke(datePicker, "updateToggleContentDescription", field(datePicker, "headerToggleButton"));
                invoke(datePicker, "startPickerFragment");
                return;
            case 8:
                ProfileScreenBinding binding = (ProfileScreenBinding) obj;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                View view = binding.dividerView;
                // Acts only while the divider is GONE (8). It becomes VISIBLE (0), the row takes
                // clicks, and a_2.w gets translationY at minus the header's measured height with
                // 300L; for example, a 120 px header gives -120f. Once the divider is visible,
                // later clicks do nothing.
                if (view.getVisibility() == 8) {
                    binding.rowLayout.setClickable(true);
                    view.setVisibility(0);
                    ConstraintLayout constraintLayout = binding.headerLayout;
                    a_2.w(constraintLayout, "translationY", new float[]{-(float) constraintLayout.getMeasuredHeight()}, 300L);
                    return;
                }
                return;
            case 9:
                // Clears the field by setting an empty string; the cast requires focusView to be a
                // BackPressEditText.
                MainScreenBinding binding2 = (MainScreenBinding) obj;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                ((BackPressEditText) binding2.focusView).setText("");
                return;
            case 10:
                // Delegates entirely to the fragment's showPanel.
                MainCardUseRecentFragment mainCardUseRecentFragment = (MainCardUseRecentFragment) obj;
                Intrinsics.checkNotNullParameter(mainCardUseRecentFragment, "this$0");
                mainCardUseRecentFragment.showPanel();
                return;
            case 11:
                CommonWebviewFragment commonWebviewFragment = (CommonWebviewFragment) obj;
                Intrinsics.checkNotNullParameter(commonWebviewFragment, "this$0");
                commonWebviewFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 12:
                CalroNexCashConfirm calroNexCashConfirm = (CalroNexCashConfirm) obj;
                Intrinsics.checkNotNullParameter(calroNexCashConfirm, "this$0");
                NavController navController = calroNexCashConfirm.getNavController();
                // Navigation needs a set controller. a_2.B receives the key agreeType with value
                // settle, the controller and the fee-info action id.
                if (navController != null) {
                    a_2.B("agreeType", "settle", navController, R.id.action_calroNexCashConfirm_to_calroNexFeeInfo);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    // This line is never reached because the call above always throws; it tells
                    // the compiler the branch ends here.
                    throw null;
                }
            case 13:
                CalroNexComplete calroNexComplete = (CalroNexComplete) obj;
                Intrinsics.checkNotNullParameter(calroNexComplete, "this$0");
                calroNexComplete.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 14:
                CalroNexFeeInfo calroNexFeeInfo = (CalroNexFeeInfo) obj;
                Intrinsics.checkNotNullParameter(calroNexFeeInfo, "this$0");
                // Unlike cases 1, 11, 13 and 19, this calls the activity's onBackPressed directly
                // instead of going through its dispatcher.
                calroNexFeeInfo.requireActivity().onBackPressed();
                return;
            case 15:
                WebViewBinding binding3 = (WebViewBinding) obj;
                Intrinsics.checkNotNullParameter(binding3, "$binding");
                View constraintLayout2 = binding3.contentLayout;
                int visibility = constraintLayout2.getVisibility();
                ImageView imageView = binding3.iconImage;
                // Works as a toggle: a GONE section opens and its icon becomes 2131231191. Any
                // other visibility, VISIBLE or INVISIBLE, hides the section and sets 2131231190.
                // Cases 16, 17, 26 and 28 repeat this with other bindings.
                if (visibility == 8) {
                    constraintLayout2.setVisibility(0);
                    imageView.setImageResource(2131231191);
                    return;
                }
                constraintLayout2.setVisibility(8);
                imageView.setImageResource(2131231190);
                return;
            case 16:
                // Same toggle, but the binding's fields are cast here to ConstraintLayout and
                // ImageView. A field holding another view type fails at click.
                ShapeAppearanceBinding binding4 = (ShapeAppearanceBinding) obj;
                Intrinsics.checkNotNullParameter(binding4, "$binding");
                ConstraintLayout constraintLayout3 = (ConstraintLayout) binding4.bottomLeftCorner;
                int visibility2 = constraintLayout3.getVisibility();
                ImageView imageView2 = (ImageView) binding4.bottomEdge;
                if (visibility2 == 8) {
                    constraintLayout3.setVisibility(0);
                    imageView2.setImageResource(2131231191);
                    return;
                }
                constraintLayout3.setVisibility(8);
                imageView2.setImageResource(2131231190);
                return;
            case 17:
                TabPagerBinding binding5 = (TabPagerBinding) obj;
                Intrinsics.checkNotNullParameter(binding5, "$binding");
                View constraintLayout4 = binding5.contentLayout;
                int visibility3 = constraintLayout4.getVisibility();
                // Here the icon that flips is the binding's appLogo rather than a dedicated arrow
                // view.
                ImageView imageView3 = binding5.appLogo;
                if (visibility3 == 8) {
                    constraintLayout4.setVisibility(0);
                    imageView3.setImageResource(2131231191);
                    return;
                }
                constraintLayout4.setVisibility(8);
                imageView3.setImageResource(2131231190);
                return;
            case 18:
                ChildDiscountInputCompleteFragment childDiscountInputCompleteFragment = (ChildDiscountInputCompleteFragment) obj;
                Intrinsics.checkNotNullParameter(childDiscountInputCompleteFragment, "this$0");
                NavController navController2 = childDiscountInputCompleteFragment.getNavController();
                // Same pattern as case 12, but it sends agreeType with value child and the
                // coupon-charge-enter action id.
                if (navController2 != null) {
                    a_2.B("agreeType", "child", navController2, R.id.action_childDiscountInputCompleteFragment_to_couponChargeEnter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 19:
                ChildDiscountInputNumFragment childDiscountInputNumFragment = (ChildDiscountInputNumFragment) obj;
                Intrinsics.checkNotNullParameter(childDiscountInputNumFragment, "this$0");
                childDiscountInputNumFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 20:
                ChildDiscountSpecial childDiscountSpecial = (ChildDiscountSpecial) obj;
                Intrinsics.checkNotNullParameter(childDiscountSpecial, "this$0");
                childDiscountSpecial.showPanel();
                return;
            case 21:
                CouponChargeCompleteFragment couponChargeCompleteFragment = (CouponChargeCompleteFragment) obj;
                Intrinsics.checkNotNullParameter(couponChargeCompleteFragment, "this$0");
                NavController navController3 = couponChargeCompleteFragment.navController;
                // Navigates to a global action with a null arguments bundle, so the destination
                // gets no extras from this click.
                if (navController3 != null) {
                    navController3.navigate(R.id.action_global_cardOrderHome, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 22:
                IntroEMailRegFragment introEMailRegFragment = (IntroEMailRegFragment) obj;
                Intrinsics.checkNotNullParameter(introEMailRegFragment, "this$0");
                // Steps run in order: the keyboard is hidden and passEmail is stored as the string
                // true, then the FrameLayout from the intro activity's binding is set to GONE (8)
                // before the FCM token fetch starts.
                introEMailRegFragment.hideKeyboard();
                Utility.savePreference(introEMailRegFragment.activity, "passEmail", "true");
                ActivityIntro activityIntro = introEMailRegFragment.activity;
                Intrinsics.checkNotNull(activityIntro);
                ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                activityIntro.fetchFcmToken();
                return;
            case 23:
                IntroForeighnSelFragment introForeighnSelFragment = (IntroForeighnSelFragment) obj;
                Intrinsics.checkNotNullParameter(introForeighnSelFragment, "this$0");
                // The same string is used as the analytics event name and as the value under key
                // ActivityIntro. Logging happens before the backCallback check, so the event is
                // recorded even if that check throws.
                Bundle bundle = new Bundle();
                bundle.putString("ActivityIntro", "외국인선택");
                PlateApplication.firebaseAnalytics.logEvent("외국인선택", bundle);
                OnBackPressedCallback onBackPressedCallback = introForeighnSelFragment.backCallback;
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(true);
                // The binding is re-read and checked with checkNotNull for each use. It must stay
                // non-null through this branch, or the first failing check throws.
                CommonLayoutBinding commonLayoutBinding = introForeighnSelFragment.binding;
                Intrinsics.checkNotNull(commonLayoutBinding);
                ((View) commonLayoutBinding.overlay).setVisibility(0);
                CommonLayoutBinding commonLayoutBinding2 = introForeighnSelFragment.binding;
                Intrinsics.checkNotNull(commonLayoutBinding2);
                ((ConstraintLayout) commonLayoutBinding2.firstLayout).setClickable(true);
                CommonLayoutBinding commonLayoutBinding3 = introForeighnSelFragment.binding;
                Intrinsics.checkNotNull(commonLayoutBinding3);
                ((ConstraintLayout) commonLayoutBinding3.secondLayout).setClickable(true);
                CommonLayoutBinding commonLayoutBinding4 = introForeighnSelFragment.binding;
                Intrinsics.checkNotNull(commonLayoutBinding4);
                CommonLayoutBinding commonLayoutBinding5 = introForeighnSelFragment.binding;
                Intrinsics.checkNotNull(commonLayoutBinding5);
                // a_2.w gets the second layout, translationY and minus that same layout's measured
                // height, with 300L; an unmeasured layout gives -0f.
                a_2.w((ConstraintLayout) commonLayoutBinding4.secondLayout, "translationY", new float[]{-(float) ((ConstraintLayout) commonLayoutBinding5.secondLayout).getMeasuredHeight()}, 300L);
                OnBackPressedCallback onBackPressedCallback2 = introForeighnSelFragment.backCallback;
                if (onBackPressedCallback2 != null) {
                    onBackPressedCallback2.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
            case 24:
                IntroPermissionFragment introPermissionFragment = (IntroPermissionFragment) obj;
                Intrinsics.checkNotNullParameter(introPermissionFragment, "this$0");
                Intent intent = new Intent(introPermissionFragment.getActivity(), ActivityIntroView.class);
                // areEqual is null-safe, so a null or any value other than Y takes the else
                // branch. The two directUrl values differ only in the etrChnlMchtNo parameter.
                if (Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                    intent.putExtra("directUrl", "0001/0/01/1/1/2/1/initialCustcntrUsGudBasCusVer3.do?pdpmDvCd=1&srchPdpmDvCd=1&etrChnlMchtNo=1022471071&cshbDvMobCd=00&cshbDvMobCd=03&usStplDvMobCd=02&usStplVerVl=2");
                } else {
                    intent.putExtra("directUrl", "0001/0/01/1/1/2/1/initialCustcntrUsGudBasCusVer3.do?pdpmDvCd=1&srchPdpmDvCd=1&etrChnlMchtNo=1000103935&cshbDvMobCd=00&cshbDvMobCd=03&usStplDvMobCd=02&usStplVerVl=2");
                }
                // isChecked is false on both paths, and the intent targets ActivityIntroView
                // through the fragment's current activity.
                intent.putExtra("isChecked", false);
                introPermissionFragment.startActivity(intent);
                return;
            case 25:
                LostCardBlCompleteFragment lostCardBlCompleteFragment = (LostCardBlCompleteFragment) obj;
                Intrinsics.checkNotNullParameter(lostCardBlCompleteFragment, "this$0");
                // All six card values must be set. The first null one throws with the message
                // given in its branch, and nothing navigates.
                String str = lostCardBlCompleteFragment.cshbCrdno;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cshbCrdno");
                    throw null;
                }
                String str2 = lostCardBlCompleteFragment.cardNo;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crdGdsTypNm");
                    throw null;
                }
                String str3 = lostCardBlCompleteFragment.cardHolderName;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("robLsYn");
                    throw null;
                }
                String str4 = lostCardBlCompleteFragment.cardType;
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rpmStsCd");
                    throw null;
                }
                String str5 = lostCardBlCompleteFragment.cardStatus;
                if (str5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rpmProssStsCd");
                    throw null;
                }
                String str6 = lostCardBlCompleteFragment.requestId;
                if (str6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crdRegDtti");
                    throw null;
                }
                // The argument order must match the action's constructor, since all six values are
                // strings and a swap still compiles.
                ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment cardPendingArgs = new ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment(str, str2, str3, str4, str5, str6);
                NavController navController4 = lostCardBlCompleteFragment.navController;
                // Safe-args navigation: the action object carries both the destination and the six
                // string arguments.
                if (navController4 != null) {
                    navController4.navigate(cardPendingArgs);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 26:
                LostCardApplyBinding binding6 = (LostCardApplyBinding) obj;
                Intrinsics.checkNotNullParameter(binding6, "$binding");
                View constraintLayout5 = binding6.contentLayout;
                int visibility4 = constraintLayout5.getVisibility();
                // Same toggle as case 15, with the binding's arrowImage as the icon.
                ImageView imageView4 = binding6.arrowImage;
                if (visibility4 == 8) {
                    constraintLayout5.setVisibility(0);
                    imageView4.setImageResource(2131231191);
                    return;
                }
                constraintLayout5.setVisibility(8);
                imageView4.setImageResource(2131231190);
                return;
            case 27:
                LostCardApplyFragment lostCardApplyFragment = (LostCardApplyFragment) obj;
                Intrinsics.checkNotNullParameter(lostCardApplyFragment, "this$0");
                // Runs only when a card is selected and the fragment still has an activity;
                // otherwise the click is ignored. runOnUiThread runs the A_2 at once when already
                // on the UI thread, and posts it otherwise.
                if (lostCardApplyFragment.getCardSelected()) {
                    Activity activity = lostCardApplyFragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new A_2(lostCardApplyFragment, 24));
                        return;
                    }
                    return;
                }
                return;
            case 28:
                // Same toggle as case 26, applied to the lost-card list binding.
                LostCardListBinding binding7 = (LostCardListBinding) obj;
                Intrinsics.checkNotNullParameter(binding7, "$binding");
                View constraintLayout6 = binding7.contentLayout;
                int visibility5 = constraintLayout6.getVisibility();
                ImageView imageView5 = binding7.arrowImage;
                if (visibility5 == 8) {
                    constraintLayout6.setVisibility(0);
                    imageView5.setImageResource(2131231191);
                    return;
                }
                constraintLayout6.setVisibility(8);
                imageView5.setImageResource(2131231190);
                return;
            // Any type outside 0 to 28 ends here. The target is cast to LostCardListFragment and
            // only null-checked.
            default:
                LostCardListFragment lostCardListFragment = (LostCardListFragment) obj;
                Intrinsics.checkNotNullParameter(lostCardListFragment, "this$0");
                return;
        }
    }
}
