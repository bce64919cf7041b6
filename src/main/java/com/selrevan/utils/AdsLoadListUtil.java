package com.selrevan.utils;

import com.selrevan.ads.BaseAds;

import java.util.List;

public class AdsLoadListUtil {

    public static boolean containsReady(List<BaseAds> list){
        return list.stream().anyMatch(ads -> ads.isReady);
    }

    /**
     * Removes and returns the first ready entry in list order, or null if none is ready.
     */
    public static BaseAds popAds(List<BaseAds> list){
        BaseAds ads = list.stream().filter(item -> item.isReady).findFirst().orElse(null);
        list.remove(ads);
        return ads;
    }

    public static void removeFailAds(List<BaseAds> list){
        list.removeIf(ads -> ads.loadState == 2);
    }
}
