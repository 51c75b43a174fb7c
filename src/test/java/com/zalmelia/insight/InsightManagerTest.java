/*
 * Plays the host under Robolectric: setUp turns reporting off, and startHost calls init and hands
 * in fresh track info whose listeners store what they receive. open clears those fields before
 * setting up an activity, and each test then checks the listeners. Unsupported or empty activities
 * give nothing, and each network's activity gives the right title and body. For K and Y the update
 * arrives only after the main looper has idled through their delay. One test also starts a local
 * report server to see that init sends the cached report.
 */
package com.zalmelia.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivity;
import com.kwad.sdk.reward.KSRewardVideoActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.sun.net.httpserver.HttpServer;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.zalmelia.insight.cache.TrackerCache;
import com.zalmelia.insight.request.Submitter;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/**
 * Plays the host: starts the library, hands in the track info, and opens the networks' ad
 * activities.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightManagerTest {

    /**
     * These are set by the listeners; null means no update has arrived since the last open.
     */
    private Application mApplication;
    private TrackerInfo mLineItemUpdated;
    private TrackerInfo mAdUnitUpdated;

    @Before
    public void setUp() {
        mApplication = RuntimeEnvironment.getApplication();
        // The flag lives in the process-wide InsightManager and may keep a value from an earlier
        // test, so each test starts with it off and no reports are posted.
        InsightManager.getInstance().setReportStatus(false);
    }

    private void startHost() {
        // init comes first so the callback is registered before any activity opens. setTrackInfo
        // can follow because the callback reads the pair only when an activity is created.
        InsightManager.getInstance().init(mApplication);
        InsightManager.getInstance().setTrackInfo(
                new LineItemTrackInfo(new TrackerInfo(), info -> mLineItemUpdated = info),
                new AdUnitTrackInfo(new TrackerInfo(), info -> mAdUnitUpdated = info));
    }

    private <T extends Activity> void open(Class<T> activityClass, Intent intent) {
        // Cleared first so each assertion sees only the updates from this activity.
        mLineItemUpdated = null;
        mAdUnitUpdated = null;
        // setup drives the activity through create, start and resume, and the lifecycle callback
        // fires during create.
        Robolectric.buildActivity(activityClass, intent.setClass(mApplication, activityClass)).setup();
    }

    private void assertBothListenersGot(String title, String body) {
        // A missing update makes info null here, so the test fails with a NullPointerException
        // rather than an assertion message.
        for (TrackerInfo info : new TrackerInfo[] {mLineItemUpdated, mAdUnitUpdated}) {
            assertEquals(title, info.getAdContentInfo().getTitle());
            assertEquals(body, info.getAdContentInfo().getBody());
        }
    }

    @Test
    public void initResendsTheCacheAndReadsOnlySupportedActivities() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, and bodies::add collects what the server is
        // handed.
        HttpServer server = ReportServer.start(0, bodies::add);
        try {
            // The report URL is taken from this property, so it must be set before init sends the
            // cache.
            System.setProperty(Submitter.HOST_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/ggza");
            // The body is cached before init, so the only way it can reach the server is the
            // resend that init starts.
            TrackerCache.getInstance(mApplication).cacheTrack("{\"data\":\"left from an earlier run\"}");
            // Reporting must be on, or nothing is sent.
            InsightManager.getInstance().setReportStatus(true);
            startHost();
            // The body arrives exactly as it was cached, and poll waits up to five seconds for the
            // worker thread's post.
            assertEquals("{\"data\":\"left from an earlier run\"}", bodies.poll(5, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }

        // A plain Activity is not supported, so neither listener is called.
        open(Activity.class, new Intent());
        assertNull(mLineItemUpdated);
        assertNull(mAdUnitUpdated);

        // The app name given to C's rewarded activity becomes the title, and with no description
        // the body stays null.
        open(TTRewardVideoActivity.class, new Intent().putExtra(TTRewardVideoActivity.EXTRA_APP_NAME, "Puzzle Quest"));
        assertBothListenersGot("Puzzle Quest", null);
    }

    @Test
    public void cExpressReadsTheCreativeJsonWithTheAppObjectFirst() {
        startHost();
        // The creative has a top-level title and score and also an app object with its own name
        // and score. The asserts show that the app object's values win, giving the title Gem Match
        // and rating 4.5. The description, icon and images come from the top level.
        String creative = "{\"title\":\"Top title\",\"description\":\"Match three gems\",\"icon\":\"http://ads.test/icon.png\","
                + "\"image\":[{\"url\":\"http://ads.test/first.png\"},{\"url\":\"http://ads.test/second.png\"}],"
                + "\"image_mode\":5,\"interaction_type\":4,\"score\":\"3\","
                + "\"app\":{\"app_name\":\"Gem Match\",\"score\":\"4.5\",\"package_name\":\"com.gem.match\","
                + "\"download_url\":\"http://ads.test/gem.apk\"}}";
        open(TTRewardExpressVideoActivity.class, new Intent().putExtra(TTRewardExpressVideoActivity.EXTRA_CREATIVE, creative));
        assertBothListenersGot("Gem Match", "Match three gems");
        for (TrackerInfo info : new TrackerInfo[] {mLineItemUpdated, mAdUnitUpdated}) {
            AdContentInfo content = info.getAdContentInfo();
            assertEquals("http://ads.test/icon.png", content.getIconUrl());
            // Only the first of the two image URLs is kept.
            assertEquals("http://ads.test/first.png", content.getImageUrl());
            // image_mode 5 gives VIDEO and interaction_type 4 gives IsApp.YES, matching RulesTest.
            assertEquals(AdContentInfo.ContentType.VIDEO, content.getContentType());
            assertEquals(AdContentInfo.IsApp.YES, content.getIsApp());
            assertEquals("4.5", content.getRatinig());
            assertEquals("com.gem.match", content.getPkgName());
            // The click URL is the app object's download_url.
            assertEquals("http://ads.test/gem.apk", content.getClickUrl());
        }

        // With no creative the activity's express view stays null, and neither listener is called.
        open(TTRewardExpressVideoActivity.class, new Intent());
        assertNull(mLineItemUpdated);
        assertNull(mAdUnitUpdated);
    }

    /**
     * K's reader waits before it reads. After 900 ms of idling nothing has arrived; after 100 ms
     * more, 1000 in all, both listeners have the title and description.
     */
    private void assertKReadsAfterOneSecond(Class<? extends KSRewardVideoActivity> activityClass) {
        startHost();
        open(activityClass, new Intent()
                .putExtra(KSRewardVideoActivity.EXTRA_TITLE, "Farm Story")
                .putExtra(KSRewardVideoActivity.EXTRA_DESC, "Grow your own farm"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(mLineItemUpdated);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertBothListenersGot("Farm Story", "Grow your own farm");
    }

    @Test
    public void kRewardedIsReadAfterOneSecond() {
        assertKReadsAfterOneSecond(KSRewardVideoActivity.class);
    }

    @Test
    public void kFullScreenIsReadAfterOneSecond() {
        // KsFullScreenVideoActivity extends K's rewarded activity and, through ISFactory, gets the
        // same reader, so it has the same one-second delay.
        assertKReadsAfterOneSecond(KsFullScreenVideoActivity.class);
    }

    @Test
    public void yPortraitAndLandscapeAreReadAfterThreeSeconds() {
        startHost();
        // LandscapeADActivity fits the PortraitADActivity bound, so it extends it and takes the
        // same extras.
        for (Class<? extends PortraitADActivity> activityClass : List.of(PortraitADActivity.class, LandscapeADActivity.class)) {
            open(activityClass, new Intent()
                    .putExtra(PortraitADActivity.EXTRA_TITLE, "City Builder")
                    .putExtra(PortraitADActivity.EXTRA_TEXTS, new String[] {"Build a city", "4.8"}));
            // Y's delay is three seconds: 2900 ms gives nothing, and 100 ms more gives both
            // updates. open clears the fields on each turn, so the landscape pass can't reuse the
            // portrait's result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(mAdUnitUpdated);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertBothListenersGot("City Builder", "Build a city");
        }
    }
}
