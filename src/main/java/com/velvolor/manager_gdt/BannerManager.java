/*
 * Keeps at most one banner attached to the Activity's decor view. load closes the previous banner,
 * creates a new BannerAds, starts its load and adds its view hidden. showAd makes the view visible
 * once isReady is set, and hasAd reads that same flag. closeBottomAd detaches and destroys the
 * view and clears the field. getInstance also calls closeBottomAd when the bound Activity is
 * finishing or destroyed, before it binds the new one.
 */
package com.velvolor.manager_gdt;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.velvolor.ads_gdt.AdsError;
import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsShowListen;
import com.velvolor.ads_gdt.BannerAds;
import com.velvolor.ads_gdt.BaseAds;
import com.velvolor.utils_gdt.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerManager implements BaseManager {

    private Activity context;
    private FrameLayout frameLayout;
    private List<BaseAds> adsList = new ArrayList<>();
    private BannerAds bannerAd;

    private static BannerManager bannerManager;

    private BannerManager(Activity context){
        this.context = context;
        // Casting the decor view to FrameLayout lets the banner be added over the whole window,
        // using the bottom-centred layout params.
        frameLayout = (FrameLayout) context.getWindow().getDecorView();
    }

    @Override
    public void load(AdsListen adsListen) {
        closeBottomAd();
        bannerAd = new BannerAds(context);
        bannerAd.load(adsListen);
        // The view is attached before loading finishes and stays GONE until showAd, so a loaded
        // banner is not seen unless it is shown.
        frameLayout.addView(bannerAd.getBanner(),bannerAd.getUnifiedBannerLayoutParams());//渲染广告视图
        bannerAd.getBanner().setVisibility(View.GONE);
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        // Showing a banner that has not loaded answers PlayError.
        if(bannerAd==null||!bannerAd.isReady){
            // adsShowListen must be non-null, because both paths call it directly.
            adsShowListen.fail(new AdsError(AdsError.PlayError,"banner not ready"));
            return;
        }
        bannerAd.getBanner().setVisibility(View.VISIBLE);
        adsShowListen.success();
    }

    @Override
    public boolean hasAd() {
        if(bannerAd!=null){
            return bannerAd.isReady;
        }
        return false;
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    private void closeBottomAd(){
        if(bannerAd!=null){
            frameLayout.removeView(bannerAd.getBanner());
            // The view is removed before it is destroyed, and the field is cleared so hasAd and
            // showAd treat the manager as empty.
            bannerAd.getBanner().destroy();
            bannerAd = null;
        }
    }

    /**
     * Singleton bound to the first Activity passed in; later calls return the same instance until
     * that Activity is finishing or destroyed.
     */
    public static BannerManager getInstance(Activity activity){
        if(bannerManager!=null&&(bannerManager.context.isFinishing()||bannerManager.context.isDestroyed())){
            // The bound Activity is gone: close its banner and bind the one passed in.
            bannerManager.closeBottomAd();
            bannerManager = null;
        }
        if(bannerManager==null){
            bannerManager = new BannerManager(activity);
        }
        return bannerManager;
    }
}
