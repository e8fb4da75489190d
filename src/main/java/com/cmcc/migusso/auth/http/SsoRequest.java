/*
 * Builds a URL-encoded form from the key/value pairs given to the constructor and any later add
 * calls. send posts it and turns the JSON reply into a Bundle. Subclasses only choose the path and
 * fields. execute passes send's Bundle straight to the callback, so the calling thread blocks for
 * the whole exchange.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;
import android.os.Bundle;

import com.cmcc.util.ErrorLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * A request to the sign-in server, reached through the host setting (system property
 * migutv.host). It runs on the caller's thread (the session's worker). The JSON reply becomes the
 * result Bundle: resultCode and sqn as numbers, the rest as strings; a server that can't be
 * reached gives 102102. A key ("ks") that the server issues for an account goes to the key store.
 */
abstract class SsoRequest {
    final Context context;
    private final String path;
    /**
     * Grows through add and is read as it stands by send, so every add must come before send.
     */
    final StringBuilder form = new StringBuilder();

    SsoRequest(Context context, String path, String... keyValues) {
        this.context = context;
        this.path = path;
        // Takes the varargs as key, value pairs, and with an odd count the last key is dropped:
        // ("a","1","b") gives a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            add(keyValues[i], keyValues[i + 1]);
        }
    }

    final void add(String key, String value) {
        try {
            // Puts & only between pairs and encodes the value, with null sent as empty. add("u","a
            // b") then add("p",null) gives u=a+b&p=. Keys are not encoded.
            form.append(form.length() == 0 ? "" : "&").append(key).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    final Bundle send() {
        Bundle result = new Bundle();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + System.getProperty("migutv.host")
                    + "/sso/" + path).openConnection();
            // Both timeouts are 15 s, so a silent server can hold the calling thread about 30 s
            // before the reply becomes 102102.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP error statuses, which lands in the catch and gives
            // 102102.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            try {
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            } finally {
                in.close();
                conn.disconnect();
            }
            // A reply that is not a JSON object, or whose resultCode or sqn is not numeric, throws
            // and gives 102102 even though the server answered.
            JSONObject json = new JSONObject(buf.toString("UTF-8"));
            for (Iterator<String> it = json.keys(); it.hasNext();) {
                String key = it.next();
                if ("resultCode".equals(key)) {
                    result.putInt(key, json.getInt(key));
                } else if ("sqn".equals(key)) {
                    result.putLong(key, json.getLong(key));
                } else if (!"ks".equals(key)) {
                    result.putString(key, json.getString(key));
                }
            }
            if (json.has("ks")) {
                // The key is saved under the reply's username. A reply with ks but no username
                // throws here, and resultCode becomes 102102 while the fields already parsed stay
                // in the Bundle.
                KeyHandlerNative.saveKey(json.getString("username"), json.getString("ks"));
            }
        } catch (Exception e) {
            ErrorLogger.log("sso request " + path, e);
            // Any failure, network or parsing, sets this same code; the cause goes only to the
            // log.
            result.putInt("resultCode", 102102);
        }
        return result;
    }

    public void execute(ResultCallback callback) {
        // Runs synchronously: the callback gets the Bundle before execute returns.
        callback.onResult(send());
    }
}
