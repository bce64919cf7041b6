/*
 * Receives an event name, whether reporting it is switched on, and its data map.
 */
package com.prisara.union.listener;

import java.util.Map;

public interface ITXChReportListener {
    void onReportResult(String name, boolean isReport, Map<String, Object> dataMap);
}
