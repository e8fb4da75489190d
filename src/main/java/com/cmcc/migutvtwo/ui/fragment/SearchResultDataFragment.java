/*
 * Shows the results of a keyword search: a list filled from the search API and a two-tab area that
 * hosts a video child fragment and a live child fragment. loadData sends a total search with this
 * fragment as the Retrofit callback. The reply goes through onSearchResult to showResult, which
 * toggles the tab bar and adds the video child once. showResult then either builds the first-page
 * list adapter or, when cursor is 2 or more, requests the next page. cursor, requestType and
 * canLoadMore carry the paging state between these calls. Tab clicks swap the visible child, with
 * an animation chosen from the tab order.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Care_AnchorInfo;
import com.cmcc.migutvtwo.bean.DocsEntity;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.SearchResultAdapter;
import com.cmcc.migutvtwo.ui.adapter.SearchResultPagerListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.SearchHistoryManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 搜索Fragment
 */
public class SearchResultDataFragment extends BaseLoadFragment implements View.OnClickListener,SearchResultPagerListAdapter.ItemActionListener {
    @Bind(R.id.search_text_video)
    TextView search_text_video;
    @Bind(R.id.search_text_live)
    TextView search_text_live;
    @Bind(R.id.search_line_video)
    View search_line_video;
    @Bind(R.id.search_line_live)
    View search_line_live;
    @Bind(R.id.search_framelayout)
    FrameLayout search_framelayout;
    private SearchResultPagerListAdapter pagerAdapter;
    @Bind(R.id.list)
    RecyclerView listView;
    /**
     * videoAdapter serves the first page. moreVideoAdapter replaces it after an item tap's
     * searchMore reply, and the load-more branch notifies it.
     */
    private SearchResultAdapter videoAdapter,moreVideoAdapter;
    LinearLayoutManager layoutManager;
    @Bind(R.id.content_null)
    RelativeLayout content_null;
    @Bind(android.R.id.empty)
    protected View mEmptyView;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_load)
    View mEmptyLoad;
    @Bind(R.id.empty_button)
    Button mEmptyButton;
    @Bind(R.id.empty_pic)
    ImageView empty_pic;
    @Bind(R.id.empty_pic_text)
    TextView empty_pic_text;
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    SearchApi searchApi;
    LiveUserApi anchorApi;
    /**
     * Page position: 1 makes the next showResult take the first-page branch. After a more-results
     * reply it holds the parsed next_cursor, and a value of 2 or more routes showResult and both
     * paging triggers to the next page.
     */
    private int cursor = 1;
    List<SearchVideoInfo.VodEntity> vodList = new ArrayList<>();
    List<SearchVideoInfo.LiveEntity> liveList = new ArrayList<>();
    /**
     * Gate for scroll-triggered loading: it is cleared when a load fires at the bottom of the list
     * and set back to true only at the end of showResult.
     */
    private boolean canLoadMore = true;
    private String typeCode;
    private String searchKey, searchType;
    @Bind(R.id.search_top)
    LinearLayout search_top;
    /**
     * Visible tab, 1 for video and 2 for live; switchFragment compares it with the target tab to
     * pick the animation.
     */
    private int currentTab = 1;
    /**
     * Kind sent to searchMore; it is set to "0" or "1" by an item tap and reused by the later page
     * loads in showResult.
     */
    private String requestType;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TvSearchFragment videoFragment;
    private AnchorSearchFragment liveFragment;
    /**
     * Latest video and live parts of a search reply; the child fragments read them only at the
     * moment they are created.
     */
    SearchVideoInfo.VideoSearch videoSearch = new SearchVideoInfo.VideoSearch();
    SearchVideoInfo.LiveSearch liveSearch = new SearchVideoInfo.LiveSearch();
    /**
     * Static, so one list of followed anchor ids is shared by every instance and outlives the
     * fragment; loadAnchorIds clears and refills it.
     */
    public static List<String> anchorIds = new ArrayList<>();

    @Override
    public void failure(RetrofitError error) {
        // The reply can arrive after the host activity is gone, so the spinner is stopped and the
        // retry state shown only while the activity is alive.
        if (this != null && getActivity() != null && !getActivity().isDestroyed()){
            stopRefreshing();
            showRetry();
        }
    }

    @Override
    public void success(Object data, Response response) {
        // Receives the searchTotal reply from loadData. The raw object is cast to SearchVideoInfo,
        // so a reply of any other type would throw ClassCastException here.
        onSearchResult((SearchVideoInfo) data, response);
    }

    /**
     * 创建当前Fragment实例，并给Argument赋值
     *
     * @param key key
     * @param type type
     * @return fragment
     */
    public static SearchResultDataFragment newInstance(String key,String type) {
        SearchResultDataFragment fragment = new SearchResultDataFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate(Bundle).
        args.putString("mKey", key);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 添加列表滑动监听，滑到底部时加载更多
     */
    private void addScrollListener() {
        if (listView != null){
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                    super.onScrollStateChanged(recyclerView, scrollState);
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE){
                        // Fires only when scrolling stops with the last item visible, e.g. 20
                        // items with last visible position 19. layoutManager exists only after a
                        // successful first page. canLoadMore is cleared before the cursor check,
                        // so while cursor is still 1 no request goes out and the flag stays false
                        // until showResult runs again.
                        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == (layoutManager.getItemCount()-1)) {
                            if (canLoadMore) {
                                canLoadMore = false;
                                if (cursor >= 2) {
                                    loadData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * 添加视频fragment
     */
    private void addVideoFragment(){
        // Acts once: after the first call videoFragment is set, so later results neither rebuild
        // nor refresh the video child, which keeps the videoSearch and searchKey it was given
        // here. It also stores the fragment manager; switchFragment and the live-tab creation skip
        // their transactions until this has run.
        if (videoFragment == null && getFragmentManager()!= null){
            fragmentManager = getFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            videoFragment = new TvSearchFragment();
            Bundle args = new Bundle();
            args.putSerializable("video", videoSearch);
            args.putString("mKey", searchKey);
            videoFragment.setArguments(args);
            if (fragmentTransaction != null){
                fragmentTransaction.add(R.id.search_framelayout,videoFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            selectVideoTab();
        }
    }

    /**
     * 选择video tab
     */
    private void selectVideoTab(){
        // The selected tab shows its underline and gets the pay_bill_line colour while the other
        // label gets search_button; selectLiveTab is the mirror image. getActivity() must be
        // non-null whenever a label is bound.
        if (search_line_video != null){
            search_line_video.setVisibility(View.VISIBLE);
        }
        if (search_line_live != null){
            search_line_live.setVisibility(View.GONE);
        }
        if (search_text_video != null){
            search_text_video.setTextColor(getActivity().getResources().getColor(R.color.pay_bill_line));
        }
        if (search_text_live != null){
            search_text_live.setTextColor(getActivity().getResources().getColor(R.color.search_button));
        }
    }

    /**
     * 选择live tab
     */
    private void selectLiveTab(){
        if (search_line_video != null){
            search_line_video.setVisibility(View.GONE);
        }
        if (search_line_live != null){
            search_line_live.setVisibility(View.VISIBLE);
        }
        if (search_text_video != null){
            search_text_video.setTextColor(getActivity().getResources().getColor(R.color.search_button));
        }
        if (search_text_live != null){
            search_text_live.setTextColor(getActivity().getResources().getColor(R.color.pay_bill_line));
        }
    }

    /**
     * 加载关注主播列表
     */
    private void loadAnchorIds(){
        // Fetches the current user's followed anchors through a cached service. The static list is
        // cleared and refilled only when the reply is non-null, its state is the string "200" and
        // its body is non-null. An empty body leaves the list empty; any other reply, or a
        // failure, leaves the previous ids in place.
        anchorApi = ApiClient.createCachedService(UrlConfig.attentionReportUrl, LiveUserApi.class, getActivity());
        anchorApi.getAttentionList(UserAccountManager.getInstance(getActivity()).getUser().getUid(),
                new Callback<Care_AnchorInfo>() {

                    @Override
                    public void success(Care_AnchorInfo care_anchorInfo, Response response) {
                        if(care_anchorInfo != null) {
                            if(care_anchorInfo.getState() != null && "200".equals(care_anchorInfo.getState())){
                                if(care_anchorInfo.getBody() != null){
                                    if(anchorIds != null) {
                                        anchorIds.clear();
                                        if (care_anchorInfo.getBody().size() > 0) {
                                            for (int i = 0; i < care_anchorInfo.getBody().size(); i++) {
                                                anchorIds.add(care_anchorInfo.getBody().get(i).getAnchorid());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure is only logged, so anchorIds keeps whatever it held before.
                        Log.i("retrofit"," 获取关注列表失败  error = "+ error);
                    }
                });

    }

    /**
     * Fragment切换
     * @param to to
     */
    private void switchFragment(Fragment to,int currentType) {
        // Nothing happens until addVideoFragment has stored the fragment manager.
        if (fragmentManager != null){
            fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentTransaction != null){
                // The direction follows the tab order. Going from tab 1 to tab 2 plays the
                // zoom_left pair, going from 2 back to 1 plays the zoom_right pair, and
                // re-selecting the current tab uses the close transition.
                if (currentType < currentTab) {
                    fragmentTransaction.setCustomAnimations(R.anim.zoom_right_in,R.anim.zoom_right_out);
                } else if (currentType == currentTab) {
                    // 8194 即 TRANSIT_FRAGMENT_CLOSE
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                } else if (currentType > currentTab) {
                    fragmentTransaction.setCustomAnimations(R.anim.zoom_left_in, R.anim.zoom_left_out);
                }
                // currentTab is updated before the commit. Then both children are hidden and the
                // target is shown in the same transaction.
                currentTab = currentType;
                fragmentTransaction.hide(videoFragment);
                if (liveFragment != null){
                    fragmentTransaction.hide(liveFragment);
                }
                fragmentTransaction.show(to);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void loadData() {
        // searchType becomes the code sent to the server and the adapters: "vod" gives "0", "live"
        // gives "1", and anything else, null included, gives "2".
        if ("vod".equals(searchType)){
            typeCode = "0";
        }else if ("live".equals(searchType)){
            typeCode = "1";
        }else {
            typeCode = "2";
        }
        if (typeCode != null){
            // Every call builds a fresh service, and the reply lands in success or failure above.
            // The no-content view is hidden and the loading overlay shown while the request is in
            // flight.
            searchApi = ApiClient.createService(UrlConfig.cltUrlExtra, SearchApi.class);
            searchApi.searchTotal(searchKey, "a", this);
            if (content_null != null){
                content_null.setVisibility(View.GONE);
            }
            showLoading();
        }
    }

    @Override
    protected void showLoading() {
        showLoadingState(getString(R.string.string_loading));
    }

    @Override
    protected void showRetry() {
        showRetryState(getString(R.string.string_retry));
    }

    @Override
    public void onRefresh() {
        // Resetting cursor to 1 makes showResult treat the reply as a first page and rebuild the
        // adapter instead of asking for the next page.
        cursor = 1;
        loadData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // searchKey and searchType stay null when no arguments were set; loadData then maps the
        // null type to "2".
        if (getArguments() != null){
            searchKey = getArguments().getString("mKey");
            searchType = getArguments().getString("type");
        }
    }

    @Override
    public void onItemClick(DocsEntity item) {
        if (item != null) {
            LogUtil.logError("搜索 " + item.getContentName() + "," + item.getContentPic() + "," + item.getId());
            // With both a live date and a live number, the replay opens by content id with a date
            // key. The key is the date's first ten characters without dashes, e.g. "YYYY-MM-DD"
            // becomes "YYYYMMDD", followed by the live number. liveDate must hold at least ten
            // characters or substring throws. Otherwise the replay opens by the item's id with an
            // empty date.
            if (item.getLiveDate() != null && item.getLiveNum() != null) {
                String date = item.getLiveDate().substring(0, 10).replace("-", "") + item.getLiveNum();
                ProgramNavigator.openReplay(getActivity(), date, item.getContentId(), "3");
            } else {
                ProgramNavigator.openReplay(getActivity(), "", item.getId(), "3");
            }
        }
    }

    /**
     * 展示搜索结果
     * @param searchVideoInfo searchVideoInfo
     */
    protected void showResult(SearchVideoInfo searchVideoInfo) {
        // The stored video and live parts are replaced by this reply. When both are null the tab
        // bar and child area are hidden; otherwise they are shown and the video child is added if
        // it does not exist yet.
        addScrollListener();
        videoSearch = searchVideoInfo.getVideo();
        liveSearch = searchVideoInfo.getWholepeoplelive();
        if (videoSearch == null && liveSearch == null ){
            if (search_top != null){
                search_top.setVisibility(View.GONE);
            }
            if (search_framelayout != null){
                search_framelayout.setVisibility(View.GONE);
            }
        }else {
            if (search_top != null){
                search_top.setVisibility(View.VISIBLE);
            }
            if (search_framelayout != null){
                search_framelayout.setVisibility(View.VISIBLE);
            }
            addVideoFragment();
        }
        // First page: an errorCode of "0" installs a new adapter and layout manager, replacing the
        // pager adapter set in onActivityCreated. The adapter gets vodList and liveList as they
        // stand, because this method does not fill them from the reply. Any other code keeps the
        // old adapter, clears the list's child views and shows the no-content view.
        if (cursor == 1) {
            if (listView != null){
                if ("0".equals(searchVideoInfo.getErrorCode())) {
                    if (content_null != null) {
                        content_null.setVisibility(View.GONE);
                    }
                    videoAdapter = new SearchResultAdapter(getActivity(), typeCode,vodList,liveList,String.valueOf(cursor));
                    layoutManager = new LinearLayoutManager(getActivity());
                    listView.setLayoutManager(layoutManager);
                    listView.setAdapter(videoAdapter);
                    videoAdapter.setClickListener(new SearchResultAdapter.SearchItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Taps on LinearLayout views are ignored. requestType is "0" when
                            // position 2 is tapped while both lists have entries, or when only the
                            // live list has entries. E.g. 3 vod and 2 live items tapped at
                            // position 5 give "1", and an empty vod list with any live entries
                            // gives "0".
                            if (!(view instanceof LinearLayout)){
                                if (((position == 2) && (vodList.size() != 0 && liveList.size() != 0)) || (vodList.size() == 0 && liveList.size() != 0)){
                                    requestType = "0";
                                }else {
                                    requestType = "1";
                                }
                                searchApi.searchMore(searchKey, typeCode, requestType, "10", String.valueOf(cursor), "a", new Callback<SearchVideoInfo>() {
                                    @Override
                                    public void success(SearchVideoInfo searchVideoInfo, Response response) {
                                        if (searchVideoInfo != null) {
                                            try {
                                                // cursor becomes next_cursor, which moves later
                                                // showResult calls into the next-page branch. A
                                                // second adapter over the same two lists then
                                                // replaces the first. A null or non-numeric
                                                // next_cursor is caught and leaves both cursor and
                                                // adapter unchanged.
                                                cursor = Integer.parseInt(searchVideoInfo.getNext_cursor());
                                                Log.e("search","----moreInfo--1-"+cursor);
                                                moreVideoAdapter = new SearchResultAdapter(getActivity(), typeCode,vodList,liveList,String.valueOf(cursor));
                                                if (listView != null){
                                                    listView.setAdapter(moreVideoAdapter);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                        }
                    });
                } else {
                    if (videoAdapter != null) {
                        videoAdapter.changeType(typeCode);
                    }
                    if (listView != null) {
                        listView.removeAllViewsInLayout();
                    }
                    if (content_null != null) {
                        content_null.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (cursor >= 2) {
            // Later pages repeat searchMore with the stored requestType and the current cursor. On
            // reply the second adapter is notified and cursor moves to next_cursor for the
            // following page. canLoadMore is re-armed as soon as the request is sent, not when the
            // reply arrives.
            Log.e("search","----moreInfo-2--"+cursor);
            searchApi.searchMore(searchKey, typeCode, requestType, "10", String.valueOf(cursor), "a", new Callback<SearchVideoInfo>() {
                @Override
                public void success(SearchVideoInfo searchVideoInfo, Response response) {
                    if (searchVideoInfo != null) {
                        List<SearchVideoInfo.VodEntity> vodList1 = new ArrayList<>();
                        List<SearchVideoInfo.LiveEntity> liveList1 = new ArrayList<>();
                        if(liveList != null) {
                            liveList.addAll(liveList1);
                        }
                        if(vodList != null) {
                            vodList.addAll(vodList1);
                        }
                        if (moreVideoAdapter != null){
                            moreVideoAdapter.notifyDataSetChanged();
                        }
                        // next_cursor is parsed as an int here. As in the first-page handler, a
                        // null or non-numeric value is caught and cursor stays as it was.
                        try {
                            cursor = Integer.parseInt(searchVideoInfo.getNext_cursor()); //下次请求的加载地址
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
            canLoadMore = true;
        }
        // Reached on every path, so a first-page reply also re-arms the scroll trigger.
        canLoadMore = true;
    }

    /**
     * 搜索接口返回
     *
     * @param searchVideoInfo searchVideoInfo
     */
    public void onSearchResult(SearchVideoInfo searchVideoInfo, Response response) {
        // Views are touched only while the activity is alive. The loading overlay is hidden before
        // the result is shown, and a null reply shows the no-content view instead of calling
        // showResult.
        if (this != null && getActivity() != null && !getActivity().isDestroyed()) {
            hideEmptyView();
            stopRefreshing();
            if (searchVideoInfo != null) {
                showResult(searchVideoInfo);
            } else if (content_null != null){
                content_null.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        // Goes straight to showResult, without the activity check, overlay hiding and null
        // handling that onSearchResult adds.
        showResult((SearchVideoInfo) data);
    }

    @Override
    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReachEnd() {
        // Only moves past the first page: while cursor is 1 nothing is requested here.
        if (cursor > 1) {
            loadData();
        }
    }

    @Override
    protected void showLoadingState(String msg) {
        // The msg argument is not used; the text comes from string_loading. The overlay is shown
        // with its spinner, and the retry picture, its text, the button and the tab bar are
        // hidden.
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
        if (empty_pic != null) {
            empty_pic.setVisibility(View.GONE);
        }
        if (empty_pic_text != null) {
            empty_pic_text.setVisibility(View.GONE);
        }
        if (search_top != null){
            search_top.setVisibility(View.GONE);
        }
    }

    /**
     * Reruns loadData with the current key, type and cursor when the retry picture is tapped.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    @Override
    protected void showRetryState(String msg) {
        // msg is not used. Only the spinner block is hidden and the retry picture and text are
        // shown, so the overlay keeps the visibility showLoadingState gave it.
        if (mEmptyLoad != null) {
            mEmptyLoad.setVisibility(View.GONE);
        }
        if (empty_pic != null) {
            empty_pic.setVisibility(View.VISIBLE);
            empty_pic_text.setVisibility(View.VISIBLE);
            empty_pic.setOnClickListener(retryListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_newpager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list starts with the pager adapter, whose item taps reach onItemClick; showResult
        // later swaps in a SearchResultAdapter. Both tab labels route their clicks to onClick, and
        // the followed anchor ids are fetched here once per activity creation.
        pagerAdapter = new SearchResultPagerListAdapter(getContext());
        pagerAdapter.setItemActionListener(this);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            listView.setAdapter(pagerAdapter);
        }
        if (search_text_video != null){
            search_text_video.setOnClickListener(this);
        }
        if (search_text_live != null){
            search_text_live.setOnClickListener(this);
        }
        loadAnchorIds();
    }

    /**
     * Does nothing without getActivity(). Otherwise it records the keyword in history and restarts the
     * search from the first page.
     */
    public void setKeyword(String mKeyword) {
        if (getActivity() != null) {
            ScreenUtil.hideSoftInputFocused(getActivity());
            SearchHistoryManager manager = new SearchHistoryManager(getActivity());
            manager.saveSearchKeyword(mKeyword);
            // Child fragments created after this call get the new key; existing children keep the
            // key they were built with.
            searchKey = mKeyword;
            cursor = 1;
            loadData();
        }
    }

    public void setSearchType(String searchType){
        // Takes effect at the next loadData, which maps it to the type code.
        this.searchType = searchType;
    }

    @Override
    public void onClick(View v) {
        // Video tab: the child is switched first and then the labels are recoloured. Live tab: the
        // live child is built on the first click from the live result stored at that moment and
        // added with a plain commit. Building it needs the fragment manager, which exists only
        // after the video child was added. The labels are then recoloured before the switch.
        switch (v.getId()){
            case R.id.search_text_video:
                switchFragment(videoFragment,1);
                selectVideoTab();
                break;
            case R.id.search_text_live:
                if (liveFragment == null){
                    if (fragmentManager != null){
                        liveFragment = new AnchorSearchFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        Bundle args = new Bundle();
                        args.putSerializable("wholepeoplelive", liveSearch);
                        args.putString("mKey", searchKey);
                        liveFragment.setArguments(args);
                        if (fragmentTransaction != null){
                            fragmentTransaction.add(R.id.search_framelayout,liveFragment);
                            fragmentTransaction.commit();
                        }
                    }
                }
                selectLiveTab();
                switchFragment(liveFragment, 2);
                break;
        }
    }
}
