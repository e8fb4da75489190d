/*
 * Pages LivePlayFragments through a pager whose count is Integer.MAX_VALUE, which lets the user
 * swipe almost without end. Only the middle position receives the program, channel, times, image
 * and live type given to the constructor.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import com.cmcc.migutvtwo.ui.fragment.LivePlayFragment;

public class LivePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private String liveType;
	private String channelName;
	private String programId;
	private String startTime;
	private String endTime;
	private String imageUrl;
	private View.OnClickListener clickListener;
    
	public LivePagerAdapter(android.support.v4.app.FragmentManager fm, String programId, String channelName, String startTime, String endTime, String imageUrl, String liveType) {
		super(fm);
		this.programId = programId;
		this.channelName = channelName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.imageUrl = imageUrl;
		this.liveType = liveType;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return getPageFragment(position);
	}
	
	public void setItemClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}


	public LivePlayFragment getPageFragment(int position){
		// getCount() / 2 is 1073741823. A fragment is built from the full program data only at
		// that position; every other position gets a fragment built from its index alone.
		return position == getCount() / 2? LivePlayFragment.newInstance(position, programId,channelName,startTime, endTime, imageUrl, liveType):LivePlayFragment.newInstanceByNumber(position);
	}
	
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

}
