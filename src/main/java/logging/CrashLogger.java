package logging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for history queries and notices.
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    /**
     * Now in the given pattern, e.g. "yyyyMMdd" gives "20240131", "yyyyMM" gives "202401".
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }

    /**
     * The day before a yyyyMMdd date, e.g. "20240301" gives "20240229". Text that is not a
     * yyyyMMdd date (or null) comes back unchanged.
     */
    public static String previousDate(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DATE, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }
}
