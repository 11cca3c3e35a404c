/*
 * Runs the same 15-minute cycle as PetPsTimer for coins. tree_last_ps_end_time holds the last end
 * time and tree_coin_times counts generations. The gate flag tree_start_ps_count_down is the same
 * key PetPsTimer reads and clears, so both cycles start and stop on one shared flag. The file also
 * maps correct answers to a tree level index and drawable, and gives a coin reward per level.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;

public final class TreeCoinTimer {

    public static boolean canGenerateCoin() {
        // Counts 0 to 8 pass, so nine coins are generated before the limit holds.
        return LocalStore.getInt("tree_coin_times", 0) <= 8;
    }

    /**
     * 开始生成整个金币倒计时
     *
     * @param listener 监听器
     */
    public static void startCoinCountDown(TreeCoinListener listener) {
        // A call made after either timer has cleared this shared flag returns here.
        if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
            return;
        }


        long nowTime = DateUtil.toMillis(NetworkTimeSync.now());

        // A missing end time (default -1) gives a huge value and settles at once. A future end
        // time gives a negative value and takes the timer branch.
        int minutesSinceEnd = (int) ((nowTime - LocalStore.getLong("tree_last_ps_end_time", -1L)) / 1000L / 60L);

        if (minutesSinceEnd < 15) {
            //剩余时间
            long delay = LocalStore.getLong("tree_last_ps_end_time", -1L) + (15 * 60 * 1000) - nowTime;

            // Only onFinish does work. The timer is not stored, so nothing here can cancel it.
            new CountDownTimer(delay, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    //判断能否生成
                    if (canGenerateCoin()) {
                        LocalStore.putInt("tree_coin_times", LocalStore.getInt("tree_coin_times", 0) + 1);
                        recordCoinEndTime();
                        if (listener != null) {
                            listener.generateCoinFinish();
                        }
                        LocalStore.putBoolean("tree_start_ps_count_down", false);
                    } else {
                        // The denied outcome still clears the gate and restarts the 15 minutes
                        // from now.
                        LocalStore.putBoolean("tree_start_ps_count_down", false);
                        recordCoinEndTime();
                    }
                }
            }.start();
        } else if (!canGenerateCoin()) {
            LocalStore.putBoolean("tree_start_ps_count_down", false);
            recordCoinEndTime();
        } else {
            LocalStore.putInt("tree_coin_times", LocalStore.getInt("tree_coin_times", 0) + 1);
            LocalStore.putBoolean("tree_start_ps_count_down", false);
            recordCoinEndTime();
            if (listener != null) {
                listener.generateCoinFinish();
            }
        }
    }

    /**
     * 记录金币生长结束时间
     */
    public static void recordCoinEndTime() {
        LocalStore.putLong("tree_last_ps_end_time", DateUtil.toMillis(NetworkTimeSync.now()));
    }


    public static int getLevelIndex() {
        int level = LocalStore.getInt("idiom_correct_times", 0);
        // Uses this class's own offset of 18 through levelToIndex below.
        return levelToIndex(level);
    }


    public static int getTreeLevelIconRes(Context context, int level) {
        return context.getResources().getIdentifier("icon_tree_level_" + level, "drawable",
                context.getPackageName());
    }

    public interface TreeCoinListener {
        void generateCoinFinish();
    }

    public static int levelToIndex(int level) {
        // The offset is 18, so 0 to 13 give 1 and 14 gives 2.
        return (level + 18) / 32 + 1;
    }


    /**
     * Level 1 gives 110, level 40 gives 500 and level 41 drops to 200. Level 0 gives 100, and
     * negative levels give less.
     */
    public static int getCoinForLevel(int level) {
        int realCoin = 0;

        //1~40 关，奖励为 N*10+100（如第二关奖励为 120）
        if (level <= 40) {
            realCoin = (level * 10 + 100) * 1;
        } else {
            //40 关以后恒为 200 金币
            realCoin = 200;
        }
        return realCoin;
    }
}
