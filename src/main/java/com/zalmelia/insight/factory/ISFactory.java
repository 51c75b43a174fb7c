package com.zalmelia.insight.factory;

import android.app.Activity;

import com.zalmelia.insight.AdUnitTrackInfo;
import com.zalmelia.insight.BaseDataUpdate;
import com.zalmelia.insight.LineItemTrackInfo;
import com.zalmelia.insight.rv.KRVUpdate;
import com.zalmelia.insight.utils.FactoryHelper;

/**
 * Makes the reader of an interstitial activity. K's full-screen video activity shows the same
 * title and description views as K's rewarded one, so K's reader serves it.
 */
public class ISFactory {

    public static BaseDataUpdate make(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        if (FactoryHelper.K_PLATFORM_INTERSTITIAL.equals(activity.getClass().getName())) {
            return new KRVUpdate(activity, lineItemTrackInfo, adUnitTrackInfo);
        }
        return null;
    }
}
