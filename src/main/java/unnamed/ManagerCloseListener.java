package unnamed;

/**
 * Clears the manager's current holder once its ad has closed.
 */
public final class ManagerCloseListener implements InterstitialAdManager.CloseListener {
    private final InterstitialAdManager manager;

    public ManagerCloseListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClosed(InterstitialAdManager.InterstitialAdHolder holder) {
        if (manager.currentHolder == holder) {
            manager.currentHolder = null;
        }
    }
}
