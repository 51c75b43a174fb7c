/*
 * Converts strings to and from Base64, using UTF-8 for the text bytes. The literal "err" is
 * returned if UTF-8 is reported as unsupported.
 */
package com.zalmelia.insight.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * base64 工具类
 */

public class Base64Util {

    private Base64Util() {
    }

    /**
     * Base64.DEFAULT breaks long output into lines and ends it with a newline. Use the overload
     * with NO_WRAP for single-line output.
     */
    public static String encode(String str) {

        String encoded = "err";
        try {
            encoded = Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static String encode(String str, int flags) {

        String encoded = "err";
        try {
            encoded = Base64.encodeToString(str.getBytes("UTF-8"), flags);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static String decode(String str) {

        // Malformed input makes Base64.decode throw IllegalArgumentException, which is not caught
        // here and reaches the caller.
        byte[] decoded = Base64.decode(str, Base64.DEFAULT);
        String dStr = "err";
        try {
            dStr = new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return dStr;
    }

    public static String decode(String str, int flags) {

        // The flags must match those used when encoding, for example URL_SAFE input needs URL_SAFE
        // here.
        byte[] decoded = Base64.decode(str, flags);
        String dStr = "err";
        try {
            dStr = new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return dStr;
    }
}
