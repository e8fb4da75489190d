/*
 * Connects a DetailInfoView to DetailInfoModel. pay and loadDetailInfo start requests, and the
 * model reports through the inner callback, which maps each event to a view method. onStart goes
 * to onStart3 and onFinish to onFinish4. Loaded and updated info go to onDetailInfo and
 * onDetailInfoUpdate.
 */
package com.cmcc.migutvtwo.presenter;

import com.cmcc.migutvtwo.api2.DetailInfoModel;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.callback.DetailInfoView;

public class DetailInfoPresenter {
	
	DetailInfoView view;
	private DetailInfoModel api;

	/**
	 * Each handler reads view when it is called and skips the call if view is null.
	 */
	private DetailInfoCallback callback = new DetailInfoCallback() {
		@Override
		public void onStart() {
			if (view != null) {
				view.onStart3();
			}
		}

		@Override
		public void onInfoLoaded(DetailInfoBean info) {
			if (view != null) {
				view.onDetailInfo(info);
			}
		}

		@Override
		public void onFinish() {
			if (view != null) {
				view.onFinish4();
			}
		}

		@Override
		public void onInfoUpdated(DetailInfoBean info) {
			if (view != null) {
				view.onDetailInfoUpdate(info);
			}
		}
	};

	public DetailInfoPresenter(DetailInfoView view) {
		this.view = view;
		api = new DetailInfoModel(callback);
	}

	/**
	 * Passes id and value to the model's loadDetailInfo; results come back only through the
	 * callback.
	 */
	public void pay(String id, String value) {
		if (api != null) {
			api.loadDetailInfo(id, value);
		}
	}

	/**
	 * Like pay, but sends a third value through loadDetailInfoByKey.
	 */
	public void loadDetailInfo(String id, String value, String extra) {
		if (api != null) {
			api.loadDetailInfoByKey(id, value, extra);
		}
	}

	public abstract class DetailInfoCallback {
		public abstract void onStart();
		public abstract void onInfoLoaded(DetailInfoBean info);
		public abstract void onFinish();
		public abstract void onInfoUpdated(DetailInfoBean info);
	}

}
