/*
 * Singleton facade over the GDT ad SDK that runs every call on the given activity's UI thread via
 * runOnUiThread. initSdk initialises GDT with Constants.APPID. The banner and video play methods
 * show an already loaded ad if the manager reports one and otherwise load first and show once the
 * ad is ready. playInter always loads before showing. hasVideo and hasInter only make sure an ad
 * is loaded and report success, without showing it. Every callback checks the listener for null,
 * so callers may pass null.
 */
package com.velvolor.sdk_gdt;

import android.app.Activity;
import android.widget.Toast;

import com.velvolor.ads_gdt.AdsError;
import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsPlayListen;
import com.velvolor.ads_gdt.AdsShowListen;
import com.velvolor.manager_gdt.BannerManager;
import com.velvolor.manager_gdt.InterManager;
import com.velvolor.manager_gdt.VideoManager;
import com.velvolor.utils_gdt.Constants;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtSdkApi {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static GdtSdkApi mInstance = new GdtSdkApi() ;

    public static GdtSdkApi getInstance(){
        return mInstance ;
    }

    /**
     * Safe to call from any thread because the toast is built and shown on the activity's UI
     * thread.
     */
    public void showToast(final Activity mActivity, final String msg){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void initSdk(final Activity mActivity){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Constants.APPID feeds GDT initialisation; the global settings below apply after
                // initWith returns.
                GDTADManager.getInstance().initWith(mActivity,Constants.APPID);
                //设置capi下发的渠道号
                GlobalSetting.setChannel(3);
                //设置允许gdt接管adn 的 mediation tool
                GlobalSetting.setEnableMediationTool(true);
            }
        });
    }

    /**
     * Shows a cached banner at once if hasAd is true; otherwise it loads one and shows it in
     * onAdReady, so success or fail arrives asynchronously either way.
     */
    public void playBanner(final Activity mActivity, final AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(BannerManager.getInstance(mActivity).hasAd()){
                    BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {
                        @Override
                        public void success() {
                            if(listen != null)
                                listen.success();
                        }

                        @Override
                        public void fail(AdsError error) {
                            if(listen != null)
                                listen.fail(error);
                        }
                    });
                }else{
                    BannerManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String codeName) {
                            // The load failure is passed on as AdsError(code, msg); codeName is
                            // dropped.
                            if(listen != null)
                                listen.fail(new AdsError(code,msg));
                        }

                        @Override
                        public void onAdReady() {
                            BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {
                                @Override
                                public void success() {
                                    if(listen != null)
                                        listen.success();
                                }

                                @Override
                                public void fail(AdsError error) {
                                    if(listen != null)
                                        listen.fail(error);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Same cached-or-load flow as playBanner, but for the rewarded video manager.
     */
    public void playVideo(final Activity mActivity, final AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(VideoManager.getInstance(mActivity).hasAd()){
                    VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {
                        @Override
                        public void success() {
                            if(listen != null)
                                listen.success();
                        }

                        @Override
                        public void fail(AdsError error) {
                            if(listen != null)
                                listen.fail(error);
                        }
                    });
                }else{
                    VideoManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String codeName) {
                            // Unlike banner and interstitial, a video load failure discards the
                            // SDK's code and message and always reports AdsError.PlayError with "
                            // show fail".
                            if(listen != null)
                                listen.fail(new AdsError(AdsError.PlayError," show fail"));
                        }

                        @Override
                        public void onAdReady() {
                            VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {
                                @Override
                                public void success() {
                                    if(listen != null)
                                        listen.success();
                                }

                                @Override
                                public void fail(AdsError error) {
                                    if(listen != null)
                                        listen.fail(error);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public void playInter(final Activity mActivity, final AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads a fresh interstitial on every call and never checks hasAd, unlike the
                // banner and video paths.
                InterManager.getInstance(mActivity).load(new AdsListen() {
                    @Override
                    public void onAdFail(String msg, int code, String codeName) {
                        if(listen != null)
                            listen.fail(new AdsError(code,msg));
                    }

                    @Override
                    public void onAdReady() {
                        InterManager.getInstance(mActivity).showAd(new AdsShowListen() {
                            @Override
                            public void success() {
                                if(listen != null)
                                    listen.success();
                            }

                            @Override
                            public void fail(AdsError error) {
                                if(listen != null)
                                    listen.fail(error);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reports success as soon as a video is loaded or already cached; nothing is shown.
     */
    public void hasVideo(final Activity mActivity,final AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(VideoManager.getInstance(mActivity).hasAd()){
                    if(listen!=null){
                        listen.success();
                    }
                } else {
                    // Load result is only reported; the ad stays in VideoManager for a later
                    // playVideo.
                    VideoManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String codeName) {
                            if(listen != null){
                                listen.fail(new AdsError(code,msg));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            if(listen != null){
                                listen.success();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Readiness check for interstitials. playInter loads again whatever this reports, because it
     * never consults hasAd.
     */
    public void hasInter(final Activity mActivity,final AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(InterManager.getInstance(mActivity).hasAd()){
                    if(listen!=null){
                        listen.success();
                    }
                } else {
                    InterManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String msg, int code, String codeName) {
                            if(listen != null){
                                listen.fail(new AdsError(code,msg));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            if(listen != null){
                                listen.success();
                            }
                        }
                    });
                }
            }
        });
    }


}
