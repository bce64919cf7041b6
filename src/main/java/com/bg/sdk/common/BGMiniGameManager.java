/*
 * Runs the SDK's mini-game entry flow. It fetches a server config and decides whether to open the
 * mini-game activity, then logs the player in silently: first by saved token, then by the first
 * saved account, then by a newly registered account, and finally by the interactive login if the
 * account login fails. After login it loads user info, which requests the ad switch; when the mall
 * is on, that fetches the float-icon address, adds the floating button and opens the mall web
 * page. One lazily created instance holds the flags these callbacks share, and view work is posted
 * to the main handler.
 */
package com.bg.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bg.sdk.common.download.BGDownloadManager;
import com.bg.sdk.common.helper.BGApkHelper;
import com.bg.sdk.common.helper.BGSPHelper;
import com.bg.sdk.common.http.BGUrl;
import com.bg.sdk.common.shortcut.BGShortcutManager;
import com.bg.sdk.common.ui.BGActivity;
import com.bg.sdk.common.ui.BGWebview;
import com.bg.sdk.common.websocket.BGWebSocketManager;
import com.bg.sdk.floatwin.BGMiniGameFloatView;
import com.bg.sdk.floatwin.BGMiniGameTurntableFloatView;
import com.bg.sdk.init.BGInitAction;
import com.bg.sdk.init.BGInitListener;
import com.bg.sdk.login.BGLoginAction;
import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.login.BGLoginInfoManager;
import com.bg.sdk.login.BGLoginListener;
import com.bg.sdk.login.BGLoginManager;
import com.bigun.gson.Gson;
import com.prisara.ad.ITXAdUnionSDK;
import com.prisara.ad.common.ITXAdAction;
import com.prisara.ad.listener.ITXADRewardListener;
import com.prisara.union.common.ITXChannelManager;
import com.prisara.union.common.ITXLog;
import com.prisara.union.entity.ITXLoginEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BGMiniGameManager {
    /**
     * Created by getInstance on first use; every call site here goes through getInstance, so all
     * callbacks read and write the same flags.
     */
    private static BGMiniGameManager instance = null;
    /**
     * Set true just before the mini-game activity is started, and reset to false if parsing the
     * config or starting the activity throws.
     */
    private boolean isMiniGameRun = false;
    private BGMiniGameFloatView mMiniGameFloatView;
    /**
     * Created once by showMiniGameLotteryFloatView and reused on later calls.
     */
    private BGMiniGameTurntableFloatView bgMiniGameTurntableFloatView; //抽奖转盘
    /**
     * Filled by getAndShowMiniFloatIcon before the floating button is shown, so the button can
     * read an address that is never empty.
     */
    public String adFloatIconUrl = ""; //广告气泡
    public boolean isOpenAdDialog = false; //是否开启商城
    /**
     * Also forced to true by the delayed retry in getAdSwitch, which caps the wait for the splash
     * at about 8 seconds.
     */
    public boolean isFinishSplash = false; //是否展示完开机启动广告
    /**
     * Becomes true only after both switch fields of a 200 response have been parsed; a missing key
     * throws first and leaves it false.
     */
    private boolean isGetAdSwitch = false; //是否获取完广告开关
    public boolean isRemoveIBAd = false; //是否去除广告
    public boolean isMiniLogin = false;

    /**
     * Carried to BGActivity as an intent extra. Fields default to "hidden, not forced, portrait,
     * empty text" when the server sends no mini_game_config.
     */
    public class MiniGameConfig implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 是否展示小游戏
         */
        private int is_show_mini_game = 0;
        /**
         * 是否强制展示小游戏(0=不强制,1=强制)
         */
        private int is_show_mini_game_force = 0;
        /**
         * 是否横屏
         */
        private int is_landscape = 0;
        /**
         * 地址
         */
        private String url = "";
        /**
         * 时长
         */
        private long duration = 0l;
        /**
         * 提示标题
         */
        private String title = "";
        /**
         * 提示内容
         */
        private String detail = "";
        /**
         * 确认按钮
         */
        private String confirm = "好的";

        public int getIs_landscape() {
            return is_landscape;
        }

        public void setIs_landscape(int is_landscape) {
            this.is_landscape = is_landscape;
        }

        /**
         * Falls back to "好的" when the server sends an empty or null confirm text.
         */
        public String getConfirm() {
            return TextUtils.isEmpty(confirm) ? "好的" : confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public int getIs_show_mini_game() {
            return is_show_mini_game;
        }

        public int getIs_show_mini_game_force() {
            return is_show_mini_game_force;
        }

        public void setIs_show_mini_game_force(int is_show_mini_game_force) {
            this.is_show_mini_game_force = is_show_mini_game_force;
        }

        public void setIs_show_mini_game(int is_show_mini_game) {
            this.is_show_mini_game = is_show_mini_game;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
    
    private BGMiniGameManager() {
    }

    /**
     * Creates the instance on the first call and returns the stored one afterwards.
     */
    public static BGMiniGameManager getInstance() {
        if (instance == null) {
            instance = new BGMiniGameManager();
        }
        return instance;
    }

    public boolean isMiniGameRun() {
        return isMiniGameRun;
    }

    public void setMiniGameRun(boolean miniGameRun) {
        isMiniGameRun = miniGameRun;
    }

    /**
     * initListener.initFinish(null) is reached on every path through onFinish: early when the
     * config forbids showing, otherwise at the end after success, a non-200 status or a caught
     * exception.
     */
    public void showMiniGame(BGInitListener initListener) {
        BGInitAction.requestMiniGameInfo(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        //微端配置
                        JSONObject data = ((JSONObject) map.get("data")).optJSONObject("mini_game_config");
                        MiniGameConfig miniGameConfig = new MiniGameConfig();
                        if (data != null) {
                            BGGsonUtil gsonUtil = new BGGsonUtil();
                            miniGameConfig = gsonUtil.fromJson(data.toString(), MiniGameConfig.class);
                        }
                        BGLog.e(new Gson().toJson(miniGameConfig));
                        if (!canShow(miniGameConfig)) {
                            initListener.initFinish(null);
                            return;
                        }
                        // Set before show so code reached from the activity sees the game as
                        // running; show clears it again if the activity cannot start.
                        isMiniGameRun = true;
                        show(miniGameConfig);
                        // Silent login starts right after the activity is launched, without
                        // waiting for the game to close.
                        miniGameLogin();
                    } catch (Exception e) {
                        isMiniGameRun = false;
                    }
                }
                initListener.initFinish(null);
            }
        });
    }

    /**
     * The type and custom values go into static fields of BGMiniGameFloatView before the reuse
     * check, so a reused view also sees the new values.
     */
    public void showMiniGameFloatView(final String type, final Map<String, Object> custom) {
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = BGSession.getMainActivity();
                BGMiniGameFloatView.miniGameType = type;
                BGMiniGameFloatView.miniGameCustm = custom;
                // Only the first call adds a view to the decor view; later calls just show the
                // existing one, which avoids stacking duplicate buttons.
                if (mMiniGameFloatView != null) {
                    mMiniGameFloatView.showFloatView();
                    return;
                }
                mMiniGameFloatView = new BGMiniGameFloatView(activity);
                mMiniGameFloatView.setTag("bg_floatwin_mini_game");
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                contentView.addView(mMiniGameFloatView);
            }
        });
    }

    public void showMiniGameLotteryFloatView() {
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = BGSession.getMainActivity();
                if (bgMiniGameTurntableFloatView != null) {
                    bgMiniGameTurntableFloatView.showFloatView();
                    return;
                }
                bgMiniGameTurntableFloatView = new BGMiniGameTurntableFloatView(activity);
                bgMiniGameTurntableFloatView.setTag("bg_floatwin_turntable");
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                contentView.addView(bgMiniGameTurntableFloatView);
            }
        });
    }

    /**
     * Unlike the show methods, this touches the view directly on the calling thread instead of
     * posting to the main handler.
     */
    public void hideFloatWin() {
        if (mMiniGameFloatView != null) {
            mMiniGameFloatView.hideFloatView();
        }
    }

    /**
     * Force wins over everything. Otherwise any non-empty stored "tx_mini_game_first_open" value
     * blocks showing, and only then is is_show_mini_game checked. For example, force 0, stored "",
     * flag 1 gives true, while force 0, stored "1", flag 1 gives false.
     */
    private boolean canShow(MiniGameConfig miniGameConfig) {
        if (miniGameConfig.getIs_show_mini_game_force() == 1) {
            return true;
        }
        String tx_mini_game_first_open = BGSPHelper.loadCustom("tx_mini_game_first_open");
        if (tx_mini_game_first_open.length() > 0) {
            return false;
        }
        return miniGameConfig.getIs_show_mini_game() == 1 ? true : false;
    }

    private void show(MiniGameConfig miniGameConfig) {
        try {
            Intent intent = new Intent(BGSession.getMainActivity(), BGActivity.class);
            intent.putExtra("mini_game_config", (Serializable) miniGameConfig);
            BGSession.getMainActivity().startActivity(intent);
        } catch (Exception e) {
            BGLog.e(e.toString());
            e.printStackTrace();
            isMiniGameRun = false;
        }
    }

    //检查是否需要去除广告
    public void checkRemoveAd() {
        // Uses isShow false, so the login and splash checks are skipped and a refreshed switch
        // never reopens the icon or the web page.
        if (isOpenAdDialog && !isRemoveIBAd) {
            getInstance().getAdSwitch(false);
        }
    }

    //获取广告开关，登录成功后获取
    public void getAdSwitch(final boolean isShow) {
        //已登录，等待splash结束后再获取
        if (isShow) {
            // With isShow true, a request is made only after login and after the splash ends.
            if (BGSession.getLoginInfo() == null) {
                BGLog.e("please login first.");
                return;
            } else if (!isFinishSplash || !isGetAdSwitch) {
                BGLog.e("ad switch delay.");
                BGSession.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishSplash) {
                            isFinishSplash = true;
                        }
                        if (isGetAdSwitch) {
                            BGLog.e("is get ad switch.");
                            return;
                        }
                        getAdSwitch(true);
                    }
                }, 8000);
            }
            // Still in the splash: return here and leave the request to the delayed retry, which
            // marks the splash finished first.
            if (!isFinishSplash) {
                BGLog.e("ad splash does not finish.");
                return;
            }
        }
        ITXLog.d("请求休闲游戏开关接口");
        ITXAdAction.requestAdSwitch(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        JSONObject json = (JSONObject) map.get("data");
                        // Both keys must be present; a missing one raises a JSONException that is
                        // caught below, so no flag and no banner change is applied.
                        isOpenAdDialog = ("1".equals(json.getString("switch")));
                        isRemoveIBAd = ("1".equals(json.getString("is_remove_ads")));
                        ITXLog.d("是否开启商城：" + isOpenAdDialog);
                        ITXLog.d("是否去除广告：" + isRemoveIBAd);
                        isGetAdSwitch = true;
                        if (isRemoveIBAd) {
                            //去除广告
                            ITXAdUnionSDK.removeBannerAd();
                        }
                        // Icon and mall page appear only on the login-driven path (isShow true),
                        // never on checkRemoveAd refreshes.
                        if (isOpenAdDialog && isShow) {
                            getAndShowMiniFloatIcon();
                            showAdWeb();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shared between showAdWeb calls and nulled by the task once it acts; showAdWeb recreates it
     * when it is null.
     */
    Timer timer = new Timer();

    public void showAdWeb() {
        // This is a one-shot task run 200 ms later on the Timer's own thread, not a repeating
        // poll. It acts only if the switch has already been fetched, then cancels and drops the
        // timer; a later call makes a new one.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If the switch is not yet fetched when the task fires, nothing happens and the
                // timer is kept, but no new task is scheduled.
                if (BGMiniGameManager.getInstance().isGetAdSwitch) {
                    //获取到商城开关后停止计时器
                    BGMiniGameManager.getInstance().timer.cancel();
                    BGMiniGameManager.getInstance().timer = null;
                    if (BGMiniGameManager.getInstance().isOpenAdDialog && !BGMiniGameManager.getInstance().isRemoveIBAd) {
                        //开启商城并且没有关闭广告
                        BGMiniGameManager.getInstance().showWeb(BGUrl.BG_URL_AD_INTEGRAL);
                    }
                }
            }
        }, 200);
    }

    //判断激励广告是否允许观看
    public void getUserAdInfo(ITXADRewardListener itxadRewardListener) {
        ITXAdAction.getUserInfo(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        JSONObject json = (JSONObject) map.get("data");
                        // Watching is allowed only when video_coupon_num reads as "0". The
                        // listener is not called at all for a non-200 status or a missing key.
                        boolean isPlayReward = ("0".equals(json.getString("video_coupon_num")));
                        itxadRewardListener.onShowRewardWeb(isPlayReward);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //获取转盘抽奖开关
    public void getLotterySwitch() {
        ITXAdAction.getLotterySwitch(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        JSONObject json = (JSONObject) map.get("data");
                        boolean isShowTurntable = ("1".equals(json.getString("switch")));
                        ITXLog.d("是否开启抽奖转盘：" + isShowTurntable);
                        //开启悬浮按钮
                        if (isShowTurntable) {
                            getInstance().showMiniGameLotteryFloatView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //获取小游戏悬浮按钮IconUrl
    private void getAndShowMiniFloatIcon() {
        ITXLog.d("请求获取休闲游戏悬浮按钮IconUrl");
        ITXAdAction.getIconUrl(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        String iconUrl = "";
                        JSONObject json = (JSONObject) map.get("data");
                        iconUrl = json.getString("icon");
                        // An empty icon string is replaced by a fixed default GIF address. A
                        // missing "icon" key throws instead, and then no floating button is added.
                        if (!"".equals(iconUrl)) {
                            adFloatIconUrl = iconUrl;
                        } else {
                            adFloatIconUrl = "https://cdn.example/img/default.gif";
                        }
                        //开启悬浮按钮
                        getInstance().showMiniGameFloatView("", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void showWeb(final String url) {
        BGSession.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The "screen" argument is passed through unchanged to BGWebview.
                BGWebview.getInstance().show(url, "screen");
            }
        });
    }

    public void miniGameLogin() {
        // Reads token[0] and token[1] as the two token-login arguments, so a saved token is
        // expected to hold at least two entries.
        String[] token = BGSPHelper.loadToken();
        if (token != null) {
            BGLoginAction.requestTokenLogin(token[0], token[1], new BGSDKListener() {
                public void onFinish(Map<String, Object> map, String status) {
                    try {
                        if ("200".equals(status)) {
                            updateLoginInfo(map);
                            BGLog.e("小游戏------已完成静默登录01");
                        } else {
                            // A failed token login falls back to the account-history and
                            // registration chain.
                            silenceLogin();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            silenceLogin();
        }
    }

    /**
     * The map must hold a BGLoginInfo under "info". A first login sends the "com.prisara.silencereg"
     * broadcast.
     */
    private void updateLoginInfo(Map<String, Object> map) {
        BGLoginInfo loginInfo = (BGLoginInfo) map.get("info");
        // Must come before requestUserInfo, which reads the user id and authorize code back from
        // BGSession.
        BGSession.setLoginInfo(loginInfo);
        requestUserInfo();
        if (loginInfo.isFirstLogin()) {
            Intent intent = new Intent();
            intent.setAction("com.prisara.silencereg");
            BGSession.getMainActivity().sendBroadcast(intent);
        }
    }
    

    private void requestUserInfo() {
        // Only a 200 response stores user info and moves on to the ad switch and the first-open
        // report; other statuses stop the chain there.
        BGLoginAction.requestUserInfo(BGSession.getLoginInfo().getUserId(), BGSession.getLoginInfo().getAuthorizeCode(), new BGSDKListener() {
            public void onFinish(Map<String, Object> map, String status) {
                if(status.equals("200")) {
                    JSONObject jsonObject = (JSONObject)map.get("data");
                    BGSession.setUserInfo(jsonObject);
                    getAdSwitch(true);
                    quickDebugCasualGames();
                }
            }
        });
        // These run immediately after the request is sent, not after its response: the socket is
        // dropped and reconnected for the new login, and downloader and shortcut setup start.
        BGWebSocketManager.getInstance().disConnect(false);
        BGWebSocketManager.getInstance().connect();
        BGDownloadManager.getInstance().initDownloader();
        BGShortcutManager.requestShortcutInfo();
    }

    //快游-上报注册
    private void quickDebugCasualGames() {
        // Runs only when the stored "is_first_open_app" value is exactly "yes".
        String is_first_open_app = BGSPHelper.loadCustom("is_first_open_app");
        if ("yes".equals(is_first_open_app)) {
            // Copies the login info into ITXLoginEntity by serializing it to JSON and parsing it
            // back, so only fields with matching names carry over.
            ITXLoginEntity loginEntity = new Gson().fromJson(new Gson().toJson(BGSession.getLoginInfo()), ITXLoginEntity.class);
            ITXChannelManager.getInstance().Channel().chReportReg(loginEntity);
            // quickDebug runs 5 seconds after the registration report, on the main handler.
            BGSession.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ITXChannelManager.getInstance().Channel().quickDebug();
                }
            }, 5000);
        }
    }


    private void silenceLogin() {
        List<Map<String, String>> accounts = BGLoginInfoManager.loadAccountHistory();
        if (accounts.size() > 0) {
            // Takes the first key and first value of the first history entry as account and
            // password, and logs in with isMd5 true.
            String mAccount = "" + accounts.get(0).keySet().toArray()[0];
            String mPassword = "" + accounts.get(0).values().toArray()[0];
            requestLogin(mAccount, mPassword, true);
        } else {
            silenceReg();
        }
    }

    private void silenceReg() {
        BGLoginAction.requestNewAccount(new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                // A non-200 registration ends the silent-login chain with no further fallback.
                if (status.equals("200")) {
                    String mAccount = (String) map.get("account");
                    String mPassword = (String) map.get("password");
                    requestLogin(mAccount, mPassword, false);
                }
            }
        });
    }

    private void requestLogin(final String account, final String pwd, final boolean isMd5) {
        BGLoginAction.requestLogin(account, pwd, isMd5, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> map, String status) {
                if (status.equals("200")) {
                    try {
                        updateLoginInfo(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the freshly registered path (isMd5 false) calls createAccountBitmap
                    // with the plain account and password.
                    if (!isMd5) {
                        BGApkHelper.createAccountBitmap(account, pwd);
                        BGLog.e("小游戏------已完成静默登录03");
                    }
                } else {
                    // Fallback to the interactive login. A success repeats updateLoginInfo's steps
                    // inline, with any exception silently dropped; a failure is ignored.
                    BGLoginManager.getInstance().login(new BGLoginListener() {
                        @Override
                        public void loginSuccess(BGLoginInfo info) {
                            try {
                                BGSession.setLoginInfo(info);
                                requestUserInfo();
                                if (info.isFirstLogin()) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.prisara.silencereg");
                                    BGSession.getMainActivity().sendBroadcast(intent);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void loginFail(String msg) {
                        }
                    });
                }
            }
        });
    }
}
