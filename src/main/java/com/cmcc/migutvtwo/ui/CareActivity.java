/*
 * Shows the anchors that a given user follows, fetched from the attention-list service, with
 * loading, empty, network-error and pull-to-refresh states. onCreate shows the loading panel,
 * reads uid from the intent and takes myUid from the signed-in account, or "0" when there is none.
 * It then either starts login or calls loadFans, and builds the list over the shared anchors list.
 * On success, loadFans replaces the contents of anchors in place and notifies the adapter.
 * Otherwise it calls showEmptyOrError, whose retry listener goes back through showLoading and
 * loadFans. onResume fetches again whenever uid is set.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Care_AnchorInfo;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.CareAnchorAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 关注用户界面，即我的关注
 */
public class CareActivity extends BaseActivity {

    @Bind(R.id.Rv_Fans_ListView)
    RecyclerView rvFansListView;
    private CareAnchorAdapter adapter;   //关注适配器
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;    //返回按钮

    /**
     * Recreated on every loadFans call.
     */
    LiveUserApi api;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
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
    @Bind(R.id.cache_ll_bg_tv)
    TextView cache_ll_bg_tv;
    @Bind(R.id.mmmm)
    ImageView mIvmmmm;

    /**
     * The adapter is constructed with this list, and loadFans only clears and refills it, never
     * reassigning it.
     */
    private List<Care_AnchorInfo.Body> anchors = new ArrayList<>();
    /**
     * page is reset to 1 by refresh and raised by load-more, but the request in loadFans sends
     * only uid.
     */
    private int page = 1;
    private int pageSize = 50;
    private int maxPage = 0;    //最大加载页数
    private boolean hasMore = true; //是否有更多

    private boolean pullUpEnabled = true;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;

    String uid;
    private String myUid;
    private User user;


