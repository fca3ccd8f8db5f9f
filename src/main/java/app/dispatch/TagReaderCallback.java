/*
 * NFC reader callback that, for a discovered tag, runs the request named by tagAction against the
 * test activity. It acts only while the activity's running flag is false: it sets the flag, hands
 * the tag to the chip manager and then calls the matching request method.
 */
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
        // The flag is set here but never cleared in this method, so later tags are ignored while
        // it stays true.
        if (!activity.isRunning()) {
            String str;
            activity.setRunning(true);
            int i = TestActivity.defaultItem;
            activity.chipManager.onTagDiscovered(tag);
            String str2 = this.tagAction;
            // mainCardDel and mainCardReg make the same call and differ only in the "N" or "Y"
            // argument. An unknown action still marks the activity running and passes on the tag,
            // but sends no request.
            switch (str2) {
                case "getCardInfo":
                    activity.request.getCardInfo();
                    break;
                case "mainCardDel":
                    str = "N";
                    activity.request.getPlateCardInfoForMainCardReg(str);
                    break;
                case "mainCardReg":
                    str = "Y";
                    activity.request.getPlateCardInfoForMainCardReg(str);
                    break;
                case "getChargeList":
                    activity.request.getPlateChargeHistList();
                    break;
                case "getCardExInfo":
                    // getCardExInfo uses the same getCardInfo request, but with a CallbackAdapter
                    // of id 1 wrapping this callback.
                    activity.request.getCardInfo(new CallbackAdapter(this, 1));
                    break;
            }
        }
    }
}
