/*
 * Base of one bytedance open-ad SDK ad: the constructor makes a TTAdNative on the activity,
 * subclasses implement load and show, and loadSuccess or loadFail record the outcome in isReady
 * and loadState, then tell adsListen when one is set.
 */
package com.selrevan.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.selrevan.manager.BaseManager;

public abstract class BaseAds {
    public boolean isReady = false;
    public int loadState = 0;//0 未加载 1 加载成功 2 加载失败

    public Activity context;
    protected TTAdNative adNative;
    protected AdsListen adsListen;

    public BaseAds(Activity context){
        this.context = context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public abstract BaseAds load(AdsListen adsListen);//加载广告

    public abstract void show(AdsShowListen adsShowListen);//展示广告

    //广告加载成功
    protected void loadSuccess(){
        isReady = true;
        loadState = 1;
        if(adsListen!=null){
            adsListen.onAdReady();
        }
    }

    /**
     * 广告加载失败: marks this ad failed before asking its manager to prune it.
     */
    protected void loadFail(BaseManager manager, String message, int code){
        Log.e(getClass().getSimpleName(),"广告加载失败"+message+code);
        // loadState must be 2 before removeFailAd runs, since the manager's list drops entries by
        // that value; isReady is left unchanged.
        loadState = 2;
        manager.removeFailAd();
        if(adsListen!=null){
            adsListen.onAdFail(message,code,"");
        }
    }
}
