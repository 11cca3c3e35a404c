/*
 * Thin wrappers over android.util.Log under one fixed tag. String.valueOf turns a null message
 * into the text null, so a null message is never passed on to Log.
 */
package unnamed;

import android.util.Log;

/**
 * EmbedSDK's log: every line goes to the Android log under one tag.
 */
public final class EmbedLog {
    private static final String TAG = "EmbedSDK";

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The throwable's stack trace is logged along with the message.
     */
    public static void errorWithThrowable(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
