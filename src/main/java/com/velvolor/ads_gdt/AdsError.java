/*
 * Carries an ad failure as a numeric code plus a message, and defines two play-time codes;
 * isNeedPlayNext returns false only for PlayCancel and true for every other code, including SDK
 * codes.
 */
package com.velvolor.ads_gdt;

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

    @Override
    public String toString() {
        return "AdsError{" +
                "errMsg='" + errMsg + '\'' +
                ", mErrorCode=" + code + '\'' +
                '}';
    }

    public boolean isNeedPlayNext(){
        if(code == PlayCancel){
            return false;
        }
        return true;
    }
}
