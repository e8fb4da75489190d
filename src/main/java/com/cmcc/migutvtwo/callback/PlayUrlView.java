/*
 * Listener methods that receive the play URL response with its Retrofit response, or the
 * RetrofitError when the request fails.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.PlayUrlResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface PlayUrlView {

    void onPlayUrl(PlayUrlResponse playUrlResponse, Response response);
    void onPlayUrlError(RetrofitError error);


}
