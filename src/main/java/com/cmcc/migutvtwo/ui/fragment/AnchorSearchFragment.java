/*
 * Shows anchor search results in two sections, live anchors and anchor videos, built from a
 * LiveSearch bean passed in the fragment arguments under "wholepeoplelive" together with the
 * search key "mKey". onActivityCreated finds the views and lays out each section. Three or more
 * entries show the first three plus a more button. One or two entries show all of them in a list
 * sized to fit. No entries hide the section. A more button click calls loadMore, which fetches a
 * fuller page through SearchApi and opens SearchMoreActivity with it, while onResume reapplies the
 * live-section layout from the stored liveAnchors list.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.bean.SearchAnchorInfo;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.SearchMoreActivity;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListAnchorLiveAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListAnchorVideoAdapter;
import com.cmcc.migutvtwo.util.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnchorSearchFragment extends Fragment implements View.OnClickListener{
    RecyclerView anchorListView;
    RecyclerView anchorVideoListView;
    LinearLayout anchorMoreLiveButton;
    LinearLayout anchorMoreVideoButton;
    LinearLayout anchorLiveLayout;
    LinearLayout anchorVideoLayout;
    ScrollView liveScrollView;
    RelativeLayout nullAnchorView;
    private LiveNodeItemListAnchorLiveAdapter anchorLiveAdapter;
    private LiveNodeItemListAnchorVideoAdapter anchorVideoAdapter;
    private SearchVideoInfo.LiveSearch liveSearch;
    /**
     * Starts as an empty list and is replaced by the bean's live list in onActivityCreated, so it
     * can become null; onResume reads it on every resume.
     */
    List<SearchVideoInfo.LiveAnchor> liveAnchors = new ArrayList<>();
    private List<SearchVideoInfo.LiveIng> liveIngs = new ArrayList<>();
    /**
     * Reused buffer: takeFirstThreeAnchors clears and refills it, and every call returns this same
     * list object.
     */
    List<SearchVideoInfo.LiveAnchor> previewAnchors = new ArrayList<>();
    private List<SearchVideoInfo.LiveIng> previewLives = new ArrayList<>();
    /**
     * Set from the latest loadMore response and sent to SearchMoreActivity as the "list" extra.
     */
    List<SearchAnchorInfo.AnchorLiveMore> anchorLiveMoreItems = new ArrayList<>();
    private List<SearchAnchorInfo.AnchorVideoMore> anchorVideoMoreItems = new ArrayList<>();
    /**
     * Comes from the "mKey" argument; it is sent with each loadMore request and forwarded to
     * SearchMoreActivity.
     */
    private String searchKey;
    /**
     * Created in onActivityCreated in the same pass that attaches the click listeners, so it
     * exists before any more button click can reach loadMore.
     */
    SearchApi apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; its views are later looked up through the
        // activity in onActivityCreated.
        View view = inflater.inflate(R.layout.search_anchor_date,
                null);
        return view;
    }


    /**
     * Fills the live list with items. The adapter is created on the first call that finds the list
     * view and reused afterwards, while each call installs a new LinearLayoutManager and
     * reattaches the adapter. If anchorListView was not found, the call does nothing.
     */
    private void showAnchorLive(List<SearchVideoInfo.LiveAnchor> items) {
        if (anchorLiveAdapter != null) {
            if (anchorListView != null) {
                anchorListView.setLayoutManager(new LinearLayoutManager(getActivity() ));
                anchorLiveAdapter.setItems(items);
                anchorListView.setAdapter(anchorLiveAdapter);
            }
        } else {
            if (anchorListView != null) {
                anchorListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                anchorLiveAdapter = new LiveNodeItemListAnchorLiveAdapter(getActivity());
                anchorLiveAdapter.setItems(items);
                anchorListView.setHasFixedSize(true);
                anchorListView.setAdapter(anchorLiveAdapter);
            }
        }
    }

    /**
     * Same pattern as showAnchorLive for the anchor video list: one adapter is kept and refilled
     * on later calls, and a missing list view makes the call a no-op.
     */
    private void showAnchorVideo(List<SearchVideoInfo.LiveIng> items) {
        if (anchorVideoAdapter != null) {
            if (anchorVideoListView != null) {
                anchorVideoListView.setLayoutManager(new LinearLayoutManager(getActivity() ));
                anchorVideoAdapter.setItems(items);
                anchorVideoListView.setAdapter(anchorVideoAdapter);
            }
        } else {
            if (anchorVideoListView != null) {
                anchorVideoListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                anchorVideoAdapter = new LiveNodeItemListAnchorVideoAdapter(getActivity());
                anchorVideoAdapter.setItems(items);
                anchorVideoListView.setHasFixedSize(true);
                anchorVideoListView.setAdapter(anchorVideoAdapter);
            }
        }
    }

    /**
     * Returns previewAnchors refilled with the first three entries of anchors, so a list of five
     * yields its items 0, 1 and 2. Because the buffer is cleared before the size check, a null
     * list or one with fewer than three leaves the result empty. Callers here pass only lists of
     * three or more.
     */
    public  List<SearchVideoInfo.LiveAnchor>  takeFirstThreeAnchors(List<SearchVideoInfo.LiveAnchor> anchors)
    {
        if(previewAnchors != null)
        {
            previewAnchors.clear();
            if(anchors != null && anchors.size()>=3)
            {
                for(int i=0;i<3;i++)
                {
                    previewAnchors.add(anchors.get(i));
                }
            }
        }
        return previewAnchors;
    }

    /**
     * Sets the list height to 85dp per row so a short list shows every row without scrolling. For
     * 2 rows that is 170dp, which at a display density of 2.0 becomes 340 pixels, truncated to
     * int. The cast requires LinearLayout.LayoutParams, so the list's parent in the layout must be
     * a LinearLayout.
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
     * Requests more results for searchKey and opens SearchMoreActivity with them. kind "0"
     * forwards getAnchorlive, kind "1" forwards getAnchorvod, and any other kind starts nothing;
     * the other three query arguments are fixed. The activity also receives type, kind, the key,
     * the next cursor and the page count so it can continue paging.
     */
    public void loadMore(String type,String kind)
    {
        apiService.searchAnchors(searchKey,type,kind,"10","1","a",new Callback<SearchAnchorInfo>() {
            @Override
            public void success(SearchAnchorInfo searchVideoInfo, Response response) {
                Log.d("SearchLog","success: "+searchVideoInfo);
                    // The response can arrive after the fragment has left its activity, and
                    // without a host the Intent cannot be built or started, so the result is
                    // dropped.
                    if(getActivity() == null)
                    {
                        return;
                    }
                    if(searchVideoInfo != null)
                    {
                        if("0".equals(kind))
                        {
                            anchorLiveMoreItems = searchVideoInfo.getAnchorlive();
                            Intent intent = new Intent();
                            intent.putExtra("title","主播直播");
                            intent.putExtra("type",type);
                            intent.putExtra("kind",kind);
                            intent.putExtra("mKey",searchKey);
                            intent.putExtra("pagecursor",searchVideoInfo.getNext_cursor());
                            intent.putExtra("pagecount",searchVideoInfo.getPageCount());
                            // The cast succeeds only if the list the bean returns is a
                            // Serializable implementation.
                            intent.putExtra("list", (Serializable) anchorLiveMoreItems);
                            intent.setClass(getActivity(),SearchMoreActivity.class);
                            startActivity(intent);
                        }
                        else if("1".equals(kind))
                        {
                            anchorVideoMoreItems = searchVideoInfo.getAnchorvod();
                            Intent intent = new Intent();
                            intent.putExtra("type",type);
                            intent.putExtra("kind",kind);
                            intent.putExtra("mKey",searchKey);
                            intent.putExtra("pagecursor",searchVideoInfo.getNext_cursor());
                            intent.putExtra("pagecount",searchVideoInfo.getPageCount());
                            intent.putExtra("title","主播视频");
                            intent.putExtra("list", (Serializable) anchorVideoMoreItems);
                            intent.setClass(getActivity(),SearchMoreActivity.class);
                            startActivity(intent);
                        }
                    }

            }
            @Override
            public void failure(RetrofitError error) {
                // A failure is only logged: no activity opens and the screen does not change.
                Log.e("SearchLog","failure: "+error, error);
            }
        });
    }

    /**
     * Video counterpart of takeFirstThreeAnchors: it refills and returns the shared previewLives
     * list under the same rules.
     */
    public List<SearchVideoInfo.LiveIng>  takeFirstThreeLives(List<SearchVideoInfo.LiveIng> lives)
    {
        if(previewLives != null)
        {
            previewLives.clear();
            if(lives != null && lives.size()>=3)
            {
                for(int i=0;i<3;i++)
                {
                    previewLives.add(lives.get(i));
                }
            }
        }
        return previewLives;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups search the whole activity hierarchy rather than this fragment's view, so
        // the ids must not clash with other views in the activity. Any id not found yields null,
        // which the checks below tolerate.
        anchorListView = (RecyclerView) getActivity().findViewById(R.id.anctor_list);
        anchorVideoListView = (RecyclerView) getActivity().findViewById(R.id.anchorvideo_list);
        anchorMoreLiveButton = (LinearLayout) getActivity().findViewById(R.id.search_antor_more);
        anchorMoreVideoButton = (LinearLayout) getActivity().findViewById(R.id.search_anvhorvideo_more);
        anchorLiveLayout = (LinearLayout) getActivity().findViewById(R.id.search_anchorlive_linear);
        anchorVideoLayout = (LinearLayout) getActivity().findViewById(R.id.search_anchorvideo_linear);
        liveScrollView = (ScrollView) getActivity().findViewById(R.id.scrollview_live);
        nullAnchorView = (RelativeLayout) getActivity().findViewById(R.id.content_nullanchor);


        if(anchorMoreLiveButton != null)
        {
            anchorMoreLiveButton.setOnClickListener(this);
        }
        if(anchorMoreVideoButton != null)
        {
            anchorMoreVideoButton.setOnClickListener(this);
        }
        apiService = ApiClient.createService(UrlConfig.cltUrlExtra, SearchApi.class);
        if (getArguments() != null) {
            liveSearch = (SearchVideoInfo.LiveSearch) getArguments()
                    .getSerializable("wholepeoplelive");

            searchKey = getArguments().getString("mKey");
        }
        // Without the search bean nothing below runs, and both sections stay as the layout defines
        // them.
        if(liveSearch != null )
        {
            liveAnchors = liveSearch.getLive();
            // A null live list hides only the more button; the section itself stays visible.
            if (liveAnchors == null) {
                if (anchorMoreLiveButton != null)
                    anchorMoreLiveButton.setVisibility(View.GONE);
            } else if (liveAnchors.size() >= 3) {

                showAnchorLive(takeFirstThreeAnchors(liveAnchors));
                if (anchorMoreLiveButton != null)
                    anchorMoreLiveButton.setVisibility(View.VISIBLE);
            }
            else
            {
                if(liveAnchors.size() == 0)
                {
                    if (anchorLiveLayout != null)
                    {
                        anchorLiveLayout.setVisibility(View.GONE);
                    }

                }
                else
                {
                    // One or two anchors: the list is sized to exactly that many rows before being
                    // filled, so 2 rows give 170dp.
                    setRecyclerHeight(anchorListView,liveAnchors.size());
                    showAnchorLive(liveAnchors);
                }
                if(anchorMoreLiveButton != null)
                {
                    anchorMoreLiveButton.setVisibility(View.GONE);
                }
            }



            // The video section follows the same null, three-or-more, one-or-two and empty rules,
            // using the vod list.
            liveIngs = liveSearch.getVod();
            if (liveIngs == null) {
                if (anchorMoreVideoButton != null)
                    anchorMoreVideoButton.setVisibility(View.GONE);
            }  else if (liveIngs.size() >= 3) {

                showAnchorVideo(takeFirstThreeLives(liveIngs));
                if (anchorMoreVideoButton != null)
                    anchorMoreVideoButton.setVisibility(View.VISIBLE);
            }
            else
            {
                if(liveIngs.size() == 0)
                {
                    if (anchorVideoLayout != null)
                    {
                        anchorVideoLayout.setVisibility(View.GONE);
                    }

                }
                else
                {
                    setRecyclerHeight(anchorVideoListView,liveIngs.size());
                    showAnchorVideo(liveIngs);
                }

                if(anchorMoreVideoButton != null)
                {
                    anchorMoreVideoButton.setVisibility(View.GONE);
                }
            }

            // The empty view replaces the scroll view only when both lists are non-null and empty;
            // if either list is null, this check is skipped.
            if(liveAnchors != null && liveIngs !=null )
            {
                if(liveAnchors.size() == 0 && liveIngs.size() == 0)
                {
                    if(liveScrollView != null)
                    {
                        liveScrollView.setVisibility(View.GONE);
                    }

                    if(nullAnchorView != null)
                    {
                        nullAnchorView.setVisibility(View.VISIBLE);
                    }

                }

            }

        }


    }


    @Override
    public void onClick(View v) {
        // Both buttons send type "2". kind "0" fetches anchor live results and kind "1" fetches
        // anchor videos, matching the branches in loadMore.
        switch (v.getId()) {
            case R.id.search_antor_more:
                loadMore("2","0");
                break;
            case R.id.search_anvhorvideo_more:
                loadMore("2","1");
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the live-section rules to liveAnchors each time the fragment resumes; the video
     * section is not touched. If no search bean arrived, liveAnchors is still its initial empty
     * list, so this hides the live section.
     */
    @Override
    public void onResume() {
        Log.d("SearchLog","onResume: "+(liveAnchors == null ? null : liveAnchors.size()));
        if(liveAnchors != null)
        {
            if (liveAnchors.size() >= 3) {

                showAnchorLive(takeFirstThreeAnchors(liveAnchors));
                if (anchorMoreLiveButton != null)
                    anchorMoreLiveButton.setVisibility(View.VISIBLE);
            } else {
                if (liveAnchors.size() == 0) {
                    if (anchorLiveLayout != null) {
                        anchorLiveLayout.setVisibility(View.GONE);
                    }

                } else {
                    setRecyclerHeight(anchorListView, liveAnchors.size());
                    showAnchorLive(liveAnchors);
                }
                if (anchorMoreLiveButton != null) {
                    anchorMoreLiveButton.setVisibility(View.GONE);
                }
            }
        }
        super.onResume();
    }
}
