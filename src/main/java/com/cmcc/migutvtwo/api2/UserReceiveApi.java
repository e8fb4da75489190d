/*
 * Requests a user's receive record through Retrofit and passes the result to a presenter callback.
 * loadUserReceive builds the service for UrlConfig.apiUrlAlt on each call. Its anonymous Callback
 * hands the listener either the parsed UserReceive with its raw Response, or the RetrofitError.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.UserReceivePresenter;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserReceiveApi {

    private UserReceivePresenter.UserReceiveCallback listener;
    public UserReceiveApi(UserReceivePresenter.UserReceiveCallback listener) {
        this.listener = listener;
    }

    /**
     * userId goes as the first argument and an empty string as the second; the call returns at
     * once and the listener is invoked later.
     */
    public void loadUserReceive(Context mContext, String userId) {
        LogUtil.logDebug("jdoe, userReceive 2");
        ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class).getUserReceive(userId, "",
                new Callback<UserReceive>() {
                    @Override
                    public void success(UserReceive userReceive, Response response) {
                        LogUtil.logDebug("jdoe, userReceive 2 - - success");
                        if (listener != null) {
                            listener.onUserReceive(userReceive, response);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The error is passed on unchanged, so the listener can inspect its kind
                        // or HTTP response.
                        if (listener != null) {
                            listener.onUserReceiveError(error);
                        }
                    }
                });
    }
}
