/*
 * Static helpers over a list of BaseAds, keyed on each entry's isReady flag and loadState field.
 */
package com.velvolor.utils_gdt;

import com.velvolor.ads_gdt.BaseAds;

import java.util.Iterator;
import java.util.List;

public class AdsLoadListUtil {

    /**
     * An empty list returns false; a null list throws when the loop starts.
     */
    public static boolean containsReady(List<BaseAds> list){
        for (BaseAds ads: list){
            if(ads.isReady){
                return true ;
            }
        }
        return false ;
    }

    /**
     * Returns the first ready entry and removes it from the list, or null if none is ready.
     */
    public static BaseAds popAds(List<BaseAds> list){
        if(!containsReady(list)){
            return null ;
        }
        BaseAds ads = null ;
        for (BaseAds item: list){
            if(item.isReady){
                ads = item ;
                break;
            }
        }
        list.remove(ads) ;
        return ads ;
    }

    /**
     * Drops every entry whose loadState is 2; Iterator.remove avoids
     * ConcurrentModificationException while looping.
     */
    public static void removeFailAds(List<BaseAds> list){
        Iterator<BaseAds> iterator = list.iterator() ;
        while (iterator.hasNext()){
            BaseAds ads = iterator.next() ;
            if(ads.loadState == 2){
                iterator.remove() ;
            }
        }
    }
}
