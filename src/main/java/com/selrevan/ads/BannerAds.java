/*
 * Loads one express banner with Constants.BANNERID at the configured banner size and keeps its
 * rendered view in tempView for BannerManager. The ad SDK answers the load through
 * onNativeExpressAdLoad or onError; the first returned ad is rendered, and only onRenderSuccess
 * marks it ready through loadSuccess. A load error goes to loadFail with the BannerManager
 * instance, which prunes failed ads.
 */
package com.selrevan.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.selrevan.manager.BannerManager;
import com.selrevan.utils.Constants;

import java.util.List;

public class BannerAds extends BaseAds implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    public TTNativeExpressAd mTTAd;
    //渲染成功后的广告视图
    public View tempView;

    public BannerAds(Activity context){
        super(context);
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        adNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(Constants.BANNERID)
                .setExpressViewAcceptedSize(Constants.bannerWidth, Constants.bannerHeight)
                .build(), this);
        return this;
    }

    /**
     * BannerManager adds tempView to the window itself.
     */
    @Override
    public void show(AdsShowListen adsShowListen){
    }

    @Override
    public void onError(int code, String message) {
        loadFail(BannerManager.getInstance(context), message, code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        mTTAd = ads.get(0);
        // Set before render() so that the render result comes back to this object.
        mTTAd.setExpressInteractionListener(this);
        mTTAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        tempView = view;
        loadSuccess();
    }

    @Override
    public void onAdShow(View view, int type) {
    }
}
