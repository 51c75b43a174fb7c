// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): its key-value store, kept in
// SharedPreferences. Before init, a read answers the default and a write throws.
package com.taurusx.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static final SpUtil sDefault = new SpUtil();

    private SharedPreferences mPreferences;

    public static SpUtil getDefault() {
        return sDefault;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("taurusx_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mPreferences == null ? defaultValue : mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        if (mPreferences == null) {
            throw new IllegalStateException("SpUtil is not initialized");
        }
        mPreferences.edit().putString(key, value).apply();
    }
}
