/*
 * Keeps one loader per ad unit id and caches native feed-list ads for it, with limits on how many
 * are ready and how many are loading. obtainAd calls loadFeed, which returns a ready ad, reuses a
 * recent in-flight request, or starts a FeedList request whose listener is a new FeedAd. A FeedAd
 * reports its load result through its FeedCallback, which moves it from loadingAds to readyAds and
 * then notifies the caller's ReadyCallback. showAd later takes the oldest ready ad and puts its
 * first feed into a layout.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedList;
import com.taurusx.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.FeedAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.mediation.networkconfig.TikTokExpressFeedListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdLoader {
    /**
     * Registry of loaders keyed by ad unit id. getInstance fills it lazily, and no code here
     * removes entries.
     */
    private static HashMap<String, AdLoader> instances = new HashMap<>();
    /**
     * These limits are read on every loadFeed call. They are public statics, so a change applies
     * to every ad unit at once.
     */
    public static int maxReady = 1;
    public static int maxLoading = 1;
    /**
     * Window in milliseconds during which an in-flight request is reused instead of being
     * replaced. lastLoadTime marks its start.
     */
    public static int reloadIntervalMs = 30000;

    private long lastLoadTime;
    /**
     * Holds the ads whose load delivered feeds, oldest first. showAd takes ads from the front.
     */
    private ArrayList<FeedAd> readyAds = new ArrayList<>();
    private ArrayList<FeedAd> loadingAds = new ArrayList<>();
    private String adUnitId;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdLoader getInstance(String adUnitId) {
        AdLoader loader = instances.get(adUnitId);
        if (loader == null) {
            loader = new AdLoader(adUnitId);
            instances.put(adUnitId, loader);
        }
        return loader;
    }

    /**
     * When the layout already has a width, a first request sized to that width in dp is started
     * and its return value is dropped. The returned ad comes from a second call with width 0. With
     * maxLoading 1, that second call finds the ad just added, which is less than 30000 ms old, so
     * it returns the same ad with its callback replaced and sends no second request.
     */
    public final FeedAd obtainAd(Context context, ViewGroup adLayout, AdManager.AdPlacement placement, ReadyCallback readyCallback, NativeAdLayout nativeAdLayout) {
        int width = adLayout != null ? adLayout.getWidth() : 0;
        if (width > 0) {
            loadFeed(context, DisplayUtils.pxToDp(context, width), placement, readyCallback, nativeAdLayout);
        }
        return loadFeed(context, 0, placement, readyCallback, nativeAdLayout);
    }

    private FeedAd loadFeed(Context context, int widthDp, AdManager.AdPlacement adPlacement, final ReadyCallback readyCallback, NativeAdLayout nativeAdLayout) {
        // With maxReady 1 and one ad waiting, the caller is told at once that an ad is ready and
        // gets the oldest ready ad. That ad stays in the list until showAd removes it.
        if (readyAds.size() >= maxReady) {
            if (readyCallback != null) {
                readyCallback.onReady();
            }
            return readyAds.get(0);
        }
        if (loadingAds.size() >= maxLoading) {
            // Example: if the last request was 10 s ago, 10000 < 30000, so the oldest in-flight ad
            // is reused. At 40 s the oldest in-flight ad is dropped and a new request starts.
            if (System.currentTimeMillis() - lastLoadTime < reloadIntervalMs) {
                final FeedAd feedAd = loadingAds.get(0);
                // Replacing the callback sends the notification to this caller. The earlier
                // caller's ReadyCallback is no longer called for this ad.
                feedAd.callback = new FeedAd.FeedCallback() {
                    @Override
                    public final void onReady() {
                        loadingAds.remove(feedAd);
                        readyAds.add(feedAd);
                        if (readyCallback != null) {
                            readyCallback.onReady();
                        }
                    }

                    @Override
                    public final void onFailed() {
                        loadingAds.remove(feedAd);
                    }
                };
                return feedAd;
            }
            // The dropped ad keeps its listener and callback, so if its load still finishes, it is
            // added to readyAds at that point.
            loadingAds.remove(0);
        }
        final FeedAd newAd = new FeedAd(adPlacement.label, adUnitId);
        // The ad is added before the load starts, so the loading count already includes it when
        // another call comes in.
        loadingAds.add(newAd);
        newAd.callback = new FeedAd.FeedCallback() {
            @Override
            public final void onReady() {
                loadingAds.remove(newAd);
                readyAds.add(newAd);
                if (readyCallback != null) {
                    readyCallback.onReady();
                }
            }

            @Override
            public final void onFailed() {
                loadingAds.remove(newAd);
            }
        };
        FeedList feedList = new FeedList(context);
        feedList.setAdUnitId(adUnitId);
        feedList.setCount(1);
        // A TikTok express config is attached only when the width is known. It accepts views at
        // that width in dp.
        if (widthDp > 0) {
            NetworkConfigs.Builder builder = NetworkConfigs.Builder();
            builder.addConfig(TikTokExpressFeedListConfig.Builder()
                    .setExpressViewAcceptedSize(widthDp, 0.0f)
                    .build());
            feedList.setNetworkConfigs(builder.build());
        }
        // The same NativeAdLayout is used for every creative style the builder accepts.
        feedList.setNativeAdLayout(
                MultiStyleNativeAdLayout.Builder()
                        .setDefaultLayout(nativeAdLayout)
                        .setLargeImageLayout(nativeAdLayout)
                        .setGroupImageLayout(nativeAdLayout)
                        .setVideoLayout(nativeAdLayout)
                        .setSmallImageLayout(nativeAdLayout)
                        .build());
        newAd.feedList = feedList;
        // The listener is set before loadAd, so load results reach this FeedAd and its callback.
        newAd.feedList.setAdListener(newAd);
        newAd.feedList.loadAd();
        Analytics.getInstance().adRequested(newAd.slotId, AdManager.AdType.FEEDLIST, newAd.adUnitId);
        // Stamped after the request is sent. This is the start of the reuse window checked above.
        lastLoadTime = System.currentTimeMillis();
        return newAd;
    }

    private boolean isReady() {
        return readyAds.size() > 0 && readyAds.get(0).isFeedReady();
    }

    /**
     * Returns false with no side effects when the layout is null or no feed is ready. Otherwise it
     * removes the oldest ready ad and shows it. isReady has already checked the ad's feeds and the
     * layout, so the result of showFeed is not read.
     */
    public final boolean showAd(ViewGroup adLayout) {
        if (adLayout == null || !isReady()) {
            return false;
        }
        readyAds.remove(0).showFeed(adLayout, new FeedAd.ShowCallback() {
        });
        return true;
    }

    public static class ReadyCallback {
        public void onReady() {
        }
    }

    public static final class Placeholder {
    }

    /**
     * Listener for one FeedList request. It holds the loaded feeds, passes the outcome to AdLoader
     * through callback, and sends load, show, click and failure events to Analytics with its slot
     * id and ad unit id.
     */
    public static final class FeedAd implements FeedAdListener {
        public int networkId;
        public AdContentInfo.IsApp adType;
        private FeedList feedList;
        private List<Feed> feeds;
        private FeedCallback callback;
        private ShowCallback showCallback;
        private String slotId;
        private String adUnitId;

        {
            // These defaults stay in place when a load reports no ready line item or no readable
            // first feed.
            networkId = Network.UNKNOWN.getNetworkId();
            adType = AdContentInfo.IsApp.UNkNOWN;
        }

        FeedAd(String slotId, String adUnitId) {
            this.slotId = slotId;
            this.adUnitId = adUnitId;
        }

        public final boolean isFeedReady() {
            return feeds != null && feeds.size() > 0;
        }

        /**
         * Takes the first feed off the list, so each feed is shown at most once. The feed's view
         * replaces the layout's existing children. Once the view is added, the method returns true
         * even if the report below throws.
         */
        public final boolean showFeed(ViewGroup adLayout, ShowCallback showCallback) {
            if (!isFeedReady() || adLayout == null) {
                return false;
            }
            this.showCallback = showCallback;
            Feed feed = feeds.remove(0);
            adLayout.removeAllViews();
            adLayout.addView(feed.getView());
            try {
                // Looks up the advertiser and title text views under the layout after the feed
                // view is added. A missing view or empty text is reported as a fixed placeholder
                // string.
                TextView advertiserView = adLayout.findViewById(R.id.textview_adversiter);
                String advertiser = advertiserView != null ? advertiserView.getText().toString() : null;
                TextView titleView = adLayout.findViewById(R.id.textview_title);
                String title = titleView != null ? titleView.getText().toString() : null;
                HashMap<String, String> params = new HashMap<>();
                params.put("adversiter", StringUtils.isEmpty(advertiser) ? "未知" : advertiser);
                params.put("title", StringUtils.isEmpty(title) ? "未知" : title);
                Analytics.getInstance().track("fl_ad_show_report", params);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }

        /**
         * Records the serving network when a line item is ready, stores the feeds, and signals
         * ready or failed to the callback. The ad type is read from the first feed, and any
         * exception while reading it keeps the default.
         */
        @Override
        public final void onAdLoaded() {
            ILineItem readyLineItem = feedList.getReadyLineItem();
            if (readyLineItem != null) {
                networkId = readyLineItem.getNetwork().getNetworkId();
            }
            feeds = feedList.getFeedList();
            // A load that brought no feeds counts as failed, so the next request goes out.
            if (callback != null && feeds.size() > 0) {
                callback.onReady();
            } else if (callback != null) {
                callback.onFailed();
            }
            if (feeds.size() > 0) {
                try {
                    adType = feeds.get(0).getFeedData().getIsApp();
                } catch (Exception ignored) {
                }
            }
            Analytics.getInstance().adLoaded(slotId, AdManager.AdType.FEEDLIST, adUnitId);
        }

        @Override
        public final void onAdShown(@Nullable Feed feed) {
            Analytics.getInstance().adShown(slotId, AdManager.AdType.FEEDLIST, adUnitId);
        }

        @Override
        public final void onAdClicked(@Nullable Feed feed) {
            Analytics.getInstance().adClicked(slotId, AdManager.AdType.FEEDLIST, adUnitId);
        }

        @Override
        public final void onAdClosed(@Nullable Feed feed) {
        }

        /**
         * The callback's onFailed removes this ad from loadingAds, so a later call can start a new
         * request. The analytics call is wrapped so that an exception there does not leave the
         * listener.
         */
        @Override
        public final void onAdFailedToLoad(AdError adError) {
            if (callback != null) {
                adError.getMessage();
                callback.onFailed();
            }
            try {
                Analytics.getInstance().adLoadFailed(slotId, AdManager.AdType.FEEDLIST, adUnitId, adError.getMessage());
            } catch (Exception ignored) {
            }
        }

        public static class ShowCallback {
        }

        /**
         * Default hooks that do nothing. AdLoader supplies anonymous subclasses that move the ad
         * between its lists.
         */
        public static class FeedCallback {
            public void onReady() {
            }

            public void onFailed() {
            }
        }
    }
}
