/*
 * Renders a second-issue request as JSON text with the keys csn and crn, both put as null.
 * org.json drops null-valued keys, so the result is {}.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : SecondIssueData
 */

public class SecondIssueData {

    public SecondIssueData() {

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("csn", null);
            json.put("crn", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
