/*
 * Turns app and ad callbacks into analytics events passed to EventTracker.trackEvent, each with a
 * String map built from the caller's arguments and fixed keys. Every method whose name starts with
 * send first checks AppConfig.debugMode and, when it is set, only logs, so nothing is tracked in
 * that mode. The two duration reporters check a marker in LocalStore, send the duration together
 * with prefixed stored entries when it is under a configured limit, and then clear the marker. The
 * setSdk methods and startSdk reach optional classes by reflection, gated by AppConfig flags, and
 * log failures instead of throwing. The only shared state is the lazily created singleton and
 * whatever LocalStore holds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields, so the single instance created below carries no state; only
 * getInstance and startSdk touch it.
 */
public class StatsReporter {
    /**
     * Stays null until getInstance or startSdk first runs, and nothing in this class sets it back
     * to null, so once created it lasts as long as the class.
     */
    private static StatsReporter instance = null;

    /**
     * Takes the class lock and then calls createInstance, which takes the same lock again; Java
     * monitors are reentrant, so the nested lock cannot block the thread that already holds it.
     */
    public static StatsReporter getInstance() {
        synchronized (StatsReporter.class) {
            if (instance == null) StatsReporter.createInstance();
        }
        // Read after the lock is released; the block above has already created the instance if it
        // was missing.
        return StatsReporter.instance;
    }

    /**
     * Rechecks null under the class lock, so callers that arrive without holding it, as startSdk
     * does, still end up sharing one instance.
     */
    @SuppressWarnings("ConstantConditions")
    private static void createInstance() {
        synchronized (StatsReporter.class) {
            if (instance == null) instance = new StatsReporter();
        }
    }

    /**
     * Reports a duration at most once per stored marker. Without a context or without the marker
     * it returns with no event and no change to the store; otherwise it sends the duration plus
     * prefixed stored entries if under the configured interval, then clears the marker.
     */
    public static void reportDuration(Context context, long duration) {
        if (context == null) return;

        // Parameter name for the duration itself, read before the marker check so it is ready for
        // the map built below.
        String key = StringDecryptor.decrypt("");
        EmbedLog.verbose(StringDecryptor.decrypt(""));
        // The marker checked here is the one removed at the end, so later calls return here until
        // something stores the marker again.
        if (!LocalStore.contains(StringDecryptor.decrypt(""))) return;

        // Logged before the limit test, so the duration appears in the log even when no event
        // follows.
        EmbedLog.verbose(StringDecryptor.decrypt("")  + duration);
        // Strictly below the limit from AppConfig.loadStoredInterval(): with a limit of 30000, a
        // duration of 29999 is sent while 30000 is dropped, and in both cases the marker is still
        // removed below.
        if (duration < AppConfig.loadStoredInterval()) {
            Map<String, String> params = new HashMap<>();
            // The duration goes in first; a stripped stored key equal to this name replaces it,
            // because HashMap.put keeps only the last value for a key.
            params.put(key, String.valueOf(duration));

            // Stored entries whose key carries the prefix are sent without it
            String prefix = StringDecryptor.decrypt("");
            // Scans every stored entry. Values under prefixed keys must be Strings: a value of
            // another type fails the cast with ClassCastException, which ends the call before the
            // event is sent or the marker is removed.
            Map<String, ?> all = LocalStore.getAll();
            for (String k : all.keySet()) {
                if (k.startsWith(prefix)) {
                    // Drops the prefix from the key, so with prefix P a stored key P + "source"
                    // holding "x" is sent as key "source" with value "x".
                    params.put(k.substring(prefix.length()),
                               (String) all.get(k));
                    EmbedLog.verbose(k.substring(prefix.length()) + StringDecryptor.decrypt("") + all.get(k));
                }
            }

            EmbedLog.verbose(StringDecryptor.decrypt("") + duration);
            // One event carries the duration and all prefixed entries together.
            EventTracker.trackEvent(context, StringDecryptor.decrypt(""), params);
        }

        // Sits outside the limit check, so the marker is cleared whether the duration was sent or
        // judged too long.
        LocalStore.remove(StringDecryptor.decrypt(""));
    }

