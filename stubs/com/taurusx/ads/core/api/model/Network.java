// Stand-in for the TaurusX ads SDK's network list: only the networks the app names. The
// stand-in ads are served by no network, so they report UNKNOWN.
package com.taurusx.ads.core.api.model;

public enum Network {
    UNKNOWN(-1),
    TOUTIAO(16);

    private final int networkId;

    Network(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }
}
