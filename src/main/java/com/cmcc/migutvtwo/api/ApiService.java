/*
 * Declares the main Retrofit interface for the app's content, live, gift, comment and user calls.
 * Every method returns void and delivers its parsed result asynchronously to the trailing
 * Callback. The Callback's type argument selects the bean the converter fills in, or Retrofit's
 * raw Response when the caller parses the body itself. Arguments are sent under the names in their
 * annotations, which sometimes differ from the Java parameter names. Query values written into a
 * path, such as plat=a, are sent along with the annotated ones.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.Bullet;
import com.cmcc.migutvtwo.bean.CentreList;
import com.cmcc.migutvtwo.bean.ClientResponse;
import com.cmcc.migutvtwo.bean.ClientTokenBean;
import com.cmcc.migutvtwo.bean.CompListResponse;
import com.cmcc.migutvtwo.bean.CompanyListResponse;
import com.cmcc.migutvtwo.bean.CompanyPageResponse;
import com.cmcc.migutvtwo.bean.ContentDataResponse;
import com.cmcc.migutvtwo.bean.DanmuBean;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.GuessIntroduceResponse;
import com.cmcc.migutvtwo.bean.GuessResultResponse;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.bean.LiveContent;
import com.cmcc.migutvtwo.bean.LiveNodeDetail;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.bean.LiveshowCollection;
import com.cmcc.migutvtwo.bean.MainPageResponse;
import com.cmcc.migutvtwo.bean.MissionData;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.bean.NewAnchorWorkInfo;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PhoneNumber;
import com.cmcc.migutvtwo.bean.Present;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SplashAdBean;
import com.cmcc.migutvtwo.bean.TopicResponse;
import com.cmcc.migutvtwo.bean.UrlResponse;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.bean.VoteOperationResponse;
import com.cmcc.migutvtwo.model.CommentPage;
import com.cmcc.migutvtwo.model.HomeConts;
import com.cmcc.migutvtwo.model.HomePage;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public interface ApiService {

    /**
     * getHomePage is overloaded: this one takes a homeId and parses MainPageResponse, while the
     * one in the older group takes no argument and reads homepage.json.
     */
    @GET("/new-vcms/page/homepage")
    void getHomePage(@Query("homeId")String homeId, Callback<MainPageResponse> callback);
    /**
     * Uses the same endpoint and query as getHomePage but returns the raw response, so the caller
     * can parse the body itself.
     */
    @GET("/new-vcms/page/homepage")
    void getHomePageRaw(@Query("homeId")String homeId, Callback<Response> callback);
    @GET("/new-vcms/page/list")
    void getPageList(@Query("pageId")String pageId, Callback<MainPageResponse> callback);

    /**
     * Returns the raw response rather than a bean, so the component list is parsed by the caller.
     */
    @GET("/new-vcms/component/androidlist")
    void getAndroidComponentList(@Query("pageId")String pageId,@Query("tag")String tag, Callback<Response> callback);

    /**
     * The four next methods page through a component by compId and a page string, and all parse
     * CompListResponse; only getContentNext adds a tag.
     */
    @GET("/new-vcms/content/contentnext")
    void getContentNext(@Query("compId")String compId, @Query("page")String page, @Query("tag")String tag, Callback<CompListResponse> callback);
    @GET("/new-vcms/tag/tagnext")
    void getTagNext(@Query("compId")String compId, @Query("page")String page, Callback<CompListResponse> callback);

    @GET("/new-vcms/publisher/publishernext")
    void getPublisherNext(@Query("compId")String compId, @Query("page")String page, Callback<CompListResponse> callback);

    @GET("/new-vcms/live/livenext")
    void getLiveNext(@Query("compId")String compId, @Query("page")String page, Callback<CompListResponse> callback);

    @GET("/client.html")
    void getClientInfo(Callback<ClientResponse> callback);

    @GET("/live/topic/getTopics")
    void getTopics(Callback<TopicResponse> callback);

    @GET("/logstash/userInteractCode")
    void logUserInteractCode(@Query("cdmpCode") String cdmpCode, Callback<Response> callback);

    @GET("/new-vcms/page/company")
    void getCompanyPage(@Query("code") String code, @Query("companyId")String companyId, Callback<CompanyPageResponse> callback);

    @GET("/companyList.json")
    void getCompanyList(Callback<CompanyListResponse> callback);

    /**
     * plat=a is fixed in the path, so every call asks for the same platform's splash ad.
     */
    @GET("/advertising/advertisingNew/getAdvertisingNew?plat=a")
    void getSplashAd(Callback<SplashAdBean> callback);

    /**
     * getGiftList and getBulletList call the same giftlist path with a type query and differ only
     * in whether the reply is parsed as Present or Bullet.
     */
    @GET("/gift/giftlist")
    void getGiftList(@Query("type")String type, Callback<Present> callback);

    @GET("/activity/getActivityList")
    void getActivityList(Callback<CentreList> callback);

    @GET("/gift/giftlist")
    void getBulletList(@Query("type")String type, Callback<Bullet> callback);

    /**
     * Sends hotKey, contentId and isHost as queries; the ishost argument goes out under the name
     * isHost.
     */
    @GET("/report/hotWords")

    void getHotWords(@Query("hotKey")String hotKey,@Query("contentId")String contentId, @Query("isHost")String ishost, Callback<HotWords> callback);

    /**
     * The Java parameter giftCound is sent as giftCount, and all ten values travel as query
     * strings on a GET.
     */
    @GET("/chatRoom/chatRoom/sendGiftByBarrage")
    void sendGiftByBarrage(@Query("platid")String platid,@Query("uid")String uid,@Query("cid")String cid,@Query("numid")String numid,@Query("playtime")String playTime,
                           @Query("anchorId")String anchorId,@Query("giftId")String giftId,@Query("giftImg")String giftImg,
                           @Query("userToken")String userToken,@Query("giftCount")String giftCound,Callback<ResponseData> callback);

    /**
     * Differs from sendGiftByBarrage in its path and in sending the playTime argument as
     * contentstarttime instead of playtime.
     */
    @GET("/chatRoom/chatRoom/sendLivingGiftByBarrage")
    void sendLivingGiftByBarrage(@Query("platid")String platid,@Query("uid")String uid,@Query("cid")String cid,@Query("numid")String numid,@Query("contentstarttime")String playTime,
                           @Query("anchorId")String anchorId,@Query("giftId")String giftId,@Query("giftImg")String giftImg,
                           @Query("userToken")String userToken,@Query("giftCount")String giftCound,Callback<ResponseData> callback);

    /**
     * Several names differ on the wire: platid is sent as uid, userName as uname and gift as
     * giftCount.
     */
    @GET("/chatRoom/chatRoom/forwardGift")
    void forwardGift(@Query("uid")String platid,@Query("uname")String userName,@Query("anchorId")String anchorId,@Query("anchorName")String anchorName,@Query("giftId")String giftId,
                     @Query("extend")String extend,@Query("giftCount")String gift,@Query("roomid")String roomid,
                     @Query("userToken")String userToken, Callback<ResponseData> callback);

    @GET("/barrage/getBean")
    void getBarrageBean(@Query("uid")String uid, @Query("type")String type, @Query("contentId")String contentId, Callback<DanmuBean> callback);

    /**
     * The TypedInput is written as the request body unchanged, so the caller supplies both its
     * content type and its bytes.
     */
    @POST("/new-vcms/interaction/vote")
    void vote(@Body TypedInput typedOutput, Callback<VoteOperationResponse> callback);

    /**
     * The id argument is sent as category, and version as appVersion.
     */
    @GET("/newrlive/rlive/getchannel")
    void getChannel(@Query("category")String id, @Query("appVersion")String version, Callback<LiveNodeDetail_New> callback);

    @GET("/json.html?f=inlive1.json")
    void getLiveProgramItem(Callback<LiveProgramItem> callback);

    /**
     * id is substituted into the path; for example, id 5 gives /heji/5/hj.json.
     */
    @GET("/heji/{id}/hj.json")
    void getHejiCollection(@Path("id") String id, Callback<LiveshowCollection> callback);

    @GET("/exchange/announcement/getAnnouncementList?desc=desc")
    void  getAnnouncementList(Callback<Response> callback);

    /**
     * The three comment writes each carry plat=a in the path and parse the reply as ErrorMessage.
     */
    @GET("/insertComment.html?plat=a")
    void insertComment(@Query("comment") String comment, @Query("programId") String programId, @Query("type") String type, @Query("uid")String uid, Callback<ErrorMessage> callback);

    @GET("/praiseComment.html?plat=a")
    void praiseComment(@Query("replyId") String replyId,@Query("uid")String uid, Callback<ErrorMessage> callback);

    /**
     * userId is sent under uid, matching the other comment calls.
     */
    @GET("/insertReply.html?plat=a")
    void insertReply(@Query("comment") String comment, @Query("parentId") String parentId, @Query("replyAuthorId") String replyAuthorId,
                     @Query("uid")String userId ,Callback<ErrorMessage> callback);

    /**
     * This is a form-encoded POST: url goes in the body as a form field, while uid stays in the
     * query string.
     */
    @POST("/getshorturl.html")
    @FormUrlEncoded
    void getShortUrl(@Field("url") String url, @Query("uid") String uid, Callback<UrlResponse> callback);

    @GET("/live/notice/getNotice")
    void getNotice(Callback<Response> callback);

    @GET("/live/wscdn/getProductList")
    void getProductList(@Query("anchorId")String anchorId, Callback<NewAnchorWorkInfo> callback);


    /**
     * getUserReceive and getUserReceiveExamine take the same uid and userToken and parse the same
     * UserReceive type; only the path differs.
     */
    @GET("/usercenter/userReceive")
    void getUserReceive(@Query("uid")String uid,@Query("userToken")String userToken, Callback<UserReceive> callback);

    @GET("/usercenter/userReceiveExamine")
    void getUserReceiveExamine(@Query("uid")String uid, @Query("userToken")String userToken, Callback<UserReceive> callback);

    @GET("/newrlive/rlive/getmenu")
    void getMenu(@Query("id")String id, Callback<DetailMenuBean> callback);

    /**
     * contentId goes out as id, and the reply is parsed as the same DetailInfoBean type that buy
     * uses.
     */
    @GET("/newrlive/rlive/getUrl")
    void getPlayUrl(@Query("id")String contentId, @Query("userid")String userid, @Query("rate")String rate, Callback<DetailInfoBean> callback);

    @GET("/newrlive/moreCameras")
    void getMoreCameras(@Query("id")String contentId, Callback<MultiViewBean> callback);

    @GET("/buy/buy/buy")
    void buy(@Query("userid")String userid, @Query("contentId")String contentId, Callback<DetailInfoBean> callback);

    @GET("/live/task/getTasks")
    void getTasks(@Query("anchorId")String anchorId, Callback<MissionData> callback);


    /**
     * Unlike getProductList and deleteProductList, this path has no /live prefix.
     */
    @GET("/wscdn/updateProductImg")
    void updateProductImg(@Query("productionId")String productionId,@Query("screenshot")String screenshot, Callback<ResponseData> callback);

    /**
     * Sends the whole productList as a single query value and parses NewNetWorkMsg.
     */
    @GET("/live/wscdn/deleteProductList")
    void deleteProductList(@Query("productList")String productList, Callback<NewNetWorkMsg> callback);


    /**
     * filterType and clientId are fixed in the path, so the call takes only a callback.
     */
    @GET("/phonenumber.jsp?filterType=1&clientId=1#")
    void getPhoneNumber(Callback<PhoneNumber> callback);

    @GET("/clientLogin")
    void clientLogin(@Query("cid")String cid,@Query("time")String time,Callback<ClientTokenBean> callback);

    @GET("/content")
    void getContent(@Query("contentId")String contentId, Callback<ContentDataResponse>callback);

    @GET("/introduce")
    void getIntroduce(@Query("id")String id, Callback<GuessIntroduceResponse>callback);

    @GET("/guessResult")
    void getGuessResult(@Query("uid")String uid, @Query("aid")String aid, Callback<GuessResultResponse>callback);


    // The older screens' calls (fixed json and comment hosts).

    @GET("/homepage.json")
    void getHomePage(Callback<HomePage> callback);

    /**
     * Callback<List<HomeConts>> makes the converter read a JSON array of HomeConts.
     */
    @GET("/programsets.json")
    void getProgramSets(Callback<List<HomeConts>> callback);

    @GET("/homemake.json")
    void getHomeMake(Callback<HomeConts> callback);

    @GET("/activities.json")
    void getActivities(Callback<com.cmcc.migutvtwo.bean.Centre> callback);

    /**
     * Like getDetailChannels, the reply is parsed as an array of LiveNodeDetail.
     */
    @GET("/tvchannels.json")
    void getTvChannels(Callback<LiveNodeDetail[]> callback);

    @GET("/detailchannels.json")
    void getDetailChannels(Callback<LiveNodeDetail[]> callback);

    @GET("/config.json")
    void getConfig(Callback<Response> callback);

    /**
     * programId is added as a query to a static JSON path.
     */
    @GET("/livecontent.json")
    void getLiveContent(@Query("programId") String programId, Callback<LiveContent> callback);

    /**
     * page and size are ints sent as decimal text; for example, page=2&size=20.
     */
    @GET("/getComments.html")
    void getComments(@Query("page") int page, @Query("size") int size, @Query("programId") String programId,
                     Callback<CommentPage> callback);

    /**
     * Unlike getComments, this call pages by cursor rather than by page number, and filters by the
     * user's uid instead of a programId.
     */
    @GET("/getUserComments.html")
    void getUserComments(@Query("cursor") int cursor, @Query("size") int size, @Query("uid") String uid,
                         Callback<CommentPage> callback);
}
