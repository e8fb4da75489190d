/*
 * Posts a UTF-8 form body on a new thread for each call and reports through the given Handler, so
 * the handler's looper decides which thread sees the outcome. The thread opens the connection,
 * writes and closes the body, checks the status, reads the whole reply into memory and posts it
 * with the caller's what. Every exit path closes both streams and disconnects in the finally
 * block.
 */
package com.cmcc.util;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form body on its own thread. The reply text arrives in Message.obj with what; 9999
 * means the server could not be reached, 9998 that it answered with an error status.
 */
public final class HttpRequest {

    public static void post(Context context, final int requestType, final String body, final String url,
            final int what, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                OutputStream out = null;
                InputStream in = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each time out after 15 seconds; a timeout throws and ends
                    // as message 9999.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // Any status but 200 sends 9998 without reading the body; the early return
                    // still runs the finally block.
                    if (conn.getResponseCode() != 200) {
                        handler.sendEmptyMessage(9998);
                        return;
                    }
                    in = conn.getInputStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    // Bytes are gathered raw and decoded once at the end, so a multi-byte
                    // character split across two 4096-byte reads still decodes whole.
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                    handler.sendMessage(handler.obtainMessage(what, buf.toString("UTF-8")));
                } catch (Exception e) {
                    handler.sendEmptyMessage(9999);
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
