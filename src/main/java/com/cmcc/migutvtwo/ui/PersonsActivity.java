/*
 * Lists the logged-in user's fans for the room given in the intent, and lets each row switch that
 * fan's controller flag through two network calls. onCreate requires a logged-in user, binds the
 * views and builds one adapter over the shared fansList. It then shows the loading state and makes
 * the first request. A fans response either refills fansList and refreshes the adapter, or
 * switches to an empty or network-error panel whose tap runs the load again. The row listeners
 * take the row's Data from the view tag, call the matching control endpoint, and on status "200"
 * change that same Data object's flag before notifying the adapter.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.FansListBean;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.PersonsListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 设置场控界面
 */

public class PersonsActivity extends BaseActivity {
    /**
     * This is the intent extra key; onCreate reads the room number under it, and both control
     * calls send that room number.
     */
    public static String EXTRA_ROOM_NO="ROOM_NO";
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    @Bind(R.id.cache_ll_bg_tv)
    TextView cache_ll_bg_tv;
    @Bind(R.id.mmmm)
    ImageView mIvmmmm;
    @Bind(android.R.id.empty)
    View mEmptyView;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;

    @Bind(R.id.Rv_Fans_ListView)
    RecyclerView rvFansListView;
    private PersonsListAdapter adapter;


