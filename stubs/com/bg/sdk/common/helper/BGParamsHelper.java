// Stand-in for the BG platform SDK (sign-in, payment and reports): extra parameters sent with its requests, printed.
package com.bg.sdk.common.helper;

public class BGParamsHelper {
    public static void addExtendParams(String key, String value) {
        System.out.println("BGParamsHelper addExtendParams " + key + "=" + value);
    }
}
