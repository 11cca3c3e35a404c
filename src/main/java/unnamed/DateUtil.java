/*
 * Date helpers built on shared SimpleDateFormat instances in the device's default locale:
 * formatting epoch millis or Dates, parsing text back to millis, and simple differences and
 * offsets in millis, seconds and minutes. NetworkTimeSync uses now, millisBetween, addMillis and
 * format(Date) to derive a server-corrected clock.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /**
     * Full date-time pattern shared by format(Date), minutesDiffFromNow and threeDaysAgo.
     */
    private static final DateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final DateFormat DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat TIME = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final DateFormat MONTH_DAY = new SimpleDateFormat("MM.dd", Locale.getDefault());

    public static final DateFormat YEAR = new SimpleDateFormat("yyyy", Locale.getDefault());

    private static final String[] ZODIAC_NAMES = new String[]{"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    private static final String[] ZODIAC_SIGNS = new String[]{"aquarius", "pisces", "aries", "taurus", "gemini", "cancer", "leo",
                                                              "virgo", "libra", "scorpio", "sagittarius", "capricorn"};

    private static final int[] ZODIAC_DAYS = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String format(long time, DateFormat format) {
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Returns -1 instead of throwing when the text does not match the pattern, so callers always
     * get a number.
     */
    private static long parseMillis(String dateStr, DateFormat dateFormat) {

        try {
            Date date = dateFormat.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static String format(Date date) {
        return DATE_TIME.format(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static String formatNow(DateFormat format) {
        long mills = System.currentTimeMillis();
        return DateUtil.format(mills, format);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Now is formatted and parsed back, which drops its milliseconds so both sides have
     * whole-second precision; the absolute value treats past and future alike, e.g. a time 90
     * seconds ahead or behind gives 1 minute after integer division.
     */
    public static long minutesDiffFromNow(String datetime) {
        String dateStr = DateUtil.format(System.currentTimeMillis(), DATE_TIME);
        long currentMillis = parseMillis(dateStr, DATE_TIME);
        long diff = Math.abs(currentMillis - parseMillis(datetime, DATE_TIME));
        long minutes = diff / 1000 / 60;

        return minutes;
    }

    /**
     * Integer division truncates toward zero, so 1999 ms ago gives 1 and a start 1999 ms in the
     * future gives -1.
     */
    public static long secondsSince(long startInMills) {

        long diff = System.currentTimeMillis() - startInMills;
        long seconds = diff / 1000;

        return seconds;
    }


    public static String threeDaysAgo() {
        long current = System.currentTimeMillis();
        // Three days is 259,200,000 ms, which fits in an int before the addition widens it to
        // long.
        long threeDaysAgoTime = current + -3*24*3600*1000;

        return DateUtil.format(threeDaysAgoTime, DateUtil.DATE_TIME);
    }

    public static long millisBetween(Date end, Date start) {
        long diff = end.getTime() - start.getTime();
        return diff / 1;
    }

    public static Date addMillis(Date date, long millis) {
        long now = date.getTime();
        long after = now + millis * 1;

        return new Date(after);
    }
}
