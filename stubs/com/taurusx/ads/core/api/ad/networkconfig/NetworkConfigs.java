// Stand-in for the TaurusX ads SDK: per-network settings of a request. Only the express feed
// setting is known to the stand-in.
package com.taurusx.ads.core.api.ad.networkconfig;

import com.taurusx.ads.mediation.networkconfig.TikTokExpressFeedListConfig;

public class NetworkConfigs {
    private TikTokExpressFeedListConfig expressFeedListConfig;

    public static Builder Builder() {
        return new Builder();
    }

    public TikTokExpressFeedListConfig getExpressFeedListConfig() {
        return expressFeedListConfig;
    }

    public static class Builder {
        private final NetworkConfigs configs = new NetworkConfigs();

        public Builder addConfig(TikTokExpressFeedListConfig config) {
            configs.expressFeedListConfig = config;
            return this;
        }

        public NetworkConfigs build() {
            return configs;
        }
    }
}
