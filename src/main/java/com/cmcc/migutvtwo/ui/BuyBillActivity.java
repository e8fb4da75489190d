/*
 * Shows the user's bill as two paged lists, one per asset type: "1" (钻石) and "0" (咪豆). Each list
 * is fetched through AssetService.getAssetDetail with the user id, the type and a page number,
 * collected in drillData or beanData, and shown through a BillAdapter in a RecyclerView inside a
 * PullToRefreshLayout. onCreate starts page 1 of both lists at once. The tab labels only change
 * assetType, and updateTabState then decides whether the selected list or the empty/error layer is
 * visible. Per-type page counters advance on pull-up and are stepped back when a later page
 * returns nothing. The empty/error layer reloads page 1 of the selected tab when tapped.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.AssetService;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.AssetDetailBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.BillAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DialogUtils;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 消费账单
 */

public class BuyBillActivity extends BaseActivity implements BillAdapter.OnBillItemListener {

    /**
     * These fields are filled by the view binder and set to null on unbind, which is why the code
     * below checks each one before use.
     */
    @Bind(R.id.title_more)
    TextView menuTitle;
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout_Drill;//钻石
    @Bind(R.id.list_view)
    RecyclerView mRecyclerView_Drill;//钻石
    @Bind(R.id.pull_to_refresh2)
    PullToRefreshLayout mPullToRefreshLayout_Bean;//咪豆
    @Bind(R.id.list_view2)
    RecyclerView mRecyclerView_Bean;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.mmmm)
    ImageView mIvmmmm;
    @Bind(R.id.cache_ll_bg_tv)
    TextView tvContent;

    /**
     * drillData holds every row loaded so far for type "1". A page-1 response replaces its
     * contents and later pages append. The adapter is given this same list when it is created.
     */
    private List<AssetDetailBean.DataBean> drillData = new ArrayList<AssetDetailBean.DataBean>();//钻石item
    private List<AssetDetailBean.DataBean> beanData = new ArrayList<AssetDetailBean.DataBean>();

    /**
     * Each adapter is created once, in setupList, and reused for every later page and refresh of
     * its list.
     */
    private BillAdapter drillAdapter;
    private BillAdapter beanAdapter;

    @Bind(R.id.Tv_billDrill)
    TextView tvBillDrill;//钻石
    @Bind(R.id.Tv_billBean)
    TextView tvBillBean;//咪豆
    @Bind(R.id.Iv_left)
    ImageView ivLeft;
    @Bind(R.id.Iv_right)
    ImageView ivRight;
    /**
     * userId is sent with every request and handed to both adapters. userToken is only checked to
     * be non-empty before loading starts.
     */
    private User currentUser;
    private String userId;
    private String userToken;
    /**
     * 0 - 咪豆  1 - 钻石
     */
    private String assetType = "1";

    /**
     * 当前页
     */
    private int drillPage = 1;
    /**
     * drillTotalPage stays 0 until a successful response reports a total, and onLoadMore refuses
     * to page while it is 0.
     */
    private int drillTotalPage = 0;

    /**
     * beanPage and beanTotalPage follow the same rules as the drill counters, for the type "0"
     * list.
     */
    private int beanPage = 1;
    private int beanTotalPage = 0;

    /**
     * 是否可以加载更多
     */
    private boolean canLoadMore = true;

    /**
     * Attached to the empty/error layer and its image. It reloads page 1 of the currently selected
     * tab only. It passes refresh=false because no pull-to-refresh gesture is in progress to
     * finish.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            LogUtil.logDebug("LIVE, assetType = " + assetType);
            //重试
            if (assetType.equals("1")) {//钻石
                drillPage = 1;
                loadDrillBill(false, assetType);
                updateTabState(assetType);
            } else {
                beanPage = 1;
                loadBeanBill(false, assetType);
                updateTabState(assetType);
            }
        }
    };
    AssetService assetService;

    /**
     * The request is started before setupList runs. Its callback is delivered later, so
     * drillAdapter already exists by then, and updateAdapter can pass it the rows.
     */
    private void refreshDrill() {
        drillPage = 1;
        loadDrillBill(false, "1");
        if (mPullToRefreshLayout_Drill != null && mRecyclerView_Drill != null) {
            setupList(mPullToRefreshLayout_Drill, mRecyclerView_Drill, drillData, "1");
        }
    }

    /**
     * 空数据或者网络异常时调用
     *
     * @param type 2 是空数据, 其他是网络异常
     */
    private void showEmptyOrError(int type) {
        // Both lists are hidden first; updateTabState below then shows the active tab's list
        // again if it already holds rows.
        if (mPullToRefreshLayout_Drill != null) {
            // Hiding both lists here hides a list that holds older rows too, until updateTabState
            // below decides again.
            mPullToRefreshLayout_Drill.setVisibility(View.GONE);
        }
        if (mPullToRefreshLayout_Bean != null) {
            mPullToRefreshLayout_Bean.setVisibility(View.GONE);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setOnClickListener(retryListener);
            // Type 2 means no rows or an unusable reply. Callers pass 3 only when the device has
            // no network. Both cases make the image retryable as well as the whole layer.
            if (type == 2) {
                if (tvContent != null)
                    tvContent.setText("您还没有购买过任何道具哦,快去购买吧\n也可再次点击刷新");
                if (mIvmmmm != null) {
                    mIvmmmm.setBackgroundResource(R.drawable.ic_collection_empty);
                    mIvmmmm.setOnClickListener(retryListener);
                }
            } else {
                if (tvContent != null)
                    tvContent.setText(R.string.msg_network_error);
                if (mIvmmmm != null) {
                    mIvmmmm.setBackgroundResource(R.drawable.ic_network_error);
                    mIvmmmm.setOnClickListener(retryListener);
                }
            }

        }
        updateTabState(assetType);
    }

    /**
     * Each call installs a new vertical LinearLayoutManager and a new pull listener. The data
     * argument only matters on the first call, because an existing adapter is reused as it is.
     */
    private void setupList(PullToRefreshLayout pullLayout, RecyclerView rv, final List<AssetDetailBean.DataBean> data,
                           final String type) {
        if (rv != null) {
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(this);
            //设置RecyclerView 布局
            rv.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setItemAnimator(new DefaultItemAnimator());

            // The type string picks the adapter slot: "1" fills drillAdapter and anything else
            // fills beanAdapter.
            if (type.equals("1")) {//钻石
                if (drillAdapter == null)
                    drillAdapter = new BillAdapter(this, data, userId, type);
                rv.setAdapter(drillAdapter);
            } else {
                if (beanAdapter == null)
                    beanAdapter = new BillAdapter(this, data, userId, type);
                rv.setAdapter(beanAdapter);
            }
            rv.setItemAnimator(new DefaultItemAnimator());

        }
        if (pullLayout != null) {
            //PullDown->Refresh PullUp->LoadMore
            pullLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullLayout) {
                    if (type.equals("1")) {//钻石
                        drillPage = 1;
                        loadDrillBill(true, type);
                    } else {
                        beanPage = 1;
                        loadBeanBill(true, type);
                    }
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullLayout) {
                    // Example: with drillTotalPage 3 and drillPage 1, a pull-up requests page 2.
                    // At drillPage 3 the test 3 > 3 fails, so the "no more data" toast shows and
                    // the method returns.
                    if (type.equals("1")) {
                        if (mPullToRefreshLayout_Drill != null) {
                            if (canLoadMore) {
                                if (drillTotalPage != 0 && drillTotalPage > drillPage) {
                                    drillPage++;
                                    loadDrillBill(true, type);
                                } else {
                                    mPullToRefreshLayout_Drill.finishLoadMore(0);
                                    ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                                    return;
                                }
                            } else {
                                // When canLoadMore is false, pull-up is switched off for this list
                                // instead of loading.
                                mPullToRefreshLayout_Drill.setPullUpEnable(false);
                            }
                            // The load-more indicator ends as soon as the next page has been
                            // requested, without waiting for the response.
                            mPullToRefreshLayout_Drill.finishLoadMore(0);
                        }
                    } else {
                        // This is the same paging logic as above, but using the bean counters and
                        // layout.
                        if (mPullToRefreshLayout_Bean != null) {
                            if (canLoadMore) {
                                if (beanTotalPage != 0 && beanTotalPage > beanPage) {
                                    beanPage++;
                                    loadBeanBill(true, type);
                                } else {
                                    mPullToRefreshLayout_Bean.finishLoadMore(0);
                                    ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                                    return;
                                }
                            } else {
                                mPullToRefreshLayout_Bean.setPullUpEnable(false);
                            }
                            mPullToRefreshLayout_Bean.finishLoadMore(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * 切换 tab 样式
     */
    private void updateTabState(String type) {
        // This sets the tab colors and the underline images. It then shows the selected list only
        // if that list already holds rows, and shows the empty layer otherwise. Whether the last
        // load failed plays no part.
        if ("1".equals(type)) {//钻石
            if (tvBillDrill != null) {
                tvBillDrill.setTextColor(getResources().getColor(R.color.pay_bill_line));
            }
            if (tvBillBean != null) {
                tvBillBean.setTextColor(getResources().getColor(R.color.opacity_100_666666));
            }
            if (ivLeft != null) {
                ivLeft.setVisibility(View.VISIBLE);
            }
            if (ivRight != null) {
                ivRight.setVisibility(View.INVISIBLE);
            }
            // Only drillData's size decides here, so rows kept from an earlier load stay visible
            // even if a later request failed.
            if (drillData.size() > 0) {
                if (mPullToRefreshLayout_Drill != null) {
                    mPullToRefreshLayout_Drill.setVisibility(View.VISIBLE);
                }
                if (mPullToRefreshLayout_Bean != null) {
                    mPullToRefreshLayout_Bean.setVisibility(View.GONE);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                if (mPullToRefreshLayout_Drill != null) {
                    mPullToRefreshLayout_Drill.setVisibility(View.GONE);
                }
                if (mPullToRefreshLayout_Bean != null) {
                    mPullToRefreshLayout_Bean.setVisibility(View.GONE);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {//咪豆
            if (tvBillDrill != null) {
                tvBillDrill.setTextColor(getResources().getColor(R.color.opacity_100_666666));
            }
            if (tvBillBean != null) {
                tvBillBean.setTextColor(getResources().getColor(R.color.pay_bill_line));
            }
            if (ivLeft != null) {
                ivLeft.setVisibility(View.INVISIBLE);
            }
            if (ivRight != null) {
                ivRight.setVisibility(View.VISIBLE);
            }
            if (beanData.size() > 0) {
                if (mPullToRefreshLayout_Drill != null) {
                    mPullToRefreshLayout_Drill.setVisibility(View.GONE);
                }
                if (mPullToRefreshLayout_Bean != null) {
                    mPullToRefreshLayout_Bean.setVisibility(View.VISIBLE);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                if (mPullToRefreshLayout_Drill != null) {
                    mPullToRefreshLayout_Drill.setVisibility(View.GONE);
                }
                if (mPullToRefreshLayout_Bean != null) {
                    mPullToRefreshLayout_Bean.setVisibility(View.GONE);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载成功后更新adapter
     */
    private void updateAdapter(String type, List<AssetDetailBean.DataBean> mData) {
        // The adapter receives the whole accumulated list, not just the new page. Nothing happens
        // if setupList has not yet created that adapter.
        if (type.equals("1")) {//钻石
            if (drillAdapter != null) {
                drillAdapter.updateData(mData, type);
                drillAdapter.refresh();
            }
        } else {//咪豆
            if (beanAdapter != null) {
                beanAdapter.updateData(mData, type);
                beanAdapter.refresh();
            }
        }
    }

    /**
     * A service is built on every call. The page sent is drillPage as it stands when the call
     * starts. refresh only controls whether the callbacks end the pull-to-refresh indicator.
     */
    private void loadDrillBill(final boolean refresh, final String type) {
        assetService = ApiClient.createCachedService(UrlConfig.assetUrl, AssetService.class,
                this);
        assetService.getAssetDetail(userId, type, "" + drillPage, new Callback<AssetDetailBean>() {
            @Override
            public void success(AssetDetailBean bean, Response response) {
                LogUtil.logDebug("LIVE, 获取咪钻账单成功   bean = " + bean);
                // Every callback closes the shared loading dialog. With both lists loading at
                // start, the first response to arrive closes it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                if (bean != null) {
                    LogUtil.logDebug("LIVE,  1111111111 1  Status = " + bean.getStatus());
                    // Only a status of exactly the string "200" counts as success. Anything else,
                    // including a missing status, is handled like an empty page.
                    if (bean.getStatus() == null || !"200".equals(bean.getStatus())) {//接口有问题
                        LogUtil.logDebug("LIVE,   获取咪钻账单返回异常 1  ");
                        // Page 1 shows the empty layer. On later pages, the counter undoes the
                        // pull-up's increment. For example, page 3 failing puts drillPage back to
                        // 2, so the next pull-up asks for 3 again.
                        if (drillPage == 1) {//第一页，显示空页面
                            showEmptyOrError(2);
                        } else {
                            drillPage--;
                            ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                        }
                        if (refresh && mPullToRefreshLayout_Drill != null) {
                            mPullToRefreshLayout_Drill.finishRefresh(0);
                        }
                        return;
                    }
                    LogUtil.logDebug("LIVE,   2222222222 ");
                    // Pull-up stays enabled only while pages remain. For example, a total of 1
                    // with drillPage 1 disables it, and a total of 4 with page 2 keeps it enabled.
                    drillTotalPage = bean.getTotalPage();
                    if (mPullToRefreshLayout_Drill != null) {
                        if (drillTotalPage <= drillPage) {//全部加载完毕
                            mPullToRefreshLayout_Drill.setPullUpEnable(false);
                        } else {
                            mPullToRefreshLayout_Drill.setPullUpEnable(true);
                        }
                    }
                    LogUtil.logDebug("LIVE,   3333333333 ");
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            // A page-1 response replaces the rows, so a refresh does not duplicate
                            // entries. Later pages append to them.
                            if (drillPage == 1) {
                                if (drillData != null) {
                                    drillData.clear();
                                    drillData.addAll(bean.getData());
                                }
                            } else {
                                drillData.addAll(bean.getData());
                            }
                            // This shows the diamond list and hides the bean list, and updateTabState
                            // below then sets the layers for the selected tab.
                            if (mPullToRefreshLayout_Drill != null) {
                                mPullToRefreshLayout_Drill.setVisibility(View.VISIBLE);
                            }
                            if (mPullToRefreshLayout_Bean != null) {
                                mPullToRefreshLayout_Bean.setVisibility(View.GONE);
                            }

                            updateAdapter(type, drillData);
                            // The state is chosen from assetType, the selected tab, rather than
                            // from this request's type. A drill load finishing while the bean tab
                            // is selected therefore keeps the bean tab's view.
                            updateTabState(assetType);
                        } else {//这是空数据
                            if (drillPage == 1) {//第一页，显示空页面
                                showEmptyOrError(2);
                            } else {
                                drillPage--;
                                ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                            }
                        }

                    } else {
                        if (drillPage == 1) {//第一页，显示空页面
                            showEmptyOrError(2);
                        } else {
                            drillPage--;
                            ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                        }
                    }
                    if (refresh && mPullToRefreshLayout_Drill != null) {
                        mPullToRefreshLayout_Drill.finishRefresh(0);
                    }


                } else {
                    LogUtil.logDebug("LIVE,  获取咪钻账单返回异常 2  ");
                    if (drillPage == 1) {//第一页，显示空页面
                        showEmptyOrError(2);
                    } else {
                        drillPage--;
                        ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                    }
                    if (refresh && mPullToRefreshLayout_Drill != null) {
                        mPullToRefreshLayout_Drill.finishRefresh(0);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.logDebug("LIVE,   获取咪钻账单失败 RetrofitError  =  " + error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                // Without network the error layer is shown whatever the page. Otherwise this is
                // handled like an empty page.
                if (!NetworkUtils.isNetworkAvailable(BuyBillActivity.this)) {
                    showEmptyOrError(3);
                } else {
                    if (drillPage == 1) {//第一页，显示空页面
                        showEmptyOrError(2);
                    } else {
                        drillPage--;
                        ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                    }
                }

                if (refresh && mPullToRefreshLayout_Drill != null) {
                    // Failure passes 1 to finishRefresh, where every success path passes 0.
                    mPullToRefreshLayout_Drill.finishRefresh(1);
                }
            }
        });
    }

    /**
     * 获取咪豆账单
     */
    private void loadBeanBill(final boolean refresh, final String type) {
        assetService = ApiClient.createCachedService(UrlConfig.assetUrl, AssetService.class,
                this);
        // This mirrors loadDrillBill, using beanPage, beanTotalPage, beanData and the bean layout.
        assetService.getAssetDetail(userId, type, "" + beanPage, new Callback<AssetDetailBean>() {
            @Override
            public void success(AssetDetailBean bean, Response response) {
                LogUtil.logDebug("LIVE,   获取咪豆账单成功   bean = " + bean);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                if (bean != null) {
                    LogUtil.logDebug("LIVE,    1111111111 1  Status = " + bean.getStatus());
                    if (bean.getStatus() == null || !"200".equals(bean.getStatus())) {//接口有问题
                        LogUtil.logDebug("LIVE, 获取咪豆账单返回异常 1  ");
                        if (beanPage == 1) {//第一页，显示空页面
                            showEmptyOrError(2);
                        } else {
                            beanPage--;
                            ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                        }
                        if (refresh && mPullToRefreshLayout_Bean != null) {
                            mPullToRefreshLayout_Bean.finishRefresh(0);
                        }
                        return;
                    }
                    LogUtil.logDebug("LIVE,   2222222222 ");
                    beanTotalPage = bean.getTotalPage();
                    if (mPullToRefreshLayout_Bean != null) {
                        if (beanTotalPage <= beanPage) {//全部加载完毕
                            mPullToRefreshLayout_Bean.setPullUpEnable(false);
                        } else {
                            mPullToRefreshLayout_Bean.setPullUpEnable(true);
                        }
                    }
                    LogUtil.logDebug("LIVE,  3333333333 ");
                    if (bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            if (beanPage == 1) {
                                if (beanData != null) {
                                    beanData.clear();
                                    beanData.addAll(bean.getData());
                                }
                            } else {
                                beanData.addAll(bean.getData());
                            }
                            // Unlike the drill path, list visibility is not set first here.
                            // updateTabState alone decides it, from the selected tab and its row
                            // count.
                            updateAdapter(type, beanData);
                            updateTabState(assetType);
                        } else {//这是空数据
                            if (beanPage == 1) {//第一页，显示空页面
                                showEmptyOrError(2);
                            } else {
                                beanPage--;
                                ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                            }
                        }

                    } else {
                        if (beanPage == 1) {//第一页，显示空页面
                            showEmptyOrError(2);
                        } else {
                            beanPage--;
                            ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                        }
                    }
                    if (refresh && mPullToRefreshLayout_Bean != null) {
                        mPullToRefreshLayout_Bean.finishRefresh(0);
                    }

                } else {
                    LogUtil.logDebug("LIVE,  获取咪豆账单返回异常 2  ");
                    if (beanPage == 1) {//第一页，显示空页面
                        showEmptyOrError(2);
                    } else {
                        beanPage--;
                        ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                    }
                    if (refresh && mPullToRefreshLayout_Bean != null) {
                        mPullToRefreshLayout_Bean.finishRefresh(0);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.logDebug("LIVE, 获取咪豆账单失败 RetrofitError  =  " + error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                // This is the same network check as in the drill failure path, using the bean page
                // counter.
                if (!NetworkUtils.isNetworkAvailable(BuyBillActivity.this)) {
                    showEmptyOrError(3);
                } else {
                    if (beanPage == 1) {//第一页，显示空页面
                        showEmptyOrError(2);
                    } else {
                        beanPage--;
                        ToastUtil.showToast(BuyBillActivity.this, "已无新数据", 1000L);
                    }
                }
                if (refresh && mPullToRefreshLayout_Bean != null) {
                    mPullToRefreshLayout_Bean.finishRefresh(1);
                }
            }
        });
    }

    /**
     * Type "0" selects the bean request and beanAdapter. As in refreshDrill, the adapter is
     * created before the response arrives.
     */
    private void refreshBean() {
        beanPage = 1;
        loadBeanBill(false, "0");
        if (mPullToRefreshLayout_Bean != null && mRecyclerView_Bean != null) {
            setupList(mPullToRefreshLayout_Bean, mRecyclerView_Bean, beanData, "0");
        }
    }

    /**
     * Created in onCreate before the first showLoading call. showLoading calls show() on it
     * directly, so it must exist before any retry.
     */
    Dialog loadingDialog;

    /**
     * This hides the empty layer and the bean list, but not the drill list. Visibility is set
     * again by updateTabState once a response arrives.
     */
    private void showLoading() {
        loadingDialog.show();
        if (mEmptyLayout != null)
            mEmptyLayout.setVisibility(View.GONE);
        if (mPullToRefreshLayout_Bean != null)
            mPullToRefreshLayout_Bean.setVisibility(View.GONE);
    }

    /**
     * Item clicks are only logged.
     */
    @Override
    public void onItemClick(View v, int position) {
        LogUtil.logDebug("LIVE, 点击项：" + position);
    }

    /**
     * The adapter is chosen from ivLeft's visibility, which updateTabState sets to VISIBLE only
     * while tab "1" is selected.
     */
    @Override
    public void onItemDelete(View v, int position) {
        LogUtil.logDebug("LIVE, 删除项：" + position);
        if (ivLeft != null && ivLeft.getVisibility() == View.VISIBLE) {
            if (drillAdapter != null) {
                drillAdapter.removeItem(position);
            }
        } else {
            if (beanAdapter != null) {
                beanAdapter.removeItem(position);
            }
        }
    }

    /**
     * Switching tabs sends no request, because both lists were loaded in onCreate. Only assetType
     * and the visible layers change.
     */
    @OnClick({R.id.Tv_billDrill, R.id.Tv_billBean})
    void clickColletion(View view) {

        switch (view.getId()) {
            case R.id.Tv_billDrill:
                //钻石

                assetType = "1";
                updateTabState(assetType);
                break;
            case R.id.Tv_billBean:
                //咪豆

                assetType = "0";
                updateTabState(assetType);
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. The user id must be read before the loads, and loadingDialog must exist
     * before showLoading. The tab state is applied last so that it overrides the visibility set
     * just above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_bill);

        currentUser = UserAccountManager.getInstance(this).getUser();
        userId = currentUser.getUid();//uid
        userToken = currentUser.getUsertoken();//userToken

        // The dialog cannot be dismissed by touching outside it, so it stays until a load callback
        // closes it.
        loadingDialog = DialogUtils.createPayDialog(this, "请稍等");
        loadingDialog.setCanceledOnTouchOutside(false);
        setToolbarTitle("账单");
        if (mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // assetType is put back to the drill tab before the activity finishes.
                    assetType = "1";
                    finish();
                }
            });
        }

        showLoading();

        // Both lists are loaded only when both the id and the token are non-empty.
        if (userId != null && !"".equals(userId) && userToken != null && !"".equals(userToken)) {
            refreshDrill();
            refreshBean();
        }
        // The requests have not answered yet, so drillData is still empty here. updateTabState
        // below therefore hides this list again and shows the empty layer until the first drill
        // response fills it.
        if (mPullToRefreshLayout_Drill != null) {
            mPullToRefreshLayout_Drill.setVisibility(View.VISIBLE);
        }
        if (mPullToRefreshLayout_Bean != null) {
            mPullToRefreshLayout_Bean.setVisibility(View.GONE);
        }
        assetType = "1";
        updateTabState(assetType);
    }

    /**
     * Nothing is reloaded on resume. The lists change only through onCreate, pulls and retries.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

}
