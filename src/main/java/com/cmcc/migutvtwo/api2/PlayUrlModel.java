/*
 * Fetches live-stream data for a product from UrlConfig.apiUrl: the stream address through
 * getLiveStream and a LiveList through getSlideList. Each result is passed, together with the raw
 * Response, to a LivePresenter.LiveCallback, and each request has its own error method
 * (onPlayError, onListError) that receives the RetrofitError.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;

import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.LiveList;
import com.cmcc.migutvtwo.bean.PlayUrlResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.LivePresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayUrlModel {

    private LivePresenter.LiveCallback listener;

    public PlayUrlModel(LivePresenter.LiveCallback listener) {
        this.listener = listener;
    }

    /** 获取地址 */
    public void loadPlayUrl(Context context, String productId) {
        // Both requests here use the ApiClient overload that takes the Context.
        LiveUserApi getApiService = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class, context);
        getApiService.getLiveStream(productId, new Callback<PlayUrlResponse>() {
            @Override
            public void success(PlayUrlResponse playUrlResponse, Response response) {
                if (listener != null) {
                    // The body may be null and is forwarded as is, along with the Response for
                    // status or header checks.
                    listener.onPlayUrlLoaded(playUrlResponse, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onPlayError(error);
                }
            }
        });
    }

    /** 获取直播列表 */
    public void loadLiveList(Context context, String productId, int sum) {
        LiveUserApi getApiService = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class, context);
        // sum is passed straight through as an int; this class places no bounds on it, so zero or
        // negative values reach the server unchanged.
        getApiService.getSlideList(productId, sum, new Callback<LiveList>() {
            @Override
            public void success(LiveList liveList, Response response) {
                if (listener != null) {
                    listener.onLiveListLoaded(liveList, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onListError(error);
                }
            }
        });
    }

}
