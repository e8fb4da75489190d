/*
 * Shows a two-column grid of videos found by searching for the fragment's title, with pull-down
 * refresh and pull-up paging. onActivityCreated shows the loading state, starts loadVideos and
 * wires up the list and the pull listener. The Retrofit callback in loadVideos updates the shared
 * paging state (pageNumber, nextCursor, totalPages) and vodList, then switches between showContent
 * and showEmpty. Pull-up uses the cursor and page count from the last response to decide whether
 * to ask for pageNumber + 1, and the retry button repeats the request for the current page.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.bean.DanmakuEvent;
import com.cmcc.migutvtwo.bean.SearchVideoInfo2;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.RelatedAdapter;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullableRecyclerView;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RelatedFragment extends BaseFragment {

    /**
     * Search keyword for every request. It is set by newInstance and, when the field is null, read
     * back from the "title" argument in onActivityCreated.
     */
    String title;

    private RelatedAdapter adapter;
    private String videoId;


    @Bind(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefreshLayout;
    @Bind(R.id.rv_danmaku_list)
    PullableRecyclerView mDanmakuRecyclerView;
    @Bind(android.R.id.empty)
    View emptyText;
    @Bind(R.id.empty_button)
    Button empty_button;
    @Bind(R.id.empty_load)
    LinearLayout empty_load;
    @Bind(R.id.empty_progressbar)
    ProgressBar empty_progressbar;

    /**
     * Stores the title both in the field and in the arguments bundle, because a fragment recreated
     * by the system through its no-argument constructor loses the field but gets its arguments
     * back.
     */
    public static RelatedFragment newInstance(String title) {
        RelatedFragment fragment = new RelatedFragment();
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 成功
     */
    protected void showContent() {
        // Hides both empty-state views and reveals the pull layout and list; each view is
        // optional, so each is null-checked.
        if (empty_load != null) {
            empty_load.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (mDanmakuRecyclerView != null) {
            mDanmakuRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载中
     */
    protected void showLoading() {

        // Unlike showEmpty, this leaves the pull layout and list visibility unchanged and only
        // shows the spinner row and hides the retry button.
        if (empty_load != null) {
            empty_load.setVisibility(View.VISIBLE);
        }
        if (empty_progressbar != null) {
            empty_progressbar.setVisibility(View.VISIBLE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_button != null) {
            empty_button.setVisibility(View.GONE);
        }
    }

    /**
     * 0：不显示网络。1：显示网络不给力
     *
     * @param errorType
     */
    protected void showEmpty(int errorType) {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_load != null) {
            empty_load.setVisibility(View.GONE);
        }
        // errorType 0 shows a fixed no-results text and any other value shows the not_network
        // string; either way the button becomes visible and a tap runs retryClickListener.
        if (empty_button != null) {
            if (errorType == 0) {
                empty_button.setText("暂无相关视频");
            } else {
                empty_button.setText(R.string.not_network);
            }
            empty_button.setVisibility(View.VISIBLE);
            empty_button.setOnClickListener(retryClickListener);
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(View.GONE);
            if (mDanmakuRecyclerView != null) {
                mDanmakuRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /* 下拉 上拉 监听 */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            DanmakuEvent event = new DanmakuEvent(DanmakuEvent.TYPE_UPDATE_DANMAKU, videoId, true);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            DanmakuEvent event = new DanmakuEvent(DanmakuEvent.TYPE_UPDATE_DANMAKU, videoId, true);
            EventBus.getDefault().post(event);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is null when the fragment was recreated rather than built by newInstance, and
        // the arguments then supply the title.
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        Log.i("Retrofit", " 相关   title = " + title);

        /*请求网络 搜索视频*/
        showLoading();
        // The first load passes isAdd false, since no pull gesture is in progress whose refresh
        // state would need finishing.
        loadVideos(false);

        /*配置适配器*/
        if (mDanmakuRecyclerView != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mDanmakuRecyclerView.setLayoutManager(layoutManager);
            mDanmakuRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Keeps an adapter that already exists; a new one is given vodList, the list that
            // loadVideos fills.
            if (adapter == null) {
                adapter = new RelatedAdapter(getActivity(), vodList);
            }
            if (mDanmakuRecyclerView != null) {
                mDanmakuRecyclerView.setAdapter(adapter);
            }
        }

        /*下拉 上拉*/
        if (mPullToRefreshLayout != null) {
            // This anonymous listener, not the pullListener field, is the one the layout is given.
            mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Refresh restarts at page 1, so the callback replaces vodList instead of
                    // appending to it.
                    pageNumber = 1;
                    loadVideos(true);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // An empty nextCursor means no response has set it yet, and "0" is the value
                    // loadVideos also treats as the last page; both disable pull-up.
                    if (!"".equals(nextCursor) && !"0".equals(nextCursor)) {
                        // Stops when totalPages is "0" or nextCursor minus one has reached it. For
                        // example, nextCursor "3" with totalPages "2" gives 2 >= 2 and ends with a
                        // toast, while nextCursor "2" with totalPages "3" gives 1 >= 3, which is
                        // false, so the next page is requested.
                        if ("0".equals(totalPages) || (!"".equals(totalPages) && (Integer.parseInt(nextCursor) - 1) >= Integer.parseInt(totalPages))) {
                            if (mPullToRefreshLayout != null) {
                                mPullToRefreshLayout.finishLoadMore(0);
                            }
                            ToastUtil.show(getActivity(), "已无新数据", 1000L);
                            return;
                        }
                        // pageNumber advances before the request; the callback steps it back if
                        // that page comes back empty or fails while the network is up.
                        pageNumber++;
                        loadVideos(true);
                    } else {
                        if (mPullToRefreshLayout != null) {
                            mPullToRefreshLayout.setPullUpEnable(false);
                        }
                    }

                    // Ends the load-more animation at once; the refresh state is closed separately
                    // by finishRefresh in the callback.
                    if (mPullToRefreshLayout != null) {
                        mPullToRefreshLayout.finishLoadMore(0);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /* 以下为视频部分 */

    /*视频列表*/
    List<SearchVideoInfo2.VodBean> vodList = new ArrayList<SearchVideoInfo2.VodBean>();
    /**
     * Kept as a String because searchMoreV2 takes its paging values as strings. pageNumber is
     * 1-based.
     */
    String pageSize = "10";
    int pageNumber = 1;

    /**
     * Paging values from the last response that carried them. They start empty and keep their old
     * value when a later response omits them.
     */
    String nextCursor = "";
    String totalPages = "";
    String previousCursor = "";

    /**
     * isAdd is true only for pull gestures and decides whether the callback ends the layout's
     * refresh state.
     */
    private void loadVideos(final boolean isAdd) {

        if (empty_button != null) {
            empty_button.setVisibility(View.GONE);
        }


        SearchApi searchApi = ApiClient.createService(UrlConfig.cltUrlExtra, SearchApi.class);
        // Sends pageNumber as it is now, but the callback reads the field again when it runs.
        searchApi.searchMoreV2(title, "0", "1", pageSize, String.valueOf(pageNumber), "a", new Callback<SearchVideoInfo2>() {
            @Override
            public void success(SearchVideoInfo2 response, Response response2) {
                if (response != null) {
                    // Only errorCode "0" counts as success; any other code is handled like an
                    // empty page.
                    if (response.getErrorCode() != null && "0".equals(response.getErrorCode())) {
                        if (response.getNext_cursor() != null && !"".equals(response.getNext_cursor())) {
                            nextCursor = response.getNext_cursor();
                        }
                        if (response.getPageCount() != null && !"".equals(response.getPageCount())) {
                            totalPages = response.getPageCount();
                        }
                        if (response.getPrevious_cursor() != null && !"".equals(response.getPrevious_cursor())) {
                            previousCursor = response.getPrevious_cursor();
                        }
                        // parseInt throws while nextCursor is still empty or not numeric, and the
                        // catch then leaves pull-up as it was.
                        try {
                            if (Integer.parseInt(nextCursor) == 0) {
                                if (mPullToRefreshLayout != null) {
                                    mPullToRefreshLayout.setPullUpEnable(false);
                                }
                            } else {
                                if (mPullToRefreshLayout != null) {
                                    mPullToRefreshLayout.setPullUpEnable(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response.getVod() != null && response.getVod().size() > 0) {
                            if (vodList != null) {
                                // Page 1 replaces the list and later pages append to it.
                                if (pageNumber == 1) {
                                    vodList.clear();
                                    vodList.addAll(response.getVod());
                                } else {
                                    vodList.addAll(response.getVod());
                                }
                            }
                            showContent();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page shows the no-results state. An empty later page
                            // undoes the load-more increment, so the next pull asks for the same
                            // page again.
                            if (pageNumber == 1) {
                                showEmpty(0);
                            } else {
                                pageNumber--;
                                ToastUtil.show(getActivity(), "已无新数据", 1000L);
                            }
                        }
                        if (isAdd && mPullToRefreshLayout != null) {
                            // 0 is passed on this success path and 1 on every error path.
                            mPullToRefreshLayout.finishRefresh(0);
                        }
                    } else {
                        if (pageNumber == 1) {
                            showEmpty(0);
                        } else {
                            pageNumber--;
                            ToastUtil.show(getActivity(), "已无新数据", 1000L);
                        }
                        if (isAdd && mPullToRefreshLayout != null) {
                            mPullToRefreshLayout.finishRefresh(1);
                        }
                    }
                } else {
                    if (pageNumber == 1) {
                        showEmpty(0);
                    } else {
                        pageNumber--;
                        ToastUtil.show(getActivity(), "已无新数据", 1000L);
                    }
                    if (isAdd && mPullToRefreshLayout != null) {
                        mPullToRefreshLayout.finishRefresh(1);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("LIVE", " 搜索相关视频失败 RetrofitError = " + error);
                // When offline, the network message is shown whatever the page, and pageNumber is
                // left unchanged.
                boolean isNetConnect = NetworkUtils.isNetworkConnected(getActivity());
                if (!isNetConnect) {
                    showEmpty(1);
                } else {
                    if (pageNumber == 1) {
                        showEmpty(0);
                    } else {
                        pageNumber--;
                        ToastUtil.show(getActivity(), "已无新数据", 1000L);
                    }
                }
                if (isAdd && mPullToRefreshLayout != null) {
                    mPullToRefreshLayout.finishRefresh(1);
                }
            }
        });
    }

    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeats the request for the current pageNumber in the loading state; pageNumber is
            // not reset here.
            showLoading();
            loadVideos(false);
        }
    };

}
