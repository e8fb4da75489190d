/*
 * Pairs PlayUrlModel with two views. Live-list events go to LiveListView and play-url events go to
 * PlayUrlView. Each has its own error path, so one view's failure does not reach the other.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.PlayUrlModel;
import com.cmcc.migutvtwo.bean.LiveList;
import com.cmcc.migutvtwo.bean.PlayUrlResponse;
import com.cmcc.migutvtwo.callback.LiveListView;
import com.cmcc.migutvtwo.callback.PlayUrlView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LivePresenter {

	PlayUrlView playView;
	private PlayUrlModel api;
	LiveListView listView;
	/**
	 * A null view silences only its own events.
	 */
	private LiveCallback callback = new LiveCallback() {
		@Override
		public void onLiveListLoaded(LiveList liveList, Response response) {
			if (listView != null) {
				listView.onLiveList(liveList, response);
			}
		}

		@Override
		public void onPlayUrlLoaded(PlayUrlResponse playUrl, Response response) {
			if (playView != null) {
				playView.onPlayUrl(playUrl, response);
			}
		}

		@Override
		public void onPlayError(RetrofitError error) {
			if (playView != null) {
				playView.onPlayUrlError(error);
			}
		}

		@Override
		public void onListError(RetrofitError error) {
			if (listView != null) {
				listView.onLiveListError(error);
			}
		}
	};


	public LivePresenter(PlayUrlView playView, LiveListView listView) {
		this.playView = playView;
		this.listView = listView;
		api = new PlayUrlModel(callback);
	}

	/**
	 * Delegates to the model's loadPlayUrl with the context and channelId; whichever callback the
	 * model fires decides which view is updated.
	 */
	public void loadLiveList(Context mContext, String channelId) {
		if (api != null) {
			api.loadPlayUrl(mContext, channelId);
		}
	}

	/**
	 * Delegates to the model's loadLiveList and passes liveId and sum through unchanged.
	 */
	public void loadPlayUrl(Context mContext, String liveId, int sum) {
		if (api != null) {
			api.loadLiveList(mContext, liveId, sum);
		}
	}

	/**
	 * Non-static, so the anonymous instance reads playView and listView from the enclosing
	 * presenter when each callback runs.
	 */
	public abstract class LiveCallback {
		public abstract void onLiveListLoaded(LiveList liveList, Response response);
		public abstract void onPlayUrlLoaded(PlayUrlResponse playUrl, Response response);
		public abstract void onPlayError(RetrofitError error);
		public abstract void onListError(RetrofitError error);
	}

}
