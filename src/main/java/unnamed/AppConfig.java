package unnamed;

/**
 * The switches and values EmbedSDK sets and its reporters read.
 */
public final class AppConfig {
    /** Debug mode: no event is reported. */
    public static boolean debugMode;
    /** Collect AppsFlyer SDK events. */
    public static boolean appsFlyerEnabled;
    /** Collect Umeng SDK events. */
    public static boolean umengEnabled;
    /** Collect Facebook SDK events. */
    public static boolean facebookEnabled;
    /** Collect Firebase SDK events. */
    public static boolean fireBaseEnabled;
    /** Event expiry, in expiry units, read from the store at init; 0 when none is stored. */
    public static long fetchedValue;
    /** Time (ms) the expiry window starts from. */
    public static long spareValue = System.currentTimeMillis();
    /** Cloud config refresh limit, in seconds. */
    public static long refreshIntervalSeconds;
    /** Seconds per expiry unit. */
    public static long multiplier = 1L;
    /** Url of the event expiry config. */
    public static String endpointUrl;

    /** Seconds an ad shown waits for its click before its report is dropped. */
    private static final long SHOWN_REPORT_SECONDS = 60L;
    /** Seconds after a click before its report is dropped. */
    private static final long CLICK_REPORT_SECONDS = 30L;

    /**
     * The expiry window in seconds: events later than this after spareValue are not reported.
     * With no expiry stored, the window has no end.
     */
    public static long getCachedValue() {
        return fetchedValue > 0 ? fetchedValue * multiplier : Long.MAX_VALUE;
    }

    public static long defaultInterval() {
        return refreshIntervalSeconds;
    }

    public static long loadStoredInterval() {
        return SHOWN_REPORT_SECONDS;
    }

    public static long loadStoredPeriod() {
        return CLICK_REPORT_SECONDS;
    }
}
