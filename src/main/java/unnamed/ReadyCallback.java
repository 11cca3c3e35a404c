package unnamed;

import android.util.Log;

/**
 * Told when a load that was already running for an earlier request becomes ready; the holder
 * then waits in readyHolders for the return to the main screen.
 */
public final class ReadyCallback implements InterstitialAdManager.HolderReadyCallback {
    private final InterstitialAdManager manager;
    private final InterstitialAdManager.InterstitialAdHolder holder;

    public ReadyCallback(InterstitialAdManager manager, InterstitialAdManager.InterstitialAdHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onReady() {
        Log.d("InterstitialAdManager", "Loading interstitial ad became ready, ready: "
                + manager.readyHolders.contains(holder) + "... for " + manager.unitId);
    }
}
