/*
 * Gathers a purchase response as public string fields that callers fill and then serialize with
 * toString. The twelve fields other than reservedM are copied to keys of the same name. reservedM
 * has no key here, so it never reaches the JSON.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    //전자지갑 ALG(1)
    public String algEp;
    public String vkEp;
    //전자지갑 정액
    public String balEp;
    //센터 ID,ID_Tid
    public String idCenter;
    //id_ep
    public String idEp;
    //전자지갑 거래 일련번호
    public String ntEp;
    //전자지갑 서명
    public String sign1;
    //id_sam
    public String idSam;
    public String ntSam;
    public String scSam;
    public String sign2;
    public String sign3;

    //결제후 잔액
    public String reservedM;

    public PurchaseData() {

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("algEp", this.algEp);
            json.put("vkEp", this.vkEp);
            json.put("balEp", this.balEp);
            json.put("idCenter", this.idCenter);
            json.put("idEp", this.idEp);
            json.put("ntEp", this.ntEp);
            json.put("sign1", this.sign1);
            json.put("idSam", this.idSam);
            json.put("ntSam", this.ntSam);
            json.put("scSam", this.scSam);
            json.put("sign2", this.sign2);

            // datetime, type and the three value keys below have no fields and are put as null.
            // org.json omits them, just as it omits any field that is still null.
            json.put("datetime", null);
            json.put("type", null);
            json.put("sign3", this.sign3);

            json.put("transValue", null);
            json.put("parkingValue", null);
            json.put("tollValue", null);

        } catch (JSONException e) {

        }

        return json.toString();
    }
}
