/*
 * Lays out live-show collection items in a RecyclerView: one banner row holding item 0, then rows
 * of two cards, plus an extra row while loading. Cards with status "1" toggle a LiveAlert
 * reservation keyed by content id, start day and item id; other cards open the collection. The
 * context, card sizes, handler, countdown view, DAO and baseTime are static, so the most recently
 * constructed adapter sets them for all instances. The handler's message 1 refreshes the banner
 * countdown every second. Message 0 restores a card's reservation icon two seconds after a
 * successful reservation.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveShowCollectionItem;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.cmcc.migutvtwo.ui.base.BaseListAdapter2;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 直播视频合集适配器
 * 
 */
public class LiveShowAdapter2 extends BaseListAdapter2<LiveShowCollectionItem> {
	/**
	 * Static, so each new adapter overwrites this and the fields below. The handler and isReserved
	 * always act on the latest values.
	 */
	private static Context context8;
	private OnNearEndListener listener; // 列表加载更多的监听
	
	private static int itemWidth;
	private static int itemHeight;
	private static int itemOffset;
	private static int spacing = 0;
	private static Handler handler;
	private static TextView countdownView;
	private static long baseTime;
	private static LiveAlertDao alertDao;
	private static int screenWidth = 0;

	static class CountdownHandler extends Handler {
		/**
		 * 构造函数
		 * 
		 * @param looper Looper
		 */
		public CountdownHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj is the clicked card. Its tag is read as the collection item, and the icon
			// switches from the success image back to cancel or reserve according to the stored
			// state.
			case 0:
				View clickedView = (View) msg.obj;
				ImageView reservationIcon = null;
				LiveShowCollectionItem collectionItem = null;
				if (clickedView != null) {
					reservationIcon = (ImageView) (clickedView.findViewById(R.id.live_play_reservation));
					collectionItem = (LiveShowCollectionItem) clickedView.getTag();
				}
				if (reservationIcon != null && collectionItem != null) {
					if (isReserved(collectionItem)) {
						reservationIcon.setImageResource(R.drawable.ic_cancel_reservation_btn);
					} else {
						reservationIcon.setImageResource(R.drawable.ic_reservation_btn);
					}
				}
				break;

			case 1:
				// A finished screen ends the tick and lets go of its countdown view.
				if (context8 instanceof Activity && ((Activity) context8).isFinishing()) {
					countdownView = null;
					break;
				}
				if (countdownView != null) {
					// The countdown text is computed from the static baseTime. An empty result
					// hides the view rather than showing only the prefix.
					if (TextUtils.isEmpty(ScreenUtil.getCountdownText(context8, baseTime))) {
						countdownView.setVisibility(View.GONE);
					} else {
						countdownView.setVisibility(View.VISIBLE);
						countdownView
							.setText(context8.getString(R.string.countdown_message) + ScreenUtil.getCountdownText(context8, baseTime));
					}
				}
				// Re-posts itself on every tick, so the countdown keeps running until message 1 is
				// removed or the screen finishes.
				sendEmptyMessageDelayed(1, 1000);
				break;
				
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}
	
	private class BannerViewHolder extends RecyclerView.ViewHolder {
		View bannerView;
		
		public BannerViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			bannerView = view;
			
