/*
 * Writes debug and error messages to logcat, all under the one tag ITXUnion.
 */
package com.prisara.union.common;

import android.util.Log;

public class ITXLog {
    private static final String TAG = "ITXUnion";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
