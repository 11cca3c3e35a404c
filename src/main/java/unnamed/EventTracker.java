/*
 * Filters one analytics event and then hands it to four reporting libraries, each reached by
 * reflection. trackEvent drops the event when the time since AppConfig.spareValue passes the
 * expiry window, when the event is not on the allowed list, when it is on the excluded list, or
 * when ReflectiveProps vetoes it. Stored SimplePrefs values fill in only the keys the caller did
 * not give. Each dispatch method copies the non-empty pairs into its own container and calls its
 * library. A library that is missing or throws is caught and logged at verbose level, and the next
 * channel still runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventTracker {

    /**
     * Both lists are static and shared by every caller; entries are only ever added here, never
     * removed.
     */
    private static List<String> excludedEvents = new ArrayList<>();
    /**
     * Every event must appear in this list to be reported.
     */
    private static List<String> allowedEvents = new ArrayList<>();

    static {
        // Six entries are added when the class loads; addAllowed can only extend this set.
        allowedEvents.add(StringDecryptor.decrypt(""));
        allowedEvents.add(StringDecryptor.decrypt(""));
        allowedEvents.add(StringDecryptor.decrypt(""));
        allowedEvents.add(StringDecryptor.decrypt(""));
        allowedEvents.add(StringDecryptor.decrypt(""));
        allowedEvents.add(StringDecryptor.decrypt(""));
    }


    /**
     * Duplicates are kept as given, and a null argument makes addAll throw.
     */
    public static void addExcluded(List<String> excluded) {
        if (excludedEvents == null) {
            excludedEvents = new ArrayList<>();
        }
        excludedEvents.addAll(excluded);
    }

    public static void addAllowed(List<String> allowed) {
        if (allowedEvents == null) {
            allowedEvents = new ArrayList<>();
        }
        allowedEvents.addAll(allowed);
    }

    /**
     * When the caller passes a non-null map, the stored extras are written into that same map, so
     * the caller sees them afterwards.
     */
    public static void trackEvent(Context context, String event, Map<String, String> params) {
        // Milliseconds since AppConfig.spareValue, which is the time AppConfig loaded unless
        // something sets it later.
        long now = System.currentTimeMillis() - AppConfig.spareValue;
        long util = AppConfig.getCachedValue();
        EmbedLog.error(StringDecryptor.decrypt("") + now);
        EmbedLog.error(StringDecryptor.decrypt("") + util);
        // now / 1000 is integer division, so the fraction is dropped before round. With
        // fetchedValue 2 and multiplier 3600 the window is 7200 s: at 7200.9 s elapsed this gives
        // 7200, so the event is still sent, while 7201 s drops it. With no expiry stored, the
        // limit is Long.MAX_VALUE.
        if (Math.round(now / 1000) > util) {// 间隔超过限制时不上报事件
            EmbedLog.debug(StringDecryptor.decrypt("") + event + StringDecryptor.decrypt(""));
            return;
        }
        // An event missing from the allowed list stops here, even when it is not excluded.
        if (allowedEvents != null && !allowedEvents.contains(event)) {
            EmbedLog.debug(StringDecryptor.decrypt("") + event + StringDecryptor.decrypt(""));
            return;
        }
        if (excludedEvents != null && excludedEvents.contains(event)) {
            EmbedLog.debug(StringDecryptor.decrypt("") + event + StringDecryptor.decrypt(""));
            return;
        }

        // ReflectiveProps gets the last veto by event name, after the list checks have passed.
        if (ReflectiveProps.isPropertyFalse(event)) return;

        // A null map is replaced with an empty one, so the stored extras can still be added.
        if (params == null) {
            params = new HashMap<>();
        }

        // Any exception while reading or merging the stored values is swallowed, so the event
        // still goes out with the parameters it already has.
        try {
            if (!SimplePrefs.isInitialized()) {
                SimplePrefs.init(context);
            }
            Map extendMap = SimplePrefs.getAll();
            if (extendMap != null && !extendMap.isEmpty()) {
                for (Object o : extendMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Entries with an empty key or a null value are skipped; values of any other
                    // type are stored as their toString text.
                    if (entry == null || TextUtils.isEmpty((CharSequence) entry.getKey()) || entry.getValue() == null) {
                        continue;
                    }
                    if (!params.containsKey(entry.getKey())) {//extends cannot cover the source
                        EmbedLog.debug(StringDecryptor.decrypt("") + entry.getKey() + StringDecryptor.decrypt("") + entry.getValue().toString());
                        ((Map) params).put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        } catch (Exception e) {
        }

        // Every channel gets the same merged map, in this order, whatever happened in the earlier
        // ones.
        dispatchToChannelOne(context, event, params);

        dispatchToChannelTwo(context, event, params);

        dispatchToChannelThree(context, event, params);

        dispatchToBundleChannel(context, event, params);

    }

    /**
     * Gets an instance from a static method with no arguments, then calls its (Context, String,
     * Map) method with the event.
     */
    @SuppressWarnings("unchecked")
    private static void dispatchToChannelOne(Context context, String event, Map<String, String> params) {
        EmbedLog.debug(StringDecryptor.decrypt("") + event);
        Map<Object, Object> values = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs with an empty key or value are left out here and in each other channel, so
                // an empty parameter value is sent nowhere.
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                EmbedLog.debug(entry.getKey() + StringDecryptor.decrypt("") + entry.getValue());
                values.put(entry.getKey(), entry.getValue());
            }
        }
        String errorInfo = null;
        try {
            Class clz = Class.forName(StringDecryptor.decrypt(""));
            Method method = clz.getMethod(StringDecryptor.decrypt(""));
            Object obj = method.invoke(null);
            method = clz.getMethod(StringDecryptor.decrypt(""), Context.class, String.class, Map.class);
            method.invoke(obj, context, event, values);
        } catch (Exception e) {
            // Errors are caught as well as Exceptions, so a library class that fails to load
            // produces only a log line.
            errorInfo = String.valueOf(e);
        } catch (Error e) {
            errorInfo = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + errorInfo);
        }
    }

    /**
     * Unlike the first channel, the (Context, String, Map) method is static and is invoked on
     * null. getDeclaredMethod looks only at methods declared in that class, not inherited ones.
     */
    private static void dispatchToChannelTwo(Context context, String event, Map<String, String> params) {
        EmbedLog.debug(StringDecryptor.decrypt("") + event);
        Map<Object, Object> values = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                values.put(entry.getKey(), entry.getValue());
            }
        }
        String errorInfo = null;
        try {
            Class clz = Class.forName(StringDecryptor.decrypt(""));
            Method method = clz.getDeclaredMethod(StringDecryptor.decrypt(""), Context.class, String.class, Map.class);
            method.invoke(null, context, event, values);
        } catch (Exception e) {
            errorInfo = String.valueOf(e);
        } catch (Error e) {
            errorInfo = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + errorInfo);
        }
    }

    /**
     * Runs last: a static (Context) method yields the instance, and then its (String, Bundle)
     * method is called with string values only.
     */
    private static void dispatchToBundleChannel(Context context, String event, Map<String, String> params) {
        EmbedLog.debug(StringDecryptor.decrypt("") + event);
        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        String errorInfo = null;
        try {
            Class clz = Class.forName(StringDecryptor.decrypt(""));
            Method method = clz.getMethod(StringDecryptor.decrypt(""), Context.class);
            Object obj = method.invoke(null, context);
            method = clz.getMethod(StringDecryptor.decrypt(""), String.class, Bundle.class);
            method.invoke(obj, event, bundle);
        } catch (Exception e) {
            errorInfo = String.valueOf(e);
        } catch (Error e) {
            errorInfo = String.valueOf(e);
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + errorInfo);
        }
    }

    /**
     * Runs third. It gets the instance first and returns before building the Bundle if that step
     * fails or yields null, so nothing is sent in that case.
     */
    @SuppressWarnings("unchecked")
    private static void dispatchToChannelThree(Context context, String event, Map<String, String> params) {
        EmbedLog.debug(StringDecryptor.decrypt("") + event);
        Object firebaseAnalytics = null;
        String errorInfo = null;
        try {
            Class clz = Class.forName(StringDecryptor.decrypt(""));
            Method method = clz.getMethod(StringDecryptor.decrypt(""), Context.class);
            firebaseAnalytics = method.invoke(null, context);
        } catch (Exception e) {
            errorInfo = String.valueOf(e);
        } catch (Error e) {
            errorInfo = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(errorInfo)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + errorInfo);
        }
        if (firebaseAnalytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null || TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        // Reached only after the lookup succeeded, so errorInfo is still null and the log below
        // reports only a failure of this call.
        try {
            Class clz = Class.forName(StringDecryptor.decrypt(""));
            Method method = clz.getMethod(StringDecryptor.decrypt(""), String.class, Bundle.class);
            method.invoke(firebaseAnalytics, event, bundle);
        } catch (Exception e) {
            errorInfo = String.valueOf(e);
        } catch (Error e) {
            errorInfo = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(errorInfo)) {
            EmbedLog.verbose(StringDecryptor.decrypt("") + errorInfo);
        }
    }

}
