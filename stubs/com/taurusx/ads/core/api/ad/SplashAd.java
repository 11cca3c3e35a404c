// Stand-in for the TaurusX ads SDK's splash ad: once loaded it puts a plain view in its
// container, reports it shown, and closes it after SHOW_MILLIS (a tap reports a click).
package com.taurusx.ads.core.api.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taurusx.ads.core.api.listener.AdListener;
import com.taurusx.ads.core.api.tracker.TrackerListener;

public class SplashAd extends StandInAd {
    public static final long SHOW_MILLIS = 3000;
    private ViewGroup container;
    private AdListener listener;

    public SplashAd(Context context) {
        super(context, TYPE_SPLASH);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
        if (container == null || !takeForShow()) {
            return;
        }
        TextView view = plainView(container.getContext(), "开屏广告");
        view.setOnClickListener(v -> {
            track(TrackerListener::onAdClicked);
            listener.onAdClicked();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        track(TrackerListener::onAdShown);
        listener.onAdShown();
        handler.postDelayed(() -> {
            container.removeView(view);
            track(TrackerListener::onAdClosed);
            listener.onAdClosed();
        }, SHOW_MILLIS);
    }
}
