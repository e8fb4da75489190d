/*
 * Declares one Retrofit GET that reports a playback problem, sending each argument as a query
 * parameter. The result arrives asynchronously as the app's own Response bean, not Retrofit's raw
 * response.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.Response;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface AbnormalPlayerApi {

    @GET("/abnormalPlayer.html")
    void reportAbnormalPlayer(@Query("id") String id, @Query("lback") String lback, @Query("plat") String plat,
                              @Query("rmessage") String rmessage, @Query("mobiletype") String mobiletype,
                              @Query("netreqtime") String netreqtime, @Query("status") String status,
                              @Query("version") String version, @Query("sdk") String sdk,
                              @Query("mobile") String mobile, Callback<Response> callback);

}
