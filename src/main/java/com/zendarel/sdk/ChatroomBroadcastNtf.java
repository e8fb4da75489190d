/*
 * Abstract receiver for chat lists the server pushes; the app subclasses it and hands it to
 * ChatroomSdk.initilize with the message handler.
 */
package com.zendarel.sdk;

import java.util.List;

public abstract class ChatroomBroadcastNtf{
	/**
	 * 弹幕消息ntf通知
	 */
	public abstract void chatCallBack(List<String> chatEntityList, int type, String eventTime);

	/**
	 * 回看弹幕消息ntf通知
	 */
	public abstract void reviewChatCallBack(List<String> chatEntityList, int type, String eventTime);

	/**
	 * 推送消息ntf通知
	 */
	public abstract void audiencePushCallback(List<String> chatEntityList, int type, String eventTime);
}
