package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the detail player's backend (stubs/data/detail): play URL (getUrl) of every channel
 * and programme that play.json names and of each channel's menu rows, with its rates (codes 301
 * pay and 302 region come from the data) and its picture (one placeholder), buy (answers unpaid),
 * the channel menu (EPG: the day's
 * schedule on each channel, times counted from now, rows "channel-n" with the channel's name),
 * more cameras (the group that holds the camera asked for), hot words, and the danmaku server:
 * posts (kafka) are kept and served back by search/searchlive after the caller's starttime; the
 * lock flag; the danmaku bean reward (asked after each danmaku; each within the limit adds its beans
 * to the balance GiftEndpoints keeps); gifts sent by danmaku are kept and charged to the giver's
 * bean balance that GiftEndpoints keeps for the rooms' gifts (one it can't pay refused with 117).
 */
public class DetailEndpoints {
    /** Every danmaku posted, as its JSON; its 1-based index is its time stamp. */
    static final List<JsonObject> danmaku = new ArrayList<JsonObject>();
    static final List<Map<String, String>> buys = new ArrayList<Map<String, String>>();
    static final List<Map<String, String>> gifts = new ArrayList<Map<String, String>>();
    /** Per user and content, the danmaku bean rewards asked for (one after each danmaku sent). */
    static final Map<String, Integer> beanAsks = new java.util.concurrent.ConcurrentHashMap<String, Integer>();

