package settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings read by the secure-element manager and by the foreign-service error
 * translation. The defaults mean: no SE type chosen by the user, single SIM, subscription
 * feature off, logging on.
 */
public final class SettingsStore {

    /** SE type the user chose; 0 or less means no explicit choice. */
    public static int seType = 0;

    /** Subscription used for phone number / SIM serial reads on a dual-SIM device; -1 for none. */
    public static int subscriptionId = -1;

    /** Subscription currently in use; an ICCID cached under another id is read again. */
    public static int currentSubId = -1;

    /** Copied into LogHelper.disabled when the SE manager initializes. */
    public static boolean logDisabled = false;

    public static boolean dualSim = false;

    public static boolean subscriptionFeatureOn = false;

    /** Foreign-service error texts by server error code. */
    public static final Map<String, String> errorMessages = new HashMap<>();

    private SettingsStore() {
    }

    public static boolean isDualSim() {
        return dualSim;
    }

    /** Whether a receiver for default-subscription changes should be registered. */
    public static boolean isSubscriptionFeatureOn() {
        return subscriptionFeatureOn;
    }

    /** The text stored for code, or "" when there is none. */
    public static String getErrorMessage(String code) {
        String message = errorMessages.get(code);
        return message == null ? "" : message;
    }
}