    /**
     * Same once-per-marker flow as reportDuration with its own keys, but package-private and
     * limited by AppConfig.loadStoredPeriod() instead of the interval value.
     */
    static void reportTiming(Context context, long duration) {
        if (context == null) return;

        String key = StringDecryptor.decrypt("");
        EmbedLog.verbose(StringDecryptor.decrypt(""));
        // As in reportDuration, a missing marker means no event and no removal.
        if (!LocalStore.contains(StringDecryptor.decrypt(""))) return;

        EmbedLog.verbose(StringDecryptor.decrypt("") + duration);
        // Strict comparison: a duration equal to the stored period is not reported, yet the marker
        // below is still removed.
        if (duration < AppConfig.loadStoredPeriod()) {
            Map<String, String> params = new HashMap<>();
            params.put(key, String.valueOf(duration));

            // Stored entries whose key carries the prefix are sent without it
            String prefix = StringDecryptor.decrypt("");
            // Prefixed stored values must be Strings; otherwise the cast throws and the marker
            // stays in place.
            Map<String, ?> all = LocalStore.getAll();
            for (String k : all.keySet()) {
                if (k.startsWith(prefix)) {
                    params.put(k.substring(prefix.length()),
                               (String) all.get(k));
                    EmbedLog.verbose(k.substring(prefix.length()) + StringDecryptor.decrypt("") + all.get(k));
                }
            }

            EmbedLog.verbose(StringDecryptor.decrypt("") + duration);
            // Sends the duration and the stripped entries as a single event.
            EventTracker.trackEvent(context, StringDecryptor.decrypt(""), params);
        }

        // Runs whether or not the event was sent.
        LocalStore.remove(StringDecryptor.decrypt(""));
    }

