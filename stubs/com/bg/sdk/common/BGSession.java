// Stand-in for the BG platform SDK (sign-in, payment and reports): what the SDK keeps while the game runs.
package com.bg.sdk.common;

import android.app.Activity;
import android.app.Application;

import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.login.BGLoginOutListener;

import java.util.HashMap;
import java.util.Map;

public class BGSession {
    private static final InitModel INIT_MODEL = new InitModel();
    /** Event name to switch: 1 turns the channel report of that event on. */
    private static final Map<String, Integer> REPORT_CONFIG = new HashMap<>();
    private static Application application;
    private static Activity mainActivity;
    private static Activity currentActivity;
    private static BGLoginInfo loginInfo;
    private static BGLoginOutListener loginOutListener;

    /** The init answer of the platform; is_tx_login stays 0 unless a test sets it. */
    public static class InitModel {
        private int is_tx_login;

        public int getIs_tx_login() {
            return is_tx_login;
        }

        public void setIs_tx_login(int is_tx_login) {
            this.is_tx_login = is_tx_login;
        }
    }

    public static InitModel getInitModel() {
        return INIT_MODEL;
    }

    public static Map<String, Integer> getReportConfig() {
        return REPORT_CONFIG;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        BGSession.application = application;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Activity mainActivity) {
        BGSession.mainActivity = mainActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        BGSession.currentActivity = currentActivity;
    }

    public static BGLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static void setLoginInfo(BGLoginInfo loginInfo) {
        BGSession.loginInfo = loginInfo;
    }

    public static BGLoginOutListener getLoginOutListener() {
        return loginOutListener;
    }

    public static void setLoginOutListener(BGLoginOutListener loginOutListener) {
        BGSession.loginOutListener = loginOutListener;
    }
}
