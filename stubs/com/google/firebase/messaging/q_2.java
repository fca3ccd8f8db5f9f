package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Cloud Messaging's stored token entry (not served here), under the
 * obfuscated name q_2 that the app's merged dispatcher (app.callback.DispatchCallback.then) uses:
 * a is the token. Its static a encodes an entry as the SDK stores it (a JSON object of token,
 * appVersion and timestamp); Store is the SDK's token store, whose preferences are a.
 */
public class q_2 {

    public final String a;

    public q_2(String token) {
        this.a = token;
    }

    /** The stored form of token fetched at timestamp by appVersion, or null if it can't be built. */
    public static String a(long timestamp, String token, String appVersion) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("token", token);
            entry.put("appVersion", appVersion);
            entry.put("timestamp", timestamp);
            return entry.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The token store: the preferences the token entries are kept in. */
    public static final class Store {

        public final SharedPreferences a;

        public Store(Context context) {
            this.a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        }
    }
}
