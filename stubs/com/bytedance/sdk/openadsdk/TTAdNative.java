// Stand-in for the CSJ ad SDK (an outside ad service): loads express and rewarded video ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        System.out.println("CSJ banner load");
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTAdSdk.later(() -> {
            if (TTAdSdk.fills()) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            } else {
                listener.onError(TTAdSdk.NO_FILL, "no ad for " + adSlot.codeId);
            }
        });
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        TTAdSdk.later(() -> {
            if (TTAdSdk.fills()) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
            } else {
                listener.onError(TTAdSdk.NO_FILL, "no ad for " + adSlot.codeId);
            }
        });
    }
}
