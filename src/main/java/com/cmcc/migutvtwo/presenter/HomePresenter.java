/*
 * Shares one AnchorModel among three views: PersonInfoView, AnchorWorkView and ErrorView. Each
 * public load method forwards its arguments to a single model request. Every model event arrives
 * through the one HomeCallback, which picks the target view by event and drops the event when that
 * view is null. Event names and view method names differ (onStart calls onFinish2, onRefresh calls
 * onFinish), so read each handler before relying on a name.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;

import com.cmcc.migutvtwo.api2.AnchorModel;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.NewAnchorWorkInfo;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.callback.AnchorWorkView;
import com.cmcc.migutvtwo.callback.ErrorView;
import com.cmcc.migutvtwo.callback.PersonInfoView;

public class HomePresenter {
	
	/**
	 * Receives the onStart and onPersonInfo events.
	 */
	PersonInfoView homeView;
	/**
	 * Receives the work, network-message, response-data, finish, refresh, load-more and complete
	 * events.
	 */
	AnchorWorkView anchorView;
	/**
	 * Receives the error, network-error, empty and no-network events.
	 */
	ErrorView networkView;
	private AnchorModel api;
	private HomeCallback callback = new HomeCallback() {
		@Override
		public void onStart() {
	
			if (homeView != null) {
				homeView.onFinish2();
			}
	
		}
	
		@Override
		public void onError(ErrorMessage errorMessage) {
	
			if (networkView != null) {
				networkView.onError3(errorMessage);
			}
			
		}
	
		@Override
		public void onAnchorWork(NewAnchorWorkInfo anchorWorkInfo) {
	
			if (anchorView != null) {
				anchorView.onAnchorWork(anchorWorkInfo);
			}
	
		}
	
		@Override
		public void onNetworkMsg(NewNetWorkMsg netMsg) {
	
			if (anchorView != null) {
				anchorView.onNetworkMsg(netMsg);
			}
	
		}

		@Override
		public void onNetworkMsgWithIds(NewNetWorkMsg netMsg, String algId,
				String pageId) {
			if (anchorView != null) {
				anchorView.onNetworkMsgDetail(netMsg, algId, pageId);
			}
		}

		@Override
		public void onPersonInfo(final PersonInfoResponse info) {
			if (homeView != null) {
				homeView.onPersonInfo(info);
			}
		}

		@Override
		public void onResponseData(ResponseData data) {
			
			if (anchorView != null) {
				anchorView.onResponse(data);
			}
		}

		// onFinish reports failure to the anchor view through onAnchorWorkFailed, not to
		// networkView.
		@Override
		public void onFinish() {
			if (anchorView != null) {
				anchorView.onAnchorWorkFailed();
			}
		}

		@Override
		public void onNetworkError(ErrorMessage errorMsg) {
			if (networkView != null) {
				networkView.onFailure(errorMsg);
			}
		}

		@Override
		public void onRefresh() {
			if (anchorView != null) {
				anchorView.onFinish();
			}
		}

		@Override
		public void onLoadMore() {
			if (anchorView != null) {
				anchorView.onRetry();
			}
		}

		// onEmpty and onNoNetwork reach networkView as onStart2 and onComplete respectively.
		@Override
		public void onEmpty() {
			if (networkView != null) {
				networkView.onStart2();
			}
		}

		@Override
		public void onNoNetwork() {
			if (networkView != null) {
				networkView.onComplete();
			}
		}

		@Override
		public void onComplete() {
			if (anchorView != null) {
				anchorView.onEmpty();
			}
		}
	};

	/**
	 * Any of the three views may be null; its events are then ignored while the other views still
	 * get theirs.
	 */
	public HomePresenter(PersonInfoView controller1,
			AnchorWorkView controller2, ErrorView controller3) {
		this.homeView = controller1;
		this.anchorView = controller2;
		this.networkView = controller3;

		api = new AnchorModel(callback);
	}

	/**
	 * Each load method maps to one model call: loadHomeData to loadAnchorWork, loadPageData to
	 * submitProduct, loadSectionData to loadPersonInfo and loadFollowData to loadNetworkMessage.
	 * loadLikeData maps to loadErrorMessage, loadBannerData to reportError and loadRecommendData
	 * to requestResponseData.
	 */
	public void loadHomeData(String id) {
		if (api != null) {
			api.loadAnchorWork(id);
		}
	}

	

	public void loadPageData(String id, String value) {
		if (api != null) {
			api.submitProduct(id, value);
		}
	}

	public void loadSectionData(String id, String value, String extra, Context context) {
		if (api != null) {
			api.loadPersonInfo(id, value,
					extra, context);
		}
	}

	public void loadFollowData(String id) {
		if (api != null) {
			api.loadNetworkMessage(id);
		}
	}

	public void loadLikeData(String id, String value) {
		if (api != null) {
			api.loadErrorMessage(id, value);
		}
	}

	
	public void loadBannerData(String id, String value) {
		if (api != null) {
			api.reportError(id, value);
		}
	}

	public void loadRecommendData(String id, String value) {
		if (api != null) {
			api.requestResponseData(id, value);
		}
	}

	

	/**
	 * A non-static inner class, so the anonymous instance holds the presenter and reads its view
	 * fields whenever the model calls back.
	 */
	public abstract class HomeCallback {
		public abstract void onStart();

		public abstract void onError(ErrorMessage errorMessage);


		public abstract void onAnchorWork(NewAnchorWorkInfo anchorWorkInfo);


		public abstract void onNetworkMsg(NewNetWorkMsg netMsg);

		public abstract void onNetworkMsgWithIds(NewNetWorkMsg netMsg, String algId, String pageId);

		public abstract void onPersonInfo(PersonInfoResponse info);

		public abstract void onResponseData(ResponseData data);

		public abstract void onFinish();

		public abstract void onNetworkError(ErrorMessage errorMsg);

		public abstract void onRefresh();

		public abstract void onLoadMore();

		public abstract void onEmpty();

		public abstract void onNoNetwork();

		public abstract void onComplete();
	}

}
