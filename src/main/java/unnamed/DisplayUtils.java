/*
 * Converts pixels to dp, rounded to nearest: 45 px at density 3.0 gives 15.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
