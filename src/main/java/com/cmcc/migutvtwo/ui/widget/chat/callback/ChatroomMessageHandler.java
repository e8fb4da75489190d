/*
 * Relays chatroom SDK results to the Handler passed in, one Message per callback, with a what code
 * the Handler dispatches on. Most callbacks skip a null result string and put it into the Bundle
 * under a callback-specific key; the status ints are not forwarded. audienceInfoCallback,
 * forbiddenCallBack and requestExceptionCallBack send nothing.
 */
package com.cmcc.migutvtwo.ui.widget.chat.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cmcc.migutvtwo.util.LogUtil;
import com.zendarel.sdk.ChatroomMessageNtf;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatroomMessageHandler extends ChatroomMessageNtf {

	private Handler handler;

	public ChatroomMessageHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Receives the client id, for example from PushDemoReceiver's client-id broadcast; s2 is
	 * ignored.
	 */
	@Override
	public void initChatroomCallBack(String s, String s2) {
		if (s != null) {
			LogUtil.logDebug("dbg, init chatroom SDK: clientId = " + s);
			Message msg = Message.obtain();
			msg.what = 2;
			Bundle data = new Bundle();
			data.putString("clientId", s);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	/**
	 * The first string is sent on as the room number; s2 and status are ignored.
	 */
	@Override
	public void createRoomCallBack(String s, String s2, int status) {
		if (s != null) {
			LogUtil.logDebug("dbg, create room: result = " + s);
			Message msg = Message.obtain();
			msg.what = 0;
			Bundle data = new Bundle();
			data.putString("roomNo", s);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void enterRoomCallBack(String s, int status) {
		if (s != null) {
			LogUtil.logDebug("dbg. enterRoomCallBack");

			LogUtil.logDebug("dbg enter review result = " + s);
			Message msg = Message.obtain();
			msg.what = 7;
			Bundle data = new Bundle();
			data.putString("result", s);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void audienceListCallBack(String s, int status) {
		if (s != null) {
			LogUtil.logDebug("dbg, audienceListCallBack:" + s);
			Message msg = Message.obtain();
			msg.what = 6;
			Bundle data = new Bundle();
			data.putString("extra", s);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void audienceInfoCallback(String s, int status) {

	}

	@Override
	public void forbiddenCallBack(String s, int status) {
		LogUtil.logDebug("dbg, forbiddenCallBack");
	}

	/**
	 * Unlike enterRoomCallBack, which sends what=7, this also passes reviewRoomNo, which may be
	 * null.
	 */
	@Override
	public void enterReviewRoomCallBack(String s, int status, String reviewRoomNo) {
		if (s != null) {
			LogUtil.logDebug("dbg enter review result = " + s);
			Message msg = Message.obtain();
			msg.what = 4;
			Bundle data = new Bundle();
			data.putString("result", s);
			data.putString("reviewRoomNo", reviewRoomNo);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Sends an empty what=9998 message only when the JSON response's hasSensitiveWords value reads
	 * as "true"; a missing key or non-JSON text throws JSONException, which is printed, and no
	 * message is sent.
	 */
	@Override
	public void requestCallback(String s, int i) {

		LogUtil.logDebug("zzz, s = " + s);
		if (!TextUtils.isEmpty(s)) {
			try {
				JSONObject responseObject = new JSONObject(s);
				String containsSensitive = responseObject.getString("hasSensitiveWords");
				if (!TextUtils.isEmpty(containsSensitive) && "true".equals(containsSensitive)) {
					Message msg = Message.obtain();
					// the message text contains sensitive words
					msg.what = 9998;
					Bundle data = new Bundle();
					msg.setData(data);
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only logs; the Handler gets no message, so callers receive no error signal.
	 */
	@Override
	public void requestExceptionCallBack(String s, int status) {
		if (s != null) {
			LogUtil.logError("dbg, request exception: result = " + s);
		}
	}

}
