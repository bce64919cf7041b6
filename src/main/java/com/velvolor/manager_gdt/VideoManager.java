/*
 * Tracks rewarded video wrappers in adsList. Each load appends a new VideoAds without destroying
 * earlier ones. showAd plays the wrapper that AdsLoadListUtil.popAds returns, and hasAd and
 * removeFailAd use the same list. The singleton stays bound to the first Activity it is given, and
 * its constructor turns on hardware acceleration for that window.
 */
package com.velvolor.manager_gdt;

import android.app.Activity;
import android.view.WindowManager;

import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsShowListen;
import com.velvolor.ads_gdt.BaseAds;
import com.velvolor.ads_gdt.VideoAds;
import com.velvolor.utils_gdt.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoManager implements BaseManager {

    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private VideoAds videoAds;

    private static VideoManager videoManager;

    private VideoManager(Activity context){
        this.context = context;
        this.context.getWindow().setFlags(
              WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
              WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void load(AdsListen adsListen) {
        // videoAds holds only the most recent wrapper; VideoAds.show may call back into load(null)
        // here while showAd is still running.
        videoAds = new VideoAds(context);
        videoAds.load(adsListen);
        adsList.add(videoAds);
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        videoAds = (VideoAds)AdsLoadListUtil.popAds(adsList);
        // A null from popAds skips the show, so the listener is not called.
        if(videoAds!=null) {
            videoAds.show(adsShowListen);
        }
    }

    @Override
    public boolean hasAd() {
        return AdsLoadListUtil.containsReady(adsList);
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }



    public static VideoManager getInstance(Activity activity){
        if(videoManager==null){
            videoManager = new VideoManager(activity);
        }
        return videoManager;
    }
}
