/*
 * Builds the text to sign for beans and field maps, reusing RequestBuilder's field lists so the
 * sent and the signed fields agree.
 */
package com.cmcc.util;

import com.cmcc.migupaysdk.bean.AccountInfoParams;
import com.cmcc.migupaysdk.bean.QueryPayUserInfo;

import java.util.Map;
import java.util.TreeMap;

/** The string that is signed: the non-empty fields but the sign, sorted by name, as k=v&k=v. */
public final class SignSource {

    public static String buildSource(AccountInfoParams p) {
        return join(RequestBuilder.fields(p));
    }

    public static String build(QueryPayUserInfo q) {
        return join(RequestBuilder.fields(q));
    }

    public static String join(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        // Sorted by case-sensitive name: {nonce=x, IDValue=y, sign=z, email=""} gives
        // IDValue=y&nonce=x, as uppercase sorts before lowercase.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null && e.getValue().length() > 0) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
