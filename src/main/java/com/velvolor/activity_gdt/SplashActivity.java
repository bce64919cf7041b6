/*
 * Full-screen splash that fetches one splash ad into the splash container and leaves by finishing
 * itself. The SDK drives the flow through the SplashADListener callbacks this Activity implements:
 * onADTick updates the skip countdown and onADDismissed goes through next(). onNoAD waits until at
 * least minSplashTimeWhenNoAD has passed since the fetch before finishing. canJump is shared by
 * next(), onPause and onResume, so a dismissal that arrives while the Activity is paused is only
 * acted on after it resumes.
 */
package com.velvolor.activity_gdt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sdk_gdt.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends Activity implements SplashADListener {

    private ViewGroup container;
    private TextView skipView;
    private SplashAD splashAD;
    public boolean canJump = false;
    private String TAG = "SplashAd";
    // 开屏页最小展示时间
    private int minSplashTimeWhenNoAD = 2000;

    private static final String SKIP_TEXT = "点击跳过 %d";
    // 记录拉取广告的时间
    private long fetchSplashADTime = 0;
    /**
     * Runs the delayed no-ad finish on the main looper; onDestroy clears its callbacks so a
     * pending finish does not run after the Activity is destroyed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /*
    * 普通SplashActivity继承Activity
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.VISIBLE);
        // 拉取开屏广告
        fetchSplashAD( this, container, skipView, "YOUR_SPLASH_POS_ID", this, 0);
    }


    /**
     * 拉取开屏广告，开屏广告的构造方法有3种，详细说明请参考开发者文档。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮：传入该view给SDK后，SDK会自动给它绑定点击跳过事件。
     * @param posId         广告位id
     * @param adListener    广告回调
     * @param fetchDelay 拉取广告的超时时长，设为0表示使用SDK默认的超时时长。
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                              String posId, SplashADListener adListener, int fetchDelay) {
        // Records when the fetch started, so onNoAD can work out how much of the minimum splash
        // time is still left.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }


    public void onADPresent() {
        Log.e(TAG, "SplashADPresent");
    }


    public void onADClicked() {
        Log.e(TAG, "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e(TAG, "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to whole seconds and fills the %d in SKIP_TEXT; for example, 4600 ms shows 5
            // and 400 ms shows 0.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.e(TAG, "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
    }


    public void onADDismissed() {
        Log.e(TAG, "SplashADDismissed");
        next();
    }


    public void onNoAD(AdError adError) {
        Log.e(TAG, "SplashADError: Code " + adError.getErrorCode() + ", Msg " + adError.getErrorMsg());
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // For example, a failure after 500 ms waits another 1500 ms, while one after 2500 ms
        // finishes at once.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能造成的视觉不适，在此无广告回调中等待一定时间再跳转，这里设置的最小时间为2000ms
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finishSplashWithNoAds();
            }
        };
        handler.postDelayed(runnable, shouldDelayMills);//这里是一个简单的无广告等待时间的逻辑。
    }

    private void next() {
        // Finishes only when canJump is set. If the dismissal comes while paused, onPause has
        // cleared canJump, so this call only sets it and the next onResume finishes instead.
        if (canJump) {
            finishSplashAds();
        } else {
            canJump = true;
        }
    }

    /**
     * next() and the onNoAD timer leave the splash through these two methods.
     */
    public void finishSplashAds(){
        finish();
    }

    public void finishSplashWithNoAds(){
        finish();
    }


    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    protected void onResume() {
        super.onResume();
        // A dismissal that came while paused left canJump true, so resuming finishes here;
        // otherwise canJump is set so that the next dismissal finishes straight away.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    protected void onDestroy() {
        super.onDestroy();
        // release handler
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 禁用回退键和Home键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key-down events; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
