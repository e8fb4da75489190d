package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live-room backend: anchor info (of an anchor, or of a user of
 * stubs/data/app/users.json, as a room's user card asks; with the follow state and whether the
 * room's anchor made the user a controller), follow and unfollow, the follow (care) list,
 * the fans list (each fan marked as a controller of the anchor or not), the room slide list and a room's stream URL (a work's is its replay). Anchors come from
 * stubs/data/live/anchors.json; who follows whom is kept in memory.
 */
public class LiveEndpoints {
    /** uid -> anchor ids the user follows. */
    public static final Map<String, Set<String>> follows = new ConcurrentHashMap<String, Set<String>>();

    static void register(StubServer s) {
        s.route("/usercenter/getAnchorInfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                // audId is the one asked about, lookId the one asking, anchorId the room's anchor.
                String id = p.get("audId") != null ? p.get("audId") : p.get("anchorId");
                JsonObject a = anchor(id);
                if (a == null) {
                    a = user(id);
                }
                if (a == null) {
                    StubServer.send(ex, 200, "{\"status\":\"404\",\"message\":\"no such anchor\"}");
                    return;
                }
                JsonObject data = a.deepCopy();
                data.addProperty("isAttention", followed(p.get("lookId")).contains(id) ? 1 : 0);
                data.addProperty("fansCount", fansOf(id));
                data.addProperty("attentionCount", attentionOf(id));
                Map<String, String> controllers = RecEndpoints.controllers.get(String.valueOf(p.get("anchorId")));
                data.addProperty("isController", controllers != null && controllers.containsKey(id) ? 1 : 0);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/attentionAnchor", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                followed(p.get("uid")).add(p.get("anchorId"));
                StubServer.send(ex, 200, "{\"state\":\"200\",\"errorCode\":\"0\",\"errorMessage\":\"ok\"}");
            }
        });
        s.route("/cancelAttention", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                followed(p.get("uid")).remove(p.get("anchorId"));
                StubServer.send(ex, 200, "{\"state\":\"200\",\"errorCode\":\"0\",\"errorMessage\":\"ok\"}");
            }
        });
        s.route("/attentionAnchorList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonArray body = new JsonArray();
                for (String id : followed(StubServer.params(ex).get("uid"))) {
                    JsonObject a = anchor(id);
                    if (a != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("anchorid", id);
                        row.addProperty("uname", a.get("userNick").getAsString());
                        row.addProperty("facepath", a.get("anchorCover").getAsString());
                        row.addProperty("signature", a.get("signature").getAsString());
                        row.addProperty("level", a.get("level").getAsString());
                        row.addProperty("attentionType", "1");
                        body.add(row);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("state", "200");
                reply.add("body", body);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/getFansList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String anchorId = StubServer.params(ex).get("uid");
                JsonArray data = new JsonArray();
                for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                    if (e.getValue().contains(anchorId)) {
                        JsonObject row = FollowEndpoints.user(e.getKey());
                        // "3": the anchor follows this fan back; "2": not.
                        row.addProperty("userAttFlag", row.has("anchordId")
                                && followed(anchorId).contains(row.get("anchordId").getAsString()) ? "3" : "2");
                        // 1: the anchor made this fan a room controller (RecEndpoints keeps them).
                        Map<String, String> controllers = RecEndpoints.controllers.get(anchorId);
                        row.addProperty("isController", controllers != null && controllers.containsKey(e.getKey()) ? 1 : 0);
                        data.add(row);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/readOnly/live/slide", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonArray data = new JsonArray();
                for (JsonElement e : anchors()) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("anchorId", a.get("anchorId").getAsString());
                    row.addProperty("roomId", a.get("roomId").getAsString());
                    row.addProperty("sn", a.get("sn").getAsString());
                    row.addProperty("liveTitle", a.get("liveTitle").getAsString());
                    row.addProperty("coverImgUrl", a.get("anchorCover").getAsString());
                    data.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "200");
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/live/wscdn/live", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String sn = StubServer.params(ex).get("streamSn");
                JsonObject data = new JsonObject();
                // A work's sn is its replay (2); any other stream is live (1).
                data.addProperty("type", FollowEndpoints.isWork(sn) ? 2 : 1);
                data.addProperty("url", "http://" + System.getProperty(StubServer.HOST_PROPERTY) + "/live/stream/" + sn + ".m3u8");
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
    }

    private static Set<String> followed(String uid) {
        Set<String> set = follows.get(String.valueOf(uid));
        if (set == null) {
            set = ConcurrentHashMap.newKeySet();
            follows.put(String.valueOf(uid), set);
        }
        return set;
    }

    /** How many users follow id, counted from the follows kept. */
    static String fansOf(String id) {
        int n = 0;
        for (Set<String> set : follows.values()) {
            n += set.contains(id) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    static String attentionOf(String uid) {
        return String.valueOf(followed(uid).size());
    }

    static JsonArray anchors() {
        return new JsonParser().parse(StubServer.data("live/anchors.json")).getAsJsonArray();
    }

    /** A user of stubs/data/app/users.json (a room's viewer) in the anchor info's fields, or null. */
    private static JsonObject user(String uid) {
        JsonObject users = AccountEndpoints.users();
        if (uid == null || !users.has(uid)) {
            return null;
        }
        JsonObject u = users.getAsJsonObject(uid);
        JsonObject a = new JsonObject();
        a.addProperty("anchorId", uid);
        a.add("userNick", u.get("nick"));
        a.add("signature", u.get("signature"));
        a.add("anchorCover", u.get("facepath"));
        a.add("gender", u.get("userSex"));
        a.add("level", u.get("userLevel"));
        a.add("clickNum", u.get("clickLikeNum"));
        return a;
    }

    private static JsonObject anchor(String id) {
        for (JsonElement e : anchors()) {
            if (e.getAsJsonObject().get("anchorId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
