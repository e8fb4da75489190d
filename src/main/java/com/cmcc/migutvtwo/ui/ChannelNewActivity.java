/*
 * Shows a channel guide split into national, satellite and local sections, plus a hot list, from
 * one API request. onCreate inflates the layout and looks up views in initViews, starts
 * loadChannels, and fills the hot section at once from the static hotChannelList. While the
 * request runs, the scroll view is hidden and a loading overlay is shown. On success each
 * category-"1" group goes to one of the three show methods by its title; on failure a retry button
 * reruns loadChannels. Each "more" button sends that section's current list to
 * ChannelMoreActivity, and the two static fields are shared by every instance of the class.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.bean.LiveNodeDetail_New;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListHotAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListPlaceAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemsListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ChannelMoreActivity;
import com.cmcc.migutvtwo.util.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelNewActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView cctvList, tvList, hotTvList, placeTvList;
    private LiveNodeItemsListAdapter cctvAdapter, tvAdapter;
    private LiveNodeItemListPlaceAdapter placeAdapter;
    private LiveNodeItemListHotAdapter hotAdapter;
    /**
     * Holds the list last taken from the national group; onClick sends it to ChannelMoreActivity,
     * so before any load it is this empty ArrayList.
     */
    List<LiveNodeDetail_New.BodyBean.ChannelListBean> cctvChannels = new ArrayList<>();
    List<LiveNodeDetail_New.BodyBean.ChannelListBean> tvChannels = new ArrayList<>();
    List<LiveNodeDetail_New.BodyBean.ChannelListBean> placeChannels = new ArrayList<>();
    /**
     * Shared by every instance and only read in this class; showHotChannels uses whatever it holds
     * when onCreate runs.
     */
    public static List<CardContentModel> hotChannelList = new ArrayList<>();
    private TextView moreCctvButton, moreTvButton, morePlaceButton;
    /**
     * Static, so it stays true for the whole process once a national or satellite group has been
     * shown; showPlaceChannels does not set it.
     */
    public static boolean channelLoaded = false;
    /**
     * 加载中/空状态视图
     */
    @Nullable
    @Bind(android.R.id.empty)
    protected View mEmptyView;

    /**
     * 加载状态文字
     */
    @Nullable
    @Bind(R.id.empty_text)
    TextView mEmptyText;

    /**
     * 加载状态视图
     */
    @Nullable
    @Bind(R.id.empty_load)
    View mEmptyLoad;

    /**
     * 重试按钮
     */
    @Nullable
    @Bind(R.id.empty_button)
    Button mEmptyButton;

    /**
     * 加载进度
     */
    @Nullable
    @Bind(R.id.empty_progressbar)
    View mEmptyProgressbar;
    /**
     * Hidden while loading and shown again on any success callback, whatever the response code.
     */
    private ScrollView scrollView;

    /**
     * Precondition: i is a valid index into temp and initViews has already found cctvList. Both
     * branches build a new LinearLayoutManager and a new adapter over the group's channel list, so
     * calling this twice replaces the section's content rather than appending to it.
     */
    private void showCctvChannels(List<LiveNodeDetail_New.BodyBean> temp, int i) {
        if (moreCctvButton != null) {
            moreCctvButton.setVisibility(View.VISIBLE);
        }
        // The old list is emptied first, then the field is pointed at the list from
        // getChannelList, which is the one the "more" click sends.
        cctvChannels.clear();
        cctvChannels = temp.get(i).getChannelList();
        channelLoaded = true;
        // Both branches create a fresh adapter; the only difference is that setHasFixedSize is
        // called on the first pass, when no adapter exists yet.
        if (cctvAdapter != null) {
            cctvList.setLayoutManager(new LinearLayoutManager(this));
            Log.d("xyz", "success22: "+temp.get(i).getChannelList());
            cctvAdapter = new LiveNodeItemsListAdapter(this);
            cctvAdapter.setItems(temp.get(i).getChannelList());
            cctvList.setAdapter(cctvAdapter);
        } else {
            cctvList.setLayoutManager(new LinearLayoutManager(this));
            Log.d("xyz", "success11: "+temp.get(i).getChannelList());
            cctvAdapter = new LiveNodeItemsListAdapter(this);
            cctvAdapter.setItems(temp.get(i).getChannelList());
            cctvList.setHasFixedSize(true);
            cctvList.setAdapter(cctvAdapter);
        }
    }

    /**
     * Same pattern as the national section, for the satellite group: it shows the "more" button,
     * swaps the list, sets channelLoaded and rebuilds the adapter.
     */
    private void showTvChannels(List<LiveNodeDetail_New.BodyBean> temp, int i) {
        tvChannels.clear();
        tvChannels = temp.get(i).getChannelList();
        channelLoaded = true;
        if (moreTvButton != null) {
            moreTvButton.setVisibility(View.VISIBLE);
        }
        if (tvAdapter != null) {
            tvList.setLayoutManager(new LinearLayoutManager(this));
            tvAdapter = new LiveNodeItemsListAdapter(this);
            tvAdapter.setItems(temp.get(i).getChannelList());
            tvList.setAdapter(tvAdapter);
        } else {
            tvList.setLayoutManager(new LinearLayoutManager(this));
            tvAdapter = new LiveNodeItemsListAdapter(this);
            tvAdapter.setItems(temp.get(i).getChannelList());
            tvList.setHasFixedSize(true);
            tvList.setAdapter(tvAdapter);
        }
    }

    /**
     * Local channels use a vertical staggered grid with three columns instead of a linear list,
     * and unlike the other two sections this one does not set channelLoaded.
     */
    private void showPlaceChannels(List<LiveNodeDetail_New.BodyBean> temp, int i) {
        placeChannels.clear();
        placeChannels = temp.get(i).getChannelList();
        if (morePlaceButton != null) {
            morePlaceButton.setVisibility(View.VISIBLE);
        }
        if (placeAdapter != null) {
            placeTvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            placeAdapter = new LiveNodeItemListPlaceAdapter(this);
            placeAdapter.setItems(temp.get(i).getChannelList());
            placeTvList.setAdapter(placeAdapter);
        } else {
            placeTvList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            placeAdapter = new LiveNodeItemListPlaceAdapter(this);
            placeAdapter.setItems(temp.get(i).getChannelList());
            placeTvList.setHasFixedSize(true);
            placeTvList.setAdapter(placeAdapter);
        }
    }

    /**
     * Can run more than once, because the retry button calls it again; each run resets the overlay
     * to the loading state before sending the request.
     */
    private void loadChannels() {
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        showLoading();
        ApiService apiService = ApiClient.createCachedService(UrlConfig.apiUrl, ApiService.class, this);
        apiService.getChannel("", getAppVersion(this), new Callback<LiveNodeDetail_New>() {
            @Override
            public void success(LiveNodeDetail_New temp, Response response) {
                Log.i("LIVE", " 足迹 temp =");
                // The overlay is hidden on every success, even when the code is not "200" or the
                // body is empty; in those cases the sections stay empty and no retry button
                // appears.
                hideEmptyView();
                if (scrollView != null) {
                    scrollView.setVisibility(View.VISIBLE);
                }
                // A group is used only if the code is "200", the body is non-empty, the group's
                // category is "1" and its title matches one of three fixed titles. For example, in
                // a body of [category "1", national title] and [category "2", satellite title],
                // only the first group is shown. Groups that match nothing are skipped, and a
                // later group with the same title replaces an earlier one.
                if (temp != null && temp.getCode() != null) {
                    if ("200".equals(temp.getCode())) {
                        if (temp.getBody() != null && temp.getBody().size() > 0) {
                            for (int i = 0; i < temp.getBody().size(); i++) {
                                if (temp.getBody().get(i).getGroupCategory() != null && !"".equals(temp.getBody().get(i).getGroupCategory()) && "1".equals(temp.getBody().get(i).getGroupCategory())) {
                                    if ("央视台".equals(temp.getBody().get(i).getGroupTitle().toString())) {
                                        showCctvChannels(temp.getBody(), i);
                                    }

                                    if ("卫视台".equals(temp.getBody().get(i).getGroupTitle().toString())) {
                                        showTvChannels(temp.getBody(), i);
                                    }

                                    if ("地方台".equals(temp.getBody().get(i).getGroupTitle().toString())) {
                                        showPlaceChannels(temp.getBody(), i);
                                    }

                                }

                            }
                        }


                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The overlay stays visible with its loading text; only the progress bar is
                // hidden. The retry button then appears, and clicking it runs loadChannels, which
                // hides the button again.
                if (mEmptyProgressbar != null) {
                    mEmptyProgressbar.setVisibility(View.GONE);
                }
                if (mEmptyButton != null) {
                    mEmptyButton.setOnClickListener(retryListener);
                    mEmptyButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Called once from onCreate right after loadChannels starts, not from the network callback, so
     * it shows hotChannelList as it is at that moment without waiting for the request.
     */
    private void showHotChannels() {

        if (hotAdapter != null) {
            hotTvList.setLayoutManager(new LinearLayoutManager(this));
            Log.d("xyz", "success2211: "+hotChannelList);
            hotAdapter = new LiveNodeItemListHotAdapter(this);
            hotAdapter.setItems(hotChannelList);
            hotTvList.setAdapter(hotAdapter);
        } else {
            hotTvList.setLayoutManager(new LinearLayoutManager(this));
            Log.d("xyz", "success1111: "+hotChannelList);
            hotAdapter = new LiveNodeItemListHotAdapter(this);
            hotAdapter.setItems(hotChannelList);
            hotTvList.setHasFixedSize(true);
            hotTvList.setAdapter(hotAdapter);
        }
    }


    //获取本应用的版本名，取不到时返回空串
    public String getAppVersion(Context thisContext) {
        String versionName = "";
        try {

            PackageInfo packageInfo = thisContext.getPackageManager().getPackageInfo(thisContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // TextUtils.isEmpty also turns a null versionName into an empty string, and any
            // exception from the package manager is printed and swallowed, so the method never
            // returns null.
            if (TextUtils.isEmpty(versionName))
                versionName = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 重试监听器
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reruns the whole load, including the reset to the loading state.
            loadChannels();
        }
    };

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The three
     * "more" buttons use this activity as their click listener and are routed by id in onClick;
     * they become visible only when their section is shown.
     */
    public void initViews() {
        moreCctvButton = (TextView) findViewById(R.id.tv_more_cctv);
        moreTvButton = (TextView) findViewById(R.id.tv_more_tv);
        morePlaceButton = (TextView) findViewById(R.id.tv_more_palcetv);

        hotTvList = (RecyclerView) findViewById(R.id.hotTV_list);
        cctvList = (RecyclerView) findViewById(R.id.cctv_list);
        tvList = (RecyclerView) findViewById(R.id.tv_list);
        placeTvList = (RecyclerView) findViewById(R.id.placetv_list);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        if (moreCctvButton != null) {
            moreCctvButton.setOnClickListener(this);
        }
        if (moreTvButton != null) {
            moreTvButton.setOnClickListener(this);
        }
        if (morePlaceButton != null) {
            morePlaceButton.setOnClickListener(this);
        }
    }

    /**
     * 显示正在加载界面
     *
     * @param msg 提示文字（当前未使用，始终显示 string_loading）
     */
    protected void showLoadingState(String msg) {
        // Resets the overlay to loading: it shows the container, the load view and the progress
        // bar, sets the loading text and hides the retry button, which undoes what the failure
        // callback shows.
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
    }

    /**
     * 显示正在加载界面
     */
    protected void showLoading() {
        showLoadingState(getString(R.string.string_loading));
    }


    /**
     * 隐藏加载信息
     */
    protected void hideEmptyView() {
        // Hides only the outer container; the inner views keep their last state until
        // showLoadingState resets them.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case sends a fixed title and one section list cast to Serializable, so the runtime
        // list type must be serializable or the cast throws ClassCastException. A click before any
        // data arrives sends the initial empty list.
        switch (view.getId()) {
            case R.id.tv_more_cctv:
                Intent i = new Intent();
                i.putExtra("title", "央视频道");
                i.putExtra("list", (Serializable) cctvChannels);
                i.setClass(ChannelNewActivity.this, ChannelMoreActivity.class);
                startActivity(i);
                break;
            case R.id.tv_more_palcetv:
                Intent i2 = new Intent();
                i2.putExtra("title", "地方频道");
                i2.putExtra("list", (Serializable) placeChannels);
                i2.setClass(ChannelNewActivity.this, ChannelMoreActivity.class);
                startActivity(i2);
                break;
            case R.id.tv_more_tv:
                Intent i3 = new Intent();
                i3.putExtra("title", "卫视频道");
                i3.putExtra("list", (Serializable) tvChannels);
                i3.setClass(ChannelNewActivity.this, ChannelMoreActivity.class);
                startActivity(i3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be looked up before loadChannels touches scrollView and
        // before its callback fills the lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newchannel);
        initViews();
        setToolbarTitle("频道列表");
        loadChannels();
        showHotChannels();
    }
}
