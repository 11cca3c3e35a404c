package unnamed;

/**
 * The manager's side of a holder's load: a loaded holder moves from loadingHolders to
 * readyHolders, a failed one is dropped.
 */
public final class ManagerLoadListener implements InterstitialAdManager.LoadListener {
    private final InterstitialAdManager manager;

    public ManagerLoadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(InterstitialAdManager.InterstitialAdHolder holder) {
        manager.loadingHolders.remove(holder);
        if (!manager.readyHolders.contains(holder)) {
            manager.readyHolders.add(holder);
        }
    }

    @Override
    public void onFailed(InterstitialAdManager.InterstitialAdHolder holder) {
        manager.loadingHolders.remove(holder);
    }
}
