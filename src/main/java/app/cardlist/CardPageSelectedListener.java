/*
 * Updates the main screen when a card image page is selected. It shows a one-based page counter in
 * the title and rebinds the bottom and top bars to new click listeners. The bottom bar gets a
 * CardDetailClickListener tied to the selected position, and the top bar gets an
 * ActivityClickListener with the fixed mode 8.
 */
package app.cardlist;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainScreenBinding;
import app.zalbenix.childdiscount.ActivityClickListener;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

public final class CardPageSelectedListener extends ViewPager2.OnPageChangeCallback {
    public final MainScreenBinding binding;
    public final CardExInfoModel cardModel;
    public final MainCardFragment2 fragment;
    public final NfcMainActivity activity;

    public CardPageSelectedListener(MainScreenBinding mainScreenBinding, NfcMainActivity nfcMainActivity, MainCardFragment2 mainCardFragment2, CardExInfoModel cardExInfoModel) {
        this.binding = mainScreenBinding;
        this.cardModel = cardExInfoModel;
        this.fragment = mainCardFragment2;
        this.activity = nfcMainActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        MainScreenBinding mainScreenBinding = this.binding;
        // The model must already hold its image list, since a null list makes size() throw. For
        // position 0 in a list of 4 images, the title reads "1/4".
        TextView textView = mainScreenBinding.titleText;
        CardExInfoModel cardExInfoModel = this.cardModel;
        textView.setText((position + 1) + "/" + cardExInfoModel.getImgFileNmList().size());
        ((Button) mainScreenBinding.bottomBar).setOnClickListener(new CardDetailClickListener(cardExInfoModel, this.fragment, this.activity, position));
        ((Button) mainScreenBinding.topBar).setOnClickListener(new ActivityClickListener(this.activity, 8));
    }
}
