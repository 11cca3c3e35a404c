package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.ad.SplashAd;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.AdListener;

/**
 * The app's ad names (format and placement, each with the label analytics reports) and the
 * splash ad. Every ad step is also reported to Analytics.
 */
public final class AdManager {
    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public enum AdType {
        INTER("interstitial"),
        NATIVE("native"),
        REWARD("rewardvideo"),
        BANNER("banner"),
        SPLASH("splash"),
        FEEDLIST("feedlist");

        public final String label;

        AdType(String label) {
            this.label = label;
        }
    }

    public enum AdPlacement {
        IDIOM_SUC("idiom_suc"),
        IDIOM_PS("idiom_ps");

        public final String label;

        AdPlacement(String label) {
            this.label = label;
        }
    }

    /**
     * The feed ad template of the idiom screens: the title and advertiser views that AdLoader
     * reads back for reporting.
     */
    public static NativeAdLayout buildGuessIdiomLayout() {
        return NativeAdLayout.Builder()
                .setTitleId(R.id.textview_title)
                .setAdvertiserId(R.id.textview_adversiter)
                .build();
    }

    /**
     * Loads the splash ad for unitId into container; the callback hears each step, and every
     * path ends in onClosed or onFailed.
     */
    public final void showSplash(Activity activity, final String unitId, ViewGroup container, final SplashCallback callback) {
        final String scene = AdType.SPLASH.label;
        SplashAd splashAd = new SplashAd(activity);
        splashAd.setAdUnitId(unitId);
        splashAd.setContainer(container);
        splashAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Analytics.getInstance().adLoaded(scene, AdType.SPLASH, unitId);
                callback.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Analytics.getInstance().adLoadFailed(scene, AdType.SPLASH, unitId, adError.getMessage());
                callback.onFailed();
            }

            @Override
            public void onAdShown() {
                Analytics.getInstance().adShown(scene, AdType.SPLASH, unitId);
                callback.onShown();
            }

            @Override
            public void onAdClicked() {
                Analytics.getInstance().adClicked(scene, AdType.SPLASH, unitId);
                callback.onClicked();
            }

            @Override
            public void onAdClosed() {
                callback.onClosed();
            }
        });
        splashAd.loadAd();
        Analytics.getInstance().adRequested(scene, AdType.SPLASH, unitId);
    }

    /**
     * Empty defaults, so a caller overrides only what it needs.
     */
    public abstract static class SplashCallback {
        public void onLoaded() {
        }

        public void onShown() {
        }

        public void onClicked() {
        }

        public void onClosed() {
        }

        public void onFailed() {
        }
    }
}
