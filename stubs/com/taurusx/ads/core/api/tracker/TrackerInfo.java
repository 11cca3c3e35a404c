// Stand-in for the TaurusX ads SDK: what the tracker reports about one ad event.
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class TrackerInfo {
    private final String adUnitId;
    private final int adType;
    private final AdContentInfo adContentInfo;

    public TrackerInfo(String adUnitId, int adType, AdContentInfo adContentInfo) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.adContentInfo = adContentInfo;
    }

    /** Stand-in ads earn nothing. */
    public float geteCPM() {
        return 0f;
    }

    /**
     * Fixed at UNKNOWN's -1 here, and the two getters below just return adUnitId; the SDK reports
     * the serving network's own values.
     */
    public int getNetworkId() {
        return Network.UNKNOWN.getNetworkId();
    }

    public String getNetworkAdUnitId() {
        return adUnitId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitId;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    @Override
    public String toString() {
        return "TrackerInfo{adUnitId=" + adUnitId + ", adType=" + adType + ", content=" + adContentInfo + "}";
    }
}
