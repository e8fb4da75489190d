/*
 * Fills a vertical RecyclerView from a network reply. loadData shows the loading state and starts
 * a request with this fragment as the callback, and success or failure then drives the parent's
 * empty, retry and refresh state. A non-null reply with error code "0" passes through onDataLoaded
 * into the adapter made in onViewCreated; anything else shows retry.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.ui.adapter.LiveShowAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 直播预告fragment
 *
 */
public class LiveShowFragment extends BaseLoadFragment {

	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;

	/**
	 * Made once and reused if the view is created again, since onViewCreated only builds it when
	 * it is null.
	 */
	private LiveShowAdapter adapter;

	@Override
	protected void onDataLoaded(Object obj) {
		showLiveShowList((LiveProgramItem) obj);
	}

	protected void showLiveShowList(LiveProgramItem liveShowItem) {
		// 隐藏加载数据的对话框
		hideEmptyView();
		// 视频信息不为空时，创建广播列表视图
		if (liveShowItem != null && liveShowItem.getLiveShowList() != null) {
			// A list that arrives before onViewCreated has made the adapter is not kept anywhere.
			if (adapter != null) {
				adapter.setItems(liveShowItem.getLiveShowList());

			}

		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.liveshow_fragment;
	}

	public void handleLiveProgram(LiveProgramItem progarmItem, Response response) {
		LogUtil.d("liveshow url =" + response.getUrl());
		// 隐藏加载数据的对话框
		hideEmptyView();
		stopRefreshing();

		// For example, a reply with code "1", or no reply object, shows retry and reports the
		// refresh as failed.
		if (progarmItem != null && "0".equals(progarmItem.getErrorCode())) {
			onDataLoaded(progarmItem);

			finishRefresh(true);

		} else {
			showRetry();
			finishRefresh(false);
		}
	}

	@Override
	protected void loadData() {
		// The reply comes back later through success or failure below.
		showLoading();
		ApiClient
				.create(UrlConfig.jsonUrlBackup + "/video/json", ApiService.class, getActivity())
				.getLiveProgramItem(this);
	}

	@Override
	public void failure(RetrofitError error) {
		stopRefreshing();
		showRetry();
		finishRefresh(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		if (adapter == null) {
			adapter = new LiveShowAdapter(getActivity());
		}

		if (this.mRecyclerView != null) {

			mRecyclerView.setLayoutManager(layoutManager);
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.setLongClickable(false);
			mRecyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void success(Object arg0, Response arg1) {
		// The cast assumes the reply type; any other object throws ClassCastException here.
		LiveProgramItem liveItem = (LiveProgramItem) arg0;
		handleLiveProgram(liveItem, arg1);

	}
}
