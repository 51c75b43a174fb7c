/*
 * Fills in the ad content of a reward-video ad by reading it from the SDK activity that displays
 * it. updateAdData picks a path from the activity's class name. For the plain activity, it scans
 * the window's view tree for a visible TextView with one of two resource ids and uses its text as
 * the title. For the express activity, it finds a field whose type is the express view class,
 * calls getCreativeJson on that view through reflection and copies fields from the returned JSON.
 * Either path writes into the line item and ad unit AdContentInfo objects it holds, then notifies
 * their listeners.
 */
package com.zalmelia.insight.rv;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.insight.AdUnitTrackInfo;
import com.zalmelia.insight.BaseDataUpdate;
import com.zalmelia.insight.LineItemTrackInfo;
import com.zalmelia.insight.utils.ResUtils;
import com.zalmelia.insight.utils.ViewTreeUtils;
import com.taurusx.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.taurusx.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRVUpdate extends BaseDataUpdate {

    private final String TAG = "CRVUpdate";

    /**
     * These names are only compared as strings or loaded through Class.forName, so this class
     * compiles without those classes present.
     */
    private static final String TARGET_CLASS_NAME_FORMER = "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity";
    private static final String TARGET_CLASS_NAME_EXPRESS = "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity";
    private static final String TARGET_EXPRESS_VIEW = "com.bytedance.sdk.openadsdk.core.fullrewardexpress.FullRewardExpressView";

    /**
     * Resource id names resolved at runtime through ResUtils; a view with either id is treated as
     * the title view.
     */
    private static final String TARGET_ID_DESCRIPTION = "tt_reward_ad_appname";
    private static final String TARGET_ID_DESCRIPTION_BACKUP = "tt_reward_ad_appname_backup";

    public CRVUpdate(Activity activity, LineItemTrackInfo lineItemTrackInfo, AdUnitTrackInfo adUnitTrackInfo) {
        super(activity, lineItemTrackInfo, adUnitTrackInfo);
    }

    /**
     * Values of the creative JSON's image_mode field, mapped by getContentType.
     */
    private static final int IMAGE_MODE_GROUP_IMG = 4;
    private static final int IMAGE_MODE_LARGE_IMG = 3;
    private static final int IMAGE_MODE_SMALL_IMG = 2;
    private static final int IMAGE_MODE_VERTICAL_IMG = 16;
    private static final int IMAGE_MODE_VIDEO =  5;

    /**
     * interaction_type 4 marks an app ad; any other value, including the 0 that optInt returns for
     * a missing key, maps to NO.
     */
    public static AdContentInfo.IsApp getIsApp(int interaction) {
        return interaction == 4 ? AdContentInfo.IsApp.YES : AdContentInfo.IsApp.NO;
    }

    /**
     * Example: image_mode 5 gives VIDEO and 16 gives SMALL_IMAGE_VERTICAL, while a missing key
     * (optInt gives 0) gives UNKNOWN.
     */
    public static AdContentInfo.ContentType getContentType(int imageMode) {
        AdContentInfo.ContentType contentType;
        switch (imageMode) {
            case IMAGE_MODE_SMALL_IMG:
                contentType = AdContentInfo.ContentType.SMALL_IMAGE;
                break;
            case IMAGE_MODE_LARGE_IMG:
                contentType = AdContentInfo.ContentType.LARGE_IMAGE;
                break;
            case IMAGE_MODE_GROUP_IMG:
                contentType = AdContentInfo.ContentType.GROUP_IMAGE;
                break;
            case IMAGE_MODE_VIDEO:
                contentType = AdContentInfo.ContentType.VIDEO;
                break;
            case IMAGE_MODE_VERTICAL_IMG:
                contentType = AdContentInfo.ContentType.SMALL_IMAGE_VERTICAL;
                break;
            default:
                contentType = AdContentInfo.ContentType.UNKNOWN;
        }
        return contentType;
    }

    /**
     * getDeclaredFields covers only fields declared on the activity's own class, not inherited
     * ones. The first field whose type name matches is returned, or null if the activity is gone
     * or no field matches.
     */
    private Field getExpressViewField() {
        if (getActivity() == null) {
            return null;
        }

        Field[] fields = getActivity().getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.getType().getName().equals(TARGET_EXPRESS_VIEW)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Empty text is skipped and the search goes on; the first visible match with text ends it, so
     * that match's position in getAllChildren's order decides which id wins. Any exception ends
     * the scan silently.
     */
    private void updateFormerAdData() {
        try {
            if (getActivity() == null) {
                return;
            }
            List<View> views = ViewTreeUtils.getAllChildren(getActivity().getWindow().getDecorView());
            for (View view : views) {
                if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                    if ((view.getId() == ResUtils.getIdByName(getActivity(), TARGET_ID_DESCRIPTION)) || view.getId() == ResUtils.getIdByName(getActivity(), TARGET_ID_DESCRIPTION_BACKUP)) {
                        String desc = ((TextView) view).getText().toString();
                        LogUtil.d(TAG, "desc is " + desc);

                        if (!TextUtils.isEmpty(desc)) {
                            // Both holders get the same title and each listener is notified
                            // separately; a null holder is skipped.
                            if (getLineItemTrackInfo() != null) {
                                getLineItemTrackInfo().getTrackInfo().getAdContentInfo().setTitle(desc);
                                getLineItemTrackInfo().getListener().updateTrackInfo(getLineItemTrackInfo().getTrackInfo());
                            }
                            if (getAdUnitTrackInfo() != null) {
                                getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo().setTitle(desc);
                                getAdUnitTrackInfo().getListener().updateAdUnitInfo(getAdUnitTrackInfo().getAdUnitInfo());
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * getDeclaredMethod looks only at the express view's direct superclass, so a method declared
     * elsewhere in the hierarchy throws. That exception is printed and ignored, leaving
     * adContentInfo unchanged.
     */
    private void updateTrackInfo(Object expressView, AdContentInfo adContentInfo) {
        LogUtil.d(TAG, "the classname is " + expressView.getClass().getSuperclass().getName());
        try {
            Method method = expressView.getClass().getSuperclass().getDeclaredMethod("getCreativeJson");
            if (method != null) {
                method.setAccessible(true);
                Object object = method.invoke(expressView);
                if (object instanceof JSONObject) {
                    JSONObject result = (JSONObject) object;
                    // optString returns an empty string for a missing key, so absent fields
                    // overwrite earlier values with empty strings rather than leaving them as they
                    // were.
                    adContentInfo.setTitle(result.optString("title"));
                    adContentInfo.setBody(result.optString("description"));
                    adContentInfo.setAdvertiser(result.optString("source"));
                    adContentInfo.setCallToAction(result.optString("button_text"));
                    adContentInfo.setIconUrl(result.optString("icon"));

                    // Only the url of the first image entry is used; a missing or empty array
                    // leaves the image url unchanged.
                    JSONArray jsonArray = result.optJSONArray("image");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            JSONObject imageObject = jsonArray.optJSONObject(0);
                            if (imageObject != null) {
                                adContentInfo.setImageUrl(imageObject.optString("url"));
                            }
                        }
                    }

                    adContentInfo.setContentType(getContentType(result.optInt("image_mode")));
                    adContentInfo.setIsApp(getIsApp(result.optInt("interaction_type")));
                    // This top-level score is a fallback that the app object's score replaces
                    // below when that one is non-empty.
                    adContentInfo.setRating(result.optString("score"));
                    JSONObject apkObject = result.optJSONObject("app");
                    if (apkObject != null) {
                        String title = apkObject.optString("app_name");
                        String downloadUrl = apkObject.optString("download_url");
                        String pkgName = apkObject.optString("package_name");
                        String rating = apkObject.optString("score");

                        // app_name replaces the title only when non-empty, but the click url and
                        // package name are set even when empty.
                        if (!TextUtils.isEmpty(title)) {
                            adContentInfo.setTitle(title);
                        }
                        adContentInfo.setClickUrl(downloadUrl);
                        adContentInfo.setPkgName(pkgName);
                        if (!TextUtils.isEmpty(rating)) {
                            adContentInfo.setRating(rating);
                        }
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAdData() {
        // Exact class-name match, so a subclass of either activity takes neither path and nothing
        // is updated.
        String className = getActivity().getClass().getName();
        if (TARGET_CLASS_NAME_FORMER.equals(className)) {
            updateFormerAdData();
        } else if (TARGET_CLASS_NAME_EXPRESS.equals(className)) {
            updateExpressAdData();
        }
    }

    /**
     * Each holder gets its own updateTrackInfo call, so the creative JSON is fetched and parsed
     * once per holder before that holder's listener is notified.
     */
    public void updateExpressAdData() {
        try {
            // Throws ClassNotFoundException when the express activity class is absent; it is
            // printed and ends the update.
            Class clazz = Class.forName(TARGET_CLASS_NAME_EXPRESS);
            if (clazz != null) {
                Field expressViewField = getExpressViewField();
                if (expressViewField != null) {
                    // setAccessible lets a non-public field be read; an IllegalAccessException
                    // from the read is caught and ignored below.
                    expressViewField.setAccessible(true);
                    Object expressView = expressViewField.get(getActivity());

                    if (expressView == null) {
                        LogUtil.d(TAG, "express view is null");
                        return;
                    }

                    if (getLineItemTrackInfo() != null) {
                        updateTrackInfo(expressView, getLineItemTrackInfo().getTrackInfo().getAdContentInfo());
                        LogUtil.d(TAG, "the info is " + getLineItemTrackInfo().getTrackInfo().getAdContentInfo());
                        getLineItemTrackInfo().getListener().updateTrackInfo(getLineItemTrackInfo().getTrackInfo());
                    }

                    if (getAdUnitTrackInfo() != null) {
                        updateTrackInfo(expressView, getAdUnitTrackInfo().getAdUnitInfo().getAdContentInfo());
                        getAdUnitTrackInfo().getListener().updateAdUnitInfo(getAdUnitTrackInfo().getAdUnitInfo());
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
        }
    }
}
