/*
 * Declares one Retrofit POST that binds an account: the prepared body is sent as is, with sign and
 * signType added as queries.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.UserBinding;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public interface UserBindingApi {

    @POST("/user/account_bind?clientId=YOUR_CLIENT_ID")
    void accountBind(@Body TypedInput typedOutput, @Query("sign") String sign, @Query("signType") String signType, Callback<UserBinding> callback);

}
