/*
 * Wraps one interstitial SDK ad, which the constructor creates and configures, so iad exists
 * before load or show runs. load stores the load listener and starts the SDK load. onADReceive
 * marks the ad ready with loadState 1. onNoAD sets loadState 2, asks the InterManager singleton to
 * prune failed ads, and reports the SDK code and message. show stores the show listener and opens
 * the popup only after isReady is true. The show listener hears success when the ad is exposed.
 */
package com.velvolor.ads_gdt;

import android.app.Activity;
import android.util.Log;

import com.velvolor.manager_gdt.InterManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterAds extends BaseAds implements UnifiedInterstitialADListener {

    private static final String TAG = "GDT InterAds";

    private UnifiedInterstitialAD iad;
    private AdsListen adsListen;
    private AdsShowListen adsShowListen;

    public InterAds(Activity context){
        super(context);
         // Assigning through getIAD creates the SDK object once. setVideoOption needs iad to be
         // non-null, so it must run after this line.
         iad = getIAD();
         setVideoOption();
    }

    public UnifiedInterstitialAD getIAD(){
        if(iad==null) {
            // 初始化插屏广告
            iad = new UnifiedInterstitialAD(context, "YOUR_INTERSTITIAL_POS_ID", this);
        }
        return iad;
    }

    // 设置视频播放相关的控制
    private void setVideoOption() {

        VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(true) // 自动播放时静音
                        .setAutoPlayPolicy(1) // 设置自动播放策略
                        .setDetailPageMuted(true) // 点击视频detail页时静音
                        .build();
        if (iad != null) {
            // 设置视频播放相关的参数
            iad.setVideoOption(option);
            // 设置广告可以播放视频的最小时长（单位为秒）
            iad.setMinVideoDuration(5);
            // 设置广告可以播放视频的最大时长（单位为秒）
            iad.setMaxVideoDuration(60);
            // 设置广告视频播放策略
            iad.setVideoPlayPolicy(1);
        }
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        iad.loadAD();
        return this;
    }

    @Override
    public void show(AdsShowListen adsShowListen){
        this.adsShowListen = adsShowListen;
        // When the ad is not ready, nothing is shown and neither listener is called.
        if(isReady) {
            iad.showAsPopupWindow();
        }
    }

    @Override
    public void onADReceive() {
        isReady = true;
        loadState = 1;
        Log.e(TAG,"广告加载成功");
        if(adsListen!=null){
            adsListen.onAdReady();
        }
    }


    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(TAG,"广告加载失败"+adError.getErrorMsg()+adError.getErrorCode());
        loadState = 2;
        // Runs before the listener is told, so the manager's list is handled first.
        InterManager.getInstance(context).removeFailAd();
        if(adsListen!=null){
            adsListen.onAdFail(adError.getErrorMsg(),adError.getErrorCode(),"");
        }
    }

    @Override
    public void onADExposure() {
        //广告展现成功
        if(adsShowListen!=null){
            adsShowListen.success();
        }
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

}
