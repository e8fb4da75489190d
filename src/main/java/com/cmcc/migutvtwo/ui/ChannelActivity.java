/*
 * Shows live channel groups in up to three lists: TV groups, radio groups, and the channels of
 * whichever group is selected. onCreate reads the "showType" extra to choose the visible sections
 * and the type that is requested. It then wires pull-to-refresh, swipe refresh and the favourites
 * button, starts loadData and sets up the adapters. A successful response is split by group
 * category in show-all mode. showTvNodes and showFmNodes then flag the selected row and fill the
 * detail list. The two click listeners keep the shared selectedTvIndex/selectedFmIndex pair and
 * the per-row flags in step.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeDetailsListAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemsListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 最新频道列表
 */
public class ChannelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    // =========================================================================
    // Widget
    // =========================================================================

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    //==================电视========================
    @Bind(R.id.tv_list)
    RecyclerView mTvChannelList;
    //==================电台===========================
    @Bind(R.id.fm_list)
    RecyclerView mFmChannelList;
    //==================详情===========================
    @Bind(R.id.detail_list)
    RecyclerView mDetailChannelList;

    /*因电视和电台接口是一个，所以设为全局变量*/
    private List<LiveNodeDetail_New.BodyBean> tvNodes = new ArrayList<>();

    /**
     * Both lists are cleared and refilled on each show-all load and handed to the adapters; in
     * TV-only or radio-only mode they stay unused.
     */
    private List<LiveNodeDetail_New.BodyBean> fmNodes = new ArrayList<>();
    @Bind(android.R.id.empty)
    protected View mEmptyView;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    /**
     * Stays true until a response arrives with a non-empty body; while it is true, showLoading and
     * showRetry drive the empty view, and afterwards they change nothing.
     */
    private boolean firstLoad = true;
    private boolean loadingTv = false;
    private boolean loadingFm = false;
    /**
     * Row index of the selected TV group, with -1 meaning none; the defaults select the first TV
     * group and no radio group.
     */
    private int selectedTvIndex = 0;
    private int selectedFmIndex = -1;
    /*****************电视adapter**********************/
    private LiveNodeDetailsListAdapter tvAdapter;
    /****************电台adpter************************/
    private LiveNodeDetailsListAdapter fmAdapter;
    /**
     * Shared by both sections, it shows the channels of whichever group was selected last.
     */
    private LiveNodeItemsListAdapter detailAdapter;
    /**
     * Stays empty until onCreate sets one of the three values below; it is sent as the first
     * argument of getChannel.
     */
    private String showType = "";// 0,显示电视和电台，1只显示电视，2只显示电台
    private final String showTypeAll = "0";
    private final String showTypeTv = "1";
    private final String showTypeFm = "2";

    /*******电视或电台加载数据***********/
    private void loadData(final boolean refresh) {
        // Has a visible effect only while firstLoad is true; later reloads leave the current lists
        // on screen.
        showLoading();
        loadingTv = false;
        loadingFm = false;
        // A cached service, so the call may be answered from the client's cache instead of the
        // network.
        ApiService api = ApiClient.createCachedService(UrlConfig.apiUrl, ApiService.class, this);
        // Retrofit delivers this callback after onCreate returns, so the adapters and the
        // selection set from the "id" extra already exist when a response is handled.
        api.getChannel(showType, "", new Callback<LiveNodeDetail_New>() {
            @Override
            public void success(LiveNodeDetail_New temp, Response response) {
                Log.i("LIVE", " 足迹 temp =");
                // Called before any check so the swipe indicator stops on every outcome, including
                // the early return below.
                stopRefreshing();
                // A null body or a code other than "200" returns here, leaving the current lists
                // as they are.
                if (temp==null || temp.getCode()==null || !"200".equals(temp.getCode())) {
                    showRetry();
                    if (refresh && mPullToRefreshLayout != null) {
                        // The failure paths pass 1 here and a usable response passes 0; the value
                        // goes only to refreshFinish when the pull gesture started the load.
                        mPullToRefreshLayout.refreshFinish(1);
                    }
                    return;
                }
                // An empty body keeps the current lists, and firstLoad stays true.
                if (temp.getBody() != null && temp.getBody().size() > 0) {
                    // An empty showType is handled as show-all too.
                    if (showTypeAll.equals(showType) || "".equals(showType)) {
                        if (tvNodes != null) {
                            // Clearing first keeps repeated loads from appending the same groups
                            // twice.
                            tvNodes.clear();
                        }
                        if (fmNodes != null) {
                            fmNodes.clear();
                        }
                        for (int i = 0; i < temp.getBody().size(); i++) {
                            // Groups with a null or empty category, or any category other than "1"
                            // or "2", are dropped; categories [1, 2, 1, 3] give two TV groups and
                            // one radio group.
                            if (temp.getBody().get(i).getGroupCategory() != null && !"".equals(temp.getBody().get(i).getGroupCategory())) {
                                if ("1".equals(temp.getBody().get(i).getGroupCategory())) {
                                    if (tvNodes != null) {
                                        tvNodes.add(temp.getBody().get(i));
                                    }
                                } else if ("2".equals(temp.getBody().get(i).getGroupCategory())) {
                                    if (fmNodes != null) {
                                        fmNodes.add(temp.getBody().get(i));
                                    }
                                }
                            }
                        }
                        showTvNodes(tvNodes);
                        // The radio call runs second, so if both selected indices were in range
                        // the detail list would end up showing the radio group's channels.
                        showFmNodes(fmNodes);
                    } else if (showTypeTv.equals(showType)) {
                        // In single-section mode the whole body goes to one list without category
                        // filtering, and the tvNodes/fmNodes fields are left as they were.
                        showTvNodes(temp.getBody());
                    } else if (showTypeFm.equals(showType)) {
                        showFmNodes(temp.getBody());
                    }
                    firstLoad = false;
                } else {
                    // A valid code with an empty body is treated like a failure, but the retry
                    // button appears only while firstLoad is still true.
                    showRetry();
                }
                if (refresh && mPullToRefreshLayout != null) {
                    mPullToRefreshLayout.refreshFinish(0);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Same clean-up as the error branch of success, so the swipe indicator and pull
                // layout are released on network errors too.
                stopRefreshing();
                showRetry();
                if (refresh && mPullToRefreshLayout != null) {
                    mPullToRefreshLayout.refreshFinish(1);
                }
            }
        });
    }

    /************电视adapter设置数据和直播间详情数据**************/
    private void showTvNodes(List<LiveNodeDetail_New.BodyBean> tvNodes) {
        // The parameter hides the field of the same name, so this works on whatever list the
        // caller passes. It also hides the empty view without checking firstLoad.
        hideEmptyView();
        int size = tvNodes.size();
        // Exactly one row is flagged when the index is in range; with selectedTvIndex 0 and three
        // groups, row 0 gets true and rows 1 and 2 get false, while -1 or an index past the end
        // flags none.
        for (int i = 0; i < size; i++) {
            if (i == selectedTvIndex && selectedTvIndex != -1) {
                tvNodes.get(i).setSel(true);
            } else {
                tvNodes.get(i).setSel(false);
            }
        }
        // Null until onCreate creates it, so a list without its view just keeps its flags.
        if (tvAdapter != null) {
            tvAdapter.setItems(tvNodes);
        }

        // The size check keeps a stale index from a longer earlier list from reading past the end;
        // in that case the detail list keeps its previous items.
        if (detailAdapter != null && selectedTvIndex != -1 && selectedTvIndex < size) {
            detailAdapter.setItems(tvNodes.get(selectedTvIndex).getChannelList());
        }
    }

    /************电台adapter设置数据************/
    private void showFmNodes(List<LiveNodeDetail_New.BodyBean> fmNodes) {
        // Mirrors showTvNodes with the radio index and adapter.
        hideEmptyView();
        int size = fmNodes.size();
        for (int i = 0; i < size; i++) {
            if (i == selectedFmIndex && selectedFmIndex != -1) {
                fmNodes.get(i).setSel(true);
            } else {
                fmNodes.get(i).setSel(false);
            }
        }
        if (fmAdapter != null) {
            fmAdapter.setItems(fmNodes);
        }
        if (detailAdapter != null && selectedFmIndex != -1 && selectedFmIndex < size) {
            detailAdapter.setItems(fmNodes.get(selectedFmIndex).getChannelList());
        }

    }

    @Override
    public void onRefresh() {
        // Passes false, so a swipe refresh never calls refreshFinish on the pull layout.
        loadData(false);
    }

    protected void showEmptyLoading(String message) {
        // The message argument is not read; the text always comes from R.string.string_loading.
        if (firstLoad) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.VISIBLE);
            }
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.VISIBLE);
            }
            if (mEmptyText != null) {
                mEmptyText.setText(R.string.string_loading);
            }
            if (mEmptyButton != null) {
                // The retry button is hidden while loading so it cannot start a second request.
                mEmptyButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * One shared instance, attached to the empty button by showEmptyButton.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoading();
            loadData(false);
        }
    };

    protected void showEmptyButton(String text) {
        if (firstLoad) {
            // Swaps the progress area for the retry button inside the still-visible empty view.
            if (mEmptyLoad != null) {
                mEmptyLoad.setVisibility(View.GONE);
            }
            if (mEmptyButton != null) {
                mEmptyButton.setText(text);
                mEmptyButton.setVisibility(View.VISIBLE);
                mEmptyButton.setOnClickListener(retryListener);
            }
        }
    }

    protected void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void showLoading() {
        showEmptyLoading(getString(R.string.string_loading));
    }

    protected void showRetry() {
        showEmptyButton(getString(R.string.string_retry));
    }
    /**
     * Not gated by firstLoad, so once data is shown the empty view stays hidden until the activity
     * is recreated.
     */
    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.title_more)
    TextView title_more;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.Ll_TV)
    LinearLayout Ll_TV;
    @Bind(R.id.Ll_FM)
    LinearLayout Ll_FM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // A missing extra or any value other than "0", "1" or "2" falls back to show-all with both
        // sections visible.
        if (getIntent().hasExtra("showType")) {
            if (showTypeAll.equals(getIntent().getStringExtra("showType"))) {
                setToolbarTitle(getString(R.string.activity_channel_title));
                showType = showTypeAll;
                if (Ll_TV != null) {
                    Ll_TV.setVisibility(View.VISIBLE);
                }
                if (Ll_FM != null) {
                    Ll_FM.setVisibility(View.VISIBLE);
                }

            } else if (showTypeTv.equals(getIntent().getStringExtra("showType"))) {
                setToolbarTitle(getString(R.string.activity_channel_title_tv));
                showType = showTypeTv;
                if (Ll_TV != null) {
                    Ll_TV.setVisibility(View.VISIBLE);
                }
                if (Ll_FM != null) {
                    Ll_FM.setVisibility(View.GONE);
                }
            } else if (showTypeFm.equals(getIntent().getStringExtra("showType"))) {
                setToolbarTitle(getString(R.string.activity_channel_title_fm));
                showType = showTypeFm;
                if (Ll_TV != null) {
                    Ll_TV.setVisibility(View.GONE);
                }
                if (Ll_FM != null) {
                    Ll_FM.setVisibility(View.VISIBLE);
                }
            } else {
                setToolbarTitle(getString(R.string.activity_channel_title));
                showType = showTypeAll;
                if (Ll_TV != null) {
                    Ll_TV.setVisibility(View.VISIBLE);
                }
                if (Ll_FM != null) {
                    Ll_FM.setVisibility(View.VISIBLE);
                }
            }
        } else {
            setToolbarTitle(getString(R.string.activity_channel_title));
            showType = showTypeAll;
            if (Ll_TV != null) {
                Ll_TV.setVisibility(View.VISIBLE);
            }
            if (Ll_FM != null) {
                Ll_FM.setVisibility(View.VISIBLE);
            }

        }

        if (mPullToRefreshLayout != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, the empty-view layout serves as the load-more footer.
            View loadmoreView = inflater.inflate(R.layout.view_empty, null);
            mPullToRefreshLayout.setCustomLoadmoreView(loadmoreView);
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    loadData(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load-more finishes at once with 0 because the channel list is fetched as a
                    // single page.
                    mPullToRefreshLayout.loadmoreFinish(0);
                }
            });
        }

        if (showTypeAll.equals(showType)) {
            setToolbarTitle(getString(R.string.activity_channel_title));
        }
        if (title_more != null) {
            title_more.setVisibility(View.VISIBLE);
            title_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resets the stored favouriteNewCount to 0 before the favourites screen opens.
                    PreferenceStore.getInstance(ChannelActivity.this).putInt("favouriteNewCount", 0);
                    Intent intent = new Intent(ChannelActivity.this, FavoriteActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Starts the request before the adapters exist; the response is handled only after this
        // method finishes, when they have been created.
        loadData(false);
        if (mTvChannelList != null) {
            mTvChannelList.setLayoutManager(new LinearLayoutManager(this));
            // An existing adapter is kept, so the same instance and its items carry over.
            tvAdapter = tvAdapter == null ? new LiveNodeDetailsListAdapter(this) : tvAdapter;
            tvAdapter.setNodeClickListener(tvItemListener);
            mTvChannelList.setAdapter(tvAdapter);
        }
        if (mFmChannelList != null) {
            mFmChannelList.setLayoutManager(new LinearLayoutManager(this));
            fmAdapter = fmAdapter == null ? new LiveNodeDetailsListAdapter(this) : fmAdapter;
            fmAdapter.setNodeClickListener(fmItemListener);
            mFmChannelList.setAdapter(fmAdapter);
        }
        if (mDetailChannelList != null) {
            mDetailChannelList.setLayoutManager(new LinearLayoutManager(this));
            detailAdapter = detailAdapter == null ? new LiveNodeItemsListAdapter(this) : detailAdapter;
            // The detail list is told its size does not depend on adapter contents, which lets
            // item changes skip a full relayout.
            mDetailChannelList.setHasFixedSize(true);
            mDetailChannelList.setAdapter(detailAdapter);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // The "id" extra only picks which section starts selected; a value matching neither
        // constant keeps the defaults of TV row 0 and no radio row.
        if (getIntent().hasExtra("id")) {
            if (UrlConfig.channelNameDiantai.equals(getIntent().getStringExtra("id"))) {
                selectedTvIndex = -1;
                selectedFmIndex = 0;
            }
            if (UrlConfig.channelNameTv.equals(getIntent().getStringExtra("id"))) {
                selectedTvIndex = 0;
                selectedFmIndex = -1;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A TV click sets selectedTvIndex, clears the radio index, loads that group's channels into
     * the detail list, and flags only the clicked TV row. Each list gets its adapter set again so
     * RecyclerView rebinds every row with the new flags.
     */
    private LiveNodeDetailsListAdapter.NodeClickListener tvItemListener = new LiveNodeDetailsListAdapter.NodeClickListener() {
        @Override
        public void onNodeClick(int position) {
            selectedTvIndex = position;
            selectedFmIndex = -1;
            if (detailAdapter != null) {
                detailAdapter.setItems(tvAdapter.getItem(position).getChannelList());
            }
            if (mDetailChannelList != null) {
                mDetailChannelList.setAdapter(detailAdapter);
            }

            // 点击了电视频道，那么取消所有电台已选中状态
            List<LiveNodeDetail_New.BodyBean> nodesTV = tvAdapter.getItems();
            int tvSize = nodesTV.size();
            for (int i = 0; i < tvSize; i++) {
                // The radio flags are cleared and the radio list is rebound once, when the loop
                // reaches the clicked row.
                if (i == position) {
                    nodesTV.get(i).setSel(true);
                    List<LiveNodeDetail_New.BodyBean> nodesFM = fmAdapter.getItems();
                    int fmSize = nodesFM.size();
                    for (int j = 0; j < fmSize; j++) {
                        nodesFM.get(j).setSel(false);
                    }
                    if (mFmChannelList != null) {
                        mFmChannelList.setAdapter(fmAdapter);
                    }
                } else {
                    nodesTV.get(i).setSel(false);
                }
            }

            if (mTvChannelList != null) {
                mTvChannelList.setAdapter(tvAdapter);
            }

        }
    };
    /**
     * Mirrors tvItemListener with the roles of the two sections swapped.
     */
    private LiveNodeDetailsListAdapter.NodeClickListener fmItemListener = new LiveNodeDetailsListAdapter.NodeClickListener() {
        @Override
        public void onNodeClick(int position) {
            selectedFmIndex = position;
            selectedTvIndex = -1;

            if (detailAdapter != null) {
                detailAdapter.setItems(fmAdapter.getItem(position).getChannelList());
            }
            if (mDetailChannelList != null) {
                mDetailChannelList.setAdapter(detailAdapter);
            }

            // 点击了电台，那么取消所有电视频道已选中状态
            List<LiveNodeDetail_New.BodyBean> nodesFM = fmAdapter.getItems();
            int fmSize = nodesFM.size();
            for (int i = 0; i < fmSize; i++) {
                if (i == position) {
                    nodesFM.get(i).setSel(true);
                    List<LiveNodeDetail_New.BodyBean> nodesTV = tvAdapter.getItems();
                    int tvSize = nodesTV.size();
                    for (int j = 0; j < tvSize; j++) {
                        nodesTV.get(j).setSel(false);
                    }
                    if (mTvChannelList != null) {
                        mTvChannelList.setAdapter(tvAdapter);
                    }
                } else {
                    nodesFM.get(i).setSel(false);
                }
            }
            // Rebinding the radio list after the loop shows the updated flags for every radio row.
            if (mFmChannelList != null) {
                mFmChannelList.setAdapter(fmAdapter);
            }
        }
    };


}
