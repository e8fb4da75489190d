/*
 * Connects DanmakuModel to a DanmakuView2. loadDanmaku and sendDanmaku issue requests through the
 * model, which reports back through the inner callback, and the callback forwards each event to
 * the view. endTime is the shared paging cursor: setStartTime or a successful load replaces it,
 * and the next loadDanmaku sends it. Before building a message, sendDanmaku seeds three channel
 * preferences with defaults.
 */
package com.cmcc.migutvtwo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.migutvtwo.api2.DanmakuModel;
import com.cmcc.migutvtwo.bean.Danmaku;
import com.cmcc.migutvtwo.bean.DanmakuResult;
import com.cmcc.migutvtwo.callback.DanmakuView2;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.Collections;
import java.util.List;

public class DanmakuPresenter {

	/**
	 * Stays "0" until a load result or setStartTime supplies a timestamp.
	 */
	String endTime = "0";
	private Context context;
	private DanmakuModel api;
	private PreferenceStore prefs;
	DanmakuView2 view;
	private DanmakuCallback callback = new DanmakuCallback() {
		@Override
		public void onStart() {
			if (view != null) {
				view.onDanmakuShow();
			}
		}

		@Override
		public void onLoaded(DanmakuResult itemList) {
			// Only a result whose ret is "SUCC" and whose list is non-empty moves endTime to its
			// ts. Its list is also reversed in place, e.g. [a, b, c] becomes [c, b, a].
			if (itemList != null && "SUCC".equals(itemList.getRet())
					&& itemList.getResult() != null
					&& itemList.getResult().size() > 0) {
				endTime = itemList.getTs();
				LogUtil.logDebug("jdoe, onLoadMore --> mEndTime = " + endTime);
				List<Danmaku> danmakuList = itemList.getResult();
				Collections.reverse(danmakuList);
				itemList.setResult(danmakuList);
			}
			// The view is notified in every case, so it also receives null, failed or empty
			// results unchanged.
			if (view != null) {
				view.onDanmakuSent(itemList);
			}
		}

		@Override
		public void onFinish() {
			if (view != null) {
				view.onDanmakuHide();
			}
		}

		@Override
		public void onLoadMore(DanmakuResult itemList) {
			if (view != null) {
				view.onDanmakuReceived(itemList);
			}
		}
	};
	
	
	public DanmakuPresenter(Context context, DanmakuView2 view) {
		this.context = context;
		this.view = view;
		// The callback field initializer has already run, so the model receives a non-null
		// callback.
		api = new DanmakuModel(callback);
		prefs = new PreferenceStore(context);
	}

	public void setStartTime(String endTime) {
		// Null or empty input keeps the current cursor.
		if (!TextUtils.isEmpty(endTime)) {
			this.endTime = endTime;
			LogUtil.logDebug("jdoe, setStartTime --> mEndTime = " + this.endTime);
		}
	}

	public void loadDanmaku(String first, String second, String third) {
		if (api != null) {
			// The current endTime is the sixth argument; the remaining literals are fixed request
			// values.
			api.submitBarrageRecord("010", first, second,
					third, "0", endTime, "2", "1");
		}
	}

	public void sendDanmaku(String first, String second, String third, String fourth,
			String fifth, String sixth, String seventh, boolean flag) {
		if (prefs == null && context != null) {
			prefs = new PreferenceStore(context);
		}
		if (prefs != null) {
			// Each of the three channel keys is read. If its value is empty, the key is seeded
			// with its UrlConfig default and read back, so later sends reuse the stored value.
			String channelA = prefs.getString(UrlConfig.channelIdC);
			if (TextUtils.isEmpty(channelA)) {
				prefs.putString(UrlConfig.channelIdC, UrlConfig.typeCodeOne);
				channelA = prefs.getString(UrlConfig.channelIdC);
			}
			String channelB = prefs.getString(UrlConfig.channelIdB);
			if (TextUtils.isEmpty(channelB)) {
				prefs.putString(UrlConfig.channelIdB, UrlConfig.typeCodeTwo);
				channelB = prefs.getString(UrlConfig.channelIdB);
			}
			String channel = prefs.getString(UrlConfig.channelIdA);
			if (TextUtils.isEmpty(channel)) {
				prefs.putString(UrlConfig.channelIdA, UrlConfig.typeCodeThirteen);
				channel = prefs.getString(UrlConfig.channelIdA);
			}
			
			// Mind the argument order: the channelIdA value comes before the channelIdC value and
			// then the channelIdB value.
			Danmaku danmaku = new Danmaku(first, second, third,
					fourth, fifth, sixth, channel, channelA,
					channelB, seventh, "010");

			if (api != null) {
				api.sendDanmaku(danmaku, flag);
			}
		}
	}

	public abstract class DanmakuCallback {
		public abstract void onStart();
		public abstract void onLoaded(DanmakuResult itemList);
		public abstract void onFinish();
		public abstract void onLoadMore(DanmakuResult itemList);
	}
}
