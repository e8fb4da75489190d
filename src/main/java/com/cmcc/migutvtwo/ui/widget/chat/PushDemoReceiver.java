/*
 * Receives broadcasts from the push SDK and relays them to the chatroom code. The listener and SDK
 * fields set by ChatroomManager are static, so they reach whichever receiver instance handles a
 * broadcast. Payload broadcasts send a feedback message for their task and message ids, are
 * logged, appended to payloadData and passed to the SDK. Client-id broadcasts store cid and report
 * it to the message listener.
 */
package com.cmcc.migutvtwo.ui.widget.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zendarel.sdk.ChatroomMessageNtf;
import com.zendarel.sdk.ChatroomSdk;

public class PushDemoReceiver extends BroadcastReceiver {

    private static ChatroomMessageNtf messageListener = null;
    private static ChatroomSdk chatroomSdk = null;

    /**
     * Either argument may be null; release passes null for both. onReceive checks each one before
     * use, so after a stop, payloads are still logged and recorded but not forwarded.
     */
    public static void setListeners(ChatroomMessageNtf messageNtf, ChatroomSdk chatroomSdk) {
        messageListener = messageNtf;
        PushDemoReceiver.chatroomSdk = chatroomSdk;
    }

    /**
     * Last client id received; it is replaced on each 10002 broadcast and becomes null if that
     * broadcast lacks the clientid extra.
     */
    public static String cid = new String();

    /**
     * 记录返回的结果
     */
    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if(null != bundle) {
            Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

            // Branches on the action int extra; unknown actions and broadcasts without extras are
            // ignored.
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");
                    String taskId = bundle.getString("taskid");
                    String messageId = bundle.getString("messageid");

                    // 第三方回执调用接口
                    boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                    PushManager.getInstance().getClientid(context);
                    System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                    if (payload != null) {
                        // Decodes the bytes with the platform default charset.
                        String data = new String(payload);
                        Log.d("GetuiSdkDemo", "receiver payload : " + data);
                        // payloadData is not cleared in this class, so it grows by one line per
                        // payload received.
                        payloadData.append(data);
                        payloadData.append("\n");

                        if (chatroomSdk != null) {
                            chatroomSdk.dealBroadcastMsg(data);
                        }
                    }
                    break;
                case 10002:
                    // 获取ClientID(CID)
                    cid = bundle.getString("clientid");

                    Log.d("GetuiSdkDemo", "get clientId : " + cid);
                    if (messageListener != null) {
                        // Reports the client id with a fixed success JSON as the second argument;
                        // ChatroomMessageHandler's version uses only the first.
                        messageListener.initChatroomCallBack(cid, "{\"rtn\":\"SUCC\"}");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
