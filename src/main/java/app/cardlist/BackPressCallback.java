/*
 * Handles the system back press for several screens with one callback class. kind picks a branch
 * in handleOnBackPressed, and target and owner carry that branch's binding, fragment, activity,
 * route string or list, cast to the types it expects. Most branches first check whether an overlay
 * view is VISIBLE; if it is, they close that panel and keep the press. If it is not, most ignore
 * the press, and a few disable the callback and pass the press back to the activity. Some branches
 * read and reset step counters on their fragment, so how many presses it takes to leave a screen
 * depends on that state.
 */
package app.cardlist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import bindings.AdImageSet;
import app.binding.ActivityCommonAuthBinding;
import app.binding.BankInputBinding;
import app.binding.CommonLayoutBinding;
import app.binding.IntroForeignRegBinding;
import app.binding.MainScreenBinding;
import app.binding.ProfileScreenBinding;
import app.binding.ShapeAppearanceBinding;
import app.binding.SummaryBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexFeeInfo;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial;
import com.torbelio.cashbeecharge.fragment.coupon.CouponChargeCompleteFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnSelFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;
import com.torbelio.cashbeecharge.model.BankListModel;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Only the enabled flag changes inside this class. After setEnabled(false), later presses go to
 * other enabled callbacks or to the activity's default behaviour.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed. 0 to 9 have their own cases, and any other value,
     * negatives included, runs the default branch that works with the refund bank-input fragment.
     */
    public final int kind;
    /**
     * First context object, cast per branch: a view binding for kinds 0-3, 5 and 8, a
     * CalroNexFeeInfo for 4, a route name for 6, and a fragment for 7, 9 and the default.
     */
    public final Object target;
    /**
     * Second context object: the fragment or activity for kinds 0-3, 5, 6 and 8, an AdImageSet for
     * 4, a binding for 7 and the default, and the bank list for 9. A wrong pairing of kind and
     * objects only fails, with ClassCastException, when back is pressed.
     */
    public final Object owner;

    public BackPressCallback(int kind, Object target, Object owner) {
        // Starts enabled, so it intercepts back presses as soon as it is added to a dispatcher.
        super(true);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    // Always starts disabled; the flag argument is not used.
    public BackPressCallback(Object target, int kind, Object owner, boolean flag) {
        super(false);
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        Object self = target;
        Object cb = owner;
        switch (kind) {
            case 0: {
                ProfileScreenBinding viewHeight = (ProfileScreenBinding) self;
                MainCardFragment thisFragment = (MainCardFragment) cb;
                // 0 is View.VISIBLE. With the divider hidden there is no panel to close, so the
                // callback disables itself before calling onBackPressed; if it stayed enabled, the
                // dispatcher would route the same press straight back here.
                if (viewHeight.dividerView.getVisibility() != 0) {
                    setEnabled(false);
                    thisFragment.requireActivity().onBackPressed();
                    return;
                }
                // Panel open: hide the divider, stop the row taking clicks, and pass the header's
                // measured height as the translationY value, e.g. 480 for a 480-pixel header. The
                // callback stays enabled, so the next press takes the hidden-divider path.
                viewHeight.dividerView.setVisibility(View.GONE);
                viewHeight.rowLayout.setClickable(false);
                ConstraintLayout it = viewHeight.headerLayout;
                a_2.w(it, "translationY",
                        new float[]{(float) it.getMeasuredHeight()}, 300L);
                return;
            }

            case 1: {
                MainScreenBinding originHeight = (MainScreenBinding) self;
                MainCardFragment2 rightEdge = (MainCardFragment2) cb;
                // Unlike kind 0, a hidden separator leaves the press consumed: nothing is
                // forwarded and the callback stays enabled.
                if (originHeight.separator.getVisibility() != 0) {
                    return;
                }
                ConstraintLayout originEdge = originHeight.overlayLayout;
                View centerLayout = originHeight.panelLayout;
                View separatorView = originHeight.separator;
                // keyPadHeight acts as a step counter. Values 1 to 4 each unwind one open state,
                // and 0 or any other value makes the press do nothing.
                if (rightEdge.keyPadHeight == 1) {
                    // Last level: disable the callback, reset the counter to 0 and close the
                    // overlay, so the next press goes past this callback.
                    setEnabled(false);
                    rightEdge.keyPadHeight = 0;
                    separatorView.setVisibility(View.GONE);
                    centerLayout.setClickable(false);
                    a_2.w(originEdge, "translationY",
                            new float[]{(float) originEdge.getMeasuredHeight()}, 300L);
                    return;
                }
                // Second level steps back to 1 without disabling. sidebarLayout gets its positive
                // measured height and overlayLayout the negative of its own, e.g. 400 and -600 for
                // views of those heights.
                if (rightEdge.keyPadHeight == 2) {
                    rightEdge.keyPadHeight = 1;
                    ConstraintLayout it = originHeight.sidebarLayout;
                    a_2.w(it, "translationY",
                            new float[]{(float) it.getMeasuredHeight()}, 300L);
                    a_2.w(originEdge, "translationY",
                            new float[]{-(float) originEdge.getMeasuredHeight()}, 300L);
                    return;
                }
                // The counter is left as it is here; closing is delegated to hideOptionPanel.
                if (rightEdge.keyPadHeight == 3) {
                    rightEdge.hideOptionPanel();
                    return;
                }
                // Level 4 hides the soft keyboard from focusView's window, then closes the banner
                // as level 1 closes the overlay.
                if (rightEdge.keyPadHeight == 4) {
                    setEnabled(false);
                    InputMethodManager manager = rightEdge.imm;
                    InputMethodManager imm;
                    // An unset imm makes throwUninitializedPropertyAccessException throw, so the
                    // null assigned after it is never used.
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imm");
                        imm = null;
                    } else {
                        imm = manager;
                    }
                    BackPressEditText editText = (BackPressEditText) originHeight.focusView;
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    rightEdge.keyPadHeight = 0;
                    separatorView.setVisibility(View.GONE);
                    centerLayout.setClickable(false);
                    ConstraintLayout c = originHeight.bannerLayout;
                    // The banner's target adds the saved keyboardHeight to its measured height and
                    // uses 100 instead of 300. A 500-pixel banner with keyboardHeight 700 gives
                    // 1200. keyboardHeight is then cleared so the next open starts from 0.
                    a_2.w(c, "translationY",
                            new float[]{(float) c.getMeasuredHeight() + rightEdge.keyboardHeight}, 100L);
                    rightEdge.keyboardHeight = 0;
                    return;
                }
                return;
            }

            case 2: {
                IntroForeignRegBinding originEdge = (IntroForeignRegBinding) self;
                MainCardListFragment rightEdge = (MainCardListFragment) cb;
                // Visible panel: selectedIndex 1 closes it, 2 steps back to 1, and any other index
                // consumes the press with no change.
                if (((View)originEdge.panelView).getVisibility() == 0) {
                    // Closing at index 1 leaves selectedIndex at 1 and the callback enabled. Once
                    // panelView is GONE, the next press takes the forwarding path at the end of
                    // this case.
                    if (rightEdge.selectedIndex == 1) {
                        ((View)originEdge.panelView).setVisibility(View.GONE);
                        ((ConstraintLayout)originEdge.dismissLayout).setClickable(false);
                        ConstraintLayout v1 = (ConstraintLayout)originEdge.overlayLayout;
                        a_2.w(v1, "translationY",
                                new float[]{(float) v1.getMeasuredHeight()}, 300L);
                        return;
                    }
                    if (rightEdge.selectedIndex == 2) {
                        rightEdge.selectedIndex = 1;
                        ConstraintLayout v0 = (ConstraintLayout)originEdge.sidebarLayout;
                        a_2.w(v0, "translationY",
                                new float[]{(float) v0.getMeasuredHeight()}, 300L);
                        ConstraintLayout v2 = (ConstraintLayout)originEdge.overlayLayout;
                        a_2.w(v2, "translationY",
                                new float[]{-(float) v2.getMeasuredHeight()}, 300L);
                        return;
                    }
                    return;
                }
                // No panel open: disable before forwarding so the dispatcher does not call this
                // callback again for the same press.
                setEnabled(false);
                rightEdge.requireActivity().onBackPressed();
                return;
            }

            case 3: {
                // Disabling comes first, so one press closes the panel if dividerSide is visible,
                // and later presses skip this callback until something re-enables it.
                setEnabled(false);
                SummaryBinding viewHeight = (SummaryBinding) self;
                NfcMainActivity thisFragment = (NfcMainActivity) cb;
                if (viewHeight.dividerSide.getVisibility() != 0) {
                    return;
                }
                viewHeight.dividerSide.setVisibility(View.GONE);
                viewHeight.thirdLayout.setClickable(false);
                ConstraintLayout it = viewHeight.secondLayout;
                a_2.w(it, "translationY",
                        new float[]{(float) it.getMeasuredHeight()}, 300L);
                // stopNfcControl runs only when this press actually closed the panel.
                thisFragment.stopNfcControl();
                return;
            }

            case 4: {
                CalroNexFeeInfo originHeight = (CalroNexFeeInfo) self;
                // feeInfoShown guards the branch; when it is false the press is consumed and
                // nothing changes.
                if (!originHeight.feeInfoShown) {
                    return;
                }
                // The callback disabled here is the one held by CalroNexFeeInfo.
                OnBackPressedCallback cbition = originHeight.backCallback;
                OnBackPressedCallback callback;
                if (cbition == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    callback = null;
                } else {
                    callback = cbition;
                }
                callback.setEnabled(false);
                // The flag is cleared together with disabling backCallback, so the guarded path
                // runs once per shown fee panel.
                originHeight.feeInfoShown = false;
                AdImageSet thisFragment = (AdImageSet) cb;
                ConstraintLayout v3 = (ConstraintLayout)thisFragment.panel;
                v3.setClickable(false);
                ConstraintLayout v6 = (ConstraintLayout)thisFragment.panel;
                a_2.w(v6, "translationY",
                        new float[]{(float) v6.getMeasuredHeight()}, 300L);
                return;
            }

            case 5: {
                ActivityCommonAuthBinding rightEdge = (ActivityCommonAuthBinding) self;
                // A hidden contentView consumes the press; a visible one is closed by the owner's
                // hidePanel.
                if (((View)rightEdge.contentView).getVisibility() != 0) {
                    return;
                }
                ChildDiscountSpecial originEdge = (ChildDiscountSpecial) cb;
                originEdge.hidePanel();
                return;
            }

            case 6: {
                String rightEdge = (String) self;
                // target names the route that led here. cardInfoToCom and clistToCom each navigate
                // to a fixed destination, and any other value, null included, consumes the press.
                // areEqual compares with null-safe equality.
                boolean isChecked = Intrinsics.areEqual(rightEdge, "cardInfoToCom");
                CouponChargeCompleteFragment thisFragment5 = (CouponChargeCompleteFragment) cb;
                NavController centerLayout;
                if (isChecked) {
                    centerLayout = thisFragment5.navController;
                    // An unset navController throws UninitializedPropertyAccessException, so
                    // navigate never runs on null.
                    if (centerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                    }
                    centerLayout.navigate(R.id.action_couponChargeToCom_to_cardInfoFragment, null);
                    return;
                }
                if (Intrinsics.areEqual(rightEdge, "clistToCom")) {
                    centerLayout = thisFragment5.navController;
                    if (centerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                    }
                    centerLayout.navigate(R.id.action_couponChargeToCom_to_mainCardListFragment2, null);
                    return;
                }
                return;
            }

            case 7: {
                // Disables the backCallback held by the intro fragment, which may be another
                // instance than this one. This happens before the visibility check, so it happens
                // on every press.
                OnBackPressedCallback introCallback = ((IntroForeighnSelFragment) self).backCallback;
                if (introCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                introCallback.setEnabled(false);
                CommonLayoutBinding rightEdge = (CommonLayoutBinding) cb;
                // Overlay hidden: nothing more to close.
                if (((View)rightEdge.overlayView).getVisibility() != 0) {
                    return;
                }
                ((View)rightEdge.overlayView).setVisibility(View.GONE);
                ((ConstraintLayout)rightEdge.closeLayout).setClickable(false);
                // Both closeLayout and sheetLayout stop taking clicks before the sheet's measured
                // height is passed as the translationY value.
                ConstraintLayout targetHeight = (ConstraintLayout)rightEdge.sheetLayout;
                targetHeight.setClickable(false);
                a_2.w(targetHeight, "translationY",
                        new float[]{(float) targetHeight.getMeasuredHeight()}, 300L);
                return;
            }

            case 8: {
                ShapeAppearanceBinding originHeight = (ShapeAppearanceBinding) self;
                // A visible rightEdge view is closed through hideCardOverlay; otherwise the press
                // is consumed.
                if (((View)originHeight.rightEdge).getVisibility() != 0) {
                    return;
                }
                LostCardFragment rightEdge = (LostCardFragment) cb;
                rightEdge.hideCardOverlay();
                return;
            }

            case 9: {
                BankListFragment originHeight = (BankListFragment) self;
                // When selectedPosition is not 99, the selected bank's name and code are written
                // to the previous back-stack entry's SavedStateHandle so that screen can read them
                // after the pop. selectedPosition must then be a valid list index, or get throws
                // IndexOutOfBoundsException.
                if (originHeight.selectedPosition != 99) {
                    NavBackStackEntry originEdge = NavHostFragment.findNavController(originHeight).getPreviousBackStackEntry();
                    List<BankListModel> thisFragment = (List<BankListModel>) cb;
                    // A missing previous entry skips the write for that key.
                    if (originEdge != null) {
                        SavedStateHandle rightEdge = originEdge.getSavedStateHandle();
                        if (rightEdge != null) {
                            rightEdge.set("bankName", thisFragment.get(originHeight.selectedPosition).getBankName());
                        }
                    }
                    // The previous entry is looked up again for the code, and both keys go to the
                    // same entry.
                    NavBackStackEntry viewHeight = NavHostFragment.findNavController(originHeight).getPreviousBackStackEntry();
                    if (viewHeight != null) {
                        SavedStateHandle saveable = viewHeight.getSavedStateHandle();
                        if (saveable != null) {
                            saveable.set("bankCode", thisFragment.get(originHeight.selectedPosition).getBankCode());
                        }
                    }
                }
                // Unlike the panel branches, kind 9 always leaves the screen: it disables itself
                // and forwards the press, with or without a selection.
                setEnabled(false);
                originHeight.requireActivity().onBackPressed();
                return;
            }

            default: {
                NfcRefundBankInputFragment viewHeight = (NfcRefundBankInputFragment) self;
                // Runs on every press, before any check.
                viewHeight.updateButtonVisibility();
                BankInputBinding originHeight = (BankInputBinding) cb;
                // A visible errorView means a panel is open. viewState 1 closes it through
                // hideKeypadPanel and 2 closes it here, and viewState is reset to 0 for every
                // value, others included.
                if (((View)originHeight.errorView).getVisibility() == 0) {
                    if (viewHeight.viewState == 1) {
                        viewHeight.hideKeypadPanel();
                    } else if (viewHeight.viewState == 2) {
                        // Disables the fragment's own backCallback field, which may be another
                        // instance than this one.
                        OnBackPressedCallback cbWidth = viewHeight.backCallback;
                        if (cbWidth == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        }
                        cbWidth.setEnabled(false);
                        BankInputBinding rightEdge = viewHeight.binding;
                        // binding must be non-null at each read; checkNotNull throws
                        // NullPointerException otherwise.
                        Intrinsics.checkNotNull(rightEdge);
                        ((View)rightEdge.confirmButton).setClickable(false);
                        BankInputBinding originEdge = viewHeight.binding;
                        Intrinsics.checkNotNull(originEdge);
                        ((View)originEdge.errorView).setVisibility(View.GONE);
                        BankInputBinding thisFragment = viewHeight.binding;
                        Intrinsics.checkNotNull(thisFragment);
                        BankInputBinding v10 = viewHeight.binding;
                        Intrinsics.checkNotNull(v10);
                        // The array holds bottomLayout's measured height, passed with translationY
                        // and 300 as in the other branches.
                        float[] heights = {((ConstraintLayout)v10.bottomLayout).getMeasuredHeight()};
                        a_2.w((ConstraintLayout)thisFragment.bottomLayout,
                                "translationY", heights, 300L);
                    }
                    viewHeight.viewState = 0;
                    return;
                }
                // No panel open: a non-empty keypad entry consumes the press, and an empty one
                // resets the input hint. The callback stays enabled on this path.
                SecureKeypad keypad = viewHeight.nfilter;
                Intrinsics.checkNotNull(keypad);
                if (keypad.getInputLength() != 0) {
                    return;
                }
                viewHeight.resetInputHint();
                return;
            }
        }
    }
}
