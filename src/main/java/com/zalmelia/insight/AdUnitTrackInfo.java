package com.zalmelia.insight;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

/**
 * The ad unit's track info that the host hands in, with the listener that learns of its updates.
 */
public class AdUnitTrackInfo {

    public interface Listener {
        void updateAdUnitInfo(TrackerInfo adUnitInfo);
    }

    private final TrackerInfo mAdUnitInfo;
    private final Listener mListener;

    public AdUnitTrackInfo(TrackerInfo adUnitInfo, Listener listener) {
        mAdUnitInfo = adUnitInfo;
        mListener = listener;
    }

    public TrackerInfo getAdUnitInfo() {
        return mAdUnitInfo;
    }

    public Listener getListener() {
        return mListener;
    }
}
