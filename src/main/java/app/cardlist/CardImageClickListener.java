/*
 * Requests one card image from the activity on click, using the card number and the file name at a
 * fixed page position. Mode picks a branch, but both branches run the same null checks and the
 * same request, so every mode value gives the same result. CardPageChangeListener builds a new one
 * with mode 0 each time a page is selected.
 */
package app.cardlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import java.util.List;

public final class CardImageClickListener implements View.OnClickListener {
    public final CardExInfoModel cardModel;
    public final NfcMainActivity activity;
    /**
     * The page index is captured when the listener is created and does not follow later page
     * changes.
     */
    public final int position;
    public final int mode;

    public CardImageClickListener(CardExInfoModel cardExInfoModel, NfcMainActivity nfcMainActivity, int position, int mode) {
        this.mode = mode;
        this.cardModel = cardExInfoModel;
        this.activity = nfcMainActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NfcMainActivity nfcMainActivity = this.activity;
        int position = this.position;
        CardExInfoModel cardExInfoModel = this.cardModel;
        // both modes open the image at the selected page
        switch (this.mode) {
            case 0:
                // Throws NullPointerException if the model or activity captured at construction is
                // null, before any field is read.
                Intrinsics.checkNotNullParameter(cardExInfoModel, "$mainCardListModel");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                String cardNum = cardExInfoModel.getCardNum();
                // A null card number or a null file-name list ends the click with no request. An
                // out-of-range position makes get throw IndexOutOfBoundsException.
                if (cardNum != null) {
                    List<String> imgFileNmList = cardExInfoModel.getImgFileNmList();
                    if (imgFileNmList != null) {
                        nfcMainActivity.requestImage(cardNum, imgFileNmList.get(position));
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(cardExInfoModel, "$mainCardListModel");
                Intrinsics.checkNotNullParameter(nfcMainActivity, "$mActivity");
                String cardNum2 = cardExInfoModel.getCardNum();
                if (cardNum2 != null) {
                    List<String> imgFileNmList2 = cardExInfoModel.getImgFileNmList();
                    if (imgFileNmList2 != null) {
                        nfcMainActivity.requestImage(cardNum2, imgFileNmList2.get(position));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
