/*
 * Gives a ViewPager one SuperFragment per TabModel, builds the custom tab views with selected and
 * unselected styling, and records the fragment currently shown. A null tab list gives a count of
 * 0.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.TabModel;
import com.cmcc.migutvtwo.ui.fragment.SuperFragment;

import java.util.List;

public class HomeTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List<TabModel> tabs;
	private Context context;
	private android.support.v4.app.Fragment primaryFragment;
	
	public HomeTabPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, List<TabModel> tabs) {
		super(fm);
		this.context = context;
		this.tabs = tabs;
	}
	

	public android.support.v4.app.Fragment getPrimaryFragment() {
		return primaryFragment;
	}
	
	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		// Builds a new fragment from the tab's type, id and title. FragmentPagerAdapter calls this
		// only when its FragmentManager has no fragment for that position yet.
		TabModel tab = tabs.get(position);
		return SuperFragment.newInstance(tab.getType(), tab.getId(), tab.getTitle());
	}
	
	public View createTabView(int position) {
		TabModel tab = tabs.get(position);
		
		// Inflated with no parent, so the root's layout params are not applied. The TabModel is
		// attached as the view's tag for later lookup.
		View convertView = LayoutInflater.from(context).inflate(R.layout.view_home_tablayout_tab, null);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_tab);
	    
		if (tv != null) {
			if(!TextUtils.isEmpty(tab.getTitle()))
				tv.setText(tab.getTitle());
			else
				tv.setText("");
			
			if (tab.isSelected()) {
				tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_home_tab_selected));
				tv.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				tv.setBackgroundDrawable(null);
				tv.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
		
		convertView.setTag(tab);

		return convertView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes a fragment only when its position is beyond the current count, as happens after
		// the tab list shrinks. super is not called, so fragments at in-range positions stay
		// attached.
		if(position >= getCount()) {
	        android.support.v4.app.FragmentTransaction trans = ((android.support.v4.app.Fragment)object).getFragmentManager().beginTransaction();
	        trans.remove((android.support.v4.app.Fragment)object);
	        trans.commit();
	    }
	}
	@Override
	public int getCount() {
		return tabs != null ? tabs.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (tabs.get(position) != null && !TextUtils.isEmpty(tabs.get(position).getTitle())) ? tabs.get(position).getTitle() : "";
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		
		// Updated every time the pager reports a new primary page. getPrimaryFragment returns null
		// until the first such call.
		primaryFragment = ((android.support.v4.app.Fragment) object);
	}
}
