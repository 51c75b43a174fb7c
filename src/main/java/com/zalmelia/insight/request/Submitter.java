/*
 * Sends ad-event reports to a reporting server and retries the ones whose post failed. pushInfo
 * flattens a TrackerInfo's ad content, plus app, SDK and ad-unit identifiers, into one JSON
 * object. It encrypts that object with the conf key and iv from ConfHelper and posts it wrapped as
 * {"data": ...}. If the post fails, the wrapped string goes to TrackerCache. sendLocalInfo later
 * resends those cached strings unchanged and removes each one only after its own post succeeds.
 * Both methods do nothing while InsightManager reports the status as off.
 */
package com.zalmelia.insight.request;

import android.content.Context;

import com.zalmelia.insight.InsightManager;
import com.zalmelia.insight.cache.TrackerCache;
import com.zalmelia.insight.utils.AESUtil;
import com.zalmelia.insight.utils.AppUtil;
import com.zalmelia.insight.utils.ConfHelper;
import com.zalmelia.insight.utils.NetworkUtil;
import com.taurusx.ads.core.api.TaurusXAds;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Submitter {

    private static final String TAG = "Submitter";
    /**
     * Default report endpoint, used only when the system property below is not set.
     */
    private static final String HOST_URL = "http://203.0.113.10/ggza";
    // The system property that points the reports at another server, such as one on this machine.
    public static final String HOST_URL_PROPERTY = "insight.report.url";

    /**
     * The property is read on every post, so setting it at runtime redirects later reports.
     * System.getProperty falls back to HOST_URL when the property is absent.
     */
    private static String getHostUrl() {
        return System.getProperty(HOST_URL_PROPERTY, HOST_URL);
    }

	/**
	 * Builds one ad event as JSON and encrypts it with the stored conf key and iv. It then posts
	 * the result wrapped as {"data": ...}. Nothing is sent while the report status is off.
	 */
	public static void pushInfo(final Context context, TrackerInfo trackerInfo, String actionType) {
		//Only Push Info When Report Status Is Opened.
		if (!InsightManager.getInstance().getReportStatus()) {
			return;
		}
		try {
			JSONObject infoObject = new JSONObject();
			AdContentInfo adContentInfo = trackerInfo.getAdContentInfo();
			infoObject.put("title", adContentInfo.getTitle());
			infoObject.put("sub_title", adContentInfo.getSubTitle());
			infoObject.put("body", adContentInfo.getBody());
			infoObject.put("advertiser", adContentInfo.getAdvertiser());
			infoObject.put("call_to_action", adContentInfo.getCallToAction());
			infoObject.put("pkg_name", adContentInfo.getPkgName());
			// Enums are sent as their ordinal, so reordering the constants of these AdContentInfo
			// enums would change the numbers sent.
			infoObject.put("is_app", adContentInfo.getIsApp().ordinal());
			infoObject.put("content_type", adContentInfo.getContentType().ordinal());
			infoObject.put("render_type", adContentInfo.getRenderType().ordinal());

			infoObject.put("ad_mode", adContentInfo.getAdMode());
			infoObject.put("icon_url", adContentInfo.getIconUrl());
			infoObject.put("image_url", adContentInfo.getImageUrl());
			infoObject.put("video_url", adContentInfo.getVideoUrl());
			infoObject.put("click_url", adContentInfo.getClickUrl());
			infoObject.put("rating", adContentInfo.getRatinig());
			infoObject.put("price", adContentInfo.getPrice());
			infoObject.put("store", adContentInfo.getStore());


			infoObject.put("app_id", TaurusXAds.getDefault().getAppId());
			infoObject.put("adunit_id", trackerInfo.getAdUnitId());
			infoObject.put("med_id", trackerInfo.getLineItemId());
			infoObject.put("os", 1);
			infoObject.put("app_v", AppUtil.getVersionName(context));
			infoObject.put("sdk_v", TaurusXAds.getDefault().getVersionCode());
			infoObject.put("action_type", actionType);
			infoObject.put("req_id", trackerInfo.getLineItemRequestId());

			String content = infoObject.toString();
			// The key and iv are read from ConfHelper on every call, so a changed conf applies to
			// the next event. Only the inner JSON is encrypted; the outer wrapper stays plain
			// JSON.
			String encryContent = AESUtil.encrypt(content, ConfHelper.getConfKey(context), ConfHelper.getConfIv(context));


			JSONObject postObject = new JSONObject();
			postObject.put("data", encryContent);

			// Final so the failure callback can cache exactly the string that was posted; cached
			// entries are therefore already encrypted and wrapped, which lets sendLocalInfo resend
			// them as they are.
			final String postData = postObject.toString();

            // Success only logs the response, while failure stores the payload in TrackerCache for
            // a later sendLocalInfo.
            JsonRequestHelper.post(getHostUrl(), null, postData, 30, new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.d(TAG, "the result is " + result);
                }

                @Override
                public void onFail(int errorCode) {
                    LogUtil.d(TAG, "the error code is " + errorCode);
                    TrackerCache.getInstance(context).cacheTrack(postData);
                }
            });
		} catch (JSONException e) {
			LogUtil.e(TAG, e.toString());
		}
	}

    /**
     * Resends every cached report, one post per entry, when reporting is on and a network is
     * connected.
     */
    public static void sendLocalInfo(final Context context) {
        //Only Send Info When Report Status Is Opened.
        if (!InsightManager.getInstance().getReportStatus()) {
            return;
        }
        try {

            // Checked before reading the cache, so nothing is attempted offline and all entries
            // stay cached.
            if (!NetworkUtil.isNetworkConnected(context)) {
                LogUtil.d(TAG, "Network Is Not Connected");
                return;
            }

            List<TrackerCache.TrackerCacheData> localInfo = TrackerCache.getInstance(context).getCachedTrack();

            // Only logs; the loop below then runs zero times.
            if (localInfo.isEmpty()) {
                LogUtil.d(TAG, "No Cached Track");
            }

            for (final TrackerCache.TrackerCacheData data : localInfo) {
                LogUtil.d(TAG, "the filename is " + data.mFileName);
                // data.mContent is the wrapped, encrypted string that pushInfo cached, so it is
                // posted without rebuilding or re-encrypting.
                JsonRequestHelper.post(getHostUrl(), null, data.mContent, 30, new JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Removed only on success, so an entry whose post fails stays cached and
                        // is tried again on the next call.
                        TrackerCache.getInstance(context).removeTrack(data);
                        LogUtil.d(TAG, "the result is " + result);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        LogUtil.d(TAG, "the error code is " + errorCode);
                    }
                });
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
