// Stand-in for the GDT ad SDK (an outside ad service): how the stand-in answers a request.
// Every request fills unless the system property gdt.nofill is true (set only by tests and the
// start example); answers come later, on the main looper.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdNetwork {
    public static final int NO_FILL = 4004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    /** Answers a load later: onLoaded when the request fills, else onNoAd with a no-fill error. */
    public static void load(Runnable onLoaded, Consumer<AdError> onNoAd) {
        later(() -> {
            if (Boolean.getBoolean("gdt.nofill")) {
                onNoAd.accept(new AdError(NO_FILL, "no ad to fill this request"));
            } else {
                onLoaded.run();
            }
        });
    }

    public static void later(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void later(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
