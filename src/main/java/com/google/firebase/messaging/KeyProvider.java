package com.google.firebase.messaging;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundListFragment;
import com.torbelio.cashbeecharge.model.RefundCardList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.nfc.refund.NfcRefundListRunnable;

/**
 * Receives the reply of a card SDK request made for a screen; kind picks the screen.
 * Kind 6: the refund history of NfcRefundListFragment. A successful reply's "list" becomes the
 * fragment's items (one RefundCardList per row) and the list is drawn on the UI thread; a failed
 * one is shown in an alert and leaves the list empty.
 */
public final class KeyProvider implements ZalbeNixListener {
    public final Object owner;
    public final int kind;

    public KeyProvider(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(int msgCd, int state, String msg) {
        switch (this.kind) {
            case 6: {
                NfcRefundListFragment fragment = (NfcRefundListFragment) this.owner;
                HceBaseActivity activity = fragment.getMActivity();
                fragment.items.clear();
                if (state == 0) {
                    try {
                        JSONArray list = new JSONObject(msg).optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            fragment.items.add(toRow(list.getJSONObject(i)));
                        }
                    } catch (Exception e) {
                        fragment.items.clear();
                    }
                }
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new NfcRefundListRunnable(fragment, 1));
                if (state != 0) {
                    activity.runOnUiThread(() -> activity.showAlertDialogPopup(msg));
                }
                return;
            }
            default:
                return;
        }
    }

    private static RefundCardList toRow(JSONObject o) {
        RefundCardList row = new RefundCardList();
        row.setCshbCrdno(o.optString("cshbCrdno"));
        row.setTrStrtDt(o.optString("trStrtDt"));
        row.setRpmRqstAmt(o.optString("rpmRqstAmt"));
        row.setRpmFeeAmt(o.optString("rpmFeeAmt"));
        row.setActlRpmAmt(o.optString("actlRpmAmt"));
        row.setRpmStsCd(o.optString("rpmStsCd"));
        row.setBnkCd(o.optString("bnkCd"));
        row.setDpow(o.optString("dpow"));
        row.setAcnoEnc(o.optString("acnoEnc"));
        row.setRpmRqstCelno(o.optString("rpmRqstCelno"));
        row.setCrdGdsNm(o.optString("crdGdsNm"));
        row.setRpsCrdImgMngNo(o.optString("rpsCrdImgMngNo"));
        row.setRpmTrsfAmtfDt(o.optString("rpmTrsfAmtfDt"));
        row.setRpmTrsfAmt(o.optString("rpmTrsfAmt"));
        row.setRpmTrsfFeeAmt(o.optString("rpmTrsfFeeAmt"));
        return row;
    }
}
