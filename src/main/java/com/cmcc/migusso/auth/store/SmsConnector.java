package com.cmcc.migusso.auth.store;

import com.cmcc.util.ErrorLogger;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Opens (and closes) a connection to the SMS gateway named in the request. */
public final class SmsConnector {

    public static void connect(String url, String port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(url, Integer.parseInt(port)), 10000);
            socket.close();
        } catch (Exception e) {
            ErrorLogger.log("sms server " + url + ":" + port, e);
        }
    }
}
