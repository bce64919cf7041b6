/*
 * Tracks interstitial wrappers in adsList. load replaces the current wrapper and appends the new
 * one. showAd takes a wrapper from the list through AdsLoadListUtil.popAds and shows it. hasAd and
 * removeFailAd hand that same list to the utility. The singleton stays bound to the first Activity
 * it is given.
 */
package com.velvolor.manager_gdt;

import android.app.Activity;

import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsShowListen;
import com.velvolor.ads_gdt.BaseAds;
import com.velvolor.ads_gdt.InterAds;
import com.velvolor.utils_gdt.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class InterManager implements BaseManager {

    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private InterAds interAds;

    private static InterManager interManager;

    private InterManager(Activity context){
        this.context = context;
    }

    @Override
    public void load(AdsListen adsListen) {
        // Destroys the current interstitial's SDK object and drops it from the list before
        // creating the next.
        closeInterAd();
        interAds = new InterAds(context);
        interAds.load(adsListen);
        adsList.add(interAds);
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        // The popped wrapper becomes interAds, so the next load destroys it. A null result means
        // nothing is shown and the listener is not called.
        interAds = (InterAds) AdsLoadListUtil.popAds(adsList);
        if(interAds!=null) {
            interAds.show(adsShowListen);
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

    private void closeInterAd(){
        if(interAds!=null){
            adsList.remove(interAds);
            interAds.getIAD().destroy();
            interAds = null;
        }
    }

    public static InterManager getInstance(Activity activity){
        if(interManager==null){
            interManager = new InterManager(activity);
        }
        return interManager;
    }

}
