/*
 * Handles a click on the card detail button for one page of a card's image list. It asks the
 * activity for the image at the stored page, then sets the fragment's keyboardShown flag.
 * MainCardStateRunnable mode 3 reads that flag: when it is set, it scrolls back to the selected
 * card instead of hiding the option panel.
 */
package app.cardlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import java.util.List;

public final class CardDetailClickListener implements View.OnClickListener {
    public final CardExInfoModel cardModel;
    public final MainCardFragment2 fragment;
    public final NfcMainActivity activity;
    public final int position;

    public CardDetailClickListener(CardExInfoModel cardExInfoModel, MainCardFragment2 mainCardFragment2, NfcMainActivity nfcMainActivity, int position) {
        this.cardModel = cardExInfoModel;
        this.fragment = mainCardFragment2;
        this.activity = nfcMainActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CardExInfoModel cardExInfoModel = this.cardModel;
        MainCardFragment2 mainCardFragment2 = this.fragment;
        NfcMainActivity nfcMainActivity = this.activity;
        int position = this.position;
        Intrinsics.checkNotNullParameter(cardExInfoModel, "$mainCardListModel");
        Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
        Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
        String cardNum = cardExInfoModel.getCardNum();
        if (cardNum != null) {
            List<String> imgFileNmList = cardExInfoModel.getImgFileNmList();
            if (imgFileNmList != null) {
                // Skipped when either the card number or the file-name list is null. Otherwise
                // position must be a valid index into the list, or get throws
                // IndexOutOfBoundsException.
                nfcMainActivity.requestImage(cardNum, imgFileNmList.get(position));
            }
        }
        // The flag is set even when no image was requested, so a card with a null number still
        // marks the fragment.
        mainCardFragment2.keyboardShown = true;
    }
}
