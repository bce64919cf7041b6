// Stand-in for the BG platform SDK (sign-in, payment and reports): the socket a message came on.
package com.bg.sdk.common.websocket.source;

public interface WebSocket {
}
