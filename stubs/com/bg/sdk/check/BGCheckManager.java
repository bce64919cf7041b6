// Stand-in for the BG platform SDK (sign-in, payment and reports): channel report checks, printed.
package com.bg.sdk.check;

import java.util.Map;

public class BGCheckManager {
    private static final BGCheckManager INSTANCE = new BGCheckManager();

    public static BGCheckManager getInstance() {
        return INSTANCE;
    }

    public void confiure(String name, String event, Map<String, Object> data, String code) {
        System.out.println("BGCheckManager confiure " + name + " " + event + " " + data + " " + code);
    }
}
