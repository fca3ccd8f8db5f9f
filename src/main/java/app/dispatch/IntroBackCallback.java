/*
 * Decides what a back press does on the intro activity or on one of several screens, using kind to
 * pick the branch and owner to hold the activity, view binding or fragment that branch casts to.
 * Screens with a foldable section or a sliding popup close it first and consume the press. When
 * nothing is open they call passOn, which disables this callback and dispatches the press again,
 * so the next enabled callback or the activity's default handles it. Kinds 0 and 1 and the default
 * branch act on the activity itself: they finish it or return to the service selection screen.
 */
package app.dispatch;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.viewbinding.ViewBinding;

import app.binding.CommonLayoutBinding;
import app.binding.ShapeAppearanceBinding;
import app.binding.TabPagerBinding;

import com.torbelio.cashbeecharge.R;

import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.fragment.intro.IntroAuthFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlCompleteFragment;
import com.torbelio.cashbeecharge.fragment.main.FirstTimeFragment;

public final class IntroBackCallback extends OnBackPressedCallback {
    /**
     * Each branch casts owner without checking, so kind must match the type that was passed to the
     * constructor.
     */
    public final int kind;
    /**
     * Only the activity constructor sets this field. The other two constructors leave it null, so
     * kinds 0 and 1 and the default branch need the activity constructor.
     */
    public final ActivityIntro intro;
    /**
     * Kinds 3 and up: the screen's binding (3 child discount, 4 child discount in menu, 5 grade
     * selection, 10 settings, 11 tax input complete) or the fragment (6 under-14 check, 8 lost
     * card complete, 9 first registration).
     */
    public final Object owner;

    /**
     * Here intro and owner are the same activity. super(true) makes the callback enabled from the
     * moment it is registered.
     */
    public IntroBackCallback(ActivityIntro activityIntro, int i) {
        super(true);
        this.kind = i;
        this.intro = activityIntro;
        this.owner = activityIntro;
    }

    /**
     * Takes a view binding as owner. The dispatcher only calls it once it is added to one.
     */
    public IntroBackCallback(Object binding, int kind) {
        super(true);
        this.kind = kind;
        this.intro = null;
        this.owner = binding;
    }

    /**
     * Same as the binding constructor with the arguments swapped, which lets a fragment be passed
     * as owner.
     */
    public IntroBackCallback(int kind, Object fragment) {
        super(true);
        this.kind = kind;
        this.intro = null;
        this.owner = fragment;
    }

