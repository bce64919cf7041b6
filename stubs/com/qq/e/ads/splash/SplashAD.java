// Stand-in for the GDT ad SDK (an outside ad service): a splash ad, shown as a solid block with
// "AD" for five seconds, ticking once a second; a click on the skip view ends it at once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdNetwork;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final View skipContainer;
    private final SplashADListener listener;
    private final Runnable tick = this::tick;
    private final Map<String, String> ext = new HashMap<>();
    private long millisLeft;
    private boolean dismissed;

    /**
     * posId and fetchDelay are ignored: the real SDK gives up a fetch that takes longer than
     * fetchDelay, but here the answer is simply posted to the main looper.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdNetwork.load(() -> {
            TextView block = new TextView(activity);
            block.setText("AD");
            block.setGravity(Gravity.CENTER);
            block.setBackgroundColor(Color.rgb(150, 60, 20));
            block.setTextColor(Color.WHITE);
            container.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> dismiss());
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MILLIS);
            listener.onADPresent();
            listener.onADExposure();
            millisLeft = SHOW_MILLIS;
            tick();
        }, listener::onNoAD);
    }

    private void tick() {
        if (millisLeft <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(millisLeft);
        millisLeft -= 1000;
        AdNetwork.later(tick, 1000);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        AdNetwork.cancel(tick);
        listener.onADDismissed();
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getECPMLevel() {
        return "";
    }
}
