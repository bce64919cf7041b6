/*
 * Load-result callback: onAdReady on success, or else the error text, code and server id.
 */
package com.selrevan.ads;

public interface AdsListen {
    void onAdReady();//广告加载成功
    void onAdFail(String error,int code,String serverId);//广告加载失败
}
