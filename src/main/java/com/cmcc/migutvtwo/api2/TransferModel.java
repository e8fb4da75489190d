/*
 * Handles value transfers and gift orders. transferAmount builds a JSON body from six fields,
 * signs an encoded form of it with RsaEncryptor and posts both to UrlConfig.accountUrl.
 * submitOrder, submitOrderWithCode and submitGiftOrderWithCode forward their arguments to
 * ApiService on UrlConfig.apiUrlAlt, and fetchGiftSerialNumber asks UrlConfig.transformDeliverUrl
 * for a gift serial number. All results reach one TransferPresenter.TransferCallback; the three
 * order submissions share onResponse on success and onStart on failure, so the callback alone does
 * not show which of them answered.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;
import android.util.Log;

import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.api.AssetService;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.TransferPresenter;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class TransferModel {

    private TransferPresenter.TransferCallback listener;

    public TransferModel(TransferPresenter.TransferCallback listener) {
        this.listener = listener;
    }

    /** 转账接口实现 */
    public void transferAmount(String apiVersion, String transferType, String txid, String productId,
                               String amount, String timestamp, Context context) {
        // The cached-service factory is called with false, as in PaymentModel.createOrder.
        AssetService orderService = ApiClient.createCachedServiceWithCache(UrlConfig.accountUrl, AssetService.class, context, false);
        Map<String, String> orderParams = new HashMap<>();
        // Parameters become JSON keys by position: apiVersion to inAccount, transferType to
        // inAccountType, txid to outAccount, productId to outAccountType, amount to outAmount and
        // timestamp to externalID, so callers must pass values in exactly this order.
        orderParams.put("inAccount", apiVersion);
        orderParams.put("inAccountType", transferType);
        orderParams.put("outAccount", txid);
        orderParams.put("outAccountType", productId);
        orderParams.put("outAmount", amount);
        orderParams.put("externalID", timestamp);

        // Both toJson calls below read the same unchanged map, so the text that is signed and the
        // bytes that are sent are identical.
        Gson serializer = new Gson();
        String orderJson = serializer.toJson(orderParams);
        Log.i("Retrofit", "转账参数加密前 =  " + orderJson);

        String signature;
        TypedByteArray typedInput;
        try {
            // The signature is computed over CryptoUtil.encode(orderJson), not over the raw JSON,
            // and travels as a separate argument; the body is the plain JSON as UTF-8 bytes with
            // content type application/json.
            signature = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encode(orderJson));
            byte[] jsonBytes = serializer.toJson(orderParams).getBytes("UTF-8");
            typedInput = new TypedByteArray("application/json", jsonBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only when both the signature and the body were built.
        orderService.transfer(typedInput, signature, new Callback<TransferBean>() {
            @Override
            public void success(TransferBean transferBean, Response response) {
                // String.valueOf writes "null" for a null body instead of throwing.
                Log.i("Retrofit", " 转账成功 =  " + String.valueOf(transferBean));
                if (listener != null) {
                    listener.onTransfer(transferBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /** 提交订单 */
    public void submitOrder(String apiVersion, String transferType, String txid, String productId,
                            String sn, String timestamp, String signature, String jsonData) {
        // The eight strings are passed in order to forwardGift, followed by a literal null as its
        // ninth argument.
        ApiService agreeOrderServive = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        agreeOrderServive.forwardGift(apiVersion, transferType,
                txid, productId, sn, timestamp, signature, jsonData, null, new Callback<ResponseData>() {
            @Override
            public void success(ResponseData data, Response response) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    /** 提交订单 */
    public void submitOrderWithCode(String apiVersion, String transferType, String txid, String productId,
                                    String sn, String timestamp, String signature, String jsonData, String code) {
        ApiService agreeOrderServive = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // Calls sendGiftByBarrage with the fixed first argument "010", then the same eight values
        // as submitOrder and finally code.
        agreeOrderServive.sendGiftByBarrage("010", apiVersion, transferType,
                txid, productId, sn, timestamp, signature, jsonData, code, new Callback<ResponseData>() {
            @Override
            public void success(ResponseData data, Response response) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    /** 获取赠送流水号 */
    public void fetchGiftSerialNumber(String totalMoney, String contentName, String contentType,
                                      String participationNumbers, String indexFeeRatio, String getAuthorId,
                                      String getPersonalId, String getStreamerId) {
        // Eight gift values are passed positionally to transformSerialNum; the returned
        // SerialNumBean goes to onSerialNumber and a failure goes to onFinish.
        AssetService assetService = ApiClient.createService(UrlConfig.transformDeliverUrl, AssetService.class);
        assetService.transformSerialNum(totalMoney, contentName, contentType,
                participationNumbers, indexFeeRatio, getAuthorId, getPersonalId, getStreamerId, new Callback<SerialNumBean>() {
            @Override
            public void success(SerialNumBean serialNumberBean, Response response) {
                Log.i("Retrofit", "获取送礼流水号 :  " + serialNumberBean.toString());
                if (listener != null) {
                    listener.onSerialNumber(serialNumberBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /** 送礼提交 */
    public void submitGiftOrderWithCode(String accountId, String userId, String contentType,
                                        String productId, String price, String participationId,
                                        String accountGuid, String clientId, String giftName) {
        ApiService agreeOrderService = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // Also starts with the fixed "010" argument, then the nine gift fields in order, and
        // reports like the other order submissions.
        agreeOrderService.sendLivingGiftByBarrage("010", accountId, userId, contentType,
                productId, price, participationId, accountGuid, clientId, giftName, new Callback<ResponseData>() {
            @Override
            public void success(ResponseData data, Response response) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

}
