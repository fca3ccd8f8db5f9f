/*
 * Handles the system back press for many screens from one OnBackPressedCallback.
 * handleOnBackPressed switches on kind, with ten numbered cases plus a default, and casts the
 * three stored objects to that screen's binding, fragment and activity. Most cases follow one
 * pattern: while an overlay view is visible, a press hides it, turns off clicks on the layouts
 * behind it, moves a bottom sheet down by its measured height over 300 ms, posts a follow-up
 * runnable on the main looper about 350 ms later, and stops NFC control on the activity. In
 * several cases a state field on the fragment (stage, panelState, menuState or getState) chooses
 * which sheet to close and is set back to 0 afterwards. When nothing is open, some cases disable
 * this callback or the fragment's callback and re-dispatch the press so the next handler runs. The
 * main screen, kind 8, exits only after a second press.
 */
package ui;

import app.ads.AdBase;
import ads.popup.InterstitialAdDialog;
import animation.ViewAnimatorListener;
import app.binding.BankInputBinding;
import app.binding.FormScreenBinding;
import app.binding.FragmentMenuBinding;
import app.binding.HomeScreenBinding;
import app.binding.IntroForeignRegBinding;
import app.binding.LostCardBankInputBinding;
import app.binding.MainScreenBinding;
import app.binding.TabPagerBinding;
import app.binding.WebViewBinding;
import app.cardinfo.CardInfoAnimationRunnable;
import app.cardlist.CardUseRecentRunnable;
import app.zalbenix.childdiscount.FlashAnimationRunnable;
import app.zalbenix.childdiscount.FlashAnimationRunnable2;
import format.AmountFormatter;
import app.coupon.ui2.CouponListTask;
import kotlin.jvm.internal.Intrinsics;
import app.keypad.SecureKeypad;
import app.nfc.callback.NfcMenuTaskRunnable;
import app.nfc.refund.NfcRefundReasonRunnable;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountCancelFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;
import com.torbelio.cashbeecharge.popup.PopupHelper;
import com.torbelio.cashbeecharge.popup.PopupDialogFinish;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import java.util.ArrayList;

/**
 * Back-press handler shared by several screens; {@code kind} selects the screen
 * and how the stored objects are interpreted.
 */
public final class OverlayBackPressedCallback extends OnBackPressedCallback {
    /**
     * Branch selector. Values 0 to 9 each have a case, and every other value, negatives included,
     * runs the refund-reason default branch.
     */
    public final int kind;
    /**
     * Usually the screen's view binding; in kind 7 and the default branch it holds the fragment
     * instead.
     */
    public final Object first;
    /**
     * Cast to NfcMainActivity or ActivityIntro in most kinds, but kind 2 casts it to
     * InputMethodManager, so the creator must pass the object its kind expects or the cast throws
     * ClassCastException.
     */
    public final Object host;
    /**
     * Usually the fragment; kind 7 and the default branch keep the binding here instead.
     */
    public final Object second;

    /**
     * Arguments arrive as (kind, fragment, binding, activity). The binding lands in first and the
     * fragment in second, the layout most kinds cast to. The callback starts disabled.
     */
    public OverlayBackPressedCallback(int kind, Object fragment, Object binding, Object activity) {
        super(false);
        this.kind = kind;
        this.first = binding;
        this.host = activity;
        this.second = fragment;
    }

    /**
     * The screens build it in one of four argument orders; each fills the same three slots that
     * handleOnBackPressed reads for its kind. All start disabled except the (first, kind,
     * second, host) order further down, which starts enabled.
     */
    public OverlayBackPressedCallback(Object first, Object second, Object host, int kind) {
        super(false);
        this.kind = kind;
        this.first = first;
        this.host = host;
        this.second = second;
    }

