/*
 * Feeds a ViewPager from a given list of fragments and an array of titles, with the page count
 * taken from the titles.
 */
package com.cmcc.migutvtwo.ui.adapter;

import java.util.List;

public class FragmentTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter(android.support.v4.app.FragmentManager fm, List<android.support.v4.app.Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        // A position with no matching fragment gets a blank Fragment, so titles longer than the
        // fragment list still produce pages.
        return fragments != null && position < fragments.size() ? fragments.get(position) : new android.support.v4.app.Fragment();
    }

    @Override
    public int getCount() {
        // titles must be non-null; fragments beyond its length are never shown.
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be within titles, which getCount guarantees for pager calls.
        return titles[position];
    }
}
