/*
 * Reads a file from the app's assets into a string, closing the stream so that failures on close
 * do not escape.
 */
package com.zalmelia.insight.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public class AssetsUtil {
    /**
     * 关闭流
     */
    private static void closeQuietly(Closeable io) {
        if (io != null) {
            try {
                // Both exceptions and errors thrown by close are swallowed, so cleanup never
                // replaces the caller's result.
                io.close();
            } catch (Error | Exception ignored) {
            }
        }
    }

    /**
     * 获取指定文件的字符串内容
     *
     * @param context  上下文
     * @param fileName 文件名称
     */
    public static String readString(Context context, String fileName) {
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bis = new BufferedInputStream(context.getAssets().open(fileName));
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, so the > 0 test ends the loop there.
            while ((len = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
        } catch (Exception | Error e) {
            // After a failure, any bytes already read are still returned, and an asset that cannot
            // be opened gives an empty string.
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(bis);
        }
        // The collected bytes are decoded with the platform default charset.
        return bos.toString();
    }
}
