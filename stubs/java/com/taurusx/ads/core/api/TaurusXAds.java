// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): only the members that the
// library calls, plus the setter by which a host gives its app id.
package com.taurusx.ads.core.api;

public class TaurusXAds {

    private static final TaurusXAds sDefault = new TaurusXAds();

    private String mAppId;

    public static TaurusXAds getDefault() {
        return sDefault;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    /** The version of this stand-in. */
    public int getVersionCode() {
        return 1;
    }
}
