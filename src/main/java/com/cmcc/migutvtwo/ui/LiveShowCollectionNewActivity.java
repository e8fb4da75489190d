/*
 * Shows the entries of one live-show collection, fetched by its id, in a vertical RecyclerView
 * with pull-to-refresh. onCreate resolves the collection id from the Intent, shows a toast and
 * calls finish when none is found, sets up the list and adapter and starts loadData. The
 * response's compilation list goes to the adapter as is; an empty list or failed request switches
 * the empty view to a retry button, and a pull refresh ends with finishRefresh(0) or
 * finishRefresh(1). showLoadingState, showRetryState and hideEmptyView share the bound empty-view
 * widgets with loadData.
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
import android.widget.Toast;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.LiveShowCollectionItem;
import com.cmcc.migutvtwo.bean.LiveshowCollection;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveShowAdapter2;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *  直播合集页面
 */
public class LiveShowCollectionNewActivity extends BaseActivity {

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
     * Items from the last response; null before any response arrives, which makes loadData show
     * the full-screen loading state.
     */
    List<LiveShowCollectionItem> collectionItems;

    // 合集的id
    private int collectionId = -1;
    // activity的名字
    private String liveName;
    // 来自于item的开始时间
    private long startTime;

    /**
     * Retry handler: it shows the loading state itself because loadData only does so while
     * collectionItems is null, and passes false so no finishRefresh call is made.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingState();
            loadData(false);
        }
    };

    /**
     * refresh is true only for the pull gesture; only then is the pull layout told the outcome.
     */
    private void loadData(final boolean refresh) {
        if (collectionItems == null) showLoadingState();
        ApiService service = ApiClient.createCachedService(UrlConfig.jsonUrlBackup,
                ApiService.class,
                this);
        // The id is sent as its decimal string, e.g. 42 becomes "42", and the result is used
        // without local filtering.
        service.getHejiCollection(String.valueOf(collectionId), new Callback<LiveshowCollection>
                () {
                    public void handleResult(LiveshowCollection response, Response response2) {
                        LogUtil.logDebug("liveshow  item  url =" + response2.getUrl());
                        // Hidden before the body is checked; a null body leaves it hidden with the
                        // list unchanged.
                        hideEmptyView();
                        if (response != null) {
                            collectionItems = response.getCompilationList();
                            // An empty or null list goes to the retry state, and a refresh
                            // finishes with code 1.
                            if (collectionItems != null && collectionItems.size() > 0) {
                                // Without a title from the Intent, the first item's title becomes
                                // the toolbar title.
                                if (TextUtils.isEmpty(liveName)) {
                                    String name = collectionItems.get(0).getTitle();
                                    setToolbarTitle(name);
                                }
                                // -1 means the Intent carried no start time; the first item's
                                // start time string is parsed, e.g. "1930" gives 1930, and an
                                // unparsable value keeps -1.
                                if (startTime == -1) {
                                    int startT = -1;
                                    try {
                                        startT = Integer.parseInt(collectionItems.get(0)
                                                .getStartTime());
                                    } catch (Exception e) {
                                    }

                                    startTime = startT;
                                }
                                if (collectionItems != null && adapter != null) {
                                    // The items are already LiveShowCollectionItem, so they are
                                    // passed without conversion.
                                    adapter.setItems(collectionItems);
                                }
                                if (refresh && mPullToRefreshLayout != null) {
                                    // 0: 刷新成功
                                    mPullToRefreshLayout.finishRefresh(0);
                                }
                            }else {
                                // Re-shown because hideEmptyView ran above; otherwise the retry
                                // button would sit inside a hidden container.
                                if (mEmptyView != null) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                                showRetryState();
                                if (refresh && mPullToRefreshLayout != null) {
                                    // 1: 刷新失败
                                    mPullToRefreshLayout.finishRefresh(1);
                                }
                            }

                        }
                    }

                    @Override
                    public void success(LiveshowCollection item, Response response) {
                        handleResult(item, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LogUtil.logError("请求失败");
                        // Unlike the empty-list branch, mEmptyView is not re-shown here, so it is
                        // visible only if it already was.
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
        // finish() only asks for the activity to close; the rest of onCreate, including the first
        // loadData with id -1, still runs.
        if (-1 == collectionId){
            Toast.makeText(getApplicationContext(),"该合集错误，请稍后再试！",Toast.LENGTH_LONG).show();
            finish();
        }

        // Defaults to -1 so loadData can take it from the first item; the adapter below receives
        // the value read here.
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
     * visibility is left to the caller.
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
