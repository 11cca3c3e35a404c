// Stand-in for the TaurusX ads SDK: which view ids a native/feed ad fills. The stand-in feed
// builds its own plain view and gives its title and advertiser texts these ids.
package com.taurusx.ads.core.api.ad.nativead.layout;

import android.view.View;

public class NativeAdLayout {
    private int titleId = View.NO_ID;
    private int advertiserId = View.NO_ID;

    public static Builder Builder() {
        return new Builder();
    }

    public int getTitleId() {
        return titleId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public static class Builder {
        private final NativeAdLayout layout = new NativeAdLayout();

        public Builder setTitleId(int titleId) {
            layout.titleId = titleId;
            return this;
        }

        public Builder setAdvertiserId(int advertiserId) {
            layout.advertiserId = advertiserId;
            return this;
        }

        public NativeAdLayout build() {
            return layout;
        }
    }
}
