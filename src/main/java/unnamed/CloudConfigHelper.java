package unnamed;

import com.cyriria.cloudmatch.CloudMatch;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

/**
 * The app's view of the cloud config: string values by key, and the ad close-button rule.
 */
public final class CloudConfigHelper {

    private static final CloudConfigHelper INSTANCE = new CloudConfigHelper();

    public static CloudConfigHelper getInstance() {
        return INSTANCE;
    }

    public static String getString(String key, String defaultValue) {
        return CloudMatch.get().getCloudConfig(key, defaultValue);
    }

    /**
     * True when the config "ad_close_delay" lists this ad as "placeId:networkId:adType" in its
     * comma-separated entries.
     */
    public boolean isAllowed(String placeId, int networkId, AdContentInfo.IsApp adType) {
        String wanted = placeId + ":" + networkId + ":" + adType;
        for (String entry : getString("ad_close_delay", "").split(",")) {
            if (entry.trim().equals(wanted)) {
                return true;
            }
        }
        return false;
    }
}
