package com.velvolor.ads_gdt;

/**
 * Play outcome callback; fail carries an AdsError whose code decides isNeedPlayNext.
 */
public interface AdsPlayListen {
    void success(); //广告播放成功
    void fail(AdsError error); //广告播放失败 error:错误码及错误描述
}
