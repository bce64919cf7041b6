package com.selrevan.ads;

/**
 * 广告错误信息
 */
public class AdsError {
    //错误code
    public int code;
    //错误描述
    public String errMsg;

    public static int PlayError = 88881;
    public static int PlayCancel = 88882;

    public AdsError(int code,String errMsg){
        this.code = code;
        this.errMsg = errMsg;
    }

    /**
     * Only a user cancel (PlayCancel) stops the next play.
     */
    public boolean isNeedPlayNext(){
        return code != PlayCancel;
    }
}
