/*
 * Updates the caption area of the recent-use screen when a ViewPager2 page is selected. Page 0
 * reads a count from the fragment's useList JSON text, and page 1 from transList. Any non-zero
 * count shows iconImage and captionText with that page's prompt; a missing list, a missing key or
 * a zero count hides them. Both pages hide headerText and imageView, and other positions change
 * nothing. Parse errors leave through rethrow as the original JSONException.
 */
package app.cardlist;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;

import app.binding.WebViewBinding;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardPageListener extends ViewPager2.OnPageChangeCallback {
    public final MainCardUseRecentFragment fragment;
    public final WebViewBinding binding;

    public CardPageListener(MainCardUseRecentFragment fragment,
                            WebViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            super.onPageSelected(position);
            MainCardUseRecentFragment f = this.fragment;
            WebViewBinding b = this.binding;
            if (position != 0) {
                if (position == 1) {
                    // A null transList means no data for this page, so the icon and caption are
                    // hidden.
                    if (f.transList == null) {
                        b.iconImage.setVisibility(View.GONE);
                        b.captionText.setVisibility(View.GONE);
                    } else {
                        // optString returns an empty string when the key is absent, and the next
                        // check treats that as no data.
                        String countStr = new JSONObject(f.transList).optString("\uad50\ud1b5\uac1c\uc218");
                        if (Intrinsics.areEqual(countStr, "")) {
                            b.iconImage.setVisibility(View.GONE);
                            b.captionText.setVisibility(View.GONE);
                        } else {
                            Intrinsics.checkNotNull(countStr);
                            // parseInt needs a plain integer string. "3" shows the prompt, "0"
                            // hides it, and a non-numeric value throws NumberFormatException out
                            // of this callback.
                            if (Integer.parseInt(countStr) != 0) {
                                b.iconImage.setVisibility(View.VISIBLE);
                                b.captionText.setVisibility(View.VISIBLE);
                                b.captionText.setText(f.getString(R.string.try_other_card_trans));
                            } else {
                                b.iconImage.setVisibility(View.GONE);
                                b.captionText.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Header and image are hidden on page 1 whatever the count.
                    b.headerText.setVisibility(View.GONE);
                    b.imageView.setVisibility(View.GONE);
                }
            } else {
                if (f.useList == null) {
                    b.iconImage.setVisibility(View.GONE);
                    b.captionText.setVisibility(View.GONE);
                } else {
                    // Same count rule as page 1, with a different key and prompt string.
                    String countStr = new JSONObject(f.useList).optString("\ucd5c\uadfc\uac1c\uc218");
                    if (Intrinsics.areEqual(countStr, "")) {
                        b.iconImage.setVisibility(View.GONE);
                        b.captionText.setVisibility(View.GONE);
                    } else {
                        Intrinsics.checkNotNull(countStr);
                        if (Integer.parseInt(countStr) != 0) {
                            b.iconImage.setVisibility(View.VISIBLE);
                            b.captionText.setVisibility(View.VISIBLE);
                            b.captionText.setText(f.getString(R.string.try_other_card_recent));
                        } else {
                            b.iconImage.setVisibility(View.GONE);
                            b.captionText.setVisibility(View.GONE);
                        }
                    }
                }
                b.headerText.setVisibility(View.GONE);
                b.imageView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // rethrow never returns; the throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, and T is inferred as RuntimeException at the
        // call site, so javac needs no throws clause for the JSONException.
        throw (T) thrown;
    }
}
