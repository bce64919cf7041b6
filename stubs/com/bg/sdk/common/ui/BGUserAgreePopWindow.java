// Stand-in for the BG platform SDK (sign-in, payment and reports): the user agreement, a plain dialog on
// the current activity. Agree closes it and answers "200"; disagree answers "400" and leaves it up.
package com.bg.sdk.common.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;

public class BGUserAgreePopWindow {
    private static final BGUserAgreePopWindow INSTANCE = new BGUserAgreePopWindow();
    private AlertDialog dialog;

    public static BGUserAgreePopWindow getInstance() {
        return INSTANCE;
    }

    public void showUserAgreement(BGSDKListener listener) {
        dialog = new AlertDialog.Builder(BGSession.getCurrentActivity())
                .setTitle("用户协议")
                .setMessage("请阅读并同意用户协议与隐私政策后进入游戏。")
                .setPositiveButton("同意", null)
                .setNegativeButton("不同意", null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFinish(null, "200");
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onFinish(null, "400"));
    }

    /** The agreement must be answered, so back leaves it showing. */
    public void onBackPress() {
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
