package com.velvolor.ads_gdt;

/**
 * Load result callback; the ad classes here always pass an empty errMessage.
 */
public interface AdsListen {
    void onAdReady();//广告加载成功
    void onAdFail(String msg,int code,String errMessage);//广告加载失败 msg:错误描述 code:具体错误码
}
