// Stand-in for the BG platform SDK (sign-in, payment and reports): channel log reports, printed.
package com.bg.sdk.report;

public class BGReportAction {
    public static void reportChLog(String sdkType, String event) {
        System.out.println("BGReportAction reportChLog " + sdkType + " " + event);
    }

    public static void addExtraParams(String key, String value) {
        System.out.println("BGReportAction addExtraParams " + key + "=" + value);
    }

    public static void reportChLogPay(String sdkType, String money) {
        System.out.println("BGReportAction reportChLogPay " + sdkType + " " + money);
    }
}
