/*
 * Reads and writes idiom game progress kept in LocalStore and reads limits from
 * IdiomConfigLoader's config. It covers the current level, the base and maximum ps, the daily
 * video counts and the coin reward per level. It also decides whether the network-synced time
 * falls in the last psInterval minutes before local midnight.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class IdiomGameState {

    private static final IdiomGameState instance = new IdiomGameState();

    public static IdiomGameState getInstance() {
        return instance;
    }

    public static int getIdiomLevel() {
        // Level 1 until setIdiomLevel stores a value.
        return LocalStore.getInt("current_guess_idiom_level", 1);
    }


    public static int getBasePs() {
        return IdiomConfigLoader.getConfig().ic.ips;
    }

    public static int getMaxPs() {
        return IdiomConfigLoader.getConfig().ic.psMax;
    }

    public static long getTodayEndMillis() {
        Calendar todayEnd = Calendar.getInstance();
        // On a lenient Calendar, HOUR_OF_DAY 24 rolls over to 00:00 the next day. Together with
        // the zeroed fields below, this gives the end of today in the device time zone.
        todayEnd.set(Calendar.HOUR_OF_DAY, 24);
        todayEnd.set(Calendar.MINUTE, 0);
        todayEnd.set(Calendar.SECOND, 0);
        todayEnd.set(Calendar.MILLISECOND, 0);
        return todayEnd.getTimeInMillis();
    }

    public static boolean isInRedPacketWindow() {
        Date date = NetworkTimeSync.now();
        long todayEnd = getTodayEndMillis();
        long millis = DateUtil.toMillis(date);


        // The window is [end minus psInterval minutes, end). With psInterval 30, 23:30:00 counts
        // and 00:00:00 does not. The minute product is int arithmetic, so it stays exact only up
        // to 35791 minutes.
        return (millis < todayEnd && millis >= (todayEnd - getWindowMinutes() * 60 * 1000));
    }

    public static int getWindowMinutes() {
        return IdiomConfigLoader.getConfig().ic.psInterval;
    }

    public static int getCurrentPs() {
        // Until a value is stored, the current value equals the base ps.
        return LocalStore.getInt("idiom_cur_ps", getBasePs());
    }

    public static int getMaxWatchVideoTimes() {
        return IdiomConfigLoader.getConfig().ic.watchVideoTimes;
    }


    public static int getWatchVideoTimesToday() {
        // Counts 0 until a value is stored.
        return LocalStore.getInt("watch_video_times_every_day", 0);
    }

    public static void setIdiomLevel(int level) {
        LocalStore.putInt("current_guess_idiom_level", level);
    }

    /**
     * Worked values: level 50 gives 10000, 51 drops to 2200, 80 gives 8000, 81 gives 1190 and 170
     * gives 300. Level 171 and above gives 0. Level 0 gives 0, and negative levels give negative
     * rewards.
     */
    public static int getRewardForLevel(int currentLevel) {
        int reward = 0;


        //50 关前，第 N 关奖励为 N*200
        if (currentLevel <= 50) {
            reward = currentLevel * 200 * 1;
        } else if (currentLevel <= 80) {
            //51~80关，第 N 关奖励为 (N-40)*200
            reward = (currentLevel - 40) * 200 * 1;
        } else if (currentLevel <= 170) {
            //81~170关，第 N 关奖励为 (200-N)*10，之后为 0
            reward = (200 - currentLevel) * 10 * 1;
        }
        return reward;
    }


}
