// Stand-in for the TaurusX ads SDK: what a feed list reports.
package com.taurusx.ads.core.api.listener;

import com.taurusx.ads.core.api.ad.feedlist.Feed;

public interface FeedAdListener {
    void onAdLoaded();

    void onAdShown(Feed feed);

    void onAdClicked(Feed feed);

    void onAdClosed(Feed feed);

    void onAdFailedToLoad(AdError adError);
}
