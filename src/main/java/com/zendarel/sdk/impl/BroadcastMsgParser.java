/*
 * Decodes a broadcast payload string with BroadcastMsgDecoder and turns it into a list of JSON
 * strings, which it hands to the ChatroomBroadcastNtf given at construction. dealMsgData is the
 * entry point. It decodes the payload, branches on the message type, and builds entries with
 * parseChatData or parseUserList; these embed sender details as JSON text produced by getUserInfo.
 * Every call shares the same notifier and SDK references. A failure is reported through the
 * returned result code and, when an SDK is present, also through its setResponse.
 */
package com.zendarel.sdk.impl;

import cn.valrerex.chat.proto.codec.BroadcastMsgDecoder;
import cn.valrerex.chat.proto.BroadcastMsgProto;
import cn.valrerex.chat.proto.GiftMsgProto;
import cn.valrerex.chat.proto.ChatMsgProto;
import cn.valrerex.chat.proto.PraiseMsgProto;
import cn.valrerex.chat.proto.SysNtfProto;
import cn.valrerex.chat.proto.UserInfoProto;

import com.zendarel.common.ResultCode;
import com.zendarel.common.JsonResult;
import com.zendarel.sdk.ChatroomBroadcastNtf;
import com.zendarel.sdk.ChatroomSdk;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * The parser keeps no parsing state between calls, so a single instance can handle successive
 * payloads.
 */
public class BroadcastMsgParser {
    /**
     * The notifier receives every parsed list. When it is null, dealMsgData rejects each payload
     * before trying to decode it.
     */
    private ChatroomBroadcastNtf msgNtf = null;
    /**
     * The SDK is optional. When it is null, errors are signalled only by the return code and no
     * response is recorded.
     */
    private ChatroomSdk chatroomSdk = null;

    /** 初始化聊天通知结果 */
    public BroadcastMsgParser(ChatroomBroadcastNtf msgNtf, ChatroomSdk chatroomSdk) {
        this.msgNtf = msgNtf;
        this.chatroomSdk = chatroomSdk;
    }

