/*
 * Turns chatroom broadcast callbacks into Message objects sent to the Handler given at
 * construction, so the Handler's thread processes them. Chat and review-chat lists become one
 * message per entry, while an audience push becomes a single message holding the whole list.
 */
package com.cmcc.migutvtwo.ui.widget.chat.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcc.migutvtwo.util.LogUtil;
import com.zendarel.sdk.ChatroomBroadcastNtf;

import java.util.ArrayList;
import java.util.List;

public class ChatroomBroadcastHandler extends ChatroomBroadcastNtf {

	private Handler handler;

	public ChatroomBroadcastHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * s must be an ArrayList at runtime because of the cast; status and notice are dropped.
	 */
	@Override
	public void audiencePushCallback(List<String> s, int status, String notice) {
		Message msg = Message.obtain();
		msg.what = 5;
		Bundle data = new Bundle();
		data.putStringArrayList("extra", (ArrayList<String>) s);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public void chatCallBack(List<String> s, int status, String notice) {
		// Null or empty lists send nothing; notice goes out as roomNo with each entry, so a list
		// of two entries yields two what=1 messages.
		if (s != null && s.size() > 0) {
			LogUtil.logDebug("dbg chatSize = " + s.size());
			for (int i=0; i<s.size(); i++) {
				LogUtil.logDebug("dbg chatMsg = " + s.get(i));

				Message msg = Message.obtain();
				msg.what = 1;
				Bundle data = new Bundle();
				data.putString("roomNo", notice);
				data.putString("chatMsg", s.get(i));
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void reviewChatCallBack(List<String> s, int status, String notice) {

		if (s != null && s.size() > 0) {
			LogUtil.logDebug("dbg review chatSize = " + s.size());
			for (int i=0; i<s.size(); i++) {
				LogUtil.logDebug("dbg review chatMsg = " + s.get(i));

				Message msg = Message.obtain();
				msg.what = 3;
				Bundle data = new Bundle();
				data.putString("roomNo", notice);
				data.putString("chatMsg", s.get(i));
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

}
