package com.prisara.union.common;

import com.bg.sdk.common.BGSession;
import com.prisara.union.listener.ITXChReportListener;

import java.util.HashMap;
import java.util.Map;

public class ITXUtils {
    private static ITXChReportListener chReportListener;

    public static void setChReportListener(ITXChReportListener listener) {
        chReportListener = listener;
    }

    /**
     * Tells the registered listener whether BG's report config switches this event on (value 1),
     * with data under "data". Does nothing while no listener is registered.
     */
    public static void requestChReportSwitch(String name, Object data) {
        if (chReportListener == null) {
            return;
        }
        Integer reportSwitch = BGSession.getReportConfig().get(name);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", data);
        chReportListener.onReportResult(name, reportSwitch != null && reportSwitch == 1, dataMap);
    }
}
