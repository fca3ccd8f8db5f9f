/*
 * Builds the JSON text for a load cancellation from sixteen fixed keys, each given a null value.
 * The class holds no state, so every instance prints the same string.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelLoadData {

    public CancelLoadData(){

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            // Putting null removes a key in org.json, so none of these sixteen keys survive and
            // the result is always the empty object {}.
            json.put("algEp", null);
            json.put("balEp", null);
            json.put("idCenter", null);
            json.put("idEp", null);
            json.put("ntEp", null);
            json.put("rEp", null);
            json.put("oldIdSam", null);
            json.put("oldM", null);
            json.put("oldNtEp", null);
            json.put("sign1", null);
            json.put("idLsam", null);
            json.put("ntLsam", null);
            json.put("sign2", null);
            json.put("datetime", null);
            json.put("type", null);
            json.put("sign3", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
