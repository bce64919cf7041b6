// Stand-in for the analytics service: prints each event it is handed.
package com.base.analytics;

import java.util.Map;

public class AnalyticsSDK {
    public static void customEvent(String event, Map<String, Object> params) {
        System.out.println("AnalyticsSDK customEvent " + event + " " + params);
    }
}
