// Stand-in for the TaurusX ads SDK's interstitial ad: a shown ad reports shown, then closed.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.tracker.TrackerListener;

public class InterstitialAd extends StandInAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
        super(context, TYPE_INTERSTITIAL);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
    }

    public void show(Activity activity) {
        if (activity == null || !takeForShow()) {
            return;
        }
        // Nothing is displayed here, and closed follows shown at once. In the SDK, closed waits
        // for the user to dismiss the ad.
        handler.post(() -> {
            track(TrackerListener::onAdShown);
            listener.onAdShown();
            track(TrackerListener::onAdClosed);
            listener.onAdClosed();
        });
    }
}
