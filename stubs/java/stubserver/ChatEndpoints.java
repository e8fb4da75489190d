package stubserver;

import cn.valrerex.chat.proto.BroadcastMsgProto.BroadcastMsg;
import cn.valrerex.chat.proto.ChatMsgProto.ChatMsg;
import cn.valrerex.chat.proto.GiftMsgProto.GiftMsg;
import cn.valrerex.chat.proto.PraiseMsgProto.PraiseMsg;
import cn.valrerex.chat.proto.SysNtfProto.SysNtf;
import cn.valrerex.chat.proto.UserInfoProto.UserInfo;
import cn.valrerex.proto.CacheProto.CacheInfo;
import cn.valrerex.proto.LiveUserProto.LiveUser2;
import cn.valrerex.proto.ResponseDecoder.DecodedResponse;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.iharder.Base64;
import net.sf.json.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the live-room chat server. HTTP: the SDK's protobuf requests (form field "protobuf",
 * URL-encoded Base64 of a DecodedResponse) at .../chatlbs/request, .../chatrecv/msg and
 * .../chatrecv/request, answered in JSON. A websocket server (127.0.0.1, free port) that the create
 * and enter answers name; a connection joins a room with {"msgType":15,"roomNo":..}, and each talk,
 * praise and present of the room is pushed to its connections as a BroadcastMsg, as is the room's
 * audience list when a connection joins and the anchor's exit notice (system notice 13) when the
 * anchor leaves. Rooms, users and totals are kept in memory from what the clients send.
 */
public class ChatEndpoints {
    static final Map<String, Room> rooms = new ConcurrentHashMap<String, Room>();
    static final AtomicInteger ids = new AtomicInteger();
    static Server ws;

    static class Room {
        final String roomNo;
        String anchor;
        final Map<String, LiveUser2> users = new ConcurrentHashMap<String, LiveUser2>();
        final Map<WebSocket, String> sockets = new ConcurrentHashMap<WebSocket, String>();
        long praiseTotal;
        long msgTotal;
        long moneyTotal;
        /** The viewers who came in (not the anchor) and their chat messages, for the anchor's end screen. */
        final Set<String> viewers = ConcurrentHashMap.newKeySet();
        long viewerMsgTotal;

        Room(String roomNo) {
            this.roomNo = roomNo;
        }
    }

