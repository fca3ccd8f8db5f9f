/*
 * Represents one purse record as nine public string fields. The record can be read as a JSONObject
 * through toJson or as JSON text through toString.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PurseData {

    public String trfTrTypCd;
    public String length;
    public String balEp;
    public String trSeq;
    public String trAmt;
    public String samId;
    public String samSeq;
    public String data;
    public String statusWord;

    public PurseData() {

    }

    /**
     * Builds a fresh JSONObject on each call, with one key per field. A field that is still null
     * is left out, because org.json removes keys whose value is null.
     */
    public final JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("trfTrTypCd", this.trfTrTypCd);
            json.put("length", this.length);
            json.put("balEp", this.balEp);
            json.put("trSeq", this.trSeq);
            json.put("trAmt", this.trAmt);
            json.put("samId", this.samId);
            json.put("samSeq", this.samSeq);
            json.put("data", this.data);
            json.put("statusWord", this.statusWord);
        } catch (JSONException e) {

        }

        return json;
    }

    @Override
    public final String toString(){
        // Delegates to toJson, so the text always carries exactly the keys of the object form.
        return toJson().toString();
    }
}
