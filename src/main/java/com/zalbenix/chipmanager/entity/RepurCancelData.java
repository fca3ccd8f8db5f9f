/*
 * Outputs the JSON text for a purchase cancellation and keeps no state of its own: every one of
 * its twenty keys is put with a null value. org.json removes a key given null, so toString returns
 * {} on every call.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : RepurCancelData
 */

public class RepurCancelData {

    public RepurCancelData() {

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("algEp", null);
            json.put("vkEp", null);
            json.put("balEp", null);
            json.put("idCenter", null);
            json.put("idEp", null);
            json.put("ntEp", null);

            // The key set is the seventeen keys written by PurchaseData plus these three
            // old-prefixed keys.
            json.put("oldIdSam", null);
            json.put("oldM", null);
            json.put("oldNtEp", null);

            json.put("sign1", null);

            json.put("idSam", null);
            json.put("ntSam", null);
            json.put("scSam", null);
            json.put("sign2", null);

            json.put("datetime", null);
            json.put("type", null);
            json.put("sign3", null);

            json.put("transValue", null);
            json.put("parkingValue", null);
            json.put("tollValue", null);

        } catch (JSONException e) {

        }

        return json.toString();
    }
}
