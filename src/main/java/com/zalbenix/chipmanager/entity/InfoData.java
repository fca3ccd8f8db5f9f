/*
 * Produces the JSON text for an info request naming payType and usimInfo. Both are put as null, so
 * org.json omits them and the result is {}.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : InfoData
 */

public class InfoData {

    public InfoData() {

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("payType", null);
            json.put("usimInfo", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
