/*
 * Updates the recent-use screen's caption, separator, header and footer views when a ViewPager2
 * page is selected, and records the page in the fragment's currentTabIndex. Pages 0 and 1 read a
 * count from the fragment's useList or transList JSON and show separator2, icon and caption only
 * for a non-zero count. Page 2 hides the footer and separator and raises the pager container above
 * its siblings. Page 3 shows a header with a click target when value is non-empty and the
 * fragment's defaultTabState differs from the activity's pendingSamIndex. Other positions change
 * nothing.
 */
package app.cardlist;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;

import app.binding.WebViewBinding;
import app.cardinfo.ClickRouter;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecentCardPageListener extends ViewPager2.OnPageChangeCallback {
    public final MainCardUseRecentFragment fragment;
    public final WebViewBinding binding;
    /**
     * Only compared against the empty string: empty keeps the page-3 header hidden.
     */
    public final String value;
    /**
     * Supplies pendingSamIndex for the page-3 check and is passed to the click router created
     * there.
     */
    public final NfcMainActivity activity;

    public RecentCardPageListener(MainCardUseRecentFragment fragment,
                                  WebViewBinding binding, String value, NfcMainActivity activity) {
        this.fragment = fragment;
        this.binding = binding;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            super.onPageSelected(position);
            MainCardUseRecentFragment f = this.fragment;
            WebViewBinding b = this.binding;
            switch (position) {
                case 0:
                    // Recorded before any view work, so the fragment holds the new tab even if
                    // parsing below throws.
                    f.currentTabIndex = 0;
                    if (f.useList != null) {
                        // optString gives an empty string for a missing key; that and "0" hide the
                        // prompt, while a count like "5" shows separator2, icon and caption. A
                        // non-integer value throws NumberFormatException.
                        String countStr = new JSONObject(f.useList).optString("\ucd5c\uadfc\uac1c\uc218");
                        if (Intrinsics.areEqual(countStr, "")) {
                            b.iconImage.setVisibility(View.GONE);
                            b.captionText.setVisibility(View.GONE);
                        } else {
                            Intrinsics.checkNotNull(countStr);
                            if (Integer.parseInt(countStr) != 0) {
                                ((ConstraintLayout)b.separator2).setVisibility(View.VISIBLE);
                                b.iconImage.setVisibility(View.VISIBLE);
                                b.captionText.setVisibility(View.VISIBLE);
                                b.captionText.setText(f.getString(R.string.try_other_card_recent));
                            } else {
                                ((ConstraintLayout)b.separator2).setVisibility(View.GONE);
                                b.iconImage.setVisibility(View.GONE);
                                b.captionText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // With no useList only icon and caption are hidden; separator2 keeps
                        // whatever visibility it had.
                        b.iconImage.setVisibility(View.GONE);
                        b.captionText.setVisibility(View.GONE);
                    }
                    b.headerText.setVisibility(View.GONE);
                    b.imageView.setVisibility(View.GONE);
                    b.footerView.setVisibility(View.GONE);
                    break;
                case 1:
                    f.currentTabIndex = 1;
                    if (f.transList != null) {
                        String countStr = new JSONObject(f.transList).optString("\uad50\ud1b5\uac1c\uc218");
                        if (Intrinsics.areEqual(countStr, "")) {
                            b.iconImage.setVisibility(View.GONE);
                            b.captionText.setVisibility(View.GONE);
                        } else {
                            Intrinsics.checkNotNull(countStr);
                            if (Integer.parseInt(countStr) != 0) {
                                ((ConstraintLayout)b.separator2).setVisibility(View.VISIBLE);
                                b.iconImage.setVisibility(View.VISIBLE);
                                b.captionText.setVisibility(View.VISIBLE);
                                // A simState of "Y" swaps in the SIM-specific caption and hides
                                // the icon again, leaving only caption and separator visible.
                                boolean isChecked = Intrinsics.areEqual(PlateApplication.simState, "Y");
                                if (!isChecked) {
                                    b.captionText.setText(f.getString(R.string.try_other_card_trans));
                                } else {
                                    b.iconImage.setVisibility(View.GONE);
                                    b.captionText.setText(f.getString(R.string.try_other_card_trans_sim));
                                }
                            } else {
                                ((ConstraintLayout)b.separator2).setVisibility(View.GONE);
                                b.iconImage.setVisibility(View.GONE);
                                b.captionText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        b.iconImage.setVisibility(View.GONE);
                        b.captionText.setVisibility(View.GONE);
                    }
                    b.headerText.setVisibility(View.GONE);
                    b.imageView.setVisibility(View.GONE);
                    b.footerView.setVisibility(View.GONE);
                    break;
                case 2:
                    f.currentTabIndex = 2;
                    // Page 2 leaves icon, caption, header and image untouched and only hides
                    // footer and separator2.
                    b.footerView.setVisibility(View.GONE);
                    ((ConstraintLayout)b.separator2).setVisibility(View.GONE);
                    ((ViewPager2)b.container).bringToFront();
                    break;
                case 3:
                    f.currentTabIndex = 3;
                    // Icon, caption and footer are hidden on every visit to page 3; only the
                    // header group depends on the check below.
                    b.iconImage.setVisibility(View.GONE);
                    b.captionText.setVisibility(View.GONE);
                    b.footerView.setVisibility(View.GONE);
                    // Despite its name, areEqual is true when value is non-empty.
                    boolean areEqual = !Intrinsics.areEqual(this.value, "");
                    NfcMainActivity nfcActivity = this.activity;
                    // The header group stays hidden when value is empty or the two indices match,
                    // e.g. defaultTabState 2 with pendingSamIndex 2. With 1 and 2 and a non-empty
                    // value it is shown.
                    if (!areEqual || f.defaultTabState == nfcActivity.pendingSamIndex) {
                        ((ConstraintLayout)b.separator2).setVisibility(View.GONE);
                        b.headerText.setVisibility(View.GONE);
                        b.imageView.setVisibility(View.GONE);
                    } else {
                        ((ConstraintLayout)b.separator2).setVisibility(View.VISIBLE);
                        b.headerText.setVisibility(View.VISIBLE);
                        b.imageView.setVisibility(View.VISIBLE);
                        ((ConstraintLayout)b.separator2).setOnClickListener(new ClickRouter(5, f, nfcActivity));
                    }
                    break;
            }
        } catch (JSONException e) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, and T is inferred as RuntimeException at the call
        // site, so the original JSONException propagates without a throws clause.
        throw (T) thrown;
    }
}
