// Stand-in for the BG platform SDK (sign-in, payment and reports): hands permission results to the extra listener.
package com.bg.sdk.common.helper;

import com.bg.sdk.common.BGSDKListener;

import java.util.HashMap;
import java.util.Map;

public class BGPermissionsHelper {
    private static final BGPermissionsHelper INSTANCE = new BGPermissionsHelper();
    private BGSDKListener extraListener;

    public static BGPermissionsHelper getInstance() {
        return INSTANCE;
    }

    public void setExtraListener(BGSDKListener extraListener) {
        this.extraListener = extraListener;
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (extraListener == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("permission", permissions);
        result.put("grantResults", grantResults);
        extraListener.onFinish(result, "200");
    }
}
