/*
 * Holds a dongle load response as public strings that callers fill directly and then serialize
 * with toString. toString copies eleven of the twelve fields into a JSONObject under keys of the
 * same name. reservedL is exposed by its getter but is left out of the JSON.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * U-SIM 동글 충전 응답
 */
public class LoadUnloadData {
    //전자지갑 ALG(1)
    public String algEp;
    //전자지갑 정액
    public String balEp;
    //센터 ID
    public String idCenter;
    //id_ep
    public String idEp;
    //전자지갑 거래 일련번호
    public String ntEp;
    //전자지갑 난수
    public String rEp;
    //전자지갑 서명
    public String sign1;
    //id_lsam
    public String idLsam;
    public String ntLsam;
    public String sign2;
    //거래 조회 데이터(전자지갑)
    public String reservedL;
    public String sign3;


    public LoadUnloadData() {

    }

    public final String getBalEp() {
        return balEp;
    }

    public final String getReservedL(){
        return reservedL;
    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("algEp", algEp);
            json.put("balEp", balEp);
            json.put("idCenter", idCenter);
            json.put("idEp", idEp);
            json.put("ntEp", ntEp);
            json.put("rEp", rEp);
            json.put("sign1", sign1);
            json.put("idLsam", idLsam);
            json.put("ntLsam", ntLsam);
            json.put("sign2", sign2);
            // datetime and type have no backing field and are put as null, which org.json treats
            // as removing the key. Any field that is still null is left out of the output in the
            // same way.
            json.put("datetime", null);
            json.put("type", null);
            json.put("sign3", sign3);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
