/*
 * Sends danmaku data to two endpoints: sendDanmaku posts a Danmaku to a topic on
 * UrlConfig.kafkaUrl, and submitBarrageRecord sends a record of a sent comment to
 * UrlConfig.barrageUrl. Both report to one DanmakuPresenter.DanmakuCallback. A null body is
 * reported the same way as a failed request (onFinish for sending, onStart for recording), while a
 * non-null DanmakuResult goes to onLoadMore or onLoaded respectively.
 */
package com.cmcc.migutvtwo.api2;

import android.util.Log;

import com.cmcc.migutvtwo.api.DanmakuApiService;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.DanmakuResult;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.DanmakuPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DanmakuModel {

    private DanmakuPresenter.DanmakuCallback listener;

    public DanmakuModel(DanmakuPresenter.DanmakuCallback listener) {
        this.listener = listener;
    }

    /** 发送弹幕 */
    public void sendDanmaku(final Danmaku danmaku, boolean isLoop) {
        DanmakuApiService danmakuApiService = ApiClient.createService(UrlConfig.kafkaUrl, DanmakuApiService.class);
        // isLoop selects both the topic and the parameter set: true sends to "liveBarrage" with
        // danmaku.getParam(true), false sends to "barrage" with getParam(false); danmaku must be
        // non-null because getParam runs before the request.
        String topic = isLoop ? "liveBarrage" : "barrage";
        danmakuApiService.getDanmakuByParam(topic, danmaku.getParam(isLoop), new Callback<DanmakuResult>() {
            @Override
            public void success(DanmakuResult danmakuResult, Response response) {
                // Here a null result still notifies the listener, through onFinish, the same
                // method used for a failed request.
                if (danmakuResult != null) {
                    Log.i(">>>>>>","Model插入弹幕库成功");
                    if (listener != null) {
                        listener.onLoadMore(danmakuResult);
                    }
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /** 发送弹幕记录 */
    public void submitBarrageRecord(String userId, String currentTime, String programId, String broadcastId,
                                    String category, String nickName, String barrage, String userName) {
        DanmakuApiService danmakuApiService = ApiClient.createService(UrlConfig.barrageUrl, DanmakuApiService.class);
        // All eight strings are passed positionally to searchDanmaku, so their order must match
        // that interface method's parameters.
        danmakuApiService.searchDanmaku(userId, currentTime, programId, broadcastId,
                category, nickName, barrage, userName, new Callback<DanmakuResult>() {
            @Override
            public void success(DanmakuResult danmakuResult, Response response) {
                if (danmakuResult != null) {
                    if (listener != null) {
                        listener.onLoaded(danmakuResult);
                    }
                } else {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

}
