// Stand-in for the CSJ ad SDK (an outside ad service): an express (banner or interstitial) ad,
// whose view is a solid block with "AD".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private TextView view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(20, 120, 70));
        view.setTextColor(Color.WHITE);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.later(() -> {
            if (listener != null && view != null) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }

    /**
     * The activity is ignored and nothing appears on screen; only onAdShow is posted, where the
     * real SDK opens the ad over the activity.
     */
    public void showInteractionExpressAd(android.app.Activity activity) {
        System.out.println("CSJ interstitial show");
        TTAdSdk.later(() -> {
            if (listener != null && view != null) {
                listener.onAdShow(view, 0);
            }
        });
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
