/*
 * Holds interstitial ads in one lazily built singleton: load destroys the current interstitial and
 * starts a new one, appending it to adsList; showAd pops the first ready entry and shows it; hasAd
 * and removeFailAd check and prune that list through AdsLoadListUtil.
 */
package com.selrevan.manager;

import android.app.Activity;

import com.selrevan.ads.AdsListen;
import com.selrevan.ads.AdsShowListen;
import com.selrevan.ads.BaseAds;
import com.selrevan.ads.InterstitialAds;
import com.selrevan.utils.AdsLoadListUtil;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager implements BaseManager {

    private Activity context;
    private List<BaseAds> adsList = new ArrayList<>();
    private InterstitialAds interAds;

    private static InterstitialManager interstitialManager;

    private InterstitialManager(Activity context){
        this.context = context;
    }

    @Override
    public void load(AdsListen adsListen) {
        // Destroys the current interstitial's SDK ad and drops it from the list before creating
        // the next.
        closeInterAd();
        interAds = new InterstitialAds(context);
        interAds.load(adsListen);
        adsList.add(interAds);
    }

    @Override
    public void showAd(AdsShowListen adsShowListen) {
        // Null when no entry is ready, so nothing is shown and the listener hears nothing; a
        // popped ad has already left adsList, so the next load only destroys it.
        interAds = (InterstitialAds) AdsLoadListUtil.popAds(adsList);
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
        adsList.remove(interAds);
        if(interAds!=null&&interAds.mTTAd!=null){
            interAds.mTTAd.destroy();
        }
        interAds = null;
    }

    /**
     * Only the first call's activity is kept; later calls get the same manager whatever activity
     * they pass.
     */
    public static InterstitialManager getInstance(Activity activity){
        if(interstitialManager==null){
            interstitialManager = new InterstitialManager(activity);
        }
        return interstitialManager;
    }
}
