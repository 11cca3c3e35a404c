/*
 * Wraps one private SharedPreferences file in static methods. A generic get and put pick the
 * stored type at run time, and there are typed getters and setters for each kind. prefs() looks
 * the file up on every call, so init or AppContextHolder must provide a context before the first
 * read or write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one key-value store, kept in SharedPreferences. Every screen reads and writes its
 * state here, so a value the game writes is the value the main screen reads.
 */
public final class LocalStore {

    private static final String NAME = "local_store";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        // The context from AppContextHolder wins. The one saved by init is used only when that is
        // null, and with neither the call fails.
        Context ctx = AppContextHolder.getInstance().context != null ? AppContextHolder.getInstance().context : context;
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value when it has the default's type, otherwise the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = prefs().getAll().get(key);
        // For example, a stored Integer 5 with a default of 0L gives 0L, since Long is not
        // Integer; a null default accepts any stored type.
        if (value != null && (defaultValue == null || defaultValue.getClass().isInstance(value))) {
            return (T) value;
        }
        return defaultValue;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than Boolean, Integer, Long and Float are stored as text, so a Double
            // 1.5 reads back as the String "1.5"; a null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        editor.apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Unlike get, the typed getters throw ClassCastException when the key holds a value of
        // another type.
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static Map<String, ?> getAll() {
        return prefs().getAll();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
