/*
 * Bridges the game-facing ITXApi calls to BGSDK: init, login, pay, logout, exit and data upload
 * are copied into BG types and forwarded, and results are mapped back into ITX entities and
 * listeners. Channel reporting runs only when sdkType is non-null, and nothing in this class
 * assigns it. Events are requested from ITXUtils.requestChReportSwitch by name, and the same names
 * are handled in onReportResult, which calls the chReport hooks and logs through R. A websocket
 * listener can also push reports that skip the switch. All chReport calls share reportMap and the
 * extra params set on BGReportAction.
 */
package com.prisara.union.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bg.sdk.BGSDK;
import com.bg.sdk.check.BGCheckManager;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.BGUtil;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.helper.BGPermissionsHelper;
import com.bg.sdk.common.helper.BGSPHelper;
import com.bg.sdk.common.incrementalupdate.BGIncreUpdateManager;
import com.bg.sdk.common.websocket.BGMessage;
import com.bg.sdk.common.websocket.BGWebSocketManager;
import com.bg.sdk.common.websocket.source.WebSocket;
import com.bg.sdk.init.BGInitListener;
import com.bg.sdk.login.BGExitGameListener;
import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.login.BGLoginListener;
import com.bg.sdk.login.BGLoginOutListener;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.pay.BGOrderManager;
import com.bg.sdk.report.BGDataEntity;
import com.bg.sdk.report.BGReportAction;
import com.bigun.gson.Gson;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXChReportListener;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认渠道接入
 *
 */
public class ITXDefaultChannel extends ITXApi implements ITXChReportListener {

    /**
     * BGSPHelper key holding the yyyy-MM-dd date of the first login seen while sdkType was set;
     * reportStay measures retention days from it.
     */
    private static final String SP_FIRST_LOGIN_TIME = "first_login_time";

    /**
     * Channel report type. When null, no report or socket listener is registered, chInit does
     * nothing and login, data and stay reporting through the switch is skipped. dealOrderInfo also
     * uses it to pick the money unit.
     */
    protected String sdkType;
    /**
     * One map reused by every chReport call. Only key "msg" is written and it is replaced each
     * time, so each confiure call sees the latest payload.
     */
    private Map<String, Object> reportMap = new HashMap<>();


    public ITXDefaultChannel() {
        channelInfo = "默认渠道";
    }

    @Override
    public void appInit(Application application){
        BGSDK.appInit(application);
    }

    @Override
    public void mainInit(Activity gameMainActivity, int mScreenOrientation, final ITXInitListener mInitListener) {
        BGParamsHelper.addExtendParams("ch_sdk_version", channelInfo);
        initPermissionListener();
        BGSDK.mainInit(gameMainActivity, new BGInitListener() {
            @Override
            public void initFinish(Object o) {
                //判断是否切为天蝎登录
                ITXLog.e("is_tx_login:" + BGSession.getInitModel().getIs_tx_login() + " -- 为1时切为天蝎登录");
                // When the init model's is_tx_login is 1, a new ITXDefaultChannel replaces the
                // channel in ITXChannelManager. That instance's sdkType is null and its mainInit
                // never ran, but this instance still runs chInit and notifies the game below.
                if (BGSession.getInitModel().getIs_tx_login() == 1) {
                    ITXChannelManager.getInstance().setChannel(new ITXDefaultChannel());
                }
                ITXLog.e("天蝎SDK初始化成功---当前线程：" + Thread.currentThread().getName() + "--:" + Thread.currentThread().getId());
                // The order matters: chInit installs the pay listener and logs "init" before the
                // game's listener is told init has finished.
                BGIncreUpdateManager.checkVersion();
                chInit();
                mInitListener.onInitFinish(o);
            }
        }, new BGLoginOutListener() {
            @Override
            public void loginOutSuccess(Object o) {
                // Logout results go to whatever listener ITXSession holds when BGSDK reports them,
                // not to a listener captured here.
                ITXSession.getLoginOutListener().loginOutSuccess(o);
            }

            @Override
            public void loginOutFail(String msg) {
                ITXSession.getLoginOutListener().loginOutFail(msg);
            }
        });
        // This check runs right after BGSDK.mainInit is called, not when init finishes, so the
        // report and socket listeners are registered independently of initFinish.
        if (sdkType != null) {
            ITXUtils.setChReportListener(this);
            initSocketListener();
        }
    }

