package cn.valrerex.migulive.client;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Events of a pooled websocket connection, each tagged with the connection's pool index.
 */
public interface WebSocketClientCallback {
    void onOpen(int clientId, ServerHandshake handshake);

    void onMessage(int clientId, String message);

    void onClose(int clientId, int code, String reason, boolean remote);

    void onError(int clientId, Exception e);
}
