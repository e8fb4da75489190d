/*
 * Feeds the home page RecyclerView from a list of HomeChannelItem blocks, where each block's
 * string id picks its row type. getItemViewType maps the id through blockIds to a type from 0 to
 * 8. onCreateViewHolder then builds the matching custom view or inflated layout, and
 * onBindViewHolder recomputes the type and casts the holder to push the item's data in. The
 * constructor derives the banner and poster sizes from the screen width once, and the last banner
 * created is kept so that stopBanner and scrollBanner can drive it from outside.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.ui.BookingActivity;
import com.cmcc.migutvtwo.model.HomeChannelItem;
import com.cmcc.migutvtwo.ui.base.BaseListAdapter2;
import com.cmcc.migutvtwo.ui.widget.banner.BannerView;
import com.cmcc.migutvtwo.ui.widget.HomeChannelView;
import com.cmcc.migutvtwo.ui.widget.HomeHotView;
import com.cmcc.migutvtwo.ui.widget.HomeProgramItemView;
import com.cmcc.migutvtwo.ui.widget.MusicBlockView;
import com.cmcc.migutvtwo.ui.widget.TVBlockView;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.ScreenUtil;

public class HomeAdapter extends BaseListAdapter2<HomeChannelItem> {

	/**
	 * The index of each id is its view type, so "banner" is 0 and "timetwo" is 7, and any other id
	 * becomes type 8, a single program row. Reordering the array changes the types, and both
	 * switches below must then be matched to it.
	 */
	private static final String[] blockIds = new String[] { "banner", "channel", "time", "hot", "music", "title", "tv","timetwo"};

	Context context;
	private HomeAdapterListener listener;
	private BannerView banner;
	private int bannerHeight;
	private int spacing;
	private int posterWidth;

	public HomeAdapter(Context context) {
		super(context);
		this.context = context;
		int width = ScreenUtil.getScreenWidth(context);
		spacing = DensityUtil.dip2px(context, 8f);
		// Two posters and four gaps fill the width. With a 1080 px screen and 24 px spacing, (1080
		// - 96) / 2 gives 492, which is scaled by 0.7830374 to 385, and the banner height is 984 ×
		// 0.7, truncated to 688.
		posterWidth = (int) ((width - spacing * 4) / 2f);
		posterWidth = (int) (posterWidth * 0.7830374f);
		bannerHeight = (int) ((width - spacing * 4) * 0.7f);
	}

	@Override
	public int getItemViewType(int position) {
		// 返回区块的ViewType
		HomeChannelItem item = getItem(position);
		// The id must be non-null because equals is called on it. The comparisons run in blockIds
		// order and stop at the first match.
		String id = item.getId();
		int viewType;
		if (id.equals(blockIds[0])) {
			viewType = 0;
		} else if (id.equals(blockIds[1])) {
			viewType = 1;
		} else if (id.equals(blockIds[2])) {
			viewType = 2;
		} else if (id.equals(blockIds[3])) {
			viewType = 3;
		} else if (id.equals(blockIds[4])) {
			viewType = 4;
		} else if (id.equals(blockIds[5])) {
			viewType = 5;
		} else if (id.equals(blockIds[6])) {
			viewType = 6;
		}else if (id.equals(blockIds[7])) {
			viewType = 7;
		}  else {
			viewType = 8;
		}
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 创建不同的viewHolder
		RecyclerView.ViewHolder viewHolder = null;
		// Types 0, 1, 3, 4, 6 and 8 are views built in code, with no layout parameters from
		// parent. Types 2, 5 and 7 are inflated against parent without being attached, which
		// leaves RecyclerView to add them. A type outside 0 to 8 yields a null holder.
		switch (viewType) {
		case 0:
			// Each new banner row replaces the stored banner, so stopBanner and scrollBanner act
			// only on the most recently created one.
			banner = new BannerView(context);

			viewHolder = new BannerHolder(banner);
			break;
		case 1:
			HomeChannelView channel = new HomeChannelView(context);
			viewHolder = new ChannelHolder(channel);
			break;
		case 3:
			HomeHotView hot = new HomeHotView(context);
			viewHolder = new HotHolder(hot);
			break;
		case 4:
			MusicBlockView musicBlockView = new MusicBlockView(context);
			viewHolder = new MusicHolder(musicBlockView);
			break;
		case 6:
			TVBlockView tvBlockView= new TVBlockView(context);
			viewHolder = new TvBlockHolder(tvBlockView);
			break;
		case 8:
			HomeProgramItemView homeProgramItemView = new HomeProgramItemView(context);
			viewHolder = new ProgramHolder(homeProgramItemView);
			break;
		case 5:
			viewHolder = new HomeAdapter$HomeProgramTitleHodler(this, LayoutInflater.from(context).inflate(R.layout.program_title_item_layout,
					parent, false));
			break;

		case 2:
			viewHolder = new HomeAdapter$HomeTimeHodler(this, LayoutInflater.from(context).inflate(R.layout.home_timeav_layout,
					parent, false));
			break;
			
		case 7:
			viewHolder = new HomeAdapter$HomeTimeBlockHodler(this, LayoutInflater.from(context).inflate(R.layout.home_time_block_layout,
					parent, false));
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// 根据不同的viewHolder做不同的绑定处理
		HomeChannelItem item = getItem(position);
		// The type is derived again from the item, so the cast below holds only while the item at
		// this position still has the id the holder was created for.
		switch (getItemViewType(position)) {
		case 0:
			BannerHolder bholder = (BannerHolder) viewHolder;
			bholder.bannerView.setData(item.getItems());
			break;
		case 1:
			ChannelHolder cholder = (ChannelHolder) viewHolder;
			cholder.channelView.setChannel(item);
			break;
			
		case 7:
			HomeAdapter$HomeTimeBlockHodler timeholderB = (HomeAdapter$HomeTimeBlockHodler) viewHolder;
			  if(item!=null){
				  timeholderB.tv_amity.setText(item.getDes());
				  timeholderB.tv_time.setText(item.getTime());
				  timeholderB.tv_image_amity.setImageURI(Uri.parse(item.getDesicon()));
				  timeholderB.tv_image_time.setImageURI(Uri.parse(item.getTimeicon()));		 
				  // Only the block variant gets a click target. A new listener is set on every
				  // bind, so a recycled view follows its current item.
				  timeholderB.yuyue_layout_parent.setOnClickListener(new YuyueClickListener(this, item));
			  }			  
		
			break;
		case 2:
			HomeAdapter$HomeTimeHodler timeholder = (HomeAdapter$HomeTimeHodler) viewHolder;
			  if(item!=null){
				  timeholder.tv_amity.setText(item.getDes());
				  timeholder.tv_time.setText(item.getTime());
				  timeholder.tv_image_amity.setImageURI(Uri.parse(item.getDesicon()));
				  timeholder.tv_image_time.setImageURI(Uri.parse(item.getTimeicon()));
			}
			break;
		case 3:
			HotHolder hotHolder = (HotHolder) viewHolder;
			hotHolder.hotView.setData(item.getItems());
			break;
		case 4:
			MusicHolder mHolder = (MusicHolder) viewHolder;
			mHolder.musicBlockView.setData(item.getItems());
			break;
		case 8:
			ProgramHolder pHolder = (ProgramHolder) viewHolder;
			pHolder.programItemView.setData(item);
			break;
		case 5:
			HomeAdapter$HomeProgramTitleHodler holder = (HomeAdapter$HomeProgramTitleHodler) viewHolder;
			// An empty title clears the title and hides "More". "More" is shown only when othername is
			// set, and is clickable only when othertype is set as well.
			if (item != null && !TextUtils.isEmpty(item.getTitle())) {
				holder.tv_title1.setText(item.getTitle());
				if (!TextUtils.isEmpty(item.getOthername())) {
					holder.tv_more.setVisibility(View.VISIBLE);
					holder.tv_more.setText(item.getOthername());
					if (!TextUtils.isEmpty(item.getOthertype())) {
						holder.tv_more.setOnClickListener(new MoreClickListener(this, item));
					} else {
						// Cleared so that a recycled "More" view does not keep opening the
						// previous item's target.
						holder.tv_more.setOnClickListener(null);
					}
				} else {
					holder.tv_more.setVisibility(View.GONE);
				}
			} else {
				holder.tv_title1.setText("");
				holder.tv_more.setVisibility(View.GONE);
			}
			// The image is updated only for a non-empty icon; otherwise the view keeps whatever it
			// showed before.
			if (!TextUtils.isEmpty(item.getIcon())) {
				holder.tv_img.setImageURI(Uri.parse(item.getIcon()));
			}
			break;
		case 6:
			TvBlockHolder tvHolder = (TvBlockHolder) viewHolder;
			tvHolder.tvBlockView.setChannel(item);
			break;
		}
	}

	public void setListener(HomeAdapterListener listener) {
		this.listener = listener;
	}

	// the holders
	class HotHolder extends RecyclerView.ViewHolder {
		HomeHotView hotView;

		public HotHolder(HomeHotView hotView) {
			super(hotView);
			this.hotView = hotView;
		}
	}

	class BannerHolder extends RecyclerView.ViewHolder {
		BannerView bannerView;

		public BannerHolder(BannerView bannerView) {
			super(bannerView);
			this.bannerView = bannerView;
			// The banner is sized once per holder, using the scaled poster width and the banner
			// height worked out in the adapter's constructor.
			bannerView.setBannerSize(posterWidth, bannerHeight);
		}
	}

	class ChannelHolder extends RecyclerView.ViewHolder {
		HomeChannelView channelView;

		public ChannelHolder(HomeChannelView channelView) {
			super(channelView);
			this.channelView = channelView;
		}
	}

	class MusicHolder extends RecyclerView.ViewHolder {
		MusicBlockView musicBlockView;

		public MusicHolder(MusicBlockView musicBlockView) {
			super(musicBlockView);
			this.musicBlockView = musicBlockView;
		}
	}
	
	class TvBlockHolder extends RecyclerView.ViewHolder {
		TVBlockView tvBlockView;

		public TvBlockHolder(TVBlockView tvBlockView) {
			super(tvBlockView);
			this.tvBlockView = tvBlockView;
		}
	}
	
	
	class ProgramHolder extends RecyclerView.ViewHolder {
		HomeProgramItemView programItemView;

		public ProgramHolder(HomeProgramItemView programItemView) {
			super(programItemView);
			this.programItemView = programItemView;
		}
	}
	
	/**
	 * Does nothing until a banner row has been created, and afterwards stops only the latest
	 * banner.
	 */
	public void stopBanner(){
		if(banner!=null){
			banner.stop();
		}
	}

	/**
	 * "More" of a title row: routes like a home item whose extend1 is the row's othertype.
	 */
	class MoreClickListener implements View.OnClickListener {
		private final HomeChannelItem item;

		MoreClickListener(HomeAdapter adapter, HomeChannelItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Builds a bare HomeProgramItem that carries only extend1 and title, both taken from
			// the title row, and lets ProgramNavigator open it with the clicked view's context.
			HomeProgramItem target = new HomeProgramItem();
			target.setExtend1(item.getOthertype());
			target.setTitle(item.getOthername());
			ProgramNavigator.openHomeProgram(v.getContext(), target);
		}
	}

	/**
	 * The booking part of a time block opens the reservations list.
	 */
	class YuyueClickListener implements View.OnClickListener {
		YuyueClickListener(HomeAdapter adapter, HomeChannelItem item) {
		}

		@Override
		public void onClick(View v) {
			// Starts BookingActivity with no extras, so every time block opens the same list
			// whatever its item.
			v.getContext().startActivity(new Intent(v.getContext(), BookingActivity.class));
		}
	}

	/**
	 * Advances the latest banner by one page, or does nothing if no banner row exists yet.
	 */
	public void scrollBanner() {
		if (banner != null) {
			banner.scrollToNext();
		}
	}

}