    static void register(StubServer s) {
        try {
            ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
            int port = probe.getLocalPort();
            probe.close();
            ws = new Server(new InetSocketAddress("127.0.0.1", port));
            ws.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.send(exchange, 200, answer(exchange));
            }
        };
        s.route("/chatlbs/request", handler);
        s.route("/chatrecv/msg", handler);
        s.route("/chatrecv/request", handler);
    }

    static String answer(HttpExchange exchange) throws IOException {
        String protobuf = null;
        for (String pair : new String(StubServer.body(exchange), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("protobuf=")) {
                protobuf = pair.substring(9);
            }
        }
        if (protobuf == null) {
            return result("PARAM_ERROR");
        }
        DecodedResponse req = DecodedResponse.parseFrom(Base64.decode(URLDecoder.decode(protobuf, "UTF-8")));
        CacheInfo body = req.getCacheInfo();
        String uid = body.getCode();
        JSONObject out = new JSONObject();
        switch (req.getHeader().getMsgType()) {
            case 10: {
                Room room = new Room("room" + ids.incrementAndGet());
                rooms.put(room.roomNo, room);
                LiveUser2 creator = body.getTitle().getExtra();
                room.users.put(creator.getUserId(), creator);
                room.anchor = creator.getUserId();
                out.put("rtn", "SUCC");
                out.put("roomNo", room.roomNo);
                out.put("wsOpen", true);
                out.put("wsUrl", wsUrl());
                return out.toString();
            }
            case 15: {
                Room room = rooms.get(body.getMeta().getContentId());
                if (room == null) {
                    return result("ROOM_NOT_EXIST");
                }
                LiveUser2 user = body.getMeta().getExtra();
                room.users.put(user.getUserId(), user);
                if (!user.getUserId().equals(room.anchor)) {
                    room.viewers.add(user.getUserId());
                }
                out.put("rtn", "SUCC");
                out.put("roomNo", room.roomNo);
                out.put("audienceTotal", room.users.size());
                out.put("wsOpen", true);
                out.put("wsUrl", wsUrl());
                return out.toString();
            }
            default:
                break;
        }
        Room room = rooms.get(body.getMessage());
        if (room == null) {
            return result("ROOM_NOT_EXIST");
        }
        UserInfo.Builder info = info(uid, room.users.get(uid));
        String name = info.getName();
        long now = System.currentTimeMillis();
        BroadcastMsg.Builder push = BroadcastMsg.newBuilder();
        switch (req.getHeader().getMsgType()) {
            case 20:
                room.users.remove(uid);
                if (uid.equals(room.anchor)) {
                    push(room, push.addSysNtf(SysNtf.newBuilder().setId(uid).setName(name).setSubType(13)
                            .setNotify("主播已下播").setTime(now).setUser(info.build()).build()).setMsgType(3));
                }
                return result("SUCC");
            case 25:
                room.msgTotal++;
                room.viewerMsgTotal += uid.equals(room.anchor) ? 0 : 1;
                push.addChatMsg(ChatMsg.newBuilder().setCid(String.valueOf(ids.incrementAndGet()))
                        .setMsg(body.getGenre().getName()).setName(name).setTime(now).setUser(info.build()).build());
                break;
            case 32:
                room.moneyTotal += body.getCategory().getLimit();
                push.addGift(GiftMsg.newBuilder().setCid(String.valueOf(ids.incrementAndGet()))
                        .setGiftId(body.getCategory().getSize()).setName(name).setTime(now)
                        .setExtend(body.getCategory().getUrl()).setUser(info.build()).build());
                break;
            case 35:
                room.praiseTotal += body.getStream().getCount();
                push.addPraise(PraiseMsg.newBuilder().setId(String.valueOf(ids.incrementAndGet()))
                        .setCount(body.getStream().getCount()).setName(name).setTime(now).setUser(info.build()).build());
                break;
            default:
                return result("SUCC");
        }
        push(room, push.setMsgType(3));
        out.put("rtn", "SUCC");
        out.put("hasSensitiveWords", "false");
        return out.toString();
    }

    /** The user as the room knows it, else (the anchor who opened it, say) as stubs/data/app/users.json has it. */
    static UserInfo.Builder info(String uid, LiveUser2 user) {
        UserInfo.Builder info = UserInfo.newBuilder().setId(uid);
        JsonObject known = user == null ? AccountEndpoints.users().getAsJsonObject(uid) : null;
        if (user != null) {
            info.setName(user.getUserName()).setLevel(user.getLevel()).setProfile(user.getProfile()).setType(user.getUserType());
        } else if (known != null) {
            JsonObject profile = new JsonObject();
            profile.add("avatar", known.get("facepath"));
            info.setName(known.get("nick").getAsString()).setLevel(known.get("userLevel").getAsInt())
                    .setProfile(profile.toString()).setType(known.get("userType").getAsInt());
        }
        return info;
    }

    /**
     * Sends the message, with the room's totals, to every connection of the room. Of the count
     * summary's nine fields the anchor's end screen reads field 7 (聊天: the viewers' messages) and
     * 8 (观众: the viewers who came); the others are 0.
     */
    static void push(Room room, BroadcastMsg.Builder push) throws IOException {
        push.setExtInfo(room.roomNo).setAudienceTotal(room.users.size())
                .setAudienceLive(room.sockets.size()).setPraiseTotal(room.praiseTotal).setMsgTotal(room.msgTotal)
                .setMoneyTotal(room.moneyTotal).setCountSummary("0_0_0_0_0_0_0_" + room.viewerMsgTotal + "_" + room.viewers.size());
        JSONObject frame = new JSONObject();
        frame.put("isProtobuf", true);
        frame.put("msgId", ids.incrementAndGet());
        frame.put("protobuf", URLEncoder.encode(Base64.encodeBytes(push.build().toByteArray()), "UTF-8"));
        for (WebSocket socket : room.sockets.keySet()) {
            socket.send(frame.toString());
        }
    }

    static String result(String rtn) {
        return "{\"rtn\":\"" + rtn + "\"}";
    }

    static String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/";
    }

    /** Closes every websocket of the room from the server's side (tests drop connections this way). */
    public static void dropSockets(String roomNo) {
        for (WebSocket socket : rooms.get(roomNo).sockets.keySet()) {
            socket.closeConnection(1006, "dropped");
        }
    }

    /** Number of websockets that have entered the room. */
    public static int sockets(String roomNo) {
        Room room = rooms.get(roomNo);
        return room == null ? 0 : room.sockets.size();
    }

    static class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address, Arrays.<Draft>asList(new Draft_10()));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject msg = JSONObject.fromObject(message);
            Room room = rooms.get(msg.optString("roomNo"));
            if (msg.optInt("msgType") == 15 && room != null) {
                room.sockets.put(conn, msg.optString("userId"));
                BroadcastMsg.Builder list = BroadcastMsg.newBuilder().setMsgType(2);
                for (Map.Entry<String, LiveUser2> e : room.users.entrySet()) {
                    list.addUserInfo(info(e.getKey(), e.getValue()).build());
                }
                try {
                    push(room, list);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            for (Room room : rooms.values()) {
                room.sockets.remove(conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
