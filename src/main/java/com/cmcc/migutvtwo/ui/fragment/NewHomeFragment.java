/*
 * Shows the home screen's tabs in a ViewPager whose tab strip belongs to the hosting
 * NewMainActivity. onCreateView takes that strip from the activity and calls loadTabs. loadTabs
 * shows the loading view, then either uses a tab list cached less than a minute ago or fetches one
 * over the network. Both paths end in handleMainPageResponse, which picks the default tab and
 * builds the pager, or else shows the empty view. Page changes pass through onTabPageSelected,
 * which keeps the TabModel selected flags and the custom tab styling in step with the pager, and
 * the activity can jump to a tab by title through onDirectPage.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.MainPageBody;
import com.cmcc.migutvtwo.bean.MainPageResponse;
import com.cmcc.migutvtwo.bean.TabModel;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.NewMainActivity;
import com.cmcc.migutvtwo.ui.adapter.HomeTabPagerAdapter;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.ScrollViewPager;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewHomeFragment extends BaseFragment implements NewMainActivity.DirectPageListener {

    @Bind(R.id.vp_home)
    ScrollViewPager viewPager;
    /**
     * Not bound from this layout; it is the hosting activity's tab strip, fetched in onCreateView.
     * It stays null while getActivity returns null, and in that case setupViewPager returns
     * without building anything.
     */
    TabLayout tabLayout;
    private HomeTabPagerAdapter pagerAdapter;
    @Bind(android.R.id.empty)
    protected View emptyText;

    @Bind(R.id.empty_text)
    TextView empty_text;
    @Bind(R.id.empty_button)
    LinearLayout empty_button;


    @Bind(R.id.iv_error_img)
    ImageView iv_error_img;
    @Bind(R.id.tv_error_title)
    TextView tv_error_title;
    @Bind(R.id.tv_error_subtitle)
    TextView tv_error_subtitle;
    @Bind(R.id.empty_load)
    LinearLayout empty_load;

    private List<TabModel> tabModels;

    /**
     * Index of the page to show first once the pager is built. It keeps its previous value, which
     * starts at 0, when no tab has the matching title.
     */
    private int defaultTabIndex = 0;
    /**
     * Start time of the current load in milliseconds. loadTabs sets it and reportLoadResult
     * subtracts it from the finish time.
     */
    private long loadStartTime=0l;

    /**
     * Replaces each tab's view with the view the adapter creates for the same index. It must run
     * after setupWithViewPager has created the tabs, and it does nothing while there is no
     * adapter, no strip or no tab.
     */
    private void updateTabViews() {
        if (pagerAdapter == null||tabLayout==null||tabLayout.getTabCount()<=0)
            return;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }

    private void clearTabModelSelection() {
        for (TabModel model : tabModels) {
            model.setSelected(false);
        }
    }
    /**
     * This method, the two state methods below and hideEmptyState all toggle the same views.
     * Loading shows the progress area and hides the retry button. The empty and error states hide
     * the progress area, show the retry button and differ only in their title text and image.
     */
    private void showLoading()
    {
        if (emptyText!=null){
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_load!=null){
            empty_load.setVisibility(View.VISIBLE);
        }
        if (empty_button!=null){
            empty_button.setVisibility(View.GONE);
        }
    }
    private void showEmptyState()
    {
        if (emptyText!=null){
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_load!=null){
            empty_load.setVisibility(View.GONE);
        }
        if (empty_button!=null){
            empty_button.setVisibility(View.VISIBLE);
        }
        if(tv_error_title!=null)
        tv_error_title.setText(R.string.msg_list_empty);
        if (iv_error_img!=null) {
            iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        }
    }
    private void showNetworkError()
    {
        if (emptyText!=null){
            emptyText.setVisibility(View.VISIBLE);
        }
        if (empty_load!=null){
            empty_load.setVisibility(View.GONE);
        }
        if (empty_button!=null){
            empty_button.setVisibility(View.VISIBLE);
        }
        if(tv_error_title!=null)
            tv_error_title.setText(R.string.msg_network_error);
        if (iv_error_img!=null) {
            iv_error_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_network_error));
        }
    }
    /**
     * Hides every placeholder first, then builds the pager only when the body holds at least one
     * tab. A null response, a null body or an empty list falls back to the empty state.
     */
    private void handleMainPageResponse(final MainPageResponse response) {
        if(this!=null&&!isDetached()) {
            hideEmptyState();
            if (response != null) {
                MainPageBody body = response.getBody();
                if (body != null && body.getList() != null && body.getList().size() > 0) {
                    tabModels = body.getList();

                    if (tabModels != null) {
                        // Marks as selected only the tab whose title equals the literal below, and
                        // makes it the default page. For titles [A, that literal, C],
                        // defaultTabIndex becomes 1.
                        for (TabModel model : tabModels) {
                            if ("广场".equals(model.getTitle())) {
                                model.setSelected(true);
                                defaultTabIndex = tabModels.indexOf(model);
                            } else {
                                model.setSelected(false);
                            }
                        }
                        setupViewPager();
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }
    }

    private void hideEmptyState() {
        if (emptyText!=null){
            emptyText.setVisibility(View.GONE);
        }
        if (empty_load!=null){
            empty_load.setVisibility(View.GONE);
        }
        if (empty_button!=null){
            empty_button.setVisibility(View.GONE);
        }
    }

    /**
     * With no network it shows the error view at once and sends neither a request nor a report.
     * Otherwise the outcome arrives later on the Retrofit callback.
     */
    private void loadMainPageFromNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showNetworkError();
            return;
        }
        ApiClient
                .createService(UrlConfig.MAIN_PAGE_BASE_URL, ApiService.class, getContext(), true)
                .getHomePage(UrlConfig.MAIN_PAGE_ID, new Callback<MainPageResponse>() {

                    @Override
                    public void success(MainPageResponse mainPageResponse, Response response) {
                        // The reply can arrive after the fragment has left its activity. Views are
                        // therefore touched, and the result reported, only while a context exists
                        // and the activity is not destroyed; success reports "0".
                        if(getContext()!=null && !getActivity().isDestroyed()) {
                            handleMainPageResponse(mainPageResponse);
                            reportLoadResult("0");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if(getContext()!=null && !getActivity().isDestroyed()) {
                            // A failed request shows the empty state rather than the network error
                            // view, and reports "1".
                            showEmptyState();
                            reportLoadResult("1");
                        }
                    }
                });
    }
    private void setupViewPager() {
        if(tabModels==null||tabLayout==null)
            return;
        // More than four tabs scroll, while four or fewer share the width: 5 tabs give
        // MODE_SCROLLABLE and 4 give MODE_FIXED.
        if(tabModels.size()> 4){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager(), getContext(), tabModels);
        // The adapter is set before setupWithViewPager, which builds the tabs from it.
        // updateTabViews comes after, so that there are tabs to restyle.
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.setScanScroll(false);
            // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
            // rebuilt on every switch.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
            updateTabViews();
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tapping a tab moves the pager to that tab's position. The page-change
                    // listener below then restyles the tabs.
                    viewPager.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    onTabPageSelected(position);
                }
            });
            // Set last, after the page-change listener is attached, so that a page change caused
            // here also goes through onTabPageSelected.
            viewPager.setCurrentItem(defaultTabIndex);
        }
    }

    /**
     * Keeps the tab flags and the tab styling in step with the pager. Only the TabModel at
     * position keeps its selected flag. Only that tab's tv_tab text gets the selected background
     * and white text, while every other tab gets no background and black text. position must be a
     * valid index into tabModels.
     */
    private void onTabPageSelected(int position) {
        clearTabModelSelection();
        if (tabModels != null) {
            TabModel model = tabModels.get(position);
            if (model != null) {
                model.setSelected(true);
            }
        }
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View cusView = tab.getCustomView();
                    if (cusView != null) {
                        TextView textView = (TextView) cusView.findViewById(R.id.tv_tab);
                        if (textView != null) {
                            if (position == i) {
                                textView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_home_tab_selected));
                                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                            } else {
                                textView.setBackgroundDrawable(null);
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            }
                        }
                    }

                }
            }
        }
    }
    /**
     * Sends the elapsed time in milliseconds since loadTabs started, along with the current user
     * id and the result code. With loadStartTime 5000 and a finish at 5800, loadTime is "800".
     */
    private void reportLoadResult(String result)
    {
        Map<String, String> params = new HashMap<>();
        params.put("loadTime", ""+(System.currentTimeMillis()-loadStartTime));
        params.put("account", MiGuApplication.getCurrentUserId());
        params.put("result", result);
        StatisticsUtil.sendStatistics(getActivity(), params, 10);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab strip, the retry listener and the first load are set up only when the base class
        // reports that the view was created.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (viewCreated) {
            // init tabs
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity != null) {
                tabLayout = activity.getMainTypeLayout();
            }
            if (empty_button!=null){
                // The retry button reruns the whole load, including the cache check and a new
                // start time.
                empty_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabs();
                    }
                });
            }
            loadTabs();
        }
        return rootView;
    }

    protected void loadTabs() {
        loadStartTime=System.currentTimeMillis();
        showLoading();
        // use the cached tabs if they were fetched less than a minute ago, otherwise load from network
        PreferenceStore preferenceStore = PreferenceStore.getInstance(MiGuApplication.getInstance2());
        if (preferenceStore != null) {
            String cacheJsonStr = preferenceStore.getString("MAIN_PAGE_TAB");
            long getPageTabTime = preferenceStore.getLong("GET_PAGE_TAB_TIME");
            // Example: a saved time of 1,000,000 and a current time of 1,045,000 differ by 45,000
            // ms, which is under the 60,000 ms limit, so a non-empty cache is parsed. At 1,060,000
            // or later the network is used instead. A successful cache read is reported as "0",
            // just like a network success.
            if (Calendar.getInstance().getTimeInMillis() - getPageTabTime < 60 * 1000 && !TextUtils.isEmpty(cacheJsonStr)) {
                try {
                    Gson gson = new Gson();

                    MainPageResponse response = gson.fromJson(cacheJsonStr, MainPageResponse.class);
                    // A parsed response without a body is not passed on as empty; it triggers a
                    // network load instead.
                    if (response != null && response.getBody() != null) {
                        handleMainPageResponse(response);
                        reportLoadResult("0");
                    } else {
                        loadMainPageFromNetwork();
                    }
                } catch (Exception e) {
                    // A cache that fails to parse falls back to the network rather than showing an
                    // error.
                    loadMainPageFromNetwork();
                }
            } else {
                loadMainPageFromNetwork();
            }
        } else {
            loadMainPageFromNetwork();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for direct-page requests only when the host is a NewMainActivity; any other
        // host never calls onDirectPage.
        if (context instanceof NewMainActivity) {
            ((NewMainActivity) context).setDirectPageListener(this);
        }
    }

    @Override
    public void onDirectPage(String title) {
        // Jumps to the first tab whose title contains the given text, so "News" matches a tab
        // titled "Top News". If nothing matches, or the tabs are not loaded yet, the pager stays
        // where it is.
        int position = -1;
        if (tabModels != null && tabModels.size() > 0) {
            for (TabModel tab : tabModels) {
                if (!TextUtils.isEmpty(tab.getTitle()) && tab.getTitle().contains(title)) {
                    position = tabModels.indexOf(tab);
                    break;
                }
            }
        }
        if (position != -1 && viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Returns the adapter's primary fragment, or null until setupViewPager has created the
     * adapter.
     */
    public Fragment getAdapterFragmentManager() {
        if (pagerAdapter != null) {
            return pagerAdapter.getPrimaryFragment();
        } else {
            return null;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }
    @Override
    public void onResume() {
        // A true "homepage" flag is consumed here: it is reset to false so it acts only once, and
        // it sends the pager to index 1 rather than to defaultTabIndex.
        boolean loaded = PreferenceStore.getInstance(getContext()).getBoolean("homepage", false);
        if (loaded) {
            PreferenceStore.getInstance(getContext()).putBoolean("homepage", false);
            Log.d("lwb", "onResume:回到广场 ");
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
        super.onResume();


    }
}