    /**
     * 获取权限回调
     */
    private void initPermissionListener() {
        // Receives permission results as a map: "permission" must be a String[], and
        // "grantResults" is turned into int[]. A missing "permission" ends silently. Any other
        // failure is printed and reported as ERROR, and the results reach the protected
        // three-argument overload that subclasses can override.
        BGPermissionsHelper.getInstance().setExtraListener(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String code) {
                try {
                    if (map.get("permission") == null) {
                        return;
                    }
                    String[] permission = (String[]) map.get("permission");
                    // Serializing and re-parsing with Gson turns whatever numeric array or list
                    // the map holds into an int[].
                    int[] grantResults = new Gson().fromJson(new Gson().toJson(map.get("grantResults")), int[].class);
                    ITXDefaultChannel.this.onRequestPermissionsResult(ITXSession.getCurrentActivity(), permission, grantResults);
                } catch (Exception e) {
                    e.printStackTrace();
                    BGUtil.formatCrashMsgAndReport(new Exception("权限回调异常！", e), "ERROR");
                }
            }
        });
    }


    /**
     * Only with sdkType set: logs "init" and asks the switch for "active", except for the one
     * sdkType value excluded by name. It then installs the pay-success listener and calls the
     * quickDebug hook.
     */
    private void chInit() {
        if (sdkType != null) {
            R("init");
            if (!"baidu_ocpc".equals(sdkType)) {
                ITXUtils.requestChReportSwitch("active", null);
            }
            BGSDK.setPayListener(new BGOrderManager.BGPayListener() {
                @Override
                public void onPaySuccess(Object o) {
                    String orderId = (String) o;
                    BGOrderInfo orderInfo = BGOrderManager.getInstance().getOrderInfoFromLocal(orderId);
                    // Maps the game's trade number to the SDK order id, so dealOrderInfo can later
                    // add it as ch_orderId by looking up the trade number.
                    BGSPHelper.saveCustom(orderInfo.getTradeNo(), orderId);
                    ITXUtils.requestChReportSwitch("pay", orderInfo);
                }

                @Override
                public void onPayFail(Object o) {

                }
            });
            quickDebug();
        }
    }

    @Override
    public void login(final ITXLoginListener mLoginListener) {
        BGSDK.login(new BGLoginListener() {
            @Override
            public void loginSuccess(BGLoginInfo bgLoginInfo) {
                ITXLoginEntity mLoginEntity = new ITXLoginEntity();
                mLoginEntity.setUserId(bgLoginInfo.getUserId());
                mLoginEntity.setAuthorizeCode(bgLoginInfo.getAuthorizeCode());
                mLoginEntity.setExt(bgLoginInfo.getExt());
                mLoginEntity.setFirstLogin(bgLoginInfo.isFirstLogin());
                mLoginEntity.setAge(bgLoginInfo.getAge());
                mLoginEntity.setPackageId(bgLoginInfo.getPackageId());
                mLoginEntity.setAdPositionId(bgLoginInfo.getAdPositionId());
                // Registration goes through the switch only on a first login, while the login
                // report goes straight to chReportLogin on every login, even with sdkType null.
                // The session entity is stored before the game's listener runs, and stay reporting
                // follows it.
                if (mLoginEntity.isFirstLogin()) {
                    ITXUtils.requestChReportSwitch("reg", mLoginEntity);
                }
                chReportLogin(mLoginEntity);
                ITXSession.setLoginEntity(mLoginEntity);
                mLoginListener.loginSuccess(mLoginEntity);
                if (sdkType != null) {
                    reportStay();
                }
            }

            @Override
            public void loginFail(String msg) {
                mLoginListener.loginFail(msg);
            }
        });
    }

    @Override
    public void pay(ITXOrderEntity orderEntity) {
        BGOrderInfo order = BGOrderInfo.create()
                .setProductName(orderEntity.getProductName())
                .setMoney(orderEntity.getMoney())
                .setCurrency(orderEntity.getCurrency())
                .setRoleLevel(orderEntity.getRoleLevel())
                .setRoleName(orderEntity.getRoleName())
                .setServerId(orderEntity.getServerId())
                .setTradeNo(orderEntity.getTradeNo())
                .setProductValue(orderEntity.getProductValue())
                .setRoleId(orderEntity.getRoleId())
                .setServerName(orderEntity.getServerName())
                .setCustom(orderEntity.getCustom())
                .setPayFrom(orderEntity.getPayFrom())
                .setOriginServerName(orderEntity.getOriginServerName())
                .setOriginSrverId(orderEntity.getOriginSrverId())
                .setRoleUniqueId(orderEntity.getRoleUniqueId())
                .setServerUniqueId(orderEntity.getServerUniqueId())
                .setServerZoneId(orderEntity.getServerZoneId())
                .setProductId(orderEntity.getProductId());
        BGSDK.pay(order);
    }

    @Override
    public void loginOut() {

        // The outcome arrives through the BGLoginOutListener that mainInit passed to BGSDK.
        BGSDK.loginOut();
    }

    @Override
    public void exit(final ITXExitGameListener exitGameListener) {
        BGSDK.exit(new BGExitGameListener() {
            @Override
            public void exit(Object o) {
                exitGameListener.onExitFinish(o);
            }
        });
    }

    @Override
    public void reportData(ITXDataEntity dataEntity) {
        // Any exception from building, uploading or reporting is logged and swallowed, so this
        // call never throws to the game. For dataType 1, role creation is reported directly; for
        // dataType 2, level-up goes through the switch as "role_level".
        try {
            BGSDK.dataUpload(BGDataEntity.create()
                    .setDataType(dataEntity.getDataType())
                    .setExt(dataEntity.getExt())
                    .setRoleId(dataEntity.getRoleId())
                    .setRoleLevel(dataEntity.getRoleLevel())
                    .setServerId(dataEntity.getServerId())
                    .setServerName(dataEntity.getServerName())
                    .setRoleName(dataEntity.getRoleName())
                    .setOriginServerName(dataEntity.getOriginServerName())
                    .setOriginSrverId(dataEntity.getOriginSrverId())
                    .setRoleUniqueId(dataEntity.getRoleUniqueId())
                    .setServerUniqueId(dataEntity.getServerUniqueId())
                    .setServerZoneId(dataEntity.getServerZoneId()));
            if (sdkType != null) {
                if (dataEntity.getDataType() == 1) {
                    chReportRoleCreate(dataEntity);
                }
                if (dataEntity.getDataType() == 2) {
                    ITXUtils.requestChReportSwitch("role_level", dataEntity);
                }
            }

        } catch (Exception e) {
            ITXLog.e("上报数据异常：" + e.toString());
        }
    }


    @Override
    public void chReportActive() {
        ITXLog.e("channel report: active");
        // Unlike the other chReport calls, this one passes no map, so reportMap is left untouched.
        BGCheckManager.getInstance().confiure("激活", "report_active", null, "200");
    }

    @Override
    public void chReportReg(ITXLoginEntity mLoginEntity) {
        ITXLog.e("channel report: register");
        reportMap.put("msg", mLoginEntity);
        BGCheckManager.getInstance().confiure("注册", "report_register", reportMap, "200");
    }

    @Override
    public void chReportLogin(ITXLoginEntity mLoginEntity) {
        ITXLog.e("channel report: login");
        reportMap.put("msg", mLoginEntity);
        BGCheckManager.getInstance().confiure("登陆", "report_login", reportMap, "200");
    }

    @Override
    public void chReportPay(BGOrderInfo orderInfo) {
        ITXLog.e("channel report: pay");
        // Sets ch_report_pay to "1" just before confiure; the pay branch of onReportResult resets
        // it to "0" first.
        BGReportAction.addExtraParams("ch_report_pay", "1");
        reportMap.put("msg", orderInfo);
        BGCheckManager.getInstance().confiure("支付回调", "report_pay", reportMap, "200");
    }

    @Override
    public void chReportRoleCreate(ITXDataEntity dataEntity) {
        ITXLog.e("channel report: role create");
        reportMap.put("msg", dataEntity);
        BGCheckManager.getInstance().confiure("创角", "report_role_create", reportMap, "200");
    }

    @Override
    public void chReportRoleLevelUp(ITXDataEntity dataEntity) {
        ITXLog.e("channel report: role level up");
        reportMap.put("msg", dataEntity);
        BGCheckManager.getInstance().confiure("升级", "report_role_update", reportMap, "200");
    }

    @Override
    public void quickDebug() {

    }

    @Override
    public void secondaryStay() {
        ITXLog.e("channel report: secondary stay");
    }

    @Override
    public void sevenStay() {
        ITXLog.e("channel report: seven stay");
    }


    /**
     * Sends a channel event log tagged with sdkType, whether or not the hook actually reported.
     */
    protected void R(String event) {
        BGReportAction.reportChLog(sdkType, event);
    }

    /**
     * The first call only stores today's date. Later calls report only when the login falls on day
     * 2 or day 7 exactly, so a first return on day 3 never yields retain2. A day already flagged
     * "1" under its key is skipped, and onReportResult sets that flag. A parse failure is only
     * printed.
     */
    private void reportStay() {
        String dateStr;
        try {
            String saveTimeStr = BGSPHelper.loadCustom(SP_FIRST_LOGIN_TIME);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            String currentTimeStr = df.format(new Date());
            if (TextUtils.isEmpty(saveTimeStr)) {
                BGSPHelper.saveCustom(SP_FIRST_LOGIN_TIME, currentTimeStr);
                return;
            }
            Date saveTime = df.parse(saveTimeStr);
            Date currentTime = df.parse(currentTimeStr);
            // The first login day counts as day 1. A login one day later gives 86400000 / 86400000
            // + 1 = 2, which is retain2. Six days later gives 7, which is retain7. The quotient is
            // rounded, so a daylight-saving hour between the two dates keeps the count.
            long apartDays = Math.round((currentTime.getTime() - saveTime.getTime()) / (1000 * 60 * 60 * 24d)) + 1;
            if (apartDays == 2) {
                dateStr = "retain2";
            } else if (apartDays == 7) {
                dateStr = "retain7";
            } else {
                return;
            }
            boolean isReported = "1".equals(BGSPHelper.loadCustom(dateStr));
            if (isReported) {
                return;
            }
            ITXUtils.requestChReportSwitch(dateStr, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // super runs before BGSDK for resume, pause and activity results. For destroy the order is
        // reversed, so BGSDK is torn down first.
        super.onResume();
        BGSDK.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        BGSDK.onPause();
    }


    @Override
    public void onDestroy() {
        BGSDK.onDestory();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        BGSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        BGSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Target of the permission listener from initPermissionListener, separate from the deprecated
     * four-argument override; here it only logs.
     */
    protected void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        ITXLog.e("channel report: onRequestPermissionsResult");
    }

    @Override
    public void onReportResult(String name, boolean isReport, Map<String, Object> dataMap) {
        ITXLog.e("state: " + name + ", is reporting ? " + isReport);
        if ("active".equals(name)) {
            if (isReport) {
                chReportActive();
            }
            R("active");
        } else if ("reg".equals(name)) {
            if (isReport) {
                chReportReg(((ITXLoginEntity) dataMap.get("data")));
            }
            R("reg");
        } else if ("role_level".equals(name)) {
            if (isReport) {
                chReportRoleLevelUp(((ITXDataEntity) dataMap.get("data")));
            }
            R("role_upgrade");
        } else if ("pay".equals(name)) {
            BGReportAction.addExtraParams("ch_report_pay", "0");
            BGReportAction.addExtraParams("ch_data", BGSPHelper.loadCustomOnce("ch_data"));
            if (isReport) {
                BGOrderInfo orderInfo = (BGOrderInfo) dataMap.get("data");
                // dealOrderInfo changes this same object's money, so the line below logs the
                // ratio-adjusted amount after a reported pay and the original amount otherwise.
                // With money 600 and ratio 0.5, a reported pay logs 300 and an unreported one logs
                // 600.
                chReportPay(dealOrderInfo(orderInfo));
            }
            BGReportAction.reportChLogPay(sdkType, ((BGOrderInfo) dataMap.get("data")).getMoney() + "");
        } else if ("retain2".equals(name)) {
            secondaryStay();
            ITXLog.d("快手，上报次留事件");
            BGSPHelper.saveCustom("retain2", "1");
        } else if ("retain7".equals(name)) {
            sevenStay();
            ITXLog.d("快手，上报七留事件");
            BGSPHelper.saveCustom("retain7", "1");
        }
    }

    /**
     * 按 money_ratio 换算金额，并按渠道的金额单位（元/分）附加上报参数
     */
    private BGOrderInfo dealOrderInfo(BGOrderInfo orderInfo) {
        // Money is multiplied by the stored money_ratio when one is stored, and the result is
        // truncated to int: 7 with ratio 1.5 gives 10. A parse failure is reported as WARNNING and
        // leaves money unchanged. The finally block still adds every extra param, and the same
        // object is returned.
        try {
            int money = orderInfo.getMoney();
            if (BGSPHelper.loadCustom("money_ratio").length() > 0) {
                double ratio = Double.parseDouble(BGSPHelper.loadCustom("money_ratio"));
                money = (int) (money * ratio);
            }

            orderInfo.setMoney(money);
        } catch (Exception e) {
            e.printStackTrace();
            BGUtil.formatCrashMsgAndReport(e, "WARNNING");
        } finally {
            List<String> yuanList = new ArrayList<String>() {
                {
                    add("uc");
                    add("toutiao");
                    add("kuaishou");
                }
            };
            BGReportAction.addExtraParams("ch_type", sdkType);
            BGReportAction.addExtraParams("ch_report_config", new Gson().toJson(BGSession.getReportConfig()));
            // Reads the order id that the pay-success listener saved under this trade number.
            BGReportAction.addExtraParams("ch_orderId", BGSPHelper.loadCustom(orderInfo.getTradeNo()));
            // For the three listed sdkType values, money is sent as whole units by integer
            // division (1999 gives "19" with unit 元); otherwise the raw amount goes with unit 分.
            if (yuanList.contains(sdkType)) {
                BGReportAction.addExtraParams("ch_money", (orderInfo.getMoney() / 100) + "");
                BGReportAction.addExtraParams("ch_money_unit", "元");
            } else {
                BGReportAction.addExtraParams("ch_money", orderInfo.getMoney() + "");
                BGReportAction.addExtraParams("ch_money_unit", "分");
            }
        }
        return orderInfo;
    }

    private void initSocketListener() {
        // Only messages that parse to a BGMessage with code 200 are handled. Each known action
        // reports straight through the chReport hooks, with no switch check and no retention
        // flags. Role data with a dataType other than 1 or 2 and unknown actions do nothing.
        BGWebSocketManager.getInstance().setSocketlistener(new BGWebSocketManager.SocketListener() {
            @Override
            public void onTextMessage(WebSocket websocket, String text) {
                BGMessage bgMessage = new Gson().fromJson(text, BGMessage.class);
                if (bgMessage != null && bgMessage.getCode() == 200) {
                    String action = bgMessage.getAction();
                    Map<String, Object> info = bgMessage.getInfo();
                    if ("ch_active".equals(action)) {
                        chReportActive();
                        R("active");
                        return;
                    }
                    if ("ch_reg".equals(action)) {
                        // The info value is turned to a string and parsed again with Gson, so it
                        // has to stringify to JSON for the entity's fields.
                        ITXLoginEntity mLoginEntity = new Gson().fromJson(info.get("loginInfo").toString(), ITXLoginEntity.class);
                        chReportReg(mLoginEntity);
                        R("reg");
                        return;
                    }
                    if ("ch_role".equals(action)) {
                        ITXDataEntity mDataEntity = new Gson().fromJson(info.get("roleInfo").toString(), ITXDataEntity.class);
                        if (mDataEntity.getDataType() == 1) {
                            chReportRoleCreate(mDataEntity);
                            R("role_create");
                        }
                        if (mDataEntity.getDataType() == 2) {
                            chReportRoleLevelUp(mDataEntity);
                            R("role_upgrade");
                        }
                        return;
                    }
                    if ("ch_pay".equals(action)) {
                        BGOrderInfo orderInfo = new Gson().fromJson(info.get("orderinfo").toString(), BGOrderInfo.class);
                        chReportPay(dealOrderInfo(orderInfo));
                        // As in onReportResult, this logs the money after dealOrderInfo has
                        // applied money_ratio to the same object.
                        BGReportAction.reportChLogPay(sdkType, orderInfo.getMoney() + "");
                        return;
                    }
                }
            }
        });
    }


}