    /**
     * pageNo is the page sent to the fans request. It starts at 1, onRefresh resets it to 1, and
     * onLoadMore raises it by one.
     */
    private int pageNo = 1;
    /**
     * totalPages is assigned only here. onLoadMore treats 0 as "no more pages", so it stops before
     * requesting.
     */
    private int totalPages = 0;
    private boolean hasMore = true;
    private User user;
    private String roomNo;
    /**
     * This list is shared with the adapter. Responses are written into it in place and the adapter
     * is then notified, so the list reference must not be replaced.
     */
    private List<FansListBean.Data> fansList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * The adapter registers this as its cancel-click listener. A null tag means the row carries no
     * data, so it shows a toast and sends nothing.
     */
    private View.OnClickListener addControllerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag()==null){
                NetworkUtils.showToast(PersonsActivity.this,"数据异常");
                return ;
            }
            final FansListBean.Data data = (FansListBean.Data) v.getTag();
            addController(data);

        }
    };
    /**
     * Calls deleteChatControl with the current uid, the row's user id and roomNo. On status "200"
     * it sets the row's isController to 0 and redraws the list. Any other status only shows the
     * server message. A null reply only dismisses the dialog.
     */
    private void addController( final FansListBean.Data data) {
        if(PersonsActivity.this==null){
            return ;
        }
        // The request needs the logged-in uid, so without it the call stops here with a toast.
        if(user==null || TextUtils.isEmpty(user.getUid())){
            NetworkUtils.showToast(this,"数据异常");
            return ;
        }
        // This check keeps a second call from showing the dialog again while one is already shown.
        if(loadingDialog!=null && !loadingDialog.isLoadingShown()){
            loadingDialog.showLoading();
        }
        ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, this)
                .deleteChatControl(user.getUid(), data.getUserId(), roomNo, new Callback<NewNetWorkMsg>() {
                    @Override
                    public void success(NewNetWorkMsg netWorkMsg, Response response) {
                        onNetworkResult(netWorkMsg,response);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog is dismissed on both the success and failure paths, so it
                        // cannot stay on screen after the request ends.
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        NetworkUtils.showToast(PersonsActivity.this,"设置场控失败，请稍后尝试");
                    }
                    public void onNetworkResult(NewNetWorkMsg netWorkMsg, Response response) {
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        if(netWorkMsg!=null){
                            if("200".equals(netWorkMsg.getStatus())){
                                NetworkUtils.showToast(PersonsActivity.this,netWorkMsg.getMessage());
                                // data is the same object held in fansList, so changing its flag
                                // and notifying the adapter is enough to redraw the row.
                                data.setIsController(0);
                                if(PersonsActivity.this.adapter!=null){
                                    PersonsActivity.this.adapter.notifyDataSetChanged();
                                }
                            }else if("110".equals(netWorkMsg.getStatus())){
                                NetworkUtils.showToast(PersonsActivity.this,netWorkMsg.getMessage());
                            }else{
                                NetworkUtils.showToast(PersonsActivity.this,netWorkMsg.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * The adapter registers this as its add-click listener. As with the cancel listener, a missing
     * tag stops the action with a toast.
     */
    private View.OnClickListener removeControllerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag()==null){
                NetworkUtils.showToast(PersonsActivity.this,"数据异常");
                return ;
            }
            final FansListBean.Data data = (FansListBean.Data) v.getTag();
            removeController(data);

        }
    };
    /**
     * Shows the shared empty container in its loading form, with the progress view and the loading
     * text. It hides the retry button and the error layout, so only the spinner area is visible.
     */
    protected void showLoading() {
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
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the loading state with the error layout and hides the list. errorStatus 0 picks the
     * empty-fans picture and text; any other value, such as 1 from a failure while offline, picks
     * the network-error ones.
     */
    protected void showEmptyState(int errorStatus) {
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            if (errorStatus == 0) {
                if (mIvmmmm != null) {
                    mIvmmmm.setBackgroundResource(R.drawable.ic_care_fans_empty);
                }
                if (cache_ll_bg_tv != null) {
                    cache_ll_bg_tv.setText(R.string.fans_empty_text);
                }
            } else {
                if (mIvmmmm != null) {
                    mIvmmmm.setBackgroundResource(R.drawable.ic_network_error);
                }
                if (cache_ll_bg_tv != null) {
                    cache_ll_bg_tv.setText(R.string.msg_network_error);
                }
            }
            // Both the layout and its picture get the retry listener, so tapping either one
            // reloads.
            mEmptyLayout.setOnClickListener(retryListener);
            if (mIvmmmm != null) {
                mIvmmmm.setOnClickListener(retryListener);
            }
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.GONE);
            if (rvFansListView != null) {
                rvFansListView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Retry switches back to the loading view and reloads in non-pull mode, so refreshFinish is
     * not called. It keeps the current pageNo instead of resetting it.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            loadFansList(false);
        }
    };
    /**
     * Only mEmptyView is hidden here; the list itself is made visible separately by the caller.
     */
    protected void hideEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This can be null if the extra was not passed; the value is sent to the control calls as
        // it is.
        roomNo=  getIntent().getStringExtra(EXTRA_ROOM_NO);
        user = UserAccountManager.getInstance(this).getUser();
        // The check runs before setContentView, so without a logged-in uid the screen closes and
        // no layout or request is made.
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_persons);
        // Binding has to follow setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(this);
        setToolbarTitle("添加场控");
        if (rvFansListView != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            rvFansListView.setLayoutManager(mLayoutManager);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFansListView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is created once over fansList. Its cancel slot gets
            // addControllerListener (which calls deleteChatControl) and its add slot gets
            // removeControllerListener (which calls saveChatControl).
            if (adapter == null) {
                adapter = new PersonsListAdapter(this,fansList);
                adapter.setCancelClickListener(addControllerListener);
                adapter.setAddClickListener(removeControllerListener);
            }
            if(rvFansListView!=null){
                rvFansListView.setAdapter(adapter);
            }
        }


        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnPullListener(
                    new PullToRefreshLayout.OnPullListener() {
                        @Override
                        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                            // A pull-down refresh resets to page 1 and loads in pull mode, so the
                            // layout's refresh indicator is finished when the request ends.
                            pageNo = 1;
                            loadFansList(true);
                        }
                        @Override
                        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                            Log.i("LIVE", " 下拉加载  11111111111   ");
                            if (hasMore) {
                                Log.i("LIVE", " 下拉加载  22222222222   ");
                                // Loading stops when the total is unknown (0) or pageNo has
                                // already reached it. For example, with totalPages 3 and pageNo 3
                                // no request is made and the "no new data" toast is shown.
                                if (totalPages == 0 || totalPages <= pageNo) {
                                    Log.i("LIVE", " 下拉加载  4444444444   ");
                                    mPullToRefreshLayout.loadmoreFinish(0);
                                    ToastUtil.showToast(PersonsActivity.this, "已无新数据", 1000L);
                                    return;
                                }
                                Log.i("LIVE", " 下拉加载  3333333333   ");
                                // The next page is loaded into the same list, and the success path
                                // clears fansList before adding, so page 2 replaces page 1's rows.
                                pageNo++;
                                loadFansList(true);
                            } else {
                                Log.i("LIVE", " 下拉加载  5555555555   ");
                                mPullToRefreshLayout.setPullUpEnable(false);
                            }
                            Log.i("LIVE", " 下拉加载  6666666666   ");
                            // The load-more indicator is finished right away, without waiting for
                            // the request started above.
                            mPullToRefreshLayout.loadmoreFinish(0);
                        }
                    });
        }
        // The first load shows the loading panel and uses non-pull mode, because no pull gesture
        // is active yet.
        showLoading();
        pageNo = 1;
        loadFansList(false);
    }

    private void loadFansList(final boolean pullToRefresh) {
        if(user==null || TextUtils.isEmpty(user.getUid())){
            return ;
        }

        // The request sends uid, token, the current time in milliseconds and the page as a string;
        // for example, pageNo 2 is sent as "2".
        ApiClient.createCachedService(UrlConfig.userCenterUrlAlt, LiveUserApi.class,this)
                .getFansList(
                        user.getUid(),
                        user.getUsertoken(),
                        Long.toString(System.currentTimeMillis()),
                        ""+pageNo,
                        new Callback<FansListBean>() {
                            @Override
                            public void success(FansListBean fansListBean, Response response) {
                                onFansListResult(fansListBean, response);
                            }
                            @Override
                            public void failure(RetrofitError error) {
                                // A failure while the device is offline shows the network-error
                                // panel (1). A failure while online shows the empty-fans panel
                                // (0).
                                if (!NetworkUtils.isNetworkAvailable(PersonsActivity.this)) {
                                    showEmptyState(1);
                                } else {
                                    showEmptyState(0);
                                }

                                if (pullToRefresh && mPullToRefreshLayout != null) {
                                    mPullToRefreshLayout.refreshFinish(1);
                                }
                            }
                            public void onFansListResult(FansListBean fansListBean, Response response) {
                                // Only status "200" with non-empty data fills the list. A null
                                // body, another status, null data or an empty array all fall
                                // through to showEmptyState(0).
                                if (fansListBean != null && fansListBean.getStatus() != null
                                        && "200".equals(fansListBean.getStatus())) {
                                    // 加载正常数据

                                    if (fansListBean.getData() != null)  {
                                        if(fansListBean.getData().size() > 0) {

                                            // The list is cleared and refilled in place so the
                                            // adapter, which holds this same list, sees the new
                                            // rows.
                                            fansList.clear();
                                            fansList.addAll(fansListBean.getData());
                                            // Removing the current user can leave the list empty;
                                            // for example, a response containing only the user
                                            // goes to the empty state.
                                            removeSelfFromList(fansList);

                                            if (fansList.size() > 0) {
                                                hideEmpty();
                                                if (mPullToRefreshLayout != null) {
                                                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                                                }
                                                if (rvFansListView != null) {
                                                    rvFansListView.setVisibility(View.VISIBLE);
                                                }
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                showEmptyState(0);
                                            }
                                        }else{
                                            showEmptyState(0);
                                        }
                                    } else {
                                        showEmptyState(0);
                                    }
                                } else {
                                    showEmptyState(0);
                                }
                                // The refresh indicator is finished with 0 on every
                                // success-callback path, whether or not data was shown.
                                if (pullToRefresh && mPullToRefreshLayout != null) {
                                    mPullToRefreshLayout.refreshFinish(0);
                                }
                            }

                        });
    }

    /**
     * Removes the entry whose user id equals the logged-in uid, reading the user fresh from
     * UserAccountManager. Only the first match is removed.
     */
    private void removeSelfFromList(List<FansListBean.Data> list) {
        User user= UserAccountManager.getInstance(this).getUser();
        if(user==null || TextUtils.isEmpty(user.getUid())){
            return ;
        }
        String uid=user.getUid();
        if(list!=null && list.size()>0){
            Iterator<FansListBean.Data> iterator = list.iterator();
            while (iterator.hasNext()){
                FansListBean.Data person = iterator.next();
                if(person.getUserId().equals(uid)){
                    FileLogger.logError("cmy, delete person.getUserId()");
                    // This removes through the list, not the iterator, so the loop has to break
                    // right away; calling iterator.next() again would throw
                    // ConcurrentModificationException.
                    list.remove(person);
                    break;
                }
            }
        }
    }

    /**
     * Mirrors addController, but calls saveChatControl and on status "200" sets the row's
     * isController to 1. Failure or another status leaves the flag as it was.
     */
    private void removeController(final FansListBean.Data data) {
        if(PersonsActivity.this==null){
            return ;
        }
        if(user==null || TextUtils.isEmpty(user.getUid())){
            NetworkUtils.showToast(this,"数据异常");
            return ;
        }
        if(loadingDialog!=null && !loadingDialog.isLoadingShown()){
            loadingDialog.showLoading();
        }
        ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, this)
                .saveChatControl(user.getUid(), data.getUserId(), roomNo, new Callback<NewNetWorkMsg>() {
                    @Override
                    public void success(NewNetWorkMsg replyData, Response response) {
                        onNetworkResult(replyData,response);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        NetworkUtils.showToast(PersonsActivity.this,"设置场控失败，请稍后尝试");
                    }

                    public void onNetworkResult(NewNetWorkMsg replyData, Response response) {
                        if(loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        if(replyData!=null){
                            if("200".equals(replyData.getStatus())){
                                NetworkUtils.showToast(PersonsActivity.this,replyData.getMessage());
                                data.setIsController(1);
                                if(PersonsActivity.this.adapter!=null){
                                    PersonsActivity.this.adapter.notifyDataSetChanged();
                                }
                            }else if("110".equals(replyData.getStatus())){
                                NetworkUtils.showToast(PersonsActivity.this,replyData.getMessage());
                            }else{
                                NetworkUtils.showToast(PersonsActivity.this,replyData.getMessage());
                            }
                        }
                    }
                });
    }
}