    /**
     * Ensures the singleton exists. Then, only when AppConfig.appsFlyerEnabled is set, it loads a
     * class by name, gets an object from its static no-argument method, asks that object for a
     * String using the context, and forwards a non-empty result to setSdkProperty.
     */
    static void startSdk(Context context) {
        if (instance == null) StatsReporter.createInstance();

        // With the flag off the singleton is still created, but no reflection happens.
        if (!AppConfig.appsFlyerEnabled) return;

        EmbedLog.debug(StringDecryptor.decrypt(""));

        String message = null;

        try {
            // Class.forName throws ClassNotFoundException when the class is not on the classpath;
            // that is caught below and only logged.
            Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
            // This local variable shadows the static instance field; invoking with a null receiver
            // works because the accessor is static.
            Object instance = clazz.getMethod(StringDecryptor.decrypt("")).invoke(null);

            Method getVariantMethod =
                            clazz.getMethod(StringDecryptor.decrypt(""), Context.class);

            // The result is cast to String, so a value of another type raises ClassCastException,
            // which is caught as an Exception below.
            String variantValue = (String) getVariantMethod.invoke(instance, context);
            if (!TextUtils.isEmpty(variantValue)) {
                EmbedLog.debug(StringDecryptor.decrypt("") + variantValue);
                // Passes the value on under a fixed property name; setSdkProperty applies its own
                // fireBaseEnabled check, so the value can still be dropped there.
                setSdkProperty(context,
                               StringDecryptor.decrypt(""),
                               variantValue);
            }
        } catch (Exception error) {
            // Exception and Error are caught separately, so linkage failures such as
            // NoClassDefFoundError are logged as well instead of reaching the caller.
            message = String.valueOf(error);
        } catch (Error error) {
            message = String.valueOf(error);
        }

        // message stays null on success, and String.valueOf of a throwable yields at least its
        // class name, so every caught failure is logged once here.
        if (!TextUtils.isEmpty(message)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + message);
        }
    }

    /**
     * Only when AppConfig.fireBaseEnabled is set, gets an object through a static method that
     * takes a Context on a class loaded by name, then calls a two-String method on it with key and
     * value; a null key or value is passed as given.
     */
    public static void setSdkProperty(Context context, String key, String value) {
        if (!AppConfig.fireBaseEnabled) return;

        EmbedLog.debug(StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value);

        String message = null;

        try {
            // Any reflective or linkage failure from here through the final invoke is caught below
            // and becomes a verbose log line, never an exception to the caller.
            Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
            Method getInstanceMethod = clazz.getMethod(StringDecryptor.decrypt(""), Context.class);

            // The null receiver works only because the accessor is static; the returned object
            // becomes the receiver for the setter.
            Object instance = getInstanceMethod.invoke(null, context);
            Method setPropertyMethod = clazz.getMethod(StringDecryptor.decrypt(""),
                                                       String.class,
                                                       String.class);

            // Exceptions thrown inside the target method arrive wrapped in
            // InvocationTargetException and are caught as Exception.
            setPropertyMethod.invoke(instance, key, value);
        } catch (Exception error) {
            message = String.valueOf(error);
        } catch (Error error) {
            message = String.valueOf(error);
        }

        if (!TextUtils.isEmpty(message)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + message);
        }
    }

    /**
     * Same reflective pattern as setSdkProperty but calls a one-String method, and an empty or
     * null appId is rejected with a warning before any reflection.
     */
    public static void setSdkString(Context context, String appId) {
        if (!AppConfig.fireBaseEnabled) return;

        EmbedLog.debug(StringDecryptor.decrypt("") + appId);
        // TextUtils.isEmpty treats null and "" alike, so both stop here.
        if (TextUtils.isEmpty(appId)) {
            EmbedLog.warn(StringDecryptor.decrypt(""));
            return;
        }

        String message = null;

        try {
            Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
            Method getInstanceMethod = clazz.getMethod(StringDecryptor.decrypt(""), Context.class);

            Object instance = getInstanceMethod.invoke(null, context);
            Method setCustomerMethod = clazz.getMethod(StringDecryptor.decrypt(""), String.class);

            setCustomerMethod.invoke(instance, appId);
        } catch (ClassNotFoundException x) {
            message = String.valueOf(x);
        } catch (NoSuchMethodException x) {
            message = String.valueOf(x);
        } catch (IllegalAccessException x) {
            message = String.valueOf(x);
        } catch (InvocationTargetException x) {
            message = String.valueOf(x);
        }

        if (!TextUtils.isEmpty(message)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + message);
        }
    }

    /**
     * Gated by AppConfig.appsFlyerEnabled and needs no context: it gets an object from the loaded
     * class's static no-argument method and calls its one-String method with appId, which is not
     * checked and may be null or empty.
     */
    public static void setSdkTag(String appId) {
        if (!AppConfig.appsFlyerEnabled) return;

        EmbedLog.debug(StringDecryptor.decrypt("") + appId);

        String message = null;

        try {
            Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
            // As in startSdk, the static accessor is invoked with a null receiver, and its result
            // becomes the receiver below.
            Object instance = clazz.getMethod(StringDecryptor.decrypt("")).invoke(null);

            Method method = clazz.getMethod(StringDecryptor.decrypt(""), String.class);

            method.invoke(instance, appId);
        } catch (Exception error) {
            // Both Exception and Error are turned into a log message, so a missing class never
            // stops the caller.
            message = String.valueOf(error);
        } catch (Error error) {
            message = String.valueOf(error);
        }

        if (!TextUtils.isEmpty(message)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + message);
        }
    }

    /**
     * Sends an event with no parameters, passing null rather than an empty map.
     */
    public static void sendEvent(Context context) {
        // Every send method starts with this check, so while AppConfig.debugMode is true nothing
        // reaches EventTracker.
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 null);
    }

    /**
     * Like sendEvent, but after tracking it stores TRUE under a fixed key in LocalStore; debug
     * mode skips both, so the flag is written only when the event is sent.
     */
    public static void sendEventMarked(Context context) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 null);

        // Written after trackEvent returns, so an exception from trackEvent leaves the flag unset.
        LocalStore.put(StringDecryptor.decrypt(""), Boolean.TRUE);
    }

    /**
     * When value is null or empty it sends an empty map rather than null, so EventTracker always
     * gets a map from this method.
     */
    public static void sendEventValue(Context context, String value) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(value)) {
            // The key is present only for a non-empty value.
            params.put(StringDecryptor.decrypt(""), value);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Puts action and label without checking them, so null values go into the map as nulls, which
     * HashMap accepts.
     */
    public static void sendEventPair(Context context, String action, String label) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), action);
        params.put(StringDecryptor.decrypt(""), label);

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);

        // Calling equals on the fixed decoded string keeps a null action from throwing; only a
        // matching action also stores the TRUE flag, after the event is tracked.
        if (StringDecryptor.decrypt("").equals(action)) {
            LocalStore.put(StringDecryptor.decrypt(""), Boolean.TRUE);
        }
    }

    /**
     * Sends one optional parameter; an empty or null action produces an empty map.
     */
    public static void sendEventDetail(Context context, String action) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(action)) {
            params.put(StringDecryptor.decrypt(""), action);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * The parameters are fixed: one decoded key with one decoded value and no input from the
     * caller.
     */
    public static void sendEventSimple(Context context) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * The fixed pair is always present; label is added without a check, so a null label is stored
     * as a null value.
     */
    public static void sendEventLabel(Context context, String label) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));
        params.put(StringDecryptor.decrypt(""), label);

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * action is stored as given, while label is added only when non-empty and is clipped when
     * long.
     */
    public static void sendEventWithTruncation(Context context,
                                               String action,
                                               String label) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), action);
        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));

        if (!TextUtils.isEmpty(label)) {
            // Labels longer than 100 characters are cut to their first 99: a 150-character or
            // 101-character label sends 99 characters, and a label of exactly 100 is sent whole.
            if (label.length() > 100) {
                params.put(StringDecryptor.decrypt(""),
                           label.substring(0, 99));
            } else {
                params.put(StringDecryptor.decrypt(""), label);
            }
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * category is stored without a check, next to a fixed decoded pair.
     */
    public static void sendEventCategory(Context context, String category) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), category);
        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Combines sendEventCategory's parameters with the same label clipping rule as
     * sendEventWithTruncation.
     */
    public static void sendEventLabelPair(Context context,
                                          String category,
                                          String label) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), category);
        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));

        if (!TextUtils.isEmpty(label)) {
            // Same bound here: lengths 1 to 100 pass unchanged, and anything longer becomes 99
            // characters.
            if (label.length() > 100) {
                params.put(StringDecryptor.decrypt(""),
                           label.substring(0, 99));
            } else {
                params.put(StringDecryptor.decrypt(""), label);
            }
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * A fixed pair plus an optional clipped label, with no category or action.
     */
    public static void sendEventTruncated(Context context, String label) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put(StringDecryptor.decrypt(""),
                   StringDecryptor.decrypt(""));

        if (!TextUtils.isEmpty(label)) {
            if (label.length() > 100) {
                params.put(StringDecryptor.decrypt(""),
                           label.substring(0, 99));
            } else {
                params.put(StringDecryptor.decrypt(""), label);
            }
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Builds ad parameters only from the arguments that are non-empty, so a missing value leaves
     * its key out instead of sending a blank; networkId and adType go through KeyMap first, and
     * the rest are sent as given.
     */
    public static void sendEventMixed(Context context,
                                      String ecpm,
                                      String networkId,
                                      String networkAdUnitId,
                                      String adType,
                                      String adUnitId,
                                      String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            // networkId is sent as the result of KeyMap.decodeKey, not as received.
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            // adType goes through KeyMap.decodeKeyLegacy, a different call from the one used for
            // networkId.
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Same parameter rules as sendEventMixed; only the decoded keys and the event name can differ
     * between these methods.
     */
    public static void sendEventMapped(Context context,
                                       String ecpm,
                                       String networkId,
                                       String networkAdUnitId,
                                       String adType,
                                       String adUnitId,
                                       String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Same non-empty filtering and KeyMap mapping as sendEventMixed.
     */
    public static void sendEventRecord(Context context,
                                       String ecpm,
                                       String networkId,
                                       String networkAdUnitId,
                                       String adType,
                                       String adUnitId,
                                       String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Fills the map in a different order from sendEventMixed, but HashMap keeps no insertion
     * order, so only the keys and values reach trackEvent.
     */
    public static void sendEventBatch(Context context,
                                      String ecpm,
                                      String networkId,
                                      String networkAdUnitId,
                                      String adType,
                                      String adUnitId,
                                      String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Same filtering rules; a call with every argument empty still sends the event, with an empty
     * map.
     */
    public static void sendEventExtended(Context context,
                                         String ecpm,
                                         String networkId,
                                         String networkAdUnitId,
                                         String adType,
                                         String adUnitId,
                                         String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Six optional fields, each skipped when null or empty; the event is sent even if none are
     * present.
     */
    public static void sendEventSummary(Context context,
                                        String ecpm,
                                        String networkId,
                                        String networkAdUnitId,
                                        String adType,
                                        String adUnitId,
                                        String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * networkId and adType are the only arguments converted; the other four pass through
     * unchanged.
     */
    public static void sendEventAudit(Context context,
                                      String ecpm,
                                      String networkId,
                                      String networkAdUnitId,
                                      String adType,
                                      String adUnitId,
                                      String adUnitName) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Adds six more fields to the six ad fields, each taken as given and only when non-empty;
     * unlike the label methods, none of them is clipped.
     */
    public static void sendEventWide(Context context,
                                     String ecpm,
                                     String networkId,
                                     String networkAdUnitId,
                                     String adType,
                                     String adUnitId,
                                     String adUnitName,
                                     String adText,
                                     String advertiser,
                                     String pkgName,
                                     String isApp,
                                     String contentType,
                                     String clickUrl) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(adUnitId)) {
            params.put(StringDecryptor.decrypt(""), adUnitId);
        }
        if (!TextUtils.isEmpty(networkId)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKey(networkId));
        }
        if (!TextUtils.isEmpty(networkAdUnitId)) {
            params.put(StringDecryptor.decrypt(""), networkAdUnitId);
        }
        if (!TextUtils.isEmpty(adType)) {
            params.put(StringDecryptor.decrypt(""), KeyMap.decodeKeyLegacy(adType));
        }
        if (!TextUtils.isEmpty(ecpm)) {
            params.put(StringDecryptor.decrypt(""), ecpm);
        }
        if (!TextUtils.isEmpty(adUnitName)) {
            params.put(StringDecryptor.decrypt(""), adUnitName);
        }
        if (!TextUtils.isEmpty(adText)) {
            params.put(StringDecryptor.decrypt(""), adText);
        }
        if (!TextUtils.isEmpty(advertiser)) {
            params.put(StringDecryptor.decrypt(""), advertiser);
        }
        if (!TextUtils.isEmpty(pkgName)) {
            params.put(StringDecryptor.decrypt(""), pkgName);
        }
        if (!TextUtils.isEmpty(isApp)) {
            params.put(StringDecryptor.decrypt(""), isApp);
        }
        if (!TextUtils.isEmpty(contentType)) {
            params.put(StringDecryptor.decrypt(""), contentType);
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            // Sent as given, with no length limit.
            params.put(StringDecryptor.decrypt(""), clickUrl);
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Up to four optional parameters; the last two follow the 100-character rule and are cut to 99
     * characters when longer, while eventName and eventType are never clipped.
     */
    public static void sendEventClipped(Context context,
                                        String eventName,
                                        String eventType,
                                        String paramOne,
                                        String paramTwo) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(eventName)) {
            params.put(StringDecryptor.decrypt(""), eventName);
        }
        if (!TextUtils.isEmpty(eventType)) {
            params.put(StringDecryptor.decrypt(""), eventType);
        }
        if (!TextUtils.isEmpty(paramOne)) {
            // For example, a 250-character paramOne sends only its first 99 characters.
            if (paramOne.length() > 100) {
                params.put(StringDecryptor.decrypt(""), paramOne.substring(0, 99));
            } else {
                params.put(StringDecryptor.decrypt(""), paramOne);
            }
        }
        if (!TextUtils.isEmpty(paramTwo)) {
            if (paramTwo.length() > 100) {
                params.put(StringDecryptor.decrypt(""), paramTwo.substring(0, 99));
            } else {
                params.put(StringDecryptor.decrypt(""), paramTwo);
            }
        }

        EventTracker.trackEvent(context,
                                 StringDecryptor.decrypt(""),
                                 params);
    }

    /**
     * Passes the caller's name and map straight to EventTracker; an empty or null name drops the
     * event, while the map is neither checked nor copied here and may be null.
     */
    public static void sendEventWithMap(Context context, String eventName, Map<String, String> parameters) {
        if (AppConfig.debugMode) {
            EmbedLog.debug(StringDecryptor.decrypt(""));
            return;
        }
        if (TextUtils.isEmpty(eventName)) return;

        EventTracker.trackEvent(context, eventName, parameters);
    }

    /**
     * Writes each non-empty argument into the caller's map under its own fixed decoded key,
     * overwriting any value already there, while empty arguments leave existing entries alone;
     * with all three empty the map is never touched, so even a null map passes.
     */
    public static void putNonEmpty(Map<String, String> destination,
                                   String keyOne, String keyTwo, String keyThree) {
        if (!TextUtils.isEmpty(keyOne))
            destination.put(StringDecryptor.decrypt(""), keyOne);
        if (!TextUtils.isEmpty(keyTwo))
            destination.put(StringDecryptor.decrypt(""), keyTwo);
        if (!TextUtils.isEmpty(keyThree))
            destination.put(StringDecryptor.decrypt(""), keyThree);
    }
}
