package com.evneza.undelete.reveal.social.media.messages;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 22: home runs AdsUtils' five tasks, which store the ad settings served at the URLs of the
 * string resources, and leave the defaults when nothing answers there.
 */
public class AdSettingsTest extends AppTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void homeStoresTheServedAdSettings() throws Exception {
        serve(R.string.service_smallbanner_ads_url,
                "{\"ads\":{\"status\":false,\"count\":5,\"priority1\":\"admob\",\"priority2\":\"fan\",\"priority3\":\"fan\",\"priority4\":\"mopub\"}}");
        serve(R.string.service_bigbanner_ads_url,
                "{\"ads\":{\"status\":false,\"count\":7,\"priority1\":\"admob\",\"priority2\":\"fan\",\"priority3\":\"fan\",\"priority4\":\"fan\"}}");
        serve(R.string.service_interstial_ads_url,
                "{\"ads\":{\"status\":true,\"count\":4,\"priority1\":\"admob\",\"priority2\":\"fan\",\"priority3\":\"fan\",\"priority4\":\"fan\"}}");
        serve(R.string.service_reward_video_ads_url,
                "{\"ads\":{\"priority1\":\"admob\",\"priority2\":\"fan\",\"priority3\":\"fan\",\"priority4\":\"fan\"}}");
        StringBuilder fan = new StringBuilder();
        for (String placement : new String[]{"CHAT", "MAIN", "PICTURE_VIEW", "PLAYER_MUSIC", "SETTING", "USER_AUDIO",
                "USER_DATA", "USER_DOCUMENT", "USER_IMAGE", "USER_VIDEO", "VIDEO_PLAY"}) {
            fan.append(",\"FB_").append(placement).append("_ACTIVITY_SMALL_NATIVE\":\"fb-").append(placement).append('"');
        }
        serve(R.string.service_ads_ids, "{\"pushad\":{\"status\":false,\"duration\":12},"
                + "\"admob\":{\"banner\":\"admob-banner\",\"bigbanner\":\"admob-bigbanner\",\"interstitial\":\"admob-interstitial\",\"rewarded\":\"admob-rewarded\"},"
                + "\"fan\":{" + fan.substring(1) + "}}");
        server.start();

        startHomeAndWaitForItsTasks();

        assertEquals(Arrays.<Object>asList(false, "admob", "mopub", false, 7, true, 4, "admob", "admob",
                false, 12, "admob-banner", "admob-interstitial", "fb-CHAT", "fb-MAIN"), adSettings());
    }

    @Test
    public void withNoServerTheDefaultsStay() throws Exception {
        List<Object> defaults = adSettings();

        startHomeAndWaitForItsTasks();

        assertEquals(defaults, adSettings());
    }

    /** Answers GET on the path of the string resource's URL, on its port on the loopback address. */
    private void serve(int urlResource, String json) throws Exception {
        URL url = new URL(app.getString(urlResource));
        assertEquals("localhost", url.getHost());
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        }
        final byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Starts home with its AsyncTasks on an executor of the test's own (still real background
     * threads), and waits until every task it started has finished.
     */
    private void startHomeAndWaitForItsTasks() throws Exception {
        enableApps("whatsapp");
        ExecutorService tasks = Executors.newCachedThreadPool();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Robolectric.buildActivity(HomeActivity.class).setup();
        tasks.shutdown();
        assertTrue(tasks.awaitTermination(20, TimeUnit.SECONDS));
    }

    /** The stored ad settings, read as the app reads them, with its defaults. */
    private List<Object> adSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        return Arrays.<Object>asList(
                AdsUtils.getAdsStatusFromServerSmallBanner(app),
                AdsUtils.getAdsPriority1SmallBanner(app),
                AdsUtils.getAdsPriority4SmallBanner(app),
                AdsUtils.getAdsStatusFromServerLargeBanner(app),
                AdsUtils.getAdsCount(app),
                prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false),
                prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0),
                AdsUtils.getAdsPriority1Interstial(app),
                AdsUtils.getAdsPriority1Reward(app),
                AdsUtils.getAdsStatusSurpriseInterstial(app),
                AdsUtils.getAdsDurationSurpriseInterstial(app),
                prefs.getString("admob_small_banner_id", app.getString(R.string.KEY_ADMOB_BANNER)),
                prefs.getString("admob_interstial_id", app.getString(R.string.KEY_ADMOB_INTERSTIAL)),
                prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, app.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)),
                prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, app.getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
    }
}
