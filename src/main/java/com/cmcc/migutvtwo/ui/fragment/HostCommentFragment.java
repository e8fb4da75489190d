/*
 * Shows the comment list for one program. newInstance records the program id in the arguments, and
 * onActivityCreated restores it and wires up the list and pull-to-refresh. loadData, a refresh and
 * an EventBus update each call getLiveContent with this fragment as the callback, and success
 * routes the reply through onContentSuccess, which checks the error code before handing the items
 * to the adapter. EventBus registration spans onStart to onStop, so update events arrive only
 * while the fragment is started.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.model.EventType;
import com.cmcc.migutvtwo.bean.LiveContent;
import com.cmcc.migutvtwo.ui.adapter.LiveCommentListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.ListDividerDecoration;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.api.ApiService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HostCommentFragment extends BaseLoadFragment {


    @Bind(R.id.rv_host_comment)
    RecyclerView mCommentList;
    @Bind(R.id.live_list_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.live_comment_tittle)
    TextView mCommentTitle;
    private String programId;
    private LiveCommentListAdapter commentAdapter;
    private int currentPage = 1;
    /**
     * The id is kept in both the field and the arguments; only the arguments survive the fragment
     * being recreated, which is why onActivityCreated reads it back.
     */
    public static HostCommentFragment newInstance(String pID) {
        HostCommentFragment fragment = new HostCommentFragment();
        fragment.programId =pID;
        Bundle args = new Bundle();
        args.putString("pid", pID);

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A null reply leaves the list and the empty view unchanged; the adapter is created in
     * onActivityCreated, so an earlier call skips setItems.
     */
    protected void showContent(LiveContent data) {
        if(data!=null)
        {
             hideEmptyView();
            if (commentAdapter != null) {
                commentAdapter.setItems(data.getLiveContent());
            }



        }

    }
    /**
     * An error code other than "0" shows the retry state with the server's message instead of the
     * list.
     */
    public void onContentSuccess(LiveContent hostCommentList, Response response) {
        LogUtil.info("live      url="+response.getUrl());
        stopRefreshing();
        if(hostCommentList.getErrorCode().equals("0")){
           showContent(hostCommentList);
        }else {
            showRetryState(hostCommentList.getErrorMessage());
        }

    }
    @Override
    protected void onDataLoaded(Object data) {
       showContent((LiveContent)data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_layout;
    }

    @Override
    protected void loadData() {
        showLoading();
        ApiService apiService = ApiClient.create(UrlConfig.jsonUrlBackup, ApiService.class, getActivity());
        apiService.getLiveContent(programId, this);
    }


    @Override
    public void failure(RetrofitError error) {
        //刷新 数据失败也要停止 刻度显示
        stopRefreshing();
        showRetry();
    }

    @Override
    public void success(Object result, Response response) {
        onContentSuccess((LiveContent) result , response);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores programId from the "pid" argument; without arguments the field keeps whatever
        // newInstance set.
        if (getArguments()!=null) {
            programId = getArguments().getString("pid");
        }
        commentAdapter = new LiveCommentListAdapter(getContext());

        mCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentList.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mCommentList.setAdapter(commentAdapter);

        // Pull-to-refresh requests the same content without showLoading, and the failure handler
        // stops the refresh indicator.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ApiService apiService = ApiClient.create(UrlConfig.jsonUrlBackup, ApiService.class, getActivity());
                apiService.getLiveContent(programId,HostCommentFragment.this);
            }
        });
    }

    /**
     * Only UPDATE_HOST_COMMENT events trigger a reload; other event types are ignored.
     */
    public void onEvent(EventType type) {
        if (EventType.UPDATE_HOST_COMMENT == type.getType()) {
            ApiService apiService = ApiClient.create(UrlConfig.jsonUrlBackup, ApiService.class);
            apiService.getLiveContent( programId,this);
            LogUtil.info("UPDATE_HOST_COMMENT");
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
