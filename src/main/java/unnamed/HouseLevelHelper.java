/*
 * Maps the stored count of correct idiom answers to a house level index and finds its drawable by
 * name.
 */
package unnamed;

import android.content.Context;

public final class HouseLevelHelper {

    public static int levelToIndex(int level) {
        // The offset is 26, so 0 to 5 give 1, 6 gives 2 and 38 gives 3.
        return (level + 26) / 32 + 1;
    }


    public static int getHouseLevelIndex() {
        int level = LocalStore.getInt("idiom_correct_times", 0);
        return levelToIndex(level);
    }

    public static int getHouseLevelIconRes(Context context, int level) {
        // getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier("icon_house_level_" + level, "drawable",
                context.getPackageName());
    }
}
