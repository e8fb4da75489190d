/*
 * Turns each chatroom SDK call into an encoded protobuf request and hands it to a posting handler,
 * either directly or through a queue that a background thread drains. Each request method takes a
 * batch number from a shared counter, checks string lengths, fills a RequestWrapper with a command
 * code and payload, and returns the batch number as a key. On bad input or an exception, the
 * method stores an error JSON under ResultCode.toAbsoluteCode(key) and returns that code instead.
 * Results are written with setResponse and read with getResponse through two rotating maps. One of
 * the initilize overloads must run first, since it creates the queue and the handler; popPostMsg
 * drains the queue and adds periodic heartbeats once setHeartbeat has named a room.
 */
package com.zendarel.sdk.impl;

import cn.valrerex.proto.ResponseDecoder;
import cn.valrerex.message.builder.ExtendInfo;
import cn.valrerex.message.builder.RequestWrapper;

import com.zendarel.common.ExceptionHelper;
import com.zendarel.common.JsonResult;
import com.zendarel.common.ParamValidator;
import com.zendarel.common.ResultCode;
import com.zendarel.model.ClientInfo;
import com.zendarel.model.RequestBuilder;
import com.zendarel.sdk.ChatroomBroadcastNtf;
import com.zendarel.sdk.ChatroomMessageNtf;
import com.zendarel.sdk.ChatroomSdk;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.time.FastDateFormat;

public class ChatroomHttpSdkImpl implements ChatroomSdk {
	/**
	 * Formats the heartbeat's curTime extra as a 17-digit timestamp down to milliseconds;
	 * FastDateFormat can be shared across threads, so one static instance serves every call.
	 */
	private static final FastDateFormat dateformater = FastDateFormat.getInstance("yyyyMMddHHmmssSSS");
	/**
	 * Holds encoded requests waiting for popPostMsg. It is null until an initilize overload
	 * creates it, and it only fills when a posting thread exists.
	 */
	private ConcurrentLinkedQueue<ClientInfo> postList = null;
	/**
	 * Starts at 1, so the first IncBatchNo after construction or initilize returns 2.
	 */
	private AtomicInteger g_batchNo = new AtomicInteger(1);

	/**
	 * popPostMsg only builds heartbeats while the room is non-null, so they stay off until
	 * setHeartbeat names a room.
	 */
	private String g_heartbeatUid = null;
	private String g_heartbeatRoom = null;
	/**
	 * Minimum milliseconds between heartbeats, 10 seconds until setHeartbeat replaces it;
	 * g_curTime records when the last heartbeat was built.
	 */
	private long g_intervalTime = 10 * 1000;
	private long g_curTime = 0;

	/**
	 * Non-null only when initilize received a message callback; httpPostProtoBuf uses it to choose
	 * between queueing and posting inline.
	 */
	private Thread threadPost = null;

	/**
	 * Both objects are built by the three-argument initilize with this SDK passed in, and destroy
	 * sets both back to null.
	 */
	PostChatroomMsg postChatroomHandler = null;
	BroadcastMsgParser broadcastMsgParser = null;
	/**
	 * Selects which response map takes new entries and is searched first; setResponse flips it
	 * when the active map grows past 100 entries.
	 */
	private boolean currentIsMasterMap = true;

	/**
	 * Two maps let old results be dropped in bulk: new entries go to the active map, and the other
	 * map is cleared only at the moment the flag flips to it.
	 */
	private Map<Integer, String> responseMap = new ConcurrentHashMap<Integer, String>();
	private Map<Integer, String> responseMap2 = new ConcurrentHashMap<Integer, String>();
	/**
	 * The same map is reused as the extras of every heartbeat, and its single curTime entry is
	 * overwritten each time.
	 */
	private Map<String, String> timeLog = new HashMap<String, String>();

	private int IncBatchNo() {
		int no = g_batchNo.incrementAndGet();
		// The counter goes back to 1 once it reaches the base code, and this call then returns 2,
		// so a batch number always stays below the base code.
		if (no >= ResultCode.getBaseCode()) {
			g_batchNo.set(1);
			no = g_batchNo.incrementAndGet();
		}
		return no;
	}

