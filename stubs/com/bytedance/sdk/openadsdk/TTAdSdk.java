// Stand-in for the CSJ ad SDK (an outside ad service): its entry. Every request fills, later on
// the main looper, unless the system property csj.nofill is true (set only by tests and the start
// example).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = TTAdNative::new;

    public static void init(Context context, TTAdConfig config) {
        System.out.println("TTAdSdk init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void later(Runnable runnable) {
        MAIN.post(runnable);
    }
}
