package net.melvivio.droidx3.common;

import com.google.firebase.messaging.p_2;

/**
 * Names the notification-service screen and the parent-check alarm look up. The resource names
 * were stripped from this build with the other hidden strings.
 */
public final class CommonStrings {
    /** Extra of the parent-check alarm's intent naming who set the alarm. */
    public static final String extraKey = p_2.f("");
    /** Layout of ActivityNotificationServiceInfo. */
    public static final String layoutName = p_2.f("");
    /** Text view of that layout that shows the info text. */
    public static final String textViewName = p_2.f("");

    private CommonStrings() {
    }
}
