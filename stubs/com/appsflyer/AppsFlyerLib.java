package com.appsflyer;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer attribution SDK (not the real library): keeps the collection
 * switches and logs a session report instead of sending it.
 */
public final class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private boolean collectImei;
    private boolean collectAndroidId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    public void reportTrackSession(Context context) {
        Log.d("AppsFlyerLib", "session of " + context.getPackageName()
                + " (imei=" + collectImei + ", androidId=" + collectAndroidId + ")");
    }
}
