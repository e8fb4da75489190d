/*
 * Declares the Retrofit 1 endpoints the app calls for accounts, token login, live pushing, fans,
 * follows, chat moderation, reports and subscriptions. Retrofit builds the implementation from
 * these annotations at runtime. Every method returns void and hands its parsed bean, or the
 * failure, to the Callback asynchronously, so callers must continue inside that callback. Paths
 * are resolved against the endpoint of the RestAdapter that creates the interface, and each @Query
 * argument becomes one URL parameter.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.Care_AnchorInfo;
import com.cmcc.migutvtwo.bean.ChannelForBean;
import com.cmcc.migutvtwo.bean.CheckVersionResponse;
import com.cmcc.migutvtwo.bean.CollectionAppointmentBean;
import com.cmcc.migutvtwo.bean.CommonResponse;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.FansContributionBean;
import com.cmcc.migutvtwo.bean.FansListBean;
import com.cmcc.migutvtwo.bean.Flowrate;
import com.cmcc.migutvtwo.bean.LiveList;
import com.cmcc.migutvtwo.bean.LiveListModelResponse;
import com.cmcc.migutvtwo.bean.LiveUser;
import com.cmcc.migutvtwo.bean.MyControllerListResponse;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.Nickname;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.PlayUrlResponse;
import com.cmcc.migutvtwo.bean.PushInfoResponse;
import com.cmcc.migutvtwo.bean.RecommendDate;
import com.cmcc.migutvtwo.bean.ReliveUser_info;
import com.cmcc.migutvtwo.bean.SdkLoginBean;
import com.cmcc.migutvtwo.bean.TokenBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserBindingCheck;
import com.cmcc.migutvtwo.bean.UserBingings;
import com.cmcc.migutvtwo.bean.UserCenture;
import com.cmcc.migutvtwo.bean.UserInfoBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;

public interface LiveUserApi {

    /**
     * n is a primitive int, so it is always sent, while a null String argument such as sn is
     * dropped from the query by Retrofit 1.
     */
    @GET("/readOnly/live/slide")
    void getSlideList(@Query("sn") String sn, @Query("n") int n, Callback<LiveList> callback);

    /**
     * All eight fields go out as query parameters of a single GET. regType is a boxed Integer, so
     * passing null leaves the parameter out rather than sending a value, and the Java argument
     * deviceId is sent under the name dm3.
     */
    @GET("/register.html")
    void register(@Query("uname") String uname,@Query("pwd") String pwd,
                  @Query("plat") String plat,@Query("regType") Integer regType,
                  @Query("nick") String nick, @Query("avatar") String avatar, @Query("dynPwd") String dynpwd,
                  @Query("dm3") String deviceId,Callback<User> callback);

    /**
     * The Java names userName, openId and deviceId are sent as user, openAccount and dm3, so the
     * wire names, not the argument names, must match the server.
     */
    @GET("/flowrate.html")
    void submitFlowrate(@Query("activityId") String activityId,@Query("partner") String partner,@Query("flow") String flow,
                        @Query("user") String userName,@Query("openAccount") String openId,@Query("dm3") String deviceId,
                        Callback<Flowrate> callback);

    /**
     * Shares the /getUserInfo path with getUserInfoDetail but sends a different parameter set and
     * reads the reply into LiveUser instead of UserInfoBean.
     */
    @GET("/getUserInfo")
    void getUserInfo(@Query("uid") String uid, @Query("token") String token,
                                    @Query("youmengId") String youmengId, @Query("sourceId") String sourceId,
                                    @Query("appType") String appType,Callback<LiveUser> callback);


    @GET("/bindingMobileByUname.html")
    void bindMobile(@Query("uname") String uname, @Query("dynPwd") String dynpwd, @Query("mobile") String mobile,
                    @Query("dm3") String deviceId,Callback<ErrorMessage> callback);

    /**
     * Takes the same three parameters as bindThirdParty; only the path differs, and the reply is
     * read as ReliveUser_info.
     */
    @GET("/unwrapThirdparty.html")
    void unwrapThirdparty(@Query("uname") String uname,@Query("regType") String regtype,@Query("thirdparty")String thirdPartyUserId,Callback<ReliveUser_info> callback);

    @GET("/userSigned")
    void userSigned(@Query("uid") String uid, @Query("token") String token, Callback<LiveUser> callback);

    /**
     *  update nickname
     * @param nickname
     * @param callback
     */
    @GET("/updateNickByUname.html")
    void updateNick(@Query("uname") String nickname, Callback<Nickname> callback);

    /**
     * Every map entry becomes one query parameter, so the caller decides which fields are sent.
     */
    @GET("/live/wscdn/updateProductTitle")
    void updateProductTitle(@QueryMap Map<String,String> map,Callback<NewNetWorkMsg> callback);

    /**
     * The path already carries a query part of its own. Because the callback is typed with
     * retrofit's Response, the caller gets the raw HTTP response and has to parse the body itself.
     */
    @GET("/report/report/reportList?a")
    void reportList(Callback<Response> callback);

    @Multipart
    @POST("/uploadPhoto.html")
    void uploadPhoto(@Part("cover") TypedFile file, @Part("plat") String plat, Callback<ErrorMessage> callback);


    /**
     * The path fixes the clientId query value, and sign, request and signType are appended after
     * it. The body is the caller's prebuilt TypedInput, so the signature must be computed before
     * the call.
     */
    @POST("/user/upload_head_icon?clientId=CLIENT_ID")
    void uploadHeadIcon(@Body TypedInput params, @Query("sign")String signStr, @Query("request")String request,@Query("signType")String signType,Callback<UserCenture> cb);

    /**
     * Follows the same signed pattern as uploadHeadIcon but without the request parameter; the new
     * token arrives as a TokenBean.
     */
    @POST("/login/token_refresh?clientId=CLIENT_ID")
    void refreshToken(@Body TypedInput params, @Query("sign")String signStr, @Query("signType")String signType,Callback<TokenBean> cb);

    @POST("/savaUserRegister")
    void saveUserRegister(@Body TypedInput typedInput,Callback<LiveUser> callback);

    /**
     * All counters go out as strings next to uid and token. timeStatmp must keep its spelling,
     * because the annotation string is the wire name.
     */
    @GET("/getUserInfo")
    void getUserInfoDetail(@Query("uid") String uid,@Query("token") String token,@Query("timeStatmp") String timeStatmp,
                           @Query("fansNum") String fansNum,@Query("clickLikeNum")String clickLikeNum, @Query("attentionNum") String attentionNum,
                           Callback<UserInfoBean> callback);


    /**
     * Paging is driven by page and size, both strings, so the caller formats the numbers.
     */
    @GET("/getTicketDevote")
    void getTicketDevote(@Query("uid") String uid,@Query("token") String token,@Query("timeStatmp") String timeStatmp,@Query("page") String page,@Query("size") String size,
                         Callback<FansContributionBean> callback);

    /**
     * Takes the same four parameters as getFansListExtra, and both replies use FansListBean;
     * freshFlag is passed through unchanged.
     */
    @GET("/getFansList")
    void getFansList(@Query("uid") String uid,@Query("token") String token,@Query("timeStatmp") String timeStatmp,@Query("freshFlag") String freshFlag,
                         Callback<FansListBean> callback);
    /**
     * Counterpart of unwrapThirdparty with identical parameters; the third-party user id is sent
     * as thirdparty.
     */
    @GET("/bindingThirdPartyByUname.html")
    void bindThirdParty(@Query("uname") String uname,@Query("regType") String regtype,@Query("thirdparty")String thirdPartyUserId ,Callback<ErrorMessage> callback);

    @GET("/attentionAnchor")
    void attentionAnchor(@Query("uid") String uid,@Query("anchorId") String anchorId ,Callback<ErrorMessage> callback);
    /**
     * 获取服务器的时间
     * @param callback
     */
    @GET("/timeStampt.html")
    void getTimeStamp(@Query("oper")String oper,Callback<ErrorMessage> callback);

    /**
     * appInfo
     * @param callback
     */
    @GET("/getAppInfo.html")
    void getAppInfo(@QueryMap Map<String,String> map , Callback<CheckVersionResponse> callback);

    /**
     * Signed login using the same clientId-in-path plus sign/signType scheme as the other
     * user-centre POSTs, with the result parsed into SdkLoginBean.
     */
    @POST("/login/migutoken?clientId=CLIENT_ID")
    void loginMigu(@Body TypedInput params, @Query("sign")String signStr, @Query("signType")String signType,Callback<SdkLoginBean> cb);


    /**
     * Starts a push with a caller-built body; endPush closes it through the same pattern and gets
     * a CommonResponse reply.
     */
    @POST("/live/wscdn/pushNew")
    void pushLiveInfo(@Body TypedInput params, Callback<PushInfoResponse> cb);

    /**
     * 禁言和踢人
     * @param anchorId
     * @param chatManagerId
     * @param uid
     * @param roomNo
     * @param type
     * @param callback
     */
    @GET("/chatControl/chatControl/fobiddenOrbanish")
    void forbidOrBanChat(@Query("anchorId") String anchorId, @Query("chatManagerId") String chatManagerId, @Query("uid") String uid, @Query("roomNo") String roomNo,
                         @Query("type") String type,Callback<NewNetWorkMsg> callback);



    /**
     * Differs from getFansList only in its path, so both can be fed the same arguments.
     */
    @GET("/getFansListExtra")
    void getFansListExtra(@Query("uid") String uid,@Query("token") String token,@Query("timeStatmp") String timeStatmp,@Query("freshFlag") String freshFlag,
                     Callback<FansListBean> callback);

    @GET("/usercenter/getAnchorInfo")
    void getAnchorInfo(@Query("audId") String audId,@Query("lookId") String lookId,@Query("anchorId") String anchorId,Callback<PersonInfoResponse> callback);

    /**
     * 取消关注
     * @param uid
     * @param anchorId
     * @param callback
     */
    @GET("/cancelAttention")
    void cancelAttention(@Query("uid") String uid,@Query("anchorId") String anchorId ,Callback<ErrorMessage> callback);

    /**
     * 关注主播列表
     * @param uid
     * @param callback
     */
    @GET("/attentionAnchorList")
    void getAttentionList(@Query("uid") String uid,Callback<Care_AnchorInfo> callback);


    /**
     * Signed profile update sharing the body, sign and signType trio with logout and refreshToken,
     * and returning UserCenture.
     */
    @POST("/user/modify?clientId=CLIENT_ID")
    void modifyUser(@Body TypedInput params, @Query("sign")String signStr, @Query("signType")String signType,Callback<UserCenture> cb);

    @POST("/live/wscdn/pushEnd")
    void endPush(@Body TypedInput params, Callback<CommonResponse> cb);

    /**
     * The Java argument rows is sent as row. page and row are strings, so the caller supplies them
     * already formatted.
     */
    @GET("/live/wscdn/recommend")
        void getRecommendLives(@Query("page") String page,@Query("row") String rows,
                               @Query("type") String type,@Query("uid") String uid,
                                                 Callback<LiveListModelResponse> callback);

    //设置禁言和踢人
    @GET("/chatControl/chatControl/save")
    void saveChatControl(@Query("anchorId") String anchorId, @Query("uid") String uid,
                         @Query("roomNo") String roomNo,Callback<NewNetWorkMsg> callback);
    /**
     * type is passed through as given. Entries are added with saveSubscribeOrCollect and removed
     * with deleteSubscribeOrCollect.
     */
    @GET("/live/task/getSubscribeOrCollectList")
    void getSubscribeOrCollectList(@Query("anchorId")String anchorId,@Query("type")String type,Callback<CollectionAppointmentBean> callback);

    @GET("/live/wscdn/live")
    void getLiveStream(@Query("streamSn") String streamSn,Callback<PlayUrlResponse> callback);

    @POST("/login/logout?clientId=CLIENT_ID")
    void logout(@Body TypedInput params, @Query("sign")String signStr, @Query("signType")String signType,Callback<UserCenture> cb);

    /**
     * 删除收藏或预约
     * @param typedInput
     * @param callback
     */
    @POST("/live/task/deleteSubscribeOrCollect")
    void deleteSubscribeOrCollect(@Body TypedInput typedInput,Callback<NewNetWorkMsg> callback);

    /**
     * 收藏预约
     * @param uid
     * @param programId
     * @param startTime
     * @param type
     * @param callback
     */
    @GET("/live/task/saveSubscribeOrCollect")
    void saveSubscribeOrCollect(@Query("uid")String uid,@Query("programId")String programId,
                                @Query("startTime")String startTime,@Query("type")String type,Callback<NewNetWorkMsg> callback);
    /**
     * 删除禁言和踢人
     * @param anchorId
     * @param uid
     * @param roomNo
     * @param callback
     */
    @GET("/chatControl/chatControl/delete")
    void deleteChatControl(@Query("anchorId") String anchorId, @Query("uid") String uid,
                         @Query("roomNo") String roomNo,Callback<NewNetWorkMsg> callback);

    /**
     *渠道相关类
     */
    @GET("/advertising/channel/channelGetBean")
    void getChannelBean(@Query("mark") String mark, @Query("cid") String cid, Callback<ChannelForBean> callback);

    /**
     * 查看我的禁言和踢人的列表
     * @param anchorId
     * @param callback
     */
    @GET("/chatControl/chatControl/getMyList")
    void getMyChatControlList(@Query("anchorId") String anchorId,Callback<MyControllerListResponse> callback);

    /**
     * All four values go out as plain query strings; changeType is passed through unchanged and
     * the reply is read as UserBingings.
     */
    @GET("/usercenter/binding")
    void getBindingList(@Query("uid") String uid,@Query("account") String account,
                 @Query("accountType")String accountType,@Query("changeType") String changeType,Callback<UserBingings> callback);
    /**
     * 举报
     * @param roomId
     * @param key
     * @param value
     * @param callback
     */
    @GET("/report/report/saveReport")
     void saveReport(@Query("roomId") String roomId,@Query("key") String key, @Query("value") String value,
                     Callback<NewNetWorkMsg> callback);

    /**
     * 推荐栏
     * @param callback
     */
    @GET("/new-vcms/live/recommend?type")
    void getRecommendByType(@Query("type")String type,Callback<RecommendDate> callback);

    /**
     * 绑定状态
     * @param uid
     * @param callback
     */
    @GET("/usercenter/getBindingStatus")
     void getBindingStatus(@Query("uid")String uid,Callback<UserBindingCheck> callback);
}
