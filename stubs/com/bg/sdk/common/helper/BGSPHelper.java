// Stand-in for the BG platform SDK (sign-in, payment and reports): values kept in the app's SharedPreferences.
package com.bg.sdk.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bg.sdk.common.BGSession;

public class BGSPHelper {
    private static SharedPreferences preferences() {
        return BGSession.getApplication().getSharedPreferences("bg_sdk", Context.MODE_PRIVATE);
    }

    public static String loadCustom(String key) {
        return preferences().getString(key, "");
    }

    public static void saveCustom(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String loadCustomOnce(String key) {
        String value = loadCustom(key);
        preferences().edit().remove(key).apply();
        return value;
    }
}
