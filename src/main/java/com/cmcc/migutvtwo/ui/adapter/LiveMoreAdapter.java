/*
 * Feeds a ListView with CardContentModel cards, each showing a cover image, a title, and a replay
 * or live badge. Tapping a cover first runs the card's own click action with the adapter's
 * context, then posts a CLOSE_ACTIVITY event on the default EventBus.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.CardContentModel;
import com.cmcc.migutvtwo.bean.EventType;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class LiveMoreAdapter extends BaseAdapter {

	private Context context;
	private List<CardContentModel> items;

	public LiveMoreAdapter(Context context, List<CardContentModel> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class LiveMoreViewHolder {
		SimpleDraweeView avatar;
		TextView titleText;// 标题
		TextView replayText;// 直播或回看

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup view) {
		LiveMoreViewHolder holder;
		// A new row view is inflated only when there is no convertView; a reused view brings back
		// its holder through the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_live_more,
					null);
			holder = new LiveMoreViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (LiveMoreViewHolder) convertView.getTag();
		}
		// The three views are looked up again on every call, so the holder's fields always match
		// the current row view.
		holder.replayText = (TextView) convertView
				.findViewById(R.id.ic_live_end_replay);
		holder.titleText = (TextView) convertView
				.findViewById(R.id.ic_live_end_title);
		holder.avatar = (SimpleDraweeView) convertView
				.findViewById(R.id.ic_live_end_pic);
		// The cover is only set when its URL is non-empty.
		if (!TextUtils.isEmpty(items.get(position).getCardCoverUrl())) {
			holder.avatar.setImageURI(Uri.parse(items.get(position)
					.getCardCoverUrl()));
		}
		// A living value of "0" shows the replay badge; any other value, including null, shows the
		// live badge.
		if ("0".equals(items.get(position).getLiving())) {
			holder.replayText.setText("回看");
			holder.replayText.setBackgroundResource(R.drawable.bg_replay);
		} else {
			holder.replayText.setText("直播");
			holder.replayText.setBackgroundResource(R.drawable.bg_live);
		}
		holder.titleText.setText(items.get(position).getCardTitle());
		holder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The card's click action runs before the close event is posted.
				items.get(position).onCardContentModelClick(context);
                EventBus.getDefault().post(new EventType(EventType.CLOSE_ACTIVITY));
			}
		});
		return convertView;
	}
}
