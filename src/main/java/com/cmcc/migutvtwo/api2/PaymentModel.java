/*
 * Drives four asynchronous payment requests and reports each result to one
 * OrderPresenter.OrderCallback. loadSerialNumber and queryPayment use a Context-aware service on
 * UrlConfig.assetsDeliverUrl, while submitRawPayment and createOrder post a prebuilt TypedInput
 * body to UrlConfig.salesUrl and UrlConfig.orderUrl through the cached-service factory. Success
 * bodies are forwarded without null checks, and every failure passes the RetrofitError on. The
 * class enforces no order between the calls; for example, queryPayment takes its serial number as
 * an argument and does not fetch it.
 */
package com.cmcc.migutvtwo.api2;

import android.content.Context;

import com.cmcc.migutvtwo.api.AssetService;
import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.PayQueryBean;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.OrderPresenter;
import com.cmcc.migutvtwo.util.ApiClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class PaymentModel {

    private OrderPresenter.OrderCallback listener;

    public PaymentModel(OrderPresenter.OrderCallback listener) {
        this.listener = listener;
    }

    /** 获取流水号 */
    public void loadSerialNumber(String imeid, Context context) {
        // This ApiClient overload takes the Context, unlike the two-argument form used by most
        // other models here.
        AssetService alipayService = ApiClient.createService(UrlConfig.assetsDeliverUrl, AssetService.class, context);
        alipayService.getSerialNum(imeid, new Callback<SerialNumBean>() {
            @Override
            public void success(SerialNumBean serialNumBean, Response response) {
                if (listener != null) {
                    listener.onSerialNum(serialNumBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    // A failure to get a serial number is reported through onSubmitError with the
                    // full error.
                    listener.onSubmitError(error);
                }
            }
        });
    }

    /** 支付结果查询 */
    public void queryPayment(String channel, String serialNumber, Context context) {
        AssetService alipayService = ApiClient.createService(UrlConfig.assetsDeliverUrl, AssetService.class, context);
        alipayService.getRechargeResult(channel, serialNumber, new Callback<PayQueryBean>() {
            @Override
            public void success(PayQueryBean payQueryBean, Response response) {
                if (listener != null) {
                    listener.onPayQuery(payQueryBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    // A failed payment query is reported through onSerialError with the full
                    // error.
                    listener.onSerialError(error);
                }
            }
        });
    }

    /** 提交支付信息 */
    public void submitRawPayment(TypedInput typedInput, Context context) {
        // The boolean passed to createCachedServiceWithCache is true here and false in
        // createOrder; what it switches is decided inside ApiClient.
        AssetService alipayService = ApiClient.createCachedServiceWithCache(UrlConfig.salesUrl, AssetService.class, context, true);
        // Callback<Response> keeps the HTTP response unparsed: the first argument goes to
        // onOrderResponse and the second, the same response, is unused.
        alipayService.pricing(typedInput, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                if (listener != null) {
                    listener.onOrderResponse(response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onOrderError(error);
                }
            }
        });
    }

    /** 提交订单 */
    public void createOrder(TypedInput typedInput, String devicesName, Context context) {
        AssetService alipayService = ApiClient.createCachedServiceWithCache(UrlConfig.orderUrl, AssetService.class, context, false);
        // devicesName is sent alongside the body; the returned OrderNoBean reaches onOrderNo and a
        // failure goes to onPayQueryError.
        alipayService.subscribe(typedInput, devicesName, new Callback<OrderNoBean>() {
            @Override
            public void success(OrderNoBean orderNoBean, Response response) {
                if (listener != null) {
                    listener.onOrderNo(orderNoBean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (listener != null) {
                    listener.onPayQueryError(error);
                }
            }
        });
    }

}
