/*
 * Shows the SDK's user-agreement popup at launch, opens the game screen once the popup reports
 * code "200", and forwards back presses and teardown to the same popup singleton.
 */
package com.prisara.union.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.bg.sdk.common.BGCHParams;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.ui.BGUserAgreePopWindow;

import java.util.Map;

/**
 * 用户协议弹窗界面
 */
public class UserAgreeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is added to the window, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        super.onCreate(savedInstanceState);
        //展示用户协议内容
        BGUserAgreePopWindow.getInstance().showUserAgreement(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String errorCode) {
                // Any other code leaves this activity open and launches nothing.
                if ("200".equals(errorCode)) {
                    startGameActivity();
                }
            }
        });
    }

    /**
     * 启动游戏lanucher页面的意图
     */
    private void startGameActivity() {
        Intent intent = new Intent();
        // Implicit intent, so the screen opened is whichever activity declares this configured
        // action.
        intent.setAction(BGCHParams.getParams("game_action"));
        startActivity(intent);
        // Removes this screen so back from the game does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        //不调用父类的方法，返回键交给弹窗处理
        BGUserAgreePopWindow.getInstance().onBackPress();
    }

    @Override
    protected void onDestroy() {
        BGUserAgreePopWindow.getInstance().onDestroy();
        super.onDestroy();
    }
}
