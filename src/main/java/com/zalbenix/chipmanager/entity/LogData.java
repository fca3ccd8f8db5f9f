/*
 * Writes a transit card merchant-check log entry as JSON text. The class has no fields and all ten
 * keys are put with null, and since org.json drops null-valued keys, toString yields {}.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 교통카드 가맹점 검증
 * LOG
 */
public class LogData {

    public LogData() {

    }


    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("trt", null);
            json.put("length", null);
            json.put("ntEp", null);
            json.put("idCenter", null);
            json.put("idSam", null);
            json.put("par", null);
            json.put("pvVold", null);
            json.put("pvNew", null);
            json.put("datetime", null);
            json.put("type", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
