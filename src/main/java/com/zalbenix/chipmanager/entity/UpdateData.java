/*
 * Stores a transit card update history record in public string fields, fifteen of which toString
 * serializes under the same names. The eight reserved fields are kept out of the JSON. Five of
 * them have setters and reservedW has a getter, while reservedA and reservedB are reachable only
 * as public fields.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 교통카드 업데이트 이력
 */
public class UpdateData {
    //전자지갑 ALG(1)
    public String algEp;
    //전자지갑 인증키
    public String vkEp;
    //전자지갑 잔액
    public String balEp;
    //센터 ID,ID_Tid
    public String idCenter;
    //id_ep
    public String idEp;
    //전자지갑 거래 일련번호
    public String ntEp;
    //전자지갑 난수
    public String rEp;
    //전자지갑 서명
    public String sign1;
    //id_sam
    public String idSam;
    public String ntSam;
    public String ev;
    public String sign2;
    public String datetime;
    public String type;
    public String sign3;
    //거래조회 카드 일반부
    public String reservedR2;
    //프리퍼드 업데이트 작업
    public String reservedS;
    //포인트 업데이트 작업
    public String reservedT;
    //예약필드(프리퍼드 6byte 없음)
    public String reservedU;
    //예약필드(포인트 4byte 없음)
    public String reservedV;
    //고객신원정보 조회
    public String reservedW;
    //예약필드(카드 회원정보)
    public String reservedA;
    public String reservedB;
    public UpdateData() {

    }

    /**
     * These setters only assign the value and perform no checks. A value set through any of them
     * still does not appear in the toString output.
     */
    public final void setReservedT(String reservedT) {
        this.reservedT = reservedT;
    }

    public final void setReservedS(String reservedS) {
        this.reservedS = reservedS;
    }

    public final void setReservedU(String reservedU) {
        this.reservedU = reservedU;
    }

    public final void setReservedR2(String reservedR2) {
        this.reservedR2 = reservedR2;
    }

    public final void setReservedV(String reservedV) {
        this.reservedV = reservedV;
    }

    public final String getReservedW() {
        return reservedW;
    }

    @Override
    public final String toString(){
        // Unlike the load and purchase entities, datetime and type here are taken from fields
        // instead of being put as null. Any field that is still null is omitted by org.json.
        JSONObject json = new JSONObject();
        try {
            json.put("algEp", this.algEp);
            json.put("vkEp", this.vkEp);
            json.put("balEp", this.balEp);
            json.put("idCenter", this.idCenter);
            json.put("idEp", this.idEp);
            json.put("ntEp", this.ntEp);
            json.put("rEp", this.rEp);
            json.put("sign1", this.sign1);
            json.put("idSam", this.idSam);
            json.put("ntSam", this.ntSam);
            json.put("ev", this.ev);

            json.put("sign2", this.sign2);

            json.put("datetime", this.datetime);
            json.put("type", this.type);
            json.put("sign3", this.sign3);

        } catch (JSONException e) {

        }

        // Exceptions from put are swallowed. The returned text holds every key that was put before
        // a failure, and only the non-null fields.
        return json.toString();
    }

}
