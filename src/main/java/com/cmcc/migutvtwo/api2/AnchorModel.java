/*
 * Wraps seven asynchronous Retrofit requests for anchor, product and error-report endpoints, and
 * reports each outcome to the single HomePresenter.HomeCallback given at construction. Every
 * method builds a fresh service from ApiClient against UrlConfig.apiUrl, attentionReportUrl or
 * liveUrl, enqueues the call and returns at once, so results arrive later through the anonymous
 * Callback. On success the listener gets the parsed body only when both listener and body are
 * non-null; on failure a different listener method is called with no error detail, so each request
 * maps to its own pair of callback methods. Only loadPersonInfo touches the UI, showing a
 * LoadingDialog that both callback branches dismiss.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.NewAnchorWorkInfo;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HomePresenter;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnchorModel {

    /**
     * Receiver of every result; every callback checks it for null, so a model built with a null
     * listener sends requests but drops all replies.
     */
    private HomePresenter.HomeCallback listener;

    public AnchorModel(HomePresenter.HomeCallback listener) {
        this.listener = listener;
    }

    /** 获取主播信息 */
    public void loadAnchorWork(String id) {
        // A new service proxy is created on every call; this instance stores nothing between
        // requests.
        ApiService getApiService = ApiClient.createService(UrlConfig.apiUrl, ApiService.class);
        getApiService.getProductList(id, new Callback<NewAnchorWorkInfo>() {
            @Override
            public void success(NewAnchorWorkInfo info, Response response) {
                // A null body leads to neither callback, so the presenter hears nothing in that
                // case; only a failed request reaches the failure branch.
                if (listener != null && info != null) {
                    listener.onAnchorWork(info);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The RetrofitError is discarded; the presenter only learns that the request
                // ended, through onFinish.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /** 直播间提交标题 */
    public void submitProduct(final String productId, final String productTitle) {
        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
        // Both values go into the map as they are, so a null productId or productTitle is passed
        // on to updateProductTitle unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productTitle", productTitle);
        liveUserApi.updateProductTitle(params, new Callback<NewNetWorkMsg>() {
            @Override
            public void success(NewNetWorkMsg newNetWorkMsg, Response response) {
                if (listener != null && newNetWorkMsg != null) {
                    // productId and productTitle are captured (hence final) and echoed back, so
                    // the presenter can tell which submission this reply belongs to.
                    listener.onNetworkMsgWithIds(newNetWorkMsg, productId, productTitle);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    // A failed title submission is reported only through onRefresh, without the
                    // error.
                    listener.onRefresh();
                }
            }
        });
    }

    /** 加载个人信息 */
    public void loadPersonInfo(String apiVersion, String phBrand, String token, final Context context) {
        // A new dialog is created and shown on every call before the request is sent; it is held
        // in a final local so both callback branches can dismiss it.
        final LoadingDialog dialog = new LoadingDialog(context);
        if (dialog != null && !dialog.isShowing()){
            dialog.showLoading();
        }
        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
        liveUserApi.getAnchorInfo(apiVersion, phBrand, token, new Callback<PersonInfoResponse>() {
            @Override
            public void success(PersonInfoResponse personInfoResponse, Response response) {
                // Dismissed before the null checks, so the dialog closes even when the listener or
                // the body is null.
                dialog.dismiss();
                if (listener != null && personInfoResponse != null) {
                    listener.onPersonInfo(personInfoResponse);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure branch dismisses too, otherwise the dialog would stay on screen
                // after a network error.
                dialog.dismiss();
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    /** 加载网络信息 */
    public void loadNetworkMessage(String phoneId) {
        // phoneId goes straight to ApiService.deleteProductList; a non-null reply is reported as a
        // network message through onNetworkMsg, a failure through onLoadMore.
        ApiService apiService = ApiClient.createService(UrlConfig.apiUrl, ApiService.class);
        apiService.deleteProductList(phoneId, new Callback<NewNetWorkMsg>() {
            @Override
            public void success(NewNetWorkMsg newNetWorkMsg, Response response) {
                if (listener != null && newNetWorkMsg!=null) {
                    listener.onNetworkMsg(newNetWorkMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
    }

    /** 异常信息接口 */
    public void loadErrorMessage(String productId, String productType) {
        // Uses UrlConfig.attentionReportUrl instead of apiUrl, as reportError does; productId and
        // productType go to attentionAnchor, and a non-null ErrorMessage reaches onError.
        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class);
        liveUserApi.attentionAnchor(productId, productType, new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                if (listener != null && errorMessage != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        });
    }

    /** 上报异常信息 */
    public void reportError(String interfaceType, String message) {
        // interfaceType and message are forwarded to cancelAttention on the same
        // attentionReportUrl host; the reply goes to onNetworkError and a failed call to
        // onNoNetwork.
        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class);
        liveUserApi.cancelAttention(interfaceType, message, new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                if (listener != null && errorMessage != null) {
                    listener.onNetworkError(errorMessage);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }
        });
    }

    /** 获取响应数据 */
    public void requestResponseData(String apiVersion, String phbrand) {
        // The only request in this class against UrlConfig.liveUrl; a failure is reported through
        // onComplete.
        ApiService apiService = ApiClient.createService(UrlConfig.liveUrl, ApiService.class);
        apiService.updateProductImg(apiVersion, phbrand, new Callback<ResponseData>() {
            @Override
            public void success(ResponseData responseData, Response response) {
                if (null != listener && responseData != null) {
                    listener.onResponseData(responseData);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

}
