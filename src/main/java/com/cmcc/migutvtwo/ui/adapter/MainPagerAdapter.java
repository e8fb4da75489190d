/*
 * Builds the main pager's pages from a title array: each title picks a fragment type, and the same
 * array sets the page count and the tab labels. Pages that leave the pager are removed from their
 * fragment manager. The page the pager makes primary is kept for callers of getCurrentFragment.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.fragment.NewHomeFragment;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment2;

/**
 * 主页面适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter{
    private String[] titles;
    /**
     * Set by setPrimaryItem; null until the pager first calls it.
     */
    private Fragment currentFragment;

    public MainPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Only the two title literals checked here give a fragment; any other title, or a position
        // past the end, returns null.
        if (position < getCount()) {
            if ("首页".equals(titles[position])) {
                fragment = new NewHomeFragment();
            }else if("我的".equals(titles[position])){
                fragment = new PersonCenterFragment2();

            }
        }
        return fragment;
    }

    /**
     * Does not call super; every page object must be a Fragment, or the cast throws.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction transaction = ((Fragment)object).getFragmentManager().beginTransaction();
        transaction.remove((Fragment)object);
        transaction.commit();
    }

    @Override
    public int getCount() {
        // A null title array gives zero pages.
        return titles != null ? titles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the array give an empty title.
        return position < getCount() ? titles[position] : "";
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
