/*
 * Callbacks that UserReceivePresenter relays: user-receive data with its Retrofit response, or the
 * RetrofitError on failure.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.UserReceive;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface UserReceiveView {

    void onUserReceive(UserReceive userReceive, Response response);
    void onUserReceiveError(RetrofitError error);
}
