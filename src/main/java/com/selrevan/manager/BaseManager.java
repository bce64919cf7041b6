/*
 * Contract for one ad kind's manager: load, show, report a ready ad, and drop failed loads.
 */
package com.selrevan.manager;

import com.selrevan.ads.AdsListen;
import com.selrevan.ads.AdsShowListen;

public interface BaseManager {
    void load(AdsListen adsListen);
    void showAd(AdsShowListen adsShowListen);
    boolean hasAd();
    void removeFailAd();
}
