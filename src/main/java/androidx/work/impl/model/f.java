package androidx.work.impl.model;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountCancelFragment;

import android.app.Dialog;
import android.view.View;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import org.json.JSONObject;

import crypto.CryptoHelper;

/**
 * Three uses share this class, told apart by the constructor:
 * <ul>
 * <li>{@code new f(json)}: a reply of the server. d() is its result code ("0000000000" on
 * success), g() its message and e() the text of its data, which callers parse as a JSON object
 * or array.</li>
 * <li>{@code new f(owner, kind)}: the button listener of a CommonDialog shown by owner.</li>
 * <li>{@code new f(kind, false)}: a link whose b_3 the creator fills (the DroidX service).</li>
 * </ul>
 */
public final class f implements DialogGeneral$DialogGeneralListener {
    public final int kind;
    public final Object owner;
    /** Set by the creator of a link; for the DroidX service, the service itself. */
    public Object b_3;

    public final String raw;
    public final String code;
    public final String message;
    public final String data;
    public final String dateTime;

    /**
     * An empty or unparsable reply gives an empty code, so callers treat it as a failure.
     */
    public f(String json) {
        this.kind = -1;
        this.owner = null;
        this.raw = json;
        JSONObject reply;
        try {
            reply = new JSONObject(json);
        } catch (Exception e) {
            reply = new JSONObject();
        }
        this.code = reply.optString("rspCd");
        this.message = reply.optString("rspMsg");
        Object body = reply.opt("data");
        if (body == null || body == JSONObject.NULL) {
            this.data = "{}";
            this.dateTime = "";
        } else {
            this.data = body.toString();
            this.dateTime = body instanceof JSONObject ? ((JSONObject) body).optString("rsltRcvDtti2") : "";
        }
    }

    public f(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.raw = null;
        this.code = "";
        this.message = "";
        this.data = "{}";
        this.dateTime = "";
    }

    public f(int kind, boolean unused) {
        this(null, kind);
    }

    /** The reply's result code. */
    public String d() {
        return this.code;
    }

    /** The reply's data as JSON text. */
    public String e() {
        return this.data;
    }

    /** The transaction time of the reply's data (rsltRcvDtti2). */
    public String f() {
        return this.dateTime;
    }

    /** The reply's message. */
    public String g() {
        return this.message;
    }

    /** The whole reply as received. */
    public String h() {
        return this.raw;
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        CryptoHelper.dismiss(dialog);
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        CryptoHelper.dismiss(dialog);
    }

    /**
     * Kind 20: the tagged card is not the one whose history is shown; the check is run again.
     * Kind 28 and kind 29 on the apply screen (the discount warning) only close the dialog; kind 29
     * on the cancel screen starts the cancellation.
     */
    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        CryptoHelper.dismiss(dialog);
        switch (this.kind) {
            case 20:
                ((MainCardUseRecentFragment) this.owner).setupPager();
                break;
            case 29:
                // On the cancel screen, "해지하기" opens the card-tag sheet and asks for the adult type.
                if (this.owner instanceof ChildDiscountCancelFragment) {
                    ChildDiscountCancelFragment cancel = (ChildDiscountCancelFragment) this.owner;
                    cancel.getBackCallback().setEnabled(true);
                    cancel.getBinding().footerView.setVisibility(View.VISIBLE);
                    cancel.getNfcActivity().changeCardType("adult", "", "", cancel.getDiscountId());
                }
                break;
            default:
                break;
        }
    }
}
