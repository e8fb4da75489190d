/*
 * Requests hot words for the caid, cid and pcid values from UrlConfig.apiUrlExtra and forwards
 * either the result or the error to a HotWordsPresenter.HotWordsCallback.
 */
package com.cmcc.migutvtwo.api2;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HotWordsPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotWordsModel {

    private HotWordsPresenter.HotWordsCallback listener;

    public HotWordsModel(HotWordsPresenter.HotWordsCallback listener) {
        this.listener = listener;
    }

    /** 请求热点词 */
    public void loadHotWords(String caid, String cid, String pcid) {
        ApiService getApiService = ApiClient.createService(UrlConfig.apiUrlExtra, ApiService.class);
        getApiService.getHotWords(caid, cid, pcid, new Callback<HotWords>() {
            @Override
            public void success(HotWords hotWords, Response response) {
                if (listener != null) {
                    // Both the parsed HotWords, which may be null, and the raw Response are passed
                    // on, so the presenter can inspect status or headers.
                    listener.onHotWordsLoaded(hotWords, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    // The RetrofitError itself is handed over, letting the presenter tell a
                    // network failure from an HTTP error.
                    listener.onError(error);
                }
            }
        });
    }

}
