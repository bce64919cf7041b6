/*
 * Facade the game calls to start the TTAdSdk and to play or check banner, rewarded video and
 * interstitial ads through managers obtained with the caller's Activity. Each play or check method
 * switches to that Activity's UI thread and asks its manager whether an ad is ready. If none is,
 * it loads one and acts from the load's onAdReady callback. Outcomes reach an optional
 * AdsPlayListen as success, or as fail with an AdsError; a null listener just drops them. initSdk
 * is the only method that takes the Application rather than an Activity.
 */
package com.selrevan.sdk;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.selrevan.ads.AdsError;
import com.selrevan.ads.AdsListen;
import com.selrevan.ads.AdsPlayListen;
import com.selrevan.ads.AdsShowListen;
import com.selrevan.manager.BannerManager;
import com.selrevan.manager.InterstitialManager;
import com.selrevan.manager.VideoManager;
import com.selrevan.utils.Constants;
import com.example.sdk_csj.R;

public class SdkManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static SdkManager mInstance=new SdkManager();
    public static SdkManager getInstance(){
        return mInstance;
    }
    /**
     * Posts the toast to the UI thread, so it may be called from any thread; msg is shown for the
     * long duration.
     */
    public void showToast(Activity mActivity,String msg){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity,msg,Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * 初始化sdk
     */
    public void initSdk(Application application){
        // Configures the SDK from Constants.APPID and the game_name string resource; unlike the
        // other methods it needs no Activity and does not switch threads.
        TTAdSdk.init(application,new TTAdConfig.Builder()
                .appId(Constants.APPID) //Appid,必填
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(application.getString(R.string.game_name)) //App的名称,可选
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)
                .build());
    }
    /**
     * 播放banner广告
     */
    public void playBanner(Activity mActivity,AdsPlayListen listen){
        // Runs on the UI thread because BannerManager adds and removes views on the Activity's
        // decor view.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing first means a banner that has an mTTAd is removed from the screen,
                // destroyed and cleared, so hasAd below returns false and a new banner is loaded.
                // Only a banner without an mTTAd survives to be shown directly.
                BannerManager.getInstance(mActivity).closeBottomAd();
                // getInstance is called again for each step rather than kept in a local; with the
                // same Activity it returns the same manager unless that Activity is finishing or
                // destroyed.
                if(BannerManager.getInstance(mActivity).hasAd()){
                    BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {
                        @Override
                        public void success() {
                            if(listen!=null){
                                listen.success();
                            }
                        }

                        @Override
                        public void fail(AdsError error) {
                            if(listen!=null){
                                listen.fail(error);
                            }
                        }
                    });
                }else{
                    // The banner is shown from onAdReady, so the listener hears nothing until the
                    // load settles; showAd still fails with PlayError if the banner has no
                    // tempView by then.
                    BannerManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String error, int code, String serverId) {
                            if(listen!=null){
                                // On load failure, the SDK's code and error text become the
                                // AdsError's; serverId is dropped.
                                listen.fail(new AdsError(code,error));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            BannerManager.getInstance(mActivity).showAd(new AdsShowListen() {
                                @Override
                                public void success() {
                                    if(listen!=null){
                                        listen.success();
                                    }
                                }

                                @Override
                                public void fail(AdsError error) {
                                    if(listen!=null){
                                        listen.fail(error);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }
    /**
     * 播放视频广告
     */
    public void playVideo(Activity mActivity, AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ready video is shown at once; otherwise one is loaded and shown from
                // onAdReady, so the caller waits for the load to finish.
                if(VideoManager.getInstance(mActivity).hasAd()){
                    VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {
                        @Override
                        public void success() {
                            if(listen!=null){
                                listen.success();
                            }
                        }

                        @Override
                        public void fail(AdsError error) {
                            if(listen!=null){
                                listen.fail(error);
                            }
                        }
                    });
                }else{
                    VideoManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String error, int code, String serverId) {
                            if(listen!=null){
                                // Unlike the other paths, a video load failure reports the fixed
                                // PlayError code with " show fail", dropping the SDK error text
                                // and code.
                                listen.fail(new AdsError(AdsError.PlayError," show fail"));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            // Showing only after onAdReady means a show failure arrives through
                            // the manager's AdsShowListen, not through onAdFail.
                            VideoManager.getInstance(mActivity).showAd(new AdsShowListen() {
                                @Override
                                public void success() {
                                    if(listen!=null){
                                        listen.success();
                                    }
                                }

                                @Override
                                public void fail(AdsError error) {
                                    if(listen!=null){
                                        listen.fail(error);
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });
    }
    /**
     * 播放插屏广告
     */
    public void playInterstial(Activity mActivity, AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike playVideo, no hasAd check is made: each call starts a load and shows the
                // interstitial only from its onAdReady callback. Failures therefore come either
                // from the load, carrying the SDK's code and text, or from the show.
                InterstitialManager.getInstance(mActivity).load(new AdsListen() {
                    @Override
                    public void onAdFail(String error, int code, String serverId) {
                        if(listen!=null){
                            listen.fail(new AdsError(code,error));
                        }
                    }

                    @Override
                    public void onAdReady() {
                        InterstitialManager.getInstance(mActivity).showAd(new AdsShowListen() {
                            @Override
                            public void success() {
                                if(listen!=null){
                                    listen.success();
                                }
                            }

                            @Override
                            public void fail(AdsError error) {
                                if(listen!=null){
                                    listen.fail(error);
                                }
                            }
                        });
                    }
                });
            }
        });
    }
    /**
     * 是否存在视频广告
     */
    public void hasVideo(Activity mActivity,AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only checks and shows nothing: success means an ad was already ready or a load
                // has just finished. Load errors keep the SDK's code and text, unlike playVideo.
                if(VideoManager.getInstance(mActivity).hasAd()){
                    if(listen!=null){
                        listen.success();
                    }
                }else{
                    VideoManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String error, int code, String serverId) {
                            if(listen!=null){
                                listen.fail(new AdsError(code,error));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            if(listen!=null){
                                listen.success();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 是否存在插屏广告
     */
    public void hasInterstial(Activity mActivity,AdsPlayListen listen){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same check as hasVideo, for interstitials; playInterstial never calls hasAd, so
                // it starts another load even after this reports success.
                if(InterstitialManager.getInstance(mActivity).hasAd()){
                    if(listen!=null){
                        listen.success();
                    }
                }else{
                    InterstitialManager.getInstance(mActivity).load(new AdsListen() {
                        @Override
                        public void onAdFail(String error, int code, String serverId) {
                            if(listen!=null){
                                listen.fail(new AdsError(code,error));
                            }
                        }

                        @Override
                        public void onAdReady() {
                            if(listen!=null){
                                listen.success();
                            }
                        }
                    });
                }
            }
        });
    }
}
