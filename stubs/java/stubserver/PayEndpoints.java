package stubserver;

import com.cmcc.util.CertUtil;
import com.cmcc.util.CipherUtil;
import com.cmcc.util.KeyProvider;
import com.cmcc.util.SignSource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wallet (billing) server that the wallet SDK reaches under /wallet/. Wallets
 * (balances, password, records) come from stubs/data/pay/wallets.json; the no-password limit and
 * orders are kept in memory. It answers unpaid: a top-up order is opened and never confirmed, so a
 * balance is only what the stand-in holds. Requests and replies are signed with the keys of the
 * setting that KeyProvider reads; without them every request is refused (code 401).
 */
public final class PayEndpoints {
    /** Top-up orders by id: passid, amount (once the cashier page was asked for) and state. */
    public static final Map<String, Map<String, String>> ORDERS =
            Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());

    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
    private static JsonObject wallets;

    static void register(StubServer s) {
        wallets = JsonParser.parseString(StubServer.data("pay/wallets.json")).getAsJsonObject();
        for (String path : new String[] {"/query/queryBalance.do", "/query/queryPasswordStatus.do",
                "/query/queryFreeLimit.do", "/query/queryRecords.do", "/set/setFreeLimit.do", "/set/setPassword.do"}) {
            s.route("/wallet/server" + path, query(path));
        }
        s.route("/wallet/pay/ask-for.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> req = fields(StubServer.params(exchange).get("xml"));
                String key = KeyProvider.getPublicKey();
                String passid = decrypt(req.get("passid"), KeyProvider.getEncryptKey());
                if (key == null || !CertUtil.verify(req, key) || passid == null) {
                    StubServer.send(exchange, 200, "code=401");
                    return;
                }
                String orderId = UUID.randomUUID().toString().replace("-", "");
                Map<String, String> order = new LinkedHashMap<String, String>();
                order.put("passid", passid);
                order.put("state", "unpaid");
                ORDERS.put(orderId, order);
                Map<String, String> reply = new LinkedHashMap<String, String>();
                reply.put("code", "200");
                reply.put("orderId", orderId);
                StubServer.send(exchange, 200, SignSource.join(reply) + "&sign=" + sign(reply, key));
            }
        });
        s.route("/wallet/recharge/cashier.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = StubServer.params(exchange);
                Map<String, String> order = ORDERS.get(p.get("orderId"));
                if (order != null) {
                    order.put("amount", p.get("amount"));
                }
                StubServer.send(exchange, 200, "<html><body>订单待支付</body></html>".getBytes("UTF-8"), "text/html; charset=utf-8");
            }
        });
    }

    static Map<String, String> fields(String xml) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        Matcher m = ELEMENT.matcher(xml == null ? "" : xml);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    private static String decrypt(String hex, String key) {
        try {
            return CipherUtil.decrypt(hex, key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String sign(Map<String, String> reply, String key) {
        try {
            return CertUtil.sign(SignSource.join(reply), key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpHandler query(final String path) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> req = fields(StubServer.params(exchange).get("xml"));
                String key = KeyProvider.getSignKey();
                String passid = decrypt(req.get("IDValue"), KeyProvider.getCipherKey());
                Map<String, String> reply = new LinkedHashMap<String, String>();
                if (key == null || !CertUtil.verify(req, key) || passid == null || !wallets.has(passid)) {
                    reply.put("code", "401");
                } else {
                    synchronized (PayEndpoints.class) {
                        answer(path, req, wallets.getAsJsonObject(passid), reply);
                    }
                    reply.put("nonce", req.get("nonce"));
                    reply.put("sign", sign(reply, key));
                }
                StringBuilder xml = new StringBuilder("<response>");
                for (Map.Entry<String, String> e : reply.entrySet()) {
                    xml.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
                }
                StubServer.send(exchange, 200, xml.append("</response>").toString().getBytes("UTF-8"), "text/xml; charset=utf-8");
            }
        };
    }

    private static void answer(String path, Map<String, String> req, JsonObject wallet, Map<String, String> reply) {
        reply.put("code", "200");
        if (path.endsWith("queryBalance.do")) {
            long charged = wallet.get("charged").getAsLong();
            long donated = wallet.get("donated").getAsLong();
            reply.put("total", String.valueOf(charged + donated));
            reply.put("charged", String.valueOf(charged));
            reply.put("donated", String.valueOf(donated));
            reply.put("expiring", wallet.get("expiring").getAsString());
        } else if (path.endsWith("queryPasswordStatus.do")) {
            reply.put("hasPassword", wallet.get("hasPassword").getAsString());
        } else if (path.endsWith("queryRecords.do")) {
            JsonObject records = wallet.getAsJsonObject("records");
            String type = req.get("recordType");
            reply.put("records", records.has(type) ? records.get(type).getAsString() : "");
        } else if (path.endsWith("setPassword.do")) {
            wallet.addProperty("hasPassword", true);
        } else if (path.endsWith("setFreeLimit.do")) {
            wallet.addProperty("freeType", req.get("type"));
            wallet.addProperty("limitAmount", req.get("limitAmount"));
        } else {
            String type = wallet.has("freeType") ? wallet.get("freeType").getAsString() : "2";
            String limit = wallet.has("limitAmount") ? wallet.get("limitAmount").getAsString() : "500";
            reply.put("type", type);
            reply.put("isInfinite", String.valueOf("-1".equals(limit)));
            reply.put("limitAmount", limit);
        }
    }
}
