package com.ebcard.zalbenix30;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A failed Zalbenix request. errorType tells where it failed: "CE" for a check on the phone or
 * the card, "SERVER" for a server reply whose result code is not the success code, "NETWORK" for
 * a NetworkException. errorCode and errorMessage are that code and its text.
 * <p>
 * Listeners receive the error JSON from b(), for example
 * {"mode":"CE","code":"CBAPP_98004","msg":"..."}; getErrorMessage, getErrorJson, getErrorResult,
 * getResultMessage and toErrorResult give the same text.
 */
public class ZalbenixException extends Exception {

    public final String errorType;
    public final String errorCode;
    public final String errorMessage;

    /**
     * A "CE" error.
     */
    public ZalbenixException(String errorCode, String errorMessage) {
        this("CE", errorCode, errorMessage);
    }

    public ZalbenixException(String errorType, String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Same as toJsonString(). NetworkException gives its listener JSON here instead.
     */
    public String a() {
        return toJsonString();
    }

    /**
     * The error JSON handed to listeners: "mode" is errorType, "code" errorCode and "msg"
     * errorMessage. A null value leaves its key out.
     */
    public final String b() {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", errorType);
            json.put("code", errorCode);
            json.put("msg", errorMessage);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    public final String getErrorMessage() {
        return b();
    }

    public final String getErrorJson() {
        return b();
    }

    public final String getErrorResult() {
        return b();
    }

    public final String getResultMessage() {
        return b();
    }

    public final String toErrorResult() {
        return b();
    }

    /**
     * The error as the reply of a failed request, {"rspCd":errorCode,"rspMsg":errorMessage}, so a
     * method that returns the server's reply can return this instead when its retries run out;
     * the reply wrapper then reads errorCode as the result code and errorMessage as the message.
     */
    public final String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("rspCd", errorCode);
            json.put("rspMsg", errorMessage);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
