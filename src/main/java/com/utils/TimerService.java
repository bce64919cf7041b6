package com.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerService {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task once on the main looper after the given number of seconds.
     */
    public static void startTimer(Runnable task, long seconds) {
        handler.postDelayed(task, seconds * 1000);
    }
}
