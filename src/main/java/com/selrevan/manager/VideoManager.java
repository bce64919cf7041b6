/*
 * Keeps reward videos in a list in load-call order: each load creates a VideoAds, starts it and
 * appends it at once, so several can be pending. showAd pops the first ready one and plays it; a
 * failed load calls back removeFailAd, which drops entries with loadState 2.
 */
package com.selrevan.manager;

import android.app.Activity;

import com.selrevan.ads.AdsListen;
import com.selrevan.ads.AdsShowListen;
import com.selrevan.ads.BaseAds;
import com.selrevan.ads.VideoAds;
import com.selrevan.utils.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoManager implements BaseManager {

    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();

    private static VideoManager videoManager;

    private VideoManager(Activity context){
        this.context = context;
    }

    @Override
    public void load(AdsListen adsListen) {
        adsList.add(new VideoAds(context).load(adsListen));
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        // E.g. after two loads where the second finishes first, the second is popped; if none is
        // ready, nothing plays and no callback fires.
        BaseAds videoAds = AdsLoadListUtil.popAds(adsList);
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

    /**
     * Singleton bound to the first Activity passed in.
     */
    public static VideoManager getInstance(Activity activity){
        if(videoManager==null){
            videoManager = new VideoManager(activity);
        }
        return videoManager;
    }
}
