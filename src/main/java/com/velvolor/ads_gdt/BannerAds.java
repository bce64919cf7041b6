/*
 * Wraps one SDK banner view, which getBanner creates on first use and sets to refresh every 30
 * seconds. load stores the load listener and starts the SDK load. The SDK callbacks then update
 * the shared isReady and loadState fields. A received ad sets isReady and loadState 1 and calls
 * onAdReady. No ad sets loadState 2, asks the BannerManager singleton to prune failed ads, and
 * reports the SDK code and message. show only keeps the listener, because BannerManager makes the
 * view visible.
 */
package com.velvolor.ads_gdt;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.velvolor.manager_gdt.BannerManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAds extends BaseAds implements UnifiedBannerADListener {

    private static final String TAG = "GDT BannerAds";

    private UnifiedBannerView bannerView;
    private AdsListen adsListen;
    private AdsShowListen adsShowListen;

    public BannerAds(Activity context){
        super(context);
    }

    public UnifiedBannerView getBanner(){
        if(bannerView==null) {
            bannerView = new UnifiedBannerView(context, "YOUR_BANNER_POS_ID", this);
            // 每30秒自动刷新
            bannerView.setRefresh(30);
        }
        return bannerView;
    }

    public FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is width divided by 6.4. For example, a 1080-pixel-wide screen gives 1080 / 6.4 =
        // 168.75, which rounds to a 1080 by 169 banner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
        // 底部居中
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    @Override
    public BaseAds load(AdsListen adsListen){
        this.adsListen = adsListen;
        getBanner().loadAD();
        return this;
    }

    @Override
    public void show(AdsShowListen adsShowListen){
        this.adsShowListen = adsShowListen;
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
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    /**
     * 广告加载失败回调
     * @param adError AdError 错误码及错误描述
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.e(TAG,"广告加载失败"+adError.getErrorMsg()+adError.getErrorCode());
        loadState = 2;
        // Runs before the listener is told, so the manager's list is handled before any caller
        // reacts to the failure.
        BannerManager.getInstance(context).removeFailAd();
        if(adsListen!=null){
            // The third argument is always an empty string here.
            adsListen.onAdFail(adError.getErrorMsg(),adError.getErrorCode(),"");
        }
    }


}
