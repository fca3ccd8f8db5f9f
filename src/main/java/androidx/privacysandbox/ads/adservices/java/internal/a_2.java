/*
 * Static helpers used by app screens. They join strings, copy promotion fields or string resources
 * into Intent extras, and make single Android calls: navigation, animation, toasts, debug logs and
 * starting or closing screens. No fields are kept, so each call depends only on its arguments.
 * Helpers that return a StringBuilder hand back an unfinished builder that the caller keeps
 * appending to.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public abstract class a_2 implements CallbackToFutureAdapter.Resolver {
    public static void y(EventMainPrmnInf info, StringBuilder sb, Intent intent, String key) {
        // The caller's builder keeps its earlier text, so the extra stored under key is that text
        // followed by the promotion number.
        sb.append(info.getPrmnNo());
        intent.putExtra(key, sb.toString());
    }

    public static StringBuilder o(EventMainPrmnInf info, Intent intent, String key) {
        intent.putExtra(key, info.getPrmnCtt());
        // The returned builder is new and empty, ready for the caller to build its next extra, for
        // example by passing it to y or C.
        return new StringBuilder();
    }

    public static void C(EventMainPrmnInf info, StringBuilder sb, Intent intent, String key) {
        sb.append(info.getPrmnImgFilemngNo4());
        intent.putExtra(key, sb.toString());
    }

    public static void u(Activity activity, int resId, Intent intent, String key) {
        intent.putExtra(key, activity.getResources().getString(resId));
    }

    public static StringBuilder n(Activity activity, int resId, Intent intent, String key) {
        // Same as u, but also returns a fresh empty builder for the caller's next extra.
        intent.putExtra(key, activity.getResources().getString(resId));
        return new StringBuilder();
    }

    // Fails with a ClassCastException for any non-null value.
    public static void z(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String h(String str, String str2) {
        return str + str2;
    }

    public static String i(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String j(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String e(int i, String str) {
        // The int goes after the string, e.g. e(3, "n=") gives "n=3".
        return new StringBuilder(str).append(i).toString();
    }

    public static String d(int capacity, int n, String prefix) {
        // capacity only presizes the builder and never changes the text, e.g. d(16, 7, "id ")
        // gives "id 7".
        return new StringBuilder(capacity).append(prefix).append(n).toString();
    }

    public static StringBuilder l(int a, String b, String c) {
        // Puts the number between the two strings, e.g. l(5, "[", "]") holds "[5]". The builder is
        // returned for further appends.
        return new StringBuilder(b).append(a).append(c);
    }

    public static StringBuilder m(long a, String b, String c) {
        return new StringBuilder(b).append(a).append(c);
    }

    public static StringBuilder r(String a, SimpleTypeMarker b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder p(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder q(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String k(StringBuilder sb, Object value, String suffix) {
        // Changes the caller's builder in place; a null value is written as "null".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String f(String prefix, Object obj) {
        return new StringBuilder(prefix).append(obj).toString();
    }

    public static int b(int h, int k, String s) {
        // Adds the string's hash to h, then scales by k, e.g. h=1, k=31, s="a" (hash 97) gives
        // (1+97)*31 = 3038. Overflow wraps silently, and a null s throws NullPointerException.
        return (h + s.hashCode()) * k;
    }

    public static float a(float start, float stop, float fraction, float point) {
        // Example: start=10, stop=4, fraction=0.5, point=4 gives 6*0.5+4 = 7.
        return (start - stop) * fraction + point;
    }

    public static void s(int category, String message, String tag) {
        // Logged at debug level under tag, with the category number after the message.
        Log.d(tag, new StringBuilder(message).append(category).toString());
    }

    public static void B(String key, String value, NavController navController, int destinationId) {
        Bundle arguments = new Bundle();
        arguments.putString(key, value);
        // The destination receives a Bundle holding only this one string argument.
        navController.navigate(destinationId, arguments);
    }

    public static void w(View layout, String propertyName, float[] values, long duration) {
        // The animator starts at once; values are the keyframes, and duration is in milliseconds.
        ObjectAnimator.ofFloat(layout, propertyName, values).setDuration(duration).start();
    }

    public static void A(String action, Uri uri, Activity activity) {
        activity.startActivity(new Intent(action, uri));
    }

    public static void v(Dialog dialog, String str, View view, String str2) {
        // Either check throws NullPointerException, with the given text as its message, before
        // dismiss runs, so the dialog stays open.
        Intrinsics.checkNotNull(dialog, str);
        Intrinsics.checkNotNull(view, str2);
        dialog.dismiss();
    }

    public static Object c(int i, ArrayList list) {
        // i counts back from the end: i=1 gives the last element. i=0 or i greater than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static void x(NfcMainActivity nfcMainActivity, String str) {
        // A null activity throws here, before the back press is dispatched.
        Intrinsics.checkNotNull(nfcMainActivity, str);
        nfcMainActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public static void t(Activity source, int resId, Activity activity, int i) {
        // The text is resolved from source, but the toast is created on activity; i is the toast
        // duration.
        Toast.makeText(activity, source.getString(resId), i).show();
    }

    public static String g(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * The analytics parameters of a screen event: one entry, value under key.
     */
    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Appends the three strings to the caller's builder and returns its whole text.
     */
    public static String n(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Starts a log line: label1 first, then first, label2, second and label3, e.g. "mainCode - 3
     * subCode - 0 msg - " for the caller to append the message to.
     */
    public static StringBuilder q(int first, int second, String label1, String label2, String label3) {
        return new StringBuilder(label1).append(first).append(label2).append(second).append(label3);
    }

    /**
     * A new builder holding s at offset, which callers give as 0, so the builder starts with s.
     */
    public static StringBuilder r(int offset, String s) {
        return new StringBuilder().insert(offset, s);
    }
}
