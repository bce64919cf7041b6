/*
 * Default ad channel that forwards the app and activity lifecycle to BGAdSDK and routes each ad
 * kind (splash, banner, interstitial, interstitial video, reward video) through one of two paths.
 * When no channel is present, each request is recorded with BGCheckManager.confiure and answered
 * at once with a fixed event code. Otherwise the request goes to a protected doCh* hook, which
 * subclasses override, and the hook receives a listener wrapped by callCheck. That wrapper records
 * every event before passing it on. Whether a channel is present is decided once, in appInit, so
 * channelInfo must already hold its final value by then.
 */
package com.prisara.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bg.adsdk.BGAdSDK;
import com.bg.sdk.check.BGCheckManager;
import com.bg.sdk.common.BGMiniGameManager;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.http.BGUrl;
import com.prisara.ad.listener.ITXADRewardListener;
import com.prisara.ad.listener.ITXAdListener;
import com.prisara.ad.listener.ITXAdPlayListener;
import com.prisara.union.listener.ITXInitListener;

import java.util.HashMap;

public class ITXAdDefaultChannel extends ITXAdApi {
    public ITXAdDefaultChannel() {
        // Default label; appInit treats the channel as present only if a subclass has replaced
        // this exact string before appInit runs.
        channelInfo = "默认广告渠道";
    }

    /**
     * Assigned only on the reward path when the ad dialog is open; a "0" type passed to onReward
     * plays the channel reward ad, and any other type takes the coupon path with its fixed event
     * sequence.
     */
    public ITXAdPlayListener itxAdPlayListener;//激励视频用

    /**
     * Stays false until appInit; every do* method checks it first, so calling them before appInit
     * always takes the no-channel path.
     */
    private boolean hasChannel = false;

    @Override
    public void appInit(Application app) {
        BGAdSDK.appInit(app);

        // Example: a subclass constructor sets channelInfo to its own name, the comparison fails,
        // and hasChannel becomes true.
        if (!"默认广告渠道".equals(channelInfo)) {
            hasChannel = true;
        }

        ITXAdLog.e("is ad channel:" + hasChannel);
    }

    @Override
    public void mainInit(Activity activity, int adOrientation, final ITXInitListener initListener) {
        // Added as an extended parameter before BGAdSDK.mainInit, so it is already in place when
        // init starts.
        BGParamsHelper.addExtendParams("ch_ad_sdk_version", channelInfo);

        BGAdSDK.mainInit(activity, new ITXInitListener() {
            @Override
            public void onInitFinish(Object o) {

                HashMap<String, Object> extendValue = new HashMap<>();
                if (o != null)
                    extendValue.put("msg", o);

                // Init is always recorded with interface code "200"; the init result goes under
                // "msg" only when it is non-null.
                BGCheckManager.getInstance().confiure("广告初始化", "ad_init", extendValue, "200");

                // The caller's listener is dereferenced without a null check, so initListener must
                // be non-null.
                initListener.onInitFinish(o);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BGAdSDK.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        BGAdSDK.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown runs BGAdSDK first and the superclass second, the reverse of the resume, pause
        // and result handlers above.
        BGAdSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        BGAdSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        BGAdSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void doSplash(final Activity activity, final ITXAdListener listener) {
        ITXAdLog.d(channelInfo + "-doSplash");

        // No channel: the check is recorded, event 100001 goes straight to the caller, and the ad
        // switch is fetched, matching what callCheck does when a real splash reports 100001.
        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("闪屏", "ad_splash", null, "200");
            listener.onAdEvent(100001, null);
            handleGetAdSwitch();
            return;
        }

        doChSplash(activity, callCheck(listener, "闪屏", "ad_splash"));
    }

    @Override
    public void doBanner(final Activity activity, final ITXAdListener listener) {
        ITXAdLog.d(channelInfo + "-doBanner");

        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("横屏", "ad_banner", null, "200");
            listener.onAdEvent(200003, null);
            return;
        }

        // When isRemoveIBAd is set, only the check is recorded; the caller's listener receives no
        // event at all.
        if (!BGMiniGameManager.getInstance().isRemoveIBAd) {
            ITXAdLog.d("发起banner");
            doChBanner(activity, callCheck(listener, "横屏", "ad_banner"));
        } else {
            ITXAdLog.d("广告特权去除了插屏");
            BGCheckManager.getInstance().confiure("横屏", "ad_banner", null, "200");
        }
    }

    @Override
    public void removeBannerAd() {

    }

    @Override
    public void doInterstitial(final Activity activity, final ITXAdListener listener) {
        ITXAdLog.d(channelInfo + "-doInterstitial");

        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            listener.onAdEvent(300003, null);
            return;
        }

        if (!BGMiniGameManager.getInstance().isRemoveIBAd) {
            ITXAdLog.d("发起插屏");
            doChInter(activity, callCheck(listener, "插屏", "ad_insert"));
        } else {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            ITXAdLog.d("广告特权去除了插屏");
        }
    }

    /**
     * Shares the doChInter hook and the "ad_insert" flag with doInterstitial; only the no-channel
     * event code differs (300013 instead of 300003).
     */
    @Override
    public void doInterstitialVideo(final Activity activity, final ITXAdListener listener) {
        ITXAdLog.d(channelInfo + "-doInterstitialVideo");

        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            listener.onAdEvent(300013, null);
            return;
        }

        if (!BGMiniGameManager.getInstance().isRemoveIBAd) {
            ITXAdLog.d("发起插屏");
            doChInter(activity, callCheck(listener, "插屏", "ad_insert"));
        } else {
            BGCheckManager.getInstance().confiure("插屏", "ad_insert", null, "200");
            ITXAdLog.d("广告特权去除了插屏");
        }
    }

