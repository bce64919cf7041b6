/*
 * Common contract of the three ad managers: load, show, check readiness, and prune failed ads.
 */
package com.velvolor.manager_gdt;

import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsShowListen;

public interface BaseManager {
    void load(AdsListen adsListen);
    void showAd(AdsShowListen adsShowListen);
    boolean hasAd();
    void removeFailAd();
}
