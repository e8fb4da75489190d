/*
 * Shows a paged list of fan contribution entries for one user, with a header giving the total, and
 * switches between a loading view, the list and an empty or network-error view. onCreate reads
 * uid, token and total from the intent and either calls LoginManager when uid is empty or sends
 * the first page request. It then formats the header total and wires the RecyclerView adapter and
 * the pull-to-refresh listener. requestFansList is the one path to the server, and its callback
 * updates totalPage, the header, the shared dataList and view visibility. Pull-down resets page to
 * 1 and pull-up advances it, while a response with no rows or an error steps page back so that
 * page is asked for again.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cmcc.migutvtwo.bean.FansContributionBean;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.FansContributionAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.cmcc.migutvtwo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FansContributionActivity extends BaseActivity {


    @Bind(R.id.mmmm)
    ImageView mIvmmmm;
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.cache_ll_bg_tv)
    TextView cache_ll_bg_tv;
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
    @Bind(R.id.Rv_Fans_ListView)
    RecyclerView rvFansListView;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.Rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.Tv_sentiment)
    TextView tvSentiment;
    @Bind(R.id.Tv_unit)
    TextView tvUnit;

    /**
     * The same list object is handed to the adapter when it is built. Responses clear or append to
     * it in place and then call notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<FansContributionBean.Data> dataList=new ArrayList<>();

    private FansContributionAdapter adapter;

    private String token;

    private String total;

    /**
     * 1-based page index sent to the server. Pull-up raises it and pull-down resets it to 1. It is
     * lowered again when a later page comes back empty or fails.
     */
    private int page = 1;

    private int pageSize = 50;

    /**
     * Page count from the last successful response. A value of 0 means none has been read yet, and
     * onLoadMore treats that as having no more pages.
     */
    private int totalPage = 0;

    LiveUserApi service;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * When false, pull-up switches load-more off instead of fetching.
     */
    private boolean loadMoreEnabled = true;

    private boolean autoLoad = true;

    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_contribution);

        setToolbarTitle("咪票贡献");

        if (mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The loading view goes up before any request, so it shows until the callback replaces it
        // with the list or an empty or error view.
        showLoadingState();

            // uid, token and total are all optional string extras. The total fills the header
            // before the first response arrives.
            if (getIntent() != null) {
                userId = getIntent().getStringExtra("uid");
                token = getIntent().getStringExtra("token");
                total = getIntent().getStringExtra("total");
            }

            // A missing or empty uid skips the request entirely. The list and the empty view are
            // hidden, and LoginManager.init is called instead.
            if(userId == null || "".equals(userId)) {
                Toast.makeText(this,"请先登录！",Toast.LENGTH_SHORT).show();
                if(rvFansListView != null){
                    rvFansListView.setVisibility(View.GONE);
                }
                hideEmptyView();
                LoginManager loginManager = new LoginManager(FansContributionActivity.this);
                loginManager.init();
            }else{
                // The first load passes false so the callback does not call refreshFinish, because
                // no pull gesture started it.
                page = 1;
                requestFansList(false);
            }
            
        // Totals of 10000 and up are shown in units of ten thousand, with tvUnit and rlLayout
        // visible. Smaller totals show as the plain integer with both hidden. A null total, or one
        // that StringUtils2.blankIfInvalid turns empty, shows 0.
        if(tvSentiment != null && tvUnit != null && rlLayout != null) {
            if (total != null &&StringUtils2.blankIfInvalid(total).length() != 0) {
                if (Integer.parseInt(total) >= 10000) {
                    String tota = (Integer.parseInt(total) / 10000.0) + "";
                    String totas = tota + "0000";
                    // Padding with zeros guarantees two digits after the point, and the substring
                    // cuts rather than rounds. For example, 12345 gives 1.2345, which is padded to
                    // 1.23450000 and cut at index 1 + 3 to 1.23, while 10000 gives 1.0, which
                    // becomes 1.00.
                    totas = totas.substring(0, totas.indexOf(".") + 3);
                    LogUtil.logDebug("LIVE, 咪票贡献总数 tota = " + totas);
                    tvSentiment.setText(totas);
                    tvUnit.setVisibility(View.VISIBLE);
                    rlLayout.setVisibility(View.VISIBLE);

                } else {
                    tvSentiment.setText(Integer.parseInt(total) + "");
                    tvUnit.setVisibility(View.GONE);
                    rlLayout.setVisibility(View.GONE);

                }

            } else {
                tvSentiment.setText(0 + "");
                tvUnit.setVisibility(View.GONE);
                rlLayout.setVisibility(View.GONE);

            }
        }
        if(rvFansListView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvFansListView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFansListView.setItemAnimator(new DefaultItemAnimator());
            if (adapter == null) {
                adapter = new FansContributionAdapter(FansContributionActivity.this, dataList,userId);
            }
            if(rvFansListView != null){
                rvFansListView.setAdapter(adapter);
            }
            // Entries whose userType is "0" do nothing on click. Any other entry opens
            // HomepageActivity, passing its uid as anchor_id.
            adapter.setOnItemClickListener(new FansContributionAdapter.ContributionClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(!"0".equals(dataList.get(position).getUserType())){
                        Intent intent = new Intent(FansContributionActivity.this, HomepageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("anchor_id", dataList.get(position).getUid());
                        startActivity(intent);
                    }
                }
            });
        }
        if(mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Pull-down always restarts at page 1, so the success path clears dataList
                    // before adding rows.
                    page = 1;
                    requestFansList(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    if(loadMoreEnabled) {
                        // For example, totalPage 3 at page 2 fetches page 3. At page 3, or before
                        // any totalPage is known, the footer is closed and the no-more-data toast
                        // is shown instead.
                        if (totalPage != 0 && totalPage > page) {
                            page++;
                            requestFansList(true);
                        } else {
                            mPullToRefreshLayout.loadMoreFinish(0);
                            ToastUtil.showToast(FansContributionActivity.this, "已无新数据", 1000L);
                            return;
                        }
                    }else{
                        mPullToRefreshLayout.setPullUpEnable(false);
                    }
                    // Reached after a fetch is started or pull-up was switched off. The callback
                    // only ever closes the refresh header, so the load-more footer is closed here
                    // straight away.
                    mPullToRefreshLayout.loadMoreFinish(0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * isRefresh tells whether a pull gesture triggered the call, and only then does the callback
     * call refreshFinish. The page sent is whatever page holds at call time, so callers set it
     * first.
     */
    private void requestFansList(final boolean isRefresh){
        // A new cached service is created on every call. The current time in milliseconds, page
        // and pageSize are all sent as strings alongside uid and token.
        service=ApiClient.createCachedService(UrlConfig.userCenterUrlAlt, LiveUserApi.class,this);
        service.getTicketDevote(userId, token, Long.toString(System.currentTimeMillis()),page + "", pageSize + "", new Callback<FansContributionBean>() {

            @Override
            public void success(FansContributionBean fansloadingBean, Response response) {
                LogUtil.logDebug("LIVE, 获取咪票贡献成功   ");
                // Responses are handled only while the inherited paused flag is false and the
                // status string is "200". Anything else, including a null body, takes the error
                // branch at the bottom.
                if (!paused && fansloadingBean != null && fansloadingBean.getStatus() != null
                        && "200".equals(fansloadingBean.getStatus())) {
                    //处理分页
                    if (fansloadingBean.getTotalpage() != null && StringUtils2.blankIfInvalid(fansloadingBean.getTotalpage()).length() != 0) {
                        totalPage = Integer.parseInt(fansloadingBean.getTotalpage());
                        if (mPullToRefreshLayout != null) {
                            // Pull-up stays enabled only while the server reports more pages than
                            // the current one. For example, totalPage 3 disables it at page 3 and
                            // enables it at page 1.
                            if (totalPage <= page) {
                                mPullToRefreshLayout.setPullUpEnable(false);
                            } else {
                                mPullToRefreshLayout.setPullUpEnable(true);
                            }
                        }


                    }
                   // The server total replaces the intent total, formatted as in onCreate. Here,
                   // though, only tvUnit changes, and rlLayout is left to the row handling below.
                   if(tvSentiment != null && tvUnit != null) {
                       if (fansloadingBean.getTotal() != null && StringUtils2.blankIfInvalid(fansloadingBean.getTotal()).length() != 0) {

                           if (Integer.parseInt(fansloadingBean.getTotal()) >= 10000) {
                               String tota = (Integer.parseInt(fansloadingBean.getTotal()) / 10000.0) + "";
                               String totas = tota + "0000";
                               totas = totas.substring(0, totas.indexOf(".") + 3);
                               LogUtil.logDebug("LIVE, 咪票贡献总数 tota = " + totas);
                               tvSentiment.setText(totas);
                               tvUnit.setVisibility(View.VISIBLE);

                           } else {
                               tvSentiment.setText(Integer.parseInt(fansloadingBean.getTotal()) + "");
                               tvUnit.setVisibility(View.GONE);

                           }

                       } else {
                           tvSentiment.setText(0 + "");
                           tvUnit.setVisibility(View.GONE);
                       }
                   }

                    if(fansloadingBean.getData() != null) {
                        if (fansloadingBean.getData().size() > 0) {

                            // Page 1 replaces the list contents and later pages append, so both
                            // keep the list object the adapter holds.
                            if (page == 1) {
                                if(dataList != null) {
                                    dataList.clear();
                                    dataList.addAll(fansloadingBean.getData());
                                }
                            } else {
                                if(dataList != null) {
                                    dataList.addAll(fansloadingBean.getData());
                                }
                            }
                            // Rows arrived, so the empty and error views are hidden and the list,
                            // its container and the header are shown before the adapter is told to
                            // redraw.
                            hideEmptyView();
                            if(mEmptyLayout != null){
                                mEmptyLayout.setVisibility(View.GONE);
                            }
                            if(mPullToRefreshLayout != null){
                                mPullToRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            if(rvFansListView != null){
                                rvFansListView.setVisibility(View.VISIBLE);
                            }
                            if(rlLayout != null){
                                rlLayout.setVisibility(View.VISIBLE);
                            }

                            if(adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // No rows on the first page means an empty result. On a later page,
                            // page steps back so the next pull-up asks for the same page again.
                            if (page == 1) {
                                showEmptyOrError(0);
                            }else{
                                page --;
                                ToastUtil.showToast(FansContributionActivity.this, "已无新数据", 1000L);
                            }
                        }
                    }else{
                        if (page == 1) {
                            showEmptyOrError(0);
                        }else{
                            page --;
                            ToastUtil.showToast(FansContributionActivity.this, "已无新数据", 1000L);
                        }
                    }

                    // Success closes the refresh header with 0 even when no rows came back.
                    if(isRefresh) {
                        if (mPullToRefreshLayout != null) {
                            mPullToRefreshLayout.refreshFinish(0);
                        }
                    }


                } else {
                    // Handles a non-200 status, a null body or a paused activity with the same
                    // page handling as an empty result, then closes the refresh header with 1.
                    if (page == 1) {
                        LogUtil.logDebug("LIVE, 获取咪票贡献成功返回异常   ");
                        showEmptyOrError(0);
                    }else{
                        page --;
                        ToastUtil.showToast(FansContributionActivity.this, "已无新数据", 1000L);
                    }

                    if(isRefresh) {
                        if (mPullToRefreshLayout != null) {
                            mPullToRefreshLayout.refreshFinish(1);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Without connectivity, the network-error view (type 1) is shown and page is left
                // unchanged. With a connection, failures are treated like an empty result.
                if (!NetworkUtils.isNetworkAvailable(FansContributionActivity.this)) {
                    showEmptyOrError(1);
                } else {

                    if (page == 1) {
                        showEmptyOrError(0);
                    }else{
                        page --;
                        ToastUtil.showToast(FansContributionActivity.this, "已无新数据", 1000L);
                    }

                }

                if(isRefresh) {
                    if (mPullToRefreshLayout != null) {
                        mPullToRefreshLayout.refreshFinish(1);
                    }
                }
            }
        });

    }

    /**
     * Retry handler attached to the empty and error views. It shows the loading state again and
     * requests the current page, passing false so the refresh header is not touched.
     */
    protected View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            showLoadingState();

            requestFansList(false);
        }
    };

    /**
     * Shows the loading indicator and hides the empty and error layout. It is called before the
     * first request and on each retry.
     */
    protected void showLoadingState() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.VISIBLE);

        if (mEmptyLoad != null)
            mEmptyLoad.setVisibility(View.VISIBLE);

        if (mEmptyProgressbar != null)
            mEmptyProgressbar.setVisibility(View.VISIBLE);

        if (mEmptyText != null)
            mEmptyText.setText(R.string.string_loading);

        if (mEmptyButton != null)
            mEmptyButton.setVisibility(View.GONE);

        if(mEmptyLayout != null){
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * type 为 0 显示空数据提示，否则显示网络错误提示
     */
    protected void showEmptyOrError(int type) {

        // Removes the loading indicator, then fills the empty and error layout with the image and
        // text that match type. Both the layout and its image are set to retry when tapped.
        if (mEmptyLoad != null)
            mEmptyLoad.setVisibility(View.GONE);


        if(mEmptyLayout != null){

            mEmptyLayout.setVisibility(View.VISIBLE);

            if (type == 0) {
                if(mIvmmmm!=null)
                mIvmmmm.setBackgroundResource(R.drawable.ic_fans_contribution_empty);
                if(cache_ll_bg_tv!=null)
                cache_ll_bg_tv.setText(R.string.fans_contribution_empty_text);
            } else {
                if(mIvmmmm!=null)
                mIvmmmm.setBackgroundResource(R.drawable.ic_network_error);
                if(cache_ll_bg_tv!=null)
                cache_ll_bg_tv.setText(R.string.msg_network_error);
            }
            mEmptyLayout.setOnClickListener(emptyClickListener);
            if(mIvmmmm!=null)
            mIvmmmm.setOnClickListener(emptyClickListener);
        }
        // The pull-to-refresh area, list and header are hidden so only the empty or error layout
        // shows. The next response with rows makes them visible again.
        if(mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.GONE);
            if (rvFansListView != null) {
                rvFansListView.setVisibility(View.GONE);
                rlLayout.setVisibility(View.GONE);
            }
        }



    }
    /**
     * Only mEmptyView changes here, while mEmptyLoad and mEmptyLayout keep the visibility set by
     * the other state methods.
     */
    protected void hideEmptyView() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);
    }
}
