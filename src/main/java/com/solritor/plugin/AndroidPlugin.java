/*
 * Connects Unity to two Android ad networks, an analytics SDK and a union reporting SDK. Unity
 * calls sendMessage with a command and JSON params. The static messageDriver runs the handler
 * registered for "init", "trigger" or "showAds", and sendToUnity posts the handler's reply back to
 * the Unity object "BFRManager". Ad calls choose between GdtSdkApi and SdkManager using shared
 * static flags, which canShowTTSdk fills from a remote switch request. mIsShowVideo is set while a
 * rewarded video plays and makes interstitial and banner calls return early. Timed banner and
 * interstitial play starts only after showAds "firstLogin".
 */
package com.solritor.plugin;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.base.analytics.AnalyticsSDK;
import com.solritor.core.driver.MessageDriver;
import com.solritor.core.utils.JsonUtil;
import com.solritor.core.utils.StringUtil;
import com.selrevan.sdk.SdkManager;
import com.velvolor.ads_gdt.AdsError;
import com.velvolor.ads_gdt.AdsPlayListen;
import com.velvolor.sdk_gdt.GdtSdkApi;
import com.prisara.union.ITXUnionSDK;
import com.prisara.union.entity.ITXDataEntity;
import com.unity3d.player.UnityPlayer;
import com.utils.HttpFunc;
import com.utils.Strategy;
import com.utils.TimerService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class AndroidPlugin {
    private static String TAG = "AndroidPlugin";
    /**
     * Host activity passed to every ad SDK call. Nothing in this class assigns it, so it must be
     * set before any ad command arrives.
     */
    public static Activity mActivity;
    /**
     * Checked by both timer tasks in runStrategyB and set only by showAds "firstLogin", so a timer
     * firing while it is false plays nothing.
     */
    private static Boolean mCanPlayBanner = false;
    /**
     * Strategy letter from the switch response, reset to "A" on failure. Only "B" changes
     * runStrategyB: the banner delay drops from 25 to 10 and an extra interstitial timer is added.
     */
    public static String mAdStragegy = "A";
    /**
     * 0 puts the GdtSdkApi network first for video checks, video play, interstitials and banners.
     * Any other value puts SdkManager first.
     */
    public static int mPriorityy = 0;
    /**
     * When false, every TT-first method delegates to its GDT-first twin, and GDT failures get no
     * second try on SdkManager.
     */
    public static Boolean mCanShowTTSdk =false;
    /**
     * 标识视频是否正在显示
     */
    private static Boolean mIsShowVideo = false;

    /**
     * 是否已经请求过广告策略
     */
    private static Boolean mIsHasStrategy = false;

    /**
     * When true, the interstitial and banner strategies call both networks at once with null
     * listeners instead of a fallback chain.
     */
    private static Boolean mCanShowTwoKindAds = false;

    /**
     * 关于上报数据的属性
     */
    private static ITXDataEntity dataEntity = ITXDataEntity.create().setRoleId("").setRoleName("").setRoleLevel("").setServerId("").setServerName("");

    /**
     * 用户id
     */
    public static String mUserId = "";


    /**
     * Status written by buildResult. This class uses code 0 for success and -1000 for driver
     * errors, and msg is left out of the JSON when null.
     */
    public static class State {
        public int code;
        public String msg;

        public State(int code) {
            this.code = code;
        }

        public State(int code, String msg) {
            this(code);
            this.msg = msg;
        }
    }

    /**
     * Parses paramsJson into a map and dispatches cmd. The reply, or an error turned into a code
     * -1000 result carrying the error message, goes back to Unity under the same messageId.
     */
    public static void sendMessage(String messageId, String cmd, String paramsJson) {

        Log.e(TAG, "sendMessage messageId : " + messageId + " cmd : " + cmd + " paramsJson :" + paramsJson);
        boolean result = messageDriver.sendMessage(cmd, JsonUtil.jsonToMap(paramsJson), -1, new MessageDriver.ReplyListener() {
            @Override
            public void onReply(MessageDriver.MessageError error, Object data) {
                if (error != null) {
                    sendToUnity(messageId, cmd, buildResult(new State(-1000, error.getMessage()), null));
                } else {
                    sendToUnity(messageId, cmd, data);
                }
            }
        });
        // A false return from the driver means the command was not dispatched. For cmd "foo",
        // Unity receives data {"code":-1000,"msg":"no cmd: foo"}.
        if (!result) {
            sendToUnity(messageId, cmd, buildResult(new State(-1000, "no cmd: " + cmd), null));
        }
    }

    /**
     * Wraps data as {"id":messageId,"data":data} and calls onMessage on the Unity object
     * BFRManager. When StringUtil.isEmpty reports the id empty, no reply is sent.
     */
    private static void sendToUnity(String messageId, String cmd, Object data) {
        if (StringUtil.isEmpty(messageId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", messageId);
        map.put("data", data);
        UnityPlayer.UnitySendMessage("BFRManager", "onMessage", JsonUtil.toJson(map));
    }

    /**
     * Builds the JSON reply string, adding msg and data only when they are non-null; a null state
     * returns null. For example, new State(0) with data "initSuccess" yields code 0 plus data
     * "initSuccess".
     */
    private static String buildResult(State state, Object data) {
        if (state == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("code", state.code);
        if (state.msg != null) {
            result.put("msg", state.msg);
        }
        if (data != null) {
            result.put("data", data);
        }
        return JsonUtil.toJson(result);
    }

    /**
     * The instance initializer registers each handler by command name. The field is static, so it
     * is built when the class loads, before sendMessage can use it.
     */
    private static MessageDriver messageDriver = new MessageDriver() {
        {
            // Replies success at once; no SDK is set up here.
            putMethod("init", new MessageMethod() {
                @Override
                public void invoke(Map<String, Object> params, MessageCallback callback) {
                    callback.success(buildResult(new State(0), "initSuccess"));
                }
            });

            // Reads "event". Rewarded-video ids run an availability check, "Statistic" forwards
            // game data, and four lifecycle events report to ITXUnionSDK. Only the video path ever
            // calls the callback, so other events, unknown events and a missing event get no
            // reply.
            putMethod("trigger", new MessageMethod() {
                @Override
                public void invoke(Map<String, Object> params, MessageCallback callback) {
                    String event = (String) params.get("event");
                    if (event != null) {
                        if(isVideo(event)){
                            // The availability check follows mPriorityy: 0 asks GDT first,
                            // anything else asks SdkManager first (when allowed).
                            if(mPriorityy == 0){
                                AndroidPlugin.hasVideoFirstGdt(event,callback);
                            }else{
                                AndroidPlugin.hasVideoFirstTT(event,callback);
                            }
                        }else if(event.equals("Statistic")){
                            // The analytics event needs a non-empty gameData. The HTTP post below
                            // is sent either way.
                            String gameData = (String) params.get("gameData");
                            if (gameData != null && !gameData.equals("")) {
                                AnalyticsSDK.customEvent(gameData,null);
                            }
                            // The post's result is only logged. An unsuccessful response is closed
                            // so its connection is released, and on success string() reads and
                            // closes the body.
                            HttpFunc.postData("http://203.0.113.10:30001/point", "key", gameData, "10018", mUserId, new Callback() {
                                @Override
                                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                                    Log.e(TAG,e.getMessage());
                                }

                                @Override
                                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                                    if (response.isSuccessful()) {
                                        String res = response.body().string();
                                        Log.e(TAG,res);
                                    } else {
                                        response.close();
                                    }
                                }
                            });
                        }
                        else if(event.equals("UnlockLevel")){
                            // UnlockLevel reports through the shared dataEntity, whose role fields
                            // were set to empty strings. The login-view and load events build a
                            // fresh entity with only a data type.
                            ITXUnionSDK.reportData(dataEntity.setDataType(2));
                        }else if(event.equals("InLoginView")){
                            ITXUnionSDK.reportData(ITXDataEntity.create().setDataType(15));
                        }
                        else if(event.equals("BeginLoadRes")){
                            ITXUnionSDK.reportData(ITXDataEntity.create().setDataType(13));
                        }
                        else if(event.equals("EndLoadRes")){
                            ITXUnionSDK.reportData(ITXDataEntity.create().setDataType(14));
                        }
                    }
                }
            });

            // Reads "id". The ten rewarded ids play a video, the four interstitial ids run
            // playInterStrategy, and "firstLogin" starts the strategy. Any other id, or a missing
            // one, gets no reply.
            putMethod("showAds", new MessageMethod() {
                @Override
                public void invoke(Map<String, Object> params, MessageCallback callback) {
                    String id = (String) params.get("id");
                    if (id != null){
                        if(isVideo(id)){
                            if(mPriorityy == 0){
                                AndroidPlugin.playVideoFirstGdt(id,callback);
                            }else{
                                AndroidPlugin.playVideoFirstTT(id,callback);
                            }
                        }else if(isInter(id)){
                            AndroidPlugin.playInterStrategy(id,callback);
                        }else if(id.equals("firstLogin")){
                            // Runs canShowTTSdk with runStrategy true, which fetches the strategy
                            // once and then starts the timers. mCanPlayBanner is set in the same
                            // call, and the timer tasks read it only when they fire.
                            AndroidPlugin.canShowTTSdk(AndroidPlugin.mActivity,true);
                            AndroidPlugin.mCanPlayBanner = true;
                            ITXUnionSDK.reportData(dataEntity.setDataType(3));
                        }
                    }
                }
            });
        }
    };

    /**
     * Case-sensitive list of ten rewarded-video ids, shared by "trigger" and "showAds". showAds
     * checks it before isInter, and the two lists do not overlap.
     */
    private static boolean isVideo(String id) {
        return id.equals("TimeReward") || id.equals("SceneLevelUp") || id.equals("DoubleCoin")||id.equals("DoubleCoinAgain")||id.equals("AddDoubleCoinTime")||id.equals("SignInAgain")||id.equals("OffLineCoin")||id.equals("UpRewardAds")||id.equals("DanceReward")||id.equals("UnLockCountry");
    }

    /**
     * Case-sensitive list of the four interstitial ids accepted by showAds.
     */
    private static boolean isInter(String id){
        return  id.equals("DanceEnd") || id.equals("Setup")||id.equals("ExtLevelUp")||id.equals("ExtWorld") ;
    }

    /**
     * Success payload of an availability check; eventName and id both carry the event name, and
     * type starts as "normalAds".
     */
    public static class VideoTriggerData {
        public String type = "normalAds";
        public String eventName;
        public String id;

        public VideoTriggerData(String id) {
            this.eventName = id;
            this.id = id;
        }
    }

    /**
     * Success payload for both video and interstitial play, carrying the requested id as
     * eventName.
     */
    public static class VideoSucData {
        public String type = "normalAds";
        public String eventName;

        public VideoSucData(String id) {
            this.eventName = id;
        }
    }

    /**
     * Fetches the ad strategy only until one response succeeds; after that, calls skip the network
     * and only start the timers when runStrategy is true. Calls made before the first success each
     * send their own request.
     */
    public static void canShowTTSdk(Activity activity,boolean runStrategy){
        if(mIsHasStrategy){
            if(runStrategy){
                runStrategyB();
            }
            return;
        }
        /**
         * 请求网络
         */
        HttpFunc.getAsync("http://203.0.113.10:30001/switch/10018", new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A failed request, or an error status from onResponse, falls back to GDT-first
                // with no TT and single-network ads.
                // mIsHasStrategy stays false, so the next call requests the strategy again.
                mCanShowTTSdk = false;
                mAdStragegy = "A";
                mPriorityy = 0;
                mCanShowTwoKindAds = false;
                if(runStrategy){
                    runStrategyB();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is read on the callback thread, but parsing and flag updates run on the
                // UI thread. A result or adCount other than 0 or 1 leaves the previous flag value.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: result 1, priority 1, strategy "B", adCount 0 gives
                            // SdkManager allowed and first, a fallback chain, a banner at 10 and
                            // an interstitial at 30.
                            Strategy strategyModel = JSON.parseObject(result, Strategy.class);
                            if(strategyModel.getResult() == 0){
                                mCanShowTTSdk = false;
                            }else if(strategyModel.getResult() == 1){
                                mCanShowTTSdk = true;
                            }
                            mPriorityy = strategyModel.getPriority();
                            mAdStragegy = strategyModel.getStrategy();
                            if(strategyModel.getAdCount() == 0){
                                mCanShowTwoKindAds = false;
                            }else if(strategyModel.getAdCount() == 1){
                                mCanShowTwoKindAds = true;
                            }

                            if(runStrategy){
                                runStrategyB();
                            }

                            // Set only after the flags and timers, so a later call never skips the
                            // fetch while these values are still unset.
                            mIsHasStrategy = true;
                        }
                    });
                } else {
                    response.close();
                    // An error status closes the body and then takes the same default path as a
                    // network failure, including the runStrategy timers.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * 跑广告变现策略 B
     */
    private static void runStrategyB(){
        // The banner timer always starts. Its task re-checks mCanPlayBanner when it fires rather
        // than when it is scheduled.
        long delayTime = mAdStragegy.equals("B") ? 10 : 25;
        TimerService.startTimer(() -> {
            if(mCanPlayBanner){
                playBannerStrategy();
            }
        },delayTime);

        // Only strategy "B" adds a timed interstitial. Its null id and callback mean its outcome
        // is reported to no one.
        if(mAdStragegy.equals("B")){
            TimerService.startTimer(() -> {
                if(mCanPlayBanner) {
                    playInterStrategy(null, null);
                }
            },30);
        }
    }

    /**
     * Checks whether a rewarded video is ready, asking GdtSdkApi first and then SdkManager when it
     * is allowed. The final failure calls callback.fail with that SDK's code and message. A toast
     * is shown through SdkManager unless the code is PlayCancel.
     */
    private static void hasVideoFirstGdt(String event, MessageDriver.MessageCallback callback){
        GdtSdkApi.getInstance().hasVideo(mActivity, new AdsPlayListen() {
            @Override
            public void success() {
                Log.e(TAG, "video trigger success ... 1");
                callback.success(buildResult(new State(0), new VideoTriggerData(event)));
            }

            @Override
            public void fail(AdsError error) {
                if(mCanShowTTSdk){
                    SdkManager.getInstance().hasVideo(mActivity, new com.selrevan.ads.AdsPlayListen() {
                        @Override
                        public void success() {
                            Log.e(TAG, "video trigger success ... 2");
                            callback.success(buildResult(new State(0), new VideoTriggerData(event)));
                        }

                        @Override
                        public void fail(com.selrevan.ads.AdsError error) {
                            Log.e(TAG, "video trigger fail : " + error.errMsg);
                            callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                            if (error.code != com.selrevan.ads.AdsError.PlayCancel) {
                                SdkManager.getInstance().showToast(mActivity, "暂无广告");
                            }
                        }
                    });
                }else{
                    Log.e(TAG, "video trigger fail : " + error.errMsg);
                    callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                    if (error.code != AdsError.PlayCancel) {
                        SdkManager.getInstance().showToast(mActivity, "暂无广告");
                    }
                }
            }
        });
    }


    /**
     * Asks SdkManager first, then GdtSdkApi on any failure. When SdkManager is not allowed, it
     * hands the whole check to hasVideoFirstGdt.
     */
    private static void hasVideoFirstTT(String event, MessageDriver.MessageCallback callback){
        if(mCanShowTTSdk){
            SdkManager.getInstance().hasVideo(mActivity, new com.selrevan.ads.AdsPlayListen() {
                @Override
                public void success() {
                    Log.e(TAG, "video trigger success ... 2");
                    callback.success(buildResult(new State(0), new VideoTriggerData(event)));
                }


                @Override
                public void fail(com.selrevan.ads.AdsError error) {
                    GdtSdkApi.getInstance().hasVideo(mActivity, new AdsPlayListen() {
                        @Override
                        public void success() {
                            Log.e(TAG, "video trigger success ... 1");
                            callback.success(buildResult(new State(0), new VideoTriggerData(event)));
                        }

                        @Override
                        public void fail(AdsError error) {
                            callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                            if (error.code != AdsError.PlayCancel) {
                                SdkManager.getInstance().showToast(mActivity, "暂无广告");
                            }
                        }

                    });
                }

            });
        }else{
            hasVideoFirstGdt(event,callback);
        }
    }

    /**
     * Plays a rewarded video, GDT first. mIsShowVideo blocks a second request while one plays, and
     * that request returns without calling its callback. Every terminal branch clears the flag so
     * later ads are not blocked. The callback may be null, as on the timer path.
     */
    public static void playVideoFirstGdt(String id, MessageDriver.MessageCallback callback){
        if (mIsShowVideo) {
            return;
        }
        mIsShowVideo = true;
        GdtSdkApi.getInstance().playVideo(mActivity, new AdsPlayListen() {
            @Override
            public void success() {
                mIsShowVideo = false;
                Log.e(TAG, "video play success ... 1");
                if(callback != null){
                    callback.success(buildResult(new State(0), new VideoSucData(id)));
                }
            }

            @Override
            public void fail(AdsError error) {
                if(mCanShowTTSdk){
                    // Falls through to SdkManager only when the GDT error reports isNeedPlayNext.
                    // Any other failure is reported straight away, with no second network.
                    if(error.isNeedPlayNext()){
                        SdkManager.getInstance().playVideo(mActivity, new com.selrevan.ads.AdsPlayListen() {
                            @Override
                            public void success() {
                                mIsShowVideo = false;
                                Log.e(TAG, "video play success ... 2");
                                if(callback != null){
                                    callback.success(buildResult(new State(0), new VideoSucData(id)));
                                }
                            }

                            @Override
                            public void fail(com.selrevan.ads.AdsError error) {
                                mIsShowVideo = false;
                                Log.e(TAG, "video play fail : " + error.errMsg);
                                if(callback != null){
                                    callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                                }
                            }
                        });
                    }else{
                        mIsShowVideo = false;
                        Log.e(TAG, "video play fail : " + error.errMsg);
                        if(callback != null){
                            callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                        }
                    }

                }else{
                    mIsShowVideo = false;
                    Log.e(TAG, "video play fail : " + error.errMsg);
                    if(callback != null){
                        callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                    }
                }
            }
        });
    }


    /**
     * Mirror of playVideoFirstGdt with SdkManager first. It has the same busy guard, and GdtSdkApi
     * is tried only when the first error reports isNeedPlayNext.
     */
    public static void playVideoFirstTT(String id, MessageDriver.MessageCallback callback){
        if (mIsShowVideo) {
            return;
        }
        mIsShowVideo = true;
        // When TT is not allowed, this becomes the GDT-first path. mIsShowVideo is already set, so
        // it is cleared before handing over, or the delegate's own guard would refuse the video.
        if(mCanShowTTSdk){
            SdkManager.getInstance().playVideo(mActivity, new com.selrevan.ads.AdsPlayListen() {
                @Override
                public void success() {
                    mIsShowVideo = false;
                    Log.e(TAG, "video play success ... 2");
                    if(callback != null){
                        callback.success(buildResult(new State(0), new VideoSucData(id)));
                    }
                }

                @Override
                public void fail(com.selrevan.ads.AdsError error) {
                    if(error.isNeedPlayNext()){
                        GdtSdkApi.getInstance().playVideo(mActivity, new AdsPlayListen() {
                            @Override
                            public void success() {
                                Log.e(TAG, "video play success ... 1");
                                if(callback != null){
                                    mIsShowVideo = false;
                                }
                                callback.success(buildResult(new State(0), new VideoSucData(id)));

                            }

                            @Override
                            public void fail(AdsError error) {
                                Log.e(TAG, "video play fail : " + error.errMsg);
                                if(callback != null){
                                    mIsShowVideo = false;
                                }
                                callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                            }
                        });
                    }else{
                        mIsShowVideo = false;
                        if(callback != null){
                            callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                        }
                    }
                }
            });
        }else{
            mIsShowVideo = false;
            playVideoFirstGdt(id,callback);
        }
    }

    /**
     * 优先展示GDT
     */
    public static void playInterFirstGdt(String id, MessageDriver.MessageCallback callback){
        // Interstitials never set mIsShowVideo. They only refuse to start while a rewarded video
        // is playing, and the refused call answers no callback.
        if (mIsShowVideo) {
            return;
        }
        GdtSdkApi.getInstance().playInter(mActivity, new AdsPlayListen() {
            @Override
            public void success() {
                if(callback != null){
                    Log.e(TAG, "inter play success ... 1");
                    callback.success(buildResult(new State(0), new VideoSucData(id)));
                }
            }

            @Override
            public void fail(AdsError error) {
                // Unlike video play, the interstitial fallback does not check isNeedPlayNext. Any
                // GDT failure tries SdkManager when it is allowed.
                if(mCanShowTTSdk){

                    SdkManager.getInstance().playInterstial(mActivity, new com.selrevan.ads.AdsPlayListen() {
                        @Override
                        public void success() {
                            if(callback != null){
                                Log.e(TAG, "inter play success ... 2");
                                callback.success(buildResult(new State(0), new VideoSucData(id)));
                            }
                        }

                        @Override
                        public void fail(com.selrevan.ads.AdsError error) {
                            if(callback != null){
                                Log.e(TAG, "inter play fail : " + error.errMsg);
                                callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                            }
                        }
                    });
                }else{
                    if(callback != null){
                        Log.e(TAG, "inter play fail : " + error.errMsg);
                        callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                    }
                }
            }
        });
    }

    /**
     * 优先展示TT
     */
    public static void playInterFirstTT(String id, MessageDriver.MessageCallback callback) {
        // Same busy guard as the GDT-first path. If SdkManager is allowed, any SdkManager failure
        // falls back to GdtSdkApi, and the last failure goes to the callback when one is given.
        if (mIsShowVideo) {
            return;
        }
        if(mCanShowTTSdk){
            SdkManager.getInstance().playInterstial(mActivity, new com.selrevan.ads.AdsPlayListen() {
                @Override
                public void success() {
                    if(callback != null){
                        Log.e(TAG, "inter play success ... 1");
                        callback.success(buildResult(new State(0), new VideoSucData(id)));
                    }
                }

                @Override
                public void fail(com.selrevan.ads.AdsError error) {
                    GdtSdkApi.getInstance().playInter(mActivity, new AdsPlayListen() {
                        @Override
                        public void success() {
                            if(callback != null){
                                Log.e(TAG, "inter play success ... 2");
                                callback.success(buildResult(new State(0), new VideoSucData(id)));
                            }
                        }

                        @Override
                        public void fail(AdsError error) {
                            if(callback != null){
                                Log.e(TAG, "inter play fail : " + error.errMsg);
                                callback.fail(new MessageDriver.MessageError(error.code,"",error.errMsg));
                            }
                        }
                    });
                }
            });
        }else{
            // Delegates when SdkManager is not allowed; playInterFirstGdt repeats the mIsShowVideo
            // guard.
            playInterFirstGdt(id,callback);
        }
    }

    /**
     * 优先展示GDT
     */
    private static void playBannerFirstGdt(){
        // Banner results are not reported anywhere. A GDT failure tries an SdkManager banner, with
        // a null listener, only when SdkManager is allowed.
        if (mIsShowVideo) {
            return;
        }
        GdtSdkApi.getInstance().playBanner(mActivity, new AdsPlayListen() {
            @Override
            public void success() {

            }

            @Override
            public void fail(AdsError error) {
                if(mCanShowTTSdk){
                    SdkManager.getInstance().playBanner(mActivity, null);
                }
            }
        });
    }

    /**
     * 优先展示TT
     */
    private static void playBannerFirstTT(){
        if (mIsShowVideo) {
            return;
        }
        // With SdkManager allowed it goes first and any failure shows a GDT banner; otherwise the
        // GDT-first path runs.
        if(mCanShowTTSdk){
            SdkManager.getInstance().playBanner(mActivity, new com.selrevan.ads.AdsPlayListen() {
                @Override
                public void success() {

                }

                @Override
                public void fail(com.selrevan.ads.AdsError error) {
                    GdtSdkApi.getInstance().playBanner(mActivity, null);
                }
            });
        }else{
            playBannerFirstGdt();
        }
    }

    /**
     * 跑插屏广告变现策略
     */
    private static void playInterStrategy(String id, MessageDriver.MessageCallback callback){
        // Reached from showAds and from the strategy "B" timer. With mCanShowTwoKindAds, both
        // networks get a call with null listeners and the callback is never answered; otherwise
        // mPriorityy picks the fallback chain.
        if (mIsShowVideo) {
            return;
        }
        if(mCanShowTwoKindAds){
            SdkManager.getInstance().playInterstial(mActivity, null);
            GdtSdkApi.getInstance().playInter(mActivity, null);
        }else{
            if(mPriorityy == 0){
                playInterFirstGdt(id,callback);
            }else{
                playInterFirstTT(id,callback);
            }
        }

    }

    /**
     * 跑横幅广告变现策略
     */
    private static void playBannerStrategy(){
        // Reached only from the runStrategyB timer. It follows the same two-network or priority
        // rule as playInterStrategy, and no result is reported.
        if (mIsShowVideo) {
            return;
        }
        if(mCanShowTwoKindAds){
            SdkManager.getInstance().playBanner(mActivity, null);
            GdtSdkApi.getInstance().playBanner(mActivity, null);
        }else{
            if(mPriorityy == 0){
                playBannerFirstGdt();
            }else{
                playBannerFirstTT();
            }
        }
    }

}
