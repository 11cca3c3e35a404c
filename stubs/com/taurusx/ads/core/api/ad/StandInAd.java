// Stand-in for the TaurusX ads SDK, which can't be had here: the common part of the plain
// stand-in ads. A load always succeeds (reported on the main thread, as the real loads are
// asynchronous); a loaded ad can be shown once; every step is also handed to the
// TaurusXAdsTracker listeners. No network is contacted and nothing is earned.
package com.taurusx.ads.core.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.taurusx.ads.core.api.tracker.TaurusXAdsTracker;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.TrackerListener;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

import java.util.function.BiConsumer;

public abstract class StandInAd {
    /** Ad type numbers as the tracker reports them. */
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_FEED_LIST = 3;
    public static final int TYPE_REWARDED_VIDEO = 4;
    public static final int TYPE_SPLASH = 5;

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final AdContentInfo content = new AdContentInfo();
    protected String adUnitId;
    private final int adType;
    private boolean loaded;
    private boolean shown;

    protected StandInAd(Context context, int adType) {
        this.context = context;
        this.adType = adType;
        content.setTitle("广告");
        content.setAdvertiser("广告示例");
        content.setIsApp(AdContentInfo.IsApp.NO);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void loadAd() {
        track(TrackerListener::onAdRequest);
        handler.post(() -> {
            loaded = true;
            shown = false;
            track(TrackerListener::onAdLoaded);
            onLoaded();
        });
    }

    /** Tells the app's listener that the load succeeded. */
    protected abstract void onLoaded();

    /** Uses up a ready ad; false when there is none to show. */
    protected boolean takeForShow() {
        if (!isReady()) {
            return false;
        }
        shown = true;
        track(TrackerListener::onAdCallShow);
        return true;
    }

    protected void track(BiConsumer<TrackerListener, TrackerInfo> event) {
        TrackerInfo info = new TrackerInfo(adUnitId, adType, content);
        TaurusXAdsTracker.getInstance().dispatch(listener -> event.accept(listener, info));
    }

    /** The plain view an ad shows: a grey panel with a word on it. */
    protected TextView plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
