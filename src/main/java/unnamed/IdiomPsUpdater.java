package unnamed;

public final class IdiomPsUpdater {

    /**
     * Adds to the stored value, defaulting to the base ps, and caps it at psMax. There is no
     * floor, so a negative addPs can push it below zero.
     */
    public static void addCurrentPs(int addPs) {
        int currentPs = LocalStore.getInt("idiom_cur_ps", IdiomGameState.getBasePs());
        currentPs += addPs;
        if (currentPs < IdiomGameState.getMaxPs()) {
            LocalStore.putInt("idiom_cur_ps", currentPs);
        } else {
            LocalStore.putInt("idiom_cur_ps",IdiomGameState.getMaxPs());
        }
    }
}
