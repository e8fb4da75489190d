/*
 * Shows a paged list of recommended live streams in a RecyclerView and lets the user follow a
 * row's anchor. loadData runs the first full-screen fetch through loadLiveList, while
 * pull-to-refresh, load-more and every later onResume go through fetchLiveList. Both call
 * getRecommendLives with the shared page, pageSize, listType and current uid, then copy the
 * results into the adapter's own item list. page is shared state: it is reset to 1 before each
 * refresh, advanced before a load-more, and rolled back when that load-more fails. For list type
 * "1" a logged-in uid is required; without one the list shows a single placeholder row and no
 * request is sent.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.LiveListModel;
import com.cmcc.migutvtwo.bean.LiveListModelResponse;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveListDetailAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommandLiveFragment  extends BaseLoadFragment {
    protected  @Bind(R.id.rv_list) RecyclerView mRecyclerView;
    private User currentUser;
    //The paging params
    private int page = 1;
    /**
     * Sent as a string together with page, so page 2 and pageSize 5 go out as "2" and "5".
     */
    private int pageSize = 5;
    /**
     * Taken from each response; pull-up stays enabled only while totalPage > page, so with
     * totalPage 3 it turns off once page 3 has loaded.
     */
    private int totalPage = 0;
    /**
     * While true, a pull-up is handed to onLoadFinished; otherwise pull-up is disabled.
     */
    private boolean hasMore = true;
    private LiveListDetailAdapter adapter;
    /**
     * Created in onViewCreated; followAnchor uses its shown state to allow only one follow request
     * at a time.
     */
    private LoadingDialog progressDialog; //follow the anchor.need a progress dialog....
    /**
     * Passed to the adapter and to every request; "1" needs a logged-in uid and gets a placeholder
     * row for an empty result, other values do not.
     */
    private String listType = "0";  //default list type
    /**
     * The first onResume() call only clears this flag, because loadData() already does the initial fetch.
     * Later calls refresh the list.
     */
    private boolean firstResume = true; //prevent for loading two times at first time.

    /**
     * Sends a follow request for the row's anchor as the current user and updates isfollow in the
     * adapter's items from the reply; a missing user or empty uid becomes "0", which stops here
     * and starts login instead.
     */
    private void followAnchor(final LiveListModel liveModel ) {
        if (liveModel != null) {
            User user = UserAccountManager.getInstance(getContext()).getUser();
            String uid = "0";
            if (user != null && !TextUtils.isEmpty(user.getUid()) ) {
                uid = user.getUid();
            }
            if ("0".equals(uid)) {     //No user login ,so can not follow the anchor
                liveModel.setIsfollow(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();

                }
                NetworkUtils.showToast(getContext(), R.string.live_msg_not_login);

                // A new LoginManager is created and initialised on each tap made without a login.
                LoginManager loginManager = new LoginManager(getContext());
                loginManager.init();
                return ;
            }
            // Nothing is sent while the dialog is already showing, or before onViewCreated has
            // created it, so repeated taps cannot start a second request.
            if (progressDialog != null && !progressDialog.isLoadingShown()) {
                progressDialog.showLoading();
                // Raw Callback: success receives an untyped object and casts it to ErrorMessage
                // before handing it to onItemResponse.
                ApiClient.createService(UrlConfig.attentionReportUrl, LiveUserApi.class).attentionAnchor(uid,liveModel.getAnchorid(), new Callback() {
                    public void onItemResponse(ErrorMessage errorMessage, Response response) {
                        progressDialog.dismiss();
                        if (adapter != null) {
                            // Only a state of "200" counts as success; a null body or any other
                            // state is treated as a rejection.
                            if (errorMessage != null && "200".equals(errorMessage.getState())) {
                                // Every row with the same anchor id is marked followed, not just
                                // the tapped one, so an anchor shown in several rows stays
                                // consistent.
                                List<LiveListModel> dataList = adapter.getItems();
                                Iterator<LiveListModel> iterator = dataList.iterator();
                                while(iterator.hasNext()) {
                                    LiveListModel model = iterator.next();
                                    if (model != null && liveModel != null
                                            && !TextUtils.isEmpty(model.getAnchorid())
                                            && !TextUtils.isEmpty(model.getAnchorid())
                                            && model.getAnchorid().equals(liveModel.getAnchorid())) {
                                        model.setIsfollow(1);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                NetworkUtils.showToast(getContext(), "关注成功");
                            } else {
                                // On rejection only the tapped row is reset to 0.
                                if (liveModel != null ) {
                                    liveModel.setIsfollow(0);

                                }
                                adapter.notifyDataSetChanged();
                                NetworkUtils.showToast(getContext(), "关注失败");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Network or conversion errors dismiss the dialog and reset the tapped row
                        // the same way a rejected reply does.
                        progressDialog.dismiss();
                        if (liveModel != null) {
                            liveModel.setIsfollow(0);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        NetworkUtils.showToast(getContext(), "关注失败");
                    }

                    @Override
                    public void success(Object o, Response response) {
                        onItemResponse((ErrorMessage) o, response);
                    }
                } );

            }
        }
    }
    /**
     * Requests the current page for pull-to-refresh (isRefresh true) or load-more (false), with
     * page already set by the caller; refresh replaces the adapter items, load-more appends, and
     * each path ends with its matching finishRefresh or finishLoadMore call.
     */
    private void fetchLiveList(final boolean isRefresh) {
        if ("1".equals(listType)) {
            currentUser =  UserAccountManager.getInstance(getContext()).getUser();
            if (currentUser == null) {
                currentUser = new User();
            }
            if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                if (isRefresh) {
                    finishRefresh(true);
                } else {
                    // Undoes the increment onLoadFinished made before calling here, so the next
                    // load-more asks for the same page again: page 1 becomes 2 there and goes back
                    // to 1 here.
                    page --;
                    finishLoadMore(false);
                }
                if (adapter != null) {
                    LiveListModel emptyModel = new LiveListModel();
                    emptyModel.setEmpty(true);
                    List<LiveListModel> dataList = adapter.getItems();
                    dataList.clear();
                    dataList.add(emptyModel);
                    adapter.notifyDataSetChanged();
                    if (mPullToRefreshLayout != null) {
                        mPullToRefreshLayout.setPullUpEnable(false);
                    }
                    // The placeholder row is shown in place of the base empty view.
                    hideEmptyView();
                }
                return ;
            }
        }
        // currentUser is read here for every list type; onViewCreated and onResume set it and
        // replace a null user with a new User.
        ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class).getRecommendLives("" + page, "" + pageSize,listType,currentUser.getUid(),new Callback() {
            public void onItemResponse(LiveListModelResponse liveListModels, Response response) {
                    if (liveListModels == null) {
                        showRetryState("数据为空，请稍后再试");
                    } else {
                        List<LiveListModel> dataList = liveListModels.getData();
                        // Read on every reply, so a refresh can turn load-more back on as well as
                        // off.
                        totalPage = liveListModels.getTotalpage();
                        if (mPullToRefreshLayout != null) {
                            mPullToRefreshLayout.setPullUpEnable(totalPage > page);
                        }
                        if (isRefresh) {
                            finishRefresh(true);
                            if (adapter != null) {
                                // An empty refresh keeps the old rows for types other than "1";
                                // for "1" they are replaced by the placeholder.
                                if (dataList != null && dataList.size() != 0) {
                                    List<LiveListModel> list = adapter.getItems();
                                    if (list != null) {
                                        list.clear();
                                        list.addAll(dataList);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if ("1".equals(listType)) {
                                        LiveListModel emptyModel = new LiveListModel();
                                        emptyModel.setEmpty(true);
                                        List<LiveListModel> datas = adapter.getItems();
                                        if (datas != null) {
                                            datas.clear();
                                            datas.add(emptyModel);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            finishLoadMore(true);
                            // An empty page appends nothing but still ends the load-more.
                            if (dataList != null && dataList.size() != 0 && adapter != null) {
                                List<LiveListModel> datas = adapter.getItems();
                                if (datas != null) {
                                    datas.addAll(dataList);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed refresh keeps the old rows; a failed load-more rolls page back as in
                // the no-user case.
                if (isRefresh) {
                    finishRefresh(false);
                } else {
                    page --;
                    finishLoadMore(false);
                }
            }

            @Override
            public void success(Object o, Response response) {
                onItemResponse((LiveListModelResponse) o, response);
            }

        });
    }
    /**
     * Initial load requested by the base class; it always starts from page 1.
     */
    @Override
    protected void loadData() {
        page = 1;
        loadLiveList();
    }

    /**
     * Full-screen load used by loadData: shows the base loading state, then fills the list, shows
     * the placeholder for type "1", or shows the retry state for an empty result of other types; a
     * network failure shows retry.
     */
    private void loadLiveList() {
        if ("1".equals(listType)) {
            currentUser = UserAccountManager.getInstance(getContext()).getUser();
            if (currentUser == null) {
                currentUser = new User();
            }
            // Without a uid the request is skipped and no loading state is shown.
            if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                if (mPullToRefreshLayout != null) {
                    mPullToRefreshLayout.setPullUpEnable(false);
                }
                LiveListModel emptyModel = new LiveListModel();
                emptyModel.setEmpty(true);
                if (adapter != null) {
                    List<LiveListModel> dataList = adapter.getItems();
                    if (dataList != null) {
                        dataList.clear();
                        dataList.add(emptyModel);
                    }
                    adapter.notifyDataSetChanged();
                    hideEmptyView();
                }
                return ;
            }
        }
        showLoading();
        ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class).getRecommendLives("" + page, "" + pageSize,listType,currentUser.getUid(),new Callback() {
            public void onItemResponse(LiveListModelResponse liveListModels, Response response) {
                if (liveListModels == null) {
                    showRetryState("数据为空，请稍后再试");
                } else {
                    totalPage = liveListModels.getTotalpage();
                    List<LiveListModel> dataList = liveListModels.getData();
                    if (mPullToRefreshLayout != null) {
                        mPullToRefreshLayout.setPullUpEnable(totalPage > page);
                    }

                    if (adapter != null ) {
                        if (dataList != null && dataList.size() != 0) {
                            hideEmptyView();
                            List<LiveListModel> list = adapter.getItems();
                            // The adapter's list is cleared and refilled in place, so the adapter
                            // keeps the same list object.
                            list.clear();
                            list.addAll(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(listType)) {
                                LiveListModel emptyModel = new LiveListModel();
                                emptyModel.setEmpty(true);
                                List<LiveListModel> datas = adapter.getItems();
                                if (datas != null) {
                                    datas.clear();
                                    datas.add(emptyModel);
                                }
                                adapter.notifyDataSetChanged();
                                hideEmptyView();
                            } else {
                                showRetryState("数据为空，请稍后再试");

                            }

                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                showRetry();
            }

            @Override
            public void success(Object o, Response response) {
                onItemResponse((LiveListModelResponse) o, response);
            }
        });
    }

    @Override
    protected void onLoadFinished() {
        // Fetches only while the server reports more pages: page 1 with totalPage 2 fetches page
        // 2, while page 2 with totalPage 2 does nothing. page is advanced before the request and
        // rolled back in fetchLiveList if it fails.
        if (totalPage > page) {
            page ++;
            fetchLiveList(false);
        }
    }

    protected void onItemClick(LiveListModel fileModel) {
    }

    /**
     * Set on the adapter in onViewCreated; each onFollow call passes the row's model to
     * followAnchor.
     */
    private LiveListDetailAdapter.FollowListener itemListener = new LiveListDetailAdapter.FollowListener() {
        @Override
        public void onFollow(LiveListModel liveModel) {
            followAnchor(liveModel);
        }
    };
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only when the base class's viewCreated flag is set.
        if (viewCreated) {
            currentUser =  UserAccountManager.getInstance(getContext()).getUser();
            if (currentUser == null) {
                currentUser = new User();
            }
            setCustomLoadmore(true);
            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // The adapter gets listType at creation, so a non-default type must be set before
                // the view is created.
                adapter = new LiveListDetailAdapter(getContext(),listType);
                adapter.setFollowListener(itemListener);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(adapter);
            }
            progressDialog = new LoadingDialog(getContext(),1);

        }
    }

    public void onItemResponse(LiveListModel item, Response response) {

    }

    @Override
    protected void onDataLoaded(Object o) {
        onItemClick((LiveListModel) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommand_live;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewCreated) {
            if (mPullToRefreshLayout != null) {
                mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // isPullRefreshing is a base-class flag set before the request; page
                        // returns to 1 so the refreshed list starts from the top.
                        isPullRefreshing = true;
                        page = 1;
                        fetchLiveList(true);
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        if (hasMore) {
                            onLoadFinished();
                        } else {
                            mPullToRefreshLayout.setPullUpEnable(false);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void failure(RetrofitError error) {

    }


    @Override
    public void success(Object o, Response response) {
        onItemResponse((LiveListModel) o, response);
    }

    @Override
    public void onResume() {
        // currentUser is reloaded before super.onResume and before any refresh, so a login or
        // logout made elsewhere changes the uid used by the next request.
        currentUser =  UserAccountManager.getInstance(getContext()).getUser();
        if (currentUser == null) {
            currentUser = new User();
        }
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return ;
        }
        // Every resume after the first reloads page 1 as a pull refresh, which also resets the
        // load-more position.
        page = 1;
        fetchLiveList(true);
    }



}
