/*
 * Fetches the splash advertisement over Retrofit and passes the outcome to a presenter callback.
 * loadSplashAd builds a service against UrlConfig.apiUrlAlt on each call. On success the parsed
 * bean goes to onSplashAd; on failure onComplete is called with no error detail.
 */
package com.cmcc.migutvtwo.api2;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.SplashAdBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.SplashAdPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashAdApi {

    /**
     * May be null; then both outcomes are dropped without notice.
     */
    private SplashAdPresenter.SplashAdCallback listener;
    public SplashAdApi(SplashAdPresenter.SplashAdCallback listener) {
        this.listener = listener;
    }

    public void loadSplashAd() {
        final ApiService api = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // The request runs asynchronously, so this method returns before either callback runs.
        api.getSplashAd(new Callback<SplashAdBean>() {
            @Override
            public void success(SplashAdBean splashAdBean, Response response) {
                if (listener != null) {
                    listener.onSplashAd(splashAdBean);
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
