package com.zalmelia.insight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kwad.sdk.reward.KSRewardVideoActivity;
import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.zalmelia.insight.request.Submitter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: does a host app's part under Robolectric, the Android host here, and prints what its
 * listener receives. Run it as the README says, with the report server stand-in listening; the
 * plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void showOneRewardedAd() throws InterruptedException {
        final Application application = RuntimeEnvironment.getApplication();
        TaurusXAds.getDefault().setAppId("example-app");
        InsightManager.getInstance().setReportStatus(true);
        InsightManager.getInstance().init(application);

        TrackerInfo trackerInfo = new TrackerInfo();
        trackerInfo.setAdUnitId("example-rewarded-unit");
        InsightManager.getInstance().setTrackInfo(new LineItemTrackInfo(trackerInfo, info -> {
            System.out.println("title: " + info.getAdContentInfo().getTitle());
            System.out.println("description: " + info.getAdContentInfo().getBody());
            Submitter.pushInfo(application, info, "show");
        }), null);

        Robolectric.buildActivity(KSRewardVideoActivity.class, new Intent(application, KSRewardVideoActivity.class)
                .putExtra(KSRewardVideoActivity.EXTRA_TITLE, "Farm Story")
                .putExtra(KSRewardVideoActivity.EXTRA_DESC, "Grow your own farm")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The report is posted off the main thread: give it time to reach the server.
        Thread.sleep(2000);
    }
}
