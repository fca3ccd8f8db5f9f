/*
 * Serializes a block/unblock request as JSON text. Both keys are put with null, and org.json
 * treats a null value as removing the key, so toString returns {}.
 */
package com.zalbenix.chipmanager.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class   : BlockUnblockData
 */

public class BlockUnblockData {

    public BlockUnblockData() {

    }

    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            json.put("crn", null);
            json.put("MAC_BLOCK_UNBLOCK", null);
        } catch (JSONException e) {

        }

        return json.toString();
    }
}
