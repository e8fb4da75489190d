/*
 * Shows the entries of one live-show collection in a vertical RecyclerView with pull-to-refresh.
 * onCreate reads the collection id, title and start time from the Intent, sets up the list and
 * adapter, then calls loadData. loadData fetches the whole live program, picks the show-list entry
 * whose collection id equals collectionId, converts its entries and hands them to the adapter. The
 * empty view moves between loading, retry and hidden through showLoadingState, showRetryState and
 * hideEmptyView. A pull refresh is closed with finishRefresh(0) on success or finishRefresh(1) on
 * an error response or failed request.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.bean.LiveShowCollectionItem;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveShowAdapter2;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveShowCollectionActivity extends BaseActivity {

    @Bind(android.R.id.empty)
    protected View mEmptyView;

    @Bind(R.id.empty_load)
    View mEmptyLoad;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.empty_button)
    Button mEmptyButton;

    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;

    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;

    private LiveShowAdapter2 adapter;

    /**
     * Entries of the matched collection from the last successful load; null until one matches, and
     * loadData uses that null to decide whether to show the full-screen loading state.
     */
    List<LiveProgramItem.LiveShowListEntity.CollectionListEntity> collectionList;

    // 合集的id
    private int collectionId = -1;
    // activity的名字
    private String liveName;
    // 来自于item的开始时间
    private long startTime;

    /**
     * Retry handler: it shows the loading state itself because loadData only does so while
     * collectionList is null, and it passes false so no finishRefresh call is made.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingState();
            loadData(false);
        }
    };

    /**
     * refresh is true only when called from the pull gesture, and only then is the pull layout
     * told how the request ended.
     */
    private void loadData(final boolean refresh) {
        if (collectionList == null) showLoadingState();
        // A cached service is built on each call; the request carries no collection id, so the
        // whole program is fetched and filtered locally below.
        ApiService service = ApiClient.createCachedService(UrlConfig.cltUrlPrimary,
                ApiService.class,
                this);
        service.getLiveProgramItem(new Callback<LiveProgramItem>() {
            public void handleResult(LiveProgramItem item, Response response) {
                LogUtil.logDebug("liveshow  item  url =" + response.getUrl());
                // An error code of "0" marks success; a null body or any other code goes to the
                // retry branch.
                if (item != null && "0".equals(item.getErrorCode())) {
                    // Hidden only on success, so the retry state stays visible on errors.
                    hideEmptyView();
                    List<LiveProgramItem.LiveShowListEntity> showListEntity = item.getLiveShowList();
                    if (showListEntity != null && showListEntity.size()>0) {
                        for (int i = 0; i < showListEntity.size(); i++) {
                            // Ids arrive as strings and are compared as numbers, so "007" matches
                            // 7; the first matching entry wins and the loop stops there.
                            if (matchesCollectionId(showListEntity.get(i).getCollectionId(), collectionId)) {
                                collectionList = showListEntity.get(i).getCollectionList();
                                // Without a title from the Intent, the first entry's title becomes
                                // the toolbar title.
                                if (TextUtils.isEmpty(liveName)) {
                                    String name = collectionList.get(0).getTitle();
                                    setToolbarTitle(name);
                                }
                                // -1 means the Intent carried no start time; the first entry's
                                // start time string is parsed, e.g. "1930" gives 1930, and an
                                // unparsable value keeps -1.
                                if (startTime == -1) {
                                    int startT = -1;
                                    try {
                                        startT = Integer.parseInt(collectionList.get(0).getStartTime());
                                    } catch (Exception e) {
                                    }

                                    startTime = startT;
                                }
                                break;
                            }
                        }
                    }
                    // If no entry matched, collectionList still holds an earlier load's list,
                    // which is sent to the adapter again, or is null and the adapter is left
                    // untouched.
                    if (collectionList != null && adapter != null) {
                        // 合集条目与适配器的条目字段相同
                        Gson gson = new Gson();
                        // The entries are serialized to JSON and parsed back as
                        // LiveShowCollectionItem, so only fields whose names match carry over.
                        adapter.setItems(gson.<List<LiveShowCollectionItem>>fromJson(gson.toJson(collectionList),
                                new TypeToken<List<LiveShowCollectionItem>>() {
                                }.getType()));
                    }
                    if (refresh && mPullToRefreshLayout != null) {
                        // 0: 刷新成功
                        mPullToRefreshLayout.finishRefresh(0);
                    }

                } else {
                    // Same outcome as a failed request: retry button shown and, for a pull
                    // refresh, code 1 reported.
                    showRetryState();
                    if (refresh && mPullToRefreshLayout != null) {
                        // 1: 刷新失败
                        mPullToRefreshLayout.finishRefresh(1);
                    }
                }
            }

            @Override
            public void success(LiveProgramItem item, Response response) {
                handleResult(item, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Reached for network, HTTP or conversion errors; no data is changed.
                LogUtil.logError("请求失败");
                showRetryState();
                if (refresh && mPullToRefreshLayout != null) {
                    // 1: 刷新失败
                    mPullToRefreshLayout.finishRefresh(1);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show_collection);
        liveName = getIntent().getStringExtra("liveName");
        // The int extra "collecationId" is read first, falling back to parsing the string extra
        // "contid"; a missing or non-numeric value leaves -1.
        collectionId = getIntent().getIntExtra("collecationId", -1);
        if (collectionId == -1) {
            try {
                collectionId = Integer.parseInt(getIntent().getStringExtra("contid"));
            } catch (Exception e) {
            }
        }
        // Defaults to -1 so loadData can take it from the first entry; the adapter built below
        // receives the value read here.
        startTime = getIntent().getLongExtra("startTime", -1);
        setToolbarTitle(liveName);
        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this);
        // 设置收缩和伸展的方向
        mRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            // 设置RecyclerView的LayoutManager
            mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLongClickable(false);
            if (adapter == null) {
                adapter = new LiveShowAdapter2(this, startTime);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(adapter);
            }
        }
        if (mPullToRefreshLayout != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Load-more uses the plain empty layout and onLoadMore closes at once with code 0, so
            // the list never pages.
            mPullToRefreshLayout.setCustomLoadmoreView(inflater.inflate(R.layout.view_empty, null));
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    loadData(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    mPullToRefreshLayout.finishLoadMore(0);
                }

            });
        }
        loadData(false);
    }

    /**
     * Full-screen loading: container, spinner area and loading text visible, retry button hidden.
     */
    protected void showLoadingState() {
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
            mEmptyButton.setVisibility(View.GONE);
        }
    }


    /**
     * Swaps the spinner area for the retry button wired to retryClickListener; mEmptyView's
     * visibility is not changed, so the container shows only if it already was.
     */
    protected void showRetryState() {
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }

        if (mEmptyButton != null) {
            mEmptyButton.setText(R.string.string_retry);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(retryClickListener);
        }
    }

    /**
     * Returns false instead of throwing for a null or non-numeric id, since Integer.parseInt
     * throws NumberFormatException in both cases; e.g. ("12", 12) gives true, ("abc", 12) false.
     */
    private static boolean matchesCollectionId(String id, int collectionId) {
        try {
            return Integer.parseInt(id) == collectionId;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Both lifecycle overrides only delegate to BaseActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
