package unnamed;

import com.google.gson.Gson;

/**
 * JSON through Gson. A field's key comes from @SerializedName, else from the field name.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for empty JSON.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
