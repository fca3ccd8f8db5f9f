/*
 * Routes a view click to one of ten actions chosen by action, with target holding the fragment or
 * view binding the action works on. Actions 0 and 2 to 5 forward a back press to the host
 * activity's OnBackPressedDispatcher, and 1 hides the banner. Actions 6, 7, 9 and the default
 * toggle a detail view between GONE and VISIBLE and swap an icon, and 8 opens the agree detail
 * page with type tax. The target's type must match the action, or the click fails with a
 * ClassCastException.
 */
package app.nfc.handlers;

import app.binding.ActivityCommonAuthBinding;
import app.binding.CompactBinding;
import app.binding.MainScreenBinding;
import databinding.GiftItemBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.main.CardDetailGuideFragment;
import com.torbelio.cashbeecharge.fragment.menu.AgreeDetailPageFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundDetailFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundFeeInfoFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundListFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputCompleteFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object because each action casts it to its own fragment or binding type; the
     * constructor does not check the type.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // 0: CardDetailGuideFragment back
            case 0: {
                Fragment fragment = (CardDetailGuideFragment) target;
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            // 1: hide the banner layout
            case 1: {
                MainScreenBinding b = (MainScreenBinding) target;
                b.bannerLayout.setVisibility(View.GONE);
                return;
            }

            // 2: AgreeDetailPageFragment back
            case 2: {
                Fragment fragment = (AgreeDetailPageFragment) target;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            // 3: NfcRefundDetailFragment back
            case 3: {
                Fragment fragment = (NfcRefundDetailFragment) target;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            // 4: NfcRefundFeeInfoFragment back
            case 4: {
                Fragment fragment = (NfcRefundFeeInfoFragment) target;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            // 5: NfcRefundListFragment back
            case 5: {
                TorbeLioBaseFragment fragment = (NfcRefundListFragment) target;
                // Unlike cases 0 and 2 to 4, this path takes the activity from getMActivity()
                // instead of requireActivity().
                ComponentActivity activity = fragment.getMActivity();
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            // 6: expand/collapse a detail layout and swap the arrow icon
            case 6: {
                GiftItemBinding b = (GiftItemBinding) target;
                View detailLayout = (ConstraintLayout) b.likeLayout;
                // Only GONE counts as collapsed. A layout that is INVISIBLE is treated as
                // expanded, so the click sets it to GONE.
                int visibility = detailLayout.getVisibility();
                ImageView right = (ImageView) b.lookLayout;
                if (visibility == View.GONE) {
                    detailLayout.setVisibility(View.VISIBLE);
                    // In each toggle in this class, 2131231191 is set when the layout becomes
                    // visible and 2131231190 when it is hidden.
                    right.setImageResource(2131231191);
                } else {
                    detailLayout.setVisibility(View.GONE);
                    right.setImageResource(2131231190);
                }
                return;
            }

            // 7: expand/collapse a detail layout and swap the arrow icon
            case 7: {
                ActivityCommonAuthBinding b = (ActivityCommonAuthBinding) target;
                // Same toggle as case 6, applied to this binding's alarm and lookLayout views.
                View detailLayout = (ConstraintLayout) b.alarm;
                int visibility = detailLayout.getVisibility();
                ImageView right = (ImageView) b.lookLayout;
                if (visibility == View.GONE) {
                    detailLayout.setVisibility(View.VISIBLE);
                    right.setImageResource(2131231191);
                } else {
                    detailLayout.setVisibility(View.GONE);
                    right.setImageResource(2131231190);
                }
                return;
            }

            // 8: TaxApplyInputCompleteFragment -> agree detail page
            case 8: {
                TaxApplyInputCompleteFragment fragment = (TaxApplyInputCompleteFragment) target;
                NavController navController = fragment.navController;
                // Passes agreeType "tax", the controller and destination 2131361904 to a_2.B. The
                // controller comes from the fragment's stored navController field.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.B("agreeType", "tax", navController, 2131361904);
                return;
            }

            // 9: expand/collapse the right layout and swap the icon
            case 9: {
                // Case 9 and the default branch run the same code on a CompactBinding; any action
                // above 9 lands in the default.
                CompactBinding b = (CompactBinding) target;
                View right = b.rightLayout;
                int visibility = right.getVisibility();
                ImageView icon = b.iconView;
                if (visibility == View.GONE) {
                    right.setVisibility(View.VISIBLE);
                    icon.setImageResource(2131231191);
                } else {
                    right.setVisibility(View.GONE);
                    icon.setImageResource(2131231190);
                }
                return;
            }

            // expand/collapse the right layout and swap the icon
            default: {
                CompactBinding b = (CompactBinding) target;
                View right = b.rightLayout;
                int visibility = right.getVisibility();
                ImageView icon = b.iconView;
                if (visibility == View.GONE) {
                    right.setVisibility(View.VISIBLE);
                    icon.setImageResource(2131231191);
                } else {
                    right.setVisibility(View.GONE);
                    icon.setImageResource(2131231190);
                }
                return;
            }
        }
    }
}