    /**
     * Serializes one user to JSON text. A null user, or any exception while building the object,
     * yields "{}", so callers always get a string.
     */
    private String getUserInfo(UserInfoProto.UserInfo user) {
        if (null != user) {
            try {
                JSONObject obj = new JSONObject();
                // Each key is written once here, so accumulate acts as a plain set. Accumulating a
                // key a second time would turn its value into an array.
                obj.accumulate("id", user.getId());
                obj.accumulate("name", user.getName());
                obj.accumulate("level", user.getLevel());
                // The profile is the sender's profile object (ChatUserModel.profile); an empty one
                // is written as an empty object, not as an empty string.
                obj.accumulate("profile", StringUtils.isBlank(user.getProfile()) ? new JSONObject() : user.getProfile());
                obj.accumulate("type", user.getType());
                obj.accumulate("phone", user.getPhone());
                obj.accumulate("state", user.getState());
                return obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "{}";
    }

    /**
     * Builds entries in a fixed order: one summary first, then all system notices, praises, chat
     * messages and gifts, each tagged by "type". For example, 2 notices, 0 praises, 3 messages and
     * 1 gift give 7 entries, with the summary at index 0.
     */
    private List<String> parseChatData(BroadcastMsgProto.BroadcastMsg chatData) {
        List<String> list = new ArrayList<String>();
        int sysCount = chatData.getSysNtfCount();
        int giftCount = chatData.getGiftCount();
        int praiseCount = chatData.getPraiseCount();
        int msgCount = chatData.getChatMsgCount();

        // The summary is added even when all four counts are zero, so the returned list is never
        // empty.
        JSONObject msgDataObj = new JSONObject();
        msgDataObj.accumulate("type", "summary");
        msgDataObj.accumulate("audienceTotal", chatData.getAudienceTotal());
        msgDataObj.accumulate("audienceLive", chatData.getAudienceLive());
        msgDataObj.accumulate("praiseTotal", chatData.getPraiseTotal());
        msgDataObj.accumulate("msgTotal", chatData.getMsgTotal());
        msgDataObj.accumulate("todayTicketTotal", chatData.getTodayTicketTotal());
        msgDataObj.accumulate("ticketTotal", chatData.getTicketTotal());
        msgDataObj.accumulate("moneyTotal", chatData.getMoneyTotal());
        msgDataObj.accumulate("todayMoneyTotal", chatData.getTodayMoneyTotal());
        msgDataObj.accumulate("countSummary", chatData.getCountSummary());
        list.add(msgDataObj.toString());

        for (int i = 0; i < sysCount; i++) {
            SysNtfProto.SysNtf sysNtf = chatData.getSysNtf(i);
            JSONObject sysNtfObj = new JSONObject();
            UserInfoProto.UserInfo user = sysNtf.getUser();
            UserInfoProto.UserInfo caller = sysNtf.getCaller();
            sysNtfObj.accumulate("type", "sysNtf");
            sysNtfObj.accumulate("id", sysNtf.getId());
            sysNtfObj.accumulate("name", sysNtf.getName());
            sysNtfObj.accumulate("notify", sysNtf.getNotify());
            sysNtfObj.accumulate("subType", sysNtf.getSubType());
            sysNtfObj.accumulate("time", sysNtf.getTime());
            sysNtfObj.accumulate("playtime", sysNtf.getPlaytime());
            sysNtfObj.accumulate("profile", sysNtf.getProfile());

            // The "user" and "caller" keys are added only for non-null users. Their values are the
            // text returned by getUserInfo, not nested objects built here.
            if (null != user) {
                sysNtfObj.accumulate("user", getUserInfo(user));
            }
            if (null != caller) {
                sysNtfObj.accumulate("caller", getUserInfo(caller));
            }
            list.add(sysNtfObj.toString());
        }

        for (int i = 0; i < praiseCount; i++) {
            PraiseMsgProto.PraiseMsg praise = chatData.getPraise(i);
            JSONObject praiseObj = new JSONObject();
            UserInfoProto.UserInfo user = praise.getUser();
            praiseObj.accumulate("type", "praise");
            praiseObj.accumulate("id", praise.getId());
            praiseObj.accumulate("count", praise.getCount());
            praiseObj.accumulate("name", praise.getName());
            praiseObj.accumulate("time", praise.getTime());
            praiseObj.accumulate("playtime", praise.getPlaytime());
            // Praise, chat and gift entries pass the user straight to getUserInfo, which writes
            // "{}" for a null user, so these entries carry a "user" key in every case.
            praiseObj.accumulate("user", getUserInfo(user));
            list.add(praiseObj.toString());
        }

        for (int i = 0; i < msgCount; i++) {
            ChatMsgProto.ChatMsg msg = chatData.getChatMsg(i);
            JSONObject msgObj = new JSONObject();
            UserInfoProto.UserInfo user = msg.getUser();
            msgObj.accumulate("type", "msg");
            msgObj.accumulate("cid", msg.getCid());
            msgObj.accumulate("msg", msg.getMsg());
            msgObj.accumulate("name", msg.getName());
            msgObj.accumulate("time", msg.getTime());
            msgObj.accumulate("playtime", msg.getPlaytime());
            msgObj.accumulate("user", getUserInfo(user));
            list.add(msgObj.toString());
        }

        for (int i = 0; i < giftCount; i++) {
            GiftMsgProto.GiftMsg gift = chatData.getGift(i);
            JSONObject giftObj = new JSONObject();
            UserInfoProto.UserInfo user = gift.getUser();
            giftObj.accumulate("type", "gift");
            giftObj.accumulate("cid", gift.getCid());
            giftObj.accumulate("giftid", gift.getGiftId());
            giftObj.accumulate("name", gift.getName());
            giftObj.accumulate("time", gift.getTime());
            giftObj.accumulate("playtime", gift.getPlaytime());
            giftObj.accumulate("extend", gift.getExtend());
            giftObj.accumulate("user", getUserInfo(user));
            list.add(giftObj.toString());
        }
        return list;
    }


    /**
     * Produces one entry per audience user, with its position written as a string "index". Zero
     * users give an empty list. The key names differ from getUserInfo: the id goes under "cid",
     * the phone under "phoneNo" and the type under "userType", and the profile is written as it
     * stands, without the empty-object substitution.
     */
    private List<String> parseUserList(BroadcastMsgProto.BroadcastMsg msg) {
        int userInfoCount = msg.getUserInfoCount();
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < userInfoCount; i++) {
            UserInfoProto.UserInfo userInfo = msg.getUserInfo(i);
            JSONObject userInfoObj = new JSONObject();
            userInfoObj.accumulate("type", "userList");
            userInfoObj.accumulate("index", String.valueOf(i));
            userInfoObj.accumulate("cid", userInfo.getId());
            userInfoObj.accumulate("name", userInfo.getName());
            userInfoObj.accumulate("level", userInfo.getLevel());
            userInfoObj.accumulate("profile", userInfo.getProfile());
            userInfoObj.accumulate("phoneNo", userInfo.getPhone());
            userInfoObj.accumulate("userType", userInfo.getType());
            userInfoObj.accumulate("state",userInfo.getState());
            list.add(userInfoObj.toString());
        }
        return list;
    }

    /**
     * Treats the payload as not-first by passing 0 for isFirst.
     */
    public int dealMsgData(String dataString) {
        return dealMsgData(dataString, 0);
    }

    /**
     * Returns the SUCC code after exactly one callback. It returns the PARSER_PROTOBUF_ERROR code
     * when the notifier is null or when decoding, parsing or the callback throws. isFirst and the
     * decoded ext info are passed through to the callback untouched.
     */
    public int dealMsgData(String dataString, int isFirst) {
        if (msgNtf == null) {
            if (null != chatroomSdk) {
                chatroomSdk.setResponse(ResultCode.PARSER_PROTOBUF_ERROR.getCode(), JsonResult.buildResultJson("OBJECT_NULL", "msg notify is null"));
            }
            return ResultCode.PARSER_PROTOBUF_ERROR.getCode();
        } else {
            try {
                // The catch below covers exceptions from the decoder, the parse helpers and the
                // notifier callback alike.
                BroadcastMsgProto.BroadcastMsg model = BroadcastMsgDecoder.decode(dataString);
                // 1: 回顾消息, 2: 观众列表, 其他: 实时消息
                if (model.getMsgType() == 1) {
                    List<String> content = parseChatData(model);
                    msgNtf.reviewChatCallBack(content, isFirst, model.getExtInfo());
                } else if (model.getMsgType() == 2) {
                    List<String> content = parseUserList(model);
                    msgNtf.audiencePushCallback(content, isFirst, model.getExtInfo());
                } else {
                    // Any msgType other than 1 or 2, including 0, is treated as a live chat update
                    // and parsed like a review.
                    List<String> content = parseChatData(model);
                    msgNtf.chatCallBack(content, isFirst, model.getExtInfo());
                }
            } catch (Exception e) {
                if (null != chatroomSdk) {
                    // The exception message is wrapped with the "EXCEPTION" tag so the SDK
                    // response can tell it apart from the "OBJECT_NULL" case above.
                    chatroomSdk.setResponse(ResultCode.PARSER_PROTOBUF_ERROR.getCode(), JsonResult.buildResultJson("EXCEPTION", e.getMessage()));
                }
                return ResultCode.PARSER_PROTOBUF_ERROR.getCode();
            }

            // This is reached only when the chosen branch and its callback completed without
            // throwing.
            return ResultCode.SUCC.getCode();
        }
    }
}
