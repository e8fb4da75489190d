/*
 * Runs a worker loop that takes queued chatroom requests from the SDK and POSTs each one to an
 * HTTP endpoint chosen by the message type in its decoded header. The response body goes either to
 * the notification callback or to the SDK's response store, keyed by batch number. Create-room and
 * enter-room replies can also open a WebSocket per room. These sockets are kept in a map that
 * every method touches only while holding this object's lock. run must be started on its own
 * thread; stopWorking ends the loop after the current iteration, closes every socket and asks the
 * client pool to remove all instances.
 */
package com.zendarel.sdk.impl;

import cn.valrerex.proto.LiveHeaderProto.LiveHeader;
import cn.valrerex.proto.ResponseDecoder.DecodedResponse;
import cn.valrerex.proto.LiveUserProto.LiveUser2;
import cn.valrerex.message.builder.RequestWrapper;
import cn.valrerex.migulive.client.WebSocketClientPool;

import com.zendarel.common.JsonResult;
import com.zendarel.common.ResultCode;
import com.zendarel.model.ClientInfo;
import com.zendarel.sdk.ChatroomMessageNtf;
import com.zendarel.sdk.ChatroomSdk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * 消息转发处理
 */
public class PostChatroomMsg implements Runnable {

	/**
	 * Base server URL; paths such as /chatlbs/request are appended to it directly by string
	 * concatenation.
	 */
	private String chatSvrUrl = null;
	/**
	 * When null, no WebSocket is ever opened, and every result and error is stored through
	 * chatroomSdk.setResponse under its batch number instead.
	 */
	private ChatroomMessageNtf msgNtf = null;
	private BroadcastMsgParser bcMsgParser = null;
	/**
	 * Read by the worker loop and cleared by stopWorking from another thread, hence volatile.
	 */
	private volatile boolean working = true;
	private ChatroomSdk chatroomSdk = null;

	// 连接超时
	private final static int CONNECTION_TIMEOUT_INT = 2000;
	// 读取数据超时
	private final static int READ_TIMEOUT_INT = 2000;

