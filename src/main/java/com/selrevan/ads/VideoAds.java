/*
 * Loads one reward video with Constants.VIDEOID and plays it on request. Unlike the express ads
 * there is no render step, so onRewardVideoAdLoad marks it ready at once. During play, completion
 * sends success and drops the listener, so the close that follows is silent; a close without
 * completion sends fail.
 */
package com.selrevan.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.selrevan.manager.VideoManager;
import com.selrevan.utils.Constants;

public class VideoAds extends BaseAds implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    private TTRewardVideoAd mttRewardVideoAd;
    private AdsShowListen adsShowListen;

    public VideoAds(Activity context){
        super(context);
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(Constants.VIDEOID).build(), this);
        return this;
    }

    @Override
    public void show(AdsShowListen adsShowListen){
        this.adsShowListen = adsShowListen;
        if(isReady) {
            mttRewardVideoAd.showRewardVideoAd(context);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Marks this ad failed and has the VideoManager singleton prune failed entries from its
        // list.
        loadFail(VideoManager.getInstance(context), message, code);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        mttRewardVideoAd = ad;
        mttRewardVideoAd.setRewardAdInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onAdShow() {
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
     * Sends fail only for a video closed before onVideoComplete, as the GDT video does.
     */
    @Override
    public void onAdClose() {
        //中断播放
        if(adsShowListen!=null){
            // With PlayCancel, isNeedPlayNext() on this error returns false.
            adsShowListen.fail(new AdsError(AdsError.PlayCancel,"视频播放被用户中断"));
        }
    }
}
