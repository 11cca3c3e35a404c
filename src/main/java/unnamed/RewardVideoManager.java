/*
 * Keeps one manager per placement id, each holding one rewarded video ad object. load creates and
 * requests a new ad unless one is ready or a request is running; VideoListener clears the loading
 * flag when the SDK answers, gives a success to the single waiting LoadCallback and clears it, and
 * reports each step to Analytics under the latest scene. show stores a RewardCallback that hears
 * onShown and then onClosed, and is cleared on close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.RewardedVideoAdListener;

import java.util.HashMap;

/**
 * One manager per reward video placement. It keeps one video: load fetches it, show plays it
 * once, and a played video must be loaded again. Every ad step is also reported to Analytics.
 */
public final class RewardVideoManager {
    /**
     * Only forPlacement touches this map, under the class lock, so two threads asking for one id
     * get the same manager.
     */
    private static final HashMap<String, RewardVideoManager> managers = new HashMap<>();

    private final String placementId;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * True from loadAd until the SDK reports loaded or failed; a second request is not started
     * meanwhile.
     */
    private boolean loading;
    /**
     * Every load call overwrites it, so listener events carry the scene of the latest call, even
     * for a request an earlier call started.
     */
    private RewardScene scene = RewardScene.VideoTask;
    /**
     * Only one waiting load callback: a later non-null one replaces an earlier one that has not
     * yet heard back.
     */
    private LoadCallback loadCallback;
    private RewardCallback rewardCallback;

    private RewardVideoManager(String placementId) {
        this.placementId = placementId;
    }

    public static synchronized RewardVideoManager forPlacement(String placementId) {
        RewardVideoManager manager = managers.get(placementId);
        if (manager == null) {
            manager = new RewardVideoManager(placementId);
            managers.put(placementId, manager);
        }
        return manager;
    }

    /**
     * Same result as forPlacement.
     */
    public static RewardVideoManager getInstance(String placementId) {
        return forPlacement(placementId);
    }

    public final void load(Context context, RewardScene scene) {
        load(context, scene, null);
    }

    /**
     * A video already loaded is reported at once through onAvailable and onLoadSuccess; otherwise
     * a load starts, unless one is running, and the newest non-null callback hears onLoadSuccess.
     */
    public final void load(Context context, RewardScene scene, LoadCallback callback) {
        this.scene = scene;
        // A ready ad answers at once and starts no request; the callback is not stored, so it
        // hears nothing more from the listener.
        if (isReady()) {
            if (callback != null) {
                callback.onAvailable();
                callback.onLoadSuccess();
            }
            return;
        }
        // A null callback keeps any earlier waiting one instead of clearing it.
        if (callback != null) {
            loadCallback = callback;
        }
        // While a request runs the call only records the callback; the running load will answer
        // it.
        if (loading) {
            return;
        }
        loading = true;
        // Each request makes a fresh ad object with its own listener, replacing the previous one.
        rewardedVideoAd = new RewardedVideoAd(context);
        rewardedVideoAd.setAdUnitId(placementId);
        rewardedVideoAd.setAdListener(new VideoListener());
        rewardedVideoAd.loadAd();
        // Counted as requested as soon as loadAd is called, before any result.
        Analytics.getInstance().adRequested(scene.name(), AdManager.AdType.REWARD, placementId);
    }

    public final void loadWithCallback(Context context, RewardScene scene, LoadCallback callback) {
        load(context, scene, callback);
    }

    public final boolean isReady() {
        return rewardedVideoAd != null && rewardedVideoAd.isReady();
    }

    /**
     * Returns false, and calls nothing, when no video is ready; otherwise the callback hears
     * onShown and then onClosed.
     */
    public final boolean show(Activity activity, RewardCallback callback) {
        // A null activity is treated like no ready video: nothing is stored and false is returned.
        if (activity == null || !isReady()) {
            return false;
        }
        // Stored before show so onAdShown can reach it.
        rewardCallback = callback;
        rewardedVideoAd.show(activity);
        return true;
    }

    public enum RewardScene {
        VideoTask
    }

    public abstract static class LoadCallback {
        public void onAvailable() {
        }

        public void onLoadSuccess() {
        }
    }

    public abstract static class RewardCallback {
        public void onShown() {
        }

        public void onClosed() {
        }
    }

    private final class VideoListener implements RewardedVideoAdListener {
        @Override
        public void onAdLoaded() {
            // Clearing the flag lets the next load call start a new request.
            loading = false;
            Analytics.getInstance().adLoaded(scene.name(), AdManager.AdType.REWARD, placementId);
            if (loadCallback != null) {
                // Taken and cleared before it is called, so it hears success once and a load
                // started from inside it can store a new callback.
                LoadCallback callback = loadCallback;
                loadCallback = null;
                callback.onLoadSuccess();
            }
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            loading = false;
            // A failure drops the waiting callback without calling it.
            loadCallback = null;
            Analytics.getInstance().adLoadFailed(scene.name(), AdManager.AdType.REWARD, placementId, adError.getMessage());
        }

        @Override
        public void onAdShown() {
            Analytics.getInstance().adShown(scene.name(), AdManager.AdType.REWARD, placementId);
            if (rewardCallback != null) {
                rewardCallback.onShown();
            }
        }

        @Override
        public void onAdClicked() {
            Analytics.getInstance().adClicked(scene.name(), AdManager.AdType.REWARD, placementId);
        }

        @Override
        public void onRewarded() {
        }

        @Override
        public void onAdClosed() {
            // Taken and cleared before calling, so a show started from inside onClosed can store
            // its own callback.
            RewardCallback callback = rewardCallback;
            rewardCallback = null;
            if (callback != null) {
                callback.onClosed();
            }
        }
    }
}
