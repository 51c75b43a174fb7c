/*
 * Maps the exact class name of a rewarded-video activity to its reader. Both C names get
 * CRVUpdate, the K name gets KRVUpdate, and the Y portrait and landscape names get YRVUpdate. Any
 * other name gives null, so callers must handle a missing reader.
 */
package com.zalmelia.insight.factory;

import android.app.Activity;

import com.zalmelia.insight.AdUnitTrackInfo;
import com.zalmelia.insight.BaseDataUpdate;
import com.zalmelia.insight.LineItemTrackInfo;
import com.zalmelia.insight.rv.CRVUpdate;
import com.zalmelia.insight.rv.KRVUpdate;
import com.zalmelia.insight.rv.YRVUpdate;
import com.zalmelia.insight.utils.FactoryHelper;

/**
 * Makes the reader of a rewarded-video activity, chosen by the activity's class name.
 */
public class RVFactory {

    public static BaseDataUpdate make(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        // A switch on a String compares with equals, so only an exact class name matches, and a
        // null activity throws before any case is tried.
        switch (activity.getClass().getName()) {
            case FactoryHelper.C_PLATFORM_REWARDED_FORMER:
            case FactoryHelper.C_PLATFORM_REWARDED:
                return new CRVUpdate(activity, lineItemTrackInfo, adUnitTrackInfo);
            case FactoryHelper.K_PLATFORM_REWARDED:
                return new KRVUpdate(activity, lineItemTrackInfo, adUnitTrackInfo);
            case FactoryHelper.Y_PLATFORM_REWARDED_PORT:
            case FactoryHelper.Y_PLATFORM_REWARDED_LAND:
                return new YRVUpdate(activity, lineItemTrackInfo, adUnitTrackInfo);
            default:
                return null;
        }
    }
}
