package app.client;

import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.ServerHosts;

/**
 * Text checks and card-number display helpers, plus the Kakao SDK settings that
 * PlateApplication.onCreate fills in.
 */
public final class StringUtils {

    /** Kakao server hosts, set by PlateApplication.onCreate. */
    public static ServerHosts hosts;

    /** Whether the Kakao SDK writes its own log; PlateApplication turns it off. */
    public static boolean loggingEnabled;

    /** App key, custom scheme and SDK identifier for Kakao calls, set by PlateApplication.onCreate. */
    public static ApplicationContextInfo applicationContextInfo;

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The number as an int, surrounding blanks ignored; null or text that is not a whole number
     * gives 0.
     */
    public static int toInt(String number) {
        if (number == null) {
            return 0;
        }
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Card number in groups of four digits, e.g. "1010123456789012" gives
     * "1010-1234-5678-9012". Null gives ""; text that is not all digits comes back unchanged.
     */
    public static String formatCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.trim();
        if (digits.length() == 0 || !digits.matches("[0-9]+")) {
            return cardNumber;
        }
        return groupByFour(digits);
    }

    /**
     * Like formatCardNumber, with the two middle groups (digits 5 to 12) shown as '*', e.g.
     * "1010123456789012" gives "1010-****-****-9012".
     */
    public static String maskCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.trim();
        if (digits.length() == 0 || !digits.matches("[0-9]+")) {
            return cardNumber;
        }
        char[] chars = digits.toCharArray();
        for (int i = 4; i < 12 && i < chars.length; i++) {
            chars[i] = '*';
        }
        return groupByFour(new String(chars));
    }

    private static String groupByFour(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 4) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(digits, i, Math.min(i + 4, digits.length()));
        }
        return sb.toString();
    }
}
