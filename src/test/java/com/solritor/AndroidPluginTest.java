/*
 * Drives AndroidPlugin.sendMessage the way the game engine would and reads the answers from
 * standard output. Each reply is a line starting with REPLY, followed by a JSON message with an id
 * and a data string. Static plugin fields, private flags and the ad manager singletons of both
 * SDKs are reset before each test, so strategy and priority start from known values. Tests that
 * need a strategy fetch start a GameServer over a temporary JSON file. The "gdt.nofill" and
 * "csj.nofill" properties make one SDK's loads fail. advance moves the main looper's clock to fire
 * delayed banner and interstitial timers.
 */
package com.solritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisara.union.common.ITXChannelManager;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.solritor.plugin.AndroidPlugin;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Singletons;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {
    /**
     * Prefix of every reply line; reply strips it and parses the rest as JSON.
     */
    private static final String REPLY = "UnitySendMessage BFRManager onMessage ";
    /**
     * Kept so tearDown can restore standard output; otherwise later tests would keep writing into
     * this test's buffer.
     */
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private GameServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The ad managers of both SDKs and the channel manager are reset, because the plugin
        // reaches both sides and a cached instance would keep ads and state from another test.
        Singletons.reset(com.velvolor.manager_gdt.BannerManager.class, com.velvolor.manager_gdt.VideoManager.class,
                com.velvolor.manager_gdt.InterManager.class, com.selrevan.manager.BannerManager.class,
                com.selrevan.manager.VideoManager.class, com.selrevan.manager.InterstitialManager.class,
                ITXChannelManager.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidPlugin.mActivity = activity;
        // With priority 0 GDT is tried first, and mCanShowTTSdk false keeps CSJ out. The fallback
        // tests change both and check that they return to 0 and false.
        AndroidPlugin.mPriorityy = 0;
        AndroidPlugin.mCanShowTTSdk = false;
        AndroidPlugin.mAdStragegy = "A";
        // These flags are private static fields, so they are cleared by reflection; passing null
        // to set works because the fields are static.
        for (String flag : new String[]{"mIsShowVideo", "mIsHasStrategy", "mCanShowTwoKindAds", "mCanPlayBanner"}) {
            Field field = AndroidPlugin.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, false);
        }
        // The autoflush stream writes every println into the buffer at once, so printed() sees
        // each reply as soon as it is written.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        System.clearProperty("gdt.nofill");
        System.clearProperty("csj.nofill");
        if (server != null) {
            server.stop();
        }
    }

    private void startServer(String strategyJson) throws Exception {
        Path strategy = Files.createTempFile("strategy", ".json");
        // The file content is what the strategy request gets back; "{}" is used where only the
        // point server matters.
        Files.writeString(strategy, strategyJson);
        server = new GameServer(strategy);
        // The server is used as HTTP proxy so the plugin's requests reach it; tearDown stops it.
        server.useAsProxy();
    }

    private String printed() {
        return printed.toString();
    }

    /** Runs the main looper, without moving its clock, until the condition holds or 5 s pass. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idle plus a 10 ms sleep give the 5 s bound. The sleep lets the HTTP thread
        // post its work to the looper between rounds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the condition still fails after the loop, the test fails here instead of going on in
        // a wrong state.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(int seconds) {
        // idleFor moves the clock forward and runs the tasks due in that span; the extra idle then
        // runs anything those tasks posted at the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idle();
    }

    /** The data of the first reply to the message id, or null when none came. */
    private JSONObject reply(String id) {
        // Scans all printed lines in order, so the first reply carrying the id wins and later
        // replies with the same id are ignored.
        for (String line : printed().split("\n")) {
            if (line.startsWith(REPLY)) {
                JSONObject message = JSON.parseObject(line.substring(REPLY.length()));
                if (id.equals(message.getString("id"))) {
                    // The data field is itself a JSON string, so it is parsed a second time. The
                    // returned object holds code, msg and data.
                    return JSON.parseObject(message.getString("data"));
                }
            }
        }
        return null;
    }

    private JSONObject send(String id, String cmd, String params) {
        AndroidPlugin.sendMessage(id, cmd, params);
        // A single idle only catches replies posted on the main looper; replies made on other
        // threads need idleUntil.
        idle();
        return reply(id);
    }

    private boolean bannerShown() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // isShown also requires every ancestor to be visible, so a banner that is attached but
            // hidden does not count.
            if (decor.getChildAt(i) instanceof UnifiedBannerView && decor.getChildAt(i).isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initAnswersInitSuccess() {
        JSONObject reply = send("1", "init", "{}");
        assertEquals(0, reply.getIntValue("code"));
        assertEquals("initSuccess", reply.getString("data"));
    }

    @Test
    public void anUnknownCommandAnswersNoCmd() {
        // An unknown command with null params still gets code -1000 and a message naming the
        // command.
        JSONObject reply = send("1", "dance", null);
        assertEquals(-1000, reply.getIntValue("code"));
        assertEquals("no cmd: dance", reply.getString("msg"));
    }

    @Test
    public void aVideoTriggerAnswersTriggerDataWhenAVideoIsReady() {
        // For a ready video, the reply's data echoes the event both as eventName and as id, with
        // type "normalAds".
        JSONObject data = send("1", "trigger", "{\"event\":\"TimeReward\"}").getJSONObject("data");
        assertEquals("normalAds", data.getString("type"));
        assertEquals("TimeReward", data.getString("eventName"));
        assertEquals("TimeReward", data.getString("id"));
    }

    @Test
    public void aVideoTriggerWithNoAdAnswersTheErrorAndToasts() {
        // GDT loads fail here, and mCanShowTTSdk is false from setUp, so no source is left. The
        // trigger answers -1000 and shows a toast.
        System.setProperty("gdt.nofill", "true");
        JSONObject reply = send("1", "trigger", "{\"event\":\"DoubleCoin\"}");
        assertEquals(-1000, reply.getIntValue("code"));
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTriggerWithoutAnEventAndShowAdsWithAnUnknownIdGetNoReply() {
        // An empty params string and an id that maps to no ad both end without any reply line, so
        // reply returns null.
        assertNull(send("1", "trigger", ""));
        assertNull(send("2", "showAds", "{\"id\":\"Nothing\"}"));
    }

    @Test
    public void statisticSendsTheEventAndPostsGameDataToThePointServer() throws Exception {
        startServer("{}");
        AndroidPlugin.sendMessage("1", "trigger", "{\"event\":\"Statistic\",\"gameData\":\"level_5\"}");
        // The point request goes over HTTP on another thread, so the test waits for the server's
        // log line instead of using a single idle.
        idleUntil(() -> printed().contains("GameServer point"));
        assertTrue(printed().contains("AnalyticsSDK customEvent level_5"));
        // The expected map shows the game data sent as key, with an empty userId.
        assertTrue(printed().contains("GameServer point {gameId=10018, key=level_5, userId=}"));
    }

    @Test
    public void gameEventsReportTheirDataTypes() {
        // Each event is sent with its own name as id. The regex below collects the dataType of
        // each dataUpload line in output order, so the expected list maps UnlockLevel to 2,
        // InLoginView to 15, BeginLoadRes to 13 and EndLoadRes to 14.
        for (String event : new String[]{"UnlockLevel", "InLoginView", "BeginLoadRes", "EndLoadRes"}) {
            send(event, "trigger", "{\"event\":\"" + event + "\"}");
        }
        List<String> dataTypes = new ArrayList<>();
        Matcher upload = Pattern.compile("BGSDK dataUpload .*\"dataType\":(\\d+)").matcher(printed());
        while (upload.find()) {
            dataTypes.add(upload.group(1));
        }
        assertEquals(List.of("2", "15", "13", "14"), dataTypes);
    }

    @Test
    public void aVideoIdPlaysARewardedVideo() {
        JSONObject reply = send("7", "showAds", "{\"id\":\"SceneLevelUp\"}");
        assertEquals(0, reply.getIntValue("code"));
        assertEquals("SceneLevelUp", reply.getJSONObject("data").getString("eventName"));
        // With priority 0 the video comes from GDT, as the printed show line confirms.
        assertTrue(printed().contains("GDT rewarded video show"));
    }

    @Test
    public void anInterstitialIdRunsTheInterstitialStrategy() {
        // "Setup" is an interstitial id, so showAds takes the interstitial path and still answers
        // code 0 with the id as eventName.
        JSONObject reply = send("8", "showAds", "{\"id\":\"Setup\"}");
        assertEquals(0, reply.getIntValue("code"));
        assertEquals("Setup", reply.getJSONObject("data").getString("eventName"));
        assertTrue(printed().contains("GDT interstitial show"));
    }

    @Test
    public void gdtFirstFallsBackToTtOnlyWhenTtIsAllowed() {
        System.setProperty("gdt.nofill", "true");
        // With GDT failing and CSJ not allowed, the request fails with message " show fail". Once
        // mCanShowTTSdk is set, the same id succeeds through CSJ.
        JSONObject refused = send("1", "showAds", "{\"id\":\"DoubleCoin\"}");
        assertEquals(-1000, refused.getIntValue("code"));
        assertEquals(" show fail", refused.getString("msg"));

        AndroidPlugin.mCanShowTTSdk = true;
        assertEquals(0, send("2", "showAds", "{\"id\":\"DoubleCoin\"}").getIntValue("code"));
        assertTrue(printed().contains("CSJ rewarded video show"));
    }

    @Test
    public void ttFirstFallsBackToGdt() {
        System.setProperty("csj.nofill", "true");
        // Priority 1 tries CSJ first; with CSJ failing, the video still plays through GDT.
        AndroidPlugin.mPriorityy = 1;
        AndroidPlugin.mCanShowTTSdk = true;
        assertEquals(0, send("1", "showAds", "{\"id\":\"OffLineCoin\"}").getIntValue("code"));
        assertTrue(printed().contains("GDT rewarded video show"));
    }

    @Test
    public void ttFirstWithTtNotAllowedStillPlaysTheVideo() {
        // With priority 1 but CSJ not allowed, the video still succeeds twice in a row, so the
        // second request is not blocked by the first.
        AndroidPlugin.mPriorityy = 1;
        assertEquals(0, send("1", "showAds", "{\"id\":\"DanceReward\"}").getIntValue("code"));
        assertEquals(0, send("2", "showAds", "{\"id\":\"DanceReward\"}").getIntValue("code"));
    }

    @Test
    public void aSecondVideoWhileOneShowsGetsNoReply() {
        // Both messages are sent before the looper runs. The second one arrives while the first
        // video is showing and is dropped without a reply.
        AndroidPlugin.sendMessage("1", "showAds", "{\"id\":\"TimeReward\"}");
        AndroidPlugin.sendMessage("2", "showAds", "{\"id\":\"TimeReward\"}");
        idle();
        assertEquals(0, reply("1").getIntValue("code"));
        assertNull(reply("2"));
    }

    @Test
    public void firstLoginWithStrategyBShowsABannerAfter10sAndAnInterstitialAt30s() throws Exception {
        // Strategy B with result 1 makes the plugin allow CSJ and record a dataType 3 upload;
        // firstLogin itself answers nothing.
        startServer("{\"result\":1,\"priority\":0,\"strategy\":\"B\",\"adCount\":0}");
        assertNull(send("1", "showAds", "{\"id\":\"firstLogin\"}"));
        idleUntil(() -> "B".equals(AndroidPlugin.mAdStragegy));
        assertTrue(AndroidPlugin.mCanShowTTSdk);
        assertTrue(printed().contains("\"dataType\":3"));
        // The banner is not up after 9 s but is up after 10 s. The interstitial is not shown at 29
        // s and is shown at 30 s.
        advance(9);
        assertFalse(bannerShown());
        advance(1);
        assertTrue(bannerShown());
        advance(19);
        assertFalse(printed().contains("GDT interstitial show"));
        advance(1);
        assertTrue(printed().contains("GDT interstitial show"));
    }

    @Test
    public void firstLoginWithAnotherStrategyShowsOnlyABannerAt25s() throws Exception {
        startServer("{\"result\":0,\"priority\":0,\"strategy\":\"A\",\"adCount\":0}");
        // Cleared first, so the wait below only ends once the fetched strategy "A" has been
        // stored.
        AndroidPlugin.mAdStragegy = "";
        send("1", "showAds", "{\"id\":\"firstLogin\"}");
        idleUntil(() -> "A".equals(AndroidPlugin.mAdStragegy));
        // Under strategy A the banner appears at 25 s, and no interstitial follows in the next 10
        // s.
        advance(24);
        assertFalse(bannerShown());
        advance(1);
        assertTrue(bannerShown());
        advance(10);
        assertFalse(printed().contains("interstitial show"));
    }

    @Test
    public void aFailedStrategyRequestFallsBackToGdtFirst() throws Exception {
        startServer("{}");
        // Stopping the server right after starting it makes the strategy request fail. That
        // failure must reset priority to 0 and disallow CSJ.
        server.stop();
        server = null;
        AndroidPlugin.mPriorityy = 1;
        AndroidPlugin.mCanShowTTSdk = true;
        send("1", "showAds", "{\"id\":\"firstLogin\"}");
        idleUntil(() -> AndroidPlugin.mPriorityy == 0);
        assertFalse(AndroidPlugin.mCanShowTTSdk);
    }

    @Test
    public void anErrorStatusFromTheStrategyServerFallsBackToGdtFirstAndStartsTheBanner() throws Exception {
        // Port 0 lets the system pick a free port, and every request gets status 500 with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // These properties route the plugin's HTTP request through the failing server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        AndroidPlugin.mPriorityy = 1;
        AndroidPlugin.mCanShowTTSdk = true;
        send("1", "showAds", "{\"id\":\"firstLogin\"}");
        idleUntil(() -> AndroidPlugin.mPriorityy == 0);
        // The failing server is stopped once the fallback has run, before the banner is awaited.
        failing.stop(0);
        assertFalse(AndroidPlugin.mCanShowTTSdk);
        // The fallback's banner timer is set on the HTTP thread: move the clock until it fires.
        idleUntil(() -> {
            // Each round moves the clock by one second, and idleUntil caps this at 500 rounds.
            advance(1);
            return bannerShown();
        });
    }
}
