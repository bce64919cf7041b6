/*
 * Declares every channel call the game side uses, each with an empty default body, so a channel
 * subclass overrides only the calls it needs. The calls cover app and main initialization, login,
 * payment, logout, exit, data reporting, channel report events and Activity lifecycle forwarding.
 * The only non-empty method is the deprecated two-argument window-focus call, which routes to
 * whichever channel ITXChannelManager holds.
 */
package com.prisara.union.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bg.sdk.pay.BGOrderInfo;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXExitGameListener;
import com.prisara.union.listener.ITXInitListener;
import com.prisara.union.listener.ITXLoginListener;

/**
 * 渠道服接口管理类
 *
 */
public abstract class ITXApi {
    /**
     * Label for the channel, empty by default; ITXDefaultChannel sets it in its constructor and
     * sends it as the ch_sdk_version extend parameter during mainInit.
     */
    public String channelInfo = "";

    /**
     * 应用流程初始化，尽量早调用
     */
    public void appInit(Application application) {

    }

    /**
     * 游戏/主要流程初始化
     * @param gameMainActivity 游戏主Activity
     */
    public void mainInit(Activity gameMainActivity, int mScreenOrientation, ITXInitListener mInitListener) {

    }

    /**
     * 帐号登录
     */
    public void login(ITXLoginListener mLoginListener) {

    }

    /**
     * 游戏内支付
     */
    public void pay(ITXOrderEntity orderEntity) {

    }

    /**
     * 注销登录
     */
    public void loginOut() {

    }

    /**
     * The default body never calls exitGameListener, so a subclass that needs the exit callback
     * has to override this.
     */
    public void exit(ITXExitGameListener exitGameListener) {

    }

    /**
     * 数据上报
     */
    public void reportData(ITXDataEntity pDataEntity) {

    }

    public void extraEvent() {

    }

    /**
     * Each chReport hook takes one report event. ITXDefaultChannel calls them once its report
     * switch or a socket message allows that event, and in this base class they do nothing.
     */
    public void chReportActive() {

    }

    public void chReportReg(ITXLoginEntity mLoginEntity) {

    }

    public void chReportLogin(ITXLoginEntity mLoginEntity) {

    }

    public void chReportPay(BGOrderInfo orderInfo) {

    }

    public void chReportRoleCreate(ITXDataEntity dataEntity) {

    }

    public void chReportRoleLevelUp(ITXDataEntity dataEntity) {

    }

    public void quickDebug() {

    }

    public void secondaryStay() {

    }

    public void sevenStay() {

    }

    /**
     * Lifecycle hooks default to no-ops. The ITXDefaultChannel overrides call these super methods
     * alongside the BGSDK forwarding, so those super calls have no effect unless a class in
     * between overrides them.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onRestart() {
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 已过期，请使用BGPermissionsHelper 或 onRequestPermissionsResult(Activity, String[], int[]) 方法
     */
    @Deprecated
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onConfigurationChanged(Configuration configuration) {

    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }


    /**
     * 已过期，请使用 onWindowFocusChanged(boolean)
     */
    @Deprecated
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Hands on to onWindowFocusChanged(boolean) of the channel that ITXChannelManager
        // currently holds, which may not be this instance.
        ITXChannelManager.getInstance().Channel().onWindowFocusChanged(hasFocus);
    }

}
