/*
 * Keeps one manager per ad unit id, each with lists of interstitial holders and the holder
 * currently in use. A holder wraps an SDK InterstitialAd and registers itself as that ad's
 * listener. It reports each request, load, failure, show and click to Analytics, with its scene
 * and unit id. It forwards load outcomes to its loadListener and its ready callbacks, and a close
 * to its closeListener.
 */
package unnamed;

import android.content.Context;

import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One manager per interstitial unit id. Its holders move from loadingHolders to readyHolders
 * when their ad loads (ManagerLoadListener); the screen that shows one makes it currentHolder
 * until it closes (ManagerCloseListener).
 */
public final class InterstitialAdManager {
    /**
     * Guarded by the synchronized getInstance; repeated calls with the same id return the same
     * manager.
     */
    private static final HashMap<String, InterstitialAdManager> managers = new HashMap<>();

    public final String unitId;
    public final ArrayList<InterstitialAdHolder> readyHolders = new ArrayList<>();
    public final ArrayList<InterstitialAdHolder> loadingHolders = new ArrayList<>();
    public InterstitialAdHolder currentHolder;

    private InterstitialAdManager(String unitId) {
        this.unitId = unitId;
    }

    public static synchronized InterstitialAdManager getInstance(String unitId) {
        InterstitialAdManager manager = managers.get(unitId);
        if (manager == null) {
            manager = new InterstitialAdManager(unitId);
            managers.put(unitId, manager);
        }
        return manager;
    }

    public enum AdScene {
        BackToMain
    }

    /**
     * One interstitial request. Its load listener hears the outcome first, then each ready
     * callback; a callback added after the ad loaded is told at once.
     */
    public static final class InterstitialAdHolder implements AdListener {
        public final InterstitialAd interstitialAd;
        public LoadListener loadListener;
        public CloseListener closeListener;
        private final AdScene scene;
        private final String unitId;
        private final ArrayList<HolderReadyCallback> readyCallbacks = new ArrayList<>();
        private boolean loaded;

        /**
         * The holder is set as the ad's listener here, so listeners and callbacks assigned later
         * still hear every event.
         */
        public InterstitialAdHolder(Context context, AdScene scene, String unitId) {
            this.scene = scene;
            this.unitId = unitId;
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(this);
        }

        public final void load() {
            interstitialAd.loadAd();
            // The request is logged after loadAd is called, using the scene's enum name, such as
            // BackToMain.
            Analytics.getInstance().adRequested(scene.name(), AdManager.AdType.INTER, unitId);
        }

        public final void addReadyCallback(HolderReadyCallback callback) {
            // Once the ad has loaded, the callback runs at once and is not stored; before that, it
            // waits for onAdLoaded.
            if (loaded) {
                callback.onReady();
            } else {
                readyCallbacks.add(callback);
            }
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
            Analytics.getInstance().adLoaded(scene.name(), AdManager.AdType.INTER, unitId);
            if (loadListener != null) {
                loadListener.onLoaded(this);
            }
            // The list is copied and cleared before the loop, so each waiting callback runs
            // exactly once, even if the ad loads again.
            ArrayList<HolderReadyCallback> callbacks = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (HolderReadyCallback callback : callbacks) {
                callback.onReady();
            }
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            // Waiting callbacks are dropped and never called. loaded is not changed, so a later
            // addReadyCallback waits again unless the ad had already loaded.
            readyCallbacks.clear();
            Analytics.getInstance().adLoadFailed(scene.name(), AdManager.AdType.INTER, unitId, adError.getMessage());
            if (loadListener != null) {
                loadListener.onFailed(this);
            }
        }

        @Override
        public void onAdShown() {
            Analytics.getInstance().adShown(scene.name(), AdManager.AdType.INTER, unitId);
        }

        @Override
        public void onAdClicked() {
            Analytics.getInstance().adClicked(scene.name(), AdManager.AdType.INTER, unitId);
        }

        @Override
        public void onAdClosed() {
            // Only the close is forwarded; close is not reported to Analytics here.
            if (closeListener != null) {
                closeListener.onClosed(this);
            }
        }
    }

    public interface LoadListener {
        void onLoaded(InterstitialAdHolder holder);

        void onFailed(InterstitialAdHolder holder);
    }

    public interface CloseListener {
        void onClosed(InterstitialAdHolder holder);
    }

    public interface HolderReadyCallback {
        void onReady();
    }
}
