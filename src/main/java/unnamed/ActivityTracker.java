package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks EmbedSDK registers: each time the app comes to the foreground (its first
 * activity started) the start event is reported; the first time also starts the attribution
 * lookup.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private boolean sdkStarted;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            if (!sdkStarted) {
                sdkStarted = true;
                StatsReporter.startSdk(activity);
            }
            StatsReporter.sendEvent(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
