package unnamed;

import android.app.Activity;

public final class ActivityLifecycleHelper {

    /**
     * Takes a destroyed screen off ActivityStack.
     */
    public static void release(Activity activity) {
        if (ActivityStack.stack != null) {
            ActivityStack.stack.remove(activity);
        }
    }
}