    /**
     * Nothing of the screen is left to close: this callback steps aside and the press goes on to
     * the activity (the next callback or the default back).
     */
    public final void passOn(View view) {
        // Disabling first is what stops the dispatched press below from landing on this callback
        // again. The callback stays disabled afterwards until something re-enables it.
        setEnabled(false);
        Context context = view.getContext();
        // A view's context can be a wrapper around the activity, so the chain of base contexts is
        // followed until a dispatcher owner is found.
        while (context instanceof ContextWrapper && !(context instanceof OnBackPressedDispatcherOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no owner turns up, the press is dropped and the callback is still left disabled.
        if (context instanceof OnBackPressedDispatcherOwner) {
            ((OnBackPressedDispatcherOwner) context).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ActivityIntro activityIntro = this.intro;
                FragmentManager fragmentManager = activityIntro.fragmentManager;
                if (fragmentManager != null) {
                    // The activity finishes only when the first fragment is not the foreign
                    // registration, auth or under-14 screen. While one of those is first, or the
                    // list is empty, the press is consumed and nothing happens.
                    if (!fragmentManager.getFragments().isEmpty() && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroForeighnRegFragment) && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroAuthFragment) && !(activityIntro.fragmentManager.getFragments().get(0) instanceof IntroFourTeenChkFragment)) {
                        ActivityIntro.stopServiceHandler();
                        activityIntro.finish();
                    }
                } else {
                    // A null fragment manager means IntroTask kind 1 has not run yet, so no screen
                    // is shown to guard and the activity ends at once.
                    ActivityIntro.stopServiceHandler();
                    activityIntro.finish();
                }
                return;
            case 1:
                // Back from this screen leads to the service selection instead of closing the
                // activity.
                this.intro.showForeignSelFragment();
                return;
            // An open section of the discount screen is folded first.
            case 3: {
                ShapeAppearanceBinding binding = (ShapeAppearanceBinding) this.owner;
                ConstraintLayout section = (ConstraintLayout) binding.bottomLeftCorner;
                if (section.getVisibility() == View.VISIBLE) {
                    // Hiding the section consumes the press and leaves the callback enabled, so
                    // the next back press reaches passOn.
                    section.setVisibility(View.GONE);
                    ((ImageView) binding.bottomEdge).setImageResource(2131231190);
                    return;
                }
                passOn(binding.getRoot());
                return;
            }
            case 4: {
                TabPagerBinding binding = (TabPagerBinding) this.owner;
                View section = binding.contentLayout;
                // Same fold-then-pass steps as kind 3, using the TabPagerBinding's contentLayout
                // and appLogo.
                if (section.getVisibility() == View.VISIBLE) {
                    section.setVisibility(View.GONE);
                    binding.appLogo.setImageResource(2131231190);
                    return;
                }
                passOn(binding.getRoot());
                return;
            }
            // The grade popup slides back down and the dim goes away.
            case 5: {
                CommonLayoutBinding binding = (CommonLayoutBinding) this.owner;
                View dim = (View) binding.backgroundDim;
                if (dim.getVisibility() == View.VISIBLE) {
                    // Unlike kinds 3 and 4, this branch disables the callback. The next back press
                    // therefore skips it even though the screen is still open, until something
                    // enables it again.
                    setEnabled(false);
                    dim.setVisibility(View.GONE);
                    ((ConstraintLayout) binding.popupContainer).setClickable(false);
                    ConstraintLayout popupLayout = (ConstraintLayout) binding.popupLayout;
                    // The target translationY is the popup's measured height, so the popup ends
                    // moved down by exactly its own height.
                    a_2.w(popupLayout, "translationY", new float[]{(float) popupLayout.getMeasuredHeight()}, 300L);
                    return;
                }
                passOn(binding.getRoot());
                return;
            }
            // Under-14 agreement: back returns to the service selection.
            case 6: {
                // requireActivity throws if the fragment is not attached, and the cast requires
                // the host to be the intro activity.
                IntroFourTeenChkFragment fragment = (IntroFourTeenChkFragment) this.owner;
                ((ActivityIntro) fragment.requireActivity()).showForeignSelFragment();
                return;
            }
            // Lost-card result: back returns to the screen the report started from.
            case 8: {
                LostCardBlCompleteFragment fragment = (LostCardBlCompleteFragment) this.owner;
                NavController navController = NavHostFragment.findNavController(fragment);
                // popBackStack with false pops back to that destination and returns false when it
                // is not on the back stack. The lost-card screen is tried first, then the main
                // card screen, and the press is passed on only if neither is found.
                if (!navController.popBackStack(R.id.lostCardFragment, false)
                        && !navController.popBackStack(R.id.mainCardFragment2, false)) {
                    passOn(fragment.requireView());
                }
                return;
            }
            // First registration: back does what the cancel button does.
            case 9: {
                FirstTimeFragment fragment = (FirstTimeFragment) this.owner;
                fragment.getNavController().navigate(2131361891, null);
                return;
            }
            case 10:
                // The settings screen has nothing to fold, so the first press is passed on
                // straight away.
                passOn(((ViewBinding) this.owner).getRoot());
                return;
            // The tax popup slides back down.
            case 11: {
                ShapeAppearanceBinding binding = (ShapeAppearanceBinding) this.owner;
                View dim = (View) binding.rightEdge;
                // Same steps as kind 5, with the dim, container and popup taken from the bindings
                // rightEdge, bottomRightCorner and topLeftCornerSize.
                if (dim.getVisibility() == View.VISIBLE) {
                    setEnabled(false);
                    dim.setVisibility(View.GONE);
                    ((ConstraintLayout) binding.bottomRightCorner).setClickable(false);
                    ConstraintLayout popupLayout = (ConstraintLayout) binding.topLeftCornerSize;
                    a_2.w(popupLayout, "translationY", new float[]{(float) popupLayout.getMeasuredHeight()}, 300L);
                    return;
                }
                passOn(binding.getRoot());
                return;
            }
            default:
                // Any other kind, including 2 and 7, finishes the activity without calling
                // stopServiceHandler, unlike kind 0.
                this.intro.finish();
                return;
        }
    }
}
