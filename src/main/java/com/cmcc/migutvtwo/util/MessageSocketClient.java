package com.cmcc.migutvtwo.util;

import android.os.Message;
import android.util.Log;

import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.observer.RedpacketSocketBroadcast;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSocketClient extends WebSocketClient {
    /**
     * Static and shared by every instance: set true in onOpen and cleared on connectSocket, close
     * and error.
     */
    public static boolean connected = false;

    public MessageSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * The flag is cleared first because connect returns at once and the socket opens later;
     * connected turns true only when onOpen runs.
     */
    public static void connectSocket() {
        connected = false;
        try {
            MessageSocketClient m = new MessageSocketClient(new URI("ws://" + System.getProperty("migutv.push")));
            m.connect();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("abc", "connectService2" + e.getMessage());
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("abc", "onOpen: ");
        connected = true;
    }

    @Override
    public void onMessage(String message) {
        Log.d("abc", "onMessage: " + message);
        // The message is handed to the handler before parsing, so a frame that is not JSON, or
        // lacks one of the four keys, is still forwarded.
        Message msg = new Message();
        msg.obj = message;
        msg.what = 1;
        MiGuApplication.getInstance2().getMessageHandler().sendMessage(msg);
        try {
            // These fields are only logged. getString throws when a key is missing, and the catch
            // swallows that.
            JSONObject responseJSONObject = new JSONObject(message);
            Log.d("abc", "intfid: " + responseJSONObject.getString("intfid"));
            Log.d("abc", "welfaretype: " + responseJSONObject.getString("welfaretype"));
            Log.d("abc", "programid: " + responseJSONObject.getString("programid"));
            Log.d("abc", "roomid: " + responseJSONObject.getString("roomid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("abc", "onClose: ");
        connected = false;
        try {
            // The four-second sleep blocks the thread delivering this callback before the
            // reconnect.
            Thread.sleep(4 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            if (!RedpacketSocketBroadcast.networkUnavailable) {
                // A new client instance is created rather than reusing this one, and the new one
                // is not kept in a field.
                MessageSocketClient m = new MessageSocketClient(new URI("ws://" + System.getProperty("migutv.push")));
                m.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("abc", "connectService2" + e.getMessage());
        }
    }

    @Override
    public void onError(Exception ex) {
        Log.d("abc", "onError: ");
        connected = false;
        try {
            Thread.sleep(4 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            if (!RedpacketSocketBroadcast.networkUnavailable) {
                connect();
            }
        } catch (Exception e) {
        }
    }
}
