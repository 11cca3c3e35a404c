// Stand-in for the TaurusX ads SDK's reward video: a shown video reports shown, rewarded and
// closed, as a video watched to its end would.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;
import com.taurusx.ads.core.api.tracker.TrackerListener;

public class RewardedVideoAd extends StandInAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        super(context, TYPE_REWARDED_VIDEO);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        handler.post(() -> {
            track(TrackerListener::onAdShown);
            listener.onAdShown();
            track(TrackerListener::onRewarded);
            listener.onRewarded();
            track(TrackerListener::onAdClosed);
            listener.onAdClosed();
        });
    }
}
