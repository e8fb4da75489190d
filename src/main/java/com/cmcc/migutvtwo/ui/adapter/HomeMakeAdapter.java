/*
 * Shows a list of HomeProgramItem programs, each with a poster, title, description, optional
 * subtitle and time, plus a clock icon that marks whether an alert is stored for today's showing.
 * onBindViewHolder fills the row and looks up the alert in the LiveAlert table through
 * GreenDaoHelper. It then picks the selected or plain clock and hands the key parts, the holder
 * and the item to a PosterClickListener on the clock.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.ui.base.BaseListAdapter2;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeMakeAdapter extends BaseListAdapter2<HomeProgramItem> {

	private PreferenceStore prefs;
	GreenDaoHelper daoHelper;
	LiveAlertDao liveAlertDao;

	public HomeMakeAdapter(Context c) {
		super(c);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new HomeMakeHolder(LayoutInflater.from(context).inflate(R.layout.home_program_item_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The DAO is fetched again on every bind and kept in the fields, so those fields are set
		// only after the first row has been bound.
		daoHelper = GreenDaoHelper.getInstance(context);
		liveAlertDao = daoHelper.getLiveAlertDao();
		
		HomeMakeHolder holder = (HomeMakeHolder) viewHolder;
		final HomeProgramItem item = items.get(position);
		holder.poster.setImageURI(Uri.parse(item.getImg()));
		holder.title.setText(item.getTitle());
		holder.des.setText(item.getDesc());
		if (TextUtils.isEmpty(item.getSubtitle())) {
			holder.layout_sub.setVisibility(View.GONE);
		} else {
			holder.layout_sub.setVisibility(View.VISIBLE);
			holder.sub.setText(item.getSubtitle());
		}
		holder.time.setText(item.getTime());
		prefs = PreferenceStore.getInstance(context);
		// Today's date in the device's default time zone, as eight digits. For an item with contid
		// "c1" and num "2", the lookup key is "c1", the eight digits and "2" joined with no
		// separator.
		SimpleDateFormat sformat = new SimpleDateFormat("yyyyMMdd");
		String date = sformat.format(new Date());

		final String contid = item.getContid();
		final String num = item.getNum();
		// an alert for today's showing is stored under contid + date + num
		List<LiveAlert> listAlert = liveAlertDao.queryBuilder()
				.where(LiveAlertDao.Properties.Id.eq(contid + date+num)).list();
		// Any matching row selects the highlighted clock, whatever the count.
		if (listAlert != null && listAlert.size() > 0) {
			holder.img_time.setBackgroundResource(R.mipmap.program_clock_sel);
		} else {
			holder.img_time.setBackgroundResource(R.mipmap.program_clock);
		}
		holder.img_time.setOnClickListener(new PosterClickListener(this, contid, date , num,holder, item));
	}

	/**
	 * Holder for HomeMakeAdapter rows. Its views are bound in the constructor, and
	 * img_time carries the alert clock icon and its click listener.
	 */
	class HomeMakeHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.poster)
		SimpleDraweeView poster;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.des)
		TextView des;
		@Bind(R.id.sub)
		TextView sub;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.make_view)
		RelativeLayout make_view;
		@Bind(R.id.img_time)
		ImageView img_time;
		@Bind(R.id.layout_sub)
		RelativeLayout layout_sub;
		public HomeMakeHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

		}
	}
}
