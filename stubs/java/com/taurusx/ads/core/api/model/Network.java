// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): the ad networks that the
// library names, each with an id of this stand-in's own.
package com.taurusx.ads.core.api.model;

public enum Network {
    TOUTIAO(1),
    GDT(2),
    KUAISHOU(3);

    private final int mNetworkId;

    Network(int networkId) {
        mNetworkId = networkId;
    }

    public int getNetworkId() {
        return mNetworkId;
    }
}
