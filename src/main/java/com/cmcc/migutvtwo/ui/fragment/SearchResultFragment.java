/*
 * Shows search results for a keyword as two swipeable pages under a tab strip. getLayoutId names
 * the layout, and onViewCreated attaches a pager adapter to the ViewPager and ties the TabLayout
 * to it, so the tab titles come from getPageTitle. The adapter builds one SearchResultDataFragment
 * per page and records each in this fragment's firstDataFragment and secondDataFragment fields.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseFragment;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment {

    @Bind(R.id.search_result_tab)
    TabLayout mSearchResultTab;
    @Bind(R.id.search_result_viewPager)
    ViewPager mSearchResultViewPager;

    private String keyword;

    private SearchResultPagerAdapter pagerAdapter;
    /**
     * Set by the adapter's getItem. FragmentPagerAdapter calls getItem only when the manager holds
     * no fragment for that page, so these stay null until then.
     */
    SearchResultDataFragment firstDataFragment;
    SearchResultDataFragment secondDataFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void onViewCreated() {
        // The adapter is created once and reused if the view is rebuilt, so it keeps the keyword
        // it had at that first call. The child fragment manager nests the page fragments inside
        // this one.
        if(pagerAdapter==null) pagerAdapter = new SearchResultPagerAdapter(this,getChildFragmentManager(),keyword);
        mSearchResultViewPager.setAdapter(pagerAdapter);
        mSearchResultTab.setupWithViewPager(mSearchResultViewPager);
        mSearchResultTab.setTabsFromPagerAdapter(pagerAdapter);
    }


    /**
     * Two result pages for the keyword: programmes ("vod") and live ("live"), each a
     * SearchResultDataFragment kept in the owner's fields.
     */
    static class SearchResultPagerAdapter extends FragmentPagerAdapter {
        private SearchResultFragment owner;
        private String keyword;

        SearchResultPagerAdapter(SearchResultFragment owner, FragmentManager fm, String keyword) {
            super(fm);
            this.owner = owner;
            this.keyword = keyword;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the programme page and any other position is the live page; since
            // getCount returns 2, only 0 and 1 occur.
            if (position == 0) {
                owner.firstDataFragment = SearchResultDataFragment.newInstance(keyword, "vod");
                return owner.firstDataFragment;
            }
            owner.secondDataFragment = SearchResultDataFragment.newInstance(keyword, "live");
            return owner.secondDataFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "节目" : "直播";
        }
    }
}
