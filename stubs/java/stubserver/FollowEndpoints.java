package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend of following and anchors' home pages: an anchor's works
 * (stubs/data/follow/products.json; title, cover and delete changes kept in memory), the fans'
 * ticket contribution (stubs/data/follow/contribution.json), picture uploads (kept in memory) and the recommended lives with their
 * follow state (anchors of stubs/data/live/anchors.json, follows of {@link LiveEndpoints}).
 * Users' names come from stubs/data/app/users.json.
 */
public class FollowEndpoints {
    private static JsonArray products;
    /** Pictures uploaded by the app, served back at /follow/photo.jpg?n=index. */
    private static final List<byte[]> photos = new java.util.concurrent.CopyOnWriteArrayList<byte[]>();

    static void register(StubServer s) {
        s.route("/live/wscdn/getProductList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, works(StubServer.params(ex).get("anchorId")));
            }
        });
        s.route("/live/wscdn/updateProductTitle", change("productId", "title", "productTitle"));
        s.route("/wscdn/updateProductImg", change("productionId", "screenshot", "screenshot"));
        s.route("/live/wscdn/deleteProductList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                List<String> ids = Arrays.asList(String.valueOf(StubServer.params(ex).get("productList")).split(","));
                synchronized (FollowEndpoints.class) {
                    for (Iterator<JsonElement> it = products().iterator(); it.hasNext(); ) {
                        if (ids.contains(it.next().getAsJsonObject().get("productionId").getAsString())) {
                            it.remove();
                        }
                    }
                }
                reply(ex, null);
            }
        });
        s.route("/uploadPhoto.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The picture is the "cover" part of the multipart body.
                byte[] body = StubServer.body(ex);
                String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
                int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"cover\"")) + 4;
                photos.add(Arrays.copyOfRange(body, start, text.indexOf("\r\n--", start)));
                String url = "http://" + System.getProperty(StubServer.HOST_PROPERTY) + "/follow/photo.jpg?n=" + (photos.size() - 1);
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"" + url + "\"}");
            }
        });
        s.route("/follow/photo.jpg", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, photos.get(Integer.parseInt(StubServer.params(ex).get("n"))), "image/jpeg");
            }
        });
        s.route("/getTicketDevote", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject all = JsonParser.parseString(StubServer.data("follow/contribution.json")).getAsJsonObject();
                String uid = String.valueOf(StubServer.params(ex).get("uid"));
                JsonArray data = new JsonArray();
                long total = 0;
                if (all.has(uid)) {
                    for (JsonElement e : all.getAsJsonArray(uid)) {
                        JsonObject row = user(e.getAsJsonObject().get("uid").getAsString());
                        row.addProperty("uid", e.getAsJsonObject().get("uid").getAsString());
                        row.addProperty("gender", row.has("userSex") ? row.get("userSex").getAsString() : "");
                        row.addProperty("t", e.getAsJsonObject().get("t").getAsString());
                        total += e.getAsJsonObject().get("t").getAsLong();
                        data.add(row);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.addProperty("total", String.valueOf(total));
                reply.addProperty("totalpage", "1");
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/live/wscdn/recommend", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                java.util.Set<String> followed = LiveEndpoints.follows.get(String.valueOf(p.get("uid")));
                JsonArray data = new JsonArray();
                for (JsonElement e : LiveEndpoints.anchors()) {
                    JsonObject a = e.getAsJsonObject();
                    boolean follows = followed != null && followed.contains(a.get("anchorId").getAsString());
                    // Type "1" lists the lives of the anchors the user follows.
                    if (!"1".equals(p.get("type")) || follows) {
                        JsonObject row = new JsonObject();
                        row.addProperty("anchorid", a.get("anchorId").getAsString());
                        row.addProperty("anchorName", a.get("userNick").getAsString());
                        row.addProperty("sn", a.get("sn").getAsString());
                        row.addProperty("chatRoomId", a.get("roomId").getAsString());
                        row.addProperty("productTitle", a.get("liveTitle").getAsString());
                        row.addProperty("gps", a.get("city").getAsString());
                        row.addProperty("isfollow", follows ? 1 : 0);
                        data.add(row);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.addProperty("totalpage", 1);
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
    }

    /** A user of stubs/data/app/users.json as the fans lists show it (an unknown user: the id alone). */
    static JsonObject user(String uid) {
        JsonObject users = AccountEndpoints.users();
        JsonObject row = users.has(uid) ? users.getAsJsonObject(uid).deepCopy() : new JsonObject();
        row.addProperty("userId", uid);
        return row;
    }

    /** The works of the anchor, as kept. */
    static synchronized JsonArray works(String anchorId) {
        JsonArray data = new JsonArray();
        for (JsonElement e : products()) {
            if (e.getAsJsonObject().get("anchorid").getAsString().equals(anchorId)) {
                data.add(e);
            }
        }
        return data;
    }

    /** Whether sn names a work kept (its replay). */
    static synchronized boolean isWork(String sn) {
        for (JsonElement e : products()) {
            if (e.getAsJsonObject().get("productionId").getAsString().equals(sn)) {
                return true;
            }
        }
        return false;
    }

    /** Sets one field of the work named by the id parameter to the value parameter. */
    private static HttpHandler change(final String idParam, final String field, final String valueParam) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject work = null;
                synchronized (FollowEndpoints.class) {
                    for (JsonElement e : products()) {
                        if (e.getAsJsonObject().get("productionId").getAsString().equals(p.get(idParam))) {
                            work = e.getAsJsonObject();
                            work.addProperty(field, p.get(valueParam));
                        }
                    }
                }
                if (work == null) {
                    StubServer.send(ex, 200, "{\"status\":\"404\",\"message\":\"no such work\"}");
                } else {
                    reply(ex, null);
                }
            }
        };
    }

    private static synchronized JsonArray products() {
        if (products == null) {
            products = JsonParser.parseString(StubServer.data("follow/products.json")).getAsJsonArray();
        }
        return products;
    }

    private static void reply(HttpExchange ex, JsonArray data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "200");
        reply.addProperty("message", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        StubServer.send(ex, 200, reply.toString());
    }
}
