/*
 * Turns request beans and field maps into the flat XML the wallet server reads. The two fields
 * methods fix each bean's field order, and SignSource reuses them to build the signed text, so a
 * field added there is both sent and signed.
 */
package com.cmcc.util;

import com.cmcc.migupaysdk.bean.AccountInfoParams;
import com.cmcc.migupaysdk.bean.QueryPayUserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/** The wallet server's request documents: &lt;request&gt; with one element per field. */
public final class RequestBuilder {

    static Map<String, String> fields(AccountInfoParams p) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("passid", p.getPassid());
        m.put("email", p.getEmail());
        m.put("phoneNo", p.getPhoneNo());
        m.put("companyID", p.getCompanyID());
        m.put("digestAlg", p.getDigestAlg());
        m.put("transactionId", p.getTransactionId());
        m.put("type", p.getType());
        return m;
    }

    static Map<String, String> fields(QueryPayUserInfo q) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("IDValue", q.getIDValue());
        m.put("digestAlg", q.getDigestAlg());
        m.put("nonce", q.getNonce());
        m.put("sign", q.getSign());
        return m;
    }

    public static String buildXml(AccountInfoParams p, String sign) {
        Map<String, String> m = fields(p);
        // The sign is added after the fields it covers, so it is sent last.
        m.put("sign", sign);
        return toXml(m);
    }

    public static String toXml(QueryPayUserInfo q) {
        return toXml(fields(q));
    }

    static String toXml(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder("<request>");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Null values are left out rather than sent empty, and values go in as they are.
            // Example: {a=1, b=null} gives <request><a>1</a></request>.
            if (e.getValue() != null) {
                sb.append('<').append(e.getKey()).append('>').append(e.getValue())
                        .append("</").append(e.getKey()).append('>');
            }
        }
        return sb.append("</request>").toString();
    }
}
