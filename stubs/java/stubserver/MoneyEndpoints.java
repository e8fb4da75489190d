package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the app's asset (top-up) server, the red-packet activity server and the welfare push
 * websocket. Top-up: /pricing answers the goods of stubs/data/money/pricing.json that are asked for,
 * /serialNum hands out serial numbers, /subscribe refuses an order whose signature does not check
 * out with StubServer's public key and opens (never confirms) the others, and /getRechargeResult confirms only orders in {@link #PAID}, which
 * nothing but a test fills: the billing behind it answers unpaid. /assetDetail pages the records of
 * stubs/data/money/bills.json, the bean ones followed by the changes the bean balance kept. /promactivity/activity/execute needs a session cookie (a request
 * without one gets 401 and a Set-Cookie) and gives each user one prize of the pools of
 * stubs/data/money/redpackets.json, in order, while they last (beans won are added to the bean balance). The push websocket (127.0.0.1, free
 * port, named by the setting migutv.push) sends what {@link #push} is given to every connection.
 */
public class MoneyEndpoints {
    /** Serial numbers handed out, by user id. */
    public static final Map<String, String> SERIALS = new ConcurrentHashMap<String, String>();
    /** Order bodies that /subscribe opened (signed ones). */
    public static final List<String> SUBSCRIBES = Collections.synchronizedList(new ArrayList<String>());
    /** Orders the billing confirmed, with the balance after them; only tests put entries here. */
    public static final Map<String, String> PAID = new ConcurrentHashMap<String, String>();
    /** Result queries, as "uid orderId". */
    public static final List<String> QUERIES = Collections.synchronizedList(new ArrayList<String>());
    /** Grabs, as "intfId userId prize" (prize empty when none was left). */
    public static final List<String> GRABS = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, Boolean> sessions = new ConcurrentHashMap<String, Boolean>();
    private static JsonObject pools;
    private static WebSocketServer push;

    static void register(StubServer s) {
        pools = JsonParser.parseString(StubServer.data("money/redpackets.json")).getAsJsonObject();
        s.route("/asset/pricing", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject goods = JsonParser.parseString(StubServer.data("money/pricing.json")).getAsJsonObject();
                JsonObject pricing = new JsonObject();
                boolean user = true;
                for (JsonElement e : JsonParser.parseString(new String(StubServer.body(ex), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject().getAsJsonObject("goodsProperties");
                    user &= p != null && p.has("userID") && p.has("token");
                    String id = e.getAsJsonObject().get("goodsId").getAsString();
                    pricing.add(id, goods.has(id) ? goods.get(id) : new JsonArray());
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("resultCode", user ? "ACCEPTED" : "REJECTED");
                reply.add("pricing", pricing);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/asset/serialNum", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                if (uid == null || uid.isEmpty()) {
                    StubServer.send(ex, 200, "{\"status\":\"400\"}");
                    return;
                }
                String serial = UUID.randomUUID().toString().replace("-", "");
                SERIALS.put(uid, serial);
                StubServer.send(ex, 200, "{\"status\":\"200\",\"serialNum\":\"" + serial + "\"}");
            }
        });
        s.route("/asset/subscribe", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String body = StubServer.signedBody(ex);
                if (body == null) {
                    StubServer.send(ex, 200, "{\"resultCode\":\"SIGN_INVALID\",\"resultDesc\":\"签名校验失败\"}");
                    return;
                }
                SUBSCRIBES.add(body);
                // The order is opened for the payment asked for; nothing here ever confirms it.
                String orderId = UUID.randomUUID().toString().replace("-", "");
                JsonArray subs = new JsonArray();
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("bids")) {
                    JsonObject bid = e.getAsJsonObject();
                    JsonObject ext = new JsonObject();
                    ext.addProperty("orderInfo", "out_trade_no=" + orderId + "&total_fee=" + bid.get("amount").getAsString());
                    ext.addProperty("prepayId", orderId);
                    JsonObject sub = new JsonObject();
                    sub.add("paymentCode", bid.get("paymentCode"));
                    sub.add("amount", bid.get("amount"));
                    sub.addProperty("status", "UNPAID");
                    sub.add("extData", ext);
                    subs.add(sub);
                }
                StubServer.send(ex, 200, "{\"resultCode\":\"ACCEPTED\",\"order\":{\"orderId\":\"" + orderId
                        + "\",\"status\":\"UNPAID\",\"currentPaymentInfo\":{\"paymentId\":\"" + orderId
                        + "\",\"subPaymentInfoList\":" + subs + "}}}");
            }
        });
        s.route("/asset/getRechargeResult", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                QUERIES.add(p.get("uid") + " " + p.get("orderId"));
                String balance = p.get("orderId") == null ? null : PAID.get(p.get("orderId"));
                StubServer.send(ex, 200, balance == null ? "{\"status\":\"201\",\"message\":\"未支付\"}"
                        : "{\"status\":\"200\",\"message\":\"" + balance + "\"}");
            }
        });
        s.route("/asset/assetDetail", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject bills = JsonParser.parseString(StubServer.data("money/bills.json")).getAsJsonObject();
                JsonObject mine = bills.getAsJsonObject(String.valueOf(p.get("uid")));
                JsonArray all = mine == null || !mine.has(p.get("assetType")) ? new JsonArray() : mine.getAsJsonArray(p.get("assetType"));
                // beans: then the grants and gifts that the balance kept took in
                if ("0".equals(p.get("assetType")) && GiftEndpoints.records.containsKey(String.valueOf(p.get("uid")))) {
                    for (JsonObject r : GiftEndpoints.records.get(String.valueOf(p.get("uid")))) {
                        all.add(r);
                    }
                }
                int page = Integer.parseInt(p.get("page"));
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * 10; i >= 0 && i < Math.min(all.size(), page * 10); i++) {
                    data.add(all.get(i));
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.addProperty("page", page);
                reply.addProperty("totalPage", (all.size() + 9) / 10);
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/promactivity/activity/execute", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String cookie = ex.getRequestHeaders().getFirst("cookie");
                if (cookie == null || !sessions.containsKey(cookie)) {
                    String session = "SESSION=" + UUID.randomUUID().toString().replace("-", "");
                    sessions.put(session, true);
                    ex.getResponseHeaders().add("Set-Cookie", session);
                    StubServer.send(ex, 401, "{\"code\":\"401\",\"message\":\"no session\"}");
                    return;
                }
                Map<String, String> p = StubServer.params(ex);
                String intf = String.valueOf(p.get("intfId"));
                String user = String.valueOf(p.get("userId"));
                String prize = "";
                synchronized (GRABS) {
                    boolean grabbed = false;
                    for (String g : GRABS) {
                        grabbed |= g.startsWith(intf + " " + user + " ");
                    }
                    JsonArray pool = pools.has(intf) ? pools.getAsJsonArray(intf) : new JsonArray();
                    if (!grabbed && !user.isEmpty() && pool.size() > 0) {
                        prize = pool.remove(0).getAsString();
                        // beans won go to the bean balance GiftEndpoints keeps
                        if (prize.matches("[0-9]+咪豆")) {
                            GiftEndpoints.credit(user, Long.parseLong(prize.replace("咪豆", "")), "红包");
                        }
                    }
                    GRABS.add(intf + " " + user + " " + prize);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("code", prize.isEmpty() ? "1" : "0");
                reply.addProperty("intfId", intf);
                reply.addProperty("userId", user);
                if (!prize.isEmpty()) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("wareName", prize);
                    reply.add("tag", tag);
                }
                StubServer.send(ex, 200, reply.toString());
            }
        });
        try {
            ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
            int port = probe.getLocalPort();
            probe.close();
            push = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
                @Override
                public void onOpen(WebSocket conn, ClientHandshake handshake) {
                }

                @Override
                public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                }

                @Override
                public void onMessage(WebSocket conn, String message) {
                }

                @Override
                public void onError(WebSocket conn, Exception ex) {
                }

                @Override
                public void onStart() {
                }
            };
            push.start();
            System.setProperty("migutv.push", "127.0.0.1:" + port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a welfare message to every connected client; returns how many there were. */
    public static int push(String message) {
        int n = 0;
        for (WebSocket conn : push.connections()) {
            conn.send(message);
            n++;
        }
        return n;
    }
}
