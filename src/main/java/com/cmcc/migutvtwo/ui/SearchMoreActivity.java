/*
 * Shows one paged "more" list of search results and pages it through the search API. onCreate
 * reads type ("0" for video results, "2" for anchor results), kind ("0" live, "1" vod), the key, a
 * starting cursor and a page count from string extras, fills the matching list from the "list"
 * extra and calls showList. Pull-up sends the current cursor and then increments it, while
 * pull-down decrements it first and then sends it. Both paths go through loadVideoResults or
 * loadAnchorResults, whose callbacks append to the same list, rebuild the adapter and close
 * whichever gesture loadingMore names.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.bean.SearchAnchorInfo;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListAnchorLiveMoreAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListAnchorVideoMoreAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListTVLiveMoreAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListTVVideoMoreAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchMoreActivity extends BaseActivity {
    private ImageButton backButton;
    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Only type "0" or "2" triggers a request, and only kind "0" or "1" fills a list and adapter,
     * so any other pair shows nothing.
     */
    String type;
    String kind;
    String searchKey;
    /**
     * pageCursor is the value the next pull-up sends, and pageCount is an exclusive upper bound
     * that both gestures check; both are also sent with every request.
     */
    int pageCursor;
    int pageCount;
    SearchApi searchApi;
    String title;

    private PullToRefreshLayout refreshLayout;
    /**
     * Set before each request so the shared callbacks know whether to call loadMoreFinish or
     * refreshFinish: true for pull-up, false for pull-down.
     */
    private boolean loadingMore;

    private LiveNodeItemListTVLiveMoreAdapter tvLiveAdapter;
    private LiveNodeItemListTVVideoMoreAdapter tvVideoAdapter;
    private LiveNodeItemListAnchorLiveMoreAdapter anchorLiveAdapter;
    private LiveNodeItemListAnchorVideoMoreAdapter anchorVideoAdapter;

    /**
     * Each list keeps every page received so far, and showList hands the whole list to a fresh
     * adapter.
     */
    List<SearchVideoInfo.TVLiveMore> tvLiveList = new ArrayList<>();
    List<SearchVideoInfo.TvVideoMore> tvVideoList = new ArrayList<>();
    List<SearchAnchorInfo.AnchorLiveMore> anchorLiveList = new ArrayList<>();
    List<SearchAnchorInfo.AnchorVideoMore> anchorVideoList = new ArrayList<>();


    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_go_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) findViewById(R.id.alllivevideo_list);
        // searchApi is created here, so initViews must run before any load method. onCreate calls
        // it before reading the extras, which is fine because the pull listener reads them only
        // when a gesture fires.
        searchApi = ApiClient.createService(UrlConfig.cltUrlExtra, SearchApi.class);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.search_pull_to_refresh);
        refreshLayout.setPullUpEnable(true);
        refreshLayout.setPullDownEnable(true);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Log.d("jdoe", "pagecursor: "+pageCursor );
                Log.d("jdoe", "pagecount: "+pageCount );
                try {
                    // Paging back runs only while the cursor is above the starting "pagecursor"
                    // extra and below pageCount, so it never drops below the start. With
                    // pagecursor "1" and pagecount "3", only cursor 2 passes. A missing or
                    // non-numeric extra throws NumberFormatException, which is caught below.
                    if (pageCursor > 0 && pageCursor > Integer.valueOf(getIntent().getStringExtra("pagecursor")) && pageCursor < pageCount) {
                        // The decrement comes before the load, so the request carries the lower
                        // cursor: with a start of 1 and a cursor of 2, it sends "1". The results
                        // are then appended to the list rather than replacing it.
                        pageCursor--;
                        loadingMore = false;
                        if ("0".equals(type)) {

                            loadVideoResults();

                        } else if ("2".equals(type)) {
                            loadAnchorResults();

                        }

                    } else {

                        // When the bounds check fails, the gesture is closed with 0 so the pull
                        // still ends, and the no-data toast is shown.
                        if (refreshLayout != null) refreshLayout.refreshFinish(0);
                        ToastUtil.showToast(SearchMoreActivity.this, "已无新数据", 1000L);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.d("jdoe", "pagecursor1: "+pageCursor );
                Log.d("jdoe", "pagecount1: "+pageCount );
                try {
                    // Unlike onRefresh, the cursor may equal the starting "pagecursor" here. With
                    // a start of "1" and a count of "3", the first pull-up sends "1" and moves to
                    // 2, and the next sends "2" and moves to 3. After that, 3 < 3 fails and the
                    // toast shows.
                    if (pageCursor > 0 && pageCursor >= Integer.valueOf(getIntent().getStringExtra("pagecursor")) && pageCursor < pageCount) {
                        loadingMore = true;
                        if ("0".equals(type)) {
                            loadVideoResults();
                        } else if ("2".equals(type)) {
                            loadAnchorResults();
                        }
                        // The increment follows the call, but the cursor was already turned into a
                        // string for the request, so that request carries the old value.
                        pageCursor++;
                    } else {
                        if (refreshLayout != null) refreshLayout.loadMoreFinish(0);
                        ToastUtil.showToast(SearchMoreActivity.this, "已无新数据", 1000L);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


    }

    /**
     * Each call builds a new LinearLayoutManager and adapter from the full accumulated list, so
     * every page that arrives rebuilds the view. equals is called on type and kind, so callers
     * check both for null first, as onCreate and both success callbacks do.
     */
    public void showList(String type, String kind) {
        if (type.equals("0")) {
            if (kind.equals("0")) {
                setToolbarTitle(title);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    tvLiveAdapter = new LiveNodeItemListTVLiveMoreAdapter(this);

                    if (tvLiveList != null) {
                        Log.d("jdoe", "new: "+tvLiveList.size() );
                        tvLiveAdapter.setItems(tvLiveList);
                        recyclerView.setAdapter(tvLiveAdapter);
                    }
                }


            } else if (kind.equals("1")) {
                setToolbarTitle(title);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    tvVideoAdapter = new LiveNodeItemListTVVideoMoreAdapter(this);
                    if (tvVideoList != null) {
                        Log.d("jdoe", "new: "+tvVideoList.size() );
                        tvVideoAdapter.setItems(tvVideoList);
                        recyclerView.setAdapter(tvVideoAdapter);
                    }
                }


            }
        } else if (type.equals("2")) {
            if (kind.equals("0")) {
                setToolbarTitle(title);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    anchorLiveAdapter = new LiveNodeItemListAnchorLiveMoreAdapter(this);

                    if (anchorLiveList != null) {
                        anchorLiveAdapter.setItems(anchorLiveList);
                        Log.d("jdoe", "new: "+anchorLiveList.size() );

                        recyclerView.setAdapter(anchorLiveAdapter);
                    }
                }

            } else if (kind.equals("1")) {
                setToolbarTitle(title);

                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    anchorVideoAdapter = new LiveNodeItemListAnchorVideoMoreAdapter(this);
                    if (anchorVideoList != null) {
                        anchorVideoAdapter.setItems(anchorVideoList);
                        Log.d("jdoe", "new: "+anchorVideoList.size() );
                        recyclerView.setAdapter(anchorVideoAdapter);
                    }
                }
            }
        }


    }


    public void loadVideoResults() {

        // pageCount and pageCursor are turned into strings at call time, while the callback runs
        // later and reads type, kind and loadingMore as they are by then.
        searchApi.searchMore(searchKey, type, kind, String.valueOf(pageCount), String.valueOf(pageCursor), "a", new Callback<SearchVideoInfo>() {
            @Override
            public void success(SearchVideoInfo searchVideoInfo, Response response) {
                Log.d("", "success: " + searchVideoInfo);

                // Only type "0" responses are merged here; for any other type, or a null body, the
                // callback only closes the gesture below.
                if (searchVideoInfo != null && type != null && kind != null) {
                    if (type.equals("0")) {
                        if (kind.equals("0")) {
                            if (searchVideoInfo.getLive() != null) tvLiveList.addAll(searchVideoInfo.getLive());
                            showList(type, kind);
                        } else if (kind.equals("1")) {
                            if (searchVideoInfo.getVod() != null) tvVideoList.addAll(searchVideoInfo.getVod());
                            showList(type, kind);
                        }

                    }
                }
                // Success closes the gesture with 0 and failure with 1, so every request ends the
                // pull gesture.
                if (refreshLayout != null) {
                    if (loadingMore) refreshLayout.loadMoreFinish(0); else refreshLayout.refreshFinish(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (refreshLayout != null) {
                    if (loadingMore) refreshLayout.loadMoreFinish(1); else refreshLayout.refreshFinish(1);
                }
            }
        });
    }

    public void loadAnchorResults() {

        // Follows the same flow as loadVideoResults but for type "2", merging getAnchorlive for
        // kind "0" and getAnchorvod for kind "1".
        searchApi.searchAnchors(searchKey, type, kind, String.valueOf(pageCount), String.valueOf(pageCursor), "a", new Callback<SearchAnchorInfo>() {
            @Override
            public void success(SearchAnchorInfo searchAnchorInfo, Response response) {
                Log.d("", "success: " + searchAnchorInfo);

                if (searchAnchorInfo != null && type != null && kind != null) {
                    if (type.equals("2")) {
                        if (kind.equals("0")) {
                            if (searchAnchorInfo.getAnchorlive() != null) anchorLiveList.addAll(searchAnchorInfo.getAnchorlive());
                            showList(type, kind);
                        } else if (kind.equals("1")) {
                            if (searchAnchorInfo.getAnchorvod() != null) anchorVideoList.addAll(searchAnchorInfo.getAnchorvod());
                            showList(type, kind);
                        }

                    }
                }
                if (refreshLayout != null) {
                    if (loadingMore) refreshLayout.loadMoreFinish(0); else refreshLayout.refreshFinish(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (refreshLayout != null) {
                    if (loadingMore) refreshLayout.loadMoreFinish(1); else refreshLayout.refreshFinish(1);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsearchmore);
        tvLiveList.clear();
        tvVideoList.clear();
        anchorLiveList.clear();
        anchorVideoList.clear();
        initViews();
        type = getIntent().getStringExtra("type");
        kind = getIntent().getStringExtra("kind");
        searchKey = getIntent().getStringExtra("mKey");
        try {
            // A missing or non-numeric value throws NumberFormatException, because
            // Integer.valueOf(null) also throws it.
            pageCursor = Integer.valueOf(getIntent().getStringExtra("pagecursor"));
            pageCount = Integer.valueOf(getIntent().getStringExtra("pagecount"));
        } catch (NumberFormatException e1) {
            NetworkUtils.showToast(getApplicationContext() , "数据异常");
            finish();
        }
        // The "list" extra must hold a List whose elements match the type and kind pair, and the
        // title extra is read only for these four pairs.
        if (type != null && kind != null) {
            if (type.equals("0")) {
                if (kind.equals("0")) {
                    tvLiveList.addAll((List<SearchVideoInfo.TVLiveMore>)getIntent().getSerializableExtra("list"));
                    title = getIntent().getStringExtra("title");
                    showList(type, kind);
                } else if (kind.equals("1")) {
                    tvVideoList.addAll((List<SearchVideoInfo.TvVideoMore>)getIntent().getSerializableExtra("list"));
                    title = getIntent().getStringExtra("title");
                    showList(type, kind);
                }

            } else if (type.equals("2")) {
                if (kind.equals("0")) {
                    anchorLiveList.addAll((List<SearchAnchorInfo.AnchorLiveMore>) getIntent().getSerializableExtra("list"));
                    title = getIntent().getStringExtra("title");
                    showList(type, kind);

                } else if (kind.equals("1")) {
                    anchorVideoList.addAll((List<SearchAnchorInfo.AnchorVideoMore>)getIntent().getSerializableExtra("list"));
                    title = getIntent().getStringExtra("title");
                    showList(type, kind);
                }

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
