/*
 * Wraps one pool-managed WebSocket client for a single room and acts as its event callback.
 * connectToWs registers this object with the pool and keeps the returned index and instance.
 * onOpen then marks it connected and sends a JSON enter-room message built from the user, and each
 * protobuf broadcast received is handed to the parser and acknowledged. A close while still
 * connected starts a background thread that retries reconnecting through the pool. disConnect
 * clears connected first, so its own close does not trigger that retry, and the flag is shared
 * between callback threads and the retry thread.
 */
package com.zendarel.sdk.impl;

import cn.valrerex.proto.LiveUserProto.LiveUser2;
import cn.valrerex.migulive.client.WebSocketClientCallback;
import cn.valrerex.migulive.client.WebSocketClientInstance;
import cn.valrerex.migulive.client.WebSocketClientPool;

import com.zendarel.common.ResultCode;
import com.zendarel.sdk.ChatroomMessageNtf;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.NotYetConnectedException;

import net.sf.json.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClientObject implements WebSocketClientCallback {

	/**
	 * Pause of 5000 ms after each failed reconnect; for example, 60 failed attempts wait about 300
	 * s, and 6000 wait about 30000 s.
	 */
	private static int RECONNECT_INTERVAL = 5 * 1000;

	/**
	 * Pool slot returned by createClientInstance and used for every later pool call; it stays 0 if
	 * connectToWs failed before assigning it.
	 */
	private int index = 0;

	private WebSocketClientInstance instance = null;
	/**
	 * Set in onOpen from the ready state and cleared by disConnect; read by the reconnect thread,
	 * hence volatile.
	 */
	private volatile boolean connected = false;
	private BroadcastMsgParser broadcastMsgParser = null;
	private String wsUrl = null;
	private LiveUser2 connUser = null;
	private ChatroomMessageNtf msgNtf = null;
	/**
	 * Upper bound on reconnect attempts: 60 by default, or 6000 when built with isLongTime.
	 */
	private int reconnect_times = 60;

	private String roomNo;

	public WebSocketClientObject(String roomNo, BroadcastMsgParser broadcastMsgParser, LiveUser2 connUser, String wsUrl,
			ChatroomMessageNtf msgNtf, boolean isLongTime) {
		this.roomNo = roomNo;
		this.broadcastMsgParser = broadcastMsgParser;
		this.connUser = connUser;
		this.wsUrl = wsUrl;
		this.msgNtf = msgNtf;
		if (isLongTime) {
			this.reconnect_times = 6000;
		}
	}

	/**
	 * 回复消息已经收到
	 * 
	 * @param msgId
	 */
	private void sendCallback(int msgId) {
		// Acknowledges a received broadcast as msgType 3 with the user id and message id; it is
		// skipped when there is no user.
		if (null != this.connUser) {
			JSONObject jObj = new JSONObject();
			jObj.accumulate("msgType", 3);
			jObj.accumulate("userId", connUser.getUserId());
			jObj.accumulate("msgId", msgId);

			send(jObj.toString());
		}

	}

	/**
	 * 向服务器发送进入房间消息
	 */
	private void webSocketEnterRoom() {
		// Sends msgType 15 with the user's profile fields and isWebSocket true; without a user, it
		// only reports an error to msgNtf.
		try {
			if (null != this.connUser) {

				JSONObject jObj = new JSONObject();
				jObj.accumulate("msgType", 15);
				jObj.accumulate("roomNo", this.roomNo);
				jObj.accumulate("userId", this.connUser.getUserId());
				jObj.accumulate("userName", this.connUser.getUserName());
				jObj.accumulate("level", this.connUser.getLevel());
				jObj.accumulate("profile", this.connUser.getProfile());
				jObj.accumulate("isWebSocket", true);
				jObj.accumulate("phoneNo", this.connUser.getPhoneNo());
				jObj.accumulate("extend", this.connUser.getExtend());
				send(jObj.toString());
			} else if (null != msgNtf) {
				msgNtf.requestExceptionCallBack("enter ws server error, conn user is null",
						ResultCode.EXCEPTION.getCode());
			}

		} catch (NotYetConnectedException e) {
			if (null != msgNtf) {
				msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
			}
		}
	}
    /**
     * 连接到服务器
     * @return
     */
	public boolean connectToWs() {
		try {
			// Registers this object as the event callback; the instance is then looked up by the
			// returned index.
			index = WebSocketClientPool.createClientInstance(new URI(this.wsUrl), new Draft_10(), this);

			instance = WebSocketClientPool.getClientInstance(index);
			return true;
		} catch (NotYetConnectedException | URISyntaxException e) {
			if (null != msgNtf) {
				msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
			}
		} catch (Exception e) {
			if (null != msgNtf) {
				msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
			}
		}

		return false;
	}
    /**
     * 断开连接
     * @return
     */
	public boolean disConnect() {
		// connected is cleared before closing, so the resulting onClose does not start a reconnect
		// and any running ReConnectTimer loop stops.
		this.connected = false;
		if (null != instance) {
			instance.close();
			instance = null;
		}

		WebSocketClientPool.removeClientInstance(index);
		return true;
	}
    /**
     * 获取客户端实例下标
     * @return
     */
	public int getIndex() {
		return index;
	}

    /**
     * 断开连接回调
     * @param clientId
     * @param extraCode
     * @param reason
     * @param remote
     */
	@Override
	public void onClose(int clientId, int extraCode, String reason, boolean remote) {
		// Only a close while still connected, meaning one not requested through disConnect, starts
		// a reconnect thread; every close is reported to msgNtf either way.
		if (this.connected && null != instance) {
			System.out.println("onOpen instance : " + instance.toString());

			try {
				ReConnectTimer timer = new ReConnectTimer();
				new Thread(timer).start();
			} catch (Exception e) {
				if (null != msgNtf) {
					msgNtf.requestExceptionCallBack("ws onClose start reconnect error roomno : " + roomNo,
							ResultCode.EXCEPTION.getCode());
				}

			}
		}
		if (null != msgNtf) {
			msgNtf.requestExceptionCallBack("ws onClose",
					ResultCode.EXCEPTION.getCode());
		}
	}

	@Override
	public void onError(int clientId, Exception e) {
		if (null != this.msgNtf) {
			this.msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
		}
	}

	@Override
	public void onMessage(int clientId, String message) {
		// Messages that arrive before onOpen has set connected are ignored.
		if (this.connected) {
			try {
				JSONObject jObj = JSONObject.fromObject(message);
				// Only frames flagged isProtobuf are parsed: the protobuf field goes to the
				// parser, and the msgId is acknowledged, with 0 when it is absent.
				if (jObj.optBoolean("isProtobuf", false) == true) {
					String serverData = jObj.getString("protobuf");
					this.broadcastMsgParser.dealMsgData(serverData, 1);
					this.sendCallback(jObj.optInt("msgId"));

				}
			} catch (Exception e) {
				if (null != this.msgNtf) {
					this.msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
				}
			}
		}

	}

	@Override
	public void onOpen(int clientId, ServerHandshake arg1) {
		if (null != instance) {
			// connected reflects the ready state at callback time; the connected notification is
			// sent even when the state is not OPEN.
			connected = instance.getReadyState() == WebSocket.READYSTATE.OPEN;
			if (connected) {
				webSocketEnterRoom();
			}
			if (null != msgNtf) {
				JSONObject jObj = new JSONObject();
				jObj.accumulate("wsState", "connected");
				jObj.accumulate("roomNo", roomNo);
				msgNtf.requestCallback(jObj.toString(), ResultCode.SUCC.getCode());
			}
		}

	}
    /**
     * 发送消息到服务器
     * @param data
     */
	public void send(String data) {
		// Sends only when the socket is OPEN; otherwise the failure is reported to msgNtf rather
		// than thrown.
		if (null != instance && null != data) {
			if (instance.getReadyState() == WebSocket.READYSTATE.OPEN) {
				instance.send(data);
			} else {
				if (null != msgNtf) {
					msgNtf.requestExceptionCallBack("send data failed, not connected!",
							ResultCode.EXCEPTION.getCode());
				}
			}

		} else {
			if (null != msgNtf) {
				msgNtf.requestExceptionCallBack("send data but instance is null or data is null",
						ResultCode.EXCEPTION.getCode());
			}
		}
	}
    /**
     * 设置ws实例
     * @param instance
     */
	public void setInstance(WebSocketClientInstance instance) {
		this.instance = instance;
	}
    /**
     * 重连定时器
     */
	public class ReConnectTimer implements Runnable {

		@Override
		public void run() {
			// Each attempt uses one count. A failed reconnect sleeps RECONNECT_INTERVAL, while an
			// exception is reported and retried at once; the loop ends early if disConnect clears
			// connected.
			int times = reconnect_times;
			while (connected && times-- > 0) {
				try {
					if (!WebSocketClientPool.reconnect(getIndex())) {
						Thread.sleep(RECONNECT_INTERVAL);
						continue;
					}
					instance = WebSocketClientPool.getClientInstance(getIndex());
					setInstance(instance);
					break;
				} catch (Exception e) {
					if (null != msgNtf) {
						msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.EXCEPTION.getCode());
					}

				}

			}

			// times drops below 0 only when every attempt was used: with 60, the check after the
			// sixtieth try sees 0 and leaves times at -1, while a success or an early stop leaves
			// it at 0 or more.
			if (times < 0) {
				if (null != msgNtf) {
					JSONObject jObj = new JSONObject();
					jObj.accumulate("wsState", "disconnect");
					jObj.accumulate("roomNo", roomNo);
					msgNtf.requestCallback(jObj.toString(), ResultCode.WS_DISCONNECT.getCode());
					WebSocketClientPool.removeClientInstance(index);
				}

			}
		}

	}

}
