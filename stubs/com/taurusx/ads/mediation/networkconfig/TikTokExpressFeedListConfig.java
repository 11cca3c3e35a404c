// Stand-in for the TaurusX ads SDK's express feed setting: the accepted view size in dp. The
// stand-in feed sizes its plain view by the width.
package com.taurusx.ads.mediation.networkconfig;

public class TikTokExpressFeedListConfig {
    private int widthDp;
    private float heightDp;

    public static Builder Builder() {
        return new Builder();
    }

    public int getExpressViewWidth() {
        return widthDp;
    }

    public static class Builder {
        private final TikTokExpressFeedListConfig config = new TikTokExpressFeedListConfig();

        public Builder setExpressViewAcceptedSize(int widthDp, float heightDp) {
            config.widthDp = widthDp;
            config.heightDp = heightDp;
            return this;
        }

        public TikTokExpressFeedListConfig build() {
            return config;
        }
    }
}
