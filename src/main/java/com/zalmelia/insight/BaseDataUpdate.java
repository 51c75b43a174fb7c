package com.zalmelia.insight;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Reads the ad's content out of one ad activity into the line-item and ad-unit track info. The
 * activity is held weakly, so getActivity() is null once it is gone.
 */
public abstract class BaseDataUpdate {

    private final WeakReference<Activity> mActivity;
    private final LineItemTrackInfo mLineItemTrackInfo;
    private final AdUnitTrackInfo mAdUnitTrackInfo;

    public BaseDataUpdate(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        mActivity = new WeakReference<>(activity);
        mLineItemTrackInfo = lineItemTrackInfo;
        mAdUnitTrackInfo = adUnitTrackInfo;
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public LineItemTrackInfo getLineItemTrackInfo() {
        return mLineItemTrackInfo;
    }

    public AdUnitTrackInfo getAdUnitTrackInfo() {
        return mAdUnitTrackInfo;
    }

    public abstract void updateAdData();
}