	/**
	 * Room numbers and user ids share the same 128-character limit; only length is checked.
	 */
	private boolean IsRoomNoValid(String roomNo) {
		return !ParamValidator.isTooLong(roomNo, 128);
	}

	private boolean IsUserIdValid(String userId) {
		return !ParamValidator.isTooLong(userId, 128);
	}

	/**
	 * Returns false for a null builder. The non-short-circuit & evaluates all three length checks
	 * (user id 128, nick name 256, avatar URL 512) even after one fails.
	 */
	private boolean IsUserInfoValid(RequestBuilder uInfo) {
		boolean r = false;
		if (uInfo != null) {
			r = IsUserIdValid(uInfo.getUserId()) & !ParamValidator.isTooLong(uInfo.getNickName(), 256)
					& !ParamValidator.isTooLong(uInfo.getAvatarUrl(), 512);
		}
		return r;
	}

	/**
	 * With no posting thread, the encoded request goes straight to the handler, or nowhere if no
	 * handler exists, and the result stays "Unknown". Otherwise the request is queued for
	 * popPostMsg, and the text reports the new queue length. No response entry is recorded either
	 * way.
	 */
	private String httpPostProtoBuf(RequestWrapper proto, String roomNo) {
		ClientInfo ct = new ClientInfo();
		ct.setKey(proto.encodeRequest());
		ct.setValue(roomNo);
		String r = "Unknown";
		if (threadPost == null) {
			if (postChatroomHandler != null)
				postChatroomHandler.postProtobufMsg(ct);
		} else {
			postList.add(ct);
			r = "Add Pop Msg :" + postList.size();
		}
		return r;
	}

	/**
	 * Dispatches the same way as the two-argument form but also carries a token. When queued, it
	 * records a SUCC result under the batch key so getResponse can confirm the enqueue; the inline
	 * path stores nothing.
	 */
	private String httpPostProtoBuf(RequestWrapper proto, String content, int key, String token) {
		ClientInfo ct = new ClientInfo();
		ct.setKey(proto.encodeRequest());
		ct.setValue(content);
		ct.setToken(token);
		String r = "Unknown";
		if (threadPost == null) {
			if (postChatroomHandler != null)
				postChatroomHandler.postProtobufMsg(ct);
		} else {
			postList.add(ct);
			r = "Add Pop Msg :" + postList.size();
			setResponse(key, JsonResult.buildResultJson("SUCC", r));
		}
		return r;
	}

