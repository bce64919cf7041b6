/*
 * Play-result callback: success, or fail carrying an AdsError with its code and message.
 */
package com.selrevan.ads;

public interface AdsPlayListen {
    void success(); //广告播放成功
    void fail(AdsError error); //广告播放失败
}
