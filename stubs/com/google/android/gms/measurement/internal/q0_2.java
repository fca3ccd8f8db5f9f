package com.google.android.gms.measurement.internal;

/**
 * Stand-in, under its obfuscated name, for the measurement SDK's event-name table (not served by
 * any registry here): e holds the public event names, g the short internal names at the same
 * positions, and c looks a name up in one array and gives the name at its position in the other.
 */
public final class q0_2 {

    public static final String[] e = {
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_upgrade",
            "app_update", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "user_engagement",
            "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};

    public static final String[] g = {
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu",
            "_ab", "_cd", "_ae", "_ui", "_ug",
            "_au", "_err", "_f", "_v", "_iap",
            "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_e",
            "_ai", "_vs", "_ep", "_cmp"};

    /** The name in to at the position of name in from, or null when from does not hold it. */
    public static String c(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
