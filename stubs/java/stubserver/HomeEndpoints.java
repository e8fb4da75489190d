package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the home feed's backend: pages and their tabs (/new-vcms/page/homepage, /page/list),
 * a page's components (/component/androidlist) and their next pages, company pages behind a code
 * (/new-vcms/page/company) and the company list (/companyList.json) and the channel groups
 * (/newrlive/rlive/getchannel; category 1 TV, 2 radio, none or 0 both).
 * Data from stubs/data/home.
 */
public class HomeEndpoints {

    static JsonObject read(String name) {
        return new JsonParser().parse(StubServer.data("home/" + name)).getAsJsonObject();
    }

    static void reply(HttpExchange ex, String status, JsonElement body) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("body", body);
        StubServer.send(ex, 200, o.toString());
    }

    /** A page by id with its tabs, or status 404 for an unknown page. */
    static HttpHandler page(final String param) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String id = StubServer.params(ex).get(param);
                JsonObject pages = read("pages.json");
                if (id != null && pages.has(id)) {
                    reply(ex, "200", pages.get(id));
                } else {
                    reply(ex, "404", null);
                }
            }
        };
    }

    /** Components of a page; card web links are made absolute on the requested host, vote cards counted. */
    static JsonArray comps(HttpExchange ex, String pageId) throws IOException {
        JsonObject all = read("comps.json");
        JsonArray list = all.has(pageId) ? all.getAsJsonArray(pageId) : new JsonArray();
        String uid = StubServer.params(ex).get("userId");
        for (JsonElement comp : list) {
            // vote cards carry the votes the interaction stand-in kept, and the asking user's own
            JsonObject interaction = comp.getAsJsonObject().getAsJsonObject("interactionModel");
            for (JsonElement card : interaction == null ? new JsonArray() : interaction.getAsJsonArray("data")) {
                if ("1".equals(card.getAsJsonObject().get("type").getAsString())) {
                    GuessEndpoints.withCounts(card.getAsJsonObject(), uid == null ? "" : uid);
                }
            }
            JsonObject content = comp.getAsJsonObject().getAsJsonObject("contentModel");
            if (content == null) {
                continue;
            }
            for (JsonElement card : content.getAsJsonArray("data")) {
                JsonObject c = card.getAsJsonObject();
                if (c.has("url") && c.get("url").getAsString().startsWith("/")) {
                    c.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + c.get("url").getAsString());
                }
            }
        }
        return list;
    }

    /** Next page of one component: every component here holds a single page. */
    static final HttpHandler next = new HttpHandler() {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            Map<String, String> p = StubServer.params(ex);
            JsonArray out = new JsonArray();
            int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
            for (Map.Entry<String, JsonElement> e : read("comps.json").entrySet()) {
                for (JsonElement comp : e.getValue().getAsJsonArray()) {
                    JsonObject c = comp.getAsJsonObject();
                    int total = c.has("contentModel") ? c.getAsJsonObject("contentModel").get("totalpage").getAsInt() : 1;
                    if (c.get("id").getAsString().equals(p.get("compId")) && page <= total) {
                        out.add(c);
                    }
                }
            }
            reply(ex, "200", out);
        }
    };

    static void register(StubServer s) {
        s.route("/new-vcms/page/homepage", page("homeId"));
        s.route("/new-vcms/page/list", page("pageId"));
        s.route("/new-vcms/component/androidlist", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String pageId = StubServer.params(ex).get("pageId");
                if (pageId == null || pageId.isEmpty()) {
                    StubServer.send(ex, 400, "{\"status\":\"400\",\"message\":\"pageId missing\"}");
                    return;
                }
                reply(ex, "200", comps(ex, pageId));
            }
        });
        s.route("/new-vcms/content/contentnext", next);
        s.route("/new-vcms/tag/tagnext", next);
        s.route("/new-vcms/publisher/publishernext", next);
        s.route("/new-vcms/live/livenext", next);
        s.route("/new-vcms/page/company", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject pages = read("pages.json");
                for (JsonElement b : read("companies.json").getAsJsonArray("data")) {
                    JsonObject brand = b.getAsJsonObject();
                    String id = brand.get("companyId").getAsString();
                    if (id.equals(p.get("companyId")) && brand.get("code").getAsString().equals(p.get("code"))
                            && pages.has(id)) {
                        reply(ex, "200", pages.get(id));
                        return;
                    }
                }
                reply(ex, "401", null);
            }
        });
        s.route("/companyList.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject list = read("companies.json");
                for (JsonElement b : list.getAsJsonArray("data")) {
                    b.getAsJsonObject().remove("code");
                }
                StubServer.send(ex, 200, list.toString());
            }
        });
        s.route("/newrlive/rlive/getchannel", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String category = StubServer.params(ex).get("category");
                JsonObject all = read("channels.json");
                JsonArray groups = new JsonArray();
                for (JsonElement g : all.getAsJsonArray("body")) {
                    if (category == null || category.isEmpty() || "0".equals(category)
                            || category.equals(g.getAsJsonObject().get("groupCategory").getAsString())) {
                        groups.add(g);
                    }
                }
                all.add("body", groups);
                StubServer.send(ex, 200, all.toString());
            }
        });
    }
}
