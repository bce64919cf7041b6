// Stand-in for the GDT ad SDK (an outside ad service): its global settings.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }
}
