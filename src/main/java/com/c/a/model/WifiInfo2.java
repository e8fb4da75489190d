/*
 * Keeps one Wi-Fi connection's addresses, signal level, speed and error code as a JSON object
 * tagged with kind "wifi". The object is filled once in the constructor, and toString returns its
 * text for DeviceReporter.addItem.
 */
package com.c.a.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One Wi-Fi connection record of the statistics SDK; toString gives its JSON record. */
public class WifiInfo2 {
    private final JSONObject json = new JSONObject();

    public WifiInfo2(String bssid, String ssid, String interfaceAddress, int signalLevel, String ipv4,
                     String ipv6, String dns, int speed, String dhcpServer, int connectionError) {
        try {
            // With org.json, putting a null string removes the key instead of storing it, so a
            // null ipv6 or dns simply leaves that field out of the record.
            json.put("kind", "wifi").put("bssid", bssid).put("ssid", ssid).put("interfaceAddress", interfaceAddress)
                    .put("signalLevel", signalLevel).put("ipv4", ipv4).put("ipv6", ipv6).put("dns", dns)
                    .put("speed", speed).put("dhcpServer", dhcpServer).put("connectionError", connectionError);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
