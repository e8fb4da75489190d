package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the backend of the lists area: the user's reservations (type 1) and favourites
 * (type 2) mirrored by /live/task/save-, delete- and getSubscribeOrCollect(List), the list naming
 * each programme as the detail stand-in does; programme comments (insert, reply, praise, a
 * programme's pages, a user's pages; authors by their nicknames and pictures, a page by its programme's title); the host's live comments
 * and the live-show collection lists, both from stubs/data/lists (each item with its programme's picture as the
 * detail stand-in serves it). What the app sends is kept in
 * memory.
 */
public class ListsEndpoints {
    /** uid + "|" + type -> programme ids the user collected or reserved. */
    public static final Map<String, List<String>> collects = new ConcurrentHashMap<String, List<String>>();
    /** All comments, newest first. */
    public static final List<JsonObject> comments = Collections.synchronizedList(new ArrayList<JsonObject>());

    private static final AtomicInteger ids = new AtomicInteger();

    static void register(StubServer s) {
        s.route("/live/task/saveSubscribeOrCollect", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                List<String> list = list(p.get("uid"), p.get("type"));
                if (!list.contains(p.get("programId"))) {
                    list.add(p.get("programId"));
                }
                StubServer.send(ex, 200, "{\"status\":\"200\",\"message\":\"ok\"}");
            }
        });
        s.route("/live/task/deleteSubscribeOrCollect", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String json = new String(Base64.getMimeDecoder().decode(StubServer.body(ex)), StandardCharsets.UTF_8);
                JsonObject body = new JsonParser().parse(json).getAsJsonObject();
                List<String> list = list(body.get("uid").getAsString(), body.get("type").getAsString());
                for (JsonElement id : body.getAsJsonArray("programIds")) {
                    list.remove(id.getAsString());
                }
                StubServer.send(ex, 200, "{\"status\":\"200\",\"message\":\"ok\"}");
            }
        });
        s.route("/live/task/getSubscribeOrCollectList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonArray data = new JsonArray();
                for (String id : list(p.get("anchorId"), p.get("type"))) {
                    // named, with its picture, as the detail stand-in has the programme
                    JsonObject programme = DetailEndpoints.programme(id);
                    JsonObject item = programme == null ? new JsonObject() : programme;
                    item.addProperty("id", id);
                    item.addProperty("type", p.get("type"));
                    data.add(item);
                }
                StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":" + data + "}");
            }
        });
        s.route("/insertComment.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject c = new JsonObject();
                c.addProperty("id", "c" + ids.incrementAndGet());
                c.addProperty("authorId", p.get("uid"));
                c.addProperty("authorName", nick(p.get("uid")));
                JsonObject author = AccountEndpoints.users().getAsJsonObject(p.get("uid"));
                c.addProperty("authorImageUrl", author != null ? author.get("facepath").getAsString() : "");
                c.addProperty("content", p.get("comment"));
                c.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.addProperty("type", p.get("type"));
                c.addProperty("programId", p.get("programId"));
                c.add("replys", new JsonArray());
                c.add("praises", new JsonArray());
                comments.add(0, c);
                ok(ex);
            }
        });
        s.route("/insertReply.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject c = find(p.get("parentId"));
                if (c == null) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"404\",\"errorMessage\":\"评论不存在\"}");
                    return;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("parentId", p.get("parentId"));
                reply.addProperty("authorId", p.get("uid"));
                reply.addProperty("authorName", nick(p.get("uid")));
                reply.addProperty("content", p.get("comment"));
                c.getAsJsonArray("replys").add(reply);
                ok(ex);
            }
        });
        s.route("/praiseComment.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject c = find(p.get("replyId"));
                if (c == null) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"404\",\"errorMessage\":\"评论不存在\"}");
                    return;
                }
                JsonArray praises = c.getAsJsonArray("praises");
                for (JsonElement e : praises) {
                    if (e.getAsJsonObject().get("authorId").getAsString().equals(p.get("uid"))) {
                        StubServer.send(ex, 200, "{\"errorCode\":\"240\",\"errorMessage\":\"已经赞过了\"}");
                        return;
                    }
                }
                JsonObject praise = new JsonObject();
                praise.addProperty("authorId", p.get("uid"));
                praise.addProperty("authorName", nick(p.get("uid")));
                praises.add(praise);
                ok(ex);
            }
        });
        s.route("/getComments.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                page(ex, "programId", p.get("programId"), p.get("page"), p.get("size"));
            }
        });
        s.route("/getUserComments.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                page(ex, "authorId", p.get("uid"), p.get("cursor"), p.get("size"));
            }
        });
        s.route("/livecontent.json", StubServer.file("lists/liveContent.json"));
        s.route("/json.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonElement file = new JsonParser().parse(StubServer.data("lists/" + StubServer.params(ex).get("f")));
                if (file.isJsonObject() && file.getAsJsonObject().has("liveShowList")) {
                    for (JsonElement show : file.getAsJsonObject().getAsJsonArray("liveShowList")) {
                        pictured(show.getAsJsonObject().getAsJsonArray("collectionList"));
                    }
                }
                StubServer.send(ex, 200, file.toString());
            }
        });
        s.route("/hj.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // /heji/{id}/hj.json: the collection whose id is in the path.
                String[] parts = ex.getRequestURI().getPath().split("/");
                JsonObject all = new JsonParser().parse(StubServer.data("lists/heji.json")).getAsJsonObject();
                JsonElement one = all.get(parts[parts.length - 2]);
                if (one != null) {
                    pictured(one.getAsJsonObject().getAsJsonArray("compilationList"));
                }
                StubServer.send(ex, one == null ? 404 : 200, one == null ? "{}" : one.toString());
            }
        });
    }

    /** A collection's items carry their programme's picture (image) as the detail stand-in serves it. */
    private static void pictured(JsonArray items) {
        for (JsonElement item : items) {
            JsonObject known = DetailEndpoints.programme(item.getAsJsonObject().get("contid").getAsString());
            if (known != null) {
                item.getAsJsonObject().addProperty("image", known.get("imageUrl").getAsString());
            }
        }
    }

    private static List<String> list(String uid, String type) {
        String key = uid + "|" + type;
        if (!collects.containsKey(key)) {
            collects.put(key, Collections.synchronizedList(new ArrayList<String>()));
        }
        return collects.get(key);
    }

    /** The user's nickname at the stand-in (the uid of a user it does not know). */
    private static String nick(String uid) {
        JsonObject users = AccountEndpoints.users();
        return users.has(uid) ? users.getAsJsonObject(uid).get("nick").getAsString() : uid;
    }

    private static JsonObject find(String id) {
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get("id").getAsString().equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    private static void ok(HttpExchange ex) throws IOException {
        StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"成功\"}");
    }

    /** One page (1-based) of the comments whose field matches; next_cursor moves on while more remain. */
    private static void page(HttpExchange ex, String field, String value, String number, String size) throws IOException {
        int page = Integer.parseInt(number);
        int count = Integer.parseInt(size);
        List<JsonObject> matching = new ArrayList<JsonObject>();
        synchronized (comments) {
            for (JsonObject c : comments) {
                if (c.get(field).getAsString().equals(value)) {
                    matching.add(c);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(matching.size(), page * count); i++) {
            list.add(matching.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", "0");
        body.addProperty("programId", value);
        JsonObject programme = DetailEndpoints.programme(value);
        body.addProperty("programName", programme != null ? programme.get("title").getAsString() : "节目" + value);
        body.addProperty("type", "program");
        body.addProperty("next_cursor", matching.size() > page * count ? page + 1 : page);
        body.add("comments", list);
        StubServer.send(ex, 200, new Gson().toJson(body));
    }
}
