package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the card server takes them (yyyyMMdd and the like), in Korean local time.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Today in the given pattern, e.g. currentDate("yyyyMMdd") gives "20240315". */
    public static String currentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }

    /**
     * The first day of a list's query range ending on the given yyyyMMdd date: the same day one year
     * earlier, e.g. "20240315" gives "20230315". A missing or unreadable date gives null.
     */
    public static String startDateOf(String endDate) {
        if (endDate == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        try {
            Calendar calendar = Calendar.getInstance(Locale.KOREA);
            calendar.setTime(format.parse(endDate));
            calendar.add(Calendar.YEAR, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
