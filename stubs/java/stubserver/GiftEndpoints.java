package stubserver;

import cn.valrerex.chat.proto.BroadcastMsgProto.BroadcastMsg;
import cn.valrerex.chat.proto.GiftMsgProto.GiftMsg;
import cn.valrerex.proto.LiveUserProto.LiveUser2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the gift backend of the rooms: the gift lists by type (stubs/data/gift/gifts.json),
 * gift forwarding into a live room (each forward is one gift; its bean price is charged to the
 * giver's balance, which starts from stubs/data/app/users.json and is kept in memory (the detail
 * screen's gifts by danmaku are charged to it too); a gift the
 * balance can't pay is refused with status 117, a paid one is pushed into the room's chat), the
 * serial numbers of the asset server, and its signed transform, which is kept and refused: a bad
 * signature as such, a good one for want of diamonds (no top-up is ever paid). It also opens, in the chat stand-in, the rooms of the anchors
 * that stubs/data/live/anchors.json lists as live, as their anchors would have, and answers the
 * stream host's address to the live host resolver (/dispatch): this machine, which serves the streams.
 * It also recommends rooms: those whose anchor is in.
 */
public class GiftEndpoints {
    /** What the app sent to forwardGift, transformSerialNum and transform. */
    public static final List<Map<String, String>> forwarded = new CopyOnWriteArrayList<Map<String, String>>();
    public static final List<Map<String, String>> serials = new CopyOnWriteArrayList<Map<String, String>>();
    public static final List<String> transforms = new CopyOnWriteArrayList<String>();
    static final Map<String, Long> beans = new ConcurrentHashMap<String, Long>();

    static void register(StubServer s) {
        for (JsonElement e : LiveEndpoints.anchors()) {
            JsonObject a = e.getAsJsonObject();
            ChatEndpoints.Room room = new ChatEndpoints.Room(a.get("roomId").getAsString());
            room.anchor = a.get("anchorId").getAsString();
            room.users.put(room.anchor, LiveUser2.newBuilder().setUserId(room.anchor).setUserName(a.get("userNick").getAsString())
                    .setLevel(a.get("level").getAsInt()).setProfile("{\"avatar\":\"\"}").setUserType(1).build());
            ChatEndpoints.rooms.put(room.roomNo, room);
        }
        s.route("/gift/giftlist", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonElement data = gifts().get(StubServer.params(ex).get("type"));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", data == null ? "404" : "200");
                reply.add("data", data);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/chatRoom/chatRoom/forwardGift", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                forwarded.add(p);
                JsonObject gift = gift("2", p.get("giftId"));
                ChatEndpoints.Room room = ChatEndpoints.rooms.get(String.valueOf(p.get("roomid")));
                if (gift == null || room == null) {
                    StubServer.send(ex, 200, "{\"status\":\"119\"}");
                    return;
                }
                String uid = p.get("uid");
                long price = Long.parseLong(gift.get("giftExchangeDou").getAsString());
                long left = charge(uid, price);
                if (left < 0) {
                    StubServer.send(ex, 200, "{\"status\":\"117\"}");
                    return;
                }
                room.moneyTotal += price;
                ChatEndpoints.push(room, BroadcastMsg.newBuilder().setMsgType(3).addGift(GiftMsg.newBuilder()
                        .setCid(uid).setGiftId(Integer.parseInt(p.get("giftId"))).setName(String.valueOf(p.get("uname")))
                        .setTime(System.currentTimeMillis()).setExtend(String.valueOf(p.get("extend")))
                        .setUser(ChatEndpoints.info(uid, room.users.get(uid)).build()).build()));
                StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":\"" + left + "\"}");
            }
        });
        HttpHandler serial = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serials.add(StubServer.params(ex));
                StubServer.send(ex, 200, "{\"status\":\"200\",\"serialNum\":\"SN" + System.nanoTime() + "\"}");
            }
        };
        s.route("/transformSerialNum", serial);
        s.route("/serialNum", serial);
        s.route("/new-vcms/live/recommend", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonArray body = new JsonArray();
                JsonArray anchors = LiveEndpoints.anchors();
                for (ChatEndpoints.Room room : ChatEndpoints.rooms.values()) {
                    for (JsonElement e : anchors) {
                        JsonObject a = e.getAsJsonObject();
                        if (a.get("roomId").getAsString().equals(room.roomNo) && room.users.containsKey(room.anchor)) {
                            JsonObject card = new JsonObject();
                            card.addProperty("type", "4");
                            card.addProperty("title", a.get("liveTitle").getAsString());
                            card.addProperty("picSquare", a.get("anchorCover").getAsString());
                            card.addProperty("living", "1");
                            card.addProperty("mmsid", a.get("sn").getAsString());
                            card.addProperty("publisherId", room.anchor);
                            card.addProperty("roomId", room.roomNo);
                            body.add(card);
                        }
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("code", "200");
                reply.add("body", body);
                StubServer.send(ex, 200, reply.toString());
            }
        });
        s.route("/dispatch", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, "127.0.0.1".getBytes(), "text/plain");
            }
        });
        s.route("/transform", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                transforms.add(ex.getRequestURI().getRawQuery());
                // Diamonds come only from paid top-ups, which the billing never confirms: no balance.
                StubServer.send(ex, 200, StubServer.signedBody(ex) != null
                        ? "{\"resultCode\":\"ERR_BALANCE_ENOUGH\",\"resultDesc\":\"balance not enough\"}"
                        : "{\"resultCode\":\"ERR_SIGN\",\"resultDesc\":\"signature not verified\"}");
            }
        });
    }

    private static JsonObject gifts() {
        return new JsonParser().parse(StubServer.data("gift/gifts.json")).getAsJsonObject();
    }

    /** The gift of this id in the list of this type, or null. */
    static JsonObject gift(String type, String id) {
        for (JsonElement e : gifts().getAsJsonArray(type)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Charges the price to the giver's balance; answers the balance left, or -1 (nothing charged) if it can't pay. */
    static synchronized long charge(String uid, long price) {
        long balance = balance(uid);
        if (balance < price) {
            return -1;
        }
        beans.put(String.valueOf(uid), balance - price);
        record(uid, "送礼", "-" + price);
        return balance - price;
    }

    /** Adds beans granted (the daily sign-in's, the timed reward's, a danmaku's) to the user's balance. */
    static synchronized void credit(String uid, long count, String what) {
        beans.put(String.valueOf(uid), balance(uid) + count);
        record(uid, what, "+" + count);
    }

    /** Bean records of the changes kept, by user id, in the fields of the bill page (/assetDetail type 0). */
    public static final Map<String, List<JsonObject>> records = new ConcurrentHashMap<String, List<JsonObject>>();

    private static void record(String uid, String what, String change) {
        JsonObject r = new JsonObject();
        r.addProperty("params1", what);
        r.addProperty("changeType", what);
        r.addProperty("changeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        r.addProperty("assetInclome", change);
        if (!records.containsKey(String.valueOf(uid))) {
            records.put(String.valueOf(uid), new CopyOnWriteArrayList<JsonObject>());
        }
        records.get(String.valueOf(uid)).add(r);
    }

    /** The user's bean balance as kept. */
    public static long balance(String uid) {
        Long b = beans.get(String.valueOf(uid));
        if (b == null) {
            JsonObject user = AccountEndpoints.users().getAsJsonObject(String.valueOf(uid));
            b = user == null ? 0L : Long.parseLong(user.get("miguDou").getAsString());
        }
        return b;
    }
}
