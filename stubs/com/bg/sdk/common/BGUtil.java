// Stand-in for the BG platform SDK (sign-in, payment and reports): crash reports, printed.
package com.bg.sdk.common;

public class BGUtil {
    public static void formatCrashMsgAndReport(Exception e, String level) {
        System.out.println("BGUtil crash report [" + level + "] " + e);
    }
}
