// Stand-in for the BG platform SDK (sign-in, payment and reports): its socket; the stand-in opens none, so no message arrives.
package com.bg.sdk.common.websocket;

import com.bg.sdk.common.websocket.source.WebSocket;

public class BGWebSocketManager {
    private static final BGWebSocketManager INSTANCE = new BGWebSocketManager();
    private SocketListener socketListener;

    public interface SocketListener {
        void onTextMessage(WebSocket websocket, String text);
    }

    public static BGWebSocketManager getInstance() {
        return INSTANCE;
    }

    public void setSocketlistener(SocketListener socketListener) {
        this.socketListener = socketListener;
    }
}
