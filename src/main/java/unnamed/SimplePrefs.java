package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * EmbedSDK's custom public event properties, kept in their own SharedPreferences file so that
 * getAll returns those properties alone.
 */
public final class SimplePrefs {

    private static final String NAME = "embed_event_properties";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInitialized() {
        return prefs != null;
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
