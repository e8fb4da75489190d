package stubserver;

import cn.valrerex.chat.proto.BroadcastMsgProto.BroadcastMsg;
import cn.valrerex.chat.proto.SysNtfProto.SysNtf;
import cn.valrerex.chat.proto.UserInfoProto.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend of broadcasting: push start (/live/wscdn/pushNew: a stream for the
 * anchor, publishing to the ingest stand-in, and a chat room on the chat stand-in) and push end,
 * topics, tasks and the chat notice (stubs/data/rec); and of moderating: a room's
 * controllers (/chatControl/chatControl/save, delete, getMyList, each with the user's nick, level, sex
 * and picture from stubs/data/app/users.json), mute and kick (fobiddenOrbanish, told in the room's chat),
 * the report reasons and reports. What the app sends is kept in memory.
 */
public class RecEndpoints {
    /** Push-start bodies as sent, in order. */
    public static final List<JsonObject> pushStarts = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** streamSn of each push end, in order. */
    public static final List<String> pushEnds = Collections.synchronizedList(new ArrayList<String>());
    /** anchorId -> controller uids, in the order added. */
    public static final Map<String, Map<String, String>> controllers = new ConcurrentHashMap<String, Map<String, String>>();
    /** roomNo -> uid -> "1" muted or "2" kicked. */
    public static final Map<String, Map<String, String>> forbidden = new ConcurrentHashMap<String, Map<String, String>>();
    /** Reports as sent: roomId, key, value. */
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static IngestServer ingest;

    /** The ingest stand-in that push starts point the publisher at (started on first use). */
    public static synchronized IngestServer ingest() throws IOException {
        if (ingest == null) {
            ingest = new IngestServer();
        }
        return ingest;
    }

    static void register(StubServer s) {
        s.route("/live/wscdn/pushNew", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = decode(ex);
                pushStarts.add(body);
                String anchorId = body.has("anchorId") ? body.get("anchorId").getAsString() : "";
                String streamSn = "sn" + anchorId + "_" + pushStarts.size();
                ChatEndpoints.Room room = new ChatEndpoints.Room("room" + anchorId);
                room.anchor = anchorId;
                ChatEndpoints.rooms.put(room.roomNo, room);
                JsonObject data = new JsonObject();
                data.addProperty("streamSn", streamSn);
                data.addProperty("roomId", room.roomNo);
                data.addProperty("pushUrl", ingest().url(streamSn));
                data.addProperty("wsOpen", true);
                data.addProperty("wsUrl", ChatEndpoints.wsUrl());
                data.addProperty("bitRate", "800");
                JsonObject out = new JsonObject();
                out.addProperty("status", "200");
                out.add("data", data);
                StubServer.send(ex, 200, out.toString());
            }
        });
        s.route("/live/wscdn/pushEnd", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = decode(ex);
                pushEnds.add(body.has("streamSn") ? body.get("streamSn").getAsString() : "");
                StubServer.send(ex, 200, "{\"status\":\"200\"}");
            }
        });
        s.route("/chatControl/chatControl/save", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                room(p.get("anchorId")).put(p.get("uid"), p.get("roomNo"));
                StubServer.send(ex, 200, "{\"status\":\"200\",\"message\":\"设置场控成功\"}");
            }
        });
        s.route("/chatControl/chatControl/delete", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                boolean removed = room(p.get("anchorId")).remove(p.get("uid")) != null;
                StubServer.send(ex, 200, removed ? "{\"status\":\"200\",\"message\":\"已取消场控\"}"
                        : "{\"status\":\"110\",\"message\":\"不是场控\"}");
            }
        });
        s.route("/chatControl/chatControl/getMyList", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonArray data = new JsonArray();
                for (String uid : room(StubServer.params(ex).get("anchorId")).keySet()) {
                    // Each controller as the users the account stand-in knows describe them.
                    JsonObject user = FollowEndpoints.user(uid);
                    JsonObject person = new JsonObject();
                    person.addProperty("uid", uid);
                    for (String field : new String[] {"nick", "facepath", "userLevel", "userSex", "signature"}) {
                        if (user.has(field)) {
                            person.add(field, user.get(field));
                        }
                    }
                    data.add(person);
                }
                JsonObject out = new JsonObject();
                out.addProperty("status", "200");
                out.add("data", data);
                StubServer.send(ex, 200, out.toString());
            }
        });
        s.route("/chatControl/chatControl/fobiddenOrbanish", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String roomNo = p.get("roomNo") == null ? "" : p.get("roomNo");
                Map<String, String> room = forbidden.get(roomNo);
                if (room == null) {
                    room = new ConcurrentHashMap<String, String>();
                    forbidden.put(roomNo, room);
                }
                String type = p.get("type");
                String message;
                if ("3".equals(type)) {
                    message = room.remove(p.get("uid"), "1") ? "已取消禁言" : null;
                } else if ("1".equals(type) || "2".equals(type)) {
                    room.put(p.get("uid"), type);
                    message = "1".equals(type) ? "已禁言" : "已踢出直播间";
                } else {
                    message = null;
                }
                ChatEndpoints.Room chat = ChatEndpoints.rooms.get(roomNo);
                if (message != null && chat != null) {
                    // The room's chat tells of it (8 muted, 9 unmuted, 18 kicked), naming the user and who did it.
                    String uid = p.get("uid");
                    String caller = p.get("chatManagerId") == null || p.get("chatManagerId").isEmpty() ? p.get("anchorId") : p.get("chatManagerId");
                    UserInfo.Builder user = ChatEndpoints.info(uid, chat.users.get(uid));
                    ChatEndpoints.push(chat, BroadcastMsg.newBuilder().setMsgType(3).addSysNtf(SysNtf.newBuilder().setId(uid)
                            .setName(user.getName()).setSubType("3".equals(type) ? 9 : "1".equals(type) ? 8 : 18).setNotify(message)
                            .setTime(System.currentTimeMillis()).setUser(user.build()).setCaller(ChatEndpoints.info(caller, chat.users.get(caller)).build()).build()));
                }
                StubServer.send(ex, 200, message != null ? "{\"status\":\"200\",\"message\":\"" + message + "\"}"
                        : "{\"status\":\"110\",\"message\":\"操作无效\"}");
            }
        });
        s.route("/report/report/reportList", StubServer.file("rec/report_list.json"));
        s.route("/report/report/saveReport", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                boolean ok = p.get("roomId") != null && p.get("key") != null && p.get("value") != null;
                if (ok) {
                    reports.add(p);
                }
                StubServer.send(ex, 200, ok ? "{\"status\":\"200\"}" : "{\"status\":\"400\"}");
            }
        });
        s.route("/live/topic/getTopics", StubServer.file("rec/topics.json"));
        s.route("/live/task/getTasks", StubServer.file("rec/tasks.json"));
        s.route("/live/notice/getNotice", StubServer.file("rec/notice.txt"));
    }

    private static Map<String, String> room(String anchorId) {
        String key = anchorId == null ? "" : anchorId;
        Map<String, String> room = controllers.get(key);
        if (room == null) {
            room = Collections.synchronizedMap(new LinkedHashMap<String, String>());
            controllers.put(key, room);
        }
        return room;
    }

    /** The app's JSON bodies come Base64-encoded. */
    private static JsonObject decode(HttpExchange ex) throws IOException {
        String json = new String(Base64.getMimeDecoder().decode(StubServer.body(ex)), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject();
    }
}
