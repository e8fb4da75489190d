/*
 * Routes payment requests to PaymentModel and sends its eight result events back to one PayView.
 * Each of the four request methods calls a single model method. The results and errors of every
 * step arrive through OrderCallback, and each of its handlers invokes one PayView method.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.PaymentModel;
import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.PayQueryBean;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.callback.PayView;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class OrderPresenter {

	PayView view;
	private PaymentModel api;
	/**
	 * Error handlers map by step: serial errors reach onOrderError, submit errors reach
	 * onRefundError, pay-query errors reach onQueryError and order errors reach onPayError. Match
	 * on the view method, not the handler name.
	 */
	private OrderCallback callback = new OrderCallback() {
		@Override
		public void onOrderNo(OrderNoBean orderNo) {
			if (view != null) {
				view.onOrderNo(orderNo);
			}
		}

		@Override
		public void onPayQuery(PayQueryBean payQuery) {
			if (view != null) {
				view.onPayQuery(payQuery);
			}
		}

		// Forwards the raw Retrofit Response with no parsed bean.
		@Override
		public void onOrderResponse(Response response) {
			if (view != null) {
				view.onPayResponse(response);
			}
		}

		@Override
		public void onOrderError(RetrofitError error) {
			if (view != null) {
				view.onPayError(error);
			}
		}

		@Override
		public void onSerialNum(SerialNumBean serialNum) {
			if (view != null) {
				view.onSerialNumber(serialNum);
			}
		}

		@Override
		public void onPayQueryError(RetrofitError error) {
			if (view != null) {
				view.onQueryError(error);
			}
		}

		@Override
		public void onSerialError(RetrofitError error) {
			if (view != null) {
				view.onOrderError(error);
			}
		}

		@Override
		public void onSubmitError(RetrofitError error) {
			if (view != null) {
				view.onRefundError(error);
			}
		}
	};
	
	/**
	 * The callback initializer runs before this body, so the model receives a ready callback.
	 */
	public OrderPresenter(PayView view) {
		this.view = view;
		api = new PaymentModel(callback);
	}

	public void requestSerialNumber(String billSku, Context context) {
		if (api != null) {
			api.loadSerialNumber(billSku, context);
		}
	}

	public void queryPayResult(String orderNo, String billSku, Context mContext) {
		if (api != null) {
			api.queryPayment(orderNo, billSku, mContext);
		}
	}

	/**
	 * The TypedInput body is passed to submitRawPayment untouched; the caller must build it.
	 */
	public void requestPricing(TypedInput typedInput, Context mContext) {
		if (api != null) {
			api.submitRawPayment(typedInput, mContext);
		}
	}

	/**
	 * The same kind of body, plus an orderNo, goes to createOrder.
	 */
	public void requestOrderNo(TypedInput typedInput, String orderNo, Context mContext) {
		if (api != null) {
			api.createOrder(typedInput, orderNo, mContext);
		}
	}

	public abstract class OrderCallback {
		public abstract void onOrderNo(OrderNoBean orderNo);
		public abstract void onPayQuery(PayQueryBean payQuery);
		public abstract void onOrderResponse(Response response);
		public abstract void onOrderError(RetrofitError error);
		public abstract void onSerialNum(SerialNumBean serialNum);
		public abstract void onPayQueryError(RetrofitError error);
		public abstract void onSerialError(RetrofitError error);
		public abstract void onSubmitError(RetrofitError error);
	}
	
}
