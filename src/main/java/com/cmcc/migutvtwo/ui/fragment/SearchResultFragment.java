package com.cmcc.migutvtwo.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseFragment;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment {

    /**
     * Both views are filled in by the generated ViewBinder and are null again after unbind.
     */
    @Bind(R.id.search_result_tab)
    TabLayout mSearchResultTab;
    @Bind(R.id.search_result_viewPager)
    ViewPager mSearchResultViewPager;

    private String keyword;

    /**
     * Created once and reused, so the keyword is captured only on first creation; later changes to
     * keyword don't reach it.
     */
    private SearchResultPagerAdapter pagerAdapter;
    SearchResultDataFragment firstDataFragment;
    SearchResultDataFragment secondDataFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initPager() {
        if(pagerAdapter==null) pagerAdapter = new SearchResultPagerAdapter(this,getChildFragmentManager(),keyword);
        // The adapter must be on the ViewPager before setupWithViewPager, which builds the tabs
        // from the pager's adapter.
        mSearchResultViewPager.setAdapter(pagerAdapter);
        mSearchResultTab.setupWithViewPager(mSearchResultViewPager);
        mSearchResultTab.setTabsFromPagerAdapter(pagerAdapter);
    }


}
