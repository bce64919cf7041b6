// Stand-in for the BG platform SDK (sign-in, payment and reports): update check; the stand-in has no newer version to offer.
package com.bg.sdk.common.incrementalupdate;

public class BGIncreUpdateManager {
    public static void checkVersion() {
        System.out.println("BGIncreUpdateManager checkVersion: no update");
    }
}
