/*
 * Pages a fixed list of views in a ViewPager. Each page's key object is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List<View> views;
	
	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page's view from the container only when the container is a ViewPager.
		if (container instanceof ViewPager) {
			((ViewPager) container).removeView(views.get(position));
		}
	}
	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (container instanceof ViewPager) {
			((ViewPager) container).addView(views.get(position));
		}
		// Returns the view for the position. An out-of-range index gives null when the container
		// is not a ViewPager; with a ViewPager container, the earlier get call has already thrown.
		Object obj = null;
		try {
		    obj = views.get(position);
		} catch (IndexOutOfBoundsException e) {
		}
		
		return obj;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
