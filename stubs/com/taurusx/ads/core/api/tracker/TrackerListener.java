// Stand-in for the TaurusX ads SDK: the events a registered tracker listener receives.
package com.taurusx.ads.core.api.tracker;

public interface TrackerListener {
    void onAdUnitRequest(AdUnitInfo adUnitInfo);

    void onAdUnitLoaded(AdUnitInfo adUnitInfo);

    void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo);

    void onAdUnitShown(AdUnitInfo adUnitInfo);

    void onAdUnitCallShow(AdUnitInfo adUnitInfo);

    void onAdUnitClicked(AdUnitInfo adUnitInfo);

    void onAdUnitVideoStarted(AdUnitInfo adUnitInfo);

    void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo);

    void onAdUnitRewarded(AdUnitInfo adUnitInfo);

    void onAdUnitRewardFailed(AdUnitInfo adUnitInfo);

    void onAdUnitClosed(AdUnitInfo adUnitInfo);

    void onAdRequest(TrackerInfo info);

    void onAdLoaded(TrackerInfo info);

    void onAdFailedToLoad(TrackerInfo info);

    void onAdShown(TrackerInfo info);

    void onAdClicked(TrackerInfo info);

    void onAdClosed(TrackerInfo info);

    void onVideoStarted(TrackerInfo info);

    void onVideoCompleted(TrackerInfo info);

    void onRewarded(TrackerInfo info);

    void onRewardFailed(TrackerInfo info);

    void onAdCallShow(TrackerInfo info);
}
