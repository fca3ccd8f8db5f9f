/*
 * Keeps a ticket info record made of tag, length, dateTime and statusWord. The record is built by
 * toJson, and toString turns that object into text.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 정기권 정보용
 */
public class TicketInfoData {

    public String tag;
    public String length;
    public String dateTime;
    public String statusWord;

    public TicketInfoData() {

    }

    /**
     * Builds a new object on each call. Unset fields are omitted because org.json discards null
     * values.
     */
    public final JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("tag", this.tag);
            json.put("length", this.length);
            json.put("dateTime", this.dateTime);
            json.put("statusWord", this.statusWord);
        } catch (JSONException e) {

        }

        return json;
    }

    @Override
    public final String toString(){
        return toJson().toString();
    }

}
