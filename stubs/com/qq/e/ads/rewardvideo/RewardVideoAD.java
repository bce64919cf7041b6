// Stand-in for the GDT ad SDK (an outside ad service): a rewarded video ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdNetwork;

public class RewardVideoAD {
    /** A loaded video may be shown for this long, in elapsedRealtime's timebase. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        AdNetwork.load(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        System.out.println("GDT rewarded video show");
        shown = true;
        AdNetwork.later(() -> {
            listener.onADShow();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
