/*
 * Reads a whole stream as text in a given charset, and rewrites one substring inside a string.
 */
package com.zalmelia.insight.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class InputStreamUtil {

    private static final String TAG = "InputStreamUtil";

    public static String readString(InputStream is, Charset charset) {
        String back = null;
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, charset);
            StringBuilder sb = new StringBuilder();
            BufferedReader in = new BufferedReader(reader);
            String line = null;
            // Line terminators are dropped, so lines are joined end to end.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            back = sb.toString();
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null means reading failed. Closing the reader also closes the caller's stream.
        return back;
    }

    public static String removeCat(String content) {
        // Every occurrence is replaced. For example, "concat" becomes "concat_remove", and text
        // already holding "cat_remove" becomes "cat_remove_remove".
        return content.replace("cat", "cat_remove");
    }
}
