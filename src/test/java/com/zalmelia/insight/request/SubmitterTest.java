/*
 * Checks Submitter end to end against a local report server. With reporting off, nothing is sent
 * or cached. With it on, one event goes out as JSON whose data field is encrypted, and a failed
 * post is cached and resent only once a network is back. setUp points the report URL property at
 * the server and turns reporting on before each test. Cached reports are counted through
 * TrackerCache.
 */
package com.zalmelia.insight.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.taurusx.ads.core.api.tracker.TrackerInfo;
import com.zalmelia.insight.InsightManager;
import com.zalmelia.insight.cache.TrackerCache;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitterTest {

    /**
     * Filled from the server's thread; a poll that times out returns null, which the tests take to
     * mean nothing arrived.
     */
    private final BlockingQueue<String> mBodies = new LinkedBlockingQueue<>();
    private Application mContext;
    private HttpServer mServer;
    private String mServerUrl;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mServer = ReportServer.start(0, mBodies::add);
        mServerUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ggza";
        System.setProperty(Submitter.HOST_URL_PROPERTY, mServerUrl);
        InsightManager.getInstance().setReportStatus(true);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private static TrackerInfo trackerInfo(String title) {
        TrackerInfo info = new TrackerInfo();
        info.getAdContentInfo().setTitle(title);
        return info;
    }

    /**
     * Checks every 50 ms up to 100 times, about five seconds, then asserts once more so a
     * condition that never came true fails.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int cachedCount() {
        return TrackerCache.getInstance(mContext).getCachedTrack().size();
    }

    @Test
    public void closedReportingSendsAndCachesNothing() throws Exception {
        // Overrides the on state that setUp left.
        InsightManager.getInstance().setReportStatus(false);
        Submitter.pushInfo(mContext, trackerInfo("Closed"), "show");
        // Half a second of silence stands for no post at all.
        assertNull(mBodies.poll(500, TimeUnit.MILLISECONDS));
        assertEquals(0, cachedCount());
    }

    @Test
    public void openReportingPostsTheEventEncryptedWithTheAssetKey() throws Exception {
        Submitter.pushInfo(mContext, trackerInfo("Puzzle Quest"), "click");
        // The posted body is a JSON object whose encrypted payload sits in its data field.
        String data = new JSONObject(mBodies.poll(5, TimeUnit.SECONDS)).getString("data");

        // The key and IV come from the insight_conf.json asset, which holds Base64 of a JSON
        // object. The UTF-8 bytes of config_key and config_iv are used directly as the AES key and
        // IV.
        JSONObject conf = new JSONObject(new String(Base64.decode(
                new String(mContext.getAssets().open("insight_conf.json").readAllBytes()), Base64.DEFAULT)));
        // With NoPadding the decrypted text keeps whatever fill brought it to a multiple of 16
        // bytes. trim strips such fill if it is made of spaces or control characters, zero bytes
        // included.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(conf.getString("config_key").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(conf.getString("config_iv").getBytes(StandardCharsets.UTF_8)));
        String plain = new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        JSONObject event = new JSONObject(plain.trim());
        assertEquals("Puzzle Quest", event.getString("title"));
        assertEquals("click", event.getString("action_type"));
        assertEquals("1.0.0", event.getString("app_v"));
    }

    @Test
    public void failedPostIsCachedAndResentOnlyWhenOnline() throws Exception {
        // Binding port 0 and then closing the socket gives a local port with nothing listening, so
        // the post is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(Submitter.HOST_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/ggza");
        }
        Submitter.pushInfo(mContext, trackerInfo("Cached"), "show");
        // The failed post is cached on the worker thread, so the test waits for the single file to
        // appear.
        waitUntil(() -> cachedCount() == 1);
        String cached = TrackerCache.getInstance(mContext).getCachedTrack().get(0).mContent;
        // The server URL is restored so the later resend can reach the server.
        System.setProperty(Submitter.HOST_URL_PROPERTY, mServerUrl);

        ConnectivityManager manager = mContext.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, sendLocalInfo sends nothing and the cached file stays.
        shadowOf(manager).setActiveNetworkInfo(null);
        Submitter.sendLocalInfo(mContext);
        assertNull(mBodies.poll(500, TimeUnit.MILLISECONDS));
        assertEquals(1, cachedCount());

        // Putting back the saved network info brings the app online again.
        shadowOf(manager).setActiveNetworkInfo(online);
        Submitter.sendLocalInfo(mContext);
        // The resent body equals the cached file's content. The file is removed only after the
        // post succeeds, which also happens off the test thread.
        assertEquals(cached, mBodies.poll(5, TimeUnit.SECONDS));
        waitUntil(() -> cachedCount() == 0);
    }
}
