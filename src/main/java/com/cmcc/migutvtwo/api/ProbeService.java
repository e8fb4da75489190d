package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.Response;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Reports the result of a play probe (StatisticsUtil.reportProbeResult); the reply's result is
 * "success" when the report was taken.
 */
public interface ProbeService {

    @GET("/probe.html")
    void reportProbe(@Query("method") String method, @Query("lback") String userId, @Query("plat") String plat,
                     @Query("ip") String userIP, @Query("mobiletype") String mobileType, @Query("id") String playId,
                     @Query("rate") String rateType, @Query("version") String appVersion, @Query("sdk") String osVersion,
                     @Query("rmessage") String returnInfo, Callback<Response> callback);
}
