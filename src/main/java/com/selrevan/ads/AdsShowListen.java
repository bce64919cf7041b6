package com.selrevan.ads;

/**
 * Video ads call success on completion and fail on close; interstitials call success once shown.
 */
public interface AdsShowListen {
    void success(); //广告展现成功
    void fail(AdsError error); //广告展现失败
}
