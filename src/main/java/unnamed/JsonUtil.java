package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * JSON through Gson. A field's key comes from @SerializedName (Gson's own), else from
 * @JsonField(name), else from the field name.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonField jsonField = f.getAnnotation(JsonField.class);
            if (jsonField != null) {
                return jsonField.name();
            }
            return f.getName();
        }
    }).create();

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
