/*
 * Handles clicks on the child discount fragment by navigating to one of three destinations, chosen
 * by the selector fixed at construction. Each branch takes the fragment's disType as the wayFrom
 * argument, wraps it in the matching NavDirections class, and passes that to the fragment's
 * navController. Both fragment fields must be set before a click, or the Kotlin runtime throws
 * UninitializedPropertyAccessException instead of navigating.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountFragment;

public final class ChildDiscountNavClickListener implements View.OnClickListener {

    /**
     * disType and navController are read from this fragment when the click happens, so later
     * assignments are picked up.
     */
    public final ChildDiscountFragment fragment;
    // 0: input number, 1: select grade, anything else: special discount
    public final int selector;

    /**
     * Neither argument is checked here; a null fragment fails only on the first click, at
     * checkNotNullParameter.
     */
    public ChildDiscountNavClickListener(ChildDiscountFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ChildDiscountFragment inputNumOwner = this.fragment;
                // Throws if the fragment is null; "this$0" only labels the value in the exception
                // message.
                Intrinsics.checkNotNullParameter(inputNumOwner, "this$0");
                NavController navController = null;
                String inputNumWayFrom;
                // A null disType ends the click with UninitializedPropertyAccessException, whose
                // message names "wayFrom". That call always throws, so the throw null after it
                // never runs.
                if (inputNumOwner.disType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    inputNumWayFrom = inputNumOwner.disType;
                }

                // For example, with disType "x", this yields directions whose arguments Bundle
                // maps "wayFrom" to "x".
                ActionChildDiscountToInputNum inputNumDirections = new ActionChildDiscountToInputNum(inputNumWayFrom);
                if (fragment.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                } else {
                    navController = fragment.navController;
                }
                // navigate reads the action ID and arguments from the directions, and the
                // destination receives that Bundle.
                navController.navigate(inputNumDirections);
                return;
            // Follows the same steps as case 0 with ActionChildDiscountToSelectGrade; the break
            // and the earlier return both just end onClick.
            case 1:
                ChildDiscountFragment selectGradeOwner = this.fragment;
                Intrinsics.checkNotNullParameter(selectGradeOwner, "this$0");
                NavController selectGradeNavController = null;
                String selectGradeWayFrom;
                if (selectGradeOwner.disType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    selectGradeWayFrom = selectGradeOwner.disType;
                }

                ActionChildDiscountToSelectGrade selectGradeDirections = new ActionChildDiscountToSelectGrade(selectGradeWayFrom);
                if (fragment.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                } else {
                    selectGradeNavController = fragment.navController;
                }
                selectGradeNavController.navigate(selectGradeDirections);
                break;
            // Every selector except 0 and 1, negative numbers included, takes this branch and
            // navigates to the special destination.
            default:
                ChildDiscountFragment specialOwner = this.fragment;
                Intrinsics.checkNotNullParameter(specialOwner, "this$0");

                String specialWayFrom;
                if (specialOwner.disType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    specialWayFrom = specialOwner.disType;
                }

                ActionChildDiscountToSpecial specialDirections = new ActionChildDiscountToSpecial(specialWayFrom);
                // Checked before the read, so navigate is never called on a null controller.
                if (specialOwner.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                NavController specialNavController = specialOwner.navController;
                specialNavController.navigate(specialDirections);
        }
    }
}
