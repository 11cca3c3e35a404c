// Stand-in for the TaurusX ads SDK, which can't be had here: it only keeps the application
// context that the other stand-in parts (SpUtil) need. No ad network is contacted.
package com.taurusx.ads.core.api;

import android.content.Context;

public final class TaurusXAds {
    private static final TaurusXAds DEFAULT = new TaurusXAds();
    private Context context;

    public static TaurusXAds getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
