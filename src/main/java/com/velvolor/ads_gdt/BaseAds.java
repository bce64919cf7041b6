/*
 * Base state for each ad wrapper: subclasses set isReady and loadState from SDK callbacks, and the
 * managers read them.
 */
package com.velvolor.ads_gdt;

import android.app.Activity;

public abstract class BaseAds {
    public boolean isReady = false;
    public int loadState = 0;//0 未加载 1 加载成功 2 加载失败

    public Activity context;

    public BaseAds(Activity context){
        this.context = context;
    }

    public abstract BaseAds load(AdsListen adsListen);//加载广告

    public abstract void show(AdsShowListen adsShowListen);//展示广告

}
