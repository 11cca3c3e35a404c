/*
 * Runs a 15-minute cycle tracked in LocalStore. tree_start_ps_count_down gates each run,
 * pet_last_ps_end_time holds when the last cycle ended, and pet_ps_times counts generations.
 * startPsCountDown either waits out what remains of 15 minutes since that end time or settles at
 * once. In both cases it clears the gate and stamps a new end time, so later calls do nothing
 * until the flag is set again. The file also maps correct idiom answers to a pet level index and
 * its drawable.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;

public final class PetPsTimer {

    public static int levelToIndex(int level) {
        // The offset is 10, so 0 to 21 give 1 and 22 gives 2.
        return (level + 10) / 32 + 1;
    }

    public static void startPsCountDown(PetPsListener listener) {
        if (!LocalStore.getBoolean("tree_start_ps_count_down")) {
            return;
        }


        long nowTime = DateUtil.toMillis(NetworkTimeSync.now());

        // With no stored end time, the default -1 makes this the whole epoch in minutes, far above
        // 15, so the first run settles at once. An end time in the future gives a negative value
        // and takes the timer branch.
        int minutesSinceEnd = (int) ((nowTime - LocalStore.getLong("pet_last_ps_end_time", -1L)) / 1000L / 60L);

        if (minutesSinceEnd < 15) {
            //剩余时间
            long delay = LocalStore.getLong("pet_last_ps_end_time", -1L) + (15 * 60 * 1000) - nowTime;

            // The one-second interval only drives the empty onTick; all work happens in onFinish.
            // The timer is not stored, so nothing here can cancel it.
            new CountDownTimer(delay, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The limit is checked again at finish, since pet_ps_times can change during
                    // the wait.
                    if (canGeneratePs()) {
                        LocalStore.putInt("pet_ps_times", LocalStore.getInt("pet_ps_times", 0) + 1);
                        recordPsEndTime();
                        if (listener != null) {
                            listener.generatePsFinish();
                        }
                        // Both outcomes clear the gate and stamp a new end time. Only the allowed
                        // outcome counts a generation and notifies the listener.
                        LocalStore.putBoolean("tree_start_ps_count_down", false);
                    } else {
                        LocalStore.putBoolean("tree_start_ps_count_down", false);
                        recordPsEndTime();
                    }
                }
            }.start();
        } else if (!canGeneratePs()) {
            LocalStore.putBoolean("tree_start_ps_count_down", false);
            recordPsEndTime();
        } else {
            LocalStore.putInt("pet_ps_times", LocalStore.getInt("pet_ps_times", 0) + 1);
            LocalStore.putBoolean("tree_start_ps_count_down", false);
            recordPsEndTime();
            if (listener != null) {
                listener.generatePsFinish();
            }
        }

    }


    public static boolean canGeneratePs() {
        // Counts 0 to 5 pass, so six generations happen before the limit holds.
        return LocalStore.getInt("pet_ps_times", 0) <= 5;
    }


    public static void recordPsEndTime() {
        //倒计时结束时间
        LocalStore.putLong("pet_last_ps_end_time", DateUtil.toMillis(NetworkTimeSync.now()));
    }


    public static int getLevelIndex() {
        int level = LocalStore.getInt("idiom_correct_times", 0);
        return levelToIndex(level);
    }


    public static int getPetLevelIconRes(Context context, int level) {
        return context.getResources().getIdentifier("icon_pet_level_" + level, "drawable",
                context.getPackageName());
    }

    public interface PetPsListener {
        /**
         * 生成体力完成回调
         */
        void generatePsFinish();
    }
}
