package format;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display helpers for amounts, dates and short messages.
 */
public final class AmountFormatter {

    /** The toast showToast put up last; the next showToast cancels it first. */
    private static Toast toast;

    private AmountFormatter() {
    }

    /**
     * Puts thousands separators into an amount string, e.g. "1234567" gives "1,234,567" and
     * "-5000" gives "-5,000". Surrounding blanks are dropped. Null gives "", and text that is not a
     * number, including "", comes back unchanged.
     */
    public static String formatAmount(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            return NumberFormat.getNumberInstance(Locale.KOREA).format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** Same as formatAmount. */
    public static String format(String amount) {
        return formatAmount(amount);
    }

    /**
     * Shows message as a short toast, cancelling the one the previous call showed. A yOffset above
     * 0 places it that many pixels above the bottom edge (callers pass the height of their bottom
     * bar); 0 keeps the system position. A null context shows nothing.
     */
    public static void showToast(int yOffset, Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = makeToast(yOffset, context, message);
        toast.show();
    }

    /**
     * Like showToast, but leaves any toast already on screen alone and is not cancelled by the next
     * showToast, so a join result stays visible for its full time.
     */
    public static void showToastNotCancelForZalbenixJoin(int yOffset, Context context, String message) {
        if (context == null) {
            return;
        }
        makeToast(yOffset, context, message).show();
    }

    private static Toast makeToast(int yOffset, Context context, String message) {
        Toast created = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (yOffset > 0) {
            created.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        }
        return created;
    }

    /** Today's date as yyyyMMdd, e.g. "20240131". */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
    }

    /** The record's transport name as is ("지하철", "버스" ...); null gives "". */
    public static String transportName(String transport) {
        return transport == null ? "" : transport;
    }

    /**
     * A yyyyMMddHHmm... time as "yyyy.MM.dd HH:mm" and a yyyyMMdd date as "yyyy.MM.dd". Null gives
     * "", and anything shorter than 8 characters comes back unchanged.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        if (date.length() >= 12) {
            return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8) + " "
                    + date.substring(8, 10) + ":" + date.substring(10, 12);
        }
        if (date.length() >= 8) {
            return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
        }
        return date;
    }
}
