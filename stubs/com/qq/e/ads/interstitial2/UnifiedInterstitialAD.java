// Stand-in for the GDT ad SDK (an outside ad service): an interstitial ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdNetwork;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private int videoPlayPolicy;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void loadAD() {
        AdNetwork.load(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        }, error -> {
            if (listener != null) {
                listener.onNoAD(error);
            }
        });
    }

    /**
     * Nothing appears on screen here, unlike the real popup: only onADOpened and onADExposure are
     * posted, and onADClosed never comes.
     */
    public void showAsPopupWindow() {
        System.out.println("GDT interstitial show");
        AdNetwork.later(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
