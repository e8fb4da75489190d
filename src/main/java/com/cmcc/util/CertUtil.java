/*
 * Signs and checks wallet requests and replies, and parses the two reply formats. sign hashes the
 * source text with the key appended. verify rebuilds that text from a reply map through
 * SignSource.join and compares it with the reply's sign field. parseResponse and parseXml turn k=v
 * pairs or flat XML into the maps that verify takes. getSignature reads the first signing
 * certificate of an installed package.
 */
package com.cmcc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import com.cmcc.migupaysdk.exception.SdkException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class CertUtil {

    /** MD5 (hex) of the source and the key; no key, no signature. */
    public static String sign(String source, String key) throws SdkException {
        if (key == null || key.length() == 0) {
            // A null or empty key throws instead of hashing the source on its own.
            throw new SdkException("no sign key");
        }
        try {
            return PhoneUtil.bytesToString(MessageDigest.getInstance("MD5")
                    .digest((source + "&key=" + key).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new SdkException(e.toString());
        }
    }

    /** Whether the map's "sign" is the signature of its other fields; false without a key. */
    public static boolean verify(Map<String, String> map, String key) {
        String sign = map.get("sign");
        try {
            // The comparison ignores case, so upper-case hex in a reply still matches; a missing
            // sign field or a signing error gives false instead of throwing.
            return sign != null && sign.equalsIgnoreCase(sign(SignSource.join(map), key));
        } catch (SdkException e) {
            return false;
        }
    }

    /** A reply of the form k=v&k=v. */
    public static Map<String, String> parseResponse(String response) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : response.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 drops pairs without '=' and pairs with an empty key such as "=x". Only the
            // first '=' splits, so "u=a=b" keeps "a=b", and a later duplicate key overwrites an
            // earlier one.
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** The text of each element of an XML reply, by element name. */
    public static Map<String, String> parseXml(String xml) throws XmlPullParserException, IOException {
        Map<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        String name = null;
        for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
            if (ev == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (ev == XmlPullParser.TEXT && name != null) {
                map.put(name, parser.getText());
            } else if (ev == XmlPullParser.END_TAG) {
                name = null;
            }
        }
        return map;
    }

    /** The signing certificate of an installed package, or null. */
    public static byte[] getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is returned; a package with none gives null, as does a
            // package that is not installed.
            return info.signatures == null || info.signatures.length == 0 ? null : info.signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
