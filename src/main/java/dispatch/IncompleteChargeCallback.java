package dispatch;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the incomplete-charge lookup (99-0804) that NfcMainActivity.checkIncompleteCharge
 * starts for a tagged card. result is the caller's flag: it stays true when the card has no
 * incomplete charge (or the lookup failed), so the caller goes on. When the server lists one
 * ("ncmptTrExscYn" "Y") the flag is cleared, so the caller stops, and the card's last SAM
 * sequence is sent to the server (99-0805, updateIncompleteStatus) so it can tell whether that
 * charge reached the card.
 */
public final class IncompleteChargeCallback implements ZalbeNixListener {
    public final String lastSamSeq;
    public final NfcMainActivity activity;
    public final String cardNo;
    public final Ref.BooleanRef result;

    public IncompleteChargeCallback(String lastSamSeq, NfcMainActivity activity, String cardNo, Ref.BooleanRef result) {
        this.lastSamSeq = lastSamSeq;
        this.activity = activity;
        this.cardNo = cardNo;
        this.result = result;
    }

    @Override
    public void onResult(int mainCode, int subCode, String message) {
        new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(message);
        // A failed lookup blocks nothing; the flag keeps its value.
        if (subCode != 0) {
            return;
        }
        try {
            JSONObject reply = new JSONObject(message);
            if ("Y".equals(reply.optString("ncmptTrExscYn"))) {
                result.element = false;
                activity.updateIncompleteStatus(cardNo, lastSamSeq);
            }
        } catch (JSONException e) {
            // An unreadable reply is treated like a failed lookup.
        }
    }
}
