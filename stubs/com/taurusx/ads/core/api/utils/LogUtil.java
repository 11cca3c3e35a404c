// Stand-in for the TaurusX ads SDK's logger: writes to the Android log.
package com.taurusx.ads.core.api.utils;

import android.util.Log;

public final class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
