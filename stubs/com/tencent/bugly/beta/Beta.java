package com.tencent.bugly.beta;

import android.util.Log;

/**
 * Stand-in for the Bugly upgrade SDK (not the real library): there is no upgrade server, so a
 * check finds no newer version and shows nothing.
 */
public final class Beta {

    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.d("Beta", "upgrade check (manual=" + isManual + ", silent=" + isSilence + "): no newer version");
    }
}
