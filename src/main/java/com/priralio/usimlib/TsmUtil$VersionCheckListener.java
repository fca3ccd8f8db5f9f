/*
 * Callback interface with a single method that receives a JSONObject.
 */
package com.priralio.usimlib;

import org.json.JSONObject;

public interface TsmUtil$VersionCheckListener {
    void onVersionCheck(JSONObject json);
}
