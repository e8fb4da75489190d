/*
 * Shows a two-pane channel picker: a left list of channel groups and a right list holding the
 * selected group's items, both filled from one JSON request per load. The isTvChannel flag, kept
 * in the arguments, picks one of two paths throughout: true sets up the detail adapter and loads
 * and applies detail channels, false does the same for TV channels. A Retrofit callback lands in
 * success or failure. Success passes non-empty data to onDataLoaded, which marks the selected
 * group, rebuilds the left list through showGroups and fills the right list from that group.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.bean.LiveNodeDetail;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeDetailsListAdapter;
import com.cmcc.migutvtwo.ui.adapter.NodeItemsListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.ui.ListDividerDecoration;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelFragment extends BaseLoadFragment<LiveNodeDetail[]> {

    //电视台选集
    @Bind(R.id.tv_channel_list)
    RecyclerView mTvChannelList;
    //详情选集
    @Bind(R.id.detail_channel_list)
    RecyclerView mDetailChannelList;
    @Bind(R.id.channel_layout)
    LinearLayout mChannelLayout;
    LiveNodeDetailsListAdapter tvChannelAdapter;
    LiveNodeDetailsListAdapter detailChannelAdapter;
    NodeItemsListAdapter nodeItemsAdapter;
    /**
     * Index of the group marked selected after each load; 0 picks the first group, and -1 marks
     * none and leaves the right list unfilled.
     */
    int tvSelectedIndex = 0; //决定左侧列表页面刷新后，默认选中标签显示
    int detailSelectedIndex = 0;

    private boolean isTvChannel = true; // 显示什么选集

    public static ChannelFragment newInstance(boolean isTvChannel) {
        ChannelFragment fragment = new ChannelFragment();
        // The field is set for immediate use and also stored in the arguments, because a fragment
        // recreated by the system keeps its arguments but not its fields.
        fragment.isTvChannel = isTvChannel;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTvChannel", isTvChannel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_channel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The flag is read back before calling super, so it is restored before the base class's
        // setup runs.
        if (getArguments() != null) {
            isTvChannel = getArguments().getBoolean("isTvChannel");
        }
        super.onActivityCreated(savedInstanceState);
        //初始化view
        mChannelLayout.setBackgroundColor(getResources().getColor(R.color.translucent_bg));
        // A true flag takes the detail path and false the TV path; loadData and onDataLoaded
        // branch the same way.
        if (isTvChannel) {
            initDetailChannelView();
        } else {
            initTvChannelView();
        }
    }

    private void initTvChannelView() {
        //直播电视频道
        loadTvData();
        LogUtil.log("initTvChannel -> mTvChannelList is null : " + (mTvChannelList == null));
        // The binder looks this list up as optional, so it may be null here.
        if (mTvChannelList != null) {
            mTvChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
            tvChannelAdapter = new LiveNodeDetailsListAdapter(getContext());
            tvChannelAdapter.setNodeClickListener(tvListener);
            mTvChannelList.setAdapter(tvChannelAdapter);
        }
        LogUtil.log("initTvChannel -> mDetailChannelList is null : " + (mDetailChannelList == null));
        if (mDetailChannelList != null) {
            mDetailChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
            nodeItemsAdapter = new NodeItemsListAdapter(getContext());
            nodeItemsAdapter.setNightMode(true);
            mDetailChannelList.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
            // Tells the list that adapter changes do not alter its own size, so it can skip
            // re-measuring.
            mDetailChannelList.setHasFixedSize(true);
            mDetailChannelList.setAdapter(nodeItemsAdapter);
        }
    }

    private void initDetailChannelView() {
        loadDetailData();
        if (mTvChannelList != null) {
            mTvChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
            detailChannelAdapter = new LiveNodeDetailsListAdapter(getContext());
            detailChannelAdapter.setNodeClickListener(detailListener);
            mTvChannelList.setAdapter(detailChannelAdapter);
        }
        if (mDetailChannelList != null) {
            mDetailChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
            nodeItemsAdapter = new NodeItemsListAdapter(getContext());
            nodeItemsAdapter.setNightMode(true);
            mDetailChannelList.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL));
            mDetailChannelList.setHasFixedSize(true);
            mDetailChannelList.setAdapter(nodeItemsAdapter);
        }
    }

    private void loadTvData() {
        LogUtil.log("loadTvData -> begin");
        // This fragment is passed as the Retrofit callback, so the result arrives later in success
        // or failure.
        ApiClient.create(UrlConfig.jsonUrlBackup + "/app/json", ApiService.class, getContext()).getTvChannels(this);
    }

    private void loadDetailData() {
        ApiClient.create(UrlConfig.jsonUrlBackup + "/app/json", ApiService.class, getContext()).getDetailChannels(this);
    }

    /**
     * Built when the fragment is constructed, with this fragment as owner, and attached only by
     * the init method for its path.
     */
    private LiveNodeDetailsListAdapter.NodeClickListener tvListener = new TvChannelListener(this);

    private LiveNodeDetailsListAdapter.NodeClickListener detailListener = new DetailChannelListener(this);

    private void setTvData(LiveNodeDetail[] contentInfo) {
        //1. 处理电视台列表的默认选中
        List<LiveNodeDetail> details = Arrays.asList(contentInfo);
        for (int i = 0; i < details.size(); i++) {
            if (i == tvSelectedIndex && tvSelectedIndex != -1) {
                details.get(i).setSel(true);
            } else {
                details.get(i).setSel(false);
            }
        }
        LogUtil.log("initTvLoadData -> mTvAdapter is nll : " + (tvChannelAdapter != null));
        if (tvChannelAdapter != null) {
            showGroups(tvChannelAdapter, details);
        }
        LogUtil.log("initTvLoadData -> mDetailAdapter is nll : " + (nodeItemsAdapter != null));
        // 2.处理列表中的详情列表
        if (nodeItemsAdapter != null && tvSelectedIndex != -1) {
            // An index at or past the list size makes get throw; handleResponse only passes
            // non-empty arrays, so the default 0 is in range.
            nodeItemsAdapter.setItems(details.get(tvSelectedIndex).getContList());
        }
    }

    private void setDetailData(LiveNodeDetail[] contentInfo) {
        //1. 处理电视台列表的默认选中
        List<LiveNodeDetail> details = Arrays.asList(contentInfo);
        for (int i = 0; i < details.size(); i++) {
            // Same selection rule as setTvData, driven by detailSelectedIndex.
            if (i == detailSelectedIndex && detailSelectedIndex != -1) {
                details.get(i).setSel(true);
            } else {
                details.get(i).setSel(false);
            }
        }
        if (detailChannelAdapter != null) {
            showGroups(detailChannelAdapter, details);
        }

        // 2.处理列表中的详情列表
        if (nodeItemsAdapter != null && detailSelectedIndex != -1) {
            nodeItemsAdapter.setItems(details.get(detailSelectedIndex).getContList());
        }
    }

    /**
     * The left list shows each LiveNodeDetail as a group row; the details are kept for the right
     * list a click fills.
     */
    List<LiveNodeDetail> shownDetails;

    private void showGroups(LiveNodeDetailsListAdapter groupAdapter, List<LiveNodeDetail> details) {
        // Keeps the same list the selection flags were set on, not a copy.
        shownDetails = details;
        List<LiveNodeDetail_New.BodyBean> groups = new ArrayList<>();
        for (LiveNodeDetail detail : details) {
            // Each group row copies only the title and the selected flag; the group's content list
            // stays reachable through shownDetails.
            LiveNodeDetail_New.BodyBean group = new LiveNodeDetail_New.BodyBean();
            group.setGroupTitle(detail.getName());
            group.setSel(detail.isSel());
            groups.add(group);
        }
        groupAdapter.setItems(groups);
    }

    public void handleResponse(LiveNodeDetail[] contentInfo, Response response) {
        // The empty view is cleared on both outcomes; a null and a zero-length array both end in
        // the retry state.
        hideEmptyView();
        if (contentInfo != null && contentInfo.length > 0) {
            onDataLoaded(contentInfo);
        } else {
            showRetryState("暂时没有数据，点击重新加载");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        showRetryState("加载失败，点击重新加载");
    }

    @Override
    public void success(LiveNodeDetail[] liveNodeDetails, Response response) {
        // Retrofit delivers the parsed array here; all checks happen in handleResponse.
        handleResponse(liveNodeDetails, response);
    }

    @Override
    protected void onDataLoaded(LiveNodeDetail[] results) {
        hideEmptyView();
        if (isTvChannel) {
            setDetailData(results);

        } else {
            setTvData(results);
        }

    }

    @Override
    protected void loadData() {
        // Shows the loading state, then requests data for the same path onActivityCreated chose.
        showLoading();
        if (isTvChannel) {
            loadDetailData();
        } else {
            loadTvData();
        }
    }
}
