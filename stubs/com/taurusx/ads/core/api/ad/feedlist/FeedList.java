// Stand-in for the TaurusX ads SDK's feed list request: a load always succeeds with `count`
// plain feeds (see Feed), served by no network.
package com.taurusx.ads.core.api.ad.feedlist;

import android.content.Context;
import android.widget.TextView;

import com.taurusx.ads.core.api.ad.StandInAd;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.FeedAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.TrackerListener;

import java.util.ArrayList;
import java.util.List;

public class FeedList extends StandInAd {
    private int count = 1;
    private NetworkConfigs networkConfigs;
    private MultiStyleNativeAdLayout nativeAdLayout;
    private FeedAdListener listener;
    private List<Feed> feeds = new ArrayList<>();

    public FeedList(Context context) {
        super(context, TYPE_FEED_LIST);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.networkConfigs = networkConfigs;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout nativeAdLayout) {
        this.nativeAdLayout = nativeAdLayout;
    }

    public void setAdListener(FeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        feeds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every feed shares the one content object built in StandInAd. In the SDK, each loaded
            // feed carries its own ad data.
            feeds.add(new Feed(this, content));
        }
        listener.onAdLoaded();
    }

    public List<Feed> getFeedList() {
        return new ArrayList<>(feeds);
    }

    public ILineItem getReadyLineItem() {
        if (feeds.isEmpty()) {
            return null;
        }
        // Here any ready feed reports Network.UNKNOWN, while the SDK's line item names the ad
        // network that filled the request.
        return () -> Network.UNKNOWN;
    }

    Context getContext() {
        return context;
    }

    NativeAdLayout getLayout() {
        NativeAdLayout layout = nativeAdLayout != null ? nativeAdLayout.getDefaultLayout() : null;
        return layout != null ? layout : NativeAdLayout.Builder().build();
    }

    int getExpressWidthDp() {
        if (networkConfigs == null || networkConfigs.getExpressFeedListConfig() == null) {
            return 0;
        }
        return networkConfigs.getExpressFeedListConfig().getExpressViewWidth();
    }

    TextView newText(Context context, String text) {
        return plainView(context, text);
    }

    void reportShown(Feed feed) {
        track(TrackerListener::onAdShown);
        listener.onAdShown(feed);
    }

    void reportClicked(Feed feed) {
        track(TrackerListener::onAdClicked);
        listener.onAdClicked(feed);
    }
}
