/*
 * Declares one Retrofit GET to the activity execute endpoint, passing an interface id plus user
 * and device identifiers as queries and parsing RedPacketResult.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.RedPacketResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RedPacketApi {

    @GET("/promactivity/activity/execute")
    void execute(@Query("intfId") String intfId,
                 @Query("userId") String userId,
                 @Query("imei") String imei,
                 @Query("idfa") String idfa,
                 @Query("mobile") String mobile,
                 Callback<RedPacketResult> callback);
}
