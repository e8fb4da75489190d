/*
 * Listener methods for pay-flow results: serial number, order number and pay query beans, and a
 * raw Retrofit response. Pay, query, order and refund requests each have their own RetrofitError
 * method.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.PayQueryBean;
import com.cmcc.migutvtwo.bean.SerialNumBean;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface PayView {

    void onSerialNumber(SerialNumBean serialNumBean);
    void onOrderNo(OrderNoBean orderNoBean);
    void onPayQuery(PayQueryBean payQueryBean);

    void onPayResponse(Response response);
    void onPayError(RetrofitError error);
    void onQueryError(RetrofitError error);
    void onOrderError(RetrofitError error);
    void onRefundError(RetrofitError error);
}
