/*
 * Holds one shared chatroom SDK object for the app and ties it to the push service. init starts
 * the push service, builds the HTTP SDK with the caller's listeners and hands the message listener
 * and the SDK to PushDemoReceiver, so pushes reach them; release clears the receiver first and
 * then stops both. The getters return null until init has run.
 */
package com.cmcc.migutvtwo.ui.widget.chat;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zendarel.sdk.ChatroomBroadcastNtf;
import com.zendarel.sdk.ChatroomMessageNtf;
import com.zendarel.sdk.ChatroomSdk;
import com.zendarel.sdk.impl.ChatroomHttpSdkImpl;

public class ChatroomManager {
	private ChatroomSdk chatroomSdk = null;
	private static ChatroomManager instance = null;
	private ChatroomManager() {
		
	}
	
	/**
	 * Lazily creates the single instance on the first call; later calls return the same object.
	 */
	public static ChatroomManager getInstance() {
		if (instance == null) {
			instance = new ChatroomManager();
		}
		
		return instance;
	}
	
	/**
	 * Receiver listeners are cleared before shutdown, so pushes that arrive meanwhile are not
	 * forwarded. If init never ran, destroy hits a null chatroomSdk; the catch only logs it.
	 */
	public void release(Context context) {
		try {
			Log.d("ChatroomSdk", "stop sdk...");
			
			PushDemoReceiver.setListeners(null, null);
			
			PushManager.getInstance().stopService(context);
			
			chatroomSdk.destroy();
		}
		catch(Exception ex) {
			Log.d("ChatroomSdk", "stop sdk exception : " + ex);
		}
	}
	
	/**
	 * Returns false if any step throws; steps that already ran are not undone.
	 */
	public boolean init(Context context, String appId, ChatroomMessageNtf messageListener, ChatroomBroadcastNtf broadcastListener) {
		boolean bRet = true;
		
		try {
			Log.d("ChatroomSdk", "initializing sdk...");
			
			PushManager.getInstance().initialize(context);
			chatroomSdk = new ChatroomHttpSdkImpl();
			chatroomSdk.initilize(appId, messageListener, broadcastListener);
			
			PushDemoReceiver.setListeners(messageListener, chatroomSdk);
		}
		catch(Exception ex) {
			Log.d("ChatroomSdk", "initializing sdk exception : " + ex);
			
			bRet = false;
		}
		
		return bRet;
	}
	
	/**
	 * Returns the same field as getSdk and getChatClient, so all three are null before init.
	 */
	public ChatroomSdk getChatroomSdk() {
		return chatroomSdk;
	}

	public ChatroomSdk getSdk() {
		return chatroomSdk;
	}

	public ChatroomSdk getChatClient() {
		return chatroomSdk;
	}
}