    //加载关注列表
    private void loadFans(final boolean refresh) {
        // The request is keyed only by uid. Results arrive in the callbacks below, which update
        // the views.
        api = ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, this);
                api.getAttentionList(uid, new Callback<Care_AnchorInfo>() {
                    @Override
                    public void success(Care_AnchorInfo anchor, Response response) {
                        if(anchor != null) {
                            // Success needs a non-null response whose state is the string "200"
                            // and whose body is non-empty. Every other case goes to the empty
                            // state (type 0).
                            if(anchor.getState() != null && "200".equals(anchor.getState())) {
                                if(anchor.getBody() != null && anchor.getBody().size() > 0) {

                                    if (anchors != null) {
                                        anchors.clear();
                                        anchors.addAll(anchor.getBody());
                                    }
                                    hideLoading();
                                    if (mPullToRefreshLayout != null) mPullToRefreshLayout.setVisibility(View.VISIBLE);
                                    if (rvFansListView != null) rvFansListView.setVisibility(View.VISIBLE);
                                    if(adapter != null) adapter.notifyDataSetChanged();
                                } else {
                                    //没有数据
                                    showEmptyOrError(0);
                                }
                            } else {
                                showEmptyOrError(0);
                            }
                        } else { // 返回 null
                            showEmptyOrError(0);
                        }
                        // Refresh is finished with code 0 on every response, and with code 1 on
                        // failure below. Only pulls pass refresh=true.
                        if (refresh && mPullToRefreshLayout != null) mPullToRefreshLayout.finishRefresh(0);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        LogUtil.logDebug("LIVE, 获取关注列表失败  error = " + error);
                        // A failed request is shown as a network error (type 1) only when the
                        // device has no network. Any other failure is shown as an empty list.
                        if(!NetworkUtils.isNetworkAvailable(CareActivity.this)) { //网络异常
                            showEmptyOrError(1);
                        } else {
                            showEmptyOrError(0);
                        }
                        if (refresh && mPullToRefreshLayout != null) mPullToRefreshLayout.finishRefresh(1);
                    }
                });
            }

    /**
     * 显示正在加载
     */
    protected void showLoading() {
        // Shows the loading panel with its progress bar and "loading" text, and hides the empty or
        // error layout and the empty button.
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.VISIBLE);
        }
        if (mEmptyProgressbar != null) mEmptyProgressbar.setVisibility(View.VISIBLE);
        if (mEmptyText != null) {
            mEmptyText.setText(R.string.string_loading);
        }
        if (mEmptyButton != null) mEmptyButton.setVisibility(View.GONE);
        if (mEmptyLayout != null) mEmptyLayout.setVisibility(View.GONE);
    }


    /**
     * 显示异常状态
     */
    protected void showEmptyOrError(int type) {
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }

        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            if(type == 0) {
                if(mIvmmmm != null) mIvmmmm.setBackgroundResource(R.drawable.ic_care_fans_empty);
                if(cache_ll_bg_tv != null) cache_ll_bg_tv.setText(R.string.anchor_empty_text);
            } else {
                if(mIvmmmm != null) mIvmmmm.setBackgroundResource(R.drawable.ic_network_error);
                if(cache_ll_bg_tv != null) cache_ll_bg_tv.setText(R.string.msg_network_error);
            }

            mEmptyLayout.setOnClickListener(retryListener);
            if(mIvmmmm != null) mIvmmmm.setOnClickListener(retryListener);
        }

        if ((mPullToRefreshLayout != null)) {
            mPullToRefreshLayout.setVisibility(View.GONE);
            if (rvFansListView != null) rvFansListView.setVisibility(View.GONE);
        }
    }

    /**
     * A retry passes refresh=false, so it never calls finishRefresh on the pull layout.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            loadFans(false);
        }
    };

    /**
     * Hides only the outer empty view. Its children keep whatever visibility they had.
     */
    protected void hideLoading() {
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care);

        setToolbarTitle("关注");

        if(mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        showLoading();

        //获取内容体   uid = 其他人的uid  myuid = 我自己的uid
        if(getIntent() != null) uid = getIntent().getStringExtra("uid");
        // "0" stands for no signed-in user and is passed to the adapter as myUid.
        user = UserAccountManager.getInstance(this).getUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            myUid = user.getUid();
        } else {
            myUid = "0";
        }

        // Without a uid nothing is fetched: a "please log in" toast appears, the list is hidden
        // and the login flow is started.
        if(uid == null || "".equals(uid)){
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            if(rvFansListView != null ) rvFansListView.setVisibility(View.GONE);
            // 登录
            LoginManager loginManager = new LoginManager(this);
            loginManager.init();
        } else {
            page = 1;
            loadFans(false);
        }

        // 关注列表
        if(rvFansListView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvFansListView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);                     //默认是VERTICAL垂直  HORIZONTAL水平
            rvFansListView.setItemAnimator(new DefaultItemAnimator());

            // The adapter captures uid and myUid as they are at this point. Later changes to those
            // fields do not reach it.
            if(adapter == null)adapter = new CareAnchorAdapter(this, anchors, uid, myUid);

            if(rvFansListView != null) rvFansListView.setAdapter(adapter);

            adapter.setOnItemClickListener(new CareAnchorAdapter.OnCareItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Only entries whose attention type is "1" open their homepage, with the
                    // anchor id as an extra. Taps on other rows do nothing.
                    if ("1".equals(anchors.get(pos).getAttentionType())) {
                        Intent intent = new Intent(CareActivity.this, HomepageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("anchor_id", anchors.get(pos).getAnchorid());
                        startActivity(intent);
                    }
                }
            });
        }

        /*下拉刷新回调函数处理*/
        if(mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // A pull-down restarts at page 1 and reports back through finishRefresh.
                    page = 1;
                    loadFans(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    if (hasMore) {
                        // While maxPage is 0, every pull-up ends here with the "已无新数据" toast. With
                        // maxPage 3 and page 1, page would become 2 before loading.
                        if (maxPage == 0 || maxPage <= page) {
                            mPullToRefreshLayout.finishLoadMore(0);
                            ToastUtil.showToast(CareActivity.this, "已无新数据", 1000L);
                            return;
                        }
                        page++;
                        loadFans(true);
                    } else {
                        // Once hasMore is false, pull-up loading is switched off for the layout.
                        mPullToRefreshLayout.setPullUpEnable(false);
                    }
                    // The load-more gesture is finished immediately, without waiting for the
                    // request started above.
                    mPullToRefreshLayout.finishLoadMore(0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume when a uid is present.
        if (!TextUtils.isEmpty(uid)) loadFans(false);
    }

}
