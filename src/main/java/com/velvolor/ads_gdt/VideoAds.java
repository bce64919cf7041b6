/*
 * Wraps one rewarded video: each load builds a fresh SDK object and starts loading, and the SDK
 * callbacks then drive two listeners. Load outcomes go to the AdsListen: ready on onADLoad, and
 * failure from onError. Playback outcomes go to the AdsShowListen: success on onVideoComplete,
 * PlayCancel on an early close, and PlayError on expiry, a replay, or code 5003. Load failures,
 * and show calls made before the ad is ready, set loadState 2 and ask the VideoManager singleton
 * to prune its list.
 */
package com.velvolor.ads_gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.velvolor.manager_gdt.VideoManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class VideoAds extends BaseAds implements RewardVideoADListener {

    private static final String TAG = "GDT VideoAds";

    private RewardVideoAD rewardVideoAD;
    private AdsListen adsListen;
    private AdsShowListen adsShowListen;

    public VideoAds(Activity context){
        super(context);
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        rewardVideoAD = new RewardVideoAD(context,"YOUR_REWARD_VIDEO_POS_ID",this, true);
        rewardVideoAD.loadAD();
        return this;
    }

    @Override
    public void show(AdsShowListen adsShowListen){
        this.adsShowListen = adsShowListen;
        if(isReady&&rewardVideoAD!=null){
            // Plays only if the ad was not shown and is at least 1000 ms from expiry. For example,
            // with expiry 50000 it plays only while elapsedRealtime is below 49000. Otherwise
            // the show listener gets PlayError.
            if(!rewardVideoAD.hasShown()&&SystemClock.elapsedRealtime()<(rewardVideoAD.getExpireTimestamp()-1000)){
                rewardVideoAD.showAD(context);
            }else if(adsShowListen!=null){
                adsShowListen.fail(new AdsError(AdsError.PlayError,"激励视频广告已过期/此条广告已经展示过"));
            }
        }else{
            // Not ready or never loaded: the failure goes through the load listener, not the show
            // listener. A fresh load with a null listener is then started through the manager, so
            // it appends a new wrapper.
            loadState = 2;
            VideoManager.getInstance(context).removeFailAd();
            //播放出错
            if(adsListen!=null){
                adsListen.onAdFail("激励视频广告已过期/此条广告已经展示过/成功加载广告后再进行广告展示",AdsError.PlayError,"");
            }
            VideoManager.getInstance(context).load(null);
        }
    }


    @Override
    public void onADLoad() {
        // isReady is not reset anywhere in this class, so a shown ad stays ready; show relies on
        // hasShown and the expiry check to refuse a replay.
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
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {
        //播放完成
        if(adsShowListen!=null){
            adsShowListen.success();
            // Watched to the end: the close that follows is no cancel.
            adsShowListen = null;
        }
    }

    /**
     * Sends fail only for a video closed before onVideoComplete.
     */
    @Override
    public void onADClose() {
        //中断播放
        if(adsShowListen!=null){
            adsShowListen.fail(new AdsError(AdsError.PlayCancel,"视频播放被用户中断"));
        }
    }

    /**
     * 视频广告流程出错
     * @param adError 错误码及错误描述
     */
    @Override
    public void onError(AdError adError) {
        Log.e(TAG,"视频广告流程出错"+adError.getErrorMsg()+adError.getErrorCode());
        // 5003 is treated as an error during playback and goes to the show listener as PlayError,
        // leaving loadState unchanged. Every other code is treated as a load failure and is
        // reported with the SDK's own code and message.
        if(adError.getErrorCode()==5003){
            //视频播放时报错
            if(adsShowListen!=null){
                adsShowListen.fail(new AdsError(AdsError.PlayError,"视频播放错误"));
            }
        }else {
            loadState = 2;
            VideoManager.getInstance(context).removeFailAd();
            //广告加载出错
            if (adsListen != null) {
                adsListen.onAdFail(adError.getErrorMsg(), adError.getErrorCode(), "");
            }
        }
    }

}
