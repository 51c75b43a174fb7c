/*
 * Keeps one process-wide instance that holds the report switch and the latest pair of track info
 * from the host. After init registers an activity-lifecycle callback on the Application, each
 * created activity whose class name FactoryHelper supports is passed to FactoryHelper.updateAdData
 * together with that pair. The pair is read when the activity is created, not when init runs. So
 * setTrackInfo may come before or after init, but it must come before the ad activity opens.
 */
package com.zalmelia.insight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zalmelia.insight.request.Submitter;
import com.zalmelia.insight.utils.FactoryHelper;

/**
 * The host's entry: init once with the Application, open reporting, and hand in the track info of
 * the ad about to show. Every supported ad activity that opens is then read into that track info.
 */
public class InsightManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final InsightManager sInstance = new InsightManager();

    /**
     * Defaults to false; SubmitterTest shows that while it is false nothing is posted or cached.
     */
    private boolean mReportStatus;
    /**
     * Both stay null until setTrackInfo runs, and the callback passes whatever they hold at
     * creation time, nulls included.
     */
    private LineItemTrackInfo mLineItemTrackInfo;
    private AdUnitTrackInfo mAdUnitTrackInfo;

    public static InsightManager getInstance() {
        return sInstance;
    }

    public boolean getReportStatus() {
        return mReportStatus;
    }

    public void setReportStatus(boolean reportStatus) {
        mReportStatus = reportStatus;
    }

    public void setTrackInfo(LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        mLineItemTrackInfo = lineItemTrackInfo;
        mAdUnitTrackInfo = adUnitTrackInfo;
    }

    public void init(Context context) {
        // The application context lets init take any Context. A second init registers a second
        // callback, so each supported activity would then be read twice.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // This runs inside the activity's super.onCreate, so anything the activity builds
                // before calling super is already in place when it is read.
                if (FactoryHelper.hasSupported(activity.getClass().getName())) {
                    FactoryHelper.updateAdData(activity, mLineItemTrackInfo, mAdUnitTrackInfo);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Reports cached on an earlier run go out again.
        Submitter.sendLocalInfo(application);
    }
}
