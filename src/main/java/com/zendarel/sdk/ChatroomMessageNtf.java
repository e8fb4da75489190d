/*
 * Abstract receiver for results of chatroom requests, passed to ChatroomSdk.initilize next to the
 * broadcast handler. Init reports a code and description pair, room creation reports its request
 * id and request, and the other callbacks report an event type with an integer result.
 */
package com.zendarel.sdk;

public abstract class ChatroomMessageNtf {
	/**
	 * 初始化聊天室结果
	 */
	public abstract void initChatroomCallBack(String retCode, String retDesc);

	/**
	 * 观众信息
	 */
	public abstract void audienceInfoCallback(String eventType, int result);

	/**
	 * 观众列表
	 */
	public abstract void audienceListCallBack(String eventType, int result);

	/**
	 * 黑名单结果
	 */
	public abstract void forbiddenCallBack(String eventType, int result);

	/**
	 * 请求ntf消息
	 */
	public abstract void requestCallback(String eventType, int result);

	/**
	 * 异常消息
	 */
	public abstract void requestExceptionCallBack(String eventType, int result);

	/**
	 * 创建房间ntf通知
	 */
	public abstract void createRoomCallBack(String requestId, String request, int result);

	/**
	 * 进入房间ntf通知
	 */
	public abstract void enterRoomCallBack(String eventType, int result);

	/**
	 * 进入回看房间ntf通知
	 */
	public abstract void enterReviewRoomCallBack(String eventType, int result, String roomId);

}
