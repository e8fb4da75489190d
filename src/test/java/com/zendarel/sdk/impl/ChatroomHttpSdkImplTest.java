package com.zendarel.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zendarel.common.ResultCode;
import com.zendarel.model.RequestBuilder;
import com.zendarel.sdk.ChatroomBroadcastNtf;
import com.zendarel.sdk.ChatroomMessageNtf;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.ChatEndpoints;
import stubserver.StubServer;

/**
 * The chatroom SDK against the chat server stand-in: requests go over HTTP, broadcasts come back over
 * the websocket and through BroadcastMsgParser to the broadcast callback.
 */
public class ChatroomHttpSdkImplTest {
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final LinkedBlockingQueue<String> anchorEvents = new LinkedBlockingQueue<String>();
    private ChatroomHttpSdkImpl sdk;
    private ChatroomHttpSdkImpl anchor;

    @Before
    public void setUp() {
        sdk = open(events);
        anchor = open(anchorEvents);
    }

    @After
    public void tearDown() {
        sdk.destroy();
        anchor.destroy();
    }

    private ChatroomHttpSdkImpl open(LinkedBlockingQueue<String> queue) {
        ChatroomHttpSdkImpl s = new ChatroomHttpSdkImpl();
        assertEquals(0, s.initilize("http://" + StubServer.start() + "/chat", new Messages(queue), new Broadcasts(queue)));
        return s;
    }

    @Test
    public void talkPraiseAndGiftComeBackAsBroadcasts() throws Exception {
        String roomNo = createRoom();
        sdk.enterRoom("u2", roomNo, user("u2", "观众"));
        assertTrue(next(events, "enter:").contains("\"rtn\":\"SUCC\""));
        awaitSockets(roomNo, 2);

        sdk.talk("u2", "你好", roomNo);
        JSONObject msg = broadcast("msg");
        assertEquals("你好", msg.getString("msg"));
        assertEquals("观众", JSONObject.fromObject(msg.getString("user")).getString("name"));

        sdk.praise("u2", 3, roomNo);
        assertEquals(3, broadcast("praise").getInt("count"));

        sdk.postPresent("u2", "火箭", "u2", 7, 1, 100, roomNo);
        JSONObject gift = broadcast("gift");
        assertEquals(7, gift.getInt("giftid"));
        assertEquals("火箭", gift.getString("extend"));
    }

    @Test
    public void badRoomAndDroppedWebsocketTakeTheirErrorPaths() throws Exception {
        int key = sdk.talk("u2", "x", null);
        assertTrue(sdk.IsErrorCode(key));
        assertTrue(sdk.getResponse(key).contains("PARAM_ERROR"));

        sdk.enterRoom("u2", "no-such-room", user("u2", "观众"));
        assertTrue(next(events, "enter:").contains("ROOM_NOT_EXIST"));

        String roomNo = createRoom();
        awaitSockets(roomNo, 1);
        anchorEvents.clear();
        ChatEndpoints.dropSockets(roomNo);
        assertEquals("error:ws onClose:" + ResultCode.EXCEPTION.getCode(), next(anchorEvents, "error:ws onClose"));
    }

    private String createRoom() throws Exception {
        anchor.createRoom("u1", 1, user("u1", "主播"), 0, 0, 0, 0, false, null, null);
        return next(anchorEvents, "create:").substring("create:".length());
    }

    private RequestBuilder user(String uid, String nickName) {
        return new RequestBuilder().setMark(uid).setAction(nickName).setStatus(3).setReason("{}").setPayload("{}");
    }

    private void awaitSockets(String roomNo, int n) throws InterruptedException {
        for (int i = 0; i < 100 && ChatEndpoints.sockets(roomNo) < n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, ChatEndpoints.sockets(roomNo));
    }

    private JSONObject broadcast(String type) throws InterruptedException {
        return JSONObject.fromObject(next(events, "chat:{\"type\":\"" + type + "\"").substring("chat:".length()));
    }

    private String next(LinkedBlockingQueue<String> queue, String prefix) throws InterruptedException {
        String e;
        while ((e = queue.poll(5, TimeUnit.SECONDS)) != null) {
            if (e.startsWith(prefix)) {
                return e;
            }
        }
        assertNotNull("no event " + prefix, e);
        return null;
    }

    private static class Broadcasts extends ChatroomBroadcastNtf {
        private final LinkedBlockingQueue<String> events;

        Broadcasts(LinkedBlockingQueue<String> events) {
            this.events = events;
        }

        @Override
        public void chatCallBack(List<String> list, int type, String roomNo) {
            for (String s : list) {
                events.add("chat:" + s);
            }
        }

        @Override
        public void reviewChatCallBack(List<String> list, int type, String roomNo) {
        }

        @Override
        public void audiencePushCallback(List<String> list, int type, String roomNo) {
        }
    }

    private static class Messages extends ChatroomMessageNtf {
        private final LinkedBlockingQueue<String> events;

        Messages(LinkedBlockingQueue<String> events) {
            this.events = events;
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
            events.add("request:" + s);
        }

        @Override
        public void requestExceptionCallBack(String s, int result) {
            events.add("error:" + s + ":" + result);
        }

        @Override
        public void createRoomCallBack(String roomNo, String response, int batchNo) {
            events.add("create:" + roomNo);
        }

        @Override
        public void enterRoomCallBack(String response, int batchNo) {
            events.add("enter:" + response);
        }

        @Override
        public void enterReviewRoomCallBack(String response, int batchNo, String roomNo) {
        }
    }
}
