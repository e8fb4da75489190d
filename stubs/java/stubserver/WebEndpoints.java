package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend of the share, web page, update and feedback jobs: short URLs
 * (/getshorturl.html, kept by long URL), the update file that /getAppInfo.html (AppEndpoints) names
 * (/download/migutv.apk), the H5 pages (/h5/NAME, files of stubs/data/web), and the feedback
 * conversations of the Umeng feedback stand-in (/feedback/sync: the user's replies are kept, and the
 * developers' replies given through {@link #reply} come back).
 */
public class WebEndpoints {
    /** Long URL to short URL, in the order they were asked for. */
    public static final Map<String, String> shortUrls = new ConcurrentHashMap<String, String>();
    /** Feedback conversations by id: each message as "user: ..." or "dev: ...". */
    public static final Map<String, List<String>> feedback = new ConcurrentHashMap<String, List<String>>();

    static void register(StubServer s) {
        s.route("/getshorturl.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String url = StubServer.params(ex).get("url");
                if (url == null || url.isEmpty()) {
                    StubServer.send(ex, 200, "{\"code\":\"400\"}");
                    return;
                }
                String shortUrl = shortUrls.get(url);
                if (shortUrl == null) {
                    shortUrl = "http://" + ex.getRequestHeaders().getFirst("Host") + "/s/"
                            + Integer.toString(url.hashCode() & 0x7fffffff, 36);
                    shortUrls.put(url, shortUrl);
                }
                JsonObject o = new JsonObject();
                o.addProperty("url", shortUrl);
                StubServer.send(ex, 200, o.toString());
            }
        });
        s.route("/download/migutv.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, StubServer.data("web/migutv.apk").getBytes(StandardCharsets.UTF_8),
                        "application/vnd.android.package-archive");
            }
        });
        s.route("/feedback/sync", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject req = new JsonParser().parse(new String(StubServer.body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
                List<String> messages = conversation(req.get("id").getAsString());
                int seen = req.get("devSeen").getAsInt();
                JsonArray dev = new JsonArray();
                synchronized (messages) {
                    for (JsonElement e : req.getAsJsonArray("replies")) {
                        messages.add("user: " + e.getAsString());
                    }
                    int n = 0;
                    for (String m : messages) {
                        if (m.startsWith("dev: ") && n++ >= seen) {
                            dev.add(m.substring(5));
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.add("devReplies", dev);
                StubServer.send(ex, 200, o.toString());
            }
        });
        String[] pages = new java.io.File("stubs/data/web").list();
        for (final String page : pages == null ? new String[0] : pages) {
            if (page.endsWith(".html")) {
                s.route("/h5/" + page, new HttpHandler() {
                    @Override
                    public void handle(HttpExchange ex) throws IOException {
                        StubServer.send(ex, 200, StubServer.data("web/" + page).getBytes(StandardCharsets.UTF_8),
                                "text/html; charset=utf-8");
                    }
                });
            }
        }
        // The wallet's bean and popularity pages (MyBeanActivity, MySentimentActivity).
        for (final String page : new String[] {"assets", "popular"}) {
            s.route("/h5/inner/personal/" + page, new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    StubServer.send(ex, 200, StubServer.data("web/personal/" + page + ".html").getBytes(StandardCharsets.UTF_8),
                            "text/html; charset=utf-8");
                }
            });
        }
    }

    /** The developers answer a conversation; the app gets the answer on its next sync. */
    public static void reply(String conversationId, String content) {
        List<String> messages = conversation(conversationId);
        synchronized (messages) {
            messages.add("dev: " + content);
        }
    }

    private static List<String> conversation(String id) {
        List<String> messages = feedback.get(id);
        if (messages == null) {
            feedback.putIfAbsent(id, Collections.synchronizedList(new ArrayList<String>()));
            messages = feedback.get(id);
        }
        return messages;
    }
}
