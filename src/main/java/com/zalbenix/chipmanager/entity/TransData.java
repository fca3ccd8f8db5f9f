/*
 * Describes one transit transaction record as twenty public string fields. Callers fill the fields
 * and read them back as a JSONObject from toJson or as text from toString. toJson writes every
 * field under the same name, so a new field needs both a declaration and a matching put line to
 * appear in the output.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransData {

    public String tag;
    public String length;
    public String inOut;
    public String transCount;
    //참조번호
    public String transId;
    public String station;
    public String vehicle;
    public String datetime;
    public String distance;
    public String amount;
    //환승코드
    public String termId;
    //PSAM 승차 정보
    public String multiPass;
    public String accInOut;
    public String accFare;
    public String maxBaseFare1;
    public String maxBaseFare2;
    public String maxBaseFare3;

    //거리비례차감 거래금액_t
    public String transFare;
    public String penalFare;
    public String postPayFare;

    public TransData() {

    }

    /**
     * Creates a fresh JSONObject on each call. Fields left null are not written, since org.json
     * removes a key whose value is null, so a reader must treat a missing key as unset.
     */
    public final JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("tag", this.tag);
            json.put("length", this.length);
            json.put("inOut", this.inOut);
            json.put("transCount", this.transCount);
            json.put("transId", this.transId);
            json.put("station", this.station);
            json.put("vehicle", this.vehicle);
            json.put("datetime", this.datetime);
            json.put("distance", this.distance);
            json.put("amount", this.amount);
            json.put("termId", this.termId);
            json.put("multiPass", this.multiPass);
            json.put("accInOut", this.accInOut);
            json.put("accFare", this.accFare);
            json.put("maxBaseFare1", this.maxBaseFare1);
            json.put("maxBaseFare2", this.maxBaseFare2);
            json.put("maxBaseFare3", this.maxBaseFare3);

            // These three fare fields are written last, after maxBaseFare3, in the same order they
            // are declared.
            json.put("transFare", this.transFare);
            json.put("penalFare", this.penalFare);
            json.put("postPayFare", this.postPayFare);
        } catch (JSONException e) {

        }

        return json;
    }

    @Override
    public final String toString(){
        // Renders toJson, so the object view and the text view always carry the same keys.
        return toJson().toString();
    }

}
