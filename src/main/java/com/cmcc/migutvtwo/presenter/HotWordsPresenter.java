/*
 * Requests hot words through HotWordsModel and gives a HotWordsView2 either the parsed HotWords
 * with its raw Response, or the RetrofitError.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.HotWordsModel;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.callback.HotWordsView2;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotWordsPresenter {

	HotWordsView2 view;
	private HotWordsModel api;
	private HotWordsCallback callback = new HotWordsCallback() {
		@Override
		public void onHotWordsLoaded(HotWords hotWords, Response response) {
			if (view != null) {
				view.onHotWords(hotWords, response);
			}
		}

		@Override
		public void onError(RetrofitError error) {
			if (view != null) {
				view.onHotWordsError(error);
			}
		}
	};
	
	/**
	 * mContext is not stored; only the view and a model bound to the callback are kept.
	 */
	public HotWordsPresenter(Context mContext, HotWordsView2 view) {
		this.view = view;
		api = new HotWordsModel(callback);
	}

	/**
	 * The three strings go to the model in the same order; results come back only through the
	 * callback.
	 */
	public void loadHotWords(String first, String second, String third) {
		if (api != null) {
			api.loadHotWords(first, second, third);
		}
	}

	public abstract class HotWordsCallback {
		public abstract void onHotWordsLoaded(HotWords hotWords, Response response);
		public abstract void onError(RetrofitError error);
	}
}
