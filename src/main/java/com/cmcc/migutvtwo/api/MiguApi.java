/*
 * Each method is a Retrofit 1 asynchronous GET. The call returns at once, and the Callback later
 * gets either the reply converted to its type or a failure. Every argument travels as a
 * URL-encoded query parameter, and Retrofit leaves out any parameter whose value is null. Paths
 * are relative to the endpoint that the adapter building this interface is given. Two pairs share
 * a path and differ only in the parameters they send, so callers choose a method by which
 * parameters they have.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.LiveDetail;
import com.cmcc.migutvtwo.bean.UrlResponse;
import com.cmcc.migutvtwo.model.CommentPage;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The older detail screen's requests: a programme's detail and sources, a source's play address
 * (with the lback token for replays), its comments and replies, and the programme's praise.
 */
public interface MiguApi {

    @GET("/liveDetail.json")
    void getLiveDetail(@Query("contid") String contId, @Query("deviceId") String deviceId,
                       Callback<LiveDetail> callback);

    /**
     * Sends no lback parameter; the method below is the same request with lback added.
     */
    @GET("/videoSource.html")
    void getVideoSource(@Query("url") String playUrl, @Query("type") String type, @Query("getway") String getway,
                        @Query("rate") String rate, @Query("plat") String plat, @Query("contid") String contId,
                        @Query("deviceId") String deviceId, Callback<UrlResponse> callback);

    @GET("/videoSource.html")
    void getVideoSourceWithToken(@Query("url") String playUrl, @Query("type") String type,
                                 @Query("getway") String getway, @Query("rate") String rate,
                                 @Query("lback") String lback, @Query("plat") String plat,
                                 @Query("contid") String contId, @Query("deviceId") String deviceId,
                                 Callback<UrlResponse> callback);

    @GET("/insertComment.html")
    void postComment(@Query("comment") String comment, @Query("programId") String programId,
                     @Query("type") String type, @Query("uid") String uid, @Query("deviceId") String deviceId,
                     Callback<ErrorMessage> callback);

    @GET("/insertReply.html")
    void postReply(@Query("comment") String comment, @Query("parentId") String parentId,
                   @Query("replyAuthorId") String replyAuthorId, @Query("uid") String uid,
                   @Query("deviceId") String deviceId, Callback<ErrorMessage> callback);

    /**
     * Page and size are ints, turned into text with String.valueOf.
     */
    @GET("/getComments.html")
    void getComments(@Query("page") int page, @Query("size") int size, @Query("programId") String programId,
                     @Query("deviceId") String deviceId, Callback<CommentPage> callback);

    /**
     * Same path as getComments, but the page goes as text and no size parameter is sent at all.
     */
    @GET("/getComments.html")
    void getCommentList(@Query("programId") String programId, @Query("page") String page,
                        @Query("deviceId") String deviceId, Callback<CommentPage> callback);

    /**
     * The whole JSON string goes as the single param value, URL-encoded.
     */
    @GET("/praise.html")
    void postPraise(@Query("param") String json, @Query("deviceId") String deviceId,
                    Callback<ErrorMessage> callback);
}
