/*
 * Shows one programme: it fetches the programme's detail, resolves a play address for a chosen
 * video source, plays it in a PlayerController, and lists, posts and replies to its comments.
 * Control runs from onCreate to loadDetail; DetailLoadCallback then stores liveDetail and liveInfo
 * and calls playWithSource, whose VideoSourceCallback calls startPlayer. UI actions and player
 * events arrive as EventBus posts to the onEvent overloads, including back presses, which
 * onBackPressed reroutes through the bus. Comment pages come back to this activity's own success
 * and failure methods. mReplyInfo, set by the UpdateReplyInfoEvent handler, decides whether a
 * submit posts a comment or a reply. Playback positions are kept in PlayMemory rows keyed by
 * content id plus name and read back when a player starts.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.MiguApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.UrlResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.PlayMemory;
import com.cmcc.migutvtwo.dao.PlayMemoryDao;
import com.cmcc.migutvtwo.model.CommentPage;
import com.cmcc.migutvtwo.model.Danmaku;
import com.cmcc.migutvtwo.model.EventType;
import com.cmcc.migutvtwo.bean.LiveDetail;
import com.cmcc.migutvtwo.bean.LiveDetailSourceItem;
import com.cmcc.migutvtwo.bean.LiveNodeItem;
import com.cmcc.migutvtwo.model.MediaErrorType;
import com.cmcc.migutvtwo.model.SendCommentComplateEvent;
import com.cmcc.migutvtwo.bean.UpdateReplyInfoEvent;
import com.cmcc.migutvtwo.ui.adapter.CommentListAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.PlayerController;
import com.cmcc.migutvtwo.ui.widget.live.LiveItem;
import com.cmcc.migutvtwo.ui.widget.playervideo.PlayerCallback;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DanmakuSender;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.HistoryUtils;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.cmcc.migutvtwo.util.TimeUtil;
import com.cmcc.migutvtwo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayDetailContActivity extends BaseActivity implements
		PlayerCallback, Callback {

	/**
	 * Host for the player views: startPlayer sets its height and hands it to the new controller,
	 * and releasePlayer empties it.
	 */
	@Bind(R.id.frame_player)
	protected FrameLayout mPlayerLayout;
	/**
	 * Hidden by enterFullScreen and shown again by exitFullScreen, which the player controller
	 * calls through PlayerCallback.
	 */
	@Bind(R.id.v_content)
	View tvContent;
	@Bind(R.id.play_user_num)
	TextView playuanum;
	@Bind(R.id.collection)
	ImageView collection;
	@Bind(R.id.praise)
	ImageView praise;
	@Bind(R.id.pb_loading)
	ProgressBar pb_loading;
	/**
	 * Null until startPlayer first runs, and replaced by a new controller on every later
	 * startPlayer.
	 */
	protected PlayerController playerController;
	private PreferenceStore prefs;
	private GreenDaoHelper daoHelper;
	@Bind(R.id.Reconnect)
	ImageButton reconnect;
	@Bind(R.id.logo_image)
	ImageView logo_image;

	private String contId;

	private boolean isLive;
	/**
	 * 1 by default and 0 when the intent's type extra is fm; loadDetail adds an fm suffix to the
	 * requested id for 0.
	 */
	private int playType = 1;

	private CommentListAdapter commentAdapter;

	@Bind(R.id.loadingPanel)
	RelativeLayout loadingPanel;
	@Bind(android.R.id.empty)
	RelativeLayout empty;

	@Bind(R.id.empty_button)
	Button empty_button;

	/**
	 * Passed to the LiveItem built from each loaded detail; cleared when a node item is chosen.
	 */
	String lbackParam = null;

	/**
	 * Runs on the main looper; onPause removes its messages with what 0.
	 */
	private PlayHandler handler = new PlayHandler(this);
	/**
	 * Set true when a TO_PLAY event arrives.
	 */
	private boolean hasLoaded = false;
	private int loadTimeout = 1000 * 10;

	@Bind(R.id.rv_commentDetail)
	RecyclerView mCommentList;
	@Bind(R.id.tv_comment_title)
	TextView mCommentTitle;
	@Bind(R.id.srl_swipeRefresh)
	SwipeRefreshLayout mSwipeRefreshLayout;
	LiveDetail liveDetail;
	@Bind(R.id.panel_comment)
	View mCommentPanel;
	@Bind(R.id.tv_comment_hint)
	TextView mCommentHint;
	@Bind(R.id.et_comment)
	EditText mETComment;
	/**
	 * 标示从列表跳转过来的
	 */
	private boolean fromNodeSelect = false;

	/**
	 * The extend1 extra; loadDetail turns "1" and "2" into id suffixes, and onPause writes it into
	 * the history name.
	 */
	String extraSource;

	/**
	 * BaseActivity registers this activity on EventBus before the intent extras are read;
	 * loadCommentPage below relies on this registration to set mReplyInfo, which onComment needs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the screen on while this activity is shown.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ADJUST_RESIZE shrinks the window above the soft keyboard so the comment input stays
		// visible; the keyboard starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_play_detail_cont);

		// The empty view starts hidden; comment-page results show it again when there is nothing
		// to list.
		if (empty != null) {

			empty.setVisibility(View.GONE);

		}
		prefs = new PreferenceStore(this);
		daoHelper = GreenDaoHelper.getInstance(this);
		// Any type value other than fm, including null, sets playType to 1.
		if (getIntent().hasExtra("type")) {
			if (getIntent().getStringExtra("type") != null
					&& getIntent().getStringExtra("type").equals("fm")) {

				playType = 0;

			} else {
				playType = 1;
			}
		}
		if (getIntent().hasExtra("lback")) {
			lbackParam = getIntent().getStringExtra("lback");
		}
		// extend1 has to be read before contid, because loadDetail uses extraSource to pick the id
		// suffix.
		if (getIntent().hasExtra("extend1")) {
			extraSource = getIntent().getStringExtra("extend1");
			// A blank value leaves the application-wide extend1 unchanged.
			if (extraSource != null && !extraSource.trim().equals("")) {
				MiGuApplication.extend1 = extraSource;
			}

		}
		if (getIntent().hasExtra("contid")) {

			contId = getIntent().getStringExtra("contid");

			// Without a contid extra no detail is requested, and contId stays null for the comment
			// request below.
			loadDetail(contId);
		}
		String islive = getIntent().getStringExtra("islive");

		if ("true".equals(islive)) {
			isLive = true;

		}
		if (commentAdapter == null) {
			commentAdapter = new CommentListAdapter(this);
		}
		if (mCommentList != null) {
			mCommentList.setLayoutManager(new LinearLayoutManager(
					this));
			mCommentList.addItemDecoration(new ListDividerDecoration(this,
					LinearLayoutManager.VERTICAL));
			mCommentList.setAdapter(commentAdapter);
		}

		loadCommentPage();

		if (loadingPanel != null) {
			loadingPanel.setVisibility(View.VISIBLE);
		}

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		if (reconnect != null)
			reconnect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Reconnect replays the item's lback value from position 0 on the current
					// controller; with no controller or no lback the tap does nothing.
					if (playerController != null && liveInfo != null
							&& liveInfo.getLback() != null) {
						playerController.play(liveInfo.getLback(), 0);
						if (pb_loading != null)
							pb_loading.setVisibility(View.VISIBLE);

					}

				}
			});
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			    @Override
			    public void onRefresh() {
					// Pull-to-refresh always reloads from the first page.
					pageIndex = 1;

					loadCommentPage();
			    }
			});
		}

	}

	/**
	 * Adds suffixes to the id before the request: playType 0 adds fm, extraSource "2" adds fm and
	 * "1" adds ac. For example, id 123 with playType 1 and extraSource "1" requests 123ac, and
	 * with playType 0 and extraSource "2" it requests 123fmfm. The parameter shadows the field, so
	 * the contId field keeps the bare id.
	 */
	private void loadDetail(String contId) {
		if (playType == 0) {
			contId = contId + "fm";
		}
		if ("2".equals(extraSource)) {
			contId = contId + "fm";
		} else if ("1".equals(extraSource)) {
			contId = contId + "ac";
		}

		MiguApi miguApi = ApiClient.create(UrlConfig.jsonUrlPrimary,
				MiguApi.class, this);

		// The answer goes to DetailLoadCallback, which starts the chain that ends in startPlayer.
		miguApi.getLiveDetail(contId, DeviceIdUtils.getDeviceId(getApplicationContext()), new DetailLoadCallback(this));
	}

	/**
	 * The player is released before the superclass teardown, which unregisters this activity
	 * before event 22 is posted.
	 */
	@Override
	protected void onDestroy() {

		LogUtil.d(" play_log  onDestroy  release ");

		releasePlayer();
		super.onDestroy();
		EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
		EventBus.getDefault().unregister(this);

	}

	/**
	 * Posts RELEASE_PLAYER first, then releases the controller and empties the frame. The
	 * playerController reference itself is kept, so startPlayer can still read its full-screen
	 * state.
	 */
	protected void releasePlayer() {

		LogUtil.d(" play_log  onReleasePlayer  release ");
		EventBus.getDefault().post(new EventType(EventType.RELEASE_PLAYER));

		if (playerController != null) {
			playerController.release();
		}
		if (mPlayerLayout != null)
			mPlayerLayout.removeAllViews();

	}

	public void onEvent(EventType eventType) {

		// Back while in full screen posts TO_VERTICAL_SCREEN; the activity finishes only when the
		// player is not in full screen.
		if (eventType.getType() == EventType.BACKPRESSED) {

			LogUtil.d(" play_log  onEvent   BACKPRESSED  ");

			if (playerController != null && playerController.isFullScreen()) {

				EventBus.getDefault().post(
						new EventType(EventType.TO_VERTICAL_SCREEN));
			} else {

				finish();
			}

		}

		if (eventType.getType() == EventType.TO_SHARE) {

			LogUtil.d("去分享");
			detailShare();

		}

		if (eventType.getType() == EventType.TO_PLAY) {

			if (loadingPanel != null) {

				loadingPanel.setVisibility(View.GONE);
			}

			// TO_PLAY signals that playback has started, so the loading panel is hidden.
			hasLoaded = true;

		}

		if (eventType.getType() == EventType.SEND_DANMAKU) {

			// A danmaku needs the item's name and the selected source's number; their
			// concatenation is sent as the channel field, with the player position as the time.
			if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getCName())
					&& liveInfo.getSelectedSource() != null
					&& !TextUtils.isEmpty(liveInfo.getSelectedSource().getNum())) {

				Danmaku danmaku = new Danmaku(DeviceIdUtils.getUniqueId(this),
						contId,
						liveInfo.getCName() + liveInfo.getSelectedSource().getNum(),
						eventType.getMsg(), String.valueOf(playerController.getCurrentPosition()));
				DanmakuSender.send(PlayDetailContActivity.this, danmaku);
			} else {
				LogUtil.d("    弹幕插入失败");
			}
		}

		// Before a detail has loaded, the collection event is ignored.
		if (eventType.getType() == EventType.TO_COLLECTION
				&& liveDetail != null) {
			addCollection(liveDetail);
		}

		if (eventType.getType() == EventType.TO_PRAISE) {

			onPraiseClick();

		}

	}

	/**
	 * Switches to a node item as on-demand content: lback is cleared and isLive reset, and the old
	 * player is released so it stops while the new detail is requested.
	 */
	public void onEvent(LiveNodeItem nodeItem) {
		fromNodeSelect = true;
		// 点播的切换
		lbackParam = null;
		contId = nodeItem.getId();
		isLive = false;

		releasePlayer();

		loadDetail(nodeItem.getId());
		if (loadingPanel != null) {
			loadingPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the comment submit lock so that a post which never answered cannot block later
		// submits.
		commentPending = false;
		LogUtil.d(" play_log  onResume    play ");

		if (playerController != null) {
			playerController.start();
		}
		String uid = UserAccountManager.getInstance(this).getUser().getUid();

		// An empty uid becomes "0"; this value is part of the praise preference key.
		MiGuApplication.uid = TextUtils.isEmpty(uid) ? "0" : uid;

	}


	@Override
	public void onPause() {
		super.onPause();

		LogUtil.d(" play_log  onPause    pause ");

		if (playerController != null) {
			playerController.pause();
		}
		// The history entry's name becomes "name,source,extend1,time". The suffix is written into
		// liveDetail only for the save, and the plain name is restored afterwards.
		if (liveDetail != null && liveInfo != null && liveInfo.getSelectedSource() != null) {
			String source = liveInfo.getSelectedSource().getName();
			String name = liveDetail.getcName();
			liveDetail.setcName(name + "," + source + ","
					+ extraSource + "," + TimeUtil.getCurrentTime());
			HistoryUtils.save(this, liveDetail);
			liveDetail.setcName(name);
		}

		// The position is saved under cId + cName: the first save inserts a row and later saves
		// update it.
		if (liveInfo != null) {
		try {
			PlayMemoryDao playMemoryDao = daoHelper.getPlayMemoryDao();
			List<PlayMemory> plays = playMemoryDao.queryBuilder()
					.where(PlayMemoryDao.Properties.Cid.eq(liveInfo.getCId()+liveInfo.getCName()))
					.list();
			int playTime = playerController == null ? 0 : playerController
					.getCurrentPosition();
			if (plays.isEmpty()) {
				LogUtil.d("detail play menory --> continfo  getcId="
						+ liveInfo.getCId() + ". getLback="+liveInfo.getCName()+liveInfo.getSelectedSource().getNum()
						+ ". getcId=" + liveInfo.getCId()
						+ ". getCurrentPosition=" + playTime);
				playMemoryDao.insert(new PlayMemory(liveInfo.getCId()+liveInfo.getCName(),
						Integer.valueOf(playTime)));
			} else {
				playMemoryDao.update(new PlayMemory(liveInfo.getCId()+liveInfo.getCName(),
						Integer.valueOf(playTime)));
			}
		} catch (Exception e) {
			// Any failure in the save clears the live-alert table and fetches the helper again;
			// the position is not stored that time.
			daoHelper.getLiveAlertDao().deleteAll();
			daoHelper = GreenDaoHelper.getInstance(this);
		}
		}

		handler.removeMessages(0);

	}

	/**
	 * Only the last three visibility calls decide the outcome: loading panel visible, reconnect
	 * button visible and spinner hidden, which leaves the reconnect state over the player area.
	 */
	public void onEvent(MediaErrorType errorType) {

		LogUtil.d(" play error    " + errorType.getErrorMessage());

		if (loadingPanel != null) {

			loadingPanel.setVisibility(View.GONE);
		}

		if (reconnect != null) {
			reconnect.setVisibility(View.GONE);
		}

		if (pb_loading != null)

			pb_loading.setVisibility(View.VISIBLE);

		if (loadingPanel != null)
			loadingPanel.setVisibility(View.VISIBLE);

		if (reconnect != null)
			reconnect.setVisibility(View.VISIBLE);

		if (pb_loading != null)
			pb_loading.setVisibility(View.GONE);

	}

	/**
	 * Saves the detail as a favourite while its name reads "name,source", posts it on the bus with
	 * that name, then restores the plain name. The renaming is done on liveDetail; the shown
	 * callers pass liveDetail as detail, so both refer to the same object. Without a selected
	 * source nothing is saved and a toast is shown.
	 */
	private void addCollection(LiveDetail detail) {

		if (liveInfo != null && liveInfo.getSelectedSource() != null) {
			String source = liveInfo.getSelectedSource().getName();

			String name = liveDetail.getcName();
			liveDetail.setcName(name + "," + source);
			FavoriteUtils.addFavorite(PlayDetailContActivity.this,
					detail);
			refreshFavoriteState();
			EventBus.getDefault().post(liveDetail);
			liveDetail.setcName(name);
		} else {
			ToastUtil.show(this, "该节目无法收藏");

		}

	}

	/**
	 * A successful comment post ends here and reloads the current comment page.
	 */
	public void onEvent(SendCommentComplateEvent event) {
		loadCommentPage();
	}

	/**
	 * Switches to another source item: it shows loading, stores the current controller's position
	 * under the new item's cId + cName key, then resolves that item's play address. A failure in
	 * the save is handled as in onPause and does not stop the switch.
	 */
	public void onEvent(LiveItem item) {

		if (loadingPanel != null) {
			loadingPanel.setVisibility(View.VISIBLE);
		}

		if (pb_loading != null) {

			pb_loading.setVisibility(View.VISIBLE);
		}

		if (reconnect != null) {

			reconnect.setVisibility(View.GONE);
		}

		try {
			PlayMemoryDao playMemoryDao = daoHelper.getPlayMemoryDao();
			List<PlayMemory> plays = playMemoryDao.queryBuilder()
					.where(PlayMemoryDao.Properties.Cid.eq(item.getCId()+item.getCName()))
					.list();
			int playTime = playerController == null ? 0
					: playerController.getCurrentPosition();
			if (plays.isEmpty()) {
				playMemoryDao.insert(new PlayMemory(item.getCId()+item.getCName(), Integer
						.valueOf(playTime)));
			} else {
				playMemoryDao.update(new PlayMemory(item.getCId()+item.getCName(), Integer
						.valueOf(playTime)));
			}
		} catch (Exception e) {
			daoHelper.getLiveAlertDao().deleteAll();
			daoHelper = GreenDaoHelper.getInstance(this);
		}

		playWithSource(item, false);
	}

	/**
	 * The item being played; it is set from a detail load and replaced when a play address
	 * arrives.
	 */
	LiveItem liveInfo;

	// 根据源加载
	public void playWithSource(LiveItem source, boolean isFullScreen) {
		// Releases the old player before a rate and a source are chosen and a play address is
		// requested.
		releasePlayer();
		if (loadingPanel != null)
			loadingPanel.setVisibility(View.VISIBLE);
		String rate;

		// The rate comes from the player_mode preference: hd gives "3", qx gives "2" and anything
		// else gives "1". Calls made for full screen always use "1".
		if (!isFullScreen) {

			String playerMode = PreferenceStore.getInstance(this).getString(
					"player_mode");

			if (playerMode.equals("hd")) {

				rate = "3";
			} else if (playerMode.equals("qx")) {
				rate = "2";
			} else {
				rate = "1";
			}
		} else {
			rate = "1";
		}

		String source_name = PreferenceStore.getInstance(this).getString(
				UrlConfig.KEY_LIVE_SOURCE);

		LiveDetailSourceItem selectedSource = null;
		if (source != null && source.getDetail() != null
				&& source.getDetail().getVideoSource() != null) {

			// The loop has no break, so the last source whose name equals the saved name is the
			// one chosen.
			for (LiveDetailSourceItem museSource : source.getDetail()
					.getVideoSource()) {

				if (source_name.equals(museSource.getName())) {

					selectedSource = museSource;
				}

			}

			// When no source matches, the first source is used and its name is saved as the new
			// preference.
			if (selectedSource == null && source != null && source.getDetail() != null
					&& source.getDetail().getVideoSource() != null
					&& source.getDetail().getVideoSource().size() > 0) {

				selectedSource = source.getDetail().getVideoSource().get(0);
				PreferenceStore.getInstance(this).putString(
						UrlConfig.KEY_LIVE_SOURCE,
						selectedSource.getName());

			}

		}

		// With no source or no play URL the method returns without a request, and the loading
		// panel made visible above stays showing.
		if (selectedSource == null
				|| TextUtils.isEmpty(selectedSource.getPlayUrl())) {
			return;
		}
		source.setSelectedSource(selectedSource);
		// An empty lback requests the address without it; otherwise the lback value goes with the
		// request. Both answers are handled by the same VideoSourceCallback logic.
		if (TextUtils.isEmpty(source.getLback())) {

			MiguApi miguApi = ApiClient.create(UrlConfig.cltUrl,
					MiguApi.class);
			miguApi.getVideoSource(selectedSource.getPlayUrl(),
					selectedSource.getType(), selectedSource.getGetway(),
					TextUtils.isEmpty(rate) ? selectedSource.getRate() : rate,
					"a", contId, DeviceIdUtils.getDeviceId(getApplicationContext()),
					new VideoSourceCallback(this, source));

		} else {
			MiguApi miguApi = ApiClient.create(UrlConfig.cltUrl,
					MiguApi.class, this);
			miguApi.getVideoSourceWithToken(selectedSource.getPlayUrl(),
					selectedSource.getType(), selectedSource.getGetway(),
					TextUtils.isEmpty(rate) ? selectedSource.getRate() : rate,
					source.getLback(), "a", contId, DeviceIdUtils.getDeviceId(getApplicationContext()),
					new VideoSourceWithTokenCallback(this, source));
		}

	}

	/**
	 * Builds a fresh controller for item that resumes at the position stored for liveInfo.
	 * VideoSourceCallback sets liveInfo to item before calling here, so the stored row belongs to
	 * the item being played.
	 */
	protected void startPlayer(LiveItem item) {
		releasePlayer();

		int playTime = 0;
		if (liveInfo != null) {
			List<PlayMemory> plays = GreenDaoHelper.getInstance(this).getPlayMemoryDao().queryBuilder()
					.where(PlayMemoryDao.Properties.Cid.eq(liveInfo.getCId()+liveInfo.getCName()))
					.list();
			if (!plays.isEmpty()){
				playTime = plays.get(0).getPlaytime();
			}
		}

		// Read from the previous controller before it is replaced, so the new controller starts in
		// full screen if the old one was.
		boolean startPlay = playerController == null ? false : playerController
				.isFullScreen();

		// The frame height comes from ScreenUtil before the controller is given the frame.
		if (mPlayerLayout != null)
			mPlayerLayout.getLayoutParams().height = ScreenUtil
					.getPlayerHeight(PlayDetailContActivity.this);

		playerController = new PlayerController(this, mPlayerLayout, item,
				item.getTitle(), playTime, null);

		playerController.setCallback(this);
		playerController.start();
		playerController.setPlayingState(startPlay);
	}

	@OnClick(R.id.share_detail)
	public void detailShare() {
		// Always shares with the default image.
		String img = UrlConfig.DEFAULT_SHARE_IMAGE;

		showShareDialog(img);

	}

	/**
	 * Shares only once an item is loaded. The link carries the getway of the first source, read
	 * with get(0), along with the image and the item's lback.
	 */
	public void showShareDialog(String shareImgUrl) {
		if (liveInfo != null) {
			ShareHelper
					.shareFromActivity(this, R.id.layout_root, 1,
							liveInfo.getTitle(), "超级好看，不得不看呀，乐嗨了",
							shareImgUrl,

							UrlConfig.buildUrl(this) + "index.jsp?getway="
									+ liveInfo.getSources().get(0)
											.getGetway() + "&picName="
									+ shareImgUrl + "&lback="
									+ liveInfo.getLback());
		}
	}

	@OnClick(R.id.logo_image)
	void playBack() {

		// Goes through the same BACKPRESSED path as the system back key.
		EventBus.getDefault().post(new EventType(EventType.BACKPRESSED));
	}

	/**
	 * The comment page that loadCommentPage requests; it is only ever reset to 1 in this class.
	 */
	int pageIndex = 1;
	/**
	 * Taken, with programType, from the last comment page with code "0"; a tap on the title uses
	 * them as the reply target.
	 */
	private String programId;
	private String programType;

	/**
	 * The comment-page request failed: the empty view is shown with the refresh background and any
	 * refresh spinner is stopped.
	 */
	@Override
	public void failure(RetrofitError error) {
		LogUtil.d(error.getMessage());

		if (empty_button != null) {

			empty_button.setBackground(getResources().getDrawable(R.drawable.refreash));
			if (empty != null) {

				empty.setVisibility(View.VISIBLE);
			}
		}
		LogUtil.d("  comment  success  2 ");

		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * getComments in loadCommentPage is the only request in this class that uses the activity as
	 * its callback, so the object is cast to CommentPage.
	 */
	@Override
	public void success(Object page, Response response) {

		onCommentPageLoaded((CommentPage) page, response);

	}

	/**
	 * Error code "0" fills the title and the list and posts an UpdateReplyInfoEvent for the page's
	 * programme, which resets the reply target to a top-level comment. The empty view shows for an
	 * empty list or for any other code. A null comment list goes to the else branch and hides the
	 * empty view.
	 */
	public void onCommentPageLoaded(CommentPage page, Response response) {

		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}

		if (page != null && page.getErrorCode() != null
				&& page.getErrorCode().equals("0")) {

			if (mCommentTitle != null) {
				mCommentTitle.setText(page.getProgramName());
			}

			programId = page.getProgramId();
			programType = page.getType();

			if (commentAdapter != null) {
				commentAdapter.setItems(page.getComments());

			}

			EventBus.getDefault().post(
					new UpdateReplyInfoEvent(page.getProgramId(), page
							.getType(), true));
			if (page.getComments() != null && page.getComments().size() == 0) {
				if (empty_button != null) {

					empty_button.setBackground(getResources().getDrawable(R.drawable.refreash));
					if (empty != null) {

						empty.setVisibility(View.VISIBLE);
					}
				}

			} else {
				if (empty != null) {

					empty.setVisibility(View.GONE);
				}
			}
		} else {
			if (empty_button != null) {

				empty_button.setBackground(getResources().getDrawable(R.drawable.refreash));
				if (empty != null) {

					empty.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void enterFullScreen() {
		// Hides the content below the player and adds the full-screen window flag; exitFullScreen
		// reverses both.
		tvContent.setVisibility(View.GONE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void exitFullScreen() {
		tvContent.setVisibility(View.VISIBLE);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onBackPressed() {

		// Replaces the default back handling; onEvent(EventType) then either leaves full screen or
		// finishes the activity.
		EventBus.getDefault().post(
				new EventType(EventType.BACKPRESSED));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Portrait shows the comment panel again, sets the loading panel to 203 sp (609 px at a
		// scaled density of 3) and posts RETURN_FULL_SCREEN. Landscape, value 2, hides the panel,
		// lets the loading panel fill the height and posts GO_TO_FULL_SCREEN. Any other
		// orientation changes nothing here.
		int configuration = newConfig.orientation;
		Configuration configuration1 = getResources().getConfiguration();
		int orientation = configuration;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {

			mCommentPanel.setVisibility(View.VISIBLE);
			if (loadingPanel != null) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingPanel
						.getLayoutParams();
				layoutParams.height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 203, getResources()
								.getDisplayMetrics());
				loadingPanel.setLayoutParams(layoutParams);
			}
			EventBus.getDefault().post(
					new EventType(EventType.RETURN_FULL_SCREEN));

		} else {
			int configuration2 = newConfig.orientation;
			Configuration configuration3 = getResources()
					.getConfiguration();
			if (configuration2 == 2) {
				mCommentPanel.setVisibility(View.GONE);
				if (loadingPanel != null) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingPanel
							.getLayoutParams();
					layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
					loadingPanel.setLayoutParams(layoutParams);
				}

				EventBus.getDefault().post(
						new EventType(EventType.GO_TO_FULL_SCREEN));
			}
		}

		super.onConfigurationChanged(newConfig);
	}

	// -----------------回复相关--------------------
	private UpdateReplyInfoEvent mReplyInfo;

	/**
	 * Stores the latest reply target for onComment. A reply that has an author name focuses the
	 * input and shows the author in the hint; any other target clears the hint.
	 */
	public void onEvent(UpdateReplyInfoEvent event) {
		mReplyInfo = event;
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (mReplyInfo.isReply
				&& !TextUtils.isEmpty(mReplyInfo.replyAuthorName)) {
			mETComment.requestFocus();
			mETComment.setFocusable(true);
			mETComment.setHint(String.format("回复:@%s",
					mReplyInfo.replyAuthorName));

		} else {
			mETComment.setHint("");
		}

	}

	@OnClick(R.id.tv_comment_title)
	void onCommentTitleClick() {
		// Resets the reply target to the programme from the last comment page.
		EventBus.getDefault().post(new UpdateReplyInfoEvent(programId, programType, true));

	}

	// -----------------评论提交相关--------------------
	boolean commentPending = false;

	/**
	 * commentPending is set when a post starts and cleared by the post callbacks and by onResume;
	 * while it is set, a submit only shows a toast. An empty input is refused before that check.
	 */
	@OnClick(R.id.btn_submit_comment)
	void onComment() {
		String comment = mETComment.getText().toString();
		// Without a logged-in uid, the sender id falls back to today's date formatted as yyyyMMdd.
		String sid = UserAccountManager.getInstance(this).getUser().getUid();
		if (TextUtils.isEmpty(sid)) {
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			sid = dateFormat.format(date);
		}

		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(this, R.string.prompt_comment, Toast.LENGTH_SHORT)
					.show();
		} else if (commentPending) {
			Toast.makeText(this, R.string.comment_submitting, Toast.LENGTH_SHORT)
					.show();

		} else {
			commentPending = true;
			// The flag in mReplyInfo picks the request: isReply false posts a comment on the
			// programme, and true posts a reply to parentId and the reply author.
			if (!mReplyInfo.isReply) {
				postComment(comment, sid);
			} else {
				postReply(comment, sid);
			}
		}
	}

	private void postComment(String comment, String sid) {

		MiguApi miguApi = ApiClient.create(UrlConfig.cltUrl,
				MiguApi.class);

		miguApi.postComment(comment, mReplyInfo.programId,
				mReplyInfo.type, sid, DeviceIdUtils.getDeviceId(getApplicationContext()), new CommentPostCallback(this));
	}

	private void postReply(String comment, String sid) {

		MiguApi miguApi = ApiClient.create(UrlConfig.cltUrl,
				MiguApi.class);
		miguApi.postReply(comment, mReplyInfo.parentId,
				mReplyInfo.replyAuthorId, sid, DeviceIdUtils.getDeviceId(getApplicationContext()),
				new ReplyPostCallback(this));

	}

	/**
	 * Requests page pageIndex with 15 comments for contId, using this activity as the callback. It
	 * then posts a reply target for contId of type program straight away, so the input targets the
	 * programme before the page answers.
	 */
	protected void loadCommentPage() {
		MiguApi miguApi = ApiClient.create(UrlConfig.cltUrl, MiguApi.class);

		miguApi.getComments(pageIndex, 15, contId, DeviceIdUtils.getDeviceId(getApplicationContext()),
				this);

		EventBus.getDefault().post(new UpdateReplyInfoEvent(contId, "program", true));

	}

	/**
	 * Another comment request, made against the live base URL for page "1"; its callback forwards
	 * to the same handlers that getComments uses.
	 */
	final void loadCommentList(String contId) {

		MiguApi miguApi = ApiClient.create(UrlConfig.liveUrl, MiguApi.class);
		miguApi.getCommentList(contId, "1", DeviceIdUtils.getDeviceId(getApplicationContext()), new CommentListCallback(this));

	}

	/**
	 * Sets the collection icon from whether the detail's id is already a favourite. The praise
	 * icon comes from the per-user flag "live_praise" + cId + uid.
	 */
	final void refreshFavoriteState() {

		final Favorite favorite = new Favorite(
				liveDetail.getcId(), liveDetail.getcName(),
				liveDetail.getcName(), liveDetail.getImageUrl(), "1");
		if (collection != null) {
			if (FavoriteUtils.isFavorite(PlayDetailContActivity.this,
					favorite.getId())) {

				collection.setImageResource(R.drawable.coll_yellow);

			} else {
				collection.setImageResource(R.drawable.coll_white);
			}
		}
		if (praise != null && liveDetail != null) {
			if (prefs.getBoolean("live_praise" + liveDetail.getcId()
					+ MiGuApplication.uid, false)) {

				praise.setImageResource(R.drawable.live_voted);

			} else {
				praise.setImageResource(R.drawable.live_vote);
			}
		}

	}

	/**
	 * The computed height is only logged: it is min(width, height) / (16/9), so a width of 1080
	 * gives 607. This method reads liveInfo, which DetailLoadCallback sets just before calling it.
	 */
	final void setupCommentPanel() {

		int height = (int) (Math.min(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels) / (16f / 9));

		LogUtil.d("play   height=" + height);

		mCommentPanel.setVisibility(View.VISIBLE);

		if (playuanum != null) {
			// The play count is parsed as an int, and a null or non-numeric value throws
			// NumberFormatException. It is shown in units of ten thousand: 123456 / 100 is 1234 by
			// integer division, then / 100f gives 12.34.
			int count = Integer.parseInt(liveInfo.getPlayCount());
			float wanCount = count / 100 / 100f;

			playuanum.setText(wanCount + "万人次播放");

		}
		mETComment
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// With no reply target, focusing the input scrolls the list back to its
						// first comment.
						if (hasFocus && mReplyInfo == null) {
							((LinearLayoutManager) mCommentList
									.getLayoutManager())
									.scrollToPositionWithOffset(0, 0);
						}
					}
				});

	}

	private static int nextRequestId = 0;

	// 点赞事件

	@OnClick(R.id.praise)
	public void onPraiseClick() {

		// A praise counts once per content and user under the key "live_praise" + cId + uid. The
		// flag is stored and the icon changed before the request is sent.
		if (liveDetail != null) {
			if (prefs.getBoolean("live_praise" + liveDetail.getcId()
					+ MiGuApplication.uid, false)) {
				Toast.makeText(PlayDetailContActivity.this, "您已经赞过了",
						Toast.LENGTH_SHORT).show();
			} else {
				prefs.putBoolean(
						"live_praise" + liveDetail.getcId()
								+ MiGuApplication.uid, true);
				Toast.makeText(PlayDetailContActivity.this, "点赞成功",
						Toast.LENGTH_SHORT).show();
				praise.setImageResource(R.drawable.live_voted);
				String uid = MiGuApplication.uid;
				// A uid other than null or "0" is sent as it is; both of those cases send "0".
				if (uid != null && !uid.equals("0")) {
					uid = MiGuApplication.uid;
				} else {
					uid = "0";
				}

				if (liveDetail != null) {
					// The body is built by string concatenation; cId 123 and uid 0 give
					// {cid:"123",uid:"0",type:"1"}.
					String json = "{cid:\"" + liveDetail.getcId() + "\",uid:\""
							+ uid + "\",type:\"1\"}";

					Log.e("params", json);
					MiguApi miguApi = ApiClient.create(
							UrlConfig.liveUrl, MiguApi.class);

					miguApi.postPraise(json, DeviceIdUtils.getDeviceId(getApplicationContext()), new PraiseCallback(this));
				}
			}
		}

	}

	/**
	 * Adds the favourite, then sets the icon from the stored state, using the same test as
	 * refreshFavoriteState.
	 */
	@OnClick(R.id.collection)
	public void onCollectClick() {

		com.orhanobut.logger.Logger.e("collection");
		if (liveDetail != null) {
			addCollection(liveDetail);

			final Favorite favorite = new Favorite(
					liveDetail.getcId(), liveDetail.getcName(),
					liveDetail.getcName(), liveDetail.getImageUrl(), "1");

			if (FavoriteUtils.isFavorite(PlayDetailContActivity.this,
					favorite.getId())) {

				collection.setImageResource(R.drawable.coll_yellow);
			} else {
				collection.setImageResource(R.drawable.coll_white);
			}
		}

	}

	/**
	 * Bound to the main looper; the constructor takes the activity but keeps no reference to it.
	 */
	private static class PlayHandler extends Handler {
		PlayHandler(PlayDetailContActivity activity) {
			super(Looper.getMainLooper());
		}
	}

	/** The detail of contId: it becomes the item that plays, with its favourite and praise state. */
	static class DetailLoadCallback implements Callback<LiveDetail> {
		private final PlayDetailContActivity activity;

		DetailLoadCallback(PlayDetailContActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(LiveDetail detail, Response response) {
			// A detail answer that arrives after the activity has begun finishing is dropped.
			if (activity.isFinishing()) {
				return;
			}
			// Only error code "0" is a programme; any other answer shows the reconnect state.
			if (detail == null || !"0".equals(detail.getErrorCode())) {
				activity.onEvent(new MediaErrorType(detail == null ? null : detail.getErrorMessage()));
				return;
			}
			// liveDetail is set before refreshFavoriteState and liveInfo before setupCommentPanel,
			// because both of those methods read them.
			activity.liveDetail = detail;
			activity.liveInfo = new LiveItem(detail, activity.lbackParam);
			activity.refreshFavoriteState();
			activity.setupCommentPanel();
			activity.playWithSource(activity.liveInfo, false);
		}

		@Override
		public void failure(RetrofitError error) {
			activity.onEvent(new MediaErrorType(error.getMessage()));
		}
	}

	/** The play address of the selected source: the item gets it and the player starts. */
	static class VideoSourceCallback implements Callback<UrlResponse> {
		private final PlayDetailContActivity activity;
		private final LiveItem source;

		VideoSourceCallback(PlayDetailContActivity activity, LiveItem source) {
			this.activity = activity;
			this.source = source;
		}

		@Override
		public void success(UrlResponse urlResponse, Response response) {
			// A finishing activity, an empty body or an empty URL is reported as a media error
			// with a null message.
			if (activity.isFinishing() || urlResponse == null || TextUtils.isEmpty(urlResponse.getUrl())) {
				failure(null);
				return;
			}
			source.setPlayUrl(urlResponse.getUrl());
			// liveInfo is replaced before startPlayer, which reads its key to find the saved
			// position.
			activity.liveInfo = source;
			activity.startPlayer(source);
		}

		@Override
		public void failure(RetrofitError error) {
			activity.onEvent(new MediaErrorType(error == null ? null : error.getMessage()));
		}
	}

	/**
	 * The token request's answer is handled exactly like the plain one.
	 */
	static class VideoSourceWithTokenCallback extends VideoSourceCallback {
		VideoSourceWithTokenCallback(PlayDetailContActivity activity, LiveItem source) {
			super(activity, source);
		}
	}

	/** Answer to a posted comment: "0" clears the input and reloads the comments. */
	static class CommentPostCallback implements Callback<ErrorMessage> {
		final PlayDetailContActivity activity;

		CommentPostCallback(PlayDetailContActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(ErrorMessage errorMessage, Response response) {
			activity.commentPending = false;
			// Any code other than "0", or an empty body, is handled as a network failure.
			if (errorMessage != null && "0".equals(errorMessage.getErrorCode())) {
				activity.mETComment.setText("");
				activity.mETComment.setHint("");
				// SendCommentComplateEvent makes the activity reload the comment page.
				EventBus.getDefault().post(new SendCommentComplateEvent(true));
				Toast.makeText(activity, R.string.comment_review, Toast.LENGTH_SHORT).show();
			} else {
				failure(null);
			}
		}

		@Override
		public void failure(RetrofitError error) {
			activity.commentPending = false;
			Toast.makeText(activity, R.string.message_network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replies are answered exactly like comments.
	 */
	static class ReplyPostCallback extends CommentPostCallback {
		ReplyPostCallback(PlayDetailContActivity activity) {
			super(activity);
		}
	}

	/**
	 * Forwards both outcomes to the activity's own comment-page handlers.
	 */
	static class CommentListCallback implements Callback<CommentPage> {
		private final PlayDetailContActivity activity;

		CommentListCallback(PlayDetailContActivity activity) {
			this.activity = activity;
		}

		@Override
		public void success(CommentPage page, Response response) {
			activity.onCommentPageLoaded(page, response);
		}

		@Override
		public void failure(RetrofitError error) {
			activity.failure(error);
		}
	}

	/** The praise is already kept on the device; the answer is only logged. */
	static class PraiseCallback implements Callback<ErrorMessage> {
		PraiseCallback(PlayDetailContActivity activity) {
		}

		@Override
		public void success(ErrorMessage errorMessage, Response response) {
			LogUtil.d("praise " + (errorMessage == null ? null : errorMessage.getErrorCode()));
		}

		@Override
		public void failure(RetrofitError error) {
			LogUtil.d("praise failed " + error.getMessage());
		}
	}

}
