/*
 * Answers whether an ad type is handled at all, and whether a given ad network handles it.
 * supportAdType accepts only interstitial and rewarded video. supportPlatform maps each of three
 * network ids to a fixed answer per ad type, returned by small private helpers. Any other network
 * or type gives false.
 */
package com.zalmelia.insight.utils;

import com.taurusx.ads.core.api.model.Network;

public class AdPlatformUtils {

    public static final int AD_TYPE_INTERSTITIAL = 2;

    public static final int AD_TYPE_REWARDEDVIDEO = 4;

    public static final int AD_TYPE_SPLASH = 7;

    /**
     * These ids come from the ads library's Network enum when the class loads. They are not
     * compile-time constants, so supportPlatform compares them with if/else instead of using them
     * as switch labels.
     */
    public static final int C_PLATFORM = Network.TOUTIAO.getNetworkId();

    public static final int Y_PLATFORM = Network.GDT.getNetworkId();

    public static final int K_PLATFORM = Network.KUAISHOU.getNetworkId();

    /**
     * Splash (7) is not accepted here, even though supportPlatform has splash cases. For example,
     * supportAdType(7) returns false.
     */
    public static boolean supportAdType(int adTypeId) {
        boolean result = false;
        switch (adTypeId) {
            case AD_TYPE_INTERSTITIAL:
            case AD_TYPE_REWARDEDVIDEO:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Resulting table: rewarded video is true on all three platforms, interstitial is true only on
     * K, and splash is false everywhere. For example, supportPlatform(K_PLATFORM, 2) is true while
     * supportPlatform(C_PLATFORM, 2) is false.
     */
    public static boolean supportPlatform(int platformId, int adTypeId) {
        boolean result = false;
        if (platformId == C_PLATFORM) {
            switch (adTypeId) {
                case AD_TYPE_INTERSTITIAL:
                    result = supportCInterstitial();
                    break;
                case AD_TYPE_REWARDEDVIDEO:
                    result = supportCRewarded();
                    break;
                case AD_TYPE_SPLASH:
                    result = supportCSplash();
                    break;
            }
        } else if (platformId == Y_PLATFORM) {
            switch (adTypeId) {
                case AD_TYPE_INTERSTITIAL:
                    result = supportYInterstitial();
                    break;
                case AD_TYPE_REWARDEDVIDEO:
                    result = supportYRewarded();
                    break;
                case AD_TYPE_SPLASH:
                    result = supportYSplash();
                    break;
            }
        } else if (platformId == K_PLATFORM) {
            switch (adTypeId) {
                case AD_TYPE_INTERSTITIAL:
                    result = supportKInterstitial();
                    break;
                case AD_TYPE_REWARDEDVIDEO:
                    result = supportKRewarded();
                    break;
                case AD_TYPE_SPLASH:
                    result = supportKSplash();
                    break;
            }
        }
        return result;
    }

    private static boolean supportCInterstitial() {
        return false;
    }

    private static boolean supportCRewarded() {
        return true;
    }

    private static boolean supportCSplash() {
        return false;
    }

    private static boolean supportYInterstitial() {
        return false;
    }

    private static boolean supportYRewarded() {
        return true;
    }

    private static boolean supportYSplash() {
        return false;
    }

    private static boolean supportKInterstitial() {
        return true;
    }

    private static boolean supportKRewarded() {
        return true;
    }

    private static boolean supportKSplash() {
        return false;
    }

}
