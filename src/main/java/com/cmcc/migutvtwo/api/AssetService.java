/*
 * Declares Retrofit calls for asset operations: subscribing, pricing, transfers, serial numbers,
 * asset history and recharge lookups. The POST calls send a prepared TypedInput body as is, and
 * all except pricing add a sign query value. The clientId fixed in their paths is sent together
 * with any annotated queries.
 */
package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.AssetDetailBean;
import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.PayQueryBean;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

public interface AssetService {

    @POST("/subscribe?clientId=YOUR_CLIENT_ID")
    void subscribe(@Body TypedInput typedOutput, @Query("sign")String sign, Callback<OrderNoBean> callback);

    @GET("/serialNum")
    void  getSerialNum(@Query("uid")String account,Callback<SerialNumBean> callback);

    /**
     * pricing returns Retrofit's raw Response, so the caller parses the body itself.
     */
    @POST("/pricing?clientId=YOUR_CLIENT_ID")
    void pricing(@Body TypedInput typedOutput,Callback<Response> callback);
    /**
     * Sends eight values as query parameters and parses the result as the same SerialNumBean that
     * getSerialNum returns.
     */
    @GET("/transformSerialNum")
    void transformSerialNum(@Query("giftID")String giftID,
                            @Query("extend")String extend,
                            @Query("giftAmount")String giftAmount,
                            @Query("roomID")String roomID,
                            @Query("inAccountID")String inAccountID,
                            @Query("outAccountID")String outAccountID,
                            @Query("inAccountName")String inAccountName,
                            @Query("outAccountName")String outAccountName,
                            Callback<SerialNumBean> callback);

    @POST("/transform?clientId=YOUR_CLIENT_ID")
    void transfer(@Body TypedInput typedOutput,@Query("sign") String sign, Callback<TransferBean> callback);


    /**
     * page is passed as a string, so the caller formats the page number itself.
     */
    @GET("/assetDetail")
    void getAssetDetail(@Query("uid")String uid,@Query("assetType")String assetType,@Query("page")String page,Callback<AssetDetailBean> callback);


    @GET("/getRechargeResult")
    void getRechargeResult(@Query("uid")String uid, @Query("orderId")String orderId, Callback<PayQueryBean> callback);
}
