// Stand-in for the TaurusX ads SDK's preference helper: one SharedPreferences file of the
// application given to TaurusXAds.getDefault().init(context).
package com.taurusx.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taurusx.ads.core.api.TaurusXAds;

public final class SpUtil {
    private final SharedPreferences prefs;

    private SpUtil(Context context) {
        prefs = context.getSharedPreferences("taurusx_sp", Context.MODE_PRIVATE);
    }

    public static SpUtil getDefault() {
        Context context = TaurusXAds.getDefault().getContext();
        if (context == null) {
            throw new IllegalStateException("TaurusXAds.getDefault().init(context) was not called");
        }
        return new SpUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