    /** The main screen's callback (kind 8): its binding, the activity and the fragment. */
    public OverlayBackPressedCallback(Object first, Object host, Object second) {
        // Passes false, so this kind-8 callback receives no presses until setEnabled(true) is
        // called on it.
        super(false);
        this.kind = 8;
        this.first = first;
        this.host = host;
        this.second = second;
    }

    @Override
    public final void handleOnBackPressed() {
        // Every branch ends in return. Where the checked view is not visible, most branches change
        // nothing, yet the press is still consumed, because the dispatcher hands each press only
        // to the most recently added enabled callback.
        switch (this.kind) {
            case 0: {
                HomeScreenBinding binding = (HomeScreenBinding) this.first;
                // Visibility 0 is VISIBLE, 4 INVISIBLE and 8 GONE. This branch acts only while the
                // divider is VISIBLE.
                if (binding.divider.getVisibility() == 0) {
                    CardInfoFragment cardInfoFragment = (CardInfoFragment) this.second;
                    // The fragment's own callback is a Kotlin lateinit field. If it was never set,
                    // this throws UninitializedPropertyAccessException instead of skipping.
                    // Disabling it keeps it from taking the following presses.
                    OnBackPressedCallback onBackPressedCallback = cardInfoFragment.backCallback;
                    if (onBackPressedCallback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        throw null;
                    }
                    onBackPressedCallback.setEnabled(false);
                    View bottomLayout = binding.bottomLayout;
                    // INVISIBLE (4) hides the bottom layout but keeps its space in the layout,
                    // unlike the GONE (8) used for the divider.
                    if (bottomLayout.getVisibility() == 0) {
                        bottomLayout.setVisibility(4);
                    }
                    // stage picks the open sheet. Stages 1, 2 and 4 pass their row with its
                    // measured height to a_2.w, stage 3 takes the longer path below, and any other
                    // value only reaches the reset at the end.
                    int groupIndex = cardInfoFragment.stage;
                    if (groupIndex != 1) {
                        if (groupIndex != 2) {
                            if (groupIndex != 3) {
                                if (groupIndex == 4) {
                                    ConstraintLayout bodyLayout = binding.bodyLayout;
                                    androidx.privacysandbox.ads.adservices.java.internal.a_2.w(bodyLayout, "translationY",
                                            new float[]{bodyLayout.getMeasuredHeight()}, 300L);
                                }
                            } else {
                                View bodyRL = binding.rowLayout5;
                                // Translating by the view's own measured height shifts it down by
                                // exactly that height. For example, a 600 px row ends 600 px below
                                // its layout position once the 300 ms run finishes.
                                ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(bodyRL, "translationY", bodyRL.getMeasuredHeight());
                                animatorTranslateY.setDuration(300L);
                                animatorTranslateY.start();
                                // Runs 350 ms later, 50 ms after the 300 ms move has finished,
                                // passing the fragment and argument 4.
                                new Handler(Looper.getMainLooper()).postDelayed(new CardInfoAnimationRunnable(cardInfoFragment, 4), 350L);
                                NfcMainActivity nfcMainActivity = (NfcMainActivity) this.host;
                                nfcMainActivity.stopNfcControl();
                                // Unless popupCardInfoReload is set, the press is sent back
                                // through the activity's dispatcher. This happens before stage and
                                // the divider are reset below.
                                if (!nfcMainActivity.popupCardInfoReload) {
                                    nfcMainActivity.getOnBackPressedDispatcher().onBackPressed();
                                }
                            }
                        } else {
                            ConstraintLayout rowLayout6 = binding.rowLayout6;
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.w(rowLayout6, "translationY",
                                    new float[]{rowLayout6.getMeasuredHeight()}, 300L);
                        }
                    } else {
                        ConstraintLayout rowLayout4 = binding.rowLayout4;
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(rowLayout4, "translationY",
                                new float[]{rowLayout4.getMeasuredHeight()}, 300L);
                    }
                    // Reached for every stage value, so the next press sees stage 0 and a GONE
                    // divider and does nothing in this branch.
                    cardInfoFragment.stage = 0;
                    binding.divider.setVisibility(8);
                    binding.footerLayout.setClickable(false);
                }
                return;
            }
            case 1: {
                WebViewBinding binding = (WebViewBinding) this.first;
                if (binding.divider3.getVisibility() == 0) {
                    // This branch disables itself rather than a fragment callback, so once the
                    // sheet closes, later presses pass to the next enabled handler.
                    setEnabled(false);
                    ((NfcMainActivity) this.host).stopNfcControl();
                    binding.divider3.setVisibility(8);
                    binding.contentLayout.setClickable(false);
                    ((ConstraintLayout) binding.separator).setClickable(false);
                    View separator = (ConstraintLayout) binding.separator;
                    ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(separator, "translationY", separator.getMeasuredHeight());
                    animatorTranslateY.setDuration(300L);
                    animatorTranslateY.start();
                    // The recent-use fragment continues with argument 3 after the 300 ms slide has
                    // ended.
                    new Handler(Looper.getMainLooper()).postDelayed(new CardUseRecentRunnable((MainCardUseRecentFragment) this.second, 3), 350L);
                }
                return;
            }
            case 2: {
                FormScreenBinding binding = (FormScreenBinding) this.first;
                // In this kind host is an InputMethodManager, used only to hide the keyboard.
                CalroNexInputCashNum calroNexInputCashNum = (CalroNexInputCashNum) this.second;
                if (binding.rowFive.getVisibility() == 0) {
                    binding.rowFive.setVisibility(8);
                    ((ConstraintLayout) binding.rowSix).setClickable(false);
                    ConstraintLayout containerView = (ConstraintLayout) binding.bodyLayout;
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.w(containerView, "translationY",
                            new float[]{containerView.getMeasuredHeight()}, 300L);
                    NfcMainActivity mainActivity = calroNexInputCashNum.mainActivity;
                    // mainActivity is checked for null here, so NFC is stopped only when the
                    // fragment holds an activity.
                    if (mainActivity != null) {
                        mainActivity.stopNfcControl();
                    }
                } else {
                    // No sheet is open. The keyboard is hidden using the input field's window
                    // token, then the callback disables itself before re-dispatching, so the
                    // repeated press goes to the next handler instead of back here.
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    IBinder windowToken = ((BackPressEditText) binding.inputField).getWindowToken();
                    ((InputMethodManager) this.host).hideSoftInputFromWindow(windowToken, 0);
                    setEnabled(false);
                    calroNexInputCashNum.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 3: {
                // Disabled before the visibility check, so this press turns the callback off even
                // when the footer view is already GONE.
                setEnabled(false);
                WebViewBinding binding = (WebViewBinding) this.first;
                if (binding.footerView.getVisibility() == 0) {
                    binding.footerView.setVisibility(8);
                    ((ConstraintLayout) binding.separator).setClickable(false);
                    View separator2 = (ConstraintLayout) binding.separator2;
                    ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(separator2, "translationY", separator2.getMeasuredHeight());
                    animatorTranslateY.setDuration(300L);
                    animatorTranslateY.start();
                    // After the 300 ms move, the child-discount cancel fragment runs the follow-up
                    // with argument 1.
                    new Handler(Looper.getMainLooper()).postDelayed(new FlashAnimationRunnable((ChildDiscountCancelFragment) this.second, 1), 350L);
                    ((NfcMainActivity) this.host).stopNfcControl();
                }
                return;
            }
            case 4: {
                // As in kind 3, the callback turns itself off whatever the overlay state.
                setEnabled(false);
                BankInputBinding binding = (BankInputBinding) this.first;
                if (binding.overlayView.getVisibility() == 0) {
                    binding.overlayView.setVisibility(8);
                    binding.sheetLayout.setClickable(false);
                    ChildDiscountInputCompleteFragment childDiscountInputCompleteFragment = (ChildDiscountInputCompleteFragment) this.second;
                    // State 1 only hands the first sheet to a_2.w. State 2 moves the second sheet,
                    // posts the follow-up and stops NFC. Any other value only reaches the reset to
                    // 0.
                    int keyboardMode = childDiscountInputCompleteFragment.getState();
                    if (keyboardMode != 1) {
                        if (keyboardMode == 2) {
                            View secondSheet = (ConstraintLayout) binding.secondSheetLayout;
                            ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(secondSheet, "translationY", secondSheet.getMeasuredHeight());
                            animatorTranslateY.setDuration(300L);
                            animatorTranslateY.start();
                            new Handler(Looper.getMainLooper()).postDelayed(new FlashAnimationRunnable2(childDiscountInputCompleteFragment, 1), 350L);
                            ((NfcMainActivity) this.host).stopNfcControl();
                        }
                    } else {
                        ConstraintLayout firstSheet = binding.firstSheetLayout;
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(firstSheet, "translationY",
                                new float[]{firstSheet.getMeasuredHeight()}, 300L);
                    }
                    // Reset after every inner branch, so a later press starts with no sheet
                    // selected.
                    childDiscountInputCompleteFragment.setState(0);
                }
                return;
            }
            case 5: {
                TabPagerBinding binding = (TabPagerBinding) this.first;
                if (binding.divider.getVisibility() == 0) {
                    // Same uninitialized check and disable as in kind 0, here on the coupon list's
                    // callback.
                    CouponListFragment couponListFragment = (CouponListFragment) this.second;
                    OnBackPressedCallback onBackPressedCallback = couponListFragment.backCallback;
                    if (onBackPressedCallback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        throw null;
                    }
                    onBackPressedCallback.setEnabled(false);
                    View sheetLayout = binding.nameText;
                    ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(sheetLayout, "translationY", sheetLayout.getMeasuredHeight());
                    animatorTranslateY.setDuration(300L);
                    animatorTranslateY.start();
                    // The coupon list fragment runs its follow-up with argument 3 once the 300 ms
                    // slide is over.
                    new Handler(Looper.getMainLooper()).postDelayed(new CouponListTask(couponListFragment, 3), 350L);
                    binding.divider.setVisibility(8);
                    binding.topLayout.setClickable(false);
                    NfcMainActivity nfcMainActivity = (NfcMainActivity) this.host;
                    nfcMainActivity.stopNfcControl();
                    // pushWay is cleared only when it equals "coupon"; any other value stays as it
                    // is.
                    if (Intrinsics.areEqual(nfcMainActivity.pushWay, "coupon")) {
                        nfcMainActivity.pushWay = "";
                    }
                }
                return;
            }
            case 6:
                // With the overlay visible, the fragment hides its step; otherwise the intro
                // activity shows the foreign selection fragment. Neither path passes the press on.
                if (((View) ((IntroForeignRegBinding) this.first).overlayView).getVisibility() == 0) {
                    ((IntroForeighnRegFragment) this.second).hideStep();
                } else {
                    ((ActivityIntro) this.host).showForeignSelFragment();
                }
                return;
            case 7: {
                // In this kind first is the fragment and second its binding, the reverse of most
                // kinds.
                LostCardBankInputFragment lostCardBankInputFragment = (LostCardBankInputFragment) this.first;
                // The keyboard is hidden on every press, before any state is checked.
                lostCardBankInputFragment.hideKeyboard();
                // Visibility is read through the stored binding, while the changes below go
                // through getBinding(). Each of those results is checked and throws
                // NullPointerException if the binding is null.
                if (((View) ((LostCardBankInputBinding) this.second).overlayView).getVisibility() == 0) {
                    // panelState 1 is closed by hidePanel and 2 by the steps here. Whatever the
                    // value, it is then set to 0.
                    int sheetMode = lostCardBankInputFragment.panelState;
                    if (sheetMode != 1) {
                        if (sheetMode == 2) {
                            LostCardBankInputBinding backgroundBinding = lostCardBankInputFragment.getBinding();
                            Intrinsics.checkNotNull(backgroundBinding);
                            ((ConstraintLayout) backgroundBinding.backgroundLayout).setClickable(false);
                            LostCardBankInputBinding overlayBinding = lostCardBankInputFragment.getBinding();
                            Intrinsics.checkNotNull(overlayBinding);
                            ((View) overlayBinding.overlayView).setVisibility(8);
                            LostCardBankInputBinding sheetBinding = lostCardBankInputFragment.getBinding();
                            Intrinsics.checkNotNull(sheetBinding);
                            LostCardBankInputBinding heightBinding = lostCardBankInputFragment.getBinding();
                            Intrinsics.checkNotNull(heightBinding);
                            float[] heights = {((ConstraintLayout) heightBinding.sheetLayout).getMeasuredHeight()};
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.w((ConstraintLayout) sheetBinding.sheetLayout,
                                    "translationY", heights, 300L);
                        }
                    } else {
                        lostCardBankInputFragment.hidePanel();
                    }
                    lostCardBankInputFragment.panelState = 0;
                } else {
                    // No overlay. A visible secure keypad is handled by refreshBankNumField and
                    // the press stops there. Only with the keypad hidden does the callback disable
                    // itself and re-dispatch through the activity. A null keypad throws
                    // NullPointerException.
                    SecureKeypad secureKeypad = lostCardBankInputFragment.cardReader;
                    Intrinsics.checkNotNull(secureKeypad);
                    if (secureKeypad.getVisibility() == 0) {
                        lostCardBankInputFragment.refreshBankNumField();
                    } else {
                        setEnabled(false);
                        ((NfcMainActivity) this.host).getOnBackPressedDispatcher().onBackPressed();
                    }
                }
                return;
            }
            case 8: {
                MainScreenBinding binding = (MainScreenBinding) this.first;
                NfcMainActivity nfcMainActivity = (NfcMainActivity) this.host;
                // Three layers are closed in order, one per press: first the list view, then an
                // open panel, then the exit sequence.
                if (binding.listLayout.getVisibility() == 0) {
                    // Cross-fade: the grid starts transparent but visible and fades in over 400 ms
                    // while the list fades out. Passing null as the grid's listener drops any
                    // listener left from an earlier animation. The list's listener receives the
                    // binding and argument 5.
                    View gridLayout = binding.gridLayout;
                    gridLayout.setAlpha(0.0f);
                    gridLayout.setVisibility(0);
                    gridLayout.animate().alpha(1.0f).setDuration(400L).setListener(null);
                    binding.listLayout.animate().alpha(0.0f).setDuration(400L).setListener(new ViewAnimatorListener(binding, 5));
                    nfcMainActivity.firstTime = "";
                    return;
                }
                NfcMainFragment nfcMainFragment = (NfcMainFragment) this.second;
                View separator = binding.separator;
                if (separator.getVisibility() == 0) {
                    separator.setVisibility(8);
                    binding.panelLayout.setClickable(false);
                    View overlayLayout = binding.overlayLayout;
                    overlayLayout.setClickable(false);
                    // panelState 2 hands menuLayout to a_2.w, and 1 moves overlayLayout and posts
                    // the follow-up with argument 3. Any other value only hides the separator and
                    // stops clicks.
                    int panelIndex = nfcMainFragment.panelState;
                    if (panelIndex != 1) {
                        if (panelIndex == 2) {
                            ConstraintLayout menuLayout = binding.menuLayout;
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.w(menuLayout, "translationY",
                                    new float[]{menuLayout.getMeasuredHeight()}, 300L);
                        }
                        return;
                    }
                    ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(overlayLayout, "translationY", overlayLayout.getMeasuredHeight());
                    animatorTranslateY.setDuration(300L);
                    animatorTranslateY.start();
                    new Handler(Looper.getMainLooper()).postDelayed(new app.nfc.handlers.FlashAnimationRunnable(nfcMainFragment, 3), 350L);
                    return;
                }
                // First press shows pending popups, an ad or an exit notice; a later press finishes the activity.
                if (!nfcMainActivity.isNfcEnterFinish) {
                    // A new PopupHelper is made on every first press. Popups and the ad are
                    // considered only while PlateApplication.pushValue differs from the empty
                    // string.
                    nfcMainActivity.popupHelper = new PopupHelper(nfcMainFragment.getContext(), "02");
                    if (!Intrinsics.areEqual(PlateApplication.pushValue, "")) {
                        if (nfcMainActivity.popupHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPopupHelper");
                            throw null;
                        }
                        ArrayList popupList = PopupHelper.loadPopups("");
                        // A non-empty popup list opens PopupDialogFinish with the list, with no
                        // transition animation, and marks the first press as done.
                        if (popupList != null && popupList.size() > 0) {
                            Intent intent = new Intent(nfcMainFragment.getContext(), PopupDialogFinish.class);
                            intent.putExtra("popup", popupList);
                            nfcMainActivity.resultLauncher.launch(intent);
                            nfcMainActivity.overridePendingTransition(0, 0);
                            nfcMainActivity.isNfcEnterFinish = true;
                            return;
                        }
                        // When adOption equals the empty string and a dialog exists that is not
                        // showing and whose ad reports ready, the dialog is shown. Returning here
                        // leaves isNfcEnterFinish false, so the next press goes through these
                        // checks again.
                        if (Intrinsics.areEqual(PlateApplication.adOption, "")) {
                            Dialog dialog = nfcMainActivity.adInitializer;
                            if (dialog != null && !dialog.isShowing()) {
                                InterstitialAdDialog interstitialAdDialog = nfcMainActivity.adInitializer;
                                Intrinsics.checkNotNull(interstitialAdDialog);
                                AdBase adBase = interstitialAdDialog.bcAd;
                                if (adBase != null && adBase.isReady()) {
                                    InterstitialAdDialog shownDialog = nfcMainActivity.adInitializer;
                                    Intrinsics.checkNotNull(shownDialog);
                                    shownDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                    // Fallback: the flag is set, a toast shows the push-aware or plain close text,
                    // and message 0 is queued on uiHandler for 4 s later. Example: with pushValue
                    // empty, the first press comes straight here and sets the flag, and a second
                    // press while the flag is still true runs the exit below.
                    nfcMainActivity.isNfcEnterFinish = true;
                    String string = !Intrinsics.areEqual(PlateApplication.pushValue, "") ? nfcMainFragment.getResources().getString(R.string.pushReadyClose) : nfcMainFragment.getResources().getString(R.string.close);
                    AmountFormatter.showToast(0, nfcMainFragment.getContext(), string);
                    nfcMainActivity.uiHandler.sendEmptyMessageDelayed(0, 4000L);
                    return;
                }
                // Exit path: the application's prepareExit runs, the static isAppExit flag is set,
                // then the activity finishes.
                PlateApplication.instance.prepareExit();
                NfcMainActivity.isAppExit = true;
                nfcMainActivity.finish();
                return;
            }
            case 9: {
                FragmentMenuBinding fragmentMenuBinding = (FragmentMenuBinding) this.first;
                // menuState 1 and 2 both disable the fragment callback, hide the overlay, stop
                // clicks and stop NFC. Only state 1 also posts NfcMenuTaskRunnable with argument 5
                // after 100 ms. Any other value with the overlay visible only resets menuState.
                if (fragmentMenuBinding.overlayView.getVisibility() == 0) {
                    NfcMainMenuFragment nfcMainMenuFragment = (NfcMainMenuFragment) this.second;
                    int groupUI = nfcMainMenuFragment.menuState;
                    View backgroundView = fragmentMenuBinding.backgroundView;
                    View overlayView = fragmentMenuBinding.overlayView;
                    ConstraintLayout firstSheet = fragmentMenuBinding.firstSheetLayout;
                    NfcMainActivity nfcMainActivity = (NfcMainActivity) this.host;
                    if (groupUI != 1) {
                        if (groupUI == 2) {
                            OnBackPressedCallback onBackPressedCallback = nfcMainMenuFragment.backCallback;
                            if (onBackPressedCallback == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                                throw null;
                            }
                            onBackPressedCallback.setEnabled(false);
                            overlayView.setVisibility(8);
                            backgroundView.setClickable(false);
                            firstSheet.setClickable(false);
                            ConstraintLayout secondSheet = fragmentMenuBinding.secondSheetLayout;
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.w(secondSheet, "translationY",
                                    new float[]{secondSheet.getMeasuredHeight()}, 300L);
                            nfcMainActivity.stopNfcControl();
                        }
                    } else {
                        OnBackPressedCallback onBackPressedCallback = nfcMainMenuFragment.backCallback;
                        if (onBackPressedCallback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                            throw null;
                        }
                        onBackPressedCallback.setEnabled(false);
                        overlayView.setVisibility(8);
                        backgroundView.setClickable(false);
                        firstSheet.setClickable(false);
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(firstSheet, "translationY",
                                new float[]{firstSheet.getMeasuredHeight()}, 300L);
                        nfcMainActivity.stopNfcControl();
                        new Handler(Looper.getMainLooper()).postDelayed(new NfcMenuTaskRunnable(nfcMainMenuFragment, 5), 100L);
                    }
                    nfcMainMenuFragment.menuState = 0;
                }
                return;
            }
            default: {
                // Default branch: first holds the refund-reason fragment and second its binding.
                // The fragment's callback is disabled on every press, before the overlay is
                // checked.
                NfcRefundReasonFragment nfcRefundReasonFragment = (NfcRefundReasonFragment) this.first;
                OnBackPressedCallback onBackPressedCallback = nfcRefundReasonFragment.backCallback;
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(false);
                BankInputBinding bankInputBinding = (BankInputBinding) this.second;
                if (bankInputBinding.overlayView.getVisibility() == 0) {
                    bankInputBinding.overlayView.setVisibility(8);
                    bankInputBinding.firstSheetLayout.setClickable(false);
                    View sheetLayout = bankInputBinding.sheetLayout;
                    sheetLayout.setClickable(false);
                    // Same 300 ms slide by measured height, then the follow-up with argument 1 at
                    // 350 ms.
                    ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(sheetLayout, "translationY", sheetLayout.getMeasuredHeight());
                    animatorTranslateY.setDuration(300L);
                    animatorTranslateY.start();
                    new Handler(Looper.getMainLooper()).postDelayed(new NfcRefundReasonRunnable(nfcRefundReasonFragment, 1), 350L);
                    ((NfcMainActivity) this.host).stopNfcControl();
                }
                return;
            }
        }
    }

    /**
     * Starts enabled, so the dispatcher routes presses here as soon as the callback is added. The
     * disabled forms need setEnabled(true) before they receive any.
     */
    public OverlayBackPressedCallback(Object first, int kind, Object second, Object host) {
        super(true);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.host = host;
    }

    /**
     * Same slot mapping as the all-Object constructor, with host typed as NfcMainActivity. It
     * starts disabled.
     */
    public OverlayBackPressedCallback(Object first, Object second, NfcMainActivity activity, int kind) {
        super(false);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.host = activity;
    }

    /**
     * Typed variant for kind 8. It starts enabled, whereas the three-Object kind-8 constructor
     * starts disabled.
     */
    public OverlayBackPressedCallback(MainScreenBinding binding, NfcMainActivity activity, NfcMainFragment fragment) {
        super(true);
        this.kind = 8;
        this.first = binding;
        this.host = activity;
        this.second = fragment;
    }
}