    static void register(StubServer s) {
        s.route("/newrlive/rlive/getUrl", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = String.valueOf(StubServer.params(exchange).get("id"));
                JsonObject play = json("play.json");
                JsonElement answer = play.getAsJsonObject("answers").get(id);
                String path = null;
                if (play.getAsJsonObject("channels").has(id)) {
                    path = "/live/" + id;
                } else if (play.getAsJsonObject("programmes").has(id)) {
                    path = "/vod/" + id;
                } else if (channelOf(id) != null) {
                    path = "/replay/" + id;
                }
                if (answer == null && path != null) {
                    String base = "http://" + System.getProperty(StubServer.HOST_PROPERTY) + path;
                    JsonArray rates = new JsonArray();
                    for (JsonElement r : play.getAsJsonArray("rates")) {
                        JsonObject rate = r.getAsJsonObject();
                        rate.addProperty("rateUrl", base + "_" + rate.get("rateValue").getAsString() + ".m3u8");
                        rates.add(rate);
                    }
                    JsonObject body = new JsonObject();
                    body.addProperty("urlPath", base + ".m3u8");
                    body.add("rates", rates);
                    JsonObject ok = new JsonObject();
                    ok.addProperty("code", "200");
                    ok.add("body", body);
                    answer = ok;
                }
                StubServer.send(exchange, 200, answer == null ? "{\"code\":\"404\",\"message\":\"no such programme\"}" : answer.toString());
            }
        });
        s.route("/buy/buy/buy", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                synchronized (buys) {
                    buys.add(StubServer.params(exchange));
                }
                StubServer.send(exchange, 200, "{\"code\":\"402\",\"message\":\"余额不足\"}");
            }
        });
        HttpHandler gift = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = StubServer.params(exchange);
                synchronized (gifts) {
                    gifts.add(p);
                }
                // the detail screen's panel lists type 0; charged to the balance the rooms' gifts keep
                JsonObject present = GiftEndpoints.gift("0", p.get("giftId"));
                if (present == null) {
                    StubServer.send(exchange, 200, "{\"status\":\"119\"}");
                    return;
                }
                String count = String.valueOf(p.get("giftCount"));
                long left = GiftEndpoints.charge(p.get("uid"), Long.parseLong(present.get("giftExchangeDou").getAsString())
                        * (count.matches("[1-9][0-9]{0,5}") ? Long.parseLong(count) : 1));
                StubServer.send(exchange, 200, left < 0 ? "{\"status\":\"117\"}" : "{\"status\":\"200\",\"data\":\"" + left + "\"}");
            }
        };
        s.route("/chatRoom/chatRoom/sendGiftByBarrage", gift);
        s.route("/chatRoom/chatRoom/sendLivingGiftByBarrage", gift);
        s.route("/newrlive/rlive/getmenu", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = String.valueOf(StubServer.params(exchange).get("id"));
                String channel = json("play.json").getAsJsonObject("channels").has(id) ? id : channelOf(id);
                JsonArray contents = new JsonArray();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                long now = System.currentTimeMillis();
                if (channel != null) {
                    String name = json("play.json").getAsJsonObject("channels").get(channel).getAsString();
                    for (JsonElement e : json("menu.json").getAsJsonArray("schedule")) {
                        JsonObject item = e.getAsJsonObject();
                        long begin = now + item.get("from").getAsLong() * 60000L;
                        JsonObject content = new JsonObject();
                        content.addProperty("id", channel + "-" + (contents.size() + 1));
                        content.add("imageUrl", programme(content.get("id").getAsString()).get("imageUrl"));
                        content.addProperty("title", item.get("title").getAsString());
                        content.addProperty("type", "3");
                        content.addProperty("publisherName", name);
                        content.addProperty("playbackbegin", format.format(new Date(begin)));
                        content.addProperty("playbackend", format.format(new Date(begin + item.get("minutes").getAsLong() * 60000L)));
                        contents.add(content);
                    }
                }
                JsonObject day = new JsonObject();
                day.addProperty("date", new SimpleDateFormat("MM-dd").format(new Date(now)));
                day.add("contentList", contents);
                JsonArray body = new JsonArray();
                body.add(day);
                JsonObject menu = new JsonObject();
                menu.addProperty("code", channel == null ? "404" : "200");
                menu.add("body", body);
                StubServer.send(exchange, 200, menu.toString());
            }
        });
        s.route("/newrlive/moreCameras", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // the cameras of the group that holds this id, any of its cameras asking
                String id = String.valueOf(StubServer.params(exchange).get("id"));
                JsonElement list = null;
                for (Map.Entry<String, JsonElement> group : json("cameras.json").entrySet()) {
                    if (group.getValue().toString().contains("\"id\":\"" + id + "\"")) {
                        list = group.getValue();
                    }
                }
                StubServer.send(exchange, 200, "{\"code\":\"200\",\"body\":" + (list == null ? "[]" : list.toString()) + "}");
            }
        });
        s.route("/report/hotWords", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.send(exchange, 200, StubServer.data("detail/hotwords.json"));
            }
        });
        HttpHandler post = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject item = JsonParser.parseString(StubServer.params(exchange).get("param")).getAsJsonObject();
                synchronized (danmaku) {
                    danmaku.add(item);
                }
                StubServer.send(exchange, 200, "{\"ret\":\"SUCC\"}");
            }
        };
        s.route("/kafka/barrage", post);
        s.route("/kafka/liveBarrage", post);
        HttpHandler search = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = StubServer.params(exchange);
                long since = 0;
                try {
                    since = Long.parseLong(p.get("starttime"));
                } catch (NumberFormatException e) {
                    since = 0;
                }
                JsonArray result = new JsonArray();
                int count;
                synchronized (danmaku) {
                    count = danmaku.size();
                    for (int i = (int) Math.max(since, 0); i < count; i++) {
                        JsonObject d = danmaku.get(i);
                        if (d.get("cid").getAsString().equals(p.get("cid"))) {
                            result.add(d);
                        }
                    }
                }
                StubServer.send(exchange, 200, "{\"ret\":\"SUCC\",\"curtime\":\"" + count + "\",\"ts\":\"" + count
                        + "\",\"result\":" + result + "}");
            }
        };
        s.route("/barrage/search", search);
        s.route("/barrage/searchlive", search);
        s.route("/barrage/ischanneldanmakulockd", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String cid = StubServer.params(exchange).get("cid");
                boolean locked = json("danmaku.json").getAsJsonArray("locked").toString().contains("\"" + cid + "\"");
                StubServer.send(exchange, 200, "{\"cid\":\"" + cid + "\",\"danmakulock\":\"" + (locked ? "0" : "1") + "\"}");
            }
        });
        s.route("/barrage/getBean", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> p = StubServer.params(exchange);
                JsonObject rule = json("danmaku.json");
                // the app asks after each danmaku it sent, under the user's uid (the danmaku carries the
                // device's id): the asks count the user's danmaku on this content, and each within the
                // limit adds its reward to the balance the gifts charge
                String key = p.get("uid") + "@" + p.get("contentId");
                int sent = beanAsks.containsKey(key) ? beanAsks.get(key) + 1 : 1;
                beanAsks.put(key, sent);
                if (sent <= rule.get("beanLimit").getAsInt()) {
                    GiftEndpoints.credit(p.get("uid"), rule.get("beanReward").getAsLong(), "弹幕");
                }
                StubServer.send(exchange, 200, "{\"code\":\"200\",\"numberOf\":\"" + sent + "\",\"countNum\":\""
                        + rule.get("beanLimit").getAsString() + "\",\"countDou\":\"" + rule.get("beanReward").getAsString() + "\"}");
            }
        });
        s.route("/detail/picture.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // one placeholder picture for every channel and programme this stand-in knows
                boolean known = programme(String.valueOf(StubServer.params(exchange).get("id"))) != null;
                StubServer.send(exchange, known ? 200 : 404, known ? Files.readAllBytes(Paths.get("stubs/data/detail/picture.png")) : new byte[0], "image/png");
            }
        });
    }

    /**
     * A channel, programme or menu row of play.json as lists name it: title, publisherName (the
     * channel's name, or the programme's own) and imageUrl (its picture here); null for an id not known.
     */
    static JsonObject programme(String id) {
        JsonObject play = json("play.json");
        String channel = play.getAsJsonObject("channels").has(id) ? id : channelOf(id);
        JsonElement name = channel != null ? play.getAsJsonObject("channels").get(channel) : play.getAsJsonObject("programmes").get(id);
        if (name == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("title", channel == null || channel.equals(id) ? name.getAsString() : json("menu.json").getAsJsonArray("schedule")
                .get(Integer.parseInt(id.substring(channel.length() + 1)) - 1).getAsJsonObject().get("title").getAsString());
        item.addProperty("publisherName", name.getAsString());
        item.addProperty("imageUrl", "http://" + System.getProperty(StubServer.HOST_PROPERTY) + "/detail/picture.png?id=" + id);
        return item;
    }

    /** The channel whose menu row this id is ("tv1-2": the second row of tv1), or null. */
    static String channelOf(String id) {
        int dash = id.lastIndexOf('-');
        if (dash > 0 && json("play.json").getAsJsonObject("channels").has(id.substring(0, dash))) {
            try {
                int row = Integer.parseInt(id.substring(dash + 1));
                if (row >= 1 && row <= json("menu.json").getAsJsonArray("schedule").size()) {
                    return id.substring(0, dash);
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static JsonObject json(String name) {
        return JsonParser.parseString(StubServer.data("detail/" + name)).getAsJsonObject();
    }
}
