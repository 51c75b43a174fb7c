// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): the track info of one ad,
// with setters by which a host gives its ids.
package com.taurusx.ads.core.api.tracker;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;

public class TrackerInfo {

    private final AdContentInfo mAdContentInfo = new AdContentInfo();
    private String mAdUnitId;
    private String mLineItemId;
    private String mLineItemRequestId;

    public AdContentInfo getAdContentInfo() {
        return mAdContentInfo;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getLineItemId() {
        return mLineItemId;
    }

    public void setLineItemId(String lineItemId) {
        mLineItemId = lineItemId;
    }

    public String getLineItemRequestId() {
        return mLineItemRequestId;
    }

    public void setLineItemRequestId(String lineItemRequestId) {
        mLineItemRequestId = lineItemRequestId;
    }
}
