/*
 * Pins three fixed tables that the readers and the host rely on. It checks how CRVUpdate turns a
 * creative's image_mode and interaction_type into ContentType and IsApp. It checks which platform
 * and ad-type pairs AdPlatformUtils reports as supported, and which activity class names
 * FactoryHelper accepts. The tests run under Robolectric but only call static methods.
 */
package com.zalmelia.insight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo.ContentType;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo.IsApp;
import com.zalmelia.insight.rv.CRVUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the readers and the host's coverage questions rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void creativeImageModeAndInteractionMapToContentTypeAndIsApp() {
        // image_mode 2, 3, 4, 5 and 16 each map to a type, and the other value tested, 0, gives
        // UNKNOWN.
        assertEquals(ContentType.SMALL_IMAGE, CRVUpdate.getContentType(2));
        assertEquals(ContentType.LARGE_IMAGE, CRVUpdate.getContentType(3));
        assertEquals(ContentType.GROUP_IMAGE, CRVUpdate.getContentType(4));
        assertEquals(ContentType.VIDEO, CRVUpdate.getContentType(5));
        assertEquals(ContentType.SMALL_IMAGE_VERTICAL, CRVUpdate.getContentType(16));
        assertEquals(ContentType.UNKNOWN, CRVUpdate.getContentType(0));
        // Of the values tested, only interaction_type 4 marks an app; 0 and 3 give NO.
        assertEquals(IsApp.YES, CRVUpdate.getIsApp(4));
        assertEquals(IsApp.NO, CRVUpdate.getIsApp(0));
        assertEquals(IsApp.NO, CRVUpdate.getIsApp(3));
    }

    @Test
    public void coveredPlatformsAndAdTypes() {
        int interstitial = AdPlatformUtils.AD_TYPE_INTERSTITIAL;
        int rewarded = AdPlatformUtils.AD_TYPE_REWARDEDVIDEO;
        int splash = AdPlatformUtils.AD_TYPE_SPLASH;
        // Interstitial and rewarded video are supported ad types, and splash is not.
        assertTrue(AdPlatformUtils.supportAdType(interstitial));
        assertTrue(AdPlatformUtils.supportAdType(rewarded));
        assertFalse(AdPlatformUtils.supportAdType(splash));

        // C and Y cover only rewarded video, while K covers rewarded and interstitial, matching
        // what RVFactory and ISFactory build. A platform id such as -1 covers nothing.
        assertTrue(AdPlatformUtils.supportPlatform(AdPlatformUtils.C_PLATFORM, rewarded));
        assertFalse(AdPlatformUtils.supportPlatform(AdPlatformUtils.C_PLATFORM, interstitial));
        assertTrue(AdPlatformUtils.supportPlatform(AdPlatformUtils.Y_PLATFORM, rewarded));
        assertFalse(AdPlatformUtils.supportPlatform(AdPlatformUtils.Y_PLATFORM, interstitial));
        assertTrue(AdPlatformUtils.supportPlatform(AdPlatformUtils.K_PLATFORM, rewarded));
        assertTrue(AdPlatformUtils.supportPlatform(AdPlatformUtils.K_PLATFORM, interstitial));
        assertFalse(AdPlatformUtils.supportPlatform(AdPlatformUtils.K_PLATFORM, splash));
        assertFalse(AdPlatformUtils.supportPlatform(-1, rewarded));
    }

    @Test
    public void supportedActivitiesAreTheSixAdActivities() {
        // All six class names that RVFactory and ISFactory handle are supported, and a plain
        // Activity's name is not.
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.C_PLATFORM_REWARDED_FORMER));
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.C_PLATFORM_REWARDED));
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.K_PLATFORM_REWARDED));
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.K_PLATFORM_INTERSTITIAL));
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.Y_PLATFORM_REWARDED_PORT));
        assertTrue(FactoryHelper.hasSupported(FactoryHelper.Y_PLATFORM_REWARDED_LAND));
        assertFalse(FactoryHelper.hasSupported("android.app.Activity"));
    }
}
