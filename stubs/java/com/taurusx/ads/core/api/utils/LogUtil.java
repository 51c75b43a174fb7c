// Stand-in of the TaurusX ads SDK (an ad service, not rebuilt here): its log, on android.util.Log.
package com.taurusx.ads.core.api.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
