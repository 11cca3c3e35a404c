// Stand-in for the TaurusX ads SDK: a native layout per creative style. The stand-in feeds all
// have the default style, so only the default layout is kept.
package com.taurusx.ads.core.api.ad.nativead.layout;

public class MultiStyleNativeAdLayout {
    private NativeAdLayout defaultLayout;

    public static Builder Builder() {
        return new Builder();
    }

    public NativeAdLayout getDefaultLayout() {
        return defaultLayout;
    }

    public static class Builder {
        private final MultiStyleNativeAdLayout layout = new MultiStyleNativeAdLayout();

        public Builder setDefaultLayout(NativeAdLayout nativeAdLayout) {
            layout.defaultLayout = nativeAdLayout;
            return this;
        }

        public Builder setLargeImageLayout(NativeAdLayout nativeAdLayout) {
            return this;
        }

        public Builder setGroupImageLayout(NativeAdLayout nativeAdLayout) {
            return this;
        }

        public Builder setVideoLayout(NativeAdLayout nativeAdLayout) {
            return this;
        }

        public Builder setSmallImageLayout(NativeAdLayout nativeAdLayout) {
            return this;
        }

        public MultiStyleNativeAdLayout build() {
            return layout;
        }
    }
}
