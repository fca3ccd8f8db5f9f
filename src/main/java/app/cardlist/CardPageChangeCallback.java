/*
 * Keeps the card-image pager's counter and buttons in step with the page the user lands on,
 * rebuilding the image button's listener for each selected page.
 */
package app.cardlist;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.IntroForeignRegBinding;
import app.zalbenix.childdiscount.ActivityClickListener;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import org.jetbrains.annotations.NotNull;

public final class CardPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @NotNull
    public final NfcMainActivity activity;
    @NotNull
    public final IntroForeignRegBinding binding;
    @NotNull
    public final CardExInfoModel model;

    public CardPageChangeCallback(@NotNull IntroForeignRegBinding binding, @NotNull CardExInfoModel model, @NotNull NfcMainActivity activity) {
        super();
        this.binding = binding;
        this.model = model;
        this.activity = activity;
    }

    /**
     * The counter is one-based over the image list size, so page index 2 of five images shows
     * "3/5". The image listener is replaced each time so a tap carries the current page index,
     * while the action button gets a fresh ActivityClickListener with 10.
     */
    public void onPageSelected(final int n) {
        super.onPageSelected(n);
        ((TextView) this.binding.pageCounter).setText((n + 1) + "/" + this.model.getImgFileNmList().size());
        ((Button) this.binding.imageButton).setOnClickListener(new CardImageClickListener(this.model, this.activity, n, 1));
        ((Button) this.binding.actionButton).setOnClickListener(new ActivityClickListener(this.activity, 10));
    }
}
