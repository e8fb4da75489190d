/*
 * Declares Retrofit calls for danmaku: searching, fetching by a path name, and checking whether a
 * channel's danmaku is locked. The two /{name} methods share one path template and differ only in
 * their queries.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.DanmakuLockd;
import com.cmcc.migutvtwo.bean.DanmakuResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DanmakuApiService {

    @GET("/search")
    void searchDanmaku(@Query("platid") String platid, @Query("uid") String uid, @Query("cid") String cid,
                       @Query("numid") String numid, @Query("starttime") String starttime, @Query("endtime") String endtime,
                       @Query("playertype") String playerType, @Query("sorttype") String sortType, Callback<DanmakuResult> callback);

    /**
     * The name argument replaces {name} in the path. The two boolean flags are sent as true or
     * false under playerstate and self, and the position argument is sent as platid.
     */
    @GET("/{name}")
    void getDanmakuByName(@Path("name") String name, @Query("cid") String cid,
                          @Query("numid") String numid,
                          @Query("uid") String uid, @Query("starttime") String starttime,
                          @Query("endtime") String endtime,
                          @Query("playerstate")boolean isLive,
                          @Query("self")boolean isSelf,
                          @Query("contentstarttime") String liveTime,
                          @Query("platid") String position,
                          Callback<DanmakuResult> callback);


    @GET("/ischanneldanmakulockd")
    void isChannelDanmakuLocked(@Query("cid") String cid, Callback<DanmakuLockd> callback);

    /**
     * Uses the same template as getDanmakuByName, but puts all other data into a single param
     * query value.
     */
    @GET("/{name}")
    void getDanmakuByParam(@Path("name") String name, @Query("param") String param,
                           Callback<DanmakuResult> callback);
}
