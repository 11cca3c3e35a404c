// Stand-in for the TaurusX ads SDK: the mediation line item that served an ad.
package com.taurusx.ads.core.api.model;

public interface ILineItem {
    Network getNetwork();
}
