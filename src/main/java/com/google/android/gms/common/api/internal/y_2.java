package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ebcard.zalbenix30.ZalbenixException;

import app.zalbenix.config.Utility;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class y_2 {
    /**
     * Inflates layoutId with the context of contextView, into root without attaching it, as an
     * adapter's onCreateViewHolder does.
     */
    public static View b(ViewGroup contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * The failure text the request classes hand to onResult when an unexpected exception is
     * caught: the same error JSON a ZalbenixException of that mode, code and message gives from
     * b(), so listeners read "code" and "msg" from it alike.
     */
    public static String h(String mode, String code, String message) {
        return new ZalbenixException(mode, code, message).b();
    }

    /**
     * Appends value and suffix to the caller's builder and returns its whole text.
     */
    public static String i(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The current time in the given format (request timestamps, "yyyyMMddHHmmss").
     */
    public static String j(DateFormat dateFormat) {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Copies src's field key into dst under label, and returns src's field key2.
     */
    public static String k(JSONObject src, String key, JSONObject dst, String label, String key2) throws JSONException {
        dst.put(label, src.getString(key));
        return src.getString(key2);
    }

    /**
     * Logs message under tag, then starts a builder with prefix for the next log line.
     */
    public static StringBuilder l(String tag, String message, String prefix) {
        Utility.logInfo(tag, message);
        return new StringBuilder(prefix);
    }

    /**
     * A request parameter table holding the two pairs.
     */
    public static Hashtable<String, String> m(String key1, String value1, String key2, String value2) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put(key1, value1);
        hashtable.put(key2, value2);
        return hashtable;
    }

    /**
     * Logs the label followed by the result, e.g. "applet select result : 53".
     */
    public static void n(long result, String label, String tag) {
        Utility.logInfo(tag, label + result);
    }

    /**
     * Appends the characters start to end of the response to sb and logs the line under tag.
     */
    public static void q(String response, int start, int end, StringBuilder sb, String tag) {
        sb.append(response.substring(start, end));
        Utility.logInfo(tag, sb.toString());
    }

    public static void r(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Start of a navigation-args fromBundle: checks the bundle, gives it the args class's loader
     * and tells whether it holds key.
     */
    public static boolean t(Bundle bundle, String name, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