			View banner = ((ViewGroup)view).getChildAt(0);
			// The banner spans two card widths plus one gap, and two card heights plus one offset,
			// so it lines up with the two-card rows.
			banner.getLayoutParams().width = itemWidth * 2 + spacing;
			banner.getLayoutParams().height = itemHeight * 2 + itemOffset;
		}
	}

	private class ColumnViewHolder extends RecyclerView.ViewHolder {
		View columnView;
		
		public ColumnViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			columnView = view;
			// Each row has up to two card children. Each one is sized to a single card, with the
			// offset added to the height.
			for (int i = 0; i < 2; i++) {
				View child = ((ViewGroup)view).getChildAt(i);
				if (child != null) {
					child.getLayoutParams().width = itemWidth;
					child.getLayoutParams().height = itemHeight + itemOffset;
				}
			}
		}
	}
	/**
	 * 列表加载更多监听事件(接口回调)
	 * 
	 */
	public interface OnNearEndListener {
		void onNearEnd();
	}

	public LiveShowAdapter2(Context context, long baseTime) {
		super(context);
		context8 = context;
		// Assigns the static field, so every existing instance's countdown now counts toward this
		// base time.
		this.baseTime = baseTime;
		
		screenWidth = ScreenUtil.getScreenWidth(context8);

		// Clears the previous handler's pending ticks and icon refreshes before replacing it, so
		// the earlier adapter's countdown loop stops.
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeMessages(0);
			handler = null;
		}

		handler = new CountdownHandler(Looper.getMainLooper());
		
		spacing = NetworkUtils.dpToPx(context, 12.0F);
		// For example, if dpToPx gives 36 for 12dp on a 1080 px screen, then itemWidth = (1080 -
		// 108) / 2 = 486 and itemHeight = (int)(486 × 0.574) = 278.
		itemWidth = (ScreenUtil.getScreenWidth(context) - spacing * 3) / 2;
		itemHeight = (int) (itemWidth * 0.574);
		itemOffset = NetworkUtils.dpToPx(context, 51.0F);
		
		alertDao = GreenDaoHelper.getInstance(context).getLiveAlertDao();
	}
	
	/**
	 * Builds the key as contid + the yyyyMMdd day of the start time + the item id, where the start
	 * time is epoch milliseconds stored as a string. The item counts as reserved if any LiveAlert
	 * has that Id. A non-numeric start time or a query error gives false.
	 */
	private static boolean isReserved(LiveShowCollectionItem item) {
		boolean isReserved = false;
		if (!TextUtils.isEmpty(item.getStartTime())) {
			try {
				Date date = new Date(Long.parseLong(item.getStartTime()));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				String id = item.getContid();
				String dt = formatter.format(date);
				String dateTime = item.getId();
				String Id = id + dt + dateTime;
				de.greenrobot.dao.query.WhereCondition whereCondition = LiveAlertDao.Properties.Id.eq(Id);
				List<LiveAlert> listAlertDate = alertDao.queryBuilder().where(whereCondition).list();
				if (listAlertDate != null && listAlertDate.size() > 0) {
					isReserved = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return isReserved;
	}
	
	private void toggleReservation(LiveShowCollectionItem collectionItem) {
		if (!TextUtils.isEmpty(collectionItem.getStartTime())) {
			try {
				Date date = new Date(Long.parseLong(collectionItem.getStartTime()));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
				
				String id = collectionItem.getContid();
				String dateTime = collectionItem.getId();
				String dt = formatter.format(date);//获取年月日 
				String time2 = formatter1.format(date);//获取时分
				String title = collectionItem.getTitle();
				String type = collectionItem.getExtend1();
				LiveAlert alert = null;
				
				String Id = id + dt + dateTime;
				de.greenrobot.dao.query.WhereCondition whereCondition = LiveAlertDao.Properties.Id.eq(Id);
				List<LiveAlert> listAlertDate = alertDao.queryBuilder().where(whereCondition).list();
				if (listAlertDate != null && listAlertDate.size() > 0) {
					// Deletes every alert with the key if any exists. Otherwise it inserts one
					// alert under the same key, with its alert time computed from the day and the
					// HH:mm start.
					alertDao.deleteInTx(listAlertDate);
				} else {
					alert = new LiveAlert(id + dt + dateTime, dateTime, dt, time2, title, id, "现场," + collectionItem.getImage(), type,
							AlarmReceiver.toAlertTime(dt, time2), type);
					alertDao.insert(alert);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getItemCount() {
		// n items become n / 2 + 1 rows. For n = 5 that is 3 rows: item 0, items 1–2, and items
		// 3–4. For n = 4 it is also 3, and the second card of the last row is hidden. Loading adds
		// one more row.
		return super.getItemCount() / 2 + 1 + (isLoading ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (isLoading && position == getItemCount() - 1) {
			return 2;
		}

		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		
		switch (viewType) {
		case 0:
			holder = new BannerViewHolder(LayoutInflater.from(context8).inflate(R.layout.item_banner_liveshow, parent, false));
			break;

		default:
			holder = new ColumnViewHolder(LayoutInflater.from(context8).inflate(R.layout.item_col_liveshow, parent, false));
			break;
		}
		
		return holder;
	}

	/**
	 * 绑定两行卡片内容，此处特殊处理第一行
	 * 
	 * @param position
	 * @param rowView 一行
	 */
	public void bindRowItems(final int position, View rowView) {
		// The banner row binds one item and the other rows bind two, starting at the item index
		// passed in.
		int count = position == 0 ? 1 : 2;
		for (int i = 0; i < count; i++) {
			View view = ((ViewGroup)rowView).getChildAt(i);
			if (view != null) {
				// INVISIBLE rather than GONE keeps the empty card's space, so a half-filled last
				// row keeps its layout.
				if (position + i >= super.getItemCount()) {
					view.setVisibility(View.INVISIBLE);
					continue;
				} else {
					view.setVisibility(View.VISIBLE);
				}
				
				final LiveShowCollectionItem collectionItem = getItem(position + i);
				if (collectionItem == null) {
					// A null item stops the whole row, so a second card is left with its previous
					// binding.
					return;
				}
				
				SimpleDraweeView coverView;
				TextView titleView;
				TextView subTitleView;
				TextView countDownView;
				TextView reservationCountView;
				ImageView reservationView;
				
				coverView = (SimpleDraweeView) view.findViewById(R.id.img_box);
				
				titleView = (TextView) view.findViewById(R.id.live_title);
				subTitleView = (TextView) view.findViewById(R.id.live_subtitle);
				countDownView = (TextView) view.findViewById(R.id.live_start_title);
				reservationCountView = (TextView) view.findViewById(R.id.live_status);
				reservationView = (ImageView) view.findViewById(R.id.live_play_reservation);
				
				// Only the banner card drives the countdown. Rebinding it restarts the one-second
				// tick and points the static countdownView at this card's view.
				if (position == 0) {
					handler.removeMessages(1);
					handler.sendEmptyMessage(1);
					countdownView = countDownView;
				} else {
					countDownView.setVisibility(View.GONE);
				}
				
				if (titleView != null) {
					titleView.setText(collectionItem.getTitle() + "");
				}
				
				if (subTitleView != null) {
					subTitleView.setText(collectionItem.getSubTitle() + "");
				}
				
				if (reservationCountView != null) {
					reservationCountView.setText(collectionItem.getReservationCount() + "");
				}
				
				if ("1".equals(collectionItem.getStatus()) && reservationView != null) {
					if (isReserved(collectionItem)) {
						reservationView.setImageResource(R.drawable.ic_cancel_reservation_btn);
					} else {
						reservationView.setImageResource(R.drawable.ic_reservation_btn);
					}
				} else if (reservationView != null) {
					reservationView.setImageResource(R.drawable.home_play_icon);
				}
				
				if (!TextUtils.isEmpty(collectionItem.getImage())) {
					if (coverView != null) {
						coverView.setImageURI(Uri.parse(collectionItem.getImage()));
					}
				} else {
					if (coverView != null) {
						coverView.setImageURI(Uri.parse(""));
					}
				}
				
				// A new listener is attached on every bind and captures this binding's item.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						ImageView reservationView = (ImageView) v.findViewById(R.id.live_play_reservation);
						if ("1".equals(collectionItem.getStatus()) && reservationView != null) {
							toggleReservation(collectionItem);
							// The state is re-read after toggling. The success icon appears only
							// when the item is now reserved, and message 0 resets the icon two
							// seconds later.
							if (isReserved(collectionItem)) {
								reservationView.setImageResource(R.drawable.ic_success_reservation_btn);
								if (handler != null) {
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											Message msg = handler.obtainMessage();
											msg.what = 0;
											msg.obj = v;
											msg.sendToTarget();
										}
									}, 2000);
								}
							} else {
								reservationView.setImageResource(R.drawable.ic_reservation_btn);
							}
						} else {
							ProgramNavigator.openLiveShowCollection(context8, collectionItem);
						}
					}
				});
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 0) {
			bindRowItems(position, ((BannerViewHolder) holder).bannerView);
		} else {
			// Row p starts at item 2p − 1, so row 1 shows items 1–2 and row 2 shows items 3–4.
			bindRowItems(position + position - 1, ((ColumnViewHolder) holder).columnView);
		}
		
		// Fires when row items.size() / 2 − 1 is bound. With 10 items that is row 4 of rows 0–5,
		// which gives time to load the next page before the end.
		if (position == items.size() / 2 - 1 && listener != null) {
			listener.onNearEnd();
		}
	}
}
