package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the interaction and bean backend: votes on interaction cards
 * (/new-vcms/interaction/vote, counted per option and per user; the cards come from
 * stubs/data/home/comps.json), the content behind a guess card (/content), the guess rules
 * (/introduce) and results (/guessResult), the timed bean reward (/usercenter/userReceive and
 * /userReceiveExamine: a few claims a day, each after a wait; beans granted are kept per user),
 * the channel promotion (/advertising/channel/channelGetBean: its picture at "start", its beans
 * once a device at "end", added to the signed-in user's bean balance), the activity centre (/activity/getActivityList, /activities.json) and
 * the home-made programmes (/homemake.json). Data from stubs/data/guess.
 */
public class GuessEndpoints {
    /** Votes by interaction id, option id, then user id. */
    public static final Map<String, Map<String, Map<String, Integer>>> votes =
            new ConcurrentHashMap<String, Map<String, Map<String, Integer>>>();
    /** Beans granted by the timed reward, by user id. */
    public static final Map<String, Integer> beans = new ConcurrentHashMap<String, Integer>();
    /** Devices ("A_" + device id) that took the channel promotion's beans. */
    public static final Set<String> promoted = Collections.synchronizedSet(new HashSet<String>());
    /** Reward claims today ("uid@yyyyMMdd") and the time of each user's last claim. */
    private static final Map<String, Integer> claims = new ConcurrentHashMap<String, Integer>();
    private static final Map<String, Long> lastClaim = new ConcurrentHashMap<String, Long>();

    static void register(StubServer s) {
        s.route("/new-vcms/interaction/vote", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject req = new JsonParser().parse(new String(Base64.getMimeDecoder()
                        .decode(StubServer.body(ex)), StandardCharsets.UTF_8)).getAsJsonObject();
                String uid = str(req, "uid");
                String option = str(req, "optionIds").split("_")[0];
                JsonObject vote = interaction(str(req, "interactionId"));
                long now = System.currentTimeMillis();
                if (vote == null || uid.isEmpty()) {
                    status(ex, "404", "投票不存在");
                } else if (vote.get("startTime").getAsLong() > now || vote.get("endTime").getAsLong() < now) {
                    status(ex, "403", "不在投票时间内");
                } else if (!"0".equals(str(vote, "isRestricted")) && mine(vote, uid) > 0) {
                    status(ex, "201", "您已投过票");
                } else if (!count(vote, option, uid)) {
                    status(ex, "404", "选项不存在");
                } else {
                    StubServer.send(ex, 200, "{\"status\":\"200\",\"body\":" + withCounts(vote, uid) + "}");
                }
            }
        });
        s.route("/introduce", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject all = read().getAsJsonObject("introduce");
                String id = StubServer.params(ex).get("id");
                if (id != null && all.has(id)) {
                    StubServer.send(ex, 200, "{\"code\":\"200\",\"body\":" + all.get(id) + "}");
                } else {
                    StubServer.send(ex, 200, "{\"code\":\"404\",\"message\":\"暂无竞猜说明\"}");
                }
            }
        });
        s.route("/content", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject all = read().getAsJsonObject("contents");
                String id = StubServer.params(ex).get("contentId");
                if (id != null && all.has(id)) {
                    StubServer.send(ex, 200, "{\"status\":\"200\",\"body\":" + all.get(id) + "}");
                } else {
                    status(ex, "404", "内容不存在");
                }
            }
        });
        s.route("/guessResult", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonArray out = new JsonArray();
                for (JsonElement e : read().getAsJsonArray("results")) {
                    if (matches(p.get("uid"), e, "uid") && matches(p.get("aid"), e, "aid")) {
                        out.add(e);
                    }
                }
                StubServer.send(ex, 200, "{\"code\":\"200\",\"body\":" + out + "}");
            }
        });
        s.route("/usercenter/userReceiveExamine", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                if (!known(uid)) {
                    status(ex, "401", "用户未登录");
                    return;
                }
                long wait = waitMillis(uid);
                boolean open = wait == 0 && claimsToday(uid) < read().getAsJsonObject("reward").get("perDay").getAsInt();
                StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":{\"time\":\"" + claimsToday(uid)
                        + "\",\"status\":\"" + (open ? "1" : "0") + "\",\"next_time\":" + wait + "}}");
            }
        });
        s.route("/usercenter/userReceive", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                JsonObject reward = read().getAsJsonObject("reward");
                if (!known(uid)) {
                    status(ex, "401", "用户未登录");
                } else if (claimsToday(uid) >= reward.get("perDay").getAsInt() || waitMillis(uid) > 0) {
                    status(ex, "201", "暂不可领取");
                } else {
                    int count = reward.get("count").getAsInt();
                    claims.put(uid + "@" + today(), claimsToday(uid) + 1);
                    lastClaim.put(uid, System.currentTimeMillis());
                    beans.put(uid, (beans.containsKey(uid) ? beans.get(uid) : 0) + count);
                    GiftEndpoints.credit(uid, count, "领豆");
                    StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":{\"count\":\"" + count
                            + "\",\"time\":\"" + claimsToday(uid) + "\"}}");
                }
            }
        });
        s.route("/advertising/channel/channelGetBean", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                JsonObject promo = read().getAsJsonObject("promotion");
                String cid = p.containsKey("cid") ? p.get("cid") : "";
                String host = "http://" + ex.getRequestHeaders().getFirst("Host");
                promo.addProperty("startImg", host + str(promo, "startImg"));
                promo.addProperty("succeedImg", host + str(promo, "succeedImg"));
                boolean end = "end".equals(p.get("mark"));
                if (cid.isEmpty() || !end && !"start".equals(p.get("mark"))) {
                    promo = new JsonObject();
                    promo.addProperty("code", "120");
                } else if (end ? !promoted.add(cid) : promoted.contains(cid)) {
                    promo.addProperty("code", "110");
                } else {
                    promo.addProperty("code", "200");
                    // at the end the beans go to the signed-in user's balance
                    if (end && known(p.get("userId"))) {
                        GiftEndpoints.credit(p.get("userId"), Long.parseLong(str(promo, "countDou")), "渠道领豆");
                    }
                }
                StubServer.send(ex, 200, promo.toString());
            }
        });
        s.route("/activity/getActivityList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject list = read().getAsJsonObject("activities");
                for (JsonElement e : list.getAsJsonArray("collectionList")) {
                    JsonObject a = e.getAsJsonObject();
                    a.addProperty("Particularurl", "http://" + ex.getRequestHeaders().getFirst("Host")
                            + str(a, "Particularurl"));
                }
                StubServer.send(ex, 200, list.toString());
            }
        });
        s.route("/activities.json", part("activity"));
        s.route("/homemake.json", part("homemake"));
    }

    private static JsonObject read() {
        return new JsonParser().parse(StubServer.data("guess/guess.json")).getAsJsonObject();
    }

    private static HttpHandler part(final String name) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, read().get(name).toString());
            }
        };
    }

    private static void status(HttpExchange ex, String status, String message) throws IOException {
        StubServer.send(ex, 200, "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}");
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static boolean matches(String wanted, JsonElement e, String name) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(e.getAsJsonObject(), name));
    }

    /** The interaction card of that id in the home feed's components. */
    private static JsonObject interaction(String id) {
        JsonObject comps = new JsonParser().parse(StubServer.data("home/comps.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> page : comps.entrySet()) {
            for (JsonElement comp : page.getValue().getAsJsonArray()) {
                JsonObject model = comp.getAsJsonObject().getAsJsonObject("interactionModel");
                for (JsonElement i : model == null ? new JsonArray() : model.getAsJsonArray("data")) {
                    if (str(i.getAsJsonObject(), "id").equals(id)) {
                        return i.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Map<String, Integer>> votesOf(JsonObject vote) {
        Map<String, Map<String, Integer>> v = votes.get(str(vote, "id"));
        if (v == null) {
            v = new ConcurrentHashMap<String, Map<String, Integer>>();
            votes.put(str(vote, "id"), v);
        }
        return v;
    }

    /** The user's votes on the interaction, over all its options. */
    private static int mine(JsonObject vote, String uid) {
        int n = 0;
        for (Map<String, Integer> byUser : votesOf(vote).values()) {
            n += byUser.containsKey(uid) ? byUser.get(uid) : 0;
        }
        return n;
    }

    private static synchronized boolean count(JsonObject vote, String option, String uid) {
        for (JsonElement o : vote.getAsJsonArray("list")) {
            if (str(o.getAsJsonObject(), "id").equals(option)) {
                Map<String, Integer> byUser = votesOf(vote).get(option);
                if (byUser == null) {
                    byUser = new ConcurrentHashMap<String, Integer>();
                    votesOf(vote).put(option, byUser);
                }
                byUser.put(uid, (byUser.containsKey(uid) ? byUser.get(uid) : 0) + 1);
                return true;
            }
        }
        return false;
    }

    /** The interaction with each option's total and the user's own count, and the total of votes. */
    static JsonObject withCounts(JsonObject vote, String uid) {
        int all = 0;
        for (JsonElement e : vote.getAsJsonArray("list")) {
            JsonObject o = e.getAsJsonObject();
            int total = Integer.parseInt(str(o, "total"));
            int own = 0;
            Map<String, Integer> byUser = votesOf(vote).get(str(o, "id"));
            if (byUser != null) {
                for (Map.Entry<String, Integer> v : byUser.entrySet()) {
                    total += v.getValue();
                    own += v.getKey().equals(uid) ? v.getValue() : 0;
                }
            }
            o.addProperty("total", String.valueOf(total));
            o.addProperty("supportCount", String.valueOf(own));
            all += total;
        }
        vote.addProperty("voteNum", String.valueOf(all));
        return vote;
    }

    private static boolean known(String uid) {
        return uid != null && AccountEndpoints.users().has(uid);
    }

    private static int claimsToday(String uid) {
        Integer n = claims.get(uid + "@" + today());
        return n == null ? 0 : n;
    }

    /** Milliseconds until the user may claim again (0: now). */
    private static long waitMillis(String uid) {
        Long last = lastClaim.get(uid);
        long wait = read().getAsJsonObject("reward").get("waitMillis").getAsLong();
        return last == null ? 0 : Math.max(0, last + wait - System.currentTimeMillis());
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
