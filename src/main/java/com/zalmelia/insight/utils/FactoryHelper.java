/*
 * Works out from an activity's class name whether it shows a supported ad, and hands it to a
 * rewarded-video or interstitial updater. Names are matched exactly against three lists:
 * rewarded-video screens, interstitial screens, and the union of both, which hasSupported uses.
 * updateAdData checks the rewarded list first and does nothing when neither list matches or the
 * factory returns null.
 */
package com.zalmelia.insight.utils;

import android.app.Activity;

import com.zalmelia.insight.AdUnitTrackInfo;
import com.zalmelia.insight.BaseDataUpdate;
import com.zalmelia.insight.LineItemTrackInfo;
import com.zalmelia.insight.factory.ISFactory;
import com.zalmelia.insight.factory.RVFactory;

import java.util.ArrayList;

public class FactoryHelper {

    public static final String C_PLATFORM_REWARDED_FORMER = "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity";
    public static final String C_PLATFORM_REWARDED = "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity";
    public static final String K_PLATFORM_REWARDED = "com.kwad.sdk.reward.KSRewardVideoActivity";
    public static final String Y_PLATFORM_REWARDED_PORT = "com.qq.e.ads.PortraitADActivity";
    public static final String Y_PLATFORM_REWARDED_LAND = "com.qq.e.ads.LandscapeADActivity";

    public static final String K_PLATFORM_INTERSTITIAL = "com.kwad.sdk.fullscreen.KsFullScreenVideoActivity";

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass, filled once when the
     * class loads.
     */
    private static ArrayList<String> mSupportedRV = new ArrayList<String>() {
        {
            add(C_PLATFORM_REWARDED_FORMER);
            add(C_PLATFORM_REWARDED);
            add(K_PLATFORM_REWARDED);
            add(Y_PLATFORM_REWARDED_PORT);
            add(Y_PLATFORM_REWARDED_LAND);
        }
    };

    private static ArrayList<String> mSupportedIS = new ArrayList<String>() {
        {
            add(K_PLATFORM_INTERSTITIAL);
        }
    };

    /**
     * This list must stay equal to the union of the two lists above. A name added to only one of
     * them would be dispatched by updateAdData but rejected by hasSupported.
     */
    private static ArrayList<String> mSupportedTotals = new ArrayList<String>() {
        {
            add(C_PLATFORM_REWARDED_FORMER);
            add(C_PLATFORM_REWARDED);
            add(K_PLATFORM_REWARDED);
            add(Y_PLATFORM_REWARDED_PORT);
            add(Y_PLATFORM_REWARDED_LAND);
            add(K_PLATFORM_INTERSTITIAL);
        }
    };

    /**
     * 指定的 Activity 类名是否在支持列表中
     * @param activityClzName Activity 类名
     */
    public static boolean hasSupported(String activityClzName) {
        // The match is exact and case-sensitive on the fully qualified name, so a subclass of a
        // listed activity does not match.
        return mSupportedTotals.contains(activityClzName);
    }

    public static void updateAdData(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        BaseDataUpdate dataUpdate = null;
        // getClass() gives the runtime class, so only the exact listed activity classes are handed
        // to a factory.
        if (mSupportedRV.contains(activity.getClass().getName())) {
            dataUpdate = RVFactory.make(activity, lineItemTrackInfo, adUnitTrackInfo);
        } else if (mSupportedIS.contains(activity.getClass().getName())) {
            dataUpdate = ISFactory.make(activity, lineItemTrackInfo, adUnitTrackInfo);
        }
        if (dataUpdate != null) {
            dataUpdate.updateAdData();
        }
    }
}
