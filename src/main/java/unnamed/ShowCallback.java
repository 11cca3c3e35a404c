package unnamed;

import android.util.Log;

/**
 * Told when the load started for a show request is ready; the holder then waits in
 * readyHolders for the return to the main screen.
 */
public final class ShowCallback implements InterstitialAdManager.HolderReadyCallback {
    private final InterstitialAdManager manager;
    private final InterstitialAdManager.InterstitialAdHolder holder;

    public ShowCallback(InterstitialAdManager manager, InterstitialAdManager.InterstitialAdHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onReady() {
        Log.d("InterstitialAdManager", "Interstitial ad loaded, waiting to show, ready: "
                + manager.readyHolders.contains(holder) + "... for " + manager.unitId);
    }
}
