/*
 * Fetches the detail-page menu for one product from UrlConfig.apiUrlAlt and passes the
 * DetailMenuBean to a DetailMenuPresenter.DetailMenuCallback, or calls onStart when the request
 * fails.
 */
package com.cmcc.migutvtwo.api2;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.DetailMenuPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailMenuModel {

    private DetailMenuPresenter.DetailMenuCallback listener;

    public DetailMenuModel(DetailMenuPresenter.DetailMenuCallback listener) {
        this.listener = listener;
    }

    /** 加载详情页面菜单信息 */
    public void loadDetailMenu(String productId) {
        ApiService service = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        service.getMenu(productId, new Callback<DetailMenuBean>() {
            @Override
            public void success(DetailMenuBean detailMenuBean, Response response) {
                // The body is not checked for null here, so onMenuLoaded may receive null and must
                // cope with it.
                if (listener != null) {
                    listener.onMenuLoaded(detailMenuBean);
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
