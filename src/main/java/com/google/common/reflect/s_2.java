package com.google.common.reflect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small helpers of the ad and network code.
 */
public final class s_2 {

    /**
     * Price text of an ad item: a whole number gets thousands separators and the won sign, e.g.
     * "12000" gives "12,000원". Blank or non-numeric text is returned unchanged.
     */
    public static String r(String price) {
        if (price == null || price.trim().isEmpty()) {
            return price;
        }
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(price.trim())) + "원";
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** The activity a context belongs to, unwrapping context wrappers; null if there is none. */
    public static Activity o(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A map as a JSON object text, for request parameters that carry a map. */
    public static String d(Map map) {
        return new JSONObject(map).toString();
    }
}
