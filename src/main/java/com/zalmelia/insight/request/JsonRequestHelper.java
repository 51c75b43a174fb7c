/*
 * Each call starts its own thread, which opens an HttpURLConnection and sends the body as UTF-8
 * JSON with any extra headers. It reads the answer only on HTTP 200 and then calls exactly one
 * listener method. The connection is disconnected in finally before the listener runs. Any
 * exception, a malformed URL or a timeout included, ends up as ERROR_NO_RESPONSE.
 */
package com.zalmelia.insight.request;

import com.zalmelia.insight.utils.InputStreamUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a JSON body off the calling thread and tells the listener, on that worker thread, how it
 * went: onSuccess with the answer on HTTP 200, else onFail with the status, or with
 * ERROR_NO_RESPONSE when no answer came.
 */
public class JsonRequestHelper {

    /**
     * Negative, so it can't be mistaken for an HTTP status code.
     */
    public static final int ERROR_NO_RESPONSE = -1;

    public interface OnRequestListener {
        void onSuccess(String result);

        void onFail(int errorCode);
    }

    public static void post(final String url, final Map<String, String> headers, final String body,
                            final int timeout, final OnRequestListener listener) {
        // There is a new thread per call, with no pool or limit, so many posts at once mean as
        // many threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts at the no-response value, so a failure before getResponseCode is reported
                // as ERROR_NO_RESPONSE.
                int status = ERROR_NO_RESPONSE;
                String result = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    // timeout is in seconds: 10 gives 10000 ms to connect and again for each read,
                    // while 0 means HttpURLConnection waits without limit.
                    connection.setConnectTimeout(timeout * 1000);
                    connection.setReadTimeout(timeout * 1000);
                    connection.setDoOutput(true);
                    // Set before the caller's headers, so a caller header named Content-Type
                    // replaces it.
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    // getResponseCode gives -1 when the reply is not valid HTTP, the same value as
                    // ERROR_NO_RESPONSE.
                    status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        // Only 200 has its body read; other success codes such as 201 or 204 go to
                        // onFail with that code.
                        result = InputStreamUtil.readString(connection.getInputStream(), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    // This also catches a failure while reading a 200 body, so that reply counts
                    // as no response rather than success.
                    status = ERROR_NO_RESPONSE;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (status == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(status);
                }
            }
        }).start();
    }
}