	/**
	 * Decodes one fixed encoded request string and prints the decoded form, as a standalone check
	 * of RequestWrapper.decodeRequest.
	 */
	public static void main(String[] args) {
		try {
			ResponseDecoder.DecodedResponse decodeResponse = RequestWrapper.decodeRequest(
					"ggEFCBmAAQaKATN6BjYzMTM3OfIBDIIBCeWkqueZveS6htICGXJvb20yMDE2MTAxNDE1MzY0OTE2MTlfUjE%3D");
			System.out.println(decodeResponse.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints every frame of the calling thread's current stack to standard output, after a banner
	 * line.
	 */
	private void traceStack() {
		System.out.println("============traceStack===================");
		StackTraceElement[] s = Thread.currentThread().getStackTrace();
		if (s != null) {
			for (StackTraceElement o : s) {
				System.out.println(o);
			}
		}
	}

	/**
	 * Any key at or above ResultCode's base code counts as an error; batch numbers issued by
	 * IncBatchNo always stay below it.
	 */
	@Override
	public boolean IsErrorCode(int key) {
		return (key >= ResultCode.getBaseCode());
	}

	/**
	 * Reads postList directly, so an initilize overload must have created it first.
	 */
	@Override
	public boolean IsPostMsgEmpty() {
		return postList.isEmpty();
	}

	@Override
	public int attentionUser(String userId, String targetUid, boolean imAttentionOn, String roomNo) {
		// Stays 1 only if IncBatchNo itself throws, so the catch block still has a key to report
		// under.
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && IsUserIdValid(targetUid))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			// Every request method sets its own fixed command code, the batch number as its key
			// and status 0.
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(50).setStatus(0);

			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getAttention().setTargetUid(targetUid)
					.setAttention(imAttentionOn);
			// Uses the two-argument path, so a successful enqueue records no SUCC entry, unlike
			// enterRoom and leaveRoom.
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int banishAudience(String userId, String bannedUserId, String reason, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && IsUserIdValid(bannedUserId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(80).setStatus(0);

			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getBanish().setTargetUid(bannedUserId)
					.setReason(reason);
			// The banish reason is sent as given; only the two user ids and the room number are
			// length-checked.
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int connectWsServer(RequestBuilder uInfo, String host, String proxyHost) {
		// Uses no batch number: success returns 0. Any failure, including a null uInfo or a
		// handler not yet created by initilize, is stored and returned as WS_DISCONNECT.
		int errCode = 0;
		try {
			ExtendInfo info = new ExtendInfo();
			info.setUserId(uInfo.getUserId()).setNickName(uInfo.getNickName()).setUserType(uInfo.getUserType())
					.setUserLevel(uInfo.getUserLevel()).setAvatarUrl(uInfo.getAvatarUrl());
			postChatroomHandler.connectWsServer(info.build(), host, proxyHost);
		} catch (Exception e) {
			setResponse(ResultCode.WS_DISCONNECT.getCode(),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.WS_DISCONNECT.getCode();
		}
		return errCode;
	}

	@Override
	public int createRoom(String userId, long categoryId, RequestBuilder uInfo, long beginTicketNum,
			long beginTodayTicketNum, long beginTotalMoneyNum, long beginTodayMoneyNum, boolean toWeibo,
			String extendInfo, String token) {
		// Only uInfo is validated here; userId, extendInfo and token are not length-checked.
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!IsUserInfoValid(uInfo)) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}

			// Builds the counters and the Weibo flag as a JSON object by hand. extendInfo is
			// appended without quoting or escaping, so it must already be a JSON value. Example:
			// beginTicketNum 5, the other counters 0, toWeibo true and extendInfo "abc" in quotes
			// give
			// {"beginTicketNum":5,"beginTodayTicketNum":0,"beginTotalMoneyNum":0,"beginTodayMoneyNum":0,"share2Weibo":true,"accessToken":"abc"}.
			StringBuilder sb = new StringBuilder();
			sb.append("{\"beginTicketNum\":").append(beginTicketNum).append(",\"beginTodayTicketNum\":")
					.append(beginTodayTicketNum).append(",\"beginTotalMoneyNum\":").append(beginTotalMoneyNum)
					.append(",\"beginTodayMoneyNum\":").append(beginTodayMoneyNum).append(",\"share2Weibo\":")
					.append(toWeibo);
			if (extendInfo != null && !extendInfo.isEmpty())
				sb.append(",\"accessToken\":").append(extendInfo);
			sb.append("}");
			String createRoomString = sb.toString();
			// {"beginTicketNum":
			// 0,"beginTodayTicketNum":0,"beginTotalMoneyNum":0,"beginTodayMoneyNum":0,"share2Weibo":false}

			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(10).setStatus(0);
			reqWrapper.getRootRequest().setUserId(userId).getCreateRoom().setCategoryId(categoryId)
					.setExtInfo(createRoomString).getUserInfo().setUserId(uInfo.getUserId())
					.setNickName(uInfo.getNickName()).setUserType(uInfo.getUserType())
					.setUserLevel(uInfo.getUserLevel()).setAvatarUrl(uInfo.getAvatarUrl())
					.setExtendInfo(uInfo.getExtendInfo());
			// The content value is the literal "CREATE" rather than a room number, and the
			// caller's token travels with the request.
			httpPostProtoBuf(reqWrapper, "CREATE", key, token);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int dealBroadcastMsg(String content) {
		int errCode = 0;
		try {
			// Returns whatever the parser reports. A missing parser (before the three-argument
			// initilize, or after destroy) and any exception both return DEAL_BROADCAST_ERROR,
			// stored as a plain message rather than the JSON used elsewhere.
			if (broadcastMsgParser != null)
				errCode = broadcastMsgParser.dealMsgData(content);
			else {
				setResponse(ResultCode.DEAL_BROADCAST_ERROR.getCode(), "broadcastMsgParser is null");
				return ResultCode.DEAL_BROADCAST_ERROR.getCode();
			}
		} catch (Exception e) {
			setResponse(ResultCode.DEAL_BROADCAST_ERROR.getCode(), e.getMessage());
			return ResultCode.DEAL_BROADCAST_ERROR.getCode();
		}
		return errCode;
	}

	@Override
	public int destroy() {
		int errCode = 0;
		try {
			// Stops the handler before dropping it; the response maps and the active-map flag
			// return to their initial state.
			if (postChatroomHandler != null) {
				postChatroomHandler.stopWorking();
				postChatroomHandler = null;
			}
			broadcastMsgParser = null;
			threadPost = null;
			currentIsMasterMap = true;
			responseMap.clear();
			responseMap2.clear();
			// If no initilize has run, postList is still null and this call throws. The catch then
			// reports DESTORY_ERROR, but the resets above have already taken effect.
			postList.clear();
		} catch (Exception e) {
			setResponse(ResultCode.DESTORY_ERROR.getCode(),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.DESTORY_ERROR.getCode();
		}
		return errCode;
	}

	@Override
	public int enterReviewRoom(String userId, String reviewRoomNo, RequestBuilder uInfo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(reviewRoomNo) && IsUserInfoValid(uInfo))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(55).setStatus(0);
			// Unlike enterRoom, the user info here carries no avatar URL or extend info. The
			// request is queued under the "CREATE" value with no token.
			reqWrapper.getRootRequest().setRoomNo(reviewRoomNo).setUserId(userId).getEnterRoom()
					.setRoomNo(reviewRoomNo).getUserInfo().setUserId(uInfo.getUserId())
					.setNickName(uInfo.getNickName())
					.setUserType(uInfo.getUserType()).setUserLevel(uInfo.getUserLevel());
			httpPostProtoBuf(reqWrapper, "CREATE", key, null);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int enterRoom(String userId, String roomNo, RequestBuilder uInfo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(roomNo) && IsUserInfoValid(uInfo))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(15).setStatus(0);
			reqWrapper.getRootRequest().setUserId(userId).setRoomNo(roomNo).getEnterRoom().setRoomNo(roomNo)
					.getUserInfo().setUserId(uInfo.getUserId()).setNickName(uInfo.getNickName())
					.setUserType(uInfo.getUserType()).setUserLevel(uInfo.getUserLevel())
					.setAvatarUrl(uInfo.getAvatarUrl()).setExtendInfo(uInfo.getExtendInfo());
			// The room number fills the value, and the token is null; when queued, a SUCC entry is
			// recorded under key.
			httpPostProtoBuf(reqWrapper, roomNo, key, null);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int fobiddenTalk(String userId, String forbiddenUserId, boolean isForbidden, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && IsUserIdValid(forbiddenUserId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(40).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getForbidTalk().setTargetUid(forbiddenUserId)
					.setForbidden(isForbidden);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int getAudienceInfo(String userId, String getUserId, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(roomNo) && IsUserIdValid(userId) && IsUserIdValid(getUserId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(75).setStatus(0);
			// Both user ids and the room number were checked above, so only the target id goes
			// into the audience-info payload.
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getAudienceInfo().setTargetUid(getUserId);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public String getResponse(int key) {
		// Searches the active map first, then the other, so an entry stays readable through one
		// rotation until the flag flips back and clears its map. Returns null for an unknown key
		// or one dropped by rotation.
		String value = null;
		if (currentIsMasterMap) {
			value = responseMap.get(key);
			if (value == null)
				value = responseMap2.get(key);
		} else {
			value = responseMap2.get(key);
			if (value == null)
				value = responseMap.get(key);
		}
		return value;
	}

	@Override
	public int getReviewChatMsg(String userId, int pageNum, int timeout, String reviewRoomNo, String token) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(reviewRoomNo) && IsUserIdValid(userId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(65).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(reviewRoomNo).setUid(userId).getReviewChat()
					.setPageAndTimeout(pageNum, timeout);
			// The token, not the room number, fills the ClientInfo value, and no SUCC entry is
			// recorded.
			httpPostProtoBuf(reqWrapper, token);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int getUserList(String userId, int pageNum, int timeout, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(roomNo) && IsUserIdValid(userId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(70).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getUserList()
					.setPageAndTimeout(pageNum, timeout).setRoomNo(roomNo);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int initilize(String parentUrl) {
		// Only creates the queue and resets the counter. It does not touch the handler or the
		// posting thread, so without the other overload httpPostProtoBuf finds both null and sends
		// nothing.
		int errCode = 0;
		try {
			postList = new ConcurrentLinkedQueue<ClientInfo>();
			g_batchNo.set(1);
		} catch (Exception e) {
			setResponse(ResultCode.INIT_ERROR.getCode(),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.INIT_ERROR.getCode();
		}
		return errCode;
	}

	@Override
	public int initilize(String proxyHost, ChatroomMessageNtf messageProc, ChatroomBroadcastNtf broadcastProc) {
		int errCode = 0;
		try {
			// Clears response state and the queue before building the parser and handler, so old
			// results cannot be mistaken for new ones once batch numbers restart at 2.
			currentIsMasterMap = true;
			responseMap.clear();
			responseMap2.clear();
			postList = new ConcurrentLinkedQueue<ClientInfo>();
			broadcastMsgParser = new BroadcastMsgParser(broadcastProc, this);
			// Any earlier handler is stopped before it is replaced, so two handlers are not left
			// running.
			if (postChatroomHandler != null)
				postChatroomHandler.stopWorking();
			postChatroomHandler = new PostChatroomMsg(this, proxyHost, messageProc, broadcastMsgParser);
			// With a message callback, a background thread runs the handler and requests go
			// through postList. Without one, threadPost is null and each request is posted inline
			// on the caller's thread.
			if (messageProc != null) {
				threadPost = new Thread(postChatroomHandler);
				threadPost.start();
			} else
				threadPost = null;
			g_batchNo.set(1);
		} catch (Exception e) {
			setResponse(ResultCode.INIT_ERROR.getCode(),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.INIT_ERROR.getCode();
		}
		return errCode;
	}

	@Override
	public int leaveReviewRoom(String userId, String reviewRoomNo, String token) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsRoomNoValid(reviewRoomNo) && IsUserIdValid(userId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(60).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(reviewRoomNo).setUid(userId);
			// The token is passed as the content value with a null token field, so the queued
			// entry carries the token in the value slot.
			httpPostProtoBuf(reqWrapper, token, key, null);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int leaveRoom(String userId, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(20).setStatus(0);
			reqWrapper.getRootRequest().setUid(userId).setRoomNo(roomNo);
			// Goes through the keyed path, so a queued leave records a SUCC entry that getResponse
			// can find.
			httpPostProtoBuf(reqWrapper, roomNo, key, null);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public ClientInfo popPostMsg() {
		ClientInfo ct = null;
		try {
			// The queued item is taken before any heartbeat is built, so a heartbeat created in
			// this call is queued behind it and returned by a later call; with no posting thread
			// it is posted inline instead. Returns null on an empty queue or on any exception.
			ct = postList.poll();
			if (g_heartbeatRoom != null) {
				long t = System.currentTimeMillis();
				// Example: interval 5000 with the last heartbeat at 1000. A pop at 4000 sees 3000
				// and sends nothing; a pop at 6001 sees 5001, sends, and moves g_curTime to 6001.
				// Exactly 5000 elapsed does not trigger.
				if ((t - g_curTime) > g_intervalTime) {
					RequestWrapper reqWrapper = new RequestWrapper();
					// Heartbeats take batch numbers from the same counter as the request methods.
					int key = IncBatchNo();
					timeLog.put("curTime", dateformater.format(new Date()));
					reqWrapper.getQueryParams().setBatchNo(key).setCommand(1).setStatus(0).setExtras(timeLog);
					reqWrapper.getRootRequest().setUid(g_heartbeatUid).getHeartbeat().setRoomNo(g_heartbeatRoom);
					g_curTime = t;

					httpPostProtoBuf(reqWrapper, g_heartbeatRoom);

				}
			}
		} catch (Exception e) {
			return null;
		}
		return ct;
	}

	@Override
	public int postPresent(String userId, String content, String sendUserId, int present, int presentAmount,
			int presentTotalCost, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && !ParamValidator.isTooLong(content, 1024))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(32).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getPresent().setSendUserId(sendUserId)
					.setPresentId(present).setPresentAmount(presentAmount).setTotalCost(presentTotalCost)
					.setContent(content);
			httpPostProtoBuf(reqWrapper, roomNo);

		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int postSysNtfMsg(String fromUserId, String roomNo, int eventType, String extendInfo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(fromUserId) && IsRoomNoValid(roomNo))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(45).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(fromUserId).getSysNtf()
					.setExtendInfo(extendInfo == null ? "" : extendInfo).setEventType(eventType);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int praise(String userId, int voteAmount, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(35).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getPraise().setVoteAmount(voteAmount);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int setAuthority(String userId, String bannedUserId, boolean isAdmin, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && IsUserIdValid(bannedUserId))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			// true maps to the admin role value and false to the audience role value.
			int roleType = isAdmin ? cn.valrerex.constant.UserRole.admin.getValue()
					: cn.valrerex.constant.UserRole.audience.getValue();
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(85).setStatus(0);
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getAuthority().setTargetUid(bannedUserId)
					.setRole(roleType);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}

	@Override
	public int setHeartbeat(String userId, String roomNo, long intervalMS) {
		g_heartbeatUid = userId;
		g_heartbeatRoom = roomNo;
		g_intervalTime = intervalMS;
		g_curTime = System.currentTimeMillis();
		return 0;
	}

	/**
	 * Each map grows to at most 101 entries. Example: with responseMap holding 101 entries, the
	 * next call flips to responseMap2, clears it and stores there, and responseMap's 101 entries
	 * stay readable until responseMap2 passes 100 and the flip clears responseMap.
	 */
	@Override
	public void setResponse(int key, String message) {
		// switch to the other map once the current one holds more than 100 entries
		if ((currentIsMasterMap) && (responseMap.size() > 100)) {
			currentIsMasterMap = false;
			responseMap2.clear();
		} else if ((!currentIsMasterMap) && (responseMap2.size() > 100)) {
			currentIsMasterMap = true;
			responseMap.clear();
		}

		// Stores in whichever map is active after any flip. A repeated key overwrites only that
		// map's entry, and since getResponse searches the active map first, the newer value wins.
		if (currentIsMasterMap)
			responseMap.put(key, message);
		else
			responseMap2.put(key, message);
	}

	@Override
	public int talk(String userId, String content, String roomNo) {
		int key = 1;
		try {
			key = IncBatchNo();
			// 检查参数
			if (!(IsUserIdValid(userId) && IsRoomNoValid(roomNo) && !ParamValidator.isTooLong(content, 1024))) {
				setResponse(ResultCode.toAbsoluteCode(key),
						JsonResult.buildResultJson("PARAM_ERROR", "Param invalid"));
				return ResultCode.toAbsoluteCode(key);
			}
			RequestWrapper reqWrapper = new RequestWrapper();
			reqWrapper.getQueryParams().setBatchNo(key).setCommand(25).setStatus(0);
			// The content was capped at 1024 characters above; the message goes out with the room
			// number as its value and no SUCC record.
			reqWrapper.getRootRequest().setRoomNo(roomNo).setUid(userId).getTalk().setContent(content);
			httpPostProtoBuf(reqWrapper, roomNo);
		} catch (Exception e) {
			setResponse(ResultCode.toAbsoluteCode(key),
					JsonResult.buildResultJson("Exception", ExceptionHelper.getErrorInfo(e)));
			return ResultCode.toAbsoluteCode(key);
		}
		return key;
	}
}
