// Stand-in for the BG platform SDK (sign-in, payment and reports): a message from its socket, filled by Gson.
package com.bg.sdk.common.websocket;

import java.util.Map;

public class BGMessage {
    private int code;
    private String action;
    private Map<String, Object> info;

    public int getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getInfo() {
        return info;
    }
}
