/*
 * Loads the camera views available for a product from UrlConfig.apiUrlAlt and hands the
 * MultiViewBean to a MultiViewPresenter.MultiViewCallback; a failed request logs the error and
 * calls onStart instead.
 */
package com.cmcc.migutvtwo.api2;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.MultiViewPresenter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MultiViewModel {

    /**
     * Package-private, so other classes in api2 can read or replace the listener.
     */
    MultiViewPresenter.MultiViewCallback listener;

    public MultiViewModel(MultiViewPresenter.MultiViewCallback listener) {
        this.listener = listener;
    }

    /** 加载多视角 */
    public void loadMultiView(String productId) {
        ApiService service = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        service.getMoreCameras(productId, new Callback<MultiViewBean>() {
            @Override
            public void success(MultiViewBean multiViewBean, Response response) {
                // The log text, including response.toString(), is built before logDebug is called,
                // so it is computed even if debug output is off.
                LogUtil.logDebug("jmk, 多视角获取成功！" + response.toString());
                if (listener != null) {
                    // multiViewBean is forwarded without a null check.
                    listener.onMultiViewLoaded(multiViewBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.logDebug("jmk, 多视角获取失败！" + error.toString());
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

}
