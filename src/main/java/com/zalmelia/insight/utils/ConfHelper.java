/*
 * Supplies a key and IV kept in the library's shared preferences, filling them on first use from a
 * Base64-encoded JSON asset. getConfKey and getConfIv each read the stored value. When that value
 * is empty, they run initConfiguration and read again, so the asset is parsed on each call until
 * both values have been stored.
 */
package com.zalmelia.insight.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taurusx.ads.core.internal.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfHelper {

    private static final String TAG = "config";
    private static final String CONF_FILE_PATH = "insight_conf.json";
    private static final String CONF_KEY = "config_key";
    private static final String CONF_IV = "config_iv";

    public static String getConfKey(Context context) {
        String confKey = SpUtil.getDefault().getString(CONF_KEY, "");
        if (TextUtils.isEmpty(confKey)) {
            initConfiguration(context);
            confKey = SpUtil.getDefault().getString(CONF_KEY);
        }
        return confKey;
    }

    public static String getConfIv(Context context) {
        String confIv = SpUtil.getDefault().getString(CONF_IV, "");
        if (TextUtils.isEmpty(confIv)) {
            initConfiguration(context);
            confIv = SpUtil.getDefault().getString(CONF_IV);
        }
        return confIv;
    }

    public static void initConfiguration(Context context) {
        String confContent = AssetsUtil.readString(context, CONF_FILE_PATH);
        // The asset must hold Base64 of a JSON object. A missing asset comes through as an empty
        // string, which JSONObject rejects, so the catch below is reached and nothing is stored.
        confContent = Base64Util.decode(confContent);

        try {
            JSONObject jsonObject = new JSONObject(confContent);
            String confKey = jsonObject.optString(CONF_KEY, "");
            String confIv = jsonObject.optString(CONF_IV, "");

            // Both values are required. If either one is missing, neither is stored, and the
            // getters will try the asset again on their next call.
            if (!TextUtils.isEmpty(confIv) && !TextUtils.isEmpty(confKey)) {
                try {
                    SpUtil.getDefault().putString(CONF_KEY, confKey);
                    SpUtil.getDefault().putString(CONF_IV, confIv);
                } catch (Exception e) {
                    SpUtil.getDefault().init(context);
                    SpUtil.getDefault().putString(CONF_KEY, confKey);
                    SpUtil.getDefault().putString(CONF_IV, confIv);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
