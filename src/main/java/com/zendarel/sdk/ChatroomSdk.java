package com.zendarel.sdk;

import com.zendarel.model.ClientInfo;
import com.zendarel.model.RequestBuilder;

/**
 * Chatroom client contract. Every request method returns an int error code. Only the
 * three-argument initilize takes the receivers for message and broadcast notifications.
 */
public interface ChatroomSdk {

	// ///////////////////////////////////// 初始接口////////////////////////////////////////////////
	/**
	 * 初始化SDK
	 * 
	 * @param lpszAppId
	 * @return 错误码
	 */
	int initilize(String lpszAppId);

	/**
	 * 初始化SDK
	 * 
	 * @param chatroomMessageNtf
	 *            消息通知
	 * @param chatroomBroadcastNtf
	 *            广播消息
	 * @return 错误码
	 */
	int initilize(String lpszAppId, ChatroomMessageNtf chatroomMessageNtf,
			ChatroomBroadcastNtf chatroomBroadcastNtf);

	/**
	 * 与服务器连接
	 * 
	 * @param requestBuilder
	 * @param ip
	 *            IP地址
	 * @param port
	 *            端口号
	 * @return 错误码
	 */
	int connectWsServer(RequestBuilder requestBuilder, String ip, String port);

	/**
	 * 反初始化SDK
	 * 
	 * @return 错误码
	 */
	int destroy();

	// ///////////////////////////////////// 请求接口////////////////////////////////////////////////
	/**
	 * 创建房间
	 * 
	 * @param startTime
	 *            直播开始时间
	 * @param endTime
	 *            直播结束时间
	 * @param lowerLimit
	 *            成员下限
	 * @param upperLimit
	 *            成员上限
	 * @param isPublic
	 *            公开/非公开
	 * @param password
	 *            密码
	 * @param appBgUrl
	 *            回看背景url
	 * @return 错误码
	 */
	int createRoom(String lpszName, long nCapacity,
			RequestBuilder requestBuilder, long startTime, long endTime,
			long lowerLimit, long upperLimit, boolean isPublic,
			String password, String appBgUrl);

	/**
	 * 加入房间
	 * 
	 * @param lpszToken
	 *            id
	 * @param password
	 * @return 错误码
	 */
	int enterRoom(String lpszToken, String password,
			RequestBuilder requestBuilder);

	/**
	 * 进入回看房间
	 * 
	 * @param lpszToken
	 * @param password
	 * @param requestBuilder
	 * @return 错误码
	 */
	int enterReviewRoom(String lpszToken, String password,
			RequestBuilder requestBuilder);

	/**
	 * 离开回看房间
	 * 
	 * @param lpszToken
	 * @param password
	 * @return 错误码
	 */
	int leaveReviewRoom(String lpszToken, String lpszUserId, String password);

	/**
	 * 离开房间
	 * 
	 * @param lpszToken
	 *            房间id
	 * @param msg
	 *            消息
	 * @return 错误码
	 */
	int leaveRoom(String lpszToken, String msg);

	/**
	 * 礼物扣费
	 * 
	 * @param tokenId
	 *            房间id
	 * @param lpszUuid
	 *            uuid
	 * @param lpszToken
	 *            token
	 * @param priceId
	 *            金额id
	 * @param price
	 *            金额
	 * @param count
	 *            数量
	 * @param msg
	 *            消息
	 * @return 错误码
	 */
	int postPresent(String tokenId, String lpszUuid, String lpszToken,
			int priceId, int price, int count, String msg);

	/**
	 * 发言
	 * 
	 * @param lpszToken
	 *            房间id
	 * @param lpszMessage
	 *            消息
	 * @param lpszChatEntity
	 *            聊天实体
	 * @return 错误码
	 */
	int talk(String lpszToken, String lpszMessage, String lpszChatEntity);

	/**
	 * 点赞
	 * 
	 * @param lpszToken
	 *            房间id
	 * @param nCount
	 *            点赞次数
	 * @param lpszUuid
	 *            uuid
	 * @return 错误码
	 */
	int praise(String lpszToken, int nCount, String lpszUuid);

	/**
	 * 更改观众权限
	 * 
	 * @param tokenId
	 *            房间id
	 * @param lpszUuid
	 *            uuid
	 * @param bIsHost
	 *            主持人？
	 * @param authority
	 *            权限
	 * @return 错误码
	 */
	int setAuthority(String tokenId, String lpszUuid, boolean bIsHost,
			String authority);

	/**
	 * 关注主持人
	 * 
	 * @param tokenId
	 *            房间id
	 * @param lpszUuid
	 *            uuid
	 * @param bAdd
	 *            增加关注
	 * @param hostId
	 *            主持人id
	 * @return 错误码
	 */
	int attentionUser(String tokenId, String lpszUuid, boolean bAdd,
			String hostId);

	/**
	 * 设置心跳
	 * 
	 * @param lpszToken
	 *            token
	 * @param lpszUuid
	 *            uuid
	 * @param nInterval
	 *            心跳间隔
	 * @return 错误码
	 */
	int setHeartbeat(String lpszToken, String lpszUuid, long nInterval);

	/**
	 * 获取观众信息
	 * 
	 * @param tokenId
	 *            房间id
	 * @param lpszUuid
	 *            uuid
	 * @param hostId
	 *            主持人id
	 * @return 错误码
	 */
	int getAudienceInfo(String tokenId, String lpszUuid, String hostId);

	/**
	 * 获取观众列表
	 * 
	 * @param tokenId
	 *            房间id
	 * @param nOffset
	 *            偏移量
	 * @param nLimit
	 *            限制
	 * @param uuid
	 *            uuid
	 * @return 错误码
	 */
	int getUserList(String tokenId, int nOffset, int nLimit, String uuid);

	/**
	 * 禁言
	 * 
	 * @param tokenId
	 *            房间id
	 * @param lpszUuid
	 *            uuid
	 * @param bIsHost
	 *            主持人？
	 * @param hostId
	 *            主持人id
	 * @return 错误码
	 */
	int fobiddenTalk(String tokenId, String lpszUuid, boolean bIsHost,
			String hostId);

	/**
	 * 踢人
	 * 
	 * @param token
	 *            房间id
	 * @param uuid
	 *            uuid
	 * @param hostId
	 *            主持Id
	 * @param kickedId
	 *            被踢人Id
	 * @return 错误码
	 */
	int banishAudience(String token, String uuid, String hostId, String kickedId);

	/**
	 * 拉取评论
	 * 
	 * @param lpszVideoId
	 *            视频id
	 * @param nOffset
	 *            偏移量
	 * @param nLimit
	 *            限制
	 * @param courseId
	 *            课程id
	 * @param uuid
	 *            uuid
	 * @return 错误码
	 */
	int getReviewChatMsg(String lpszVideoId, int nOffset, int nLimit,
			String courseId, String uuid);

	/**
	 * 投递ntf消息
	 */
	int dealBroadcastMsg(String http);

	/* 系统通知消息 */
	int postSysNtfMsg(String reqId, String lpszToken, int nLen,
			String lpszMessage);

	// ///////////////////////////////////// 内部接口 ////////////////////////////////////////////////
	void setResponse(int nRequest, String lpsz);

	/**
	 * Counterpart of setResponse, keyed by the same request number.
	 */
	String getResponse(int nRequest);

	boolean IsPostMsgEmpty();

	ClientInfo popPostMsg();

	boolean IsErrorCode(int nRequest);
}
