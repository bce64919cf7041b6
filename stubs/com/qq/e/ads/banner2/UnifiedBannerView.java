// Stand-in for the GDT ad SDK (an outside ad service): a banner, shown as a solid block with "AD".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdNetwork;

public class UnifiedBannerView extends TextView {
    private UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setText("AD");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(30, 90, 160));
        setTextColor(Color.WHITE);
    }

    /**
     * The interval is kept but never acted on: unlike the real banner, this one never reloads
     * itself.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        System.out.println("GDT banner load");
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

    public void destroy() {
        listener = null;
    }
}
