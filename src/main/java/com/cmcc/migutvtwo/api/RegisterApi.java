/*
 * Each method is a Retrofit 1 asynchronous GET whose Callback receives the reply converted to
 * ErrorMessage, User or Nickname. All inputs, including passwords and codes, go as URL-encoded
 * query parameters, and null values are left out of the URL. The code requests come before the
 * calls that take a dynPwd. The two requestSmsCode overloads share one path and differ only in the
 * dm3 parameter. Register, login, commonLogin and resetPassword all reply as User.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.Nickname;
import com.cmcc.migutvtwo.bean.User;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The legacy account service: codes, register, login, password reset, nickname.
 */
public interface RegisterApi {

    @GET("/requestMobileCode.html")
    void requestMobileCode(@Query("appId") String appId, @Query("channelId") String channelId,
                           @Query("type") String type, @Query("mobile") String mobile,
                           @Query("codeType") String codeType, Callback<ErrorMessage> callback);

    @GET("/requestDVCode.html")
    void requestDVCode(@Query("uname") String uname, Callback<ErrorMessage> callback);

    /**
     * The dm3 parameter is left out entirely here; the overload below adds it.
     */
    @GET("/requestSmsCode.html")
    void requestSmsCode(@Query("uname") String uname, @Query("plat") String plat, Callback<ErrorMessage> callback);

    @GET("/requestSmsCode.html")
    void requestSmsCode(@Query("uname") String uname, @Query("plat") String plat, @Query("dm3") String ticket,
                        Callback<ErrorMessage> callback);

    @GET("/verifyDVCode.html")
    void verifyDVCode(@Query("uname") String uname, @Query("dynPwd") String dynPwd, Callback<ErrorMessage> callback);

    @GET("/register.html")
    void register(@Query("uname") String uname, @Query("pwd") String pwd, @Query("plat") String plat,
                  Callback<User> callback);

    @GET("/login.html")
    void login(@Query("uname") String uname, @Query("pwd") String pwd, @Query("plat") String plat,
               Callback<User> callback);

    /**
     * loginMode is an int and is sent as its decimal text.
     */
    @GET("/commonLogin.html")
    void commonLogin(@Query("uname") String uname, @Query("pwd") String pwd, @Query("plat") String plat,
                     @Query("loginMode") int loginMode, @Query("dynPwd") String dynPwd, Callback<User> callback);

    /**
     * pwd and rePwd are both sent as given; nothing here compares them.
     */
    @GET("/resetPassword.html")
    void resetPassword(@Query("uname") String uname, @Query("pwd") String pwd, @Query("rePwd") String rePwd,
                       @Query("plat") String plat, @Query("type") String type, @Query("dynPwd") String dynPwd,
                       Callback<User> callback);

    /**
     * A generic field/value pair, so one method can change any single user field that the server
     * accepts.
     */
    @GET("/updateUserInfo.html")
    void updateUserInfo(@Query("uid") String uid, @Query("field") String field, @Query("plat") String plat,
                        @Query("value") String value, Callback<Nickname> callback);
}
