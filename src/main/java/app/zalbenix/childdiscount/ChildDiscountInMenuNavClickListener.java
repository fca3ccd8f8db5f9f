/*
 * Handles clicks on the in-menu child discount fragment by navigating to one of three
 * destinations. The selector, fixed at construction, picks which NavDirections class to build.
 * Each branch passes the fragment's menuType as the wayFrom argument and hands the directions to
 * the fragment's navController. Both fields must be set before a click, or the Kotlin runtime
 * throws UninitializedPropertyAccessException instead of navigating.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInMenuFragment;

public final class ChildDiscountInMenuNavClickListener implements View.OnClickListener{
    /**
     * menuType and navController are read from this fragment at click time, not at construction,
     * so values assigned after the listener is created are the ones used.
     */
    public final ChildDiscountInMenuFragment fragment;
    // 0: input number, 1: select grade, anything else: special discount
    public final int selector;

    /**
     * fragment is not checked here; a null fragment shows up only as an exception from
     * checkNotNullParameter when a click arrives.
     */
    public ChildDiscountInMenuNavClickListener(ChildDiscountInMenuFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                ChildDiscountInMenuFragment inputNumOwner = this.fragment;
                // Throws if the fragment is null; "this$0" only labels the value in the exception
                // message.
                Intrinsics.checkNotNullParameter(inputNumOwner, "this$0");
                NavController navController = null;
                String inputNumWayFrom;
                // A null menuType ends the click with UninitializedPropertyAccessException, whose
                // message names the property "wayFrom". That call always throws, so the throw null
                // after it is never reached.
                if (inputNumOwner.menuType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    inputNumWayFrom = inputNumOwner.menuType;
                }

                // For example, with menuType "x", this builds directions whose getArguments yields
                // a Bundle mapping "wayFrom" to "x".
                ActionChildDiscountInMenuToInputNum inputNumDirections = new ActionChildDiscountInMenuToInputNum(inputNumWayFrom);
                if (fragment.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                } else {
                    navController = fragment.navController;
                }
                // navigate reads the action ID and the arguments Bundle from the directions
                // object, and the destination receives that Bundle as its arguments.
                navController.navigate(inputNumDirections);
                return;
            // Follows the same steps as case 0, but with the select-grade directions; the break
            // here and the return above both simply end onClick.
            case 1:
                ChildDiscountInMenuFragment selectGradeOwner = this.fragment;
                Intrinsics.checkNotNullParameter(selectGradeOwner, "this$0");
                NavController selectGradeNavController = null;
                String selectGradeWayFrom;
                if (selectGradeOwner.menuType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    selectGradeWayFrom = selectGradeOwner.menuType;
                }

                ActionChildDiscountInMenuToSelectGrade selectGradeDirections = new ActionChildDiscountInMenuToSelectGrade(selectGradeWayFrom);
                if (fragment.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                } else {
                    selectGradeNavController = fragment.navController;
                }
                selectGradeNavController.navigate(selectGradeDirections);
                break;
            // Any selector other than 0 and 1, negative values included, lands here, so an
            // unexpected selector navigates to the special destination rather than doing nothing.
            default:
                ChildDiscountInMenuFragment specialOwner = this.fragment;
                Intrinsics.checkNotNullParameter(specialOwner, "this$0");

                String specialWayFrom;
                if (specialOwner.menuType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                } else {
                    specialWayFrom = specialOwner.menuType;
                }

                ActionChildDiscountInMenuToSpecial specialDirections = new ActionChildDiscountInMenuToSpecial(specialWayFrom);
                // Checked before the read, as in the other branches, so navigate is never called
                // on a null controller.
                if (specialOwner.navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                NavController specialNavController = specialOwner.navController;
                specialNavController.navigate(specialDirections);
            }
    }
}
