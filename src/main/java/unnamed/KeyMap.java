package unnamed;

import com.taurusx.ads.core.api.model.Network;

/**
 * Turns the numeric codes of an ad report into the names sent with it.
 */
public final class KeyMap {

    /**
     * The name of the ad network with this id; the id itself when no network has it.
     */
    public static String decodeKey(String networkId) {
        for (Network network : Network.values()) {
            if (String.valueOf(network.getNetworkId()).equals(networkId)) {
                return network.name();
            }
        }
        return networkId;
    }

    /**
     * The ad type is sent as its code: the names the SDK gives ad types are among its hidden
     * strings.
     */
    public static String decodeKeyLegacy(String adType) {
        return adType;
    }
}
