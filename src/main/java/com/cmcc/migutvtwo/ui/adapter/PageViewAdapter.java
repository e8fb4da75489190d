/*
 * Shows a fixed list of RecyclerViews as ViewPager pages. instantiateItem adds the list entry at a
 * position to the pager and returns that same view as the page key, which isViewFromObject matches
 * by identity. destroyItem removes the entry at that position again.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以RecyclerView作为页面的ViewPager适配器
 */
public class PageViewAdapter extends PagerAdapter{

    private List<RecyclerView> pageViews;
    public PageViewAdapter(List<RecyclerView> pv){
        pageViews = pv;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list entry at position, not the passed object; instantiateItem returned that
        // same entry as the object.
        if(position < getCount() && container instanceof ViewPager){
            ((ViewPager)container).removeView(pageViews.get(position));
        }
    }

    @Override
    public int getCount() {
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object result = null;
        // Out-of-range positions add nothing and return null.
        if(position < getCount()){
            if(container instanceof ViewPager){
                ((ViewPager)container).addView(pageViews.get(position));
            }
            result = pageViews.get(position);
        }
        return result;
    }
}
