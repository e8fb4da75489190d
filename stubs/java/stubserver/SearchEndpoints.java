package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's search service: hot words (/hotword.json), suggestions
 * (/service/contentassociationnew.html and the Solr-style /collectionLivelist/suggest), the total
 * search (/service/totalsearchnew.html) and its paged "more" lists (/service/totalsearchmore.html).
 * Data from stubs/data/search/search.json; the TV live list is every channel times every
 * programme, each opening its channel (the detail stand-in's ids); TV items carry the picture the detail
 * stand-in serves for their channel or programme. Every list is filtered by the
 * keyword the app sends (by name or channel).
 */
public class SearchEndpoints {

    static void register(StubServer s) {
        s.route("/hotword.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StringBuilder words = new StringBuilder();
                for (JsonElement w : data().getAsJsonArray("hotwords")) {
                    words.append(w.getAsString()).append(',');
                }
                JsonObject o = new JsonObject();
                o.addProperty("hotword", words.toString());
                StubServer.send(ex, 200, o.toString());
            }
        });
        s.route("/service/contentassociationnew.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Set<String> names = suggestions(StubServer.params(ex).get("keyword"));
                JsonObject o = new JsonObject();
                if (!names.isEmpty()) {
                    o.addProperty("message", String.join(",", names));
                }
                StubServer.send(ex, 200, o.toString());
            }
        });
        s.route("/collectionLivelist/suggest", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonArray words = new JsonArray();
                for (String n : suggestions(StubServer.params(ex).get("q"))) {
                    words.add(n);
                }
                JsonObject entry = new JsonObject();
                entry.add("suggestion", words);
                JsonArray list = new JsonArray();
                list.add(StubServer.params(ex).get("q"));
                list.add(entry);
                JsonObject spell = new JsonObject();
                spell.add("suggestions", list);
                JsonObject o = new JsonObject();
                o.add("spellcheck", spell);
                StubServer.send(ex, 200, o.toString());
            }
        });
        s.route("/service/totalsearchnew.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String key = StubServer.params(ex).get("keyword");
                JsonObject d = data();
                JsonArray tvLive = filter(tvLives(d), key);
                JsonArray tvVod = filter(d.getAsJsonArray("videos"), key);
                JsonArray anchors = filter(d.getAsJsonArray("anchors"), key);
                JsonArray anchorVod = filter(d.getAsJsonArray("anchorVideos"), key);
                JsonObject o = new JsonObject();
                if (tvLive.size() + tvVod.size() + anchors.size() + anchorVod.size() == 0) {
                    o.addProperty("errorCode", "1");
                } else {
                    o.addProperty("errorCode", "0");
                    o.add("video", pair(tvLive, tvVod));
                    o.add("wholepeoplelive", pair(anchors, anchorVod));
                }
                StubServer.send(ex, 200, o.toString());
            }
        });
        s.route("/service/totalsearchmore.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject d = data();
                boolean anchor = "2".equals(p.get("type"));
                boolean live = "0".equals(p.get("kind"));
                JsonArray all = filter(anchor ? (live ? d.getAsJsonArray("anchors") : d.getAsJsonArray("anchorVideos"))
                        : (live ? tvLives(d) : d.getAsJsonArray("videos")), p.get("keyword"));
                int size = Math.max(1, number(p.get("pageSize"), 10));
                int index = Math.max(1, number(p.get("pageIndex"), 1));
                JsonArray page = new JsonArray();
                for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
                    page.add(all.get(i));
                }
                JsonObject o = new JsonObject();
                o.addProperty("errorCode", "0");
                o.addProperty("next_cursor", String.valueOf(index + 1));
                o.addProperty("pageCount", String.valueOf((all.size() + size - 1) / size));
                o.add((anchor ? "anchor" : "") + (live ? "live" : "vod"), page);
                StubServer.send(ex, 200, o.toString());
            }
        });
    }

    private static JsonObject data() {
        JsonObject d = new JsonParser().parse(StubServer.data("search/search.json")).getAsJsonObject();
        for (JsonElement v : d.getAsJsonArray("videos")) {
            picture(v.getAsJsonObject(), v.getAsJsonObject().get("prdcontId").getAsString());
        }
        return d;
    }

    /** A channel's or programme's picture (contentPic) is the one the detail stand-in serves for it. */
    private static void picture(JsonObject item, String id) {
        JsonObject known = DetailEndpoints.programme(id);
        if (known != null) {
            item.addProperty("contentPic", known.get("imageUrl").getAsString());
        }
    }

    /** Every channel airs every programme. */
    private static JsonArray tvLives(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("channels")) {
            for (JsonElement p : d.getAsJsonArray("programmes")) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                item.addProperty("liveName", c.getAsJsonObject().get("name").getAsString());
                item.addProperty("id", c.getAsJsonObject().get("id").getAsString());
                picture(item, c.getAsJsonObject().get("id").getAsString());
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray filter(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), key)) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject item, String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        for (String f : new String[]{"contentName", "liveName"}) {
            if (item.has(f) && item.get(f).getAsString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> suggestions(String key) {
        JsonObject d = data();
        Set<String> names = new LinkedHashSet<String>();
        for (String list : new String[]{"programmes", "videos", "anchors", "anchorVideos"}) {
            for (JsonElement e : filter(d.getAsJsonArray(list), key)) {
                names.add(e.getAsJsonObject().get("contentName").getAsString());
            }
        }
        return names;
    }

    private static JsonObject pair(JsonArray live, JsonArray vod) {
        JsonObject o = new JsonObject();
        o.add("live", live);
        o.add("vod", vod);
        return o;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
