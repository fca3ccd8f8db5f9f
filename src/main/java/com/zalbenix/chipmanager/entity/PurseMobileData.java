/*
 * Holds a mobile purchase record in ten public string fields. toJson offers the record as a
 * JSONObject, and toString simply renders that object as text.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 모바일용 구매
 */
public class PurseMobileData {

    public String trfTrTypCd;
    public String length;
    public String balEp;
    public String trSeq;
    public String trAmt;
    public String ppmtpBam;
    public String dpmtpBam;
    public String mobPdpmCd;
    public String trDtti;
    public String type;

    public PurseMobileData() {

    }

    /**
     * Each call builds a new JSONObject that maps every field to a key of the same name. Fields
     * that are still null are dropped by org.json rather than written as null.
     */
    public final JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("trfTrTypCd", this.trfTrTypCd);
            json.put("length", this.length);
            json.put("balEp", this.balEp);
            json.put("trSeq", this.trSeq);
            json.put("trAmt", this.trAmt);
            json.put("ppmtpBam", this.ppmtpBam);
            json.put("dpmtpBam", this.dpmtpBam);
            json.put("mobPdpmCd", this.mobPdpmCd);
            json.put("trDtti", this.trDtti);
            json.put("type", this.type);
        } catch (JSONException e) {

        }

        return json;
    }

    @Override
    public final String toString(){
        return toJson().toString();
    }
}
