/*
 * Fires one asynchronous request that posts the danmaku's parameters under the topic "barrage" to
 * the UrlConfig.kafkaUrl endpoint. The result goes only to the debug log.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;

import com.cmcc.migutvtwo.api.DanmakuApiService;
import com.cmcc.migutvtwo.bean.DanmakuResult;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.model.Danmaku;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends a danmaku of an on-demand programme (with its play time) to the barrage topic.
 */
public class DanmakuSender {

    /**
     * Returns at once. There is no retry, and the caller learns nothing of success or failure.
     */
    public static void send(Context context, Danmaku danmaku) {
        // A new service client is created on every send.
        ApiClient.createService(UrlConfig.kafkaUrl, DanmakuApiService.class)
                .getDanmakuByParam("barrage", danmaku.getParam(false), new Callback<DanmakuResult>() {
                    @Override
                    public void success(DanmakuResult danmakuResult, Response response) {
                        LogUtil.d("danmaku sent");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LogUtil.d("danmaku not sent: " + error.getMessage());
                    }
                });
    }
}
