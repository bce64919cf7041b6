package com.velvolor.ads_gdt;

/**
 * Video ads call success on completion and fail on close or playback error.
 */
public interface AdsShowListen {
    void success(); //广告展现成功
    void fail(AdsError error); //广告展现失败 error:错误码及错误描述
}
