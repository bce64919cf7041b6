/*
 * Lazily created singleton holding one BGSDKListener, which other code sets and reads back; it
 * stays null until setListener is called.
 */
package com.prisara.ad.common;

import com.bg.sdk.common.BGSDKListener;

public class ITXAdManager {
    static ITXAdManager instance;

    private ITXAdManager() {
    }

    public static ITXAdManager getInstance() {
        if (instance == null)
            instance = new ITXAdManager();
        return instance;
    }

    private BGSDKListener listener;

    public void setListener(BGSDKListener listener) {
        this.listener = listener;
    }

    public BGSDKListener getListener() {
        return listener;
    }
}
