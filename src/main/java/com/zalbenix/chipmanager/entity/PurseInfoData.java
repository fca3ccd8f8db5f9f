/*
 * Models a purse information response as thirty-two public string fields that callers set and then
 * serialize. toString copies thirty-one of them into a JSONObject under identical names, in runs
 * that follow the field declarations, and also adds payType and usimType with null values.
 * reservedF is returned by its getter but is never serialized.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 전자지갑 정보 응답
 */
public class PurseInfoData {

    public String template;
    public String totalLength;
    public String tag;
    public String unitLength;
    public String cardType;

    public String alg;
    public String vk;
    public String idCenter;
    public String idEp;

    public String idTr;
    public String diss;
    public String dexp;
    public String userCode;

    public String disRate;
    public String balMax;
    public String bra;
    public String deposit;

    public String anniversary;
    public String birthday;
    public String rfuPurse;
    public String memberCardType;

    public String memberCardNum;
    public String expirationDate;
    public String cvc;
    public String code;

    public String rfuMember;
    public String cosType;
    public String minorVersion;
    public String majorVersion;

    public String rfuApplet;
    public String appletLifeCycle;

    /**
     * Kept out of the toString output. Callers read it through getReservedF or through the public
     * field directly.
     */
    public String reservedF;
    public PurseInfoData() {

    }

    public final String getIdEp() {
        return idEp;
    }

    public final String getReservedF(){
        return reservedF;
    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("template", this.template);
            json.put("totalLength", this.totalLength);
            json.put("tag", this.tag);
            json.put("unitLength", this.unitLength);
            json.put("cardType", this.cardType);

            json.put("alg", this.alg);
            json.put("vk", this.vk);
            json.put("idCenter", this.idCenter);
            json.put("idEp", this.idEp);

            json.put("idTr", this.idTr);
            json.put("diss", this.diss);
            json.put("dexp", this.dexp);
            json.put("userCode", this.userCode);

            json.put("disRate", this.disRate);
            json.put("balMax", this.balMax);
            json.put("bra", this.bra);
            json.put("deposit", this.deposit);

            json.put("anniversary", this.anniversary);
            json.put("birthday", this.birthday);
            json.put("rfuPurse", this.rfuPurse);
            json.put("memberCardType", this.memberCardType);

            json.put("memberCardNum", this.memberCardNum);
            json.put("expirationDate", this.expirationDate);
            json.put("cvc", this.cvc);
            json.put("code", this.code);

            json.put("rfuMember", this.rfuMember);
            json.put("cosType", this.cosType);
            json.put("minorVersion", this.minorVersion);
            json.put("majorVersion", this.majorVersion);

            json.put("rfuApplet", this.rfuApplet);
            // payType and usimType have no fields behind them. Because they are put with null,
            // org.json drops them, so they never show up in the text. The same happens to any
            // field that is left null.
            json.put("payType", null);
            json.put("usimType", null);
            json.put("appletLifeCycle", this.appletLifeCycle);

        } catch (JSONException e) {

        }

        // The catch discards any JSONException. If one were thrown, the text would hold only the
        // keys that were put before it.
        return json.toString();
    }
}
