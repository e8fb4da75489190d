/*
 * Lists the fans of the user whose id arrives in the "uid" intent extra, fetching pages through
 * LiveUserApi.getFansList into a RecyclerView. The adapter holds the same fansList object, so each
 * callback changes that list and then calls notifyDataSetChanged. onCreate, onResume and
 * pull-to-refresh reset pageIndex to 1, and load-more raises it. The callback either fills the
 * list or shows an empty or network-error layout. Clicking that layout reloads the current page.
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
import com.cmcc.migutvtwo.bean.FansListBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.FansListAdapter;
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

public class FansActivity extends BaseActivity {

 @Bind(R.id.btn_go_back)
 ImageButton mRuturn;

 @Bind(R.id.empty_layout)
 RelativeLayout mEmptyLayout;

 @Bind(R.id.cache_ll_bg_tv)
 TextView cache_ll_bg_tv;

 @Bind(R.id.mmmm)
 ImageView mIvmmmm;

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

 @Bind(R.id.pull_to_refresh)
 PullToRefreshLayout mPullToRefreshLayout;

 @Bind(R.id.Rv_Fans_ListView)
 RecyclerView rvFansListView;

 private FansListAdapter adapter;
 /**
  * Passed by reference to FansListAdapter; page 1 replaces its contents and later pages append to
  * it.
  */
 private List<FansListBean.Data> fansList = new ArrayList<>();
 /**
  * 1-based page number, read when a request is built; for example, a second page request sends
  * "2".
  */
 private int pageIndex = 1;
 private int pageSize = 50;//每页的条数
 /**
  * Load-more only advances while this is greater than pageIndex; at 0 every load-more ends with
  * the no-new-data toast.
  */
 private int totalPages = 0; // 总页数
 private boolean hasMoreData = true; // 是否还有更多数据
 private boolean pendingLoad = true;
 /**
  * Whose fans are listed; also handed to the adapter. Null or empty means the login path in
  * onCreate.
  */
 String uid;
 private User currentUser; // 用户基本信息
 /**
  * Falls back to "0" when no user is stored or the stored uid is empty.
  */
 private String currentUserId;//当前用户userId
 LiveUserApi fansApi;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_care);

  setToolbarTitle("粉丝");

  if(mRuturn!=null){
   mRuturn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     FansActivity.this.finish();
    }
   });
  }

  // The spinner shows before any request, so a slow first load shows the loading text rather than
  // a blank screen.
  showLoading();

  if(getIntent()!=null) {
   uid = getIntent().getStringExtra("uid");
  }

  currentUser = UserAccountManager.getInstance(this).getUser();

  if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid())) {
   currentUserId = currentUser.getUid();
  } else {
   currentUserId = "0";
  }

  // With a usable uid the first page loads now; otherwise the list is hidden and LoginManager is
  // started, yet the list setup below still runs.
  if (uid != null && !"".equals(uid)) {
   pageIndex = 1;
   loadFans(false);
  }else {
   Toast.makeText(this,"请先登录！",Toast.LENGTH_SHORT).show();
   if(rvFansListView!=null){
    rvFansListView.setVisibility(View.GONE);
   }
   new LoginManager(this).init();
  }
  if(rvFansListView!=null) {
   LinearLayoutManager layoutManager = new LinearLayoutManager(this);
   rvFansListView.setLayoutManager(layoutManager);
   layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
   rvFansListView.setItemAnimator(new DefaultItemAnimator());

   // Created once and bound to fansList, so later loads only notify it instead of replacing the
   // adapter.
   if (adapter == null) {
    adapter = new FansListAdapter(this, fansList, uid);
   }
   if(rvFansListView!=null) {
    rvFansListView.setAdapter(adapter);
   }

   adapter.setOnItemClickListener(new FansListAdapter.FansClickListener() {
    @Override
    public void onItemClick(int position) {
     // Fans whose user type is the string "0" open nothing; any other fan opens HomepageActivity
     // with its user id as "anchor_id".
     if (!"0".equals(fansList.get(position).getUserType())) {
      Intent intent = new Intent(FansActivity.this, HomepageActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("anchor_id", fansList.get(position).getUserId());
      startActivity(intent);
     }
    }
   });
  }

  if(mPullToRefreshLayout!=null){
   mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
     pageIndex = 1;
     loadFans(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
     if (hasMoreData) {
      // Example: with totalPages 3 and pageIndex 1, the index becomes 2 and that page is
      // requested; with pageIndex 3 the gesture finishes with the toast and returns early.
      if (totalPages == 0 || totalPages <= pageIndex) {
       mPullToRefreshLayout.loadMoreFinish(0);
       ToastUtil.show(FansActivity.this, "已无新数据", 1000L);
       return;
      } else {
       pageIndex++;
       loadFans(true);
      }
     } else {
      mPullToRefreshLayout.setPullUpEnable(false);
     }
     mPullToRefreshLayout.loadMoreFinish(0);
    }
   });
  }
 }

 @Override
 public void onResume() {
  // Runs after onCreate as well as on each return to the foreground, so page 1 is requested again
  // every time the activity resumes.
  super.onResume();
  pageIndex = 1;
  loadFans(false);
 }

 /**
  * Shown on the empty and error layouts; it reloads with the current pageIndex without resetting
  * it, so after a failed load of page 2 the retry asks for page 2 again.
  */
 protected View.OnClickListener retryClickListener = new View.OnClickListener() {
  @Override
  public void onClick(View v) {
   showLoading();
   loadFans(false);
  }
 };

 /*
 * 加载粉丝列表
 * */
 private void loadFans(final boolean isPullRefresh) {
  // The service is rebuilt on every call. The request sends uid, the stored user's token, the
  // current time in milliseconds and the page index, all as strings.
  fansApi = ApiClient.createCachedService(UrlConfig.userCenterUrlAlt, LiveUserApi.class, this);
  fansApi.getFansList(uid, UserAccountManager.getInstance(this).getUser().getUsertoken(), Long.toString(System.currentTimeMillis()), "" + pageIndex, new Callback() {
   public void onFansLoaded(FansListBean fansListBean, Response response) {
    LogUtil.logDebug("LIVE, 获取粉丝成功  retrofit   ");
    // Only the status string "200" with non-empty data counts as a result. A null bean, status or
    // data, or an empty page, shows empty state 0 even when earlier pages are on screen.
    if (fansListBean != null && fansListBean.getStatus() != null && "200".equals(fansListBean.getStatus())) {
     if (fansListBean.getData() != null) {
      if (fansListBean.getData().size() > 0) {
       // The first page replaces the list; later pages are appended after load-more.
       if (pageIndex == 1) {
        fansList.clear();
       }
       fansList.addAll(fansListBean.getData());
       hideEmptyView();
       if(mPullToRefreshLayout!=null){
        mPullToRefreshLayout.setVisibility(View.VISIBLE);
       }
       if(rvFansListView!=null){
        rvFansListView.setVisibility(View.VISIBLE);
       }
       if (adapter != null) {
        adapter.notifyDataSetChanged();
       }
      } else {
       showEmptyState(0);
      }
     } else {
      showEmptyState(0);
     }
    } else {
     showEmptyState(0);
    }
    // Load-more also passes true, so refreshFinish runs after either gesture: 0 here on a
    // response, 1 on failure.
    if (isPullRefresh && mPullToRefreshLayout != null) {
     mPullToRefreshLayout.refreshFinish(0);
    }
   }

   @Override
   public void failure(RetrofitError error) {
    // With no network the error type is 1, which shows the network-error image and text; other
    // failures show the empty-fans state.
    if (!NetworkUtils.isNetworkAvailable(FansActivity.this)) {
     showEmptyState(1);
    } else {
     showEmptyState(0);
    }
    if (isPullRefresh && mPullToRefreshLayout != null) {
     mPullToRefreshLayout.refreshFinish(1);
    }
   }

   @Override
   public void success(Object o, Response response) {
    // Retrofit calls this with the parsed body, which is cast to FansListBean and handled above.
    onFansLoaded((FansListBean) o, response);
   }
  });

 }

 /**
  * Shows the progress views and the loading text, hides the retry button and hides the empty
  * layout so an old error screen is replaced by the loading state.
  */
 protected void showLoading() {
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
  if (mEmptyLayout != null) {
   mEmptyLayout.setVisibility(View.GONE);
  }
 }

 /**
  * Type 0 shows the empty-fans image and text; any other value shows the network-error pair.
  * Either way clicks on the layout and image retry.
  */
 protected void showEmptyState(int errorType) {
  if (mEmptyLoad != null)
   mEmptyLoad.setVisibility(View.GONE);
  if (mEmptyLayout != null) {
   mEmptyLayout.setVisibility(View.VISIBLE);
   if (errorType == 0) {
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
   mEmptyLayout.setOnClickListener(retryClickListener);
   if (mIvmmmm != null) {
    mIvmmmm.setOnClickListener(retryClickListener);
   }
  }
  // The list is hidden only when the pull layout exists; onFansLoaded makes both visible again on
  // success.
  if(mPullToRefreshLayout!=null){
   mPullToRefreshLayout.setVisibility(View.GONE);
   if(rvFansListView!=null){
    rvFansListView.setVisibility(View.GONE);
   }
  }
 }

 /**
  * Only mEmptyView is hidden here; mEmptyLayout keeps whatever visibility showLoading or
  * showEmptyState last gave it.
  */
 protected void hideEmptyView() {
  if (mEmptyView != null)
   mEmptyView.setVisibility(View.GONE);
 }

}
