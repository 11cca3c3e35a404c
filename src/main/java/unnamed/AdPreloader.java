package unnamed;

/**
 * Loads ahead the reward videos of the idiom game (the help video and the red bag video), so
 * they are ready when the game first offers them.
 */
public final class AdPreloader {

    public static void preload() {
        RewardVideoManager.forPlacement(BytedanceIds.getIdFive()).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
        RewardVideoManager.forPlacement(BytedanceIds.getIdThree()).load(AppContextHolder.getInstance().context, RewardVideoManager.RewardScene.VideoTask);
    }
}
