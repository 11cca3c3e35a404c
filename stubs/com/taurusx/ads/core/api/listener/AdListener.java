// Stand-in for the TaurusX ads SDK: what its splash, interstitial and reward video ads report.
package com.taurusx.ads.core.api.listener;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
