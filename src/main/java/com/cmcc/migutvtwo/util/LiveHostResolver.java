/*
 * Keeps a resolved IP for the live-stream host and rewrites stream URLs to use it.
 * refreshHostIpAsync resolves on a background thread, first by asking a dispatcher over HTTP and
 * then by ordinary DNS, and stores or clears the cache entry. applyResolvedHost reads that entry
 * and, when it is present, swaps the host for the IP and appends the original host as query
 * parameters. The cache is shared between threads, so every access locks on it.
 */
package com.cmcc.migutvtwo.util;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.cmcc.migutvtwo.constant.UrlConfig;

import org.apache.http.conn.util.InetAddressUtils;

public class LiveHostResolver {
    /**
     * Holds at most the one host key; it is guarded by its own monitor because the writer runs on
     * a new thread.
     */
    private static final Map<String, String> hostIpCache = new HashMap<>();

    public static String applyResolvedHost(String url) {
        if (url.contains("stream.host.example")) {
            String ip;
            synchronized (hostIpCache) {
                ip = hostIpCache.get("stream.host.example");
            }
            if (ip != null && ip.length() != 0) {
                String newUrl = url.replace("stream.host.example", ip);
                // If the URL already has a query, the parameters follow "&"; otherwise a new query
                // is started.
                if (newUrl.contains("?")) {
                    newUrl += "&wsiphost=ipdb&wsHost=stream.host.example";
                } else {
                    newUrl += "?wsiphost=ipdb&wsHost=stream.host.example";
                }
                return newUrl;
            }
            return url;
        }
        return url;
    }

    public static String resolveHostIp(String dispatcherHost, String streamUrl) {
        String ip = null;
        HttpURLConnection conn = null;
        try {
            // Ask the dispatcher for the host's IP
            String dispatchUrl = "http://" + dispatcherHost;
            URL url = new URL(dispatchUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            // The stream URL and the options travel in request headers, not in the query string.
            conn.setRequestProperty("WS_URL", streamUrl);
            conn.setRequestProperty("WS_RETIP_NUM", "1");
            conn.setRequestProperty("WS_URL_TYPE", "1");
            // The connect and each read are bounded, to 6 s.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.connect();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                DataInputStream dis = new DataInputStream(conn.getInputStream());
                // Only a positive Content-Length is read; a chunked or empty body leaves the
                // method to fall through to DNS.
                int len = conn.getContentLength();
                if (len > 0) {
                    byte[] data = new byte[len];
                    dis.readFully(data);
                    dis.close();
                    String body = new String(data, "UTF-8");
                    ip = body.trim();
                    // A body that is not an IPv4 address is discarded, and the DNS fallback is
                    // tried.
                    if (InetAddressUtils.isIPv4Address(ip)) {
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released on every path, including the early return.
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            // DNS fallback; a non-IPv4 answer is rejected, so the method returns null instead.
            InetAddress addr = InetAddress.getByName("stream.host.example");
            String fallback = addr.getHostAddress();
            if (fallback != null && InetAddressUtils.isIPv4Address(fallback)) {
                return fallback;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fire-and-forget: applyResolvedHost keeps using the old entry until this thread finishes, and
     * a failed resolution removes the entry so URLs are no longer rewritten.
     */
    public static void refreshHostIpAsync() {
        Runnable resolver = new Runnable() {
            @Override
            public void run() {
                // The dispatcher host comes from a system property, falling back to
                // UrlConfig.DEFAULT_HOST, with "/dispatch" appended.
                String resolvedIp = LiveHostResolver.resolveHostIp(
                        System.getProperty(UrlConfig.HOST_PROPERTY, UrlConfig.DEFAULT_HOST) + "/dispatch",
                        "stream.host.example/live/123456"
                );
                if (resolvedIp != null && resolvedIp.length() > 0) {
                    synchronized (hostIpCache) {
                        hostIpCache.put("stream.host.example", resolvedIp);
                    }
                } else {
                    synchronized (hostIpCache) {
                        hostIpCache.remove("stream.host.example");
                    }
                }
            }
        };
        new Thread(resolver).start();
    }
}
