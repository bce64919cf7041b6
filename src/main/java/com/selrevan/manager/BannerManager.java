package com.selrevan.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.selrevan.ads.AdsError;
import com.selrevan.ads.AdsListen;
import com.selrevan.ads.AdsShowListen;
import com.selrevan.ads.BannerAds;
import com.selrevan.ads.BaseAds;
import com.selrevan.utils.AdsLoadListUtil;
import com.selrevan.utils.ScreenInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single instance bound to the Activity from the first getInstance call; an Activity passed in
 * later takes its place once the bound one is finishing or destroyed.
 */
public class BannerManager implements BaseManager {
    private List<BaseAds> adsList=new ArrayList<>();
    public FrameLayout frameLayout;
    private Activity context;
    private static BannerManager bannerManager=null;
    private BannerManager(Activity context){
        this.context=context;
        frameLayout= (FrameLayout) context.getWindow().getDecorView();
        // Banner takes the full real screen width and one fourteenth of the real height, so a 2340
        // px tall screen gives a 167 px banner.
        layoutParams=new FrameLayout.LayoutParams(ScreenInfoUtils.getRealWidth(context),ScreenInfoUtils.getRealHeight(context)/14);
        layoutParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
    }
    private FrameLayout.LayoutParams layoutParams;
    private BannerAds bannerAd;
    @Override
    public void load(AdsListen adsListen) {
        bannerAd=new BannerAds(context);
        bannerAd.load(adsListen);
        // Every load stays in adsList so removeFailAd can prune failures, while bannerAd always
        // points to the newest one; closeBottomAd drops the one it destroys.
        adsList.add(bannerAd);
    }

    @Override
    public void showAd(AdsShowListen showListen) {
        if(bannerAd.isReady&&bannerAd.tempView!=null){
            frameLayout.addView(bannerAd.tempView,layoutParams);
            bannerAd.tempView.setVisibility(View.VISIBLE);
            showListen.success();
        }else{
            showListen.fail(new AdsError(AdsError.PlayError,"banner not ready"));
        }
    }

    /**
     * 当前是否有可用的广告。
     *
     * @return boolean
     */
    @Override
    public boolean hasAd() {
        if(bannerAd!=null){
            return bannerAd.isReady;
        }else{
            return false;
        }

    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    /**
     * Acts only when an SDK ad exists. Clearing bannerAd makes hasAd false, so the next playBanner
     * loads a new banner.
     */
    public void closeBottomAd(){
        if(bannerAd!=null&&bannerAd.mTTAd!=null){
            frameLayout.removeView(bannerAd.tempView);
            bannerAd.mTTAd.destroy();
            adsList.remove(bannerAd);
            bannerAd=null;
        }
    }

    public static BannerManager getInstance(Activity context){
        if(bannerManager!=null&&(bannerManager.context.isFinishing()||bannerManager.context.isDestroyed())){
            // The bound Activity is gone, e.g. recreated: close its banner and bind the new one.
            bannerManager.closeBottomAd();
            bannerManager=null;
        }
        if(bannerManager==null){
            bannerManager=new BannerManager(context);
        }
        return bannerManager;
    }
}
