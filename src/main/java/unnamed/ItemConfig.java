/*
 * Gson binding for a config whose "items" array holds entries with rate, rate_for_net, unit and
 * effect_ad_type. Keys missing from the JSON leave rate at 0 and the object fields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemConfig {

    public static final class ConfigItem {
        @SerializedName("rate")
        public int rate;

        @SerializedName("rate_for_net")
        public asx rateForNet;

        @SerializedName("unit")
        public String unit;

        @SerializedName("effect_ad_type")
        public String effectAdType;
    }

    @SerializedName("items")
    public List<ConfigItem> items;
}
