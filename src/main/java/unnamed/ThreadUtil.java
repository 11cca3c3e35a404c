package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a worker thread, or posts it to the main thread.
 */
public final class ThreadUtil {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
