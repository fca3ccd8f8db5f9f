package app.dispatch;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.torbelio.cashbeecharge.activity.TestActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

public final class TagReaderCallback implements NfcAdapter.ReaderCallback {
    public final String tagAction;
    public final TestActivity activity;

    public TagReaderCallback(TestActivity activity, String tagAction) {
        this.activity = activity;
        this.tagAction = tagAction;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        HceBaseActivity activity = this.activity;
        if (!activity.isRunning()) {
            String str;
            activity.setRunning(true);
            int i = TestActivity.defaultItem;
            activity.tagHandler.setTag(tag);
            String str2 = this.tagAction;
            switch (str2) {
                case "getCardInfo":
                    activity.zalbenixRequest.getCardInfo();
                    break;
                case "mainCardDel":
                    str = "N";
                    activity.zalbenixRequest.getPlateCardInfoForMainCardReg(str);
                    break;
                case "mainCardReg":
                    str = "Y";
                    activity.zalbenixRequest.getPlateCardInfoForMainCardReg(str);
                    break;
                case "getChargeList":
                    activity.zalbenixRequest.getPlateChargeHistList();
                    break;
                case "getCardExInfo":
                    activity.zalbenixRequest.getCardInfo(new CardPendingArgs(this, 1));
                    break;
            }
        }
    }
}
