/*
 * Static holders shared across the union code: the login entity a channel stores after login, the
 * game's logout listener, and the main activity read from BGSession.
 */
package com.prisara.union.common;

import android.app.Activity;

import com.bg.sdk.common.BGSession;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.listener.ITXLoginOutListener;

/**
 * 渠道会话：登录信息、游戏主Activity和游戏设置的注销监听
 */
public class ITXSession {
    private static ITXLoginEntity loginEntity;
    private static ITXLoginOutListener loginOutListener;

    public static void setLoginEntity(ITXLoginEntity loginEntity) {
        ITXSession.loginEntity = loginEntity;
    }

    /**
     * The activity given to mainInit.
     */
    public static Activity getCurrentActivity() {
        return BGSession.getMainActivity();
    }

    public static ITXLoginOutListener getLoginOutListener() {
        return loginOutListener;
    }

    /**
     * Set this before loginOut is called; the tests expect the channel to report logout through
     * this listener.
     */
    public static void setLoginOutListener(ITXLoginOutListener loginOutListener) {
        ITXSession.loginOutListener = loginOutListener;
    }
}
