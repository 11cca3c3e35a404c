package unnamed;

import java.util.List;

public class ItemConfig {

    /**
     * Each field is bound to the key named in its annotation, e.g. rateForNet to "rate_for_net".
     */
    public static final class ConfigItem {
        @ath(a = "rate")
        public int rate;

        @ath(a = "rate_for_net")
        public asx rateForNet;

        @ath(a = "unit")
        public String unit;

        @ath(a = "effect_ad_type")
        public String effectAdType;
    }

    @ath(a = "items")
    public List<ConfigItem> items;
}
