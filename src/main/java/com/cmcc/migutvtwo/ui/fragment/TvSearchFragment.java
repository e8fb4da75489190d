/*
 * Shows TV search results in two sections, TV live and TV video, from a VideoSearch bean passed in
 * the fragment arguments under "video" with the search key "mKey". onActivityCreated finds the
 * views and lays out each section. Three or more entries show the first three plus a more button.
 * One or two entries show all of them in a list sized to fit. No entries hide the section. When
 * both lists are null or empty, the scroll view gives way to the empty view. A more button click
 * calls loadMore, which fetches a fuller page and opens SearchMoreActivity with it.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.SearchMoreActivity;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListTVLiveAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListTVVideoAdapter;
import com.cmcc.migutvtwo.util.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TvSearchFragment extends Fragment implements View.OnClickListener{
    RecyclerView tvLiveList;
    RecyclerView tvVideoList;
    LinearLayout tvVideoMoreButton;
    LinearLayout tvLiveMoreButton;
    LinearLayout tvLiveLayout;
    LinearLayout tvVideoLayout;
    ScrollView videoScrollView;
    RelativeLayout nullView;
    private LiveNodeItemListTVLiveAdapter tvLiveAdapter;
    private LiveNodeItemListTVVideoAdapter tvVideoAdapter;
    private SearchVideoInfo.VideoSearch videoSearch;
    /**
     * Replaced by the bean's live list in onActivityCreated, so it can become null when the bean
     * has none.
     */
    List<SearchVideoInfo.TvLive> tvLives = new ArrayList<>();
    private List<SearchVideoInfo.TvVideo> tvVideos = new ArrayList<>();
    /**
     * Reused buffer: takeFirstThreeTvLives clears and refills it, and every call returns this same
     * list object.
     */
    List<SearchVideoInfo.TvLive> previewTvLives = new ArrayList<>();
    private List<SearchVideoInfo.TvVideo> previewTvVideos = new ArrayList<>();
    /**
     * Set from the latest loadMore response and sent to SearchMoreActivity as the "list" extra.
     */
    List<SearchVideoInfo.TVLiveMore> tvLiveMoreItems = new ArrayList<>();
    private List<SearchVideoInfo.TvVideoMore> tvVideoMoreItems = new ArrayList<>();
    /**
     * Comes from the "mKey" argument and is forwarded with each loadMore request and to
     * SearchMoreActivity.
     */
    private String searchKey;
    SearchApi apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views inside are later found through the activity in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.search_tv_date,
                null);
        return view;
    }


    /**
     * Fills the TV live list. The adapter is made once, when the list view is first found, and
     * reused afterwards, with a new LinearLayoutManager set on each call. If tvLiveList is null,
     * the call does nothing.
     */
    private void showTvLive(List<SearchVideoInfo.TvLive> items) {
        if (tvLiveAdapter != null) {
            if (tvLiveList != null) {
                tvLiveList.setLayoutManager(new LinearLayoutManager(getActivity() ));
                tvLiveAdapter.setItems(items);
                tvLiveList.setAdapter(tvLiveAdapter);
            }
        } else {
            if (tvLiveList != null) {
                tvLiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
                tvLiveAdapter = new LiveNodeItemListTVLiveAdapter(getActivity());
                tvLiveAdapter.setItems(items);
                tvLiveList.setHasFixedSize(true);
                tvLiveList.setAdapter(tvLiveAdapter);
            }
        }
    }



    /**
     * Same pattern as showTvLive for the TV video list and its single kept adapter.
     */
    private void showTvVideo(List<SearchVideoInfo.TvVideo> items) {
        if (tvVideoAdapter != null) {
            if (tvVideoList != null) {
                tvVideoList.setLayoutManager(new LinearLayoutManager(getActivity()));
                tvVideoAdapter.setItems(items);
                tvVideoList.setAdapter(tvVideoAdapter);
            }
        } else {
            if (tvVideoList != null) {
                tvVideoList.setLayoutManager(new LinearLayoutManager(getActivity() ));
                tvVideoAdapter = new LiveNodeItemListTVVideoAdapter(getActivity());
                tvVideoAdapter.setItems(items);
                tvVideoList.setHasFixedSize(true);
                tvVideoList.setAdapter(tvVideoAdapter);
            }
        }
    }

    /**
     * Returns previewTvLives holding the first three entries, so a list of four yields items 0, 1
     * and 2. The buffer is cleared first, so a null list or one shorter than three returns an
     * empty list.
     */
    public  List<SearchVideoInfo.TvLive>  takeFirstThreeTvLives(List<SearchVideoInfo.TvLive> tvLives)
    {
        if(previewTvLives != null)
        {
            previewTvLives.clear();
            if(tvLives != null && tvLives.size()>=3)
            {
                for(int i=0;i<3;i++)
                {
                    previewTvLives.add(tvLives.get(i));
                }
            }
        }
        return previewTvLives;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Sizes the list at 85dp per row so one or two rows fit without scrolling. One row gives 85dp,
     * which at a display density of 3.0 is 255 pixels. The parent must be a LinearLayout for the
     * cast to succeed.
     */
    public void setRecyclerHeight(RecyclerView recyclerView,int selectedSize)
    {
        if(recyclerView != null)
        {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            float dp = 85;
            param.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedSize*dp, getResources().getDisplayMetrics());
            recyclerView.setLayoutParams(param);
        }
    }
    /**
     * Fetches a fuller page through searchMore and opens SearchMoreActivity. kind "0" forwards
     * getLive, kind "1" forwards getVod, and any other kind starts nothing. The activity also gets
     * type, kind, the key, the next cursor and the page count so it can keep paging.
     */
    public void loadMore(String type,String kind)
    {
        apiService.searchMore(searchKey,type,kind,"10","1","a",new Callback<SearchVideoInfo>() {
            @Override
            public void success(SearchVideoInfo searchVideoInfo, Response response) {
                    // A late response after the fragment has left its activity has no host to
                    // start from, so it is dropped.
                    if(getActivity() == null)
                    {
                        return;
                    }
                    if(searchVideoInfo != null)
                    {
                        if("0".equals(kind))
                        {
                            tvLiveMoreItems = searchVideoInfo.getLive();
                            Intent intent = new Intent();
                            intent.putExtra("title","电视直播");
                            intent.putExtra("type",type);
                            intent.putExtra("kind",kind);
                            intent.putExtra("mKey",searchKey);
                            intent.putExtra("pagecursor",searchVideoInfo.getNext_cursor());
                            intent.putExtra("pagecount",searchVideoInfo.getPageCount());
                            // The cast succeeds only if the list the bean returns is a
                            // Serializable implementation.
                            intent.putExtra("list", (Serializable) tvLiveMoreItems);
                            intent.setClass(getActivity(),SearchMoreActivity.class);
                            startActivity(intent);
                        }
                        else if("1".equals(kind))
                        {
                            tvVideoMoreItems = searchVideoInfo.getVod();
                            Intent intent = new Intent();
                            intent.putExtra("type",type);
                            intent.putExtra("kind",kind);
                            intent.putExtra("mKey",searchKey);
                            intent.putExtra("pagecursor",searchVideoInfo.getNext_cursor());
                            intent.putExtra("pagecount",searchVideoInfo.getPageCount());
                            intent.putExtra("title","电视视频");
                            intent.putExtra("list", (Serializable) tvVideoMoreItems);
                            intent.setClass(getActivity(),SearchMoreActivity.class);
                            startActivity(intent);
                        }
                    }
            }
            // A failure is ignored: nothing is logged, no activity opens and the screen stays as
            // it was.
            @Override
            public void failure(RetrofitError error) {}
        });
    }

    /**
     * Video counterpart of takeFirstThreeTvLives, refilling and returning previewTvVideos under
     * the same rules.
     */
    public List<SearchVideoInfo.TvVideo>  takeFirstThreeTvVideos(List<SearchVideoInfo.TvVideo> tvVideos)
    {
        if(previewTvVideos != null)
        {
            previewTvVideos.clear();
            if(tvVideos != null && tvVideos.size()>=3)
            {
                for(int i=0;i<3;i++)
                {
                    previewTvVideos.add(tvVideos.get(i));
                }
            }
        }
        return previewTvVideos;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups search the whole activity hierarchy, not just this fragment's view, so an
        // id missing there comes back null, which the checks below tolerate.
        tvLiveList = (RecyclerView) getActivity().findViewById(R.id.TVLIVE_list);
        tvVideoList = (RecyclerView) getActivity().findViewById(R.id.video_list);
        tvVideoMoreButton = (LinearLayout) getActivity().findViewById(R.id.search_tvvideo_more);
        tvLiveMoreButton = (LinearLayout) getActivity().findViewById(R.id.search_tvlive_more);
        tvLiveLayout = (LinearLayout) getActivity().findViewById(R.id.search_tvlive_linear);
        tvVideoLayout = (LinearLayout) getActivity().findViewById(R.id.search_tvvideo_linear);
        videoScrollView = (ScrollView) getActivity().findViewById(R.id.scrollview_vedio);
        nullView = (RelativeLayout) getActivity().findViewById(R.id.content_null);

        if(tvVideoMoreButton != null)
        {
            tvVideoMoreButton.setOnClickListener(this);
        }
        if(tvLiveMoreButton != null)
        {
            tvLiveMoreButton.setOnClickListener(this);
        }
        apiService = ApiClient.createService(UrlConfig.cltUrlExtra, SearchApi.class);
        if (getArguments() != null) {
            videoSearch = (SearchVideoInfo.VideoSearch) getArguments()
                    .getSerializable("video");

            searchKey = getArguments().getString("mKey");
        }
        // Without the bean nothing below runs, and both sections keep their layout defaults.
        if(videoSearch != null )
        {
            tvLives =  videoSearch.getLive();
            // A null live list hides only the more button; the section stays visible.
            if(tvLives == null)
            {
                if(tvLiveMoreButton != null)
                    tvLiveMoreButton.setVisibility(View.GONE);
            }
            else if(tvLives.size() >=3)
            {
                showTvLive(takeFirstThreeTvLives(tvLives));
                if(tvLiveMoreButton != null)
                    tvLiveMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                if(tvLives.size() == 0)
                {
                    if (tvLiveLayout != null)
                    {
                        tvLiveLayout.setVisibility(View.GONE);
                    }

                }
                else
                {
                    // One or two lives: the list is sized to that many rows first, so 2 rows give
                    // 170dp.
                    setRecyclerHeight(tvLiveList,tvLives.size());
                    showTvLive(tvLives);
                }
                if(tvLiveMoreButton != null)
                {
                    tvLiveMoreButton.setVisibility(View.GONE);
                }
            }

            // The video section applies the same null, three-or-more, one-or-two and empty rules
            // to the vod list.
            tvVideos = videoSearch.getVod();
            if(tvVideos == null)
            {
                if(tvVideoMoreButton != null)
                    tvVideoMoreButton.setVisibility(View.GONE);
            }
            else if(tvVideos.size() >=3)
            {
                showTvVideo(takeFirstThreeTvVideos(tvVideos));
                if(tvVideoMoreButton != null)
                    tvVideoMoreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                if(tvVideos.size() == 0)
                {
                    if (tvVideoLayout != null)
                    {
                        tvVideoLayout.setVisibility(View.GONE);
                    }

                }
                else
                {
                    setRecyclerHeight(tvVideoList,tvVideos.size());
                    showTvVideo(tvVideos);
                }

                if(tvVideoMoreButton != null)
                {
                    tvVideoMoreButton.setVisibility(View.GONE);
                }

            }

            // The empty view shows only when both lists are null or empty.
            // Short-circuiting keeps size() from running on a null list.
            if((tvLives == null || tvLives.size() == 0) && (tvVideos == null || tvVideos.size() == 0))
            {
                if(videoScrollView != null)
                {
                    videoScrollView.setVisibility(View.GONE);
                }

                if(nullView != null)
                {
                    nullView.setVisibility(View.VISIBLE);
                }

            }


        }

    }


    @Override
    public void onClick(View v) {
        // Both buttons send type "0". kind "0" requests TV live results and kind "1" TV video
        // results, matching the branches in loadMore.
        switch (v.getId()) {
            case R.id.search_tvlive_more:
                loadMore("0","0");
                break;
            case R.id.search_tvvideo_more:
                loadMore("0","1");
                break;
            default:
                break;
        }
    }
}
