// Stand-in for the TaurusX ads SDK: what the tracker reports about an ad unit.
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class AdUnitInfo {
    private final AdContentInfo adContentInfo = new AdContentInfo();

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }
}
