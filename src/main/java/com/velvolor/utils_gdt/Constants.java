/*
 * GDT application and ad-slot identifiers; APPID is used by GdtSdkApi.initSdk.
 */
package com.velvolor.utils_gdt;

public interface Constants {
    public static final String APPID = "YOUR_GDT_APP_ID" ;
    public static final String SPLASHID = "YOUR_GDT_SPLASH_ID" ;
    public static final String BANNERID = "YOUR_GDT_BANNER_ID" ;
    public static final String INTERID = "YOUR_GDT_INTER_ID" ;
    public static final String VIDEOID = "YOUR_GDT_VIDEO_ID" ;
}
