/*
 * Each getter reads fresh metrics from the activity's default display, so the values reflect that
 * moment's size and orientation.
 */
package com.selrevan.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The display's real size in pixels, system bars included.
 */
public class ScreenInfoUtils {

    public static int getRealWidth(Activity activity){
        return realMetrics(activity).widthPixels;
    }

    public static int getRealHeight(Activity activity){
        return realMetrics(activity).heightPixels;
    }

    private static DisplayMetrics realMetrics(Activity activity){
        // A new object is made for each call, and getRealMetrics fills it in place.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
