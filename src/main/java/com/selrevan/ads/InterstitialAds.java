/*
 * Loads one express interstitial with Constants.INTERID and shows it over the activity. The first
 * returned ad is rendered, and a successful render marks it ready; the view is not kept, since
 * showInteractionExpressAd presents the ad itself. InterstitialManager holds these objects and
 * destroys mTTAd before its next load.
 */
package com.selrevan.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.selrevan.manager.InterstitialManager;
import com.selrevan.utils.Constants;

import java.util.List;

public class InterstitialAds extends BaseAds implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    public TTNativeExpressAd mTTAd;
    private AdsShowListen adsShowListen;

    public InterstitialAds(Activity context){
        super(context);
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        adNative.loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(Constants.INTERID)
                .setExpressViewAcceptedSize(Constants.interWidth, Constants.interHeight)
                .build(), this);
        return this;
    }

    @Override
    public void show(AdsShowListen adsShowListen){
        this.adsShowListen = adsShowListen;
        // When the ad is not ready, only the listener is kept: nothing is shown and no callback
        // follows from this call.
        if(isReady) {
            mTTAd.showInteractionExpressAd(context);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Marks this ad failed and has the InterstitialManager singleton prune failed entries from
        // its list.
        loadFail(InterstitialManager.getInstance(context), message, code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        mTTAd = ads.get(0);
        mTTAd.setExpressInteractionListener(this);
        mTTAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        loadSuccess();
    }

    @Override
    public void onAdShow(View view, int type) {
        //广告展现成功
        if(adsShowListen!=null){
            adsShowListen.success();
        }
    }
}
