/*
 * Runs a chat room against the chat endpoints with two clients. ChatroomManager's SDK sends its
 * replies to the test as Messages, through the app's message and broadcast handlers. A second SDK
 * plays the anchor, and its callbacks become strings on a blocking queue. setUp initialises both
 * clients and tearDown releases them, so each test starts fresh. Messages are copied into a list
 * that await drains by what code, while nextAnchorEvent drains the queue by prefix.
 */
package com.cmcc.migutvtwo.ui.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.valrerex.proto.LiveGiftProto;
import cn.valrerex.proto.LivePraiseOuterClass;
import cn.valrerex.proto.LiveUserProto.LiveUser2;
import cn.valrerex.proto.MetaOrBuilder;
import cn.valrerex.proto.SummaryOrBuilder;

import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomBroadcastHandler;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomMessageHandler;
import com.google.gson.Gson;
import com.zendarel.common.ResultCode;
import com.zendarel.model.RequestBuilder;
import com.zendarel.sdk.ChatroomMessageNtf;
import com.zendarel.sdk.ChatroomSdk;
import com.zendarel.sdk.impl.ChatroomHttpSdkImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ChatEndpoints;
import stubserver.StubServer;

/**
 * A live room against the chat server stand-in: the anchor (a second SDK) creates the room, the
 * audience goes through ChatroomManager and the app's handlers; requests go over HTTP, broadcasts
 * come back over the websocket and through BroadcastMsgParser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomManagerTest {
    /**
     * handleMessage runs when the test idles the main looper, so this list is written and read on
     * the test's thread.
     */
    private final List<Message> messages = new ArrayList<Message>();
    /**
     * Anchor callbacks may arrive on SDK threads, hence a thread-safe queue; entries look like
     * "room:<roomNo>" or "<s>:<result>".
     */
    private final LinkedBlockingQueue<String> anchorEvents = new LinkedBlockingQueue<String>();
    private Application app;
    private ChatroomHttpSdkImpl anchor;
    private String url;

    @Before
    public void setUp() {
        // StubServer.start returns host:port; the chat endpoints sit under /chatroom.
        url = "http://" + StubServer.start() + "/chatroom";
        app = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles msg once handleMessage returns, so what and data are copied
                // into a fresh Message that stays valid.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
        // init must succeed; both handlers post to the same Handler, so replies and broadcasts
        // land in one list in arrival order.
        assertTrue(ChatroomManager.getInstance().init(app, url, new ChatroomMessageHandler(handler),
                new ChatroomBroadcastHandler(handler)));
        anchor = new ChatroomHttpSdkImpl();
        // The anchor uses the same URL, so both clients meet in the same rooms on the server, and
        // its callbacks go to AnchorEvents.
        anchor.initilize(url, new AnchorEvents(), null);
    }

    @After
    public void tearDown() {
        ChatroomManager.getInstance().release(app);
        anchor.destroy();
    }

    @Test
    public void audienceEntersTalksPraisesAndGivesAndTheBroadcastsComeBack() throws Exception {
        // The first what-2 message must carry a clientId before any room work starts.
        assertNotNull(await(2, null).getData().getString("clientId"));
        String roomNo = createRoom();
        ChatroomSdk sdk = ChatroomManager.getInstance().getSdk();
        // A viewer with no profile picture: the chat's user must still read as the rooms read it.
        sdk.enterRoom("u2", roomNo, user("u2", "观众").setReason(""));
        // Entering answers as what 7 with the server's JSON result; the room then has to show two
        // sockets, the anchor's and the viewer's, before broadcasts are awaited.
        assertTrue(await(7, null).getData().getString("result").contains("\"rtn\":\"SUCC\""));
        awaitSockets(roomNo, 2);

        sdk.talk("u2", "你好", roomNo);
        // chat skips earlier chat lines until one of type msg arrives; its user field is itself a
        // JSON string, parsed into ChatUserModel.
        JSONObject msg = chat("msg");
        assertEquals("你好", msg.getString("msg"));
        assertEquals("观众", new Gson().fromJson(msg.getString("user"), ChatUserModel.class).getName());

        sdk.praise("u2", 3, roomNo);
        assertEquals(3, chat("praise").getInt("count"));

        // postPresent's 7 must come back as giftid and the gift name as extend.
        sdk.postPresent("u2", "火箭", "u2", 7, 1, 100, roomNo);
        JSONObject gift = chat("gift");
        assertEquals(7, gift.getInt("giftid"));
        assertEquals("火箭", gift.getString("extend"));
    }

    /** The room's live messages print, compare and hash through their descriptors like any protobuf message. */
    @Test
    public void liveMessagesPrintAndCompareThroughTheirDescriptors() throws Exception {
        // Each message is serialised and parsed back with its own parser; the text format,
        // equality and hashCode must all survive the round trip, including the gift's nested user.
        com.google.protobuf.Message[] sent = {
                LiveGiftProto.LiveGift.newBuilder().setGiftNum(3)
                        .mergeUser(LiveUser2.newBuilder().setUserId("u2").build()).build(),
                LivePraiseOuterClass.LivePraise.newBuilder().setCount(2).build(),
                SummaryOrBuilder.LiveMsg.newBuilder().setTime(9L).build(),
                MetaOrBuilder.LiveSysNotify.newBuilder().setType(1).build()};
        // Expected text format for each entry of sent, matched by index.
        String[] text = {"giftNum: 3\nuser {\n  userId: \"u2\"\n}\n", "count: 2\n", "time: 9\n", "type: 1\n"};
        for (int i = 0; i < sent.length; i++) {
            com.google.protobuf.Message back = sent[i].getParserForType().parseFrom(sent[i].toByteArray());
            assertEquals(text[i], sent[i].toString());
            assertEquals(sent[i], back);
            assertEquals(sent[i].hashCode(), back.hashCode());
        }
    }

    @Test
    public void badRoomAndDroppedWebsocketTakeTheirErrorPaths() throws Exception {
        ChatroomSdk sdk = ChatroomManager.getInstance().getSdk();
        // A null room is refused at once: talk returns a key that IsErrorCode flags and whose
        // response names PARAM_ERROR.
        int key = sdk.talk("u2", "x", null);
        assertTrue(sdk.IsErrorCode(key));
        assertTrue(sdk.getResponse(key).contains("PARAM_ERROR"));

        // An unknown room still answers through the handler as what 7, with ROOM_NOT_EXIST in the
        // result.
        sdk.enterRoom("u2", "no-such-room", user("u2", "观众"));
        assertTrue(await(7, null).getData().getString("result").contains("ROOM_NOT_EXIST"));

        String roomNo = createRoom();
        awaitSockets(roomNo, 1);
        // Clearing the queue after the anchor's single socket is up means the dropped sockets must
        // produce a fresh "ws onClose" event carrying the EXCEPTION code.
        anchorEvents.clear();
        ChatEndpoints.dropSockets(roomNo);
        assertEquals("ws onClose:" + ResultCode.EXCEPTION.getCode(), nextAnchorEvent("ws onClose"));
    }

    private String createRoom() throws InterruptedException {
        // The room number comes back through createRoomCallBack; the remaining arguments are
        // passed as zeros, false and nulls.
        anchor.createRoom("u1", 1, user("u1", "主播"), 0, 0, 0, 0, false, null, null);
        return nextAnchorEvent("room").substring("room:".length());
    }

    private RequestBuilder user(String uid, String nickName) {
        // The uid goes into mark and nickName into action, with status 3 and empty JSON objects
        // for reason and payload.
        return new RequestBuilder().setMark(uid).setAction(nickName).setStatus(3).setReason("{}").setPayload("{}");
    }

    private void awaitSockets(String roomNo, int n) throws InterruptedException {
        // Polls the server's socket count for the room up to 100 times, 50 ms apart, then asserts
        // exactly n, so an extra socket fails the test too.
        for (int i = 0; i < 100 && ChatEndpoints.sockets(roomNo) < n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, ChatEndpoints.sockets(roomNo));
    }

    private JSONObject chat(String type) throws InterruptedException {
        // Matches on the leading {"type":"<type>" of chatMsg, so the type key must come first in
        // the serialised JSON.
        return JSONObject.fromObject(await(1, "{\"type\":\"" + type + "\"").getData().getString("chatMsg"));
    }

    /** The first handler message of this what (and, for chat lines, this start); earlier ones are dropped. */
    private Message await(int what, String chatStart) throws InterruptedException {
        // Up to 200 rounds of idling and 25 ms sleeps; a message consumed by an earlier call
        // cannot be found again, so callers must await in arrival order.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            while (!messages.isEmpty()) {
                Message m = messages.remove(0);
                if (m.what == what && (chatStart == null || m.getData().getString("chatMsg").startsWith(chatStart))) {
                    return m;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no handler message " + what);
    }

    private String nextAnchorEvent(String prefix) throws InterruptedException {
        String e;
        // Each poll waits up to five seconds for the next event; events without the prefix are
        // discarded, and a five-second gap ends the search.
        while ((e = anchorEvents.poll(5, TimeUnit.SECONDS)) != null) {
            if (e.startsWith(prefix)) {
                return e;
            }
        }
        throw new AssertionError("no anchor event " + prefix);
    }

    /**
     * Only room creation and request exceptions are recorded; the other overrides do nothing.
     */
    private class AnchorEvents extends ChatroomMessageNtf {
        @Override
        public void createRoomCallBack(String roomNo, String response, int batchNo) {
            anchorEvents.add("room:" + roomNo);
        }

        @Override
        public void requestExceptionCallBack(String s, int result) {
            anchorEvents.add(s + ":" + result);
        }

        @Override
        public void initChatroomCallBack(String retCode, String retDesc) {
        }

        @Override
        public void audienceInfoCallback(String s, int result) {
        }

        @Override
        public void audienceListCallBack(String s, int result) {
        }

        @Override
        public void forbiddenCallBack(String s, int result) {
        }

        @Override
        public void requestCallback(String s, int result) {
        }

        @Override
        public void enterRoomCallBack(String response, int batchNo) {
        }

        @Override
        public void enterReviewRoomCallBack(String response, int batchNo, String roomNo) {
        }
    }
}