    @Override
    public void doRewardVideo(final Activity activity, final ITXAdListener listener) {
        ITXAdLog.d(channelInfo + "-doRewardVideo");

        if (!hasChannel) {
            BGCheckManager.getInstance().confiure("激励", "ad_reward", null, "200");
            listener.onAdEvent(400013, null);
            return;
        }

        // With the ad dialog enabled, the user's ad info is fetched first, and the reward ad plays
        // only if that callback asks for it; otherwise doChReward is called directly.
        if (BGMiniGameManager.getInstance().isOpenAdDialog) {
            itxAdPlayListener = new ITXAdPlayListener() {
                @Override
                public void onReward(String type) {


                    // For any non-"0" type, one "ad_reward" check is recorded, then four events go
                    // to the caller in this order and bypass callCheck, so they are not recorded
                    // individually.
                    if ("0".equals(type)) {
                        doChReward(activity, callCheck(listener, "激励", "ad_reward"));
                    } else {
                        ITXAdLog.d("抵扣券抵消激励视频");
                        BGCheckManager.getInstance().confiure("激励", "ad_reward", null, "200");
                        listener.onAdEvent(400017, null);

                        listener.onAdEvent(400011, null);

                        listener.onAdEvent(400030, null);

                        listener.onAdEvent(400014, null);

                    }
                }
            };
            BGMiniGameManager.getInstance().getUserAdInfo(new ITXADRewardListener() {
                @Override
                public void onShowRewardWeb(boolean isNeedReward) {
                    if (isNeedReward) {

                        // The hook is posted through BGSession's main handler rather than called
                        // on the callback's thread.
                        BGSession.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                doChReward(activity, callCheck(listener, "激励", "ad_reward"));
                            }
                        });
                    } else {
                        //弹出可用积分说明web
                        BGMiniGameManager.getInstance().showWeb(BGUrl.BG_URL_AD_COUPON);
                    }

                }
            });


        } else {
            doChReward(activity, callCheck(listener, "激励", "ad_reward"));
        }
    }

    /**
     * 子类重写
     */
    protected void doChReward(final Activity activity, final ITXAdListener listener) {

    }

    protected void doChInter(final Activity activity, final ITXAdListener listener) {

    }

    protected void doChBanner(final Activity activity, final ITXAdListener listener) {

    }

    protected void doChSplash(final Activity activity, ITXAdListener listener) {

    }

    /**
     * isFinishSplash is set before getAdSwitch(true) is called.
     */
    private void handleGetAdSwitch() {
        BGMiniGameManager.getInstance().isFinishSplash = true;
        BGMiniGameManager.getInstance().getAdSwitch(true);
    }

    /**
     * Wraps the caller's listener so that each event is recorded under adName and adEventFlag and
     * then forwarded unchanged.
     */
    private ITXAdListener callCheck(final ITXAdListener listener, final String adName, final String adEventFlag) {
        return new ITXAdListener() {
            @Override
            public void onAdEvent(int type, String msg) {
                HashMap<String, Object> extendValue = new HashMap<>();
                // Empty or null messages are left out of the extended values.
                if (!TextUtils.isEmpty(msg))
                    extendValue.put("msg", msg);

                String interfaceCode;

                // Four listed codes map to interface code "0" and all others to "200"; for
                // example, 400015 gives "0" and 400011 gives "200".
                if (type == 100004
                        || type == 200005
                        || type == 300005
                        || type == 400015)
                    interfaceCode = "0";
                else
                    interfaceCode = "200";

                //闪屏事件触发广告开关拉取
                if (type == 100001
                        || type == 100004
                        || type == 100005)
                    handleGetAdSwitch();

                // The check is recorded before the original listener sees the event.
                BGCheckManager.getInstance().confiure(adName, adEventFlag, extendValue, interfaceCode);
                listener.onAdEvent(type, msg);
            }
        };
    }
}
