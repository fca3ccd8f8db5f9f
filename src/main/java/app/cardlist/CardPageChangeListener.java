/*
 * Keeps a page counter and the cancel button in step with a ViewPager2 over a card's images. On
 * each selected page it writes a one-based "current/total" label and replaces the button's
 * listener with one that requests that page's image.
 */
package app.cardlist;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.ProfileScreenBinding;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

public final class CardPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProfileScreenBinding binding;
    public final CardExInfoModel cardModel;
    public final NfcMainActivity activity;

    public CardPageChangeListener(ProfileScreenBinding profileScreenBinding, CardExInfoModel cardExInfoModel, NfcMainActivity nfcMainActivity) {
        this.binding = profileScreenBinding;
        this.cardModel = cardExInfoModel;
        this.activity = nfcMainActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        ProfileScreenBinding profileScreenBinding = this.binding;
        TextView textView = profileScreenBinding.nameText;
        CardExInfoModel cardExInfoModel = this.cardModel;
        // Position is zero-based, so index 2 in a list of 5 images shows "3/5". A null image list
        // throws here.
        textView.setText((position + 1) + "/" + cardExInfoModel.getImgFileNmList().size());
        // A fresh listener is set on every page change, so the button always targets the page
        // selected most recently.
        profileScreenBinding.cancelButton.setOnClickListener(new CardImageClickListener(cardExInfoModel, this.activity, position, 0));
    }
}
