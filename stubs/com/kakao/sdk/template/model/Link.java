// Stand-in for com.kakao.sdk.template.model.Link of the Kakao SDK (not available here): where a
// message opens, on the web, on the mobile web, or in the app with execution parameters.
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Link {
    private final String webUrl;
    private final String mobileWebUrl;
    private final Map<String, String> androidExecutionParams;
    private final Map<String, String> iosExecutionParams;

    public Link(String webUrl, String mobileWebUrl, Map<String, String> androidExecutionParams,
                Map<String, String> iosExecutionParams) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
        this.androidExecutionParams = androidExecutionParams;
        this.iosExecutionParams = iosExecutionParams;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMobileWebUrl() {
        return mobileWebUrl;
    }

    public Map<String, String> getAndroidExecutionParams() {
        return androidExecutionParams;
    }

    public Map<String, String> getIosExecutionParams() {
        return iosExecutionParams;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("web_url", webUrl);
            json.putOpt("mobile_web_url", mobileWebUrl);
            if (androidExecutionParams != null) {
                json.put("android_execution_params", new JSONObject(androidExecutionParams));
            }
            if (iosExecutionParams != null) {
                json.put("ios_execution_params", new JSONObject(iosExecutionParams));
            }
        } catch (JSONException e) {
            // putOpt only fails on non-finite numbers, which a link never holds
        }
        return json;
    }
}
