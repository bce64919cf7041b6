// Stand-in for the CSJ ad SDK (an outside ad service): loads express and rewarded video ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {
    private static final int NO_FILL = 20001;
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
        answer(adSlot, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()), listener::onError);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        // Exactly one ad is always delivered, whatever the slot asks for; the real SDK can return
        // several per request.
        answer(adSlot, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot))),
                listener::onError);
    }

    /** Answers a load later: onFill when the request fills, else onError with a no-fill error. */
    private static void answer(AdSlot adSlot, Runnable onFill, BiConsumer<Integer, String> onError) {
        TTAdSdk.later(() -> {
            if (Boolean.getBoolean("csj.nofill")) {
                onError.accept(NO_FILL, "no ad for " + adSlot.codeId);
            } else {
                onFill.run();
            }
        });
    }
}
