// Stand-in for the BG platform SDK (sign-in, payment and reports): its entry. Sign-in is a local guest
// account kept in the app's preferences; payment always answers unpaid; reports are printed.
package com.bg.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGPermissionsHelper;
import com.bg.sdk.common.helper.BGSPHelper;
import com.bg.sdk.init.BGInitListener;
import com.bg.sdk.login.BGExitGameListener;
import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.login.BGLoginListener;
import com.bg.sdk.login.BGLoginOutListener;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.pay.BGOrderManager;
import com.bg.sdk.report.BGDataEntity;
import com.bigun.gson.Gson;

import java.util.UUID;

public class BGSDK {
    private static final String GUEST_USER_ID = "bg_guest_user_id";
    private static final String GUEST_AUTHORIZE_CODE = "bg_guest_authorize_code";
    private static BGOrderManager.BGPayListener payListener;

    public static void appInit(Application application) {
        BGSession.setApplication(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BGSession.setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BGSession.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (BGSession.getCurrentActivity() == activity) {
                    BGSession.setCurrentActivity(null);
                }
            }
        });
    }

    public static void mainInit(Activity activity, BGInitListener initListener, BGLoginOutListener loginOutListener) {
        if (BGSession.getApplication() == null) {
            BGSession.setApplication(activity.getApplication());
        }
        BGSession.setMainActivity(activity);
        BGSession.setLoginOutListener(loginOutListener);
        initListener.initFinish(null);
    }

    public static void setPayListener(BGOrderManager.BGPayListener listener) {
        payListener = listener;
    }

    /** Signs in the guest account of this install, creating it on the first login. */
    public static void login(BGLoginListener listener) {
        String userId = BGSPHelper.loadCustom(GUEST_USER_ID);
        boolean firstLogin = userId.isEmpty();
        if (firstLogin) {
            userId = "guest_" + UUID.randomUUID();
            BGSPHelper.saveCustom(GUEST_USER_ID, userId);
            BGSPHelper.saveCustom(GUEST_AUTHORIZE_CODE, UUID.randomUUID().toString());
        }
        BGLoginInfo loginInfo = new BGLoginInfo(userId, BGSPHelper.loadCustom(GUEST_AUTHORIZE_CODE), firstLogin);
        BGSession.setLoginInfo(loginInfo);
        listener.loginSuccess(loginInfo);
    }

    /** No payment can be made here: every order answers unpaid. */
    public static void pay(BGOrderInfo orderInfo) {
        System.out.println("BGSDK pay " + new Gson().toJson(orderInfo));
        BGOrderManager.getInstance().saveOrderInfo(orderInfo);
        if (payListener != null) {
            payListener.onPayFail(orderInfo.getTradeNo());
        }
    }

    public static void loginOut() {
        BGSession.setLoginInfo(null);
        if (BGSession.getLoginOutListener() != null) {
            BGSession.getLoginOutListener().loginOutSuccess(null);
        }
    }

    public static void exit(BGExitGameListener listener) {
        listener.exit(null);
    }

    public static void dataUpload(BGDataEntity dataEntity) {
        System.out.println("BGSDK dataUpload " + new Gson().toJson(dataEntity));
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestory() {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BGPermissionsHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
