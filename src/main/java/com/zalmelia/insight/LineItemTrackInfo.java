package com.zalmelia.insight;

import com.taurusx.ads.core.api.tracker.TrackerInfo;

/**
 * The line item's track info that the host hands in, with the listener that learns of its updates.
 */
public class LineItemTrackInfo {

    public interface Listener {
        void updateTrackInfo(TrackerInfo trackerInfo);
    }

    private final TrackerInfo mTrackInfo;
    private final Listener mListener;

    public LineItemTrackInfo(TrackerInfo trackInfo, Listener listener) {
        mTrackInfo = trackInfo;
        mListener = listener;
    }

    public TrackerInfo getTrackInfo() {
        return mTrackInfo;
    }

    public Listener getListener() {
        return mListener;
    }
}
