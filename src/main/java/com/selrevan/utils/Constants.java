/*
 * Ad settings: the SDK app id that initSdk reads, slot ids for the interstitial, banner, splash
 * and rewarded video ads, and interstitial and banner width and height values.
 */
package com.selrevan.utils;

public interface Constants {
    /**
     * 穿山甲appid
     */
    String APPID="YOUR_APP_ID";
    /**
     * 插屏id
     */
    String INTERID="YOUR_INTERSTITIAL_ID";
    /**
     * 横幅id
     */
    String BANNERID="YOUR_BANNER_ID";
    /**
     * 开屏id
     */
    String SPLASHID="YOUR_SPLASH_ID";
    /**
     * 激励视频id
     */
    String VIDEOID="YOUR_VIDEO_ID";

    /**
     * 插屏宽高
     */
    int interWidth=300;
    int interHeight=450;

    /**
     * 横幅宽高
     */
    int bannerWidth=600;
    int bannerHeight=45;
}
