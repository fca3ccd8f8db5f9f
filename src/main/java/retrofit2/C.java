package retrofit2;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

/**
 * Builds the notification channel group and channel that push notifications are posted to.
 * NotificationChannel and NotificationChannelGroup exist only from API 26, so every method here
 * must be called only after an SDK_INT check for Build.VERSION_CODES.O.
 * <p>
 * h() makes the group and b() hands it out; k() makes the channel and a() hands it out; i, l, m, n
 * and o each set one property of the channel before it is registered. Registering an existing id
 * again with NotificationManager keeps the user's own settings for that channel.
 */
public final class C {

    /** Must match the channel id the notification builder is created with. */
    public static final String CHANNEL_ID = "ZalbenixTorbeLioCharge";
    public static final String GROUP_ID = "ZalbenixTorbeLioChargeGroup";

    private static final String GROUP_NAME = "알림";
    private static final String CHANNEL_NAME = "푸시 알림";
    private static final String CHANNEL_DESCRIPTION = "이벤트, 쿠폰, 공지 등 푸시 알림";

    // Set by h() and k(); pushes are handled one at a time, so the pair is not shared mid-build.
    private static NotificationChannelGroup group;
    private static NotificationChannel channel;

    private C() {
    }

    /** Makes the channel group. */
    public static void h() {
        group = new NotificationChannelGroup(GROUP_ID, GROUP_NAME);
    }

    /** The group made by the last h(). */
    public static NotificationChannelGroup b() {
        return group;
    }

    /**
     * Makes the channel. High importance matches the maximum priority the builder asks for on
     * older versions, so the notification pops up.
     */
    public static void k() {
        channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
    }

    /** The channel made by the last k(). */
    public static NotificationChannel a() {
        return channel;
    }

    public static void i(NotificationChannel notificationChannel) {
        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
    }

    // Lights and vibration stand in for the builder's DEFAULT_ALL, which channels ignore.
    public static void l(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void m(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void n(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    /** Puts the channel into the group from h(); the group must be registered first. */
    public static void o(NotificationChannel notificationChannel) {
        notificationChannel.setGroup(GROUP_ID);
    }
}
