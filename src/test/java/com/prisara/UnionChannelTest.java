/*
 * Robolectric tests of ITXDefaultChannel against the BG SDK. setUp clears state left by earlier
 * tests, builds a fresh channel, runs appInit and starts an activity; tests that need it call
 * mainInit next. Each test drives one entry point and checks what reached the other side: BG
 * output captured by Printed.during and parsed with Gson, items recorded in heard in call order,
 * or the channel ITXChannelManager holds.
 */
package com.prisara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bg.sdk.BGSDK;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGSPHelper;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.pay.BGOrderManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisara.union.ITXUnionSDK;
import com.prisara.union.common.ITXApi;
import com.prisara.union.common.ITXChannelManager;
import com.prisara.union.common.ITXDefaultChannel;
import com.prisara.union.common.ITXSession;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXLoginListener;
import com.prisara.union.listener.ITXLoginOutListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Printed;
import testsupport.Singletons;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnionChannelTest {
    /**
     * Every listener appends here as it fires, so a list comparison checks both what was heard and
     * in what order.
     */
    private final List<Object> heard = new ArrayList<>();
    private Activity activity;
    /**
     * Created in setUp rather than taken from the manager, so it may differ from the manager's
     * current channel, as the focus test needs.
     */
    private ITXDefaultChannel channel;

    @Before
    public void setUp() throws Exception {
        Singletons.reset(ITXChannelManager.class);
        // Reset to 0 because one test sets it to 1, and with 1 mainInit replaces the manager's
        // channel.
        BGSession.getInitModel().setIs_tx_login(0);
        BGSDK.setPayListener(null);
        Application application = RuntimeEnvironment.getApplication();
        channel = new ITXDefaultChannel();
        channel.appInit(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void mainInit() {
        channel.mainInit(activity, 0, o -> heard.add("init"));
    }

    @Test
    public void reportDataReachesTheUploadWithTheDataType() {
        // Goes through the static ITXUnionSDK, so the manager's current channel answers, not this
        // test's field.
        String printed = Printed.during(() -> ITXUnionSDK.reportData(ITXDataEntity.create().setRoleId("r1").setDataType(13)));
        assertTrue(printed, printed.startsWith("BGSDK dataUpload "));
        JsonObject upload = new Gson().fromJson(printed.substring("BGSDK dataUpload ".length()), JsonObject.class);
        assertEquals(13, upload.get("dataType").getAsInt());
        assertEquals("r1", upload.get("roleId").getAsString());
    }

    @Test
    public void loginHandsTheGameAnEntityMappedFromTheLoginInfoAndKeepsItInTheSession() throws Exception {
        ITXLoginListener listener = new ITXLoginListener() {
            @Override
            public void loginSuccess(ITXLoginEntity loginEntity) {
                heard.add(loginEntity);
            }

            @Override
            public void loginFail(String msg) {
                heard.add(msg);
            }
        };
        // The same listener is used twice; both answers must have arrived by the time heard is
        // read.
        channel.login(listener);
        channel.login(listener);
        ITXLoginEntity first = (ITXLoginEntity) heard.get(0), again = (ITXLoginEntity) heard.get(1);
        JsonObject firstJson = new Gson().toJsonTree(first).getAsJsonObject();
        JsonObject againJson = new Gson().toJsonTree(again).getAsJsonObject();
        assertEquals(BGSession.getLoginInfo().getUserId(), firstJson.get("userId").getAsString());
        assertEquals(firstJson.get("userId"), againJson.get("userId"));
        assertEquals(BGSession.getLoginInfo().getAuthorizeCode(), againJson.get("authorizeCode").getAsString());
        // The first login of a run reports true, the second false.
        assertTrue(first.isFirstLogin());
        assertTrue(!again.isFirstLogin());
        // ITXSession has no getter for the entity, so reflection reads the static field, with null
        // as the target.
        Field session = ITXSession.class.getDeclaredField("loginEntity");
        session.setAccessible(true);
        assertSame(again, session.get(null));
    }

    @Test
    public void payReachesBgWithTheMappedOrderAndAnswersUnpaid() {
        BGSDK.setPayListener(new BGOrderManager.BGPayListener() {
            @Override
            public void onPaySuccess(Object o) {
                heard.add("paid " + o);
            }

            @Override
            public void onPayFail(Object o) {
                heard.add("unpaid " + o);
            }
        });
        // The order is built by chaining; the channel is expected to print "BGSDK pay " followed
        // by the mapped order as JSON.
        String printed = Printed.during(() -> channel.pay(ITXOrderEntity.create()
                .setTradeNo("T1").setMoney(600).setProductName("gems").setRoleId("r1")));
        JsonObject order = new Gson().fromJson(printed.substring("BGSDK pay ".length()), JsonObject.class);
        assertEquals("T1", order.get("tradeNo").getAsString());
        assertEquals(600, order.get("money").getAsInt());
        assertEquals("gems", order.get("productName").getAsString());
        assertEquals("r1", order.get("roleId").getAsString());
        // Exactly one fail answer, keyed by the trade number, and no success, all before pay
        // returned.
        assertEquals(List.of("unpaid T1"), heard);
    }

    @Test
    public void mainInitCallsTheInitListenerAndIsTxLoginSwapsTheChannel() {
        ITXApi before = ITXChannelManager.getInstance().Channel();
        mainInit();
        assertSame(before, ITXChannelManager.getInstance().Channel());
        // With is_tx_login 1, the next mainInit puts a different ITXDefaultChannel in the manager;
        // the init listener still fires both times.
        BGSession.getInitModel().setIs_tx_login(1);
        mainInit();
        assertNotSame(before, ITXChannelManager.getInstance().Channel());
        assertTrue(ITXChannelManager.getInstance().Channel() instanceof ITXDefaultChannel);
        assertEquals(List.of("init", "init"), heard);
    }

    @Test
    public void loginOutReachesTheGamesLoginOutListener() {
        ITXSession.setLoginOutListener(new ITXLoginOutListener() {
            @Override
            public void loginOutSuccess(Object o) {
                heard.add("logged out");
            }

            @Override
            public void loginOutFail(String msg) {
                heard.add(msg);
            }
        });
        mainInit();
        channel.loginOut();
        assertEquals(List.of("init", "logged out"), heard);
    }

    @Test
    public void aPermissionResultReachesTheThreeArgumentHook() {
        // Replaces setUp's channel, so appInit never ran on this one; the anonymous subclass
        // records the three arguments the hook gets.
        channel = new ITXDefaultChannel() {
            @Override
            protected void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
                heard.add(activity);
                heard.add(permissions);
                heard.add(grantResults);
            }
        };
        mainInit();
        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        // A four-argument call with request code 7; the channel must forward activity, permissions
        // and results unchanged, dropping the code.
        channel.onRequestPermissionsResult(activity, 7, permissions, new int[]{0, -1});
        // Index 0 holds "init" from mainInit, so the hook's arguments sit at indexes 1 to 3.
        assertSame(activity, heard.get(1));
        assertArrayEquals(permissions, (String[]) heard.get(2));
        assertArrayEquals(new int[]{0, -1}, (int[]) heard.get(3));
    }

    @Test
    public void theDeprecatedFocusHookHandsOnToTheCurrentChannel() {
        // The manager's channel, not the field, records the flag, so the call must reach the
        // manager's current channel.
        ITXChannelManager.getInstance().setChannel(new ITXDefaultChannel() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                heard.add(hasFocus);
            }
        });
        channel.onWindowFocusChanged(activity, true);
        assertEquals(List.of(true), heard);
    }

    @Test
    public void aPayReportAppliesTheMoneyRatio() {
        // Worked: money 999 at ratio 0.5 is 499.5, and the expected 499 shows the fraction is
        // dropped, not rounded.
        BGSPHelper.saveCustom("money_ratio", "0.5");
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", BGOrderInfo.create().setTradeNo("T2").setMoney(999));
        String printed = Printed.during(() -> channel.onReportResult("pay", true, dataMap));
        // Each expected line ends in a newline, so 499 must be the whole value, printed on a line
        // of its own.
        assertTrue(printed, printed.contains("addExtraParams ch_money=499\n"));
        assertTrue(printed, printed.contains("addExtraParams ch_report_pay=1\n"));
        assertTrue(printed, printed.contains("reportChLogPay null 499\n"));
    }
}
