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

    public static String getConfId(Context context) {
        String confId = SpUtil.getDefault().getString(CONF_KEY, "");
        if (TextUtils.isEmpty(confId)) {
            initConfiguration(context);
            confId = SpUtil.getDefault().getString(CONF_KEY);
        }
        return confId;
    }

    public static String getConfValue(Context context) {
        String confValue = SpUtil.getDefault().getString(CONF_IV, "");
        if (TextUtils.isEmpty(confValue)) {
            initConfiguration(context);
            confValue = SpUtil.getDefault().getString(CONF_IV);
        }
        return confValue;
    }

    public static void initConfiguration(Context context) {
        String confContent = AssetsUtil.readString(context, CONF_FILE_PATH);
        confContent = Base64Util.decode(confContent);

        try {
            JSONObject jsonObject = new JSONObject(confContent);
            String confId = jsonObject.optString(CONF_KEY, "");
            String confValue = jsonObject.optString(CONF_IV, "");

            if (!TextUtils.isEmpty(confValue) && !TextUtils.isEmpty(confId)) {
                try {
                    SpUtil.getDefault().putString(CONF_KEY, confId);
                    SpUtil.getDefault().putString(CONF_IV, confValue);
                } catch (Exception e) {
                    SpUtil.getDefault().init(context);
                    SpUtil.getDefault().putString(CONF_KEY, confId);
                    SpUtil.getDefault().putString(CONF_IV, confValue);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