	/**
	 * One WebSocket client per room number; a plain HashMap, so all access goes through this
	 * object's monitor.
	 */
	private Map<String, WebSocketClientObject> wsMap = new HashMap<String, WebSocketClientObject>();
    /**
     * 消息转发实例构造函数
     * @param chatroomSdk 服务指针
     * @param chatSvrUrl
     * @param msgNtf 消息通知回调
     * @param bcMsgParser 消息解析器
     */
	public PostChatroomMsg(ChatroomSdk chatroomSdk, String chatSvrUrl, ChatroomMessageNtf msgNtf,
			BroadcastMsgParser bcMsgParser) {
		this.chatroomSdk = chatroomSdk;
		this.chatSvrUrl = chatSvrUrl;
		this.msgNtf = msgNtf;
		this.bcMsgParser = bcMsgParser;
	}
    /**
     * 处理转发结果
     * @param msgType
     * @param batchNo
     * @param respBody
     * @param roomNo 房间号
     * @param decodedResp
     * @return
     */
	private int dealProtobufHttpRsp(int msgType, int batchNo, String respBody, String roomNo,
			DecodedResponse decodedResp) {
		// Dispatches the raw HTTP body by request type. A body that is not JSON, or one that lacks
		// a required key such as roomNo, throws JSONException and is reported as an exception for
		// the same batchNo. The batchNo it was given is always returned.
		try {
			String retRoomNo = "";
			switch (msgType) {
			case 10: { // 创建房间
				JSONObject obj = JSONObject.fromObject(respBody);
				// The room number comes from the server's reply here because the request created
				// the room, unlike case 15, which reuses the caller's room number.
				retRoomNo = String.copyValueOf(obj.getString("roomNo").toCharArray());
				boolean wsOpen = obj.optBoolean("wsOpen", false);
				String wsUrl = obj.optString("wsUrl", "");
				if (this.msgNtf != null) {
					this.msgNtf.createRoomCallBack(retRoomNo, respBody, batchNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}

				// The creator's socket is built from the title user with isLongTime true (6000
				// reconnect attempts), and is opened only after the callback has run.
				if (wsOpen && msgNtf != null)
					connectWsServer(decodedResp.getCacheInfo().getTitle().getExtra(), retRoomNo, wsUrl);

			}
				break;

			case 15: { // 进入房间
				JSONObject obj = JSONObject.fromObject(respBody);
				boolean wsOpen = obj.optBoolean("wsOpen", false);
				String wsUrl = obj.optString("wsUrl", "");

				// Under the lock, any socket already held for this room is closed and dropped,
				// then replaced by one with the short 60-attempt reconnect budget; a failed
				// connect leaves the room with no entry.
				if (wsOpen && msgNtf != null) {
					synchronized (this) {
					WebSocketClientObject object = wsMap.get(roomNo);
					if (object != null) {
						object.disConnect();
						wsMap.remove(roomNo);
					}
					object = new WebSocketClientObject(roomNo, bcMsgParser, decodedResp.getCacheInfo().getMeta().getExtra(),
							wsUrl, msgNtf, false);
					if (object.connectToWs()) {
						wsMap.put(roomNo, object);
					}
					}

				}
				// Unlike case 10, the callback fires after the socket attempt, so it runs whether
				// or not the connection succeeded.
				if (this.msgNtf != null) {
					this.msgNtf.enterRoomCallBack(respBody, batchNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}

			}
				break;

			case 55: { // 进入回看房间
				JSONObject obj = JSONObject.fromObject(respBody);
				// Review rooms reply with reviewRoomNo, which is passed to the callback alongside
				// the body.
				retRoomNo = String.copyValueOf(obj.getString("reviewRoomNo").toCharArray());
				if (this.msgNtf != null) {
					this.msgNtf.enterReviewRoomCallBack(respBody, batchNo, retRoomNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}
			}
				break;
			case 70: { // 观众列表
				if (this.msgNtf != null) {
					this.msgNtf.audienceListCallBack(respBody, batchNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}
			}
				break;

			case 75: { // 观众信息
				if (this.msgNtf != null) {
					this.msgNtf.audienceInfoCallback(respBody, batchNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}
			}
				break;

			// Any other type, including 20, 25 and 60, gets the generic request callback.
			default: {

				if (this.msgNtf != null) {
					this.msgNtf.requestCallback(respBody, batchNo);
				} else {
					chatroomSdk.setResponse(batchNo, respBody);
				}
			}
				break;
			}
		} catch (JSONException e) {
			if (this.msgNtf != null) {
				this.msgNtf.requestExceptionCallBack(e.getMessage(), batchNo);
			} else
				chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));

		} catch (Exception e) {
			if (this.msgNtf != null) {
				this.msgNtf.requestExceptionCallBack(e.getMessage(), batchNo);
			} else
				chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));

		}
		return batchNo;
	}

	/**
	 * 离开房间
	 * @param roomNo
	 */
	private synchronized void wsLeaveRoom(String roomNo) {
		// Closes the room's socket, but the map entry stays until connectWsServer, the enter-room
		// path or stopWorking replaces or clears it.
		WebSocketClientObject object = wsMap.get(roomNo);
		if (object != null) {
			object.disConnect();
		}
	}
	/**
	 * 连接ws
	 * @param userInfo
	 * @param roomNo
	 * @param wsUrl
	 */
	public synchronized void connectWsServer(LiveUser2 userInfo, String roomNo, String wsUrl) {
		boolean result = false;
		// Replaces any existing socket for roomNo; the new object is stored only if connectToWs
		// reports success, so on failure the room has no socket.
		WebSocketClientObject object = wsMap.get(roomNo);
		if (object != null) {
			object.disConnect();
			wsMap.remove(roomNo);
		}
		object = new WebSocketClientObject(roomNo, bcMsgParser, userInfo, wsUrl, msgNtf, true);
		result = object.connectToWs();
		if (result) {
			wsMap.put(roomNo, object);
		}
	}
    /**
     * 发送消息
     * @param clientInfo
     * @return
     */
	public boolean postProtobufMsg(ClientInfo clientInfo) {
		if (null == clientInfo)
			return false;
		// The key holds the encoded protobuf request and the value holds the room number.
		String http_post_para = clientInfo.getKey();
		String roomNo = clientInfo.getValue();
		boolean result = false;
		int batchNo = 0;
		URL url = null;
		HttpURLConnection httpURLConnection = null;
		DataOutputStream httpOutputStream = null;
		BufferedReader httpreader = null;
		try {
			int msgType = 0;
			// Decoding happens before batchNo is set, so a decode failure is reported under
			// batchNo 0.
			DecodedResponse decodedResp = RequestWrapper.decodeRequest(clientInfo.getKey());
			LiveHeader liveHeader = decodedResp.getHeader();
			batchNo = liveHeader.getBatchNo();
			msgType = liveHeader.getMsgType();
			// Types 10, 15, 20, 55, 60, 70 and 75 go to /chatlbs/request, type 25 goes to
			// /chatrecv/msg, and every other type goes to /chatrecv/request.
			switch (msgType) {
			case 10:
			case 15:
			case 55:
			case 60:
			case 70:
			case 75:
				url = new URL(this.chatSvrUrl + "/chatlbs/request");
				break;
			case 20: // 离开房间
				// The socket is closed before the leave request is sent, so it is closed even if
				// the HTTP call then fails.
				wsLeaveRoom(roomNo);
				url = new URL(this.chatSvrUrl + "/chatlbs/request");
				break;
			case 25:
				url = new URL(this.chatSvrUrl + "/chatrecv/msg");
				break;
			default:
				url = new URL(this.chatSvrUrl + "/chatrecv/request");
				break;
			}

			// The form body joins the raw key and room number; for example, key abc and room 42
			// give protobuf=abc&roomno=42. A null room number aborts before any connection is
			// opened.
			if (roomNo != null) {
				http_post_para = "protobuf=" + clientInfo.getKey() + "&roomno=" + roomNo;
			} else {
				if (this.msgNtf != null)
					this.msgNtf.requestExceptionCallBack("never never set roomno!", batchNo);
				else {
					chatroomSdk.setResponse(batchNo,
							JsonResult.buildResultJson("PARAM_ERROR", "never never set roomno!"));
				}
				return false;
			}

			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);// 设置是否从httpUrlConnection读入，默认情况下是true;
			httpURLConnection.setDoOutput(true);// 设置是否向httpUrlConnection输出
			httpURLConnection.setRequestMethod("POST");// 设置请求方式
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestProperty("Charset", "utf-8");
			// Both timeouts are 2000 ms, which bounds how long one stalled request can hold the
			// single worker thread in each phase.
			httpURLConnection.setConnectTimeout(CONNECTION_TIMEOUT_INT);
			httpURLConnection.setReadTimeout(READ_TIMEOUT_INT);
			if (clientInfo.getToken() != null) {
				// A non-null token is sent under the header name version.
				httpURLConnection.setRequestProperty("version", clientInfo.getToken());
			}

			httpURLConnection.connect();// 开始连接
			httpOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
			httpOutputStream.write(http_post_para.getBytes("utf-8"));
			httpOutputStream.flush();
			// The body must be fully written and closed before getInputStream, which sends the
			// request and waits for the reply.
			httpOutputStream.close();
			httpreader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
			String line = "";
			String respData = "";
			// readLine strips line breaks, so a multi-line reply is joined into one string with no
			// separators.
			while ((line = httpreader.readLine()) != null) {
				respData += line;
			}
			// result becomes true once the reply has been read, before dispatch; errors inside
			// dealProtobufHttpRsp are reported there and do not change the return value.
			result = true;
			dealProtobufHttpRsp(msgType, batchNo, respData, roomNo, decodedResp);
		} catch (MalformedURLException e) {
			if (this.msgNtf != null)
				this.msgNtf.requestExceptionCallBack(e.getMessage(), batchNo);
			else {
				chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
			}
		} catch (IOException e) {
			if (this.msgNtf != null)
				this.msgNtf.requestExceptionCallBack(e.getMessage(), batchNo);
			else {
				chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
			}
		} catch (Exception e) {
			if (this.msgNtf != null)
				this.msgNtf.requestExceptionCallBack(e.getMessage(), batchNo);
			else {
				chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
			}
		} finally {
			// The connection is released before the reader is closed; a failure to close is always
			// stored via setResponse, even when msgNtf is set.
			if (httpURLConnection != null)
				httpURLConnection.disconnect();

			if (httpreader != null) {
				try {
					httpreader.close();
				} catch (IOException e) {
					chatroomSdk.setResponse(batchNo, JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
				}
			}
		}

		return result;
	}
    /**
     * 处理线程循环
     */
	@Override
	public void run() {
		// Each pass posts at most one queued message. The loop sleeps 50 ms only when the pop
		// returned nothing and the queue reports empty; otherwise it loops again at once.
		while (this.working) {
			try {
				if (this.chatroomSdk != null) {
					ClientInfo clientInfo;

					if ((clientInfo = this.chatroomSdk.popPostMsg()) != null)
						postProtobufMsg(clientInfo);
					else {
						if (this.chatroomSdk.IsPostMsgEmpty() == true)
							Thread.sleep(50);
					}
				}
			} catch (InterruptedException e) {
				// An interrupt is reported under the HTTP_THREAD_ERROR code in place of a batch
				// number, and the loop keeps running while working is true.
				if (this.msgNtf != null)
					this.msgNtf.requestExceptionCallBack(e.getMessage(), ResultCode.HTTP_THREAD_ERROR.getCode());
				else {
					chatroomSdk.setResponse(ResultCode.HTTP_THREAD_ERROR.getCode(),
							JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
				}
			}
		}
	}
    /**
     * 停止发送消息转发
     */
	public synchronized void stopWorking() {
		// Clearing working first lets the worker exit after its current message; the sockets are
		// closed next, then the pool entries are removed, then the map is emptied.
		this.working = false;

		for (Map.Entry<String, WebSocketClientObject> entry : this.wsMap.entrySet()) {
			if (entry.getValue() != null)
				entry.getValue().disConnect();
		}
		WebSocketClientPool.removeAllClientInstance();
		this.wsMap.clear();
	}
}
