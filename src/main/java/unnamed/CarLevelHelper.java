/*
 * Maps the stored count of correct idiom answers to a car level index and finds the matching
 * drawable by name.
 */
package unnamed;

import android.content.Context;

public final class CarLevelHelper {

    public static int levelToIndex(int level) {
        // Integer division moves the index up every 32 answers, offset by 2: 0 to 29 give 1, 30
        // gives 2.
        return (level + 2) / 32 + 1;
    }


    public static int getCarLevelIndex() {
        int level = LocalStore.getInt("idiom_correct_times", 0);
        return levelToIndex(level);
    }


    public static int getCarLevelIconRes(Context context, int level) {
        // getIdentifier returns 0 when no drawable named icon_car_level_<level> exists.
        return context.getResources().getIdentifier("icon_car_level_" + level, "drawable",
                context.getPackageName());
    }
}
