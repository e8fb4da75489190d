/*
 * Loads DetailInfoBean data for a detail page from UrlConfig.apiUrlAlt through two requests: one
 * keyed by product ids and content type, the other by phone id, network type and key type. Both
 * report to the same DetailInfoPresenter.DetailInfoCallback but through distinct success methods
 * (onInfoUpdated, onInfoLoaded), so the presenter can tell them apart; failures go to onFinish and
 * onStart respectively.
 */
package com.cmcc.migutvtwo.api2;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.DetailInfoPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailInfoModel {

    /**
     * Package-private rather than private, so other classes in api2 can read or replace the
     * listener.
     */
    DetailInfoPresenter.DetailInfoCallback listener;

    public DetailInfoModel(DetailInfoPresenter.DetailInfoCallback listener) {
        this.listener = listener;
    }

    /** 加载详情页面 */
    public void loadDetailInfo(String productIds, String contentType) {
        ApiService service = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        service.buy(productIds, contentType, new Callback<DetailInfoBean>() {
            @Override
            public void success(DetailInfoBean detailInfoBean, Response response) {
                // The body is delivered even when null, so onInfoUpdated must handle a null
                // DetailInfoBean.
                if (listener != null) {
                    listener.onInfoUpdated(detailInfoBean);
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

    /** 加载详情页面基本信息 */
    public void loadDetailInfoByKey(String phoneId, String netWorkType, String keyType) {
        ApiService service = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // phoneId, netWorkType and keyType are forwarded in that order to ApiService.getPlayUrl;
        // the result reaches onInfoLoaded, including when it is null.
        service.getPlayUrl(phoneId, netWorkType, keyType, new Callback<DetailInfoBean>() {
            @Override
            public void success(DetailInfoBean detailInfoBean, Response response) {
                if (listener != null) {
                    listener.onInfoLoaded(detailInfoBean);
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
