/*
 * Hosts a video detail screen: it reads a program from the launching intent, asks
 * DetailInfoPresenter for a play URL, and on a good reply builds a PlayerController inside
 * video_frame. Below the video, a ViewPager shows a danmaku and comment tab next to either a
 * sub-program list or a related tab. Loading goes through loadCurrentProgram, which checks the
 * mobile-network setting and a pre-start countdown first, then starts the detail, multi-view and
 * fragment setup; presenter callbacks such as onDetailInfo, onMultiView and onResponse bring the
 * results back. EventBus events toggle danmaku polling, back handling, VR modes and fragment
 * readiness, and switch the program; playItem and contentId are the shared state every reload,
 * report and send reads. MessageHandler runs gift sending, the claim countdown and a 15 second
 * load timeout on the main looper.
 */
package com.cmcc.migutvtwo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import cn.melroto.vrlib.PZVRLibrary;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.DanmuBean;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventDanmaku;
import com.cmcc.migutvtwo.bean.EventRedpacket;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.bean.MediaErrorType;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.bean.MultiViewEventBusBean;
import com.cmcc.migutvtwo.bean.PlayStateEvent;
import com.cmcc.migutvtwo.bean.Present;
import com.cmcc.migutvtwo.bean.PresentProfile;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.model.SendCommentComplateEvent;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;
import com.cmcc.migutvtwo.bean.UpdateReplyInfoEvent;
import com.cmcc.migutvtwo.bean.UpdateWidthHeightRadioEvent;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.callback.DetailInfoView;
import com.cmcc.migutvtwo.callback.HotWordsView2;
import com.cmcc.migutvtwo.callback.MultiViewView;
import com.cmcc.migutvtwo.callback.TransferView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.PlayMemory;
import com.cmcc.migutvtwo.dao.PlayMemoryDao;
import com.cmcc.migutvtwo.presenter.DanmakuPresenter;
import com.cmcc.migutvtwo.presenter.DetailInfoPresenter;
import com.cmcc.migutvtwo.presenter.DetailMenuPresenter;
import com.cmcc.migutvtwo.presenter.HotWordsPresenter;
import com.cmcc.migutvtwo.presenter.MultiViewPresenter;
import com.cmcc.migutvtwo.presenter.TransferPresenter;
import com.cmcc.migutvtwo.ui.adapter.FragmentTabAdapter;
import com.cmcc.migutvtwo.ui.adapter.MultiViewAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.fragment.DanmakuCommentFragment;
import com.cmcc.migutvtwo.ui.fragment.DetailProgramFragment;
import com.cmcc.migutvtwo.ui.fragment.RelatedFragment;
import com.cmcc.migutvtwo.ui.widget.EventLinearLayout;
import com.cmcc.migutvtwo.ui.widget.HotWordsView;
import com.cmcc.migutvtwo.ui.widget.PayMiDouDialog;
import com.cmcc.migutvtwo.ui.widget.PresentPopupWindow;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.ui.widget.gesture.PlaybackControlView;
import com.cmcc.migutvtwo.ui.widget.gesture.PlayerController;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DanmakuUtils;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.HistoryUtils;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Besides being the click listener for the hot-word and present views, the activity acts as the
 * view for four presenters (detail info, hot words, multi-view, transfer) and as the fullscreen
 * listener passed to PlayerController, so most network results arrive as method calls on this
 * object.
 */
public class PlayDetailActivity extends BaseActivity implements View.OnClickListener,
        DetailInfoView, HotWordsView2, MultiViewView, TransferView,
        PlaybackControlView.FullscreenListener {
    /**
     * The what codes handled by MessageHandler. MSG_SEND_PRESENT carries a gift in obj and its
     * count in arg1; MSG_SEND_PRESENT_DELAY fires 3 s after the last tap on a continuous gift;
     * MSG_DOU_COUNTDOWN ticks once a second; MSG_SHOW_LOAD_ERROR fires 15 s after startPlayer
     * calls play.
     */
    private static final int MSG_SEND_PRESENT = 1;
    private static final int MSG_SEND_PRESENT_DELAY = 2;
    private static final int MSG_DOU_COUNTDOWN = 3;
    private static final int MSG_SHOW_LOAD_ERROR = 4;
    @Bind(R.id.pb_loading) ProgressBar pb_loading;
    @Bind(R.id.loadingPanel) RelativeLayout loadingPanel;
    @Bind(R.id.video_frame) protected FrameLayout mPlayerLayout;
    @Bind(R.id.fivDetailIndicator) TabLayout tabLayout;
    @Bind(R.id.vpDetailViewPager) ViewPager viewPager;
    @Bind(R.id.playuanum) TextView playuanum;
    @Bind(R.id.reconnect) ImageButton mReconnectButton;
    @Bind(R.id.recyclerview_multi_view) RecyclerView recMultiView;
    @Bind(R.id.logo_image) ImageView logo_image;
    @Bind(R.id.tvContent) View tvContent;
    @Bind(R.id.collection) ImageView collection;
    @Bind(R.id.danmu) ImageView mDanMu;

    @Bind(R.id.ell_input) EventLinearLayout mDanmakuInputLayout;
    @Bind(R.id.et_chat) EditText mChatEditText;
    @Bind(R.id.btn_show_input) TextView mShowHotWordButton;
    @Bind(R.id.iv_show_hot_word) ImageView mShowHotWordImage;
    @Bind(R.id.comment_hint) TextView mCommentHint;
    @Bind(R.id.et_comment_content) EditText mETComment;
    @Bind(R.id.sv_hot_word) ScrollView mHotWordsScrollView;
    @Bind(R.id.hwv_hot_word) HotWordsView mHotWordsView;
    @Bind(R.id.multi_view_layout) LinearLayout multi_view_layout;
    @Bind(R.id.rl_count_down) RelativeLayout mCountdownLayout;
    @Bind(R.id.tv_count_down) TextView mCountdown;
    @Bind(R.id.btn_live_get_dou) ImageView btn_live_get_dou;
    @Bind(R.id.tv_live_get_dou_countdown) TextView tv_live_get_dou_countdown;
    //领取咪豆栏
    @Bind(R.id.ll_live_get_dou) LinearLayout ll_live_get_dou;
    //倒计时背景
    @Bind(R.id.sdv_count_down) SimpleDraweeView mCountdownBackground;
    /**
     * Id sent with the dou-claim and barrage API calls; it is the logged-in uid, or defaultUserId
     * when no user or an empty uid is found (see onCreate and onResume).
     */
    private String defaultUserId;
    private String userId;
    /**
     * Milliseconds left before the next claim, copied from next_time in fetchDouStatus and reduced
     * by 1000 on each MSG_DOU_COUNTDOWN tick until it reaches zero or below.
     */
    private long douCountdownMillis = 0;
    /**
     * Measured after the first layout in onCreate as the claim bar's height minus 60;
     * onConfigurationChanged restores this translationY when the screen returns to portrait.
     */
    private int liveDouOffset;
    //---------------------------- 播放器 相关 -------------------------------
    protected PlayerController player;
    //播放历史
    private GreenDaoHelper daoHelper;
    /**
     * Playback position to seek to once the player reports prepared; taken from the ProgramInfo
     * or, when that is zero or less, from the saved PlayMemory row for the same id.
     */
    private long seekPosition;
    /**
     * True while the input area shows the hot-word list instead of the keyboard; flipped by
     * onClick and read by updateHotWordsPanel and the keyboard-hide listener.
     */
    private boolean isHotWordMode;
    //fragments
    private DetailProgramFragment programFragment;
    private RelatedFragment relatedFragment;
    private DanmakuCommentFragment danmakuFragment;
    private FragmentTabAdapter pagerAdapter;
    //API
    private HotWordsPresenter hotWordsLoader;
    private DetailMenuPresenter detailLoader;
    private MultiViewPresenter programLoader;
    private DanmakuPresenter commentSender;
    private TransferPresenter presentSender;
    private DetailInfoPresenter playFetcher;
    //data
    private UpdateReplyInfoEvent replyInfo;
    private MultiViewAdapter multiViewAdapter;
    private ProgramInfo playItem;
    /**
     * Lets onResume tell the first resume, which always loads the program, from later ones, which
     * reload only when the login state has changed.
     */
    private boolean firstResume = true;
    //送礼
    private PresentPopupWindow presentPopup;
    /**
     * Gift messages waiting for the previous send to be answered; onResponse sends the head of
     * this list 1500 ms after a successful reply, and a failed reply clears it.
     */
    private List<Message> pendingPresents;
    /**
     * The continuous gift whose taps are still being counted; it is flushed through queuePresent
     * when the 3 s delay runs out or the user picks another gift.
     */
    private Present.DataEntity pendingPresent;
    /**
     * Number of taps gathered for pendingPresent; starts at 0 and goes back to 0 after each flush,
     * so three quick taps give a count of 3.
     */
    private int presentCount;
    //设置相关
    private PreferenceStore prefs;

    private long loadStartTime = 0;
    /**
     * Index in the multi-view list of the program now playing; onMultiView marks that entry with
     * isPlaying 0.
     */
    private int currentProgramIndex = 0;
    private int tabIndex = 1;
    private String contentId;

    /**
     * Created on the activity's main thread, so every message below, including the delayed ones,
     * is handled on the main looper.
     */
    private MessageHandler handler = new MessageHandler();

    /**
     * Set in onPrepared; the danmaku ticker only queries the server after the first prepare.
     */
    private boolean playerPrepared = false;
    //---------------------------- Play Detail 弹幕 相关 -------------------------------
    private boolean isNewsChannel = false;
    //每隔4秒请求一次弹幕
    private int danmakuIntervalMs = 4000;
    private boolean pendingRefresh = false;
    /**
     * Stops a second comment or reply from being sent while one is in flight; cleared in both
     * network callbacks and on every resume.
     */
    private boolean commentSending = false;
    //用户信息
    private User currentUser;
    /**
     * Starts true; only the DANMAKU_ON and DANMAKU_OFF branches of onEvent(EventType) change it,
     * and they use it to post or remove the ticker exactly once. While true, gift sending is
     * refused.
     */
    private boolean danmakuClosed = true;
    /**
     * Captured from the player's controls visibility in releasePlayer, so the next startPlayer
     * restores the same controls state and loading-panel height.
     */
    private boolean isFullScreen = false;
    /**
     * Set in onCreate; reportLoadTime measures from here, while reportPlayResult measures from
     * loadStartTime.
     */
    private long playStartTime = 0;
    /**
     * Decides how onStart3 reacts to a failed detail load: true finishes the activity, false (set
     * by switchProgram) only shows a retry toast so the current screen stays.
     */
    private boolean needReload = true;
    //--------------------------- 播放结果回调 ----------------------------------
    private IMGPlayerListener playerListener = new IMGPlayerListener() {

        @Override
        public boolean dataCallback(IMGPlayer player, int output, int size, byte[] data) {
            // Returning false leaves the decoded data to the player; the other callbacks here that
            // are empty ignore those player notices.
            return false;
        }

        @Override
        public void onBufferingUpdate(IMGPlayer player, int percent) {
        }

        @Override
        public void onCompletion(IMGPlayer player) {
        }

        @Override
        public boolean onError(IMGPlayer player, int what, int extra) {
            // Error code "1" makes reportPlayError log the placeholder text rather than the stored
            // play URL.
            reportPlayError("video is error", "1");
            return false;
        }

        @Override
        public boolean onInfo(IMGPlayer player, int what, int extra) {
            return false;
        }

        @Override
        public void onPlayPercent(IMGPlayer player, int percent) {
        }

        @Override
        public void onPrepared(IMGPlayer player) {
            // Hiding the loading panel here is what keeps MSG_SHOW_LOAD_ERROR from showing the
            // reconnect button, since that handler checks the panel is still visible.
            if (loadingPanel != null) {
                loadingPanel.setVisibility(View.GONE);
            }
            playerPrepared = true;
            // The seek waits for prepare because a position set before the stream is ready would
            // be lost.
            if (seekPosition > 0 && player != null) {
                player.seekTo(seekPosition);
            }
        }

        @Override
        public void onSeekComplete(IMGPlayer arg0) {
        }

        @Override
        public void onVideoSizeChanged(IMGPlayer player, int width, int height, int arg3, int arg4) {
        }

    };

    /**
     * 刷新回调
     */
    private PullToRefreshLayout.OnPullListener refreshListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout listView) {
            // Live programs have no earlier danmaku to fetch, so the pull only ends the refresh
            // animation at once.
            if (playItem.isOnAir()) {// 直播，不给刷新，只给显示
                if (listView != null) {
                    listView.refreshFinish(0);
                }
            } else {// 回看，能下拉刷新, 刷新弹幕列表
                if (danmakuFragment != null && commentSender != null) {
                    // The start time for the reload is picked in order: the newest play time the
                    // fragment holds, then the player position in whole seconds, then "0".
                    String currentSecondTime = danmakuFragment.getLatestPlaytime();
                    if (!TextUtils.isEmpty(currentSecondTime)) {
                        commentSender.setStartTime(currentSecondTime);
                    } else if (player != null && !TextUtils.isEmpty(String.valueOf(player.getCurrentPosition() / 1000))) {
                        commentSender.setStartTime(String.valueOf(player.getCurrentPosition() / 1000));
                    } else {
                        commentSender.setStartTime("0");
                    }
                }
                if (commentSender != null) {
                    // The content id is passed twice, as with every danmaku call in this class.
                    commentSender.loadDanmaku(StatisticsUtil.getDeviceMd5Id(PlayDetailActivity.this),
                            contentId,
                            contentId);
                }
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout listView) {
            // Loading older pages is not supported, so a pull-up only stops its animation.
            if (listView != null) {
                listView.loadMoreFinish(0);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            // Only the chat box's IME action is consumed; it sends and clears the text, and
            // actions from any other view go on to the default handling.
            boolean handled = true;
            switch (v.getId()) {
                case R.id.et_chat:
                    sendChatMessage(v, true);
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    };
    private View.OnClickListener programClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A sub-program row carries its list entry as a tag; rows without one do nothing.
            DetailMenuBean.BodyEntity.ContentListEntity item = (DetailMenuBean.BodyEntity.ContentListEntity) v.getTag(R.id.tag_detail_item);
            if (item != null) {
                // 重新设置播放地址
                contentId = item.getId();
                // A fresh ProgramInfo replaces the old one, with the entry's id stored via
                // setDashUrl (read back as contentId everywhere), title via setPreviewUrl, type
                // via setMp4Url and view count via setDefinition.
                playItem = new ProgramInfo();
                playItem.setDashUrl(item.getId());
                playItem.setPlaybackUrl(item.getImageUrl());
                playItem.setStartTime(item.getPlaybackbegin());
                playItem.setEndTime(item.getPlaybackend());
                playItem.setResolution(item.getPublisherName());
                playItem.setPreviewUrl(item.getTitle());
                playItem.setCornerText(item.getSubtitle());
                playItem.setDefinition(item.getViewCount());
                playItem.setMp4Url(item.getType());
                playItem.setVideoFormat(ProgramInfo.VideoFormat.HLS);
                // The program type is also kept in MiGuApplication.selectedQuality.
                MiGuApplication.selectedQuality = playItem.getMp4Url();

                if (player != null) {
                    player.pause();
                }
                // needReload is true, so if the new detail request fails onStart3 closes the
                // screen.
                needReload = true;
                loadCurrentProgram();
            }
        }
    };
    private View.OnClickListener presentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both send buttons share one path: it needs danmaku to be open and a logged-in user,
            // otherwise a toast is shown and, for a missing login, the login flow starts.
            switch (v.getId()) {
                case R.id.present_send:
                case R.id.present_send_continuous:
                    if (danmakuClosed) {
                        NetworkUtils.showToast(PlayDetailActivity.this, R.string.msg_present_close);
                    } else if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                        NetworkUtils.showToast(PlayDetailActivity.this, R.string.live_msg_not_login);
                        new LoginManager(PlayDetailActivity.this).init();
                        break;
                    } else {
                        // The popup's continuous state is updated before the selected gift is
                        // read.
                        presentPopup.updateContinuousState();
                        Present.DataEntity dataEntity = presentPopup.getSelectedPresent();
                        // Continuous gifts ("1") are batched: each tap adds one and restarts a 3 s
                        // timer, and only when 3 s pass without a tap is the total queued.
                        if ("1".equals(dataEntity.getIscontinuity())) {
                            // Picking a different continuous gift flushes the earlier one at once
                            // with its count, then starts counting the new gift from 1. Example:
                            // two taps on A, then one on B queues A with 2 and leaves B pending
                            // with 1.
                            if (pendingPresent != null && !TextUtils.equals(
                                    pendingPresent.getId(), dataEntity.getId())) {
                                if (handler.hasMessages(MSG_SEND_PRESENT_DELAY)) {
                                    handler.removeMessages(MSG_SEND_PRESENT_DELAY);
                                    LogUtil.debug("abc, sendPresent --> 连续 : 礼物选择改变 : 强制 发送之前的礼物 mPresentCount = " + presentCount);
                                    queuePresent(pendingPresent, presentCount);
                                }
                                pendingPresent = dataEntity;
                                presentCount = 1;
                            } else {
                                // Same gift again (or none pending): the count grows and the
                                // running timer is dropped so the 3 s wait restarts below.
                                pendingPresent = dataEntity;
                                presentCount = presentCount + 1;
                                if (handler.hasMessages(MSG_SEND_PRESENT_DELAY)) {
                                    handler.removeMessages(MSG_SEND_PRESENT_DELAY);
                                }
                            }
                            LogUtil.debug("abc, sendPresent --> 连续 : 进入倒计时");
                            // When this delay runs out MessageHandler queues pendingPresent with
                            // presentCount and resets both.
                            handler.sendEmptyMessageDelayed(MSG_SEND_PRESENT_DELAY, 3000);
                        } else {
                            // A gift that is not continuous first flushes any batch still waiting,
                            // then goes out alone with a count of 1, leaving nothing pending.
                            if (handler.hasMessages(MSG_SEND_PRESENT_DELAY)) {
                                handler.removeMessages(MSG_SEND_PRESENT_DELAY);
                                LogUtil.debug("abc, sendPresent --> 不连续 : 强制 发送之前的礼物 mPresentCount = " + presentCount);
                                queuePresent(pendingPresent, presentCount);
                            }
                            presentCount = 1;
                            LogUtil.debug("abc, sendPresent --> 不连续 : 立刻 发送当前的礼物");
                            queuePresent(dataEntity, presentCount);
                            pendingPresent = null;
                            presentCount = 0;
                        }
                    }
                    break;
            }
        }
    };
    Handler uiHandler = new Handler();
    /**
     * Polls the danmaku server every danmakuIntervalMs while danmaku is open; it is posted by the
     * DANMAKU_ON branch of onEvent(EventType) and removed by DANMAKU_OFF.
     */
    Runnable danmakuTicker = new Runnable() {
        @Override
        public void run() {

            String programTag = playItem.getStartTime();
            try {
                String playTimeSeconds = getPlayTimeSeconds();
                boolean isRealTime = false;
                if (playItem != null) {
                    isRealTime = playItem.isOnAir();
                }
                // "18" stays only when prefs is null; otherwise the stored group value is used,
                // even if it is empty.
                String channel = "18";
                if (prefs != null) {
                    channel = prefs.getString(UrlConfig.KEY_DANMAKU_GROUP);
                }
                String releaseTime = "";
                // For live programs the release time is the twelve characters at index 2 to 13 of
                // the start time, which in the yyyyMMddHHmmss form parsed by
                // startCountdownIfNeeded drops the first two year digits. Shorter start times send
                // an empty release time.
                if (isRealTime && programTag != null && programTag.length() > 13) {
                    releaseTime = programTag.substring(2, 14);
                }

                // Until onPrepared has run there is no play position worth reporting, so the
                // request is skipped but the ticker keeps running.
                if (playerPrepared) {
                    DanmakuUtils.queryDanmaku(PlayDetailActivity.this, contentId, contentId, playTimeSeconds, releaseTime, isFullScreen, isRealTime, channel);
                }
            } catch (Exception e) {
                LogUtil.debug("弹幕  error   e=" + e.getMessage());
            }
            // Rescheduling sits outside the try, so one failed query does not stop later polls.
            if (uiHandler != null) {
                uiHandler.postDelayed(this, danmakuIntervalMs);
            }
        }
    };
    /**
     * Guards against stacking a second pay prompt when another 301 reply arrives; both dialog
     * buttons clear it, and so does a successful payment.
     */
    boolean payDialogShown = false;
    private AlertDialog networkAlertDialog;
    private AlertDialog payDialog;
    /**
     * Counts down to a program's start time; only one runs at a time because
     * startCountdownIfNeeded cancels the old one before starting another, and onPause cancels it
     * too.
     */
    private CountdownTimer countdownTimer;

    /**
     * 初始化 弹幕和评论相关 View
     */
    private void initFragments() {
        // 评论
        danmakuFragment = DanmakuCommentFragment.newInstance();
        // 子节目
        programFragment = DetailProgramFragment.newInstance(playItem);
        // 简介
        relatedFragment = RelatedFragment
                .newInstance(playItem.getPreviewUrl());

        // The first tab is always the danmaku and comment list; its fragments are made anew on
        // every call, so each reload gives a clean pager bound to the current playItem.
        List<Fragment> fragmentList = new ArrayList<>();
        // 弹幕评论列表
        fragmentList.add(danmakuFragment);
        // Type "3" (the type shareProgram puts under video/tv/) gets the sub-program tab and the
        // live title set; every other type gets the related tab and the replay titles.
        String[] titles;
        // 子节目列表
        if (playItem != null && "3".equals(playItem.getMp4Url())) {
            fragmentList.add(programFragment);
            titles = getResources().getStringArray(R.array.play_detail_tab_live);
        } else {
            // 相关
            fragmentList.add(relatedFragment);
            titles = getResources()
                    .getStringArray(R.array.play_detail_tab_replay);
        }
        // Both presenters are rebuilt around the new fragment objects, so results go to the
        // fragments now in the pager and not to ones from an earlier load.
        commentSender = new DanmakuPresenter(this, danmakuFragment);
        detailLoader = new DetailMenuPresenter(programFragment);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
                fragmentList, titles);
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both tabs alive while the other is shown, so danmaku keeps
            // updating from the second tab.
            viewPager.setOffscreenPageLimit(2);
        }
        if (pendingRefresh && pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            pendingRefresh = false;
        }
        if (tabLayout != null && viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
            // Selecting a tab only moves the pager; the "isabout" choice is written only when a
            // tab is reselected.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // Reselecting tab 0 stores "isabout" true, any other tab stores false; the next
                // initFragments opens page 0 when it is true and page 1 otherwise.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {
                        PreferenceStore.getInstance(PlayDetailActivity.this).put("isabout", Boolean.valueOf(true));
                    } else {
                        PreferenceStore.getInstance(PlayDetailActivity.this).put("isabout", Boolean.valueOf(false));
                    }
                }
            });
            if (PreferenceStore.getInstance(this).getBoolean("isabout", false)) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }

        // Refreshes the play-count label from playItem's view count.
        updatePlayCount();

        if (mETComment != null && mCommentHint != null) {
            // The separate hint label hides while the comment box has focus and comes back on blur
            // only if the box is still empty.
            mETComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mCommentHint != null) {
                        if (hasFocus) {
                            mCommentHint.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(mETComment.getText())) {
                                mCommentHint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the view count as a short label; an empty, non-numeric or below-1 count hides the
     * label instead.
     */
    private void updatePlayCount() {
        if (playuanum != null) {
            if (playItem == null || TextUtils.isEmpty(playItem.getDefinition())) {
                playuanum.setVisibility(View.GONE);
            } else {
                try {
                    int count = Integer.parseInt(playItem.getDefinition());
                    if (count < 1) {
                        playuanum.setVisibility(View.GONE);
                    } else {
                        String playnum = "";
                        // The division is integer before rounding, so two decimals survive:
                        // 123456789 gives 123456789 / 1000000 = 123, then 123 / 100.0 = 1.23 and
                        // "1.23亿人播放"; 12345 gives 12345 / 100 = 123 and "1.23万人播放"; 800 stays
                        // "800人播放".
                        if (count > 100000000) {
                            playnum += (Math.round(count / 1000000) / 100.0);
                            playnum += "亿人播放";
                        } else if (count > 10000) {
                            playnum += (Math.round(count / 100) / 100.0);
                            playnum += "万人播放";
                        } else {
                            playnum = "" + count;
                            playnum += "人播放";
                        }
                        playuanum.setText(playnum);
                        playuanum.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    playuanum.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Makes the input panel visible and shows either the hot-word list or the keyboard depending
     * on isHotWordMode.
     */
    private void updateHotWordsPanel() {
        if (mDanmakuInputLayout != null && mHotWordsScrollView != null && mChatEditText != null) {
            mDanmakuInputLayout.setVisibility(View.VISIBLE);
            if (isHotWordMode) {
                if (mShowHotWordButton != null) {
                    mShowHotWordButton.setVisibility(View.VISIBLE);
                }
                if (mShowHotWordImage != null) {
                    mShowHotWordImage.setSelected(true);
                }
                // Hot words are fetched each time the list opens; the result comes back through
                // onHotWords or onHotWordsError.
                hotWordsLoader.loadHotWords("1", contentId, "0");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
                }
                // If the keyboard is still up the list stays hidden for now; the keyboard-hide
                // listener in onCreate shows it once the keyboard is gone, so the two never share
                // the space.
                if (!mDanmakuInputLayout.isKeyboardShown()) {
                    if (mHotWordsScrollView != null) {
                        mHotWordsScrollView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mShowHotWordButton != null) {
                    mShowHotWordButton.setVisibility(View.GONE);
                }
                if (mShowHotWordImage != null) {
                    mShowHotWordImage.setSelected(false);
                }
                // Chat mode hides the list, moves focus to the chat box and asks for the keyboard.
                mHotWordsScrollView.setVisibility(View.GONE);
                mChatEditText.requestFocus();
                ScreenUtil.showSoftInput2(this, mChatEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        if (mHotWordsView != null) {
            mHotWordsView.setListener(this);
        }
    }

    /**
     * Returns true and starts an on-screen countdown when the program's start time lies in the
     * future; otherwise it hides the countdown and returns false, letting loading go on.
     */
    private boolean startCountdownIfNeeded() {
        if (mCountdownLayout != null) {
            mCountdownLayout.setVisibility(View.GONE);
        }
        Date currentTime = new Date();
        // The current time is written with the same pattern used to parse the start time, so both
        // values go through identical parsing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        String dateStart = playItem.getStartTime();
        if ((!TextUtils.isEmpty(dateString)) && !TextUtils.isEmpty(dateStart)
                && dateString.length() > 13) {
            int dateStartLenth = dateStart.length();
            try {
                if (dateStartLenth > 13) {
                    long current_time = formatter.parse(dateString).getTime();
                    long start_time = formatter.parse(dateStart).getTime();
                    // Example: a start time 90 seconds after now gives a 90000 ms timer ticking
                    // each second, and CountdownTimer.onFinish then calls loadCurrentProgram
                    // again, which now finds the start in the past.
                    if (start_time > current_time && mCountdownLayout != null) {
                        mCountdownLayout.setVisibility(View.VISIBLE);
                        String backGroundUrl = TextUtils.isEmpty(playItem.getPlaybackUrl()) ? "" : playItem.getPlaybackUrl();
                        if (mCountdownBackground != null) {
                            mCountdownBackground.setImageURI(Uri.parse(backGroundUrl));
                        }
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        // Any parse failure lands in the catch and the method returns false, so a
                        // malformed start time plays at once with no countdown.
                        countdownTimer = new CountdownTimer(start_time - current_time, 1000);
                        countdownTimer.start();
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends the text of v as danmaku after three checks: the app channel must be DANMAKU_UNLOCKED,
     * a user must be logged in, and the text must not be empty.
     */
    private void sendChatMessage(TextView v, boolean clearInput) {
        if (v != null) {
            if (!UrlConfig.DANMAKU_UNLOCKED.equals(MiGuApplication.appChannel)) {
                NetworkUtils.showToast(this, R.string.msg_chat_close);
                return;
            }
            if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                NetworkUtils.showToast(this, R.string.live_msg_not_login);
                new LoginManager(this).init();
                return;
            }

            if (TextUtils.isEmpty(v.getText())) {
                NetworkUtils.showToast(this, "还没有输入内容哦");
                return;
            }

            // The send carries the current play position in whole seconds from getPlayTimeSeconds.
            String time = getPlayTimeSeconds();
            boolean isRealTime = playItem.isOnAir();
            prefs.getString(UrlConfig.KEY_DANMAKU_GROUP);
            String msg = v.getText().toString();
            String userName = TextUtils.isEmpty(currentUser.getNickname()) ? "" : currentUser.getNickname();//改为用户昵称
            String dateStart = playItem.getStartTime();
            // A live send also needs the start-time slice (index 2 to 13), so a start time of 13
            // characters or fewer is refused with a toast; replays send an empty release time.
            if (isRealTime) {
                if (dateStart != null && dateStart.length() > 13) {
                    if (commentSender != null) {
                        commentSender.sendDanmaku(StatisticsUtil.getDeviceMd5Id(this), userName,
                                contentId, contentId,
                                msg, time, dateStart.substring(2, 14), isRealTime);
                    }
                } else {
                    NetworkUtils.showToast(this, "该节目不支持弹幕");
                }
            } else {
                if (commentSender != null) {
                    commentSender.sendDanmaku(StatisticsUtil.getDeviceMd5Id(this), userName,
                            contentId, contentId,
                            msg, time, "", isRealTime);
                }
            }

            // Hot-word sends pass false here so the tapped word's label keeps its text.
            if (clearInput) {
                v.setText("");
            }
            ScreenUtil.hideSoftInput(this, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Switches playback to another entry of the multi-view list; with no network it only shows a
     * toast and keeps the current program.
     */
    private void switchProgram(MultiViewBean.BodyEntity body, int position, List<MultiViewBean.BodyEntity> mMultiViewBeanList) {
        boolean connected = NetworkUtils.isConnected(this);
        if (!connected) {
            NetworkUtils.showToast(this, "切换失败,请稍后尝试");
        } else {
            currentProgramIndex = position;
            if (body != null) {
                contentId = body.id;
                // 重新设置播放地址
                playItem = new ProgramInfo();
                playItem.setDashUrl(body.id);
                playItem.setPlaybackUrl(body.imageUrl);
                playItem.setStartTime(body.playbackbegin);
                playItem.setEndTime(body.playbackend);
                playItem.setResolution(body.publisherName);
                // Both setResolution and setPreviewUrl receive publisherName here, so the title
                // field used by sharing and favorites holds the publisher name after a switch.
                playItem.setPreviewUrl(body.publisherName);
                playItem.setCornerText(body.subtitle);
                playItem.setDefinition(body.viewCount);
                playItem.setMp4Url(body.type);
                playItem.setVideoFormat(ProgramInfo.VideoFormat.HLS);
                MiGuApplication.selectedQuality = playItem.getMp4Url();

                if (player != null) {
                    player.pause();
                }

                // false means a failed detail load for the switched program only shows a retry
                // toast instead of closing the screen.
                needReload = false;
                loadCurrentProgram();

                // The clicked entry gets isPlaying 0 and every other entry that had 0 becomes 1,
                // so exactly the entry at position is marked playing; the adapter is then redrawn.
                if (mMultiViewBeanList != null && mMultiViewBeanList.size() > 0) {
                    for (int i = 0; i < mMultiViewBeanList.size(); i++) {
                        MultiViewBean.BodyEntity temp = mMultiViewBeanList.get(i);
                        if (temp.isPlaying == 0) {
                            temp.isPlaying = 1;
                        }
                        if (position == i) {
                            temp.isPlaying = 0;
                        }
                    }

                    multiViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Wraps a gift and its count in a MSG_SEND_PRESENT message; the message is added to
     * pendingPresents only while that list already has entries, otherwise it is handed to the
     * handler at once.
     */
    private void queuePresent(Present.DataEntity dataEntity, int count) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_SEND_PRESENT;
        msg.arg1 = count;
        msg.obj = dataEntity;
        if (pendingPresents != null && pendingPresents.size() > 0) {
            pendingPresents.add(msg);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Both buttons close this activity; the button built with negBtnText also opens the balance
     * page in WebViewActivity. onFinish4 passes "前往" and "取消", so "前往" opens the page and "取消"
     * just leaves.
     */
    private void showLowBalanceDialog(String negBtnText, String pBtnText) {
        PayMiDouDialog.Builder builder = new PayMiDouDialog.Builder(this);
        builder.setMessage("糟糕!您的余额不足,快去看看领咪豆攻略吧~");
        builder.setNegativeButton(pBtnText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        // The labels are crossed: negBtnText goes on the positive button and pBtnText on the
        // negative one.
        builder.setPositiveButton(negBtnText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(PlayDetailActivity.this, WebViewActivity.class);
                        intent.setData(Uri.parse(UrlConfig.getBaseUrl(PlayDetailActivity.this) + "inner/personal/box"));
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }

    /**
     * 弹出支付提示框
     */
    private void showPayDialog(final String msg, String name, String negBtnText, String pBtnText) {
        // The arguments reach the format string in the order name, then msg; onDetailInfo passes
        // the price as msg and the pay status text as name.
        final String message = getString(R.string.pay_dialog_message, name, msg);
        PayMiDouDialog.Builder builder = new PayMiDouDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(pBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                payDialogShown = false;
                finish();
            }
        });

        // With the call in onDetailInfo, "是" sits on this positive button and starts payment,
        // while "否" on the negative button closes the activity.
        builder.setPositiveButton(negBtnText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        payDialogShown = false;
                        if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                            NetworkUtils.showToast(PlayDetailActivity.this, R.string.live_msg_not_login);
                            new LoginManager(PlayDetailActivity.this).init();
                            return;
                        }
                        // The pay result comes back through onDetailInfoUpdate, which reloads the
                        // program on success.
                        if (playFetcher != null && currentUser != null) {
                            playFetcher.pay(currentUser.getUid(), contentId);
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * Stores the player's position for the program's id so startPlayer can resume there; any
     * database error is swallowed so saving never breaks pause or switching.
     */
    private void savePlayMemory(ProgramInfo program) {
        try {
            if (daoHelper == null || program == null) {
                return;
            }
            PlayMemoryDao playMemoryDao = daoHelper.getPlayMemoryDao();
            WhereCondition where = PlayMemoryDao.Properties.Cid.eq(program.getDashUrl());
            List<PlayMemory> studys = playMemoryDao
                    .queryBuilder().where(where).list();
            int playtime = 0;
            if (player != null) {
                playtime = player.getCurrentPosition();
            }
            PlayMemory study = new PlayMemory(program.getDashUrl(), playtime);
            // One row per id: a missing row is inserted, an existing one is overwritten with the
            // new position.
            if (studys.isEmpty()) {
                playMemoryDao.insert(study);
            } else {
                playMemoryDao.update(study);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Statistics event 22: result "0" for a good play URL, "1" for failure, with the load time
     * measured from loadStartTime set in loadCurrentProgram.
     */
    private void reportPlayResult(String resultInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", contentId);
        map.put("loadTime", "" + (System.currentTimeMillis() - loadStartTime));
        map.put("result", resultInfo);
        map.put("account", MiGuApplication.getCurrentUserId());
        map.put("playSessionID", MiGuApplication.userNickname);
        StatisticsUtil.sendStatistics(this, map, 22);
    }

    /**
     * Statistics event 9 for playback failures; the program type is mapped before sending.
     */
    private void reportPlayError(String resultInfo, String errorCode) {
        String CntTypeName = "";
        String CntType = "";
        if (playItem != null) {
            CntTypeName = playItem.getDashUrl();
            CntType = playItem.getMp4Url();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", contentId);
        // Only code "2" (sent from onEvent(MediaErrorType)) includes the play URL that
        // onDetailInfo stored in MiGuApplication.userPhone; other codes log a fixed placeholder.
        if ("2".equals(errorCode)) {
            map.put("programeUrl", MiGuApplication.userPhone);
        } else {
            map.put("programeUrl", "未获取到播放地址");
        }

        map.put("result", "1");
        // Type "3" becomes "0" when the program has no id and "2" when it has one, "10" becomes
        // "100", and any other type is sent unchanged.
        if ("3".equals(CntType)) {
            CntType = TextUtils.isEmpty(CntTypeName) ? "0" : "2";
        } else if ("10".equals(CntType)) {
            CntType = "100";
        }
        map.put("playSessionID", MiGuApplication.userNickname);
        map.put("programeType", CntType);
        map.put("rateType", MiGuApplication.sessionUid);
        map.put("playerManif", "示例自研");
        map.put("playerVersion", MiGuApplication.playerVersion);
        map.put("account", MiGuApplication.getCurrentUserId());
        StatisticsUtil.sendStatistics(this, map, 9);
    }

    /**
     * Asks the dou service whether the user may claim now; visible decides whether a
     * not-yet-claimable bar is briefly shown (true, after a claim) or kept hidden (false, on
     * resume).
     */
    private void fetchDouStatus(final boolean visible) {
        ApiService apiService = ApiClient.create(UrlConfig.DOU_URL, ApiService.class);
        apiService.getUserReceiveExamine(userId, "", new Callback<UserReceive>() {
            @Override
            public void success(UserReceive userReceive, Response response) {
                if (userReceive == null || !"200".equals(userReceive.getStatus())) {
                    return;
                }
                UserReceive.DataEntity userReceiveData = userReceive.getData();
                if (userReceiveData != null && ll_live_get_dou != null) {
                    try {
                        // A time value above 2 hides the bar; it is the same threshold at which
                        // fetchDouReward tells the user to come back tomorrow.
                        if (Integer.parseInt(userReceiveData.getTime()) > 2) {
                            ll_live_get_dou.setVisibility(View.GONE);
                        } else {
                            // Status "1" means a claim is open now, so the bar shows with the
                            // button enabled and no countdown text.
                            if ("1".equals(userReceiveData.getStatus())) {
                                //可领取
                                ll_live_get_dou.setVisibility(View.VISIBLE);
                                if (btn_live_get_dou != null) {
                                    btn_live_get_dou.setEnabled(true);
                                }
                                if (tv_live_get_dou_countdown != null) {
                                    tv_live_get_dou_countdown.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                //不可领取
                                //计算时间
                                douCountdownMillis = userReceiveData.getNext_time();
                                // After a claim the bar shows a disabled button and the countdown
                                // text for 5 seconds, then hides itself.
                                if (visible) {
                                    ll_live_get_dou.setVisibility(View.VISIBLE);
                                    if (btn_live_get_dou != null) {
                                        btn_live_get_dou.setEnabled(false);
                                    }
                                    if (tv_live_get_dou_countdown != null) {
                                        tv_live_get_dou_countdown.setVisibility(View.VISIBLE);
                                    }
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ll_live_get_dou != null) {
                                                ll_live_get_dou.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 5000);
                                } else {
                                    ll_live_get_dou.setVisibility(View.GONE);
                                }
                                // Starts the once-a-second MSG_DOU_COUNTDOWN chain that shows the
                                // bar again with an enabled button when douCountdownMillis runs
                                // out.
                                handler.sendEmptyMessage(MSG_DOU_COUNTDOWN);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Statistics event 11 about the launch parameters: "0" when the id and type were present,
     * "9999" when onCreate found them missing; the time is measured from playStartTime.
     */
    private void reportLoadTime(String errorCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", contentId);
        map.put("loadTime", "" + (System.currentTimeMillis() - playStartTime));
        map.put("result", errorCode);
        map.put("account", MiGuApplication.getCurrentUserId());
        StatisticsUtil.sendStatistics(this, map, 11);
    }

    /**
     * Posts a top-level comment using replyInfo's program id and type, so replyInfo must already
     * be set by onEvent(UpdateReplyInfoEvent) before onComment runs.
     */
    private void sendComment(String conten, String uid) {
        ApiService apiService = ApiClient.create(UrlConfig.COMMENT_URL, ApiService.class);
        apiService.insertComment(conten.trim(),
                replyInfo.programId,
                replyInfo.type,
                uid, new Callback<ErrorMessage>() {
                    @Override
                    public void success(ErrorMessage errorMessage, Response response) {
                        commentSending = false;
                        // Error code "0" is success: the box and its hint are cleared, the
                        // keyboard hidden and SendCommentComplateEvent posted; any other code
                        // shows the network-error toast.
                        if (errorMessage.getErrorCode().equals("0")) {
                            mETComment.setText("");
                            mETComment.setHint("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mETComment.getWindowToken(), 0);           //强制隐藏键盘
                            EventBus.getDefault().post(new SendCommentComplateEvent(true));
                            NetworkUtils.showToast(PlayDetailActivity.this, R.string.comment_review);
                        } else {
                            NetworkUtils.showToast(PlayDetailActivity.this, R.string.message_network_error);

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        commentSending = false;
                        NetworkUtils.showToast(PlayDetailActivity.this, R.string.message_network_error);
                    }
                });
    }

    private void setDanmakuButtonState(boolean open) {
        if (mDanMu != null) {
            mDanMu.setSelected(open);
        }
    }

    /**
     * 发送评论的回复
     */
    private void sendReply(String mContent, String uid) {
        // Posts a reply under replyInfo.parentId to replyInfo.replyAuthorId; unlike sendComment it
        // first toasts the server's own message, then handles "0" the same way.
        ApiService apiService = ApiClient.create(UrlConfig.COMMENT_URL, ApiService.class);
        apiService.insertReply(mContent,
                replyInfo.parentId,
                replyInfo.replyAuthorId,
                uid, new Callback<ErrorMessage>() {
                    @Override
                    public void success(ErrorMessage errorMessage, Response response) {
                        commentSending = false;
                        Toast.makeText(PlayDetailActivity.this, errorMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        if (errorMessage.getErrorCode().equals("0")) {
                            mETComment.setText("");
                            mETComment.setHint("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mETComment.getWindowToken(), 0);           //强制隐藏键盘
                            EventBus.getDefault().post(new SendCommentComplateEvent(true));
                            NetworkUtils.showToast(PlayDetailActivity.this, R.string.comment_review);
                        } else {
                            NetworkUtils.showToast(PlayDetailActivity.this, R.string.message_network_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        commentSending = false;
                        NetworkUtils.showToast(PlayDetailActivity.this, R.string.message_network_error);
                    }
                });
    }

    /**
     * Claims the dou reward; on success it refreshes the claim bar, adds the reward to the stored
     * balance and saves the user.
     */
    private void fetchDouReward() {
        final UserAccountManager mUserAccountManager = UserAccountManager.getInstance(this);
        ApiService douService = ApiClient.create(UrlConfig.DOU_URL, ApiService.class);
        douService.getUserReceive(userId, "", new Callback<UserReceive>() {
            @Override
            public void success(UserReceive userReceive, Response response) {
                if (userReceive != null && "200".equals(userReceive.getStatus())) {
                    UserReceive.DataEntity userReceiveData = userReceive.getData();
                    if (userReceive.getData() != null) {
                        // Passing true shows the new not-yet-claimable state for 5 seconds so the
                        // user sees the countdown start.
                        fetchDouStatus(true);
                        //领咪豆成功以后显示提示框
                        String douReward = userReceive.getData().getCount();
                        if (!TextUtils.isEmpty(douReward) && !"null".equals(douReward)) {
                            String porValue = currentUser.getMiguDou();
                            try {
                                // Example: a balance of "120" and a reward of "10" give "130"; if
                                // either value is not a number the old balance string is kept.
                                Long totalPro = Long.parseLong(currentUser.getMiguDou()) + Long.parseLong(douReward);
                                porValue = "" + totalPro;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //更新用户信息 显示咪豆数量
                            if (currentUser != null) {
                                currentUser.setMiguDou(porValue);
                            }
                            if (mUserAccountManager != null) {
                                mUserAccountManager.saveUser(mUserAccountManager.getCurrentAccount(), currentUser);
                            }
                        }
                        if (userReceiveData != null) {
                            // A time value above 2 gets the "come back tomorrow" toast, 1 or 2 the
                            // "watch ten more minutes" toast, and 0 gets no toast.
                            int code = Integer.parseInt(userReceiveData.getTime());
                            if (0 != code && code > 2) {
                                NetworkUtils.showToast(getApplicationContext(), "领豆 +" + douReward + "明天观看可再次领取~");
                            } else if (0 != code && code <= 2) {
                                NetworkUtils.showToast(getApplicationContext(), "领豆 +" + douReward + "观看十分钟可再次领取~");
                            }
                        }
                    }
                } else {
                    // A failed reply with no logged-in user starts the login flow; with a user it
                    // only reports failure.
                    if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                        NetworkUtils.showToast(getApplicationContext(), "用户未登录");
                        new LoginManager(PlayDetailActivity.this).init();
                    } else {
                        NetworkUtils.showToast(getApplicationContext(), "领咪豆失败");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                NetworkUtils.showToast(PlayDetailActivity.this, "领咪豆失败了");
            }
        });
    }

    //---------------------------- 加载流程相关方法 -------------------------------
    private void showSettingsDialog() {
        // Shown when mobile data is blocked by the settings: one button opens SettingsActivity,
        // the other closes this screen.
        networkAlertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.alert_title).setMessage(R.string.alert_message)
                .setNegativeButton(R.string.alert_button_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // The start goes through the application context, which needs
                                // FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getApplicationContext(),
                                        SettingsActivity.class);
                                getApplicationContext().startActivity(intent);
                            }
                        })
                .setPositiveButton(R.string.alert_button_cancle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        // Touching outside cannot dismiss it, so the user must choose; it is not shown once the
        // activity is finishing.
        networkAlertDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            networkAlertDialog.show();
        }
    }

    /**
     * Drives every (re)load of the current program; with the network blocked it shows the
     * reconnect button, and during a pre-start countdown it does nothing more.
     */
    private void loadCurrentProgram() {
        if (!checkNetworkAllowed()) {
            if (mReconnectButton != null) {
                mReconnectButton.setVisibility(View.VISIBLE);
            }
            if (pb_loading != null) {
                pb_loading.setVisibility(View.GONE);
            }
        } else if (!startCountdownIfNeeded()) {
            // Without an id nothing can be played, so the screen closes with a toast.
            if (!TextUtils.isEmpty(contentId)) {
                // 为弹幕评论准备参数
                DanmakuUtils.queryDanmakuLock(contentId);

                // The player mode comes from prefs; an empty stored value becomes "1000" on Wi-Fi
                // and "-1" otherwise, and "-1" is also used when prefs is null.
                String playerMode = "-1";
                if (prefs != null) {
                    playerMode = prefs.getString("player_mode");
                }
                if (TextUtils.isEmpty(playerMode)) {
                    if (ScreenUtil.isWifiConnected(this)) {
                        playerMode = "1000";
                    } else {
                        playerMode = "-1";
                    }
                }
                Calendar cal = Calendar.getInstance();
                // Start of the timing that reportPlayResult sends.
                loadStartTime = cal.getTimeInMillis();
                // The play URL comes back asynchronously through onDetailInfo (or onStart3 on
                // failure); with no current user this request is not made.
                if (playFetcher != null && currentUser != null) {
                    playFetcher.loadDetailInfo(contentId, currentUser.getUid(), playerMode);
                }
                // 评论当前节目
                EventBus.getDefault().post(new UpdateReplyInfoEvent(contentId, "program", true));
                //刷新数据
                initFragments();
                // 获取多屏节目
                if (programLoader != null && !TextUtils.isEmpty(contentId)) {
                    // The multi-view list is fetched after the fragments are rebuilt; onMultiView
                    // or onClose handles the reply.
                    LogUtil.debug("xyz,当前节目id为：" + contentId);
                    programLoader.loadMultiView(contentId);
                }

            } else {
                NetworkUtils.showToast(getApplicationContext(), "看看别的节目吧");
                finish();
            }
            // The spinner and loading panel show from here until onPrepared hides the panel or
            // MSG_SHOW_LOAD_ERROR swaps the spinner for the reconnect button.
            if (pb_loading != null) {
                pb_loading.setVisibility(View.VISIBLE);
            }
            if (mReconnectButton != null) {
                mReconnectButton.setVisibility(View.GONE);
            }
            if (loadingPanel != null) {
                // The panel covers the whole screen in fullscreen, otherwise exactly the video
                // frame's height.
                if (isFullScreen) {
                    loadingPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    if (mPlayerLayout != null) {
                        loadingPanel.getLayoutParams().height = mPlayerLayout.getLayoutParams().height;
                    }
                }
                loadingPanel.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Rebuilds playItem and contentId from the current intent; called again on each reload so
     * onNewIntent's setIntent and login changes take effect.
     */
    private void parseIntent() {

        playItem = new ProgramInfo();
        Intent intent = getIntent();

        Uri data = intent.getData();
        // A "migutv" scheme link supplies fields as query parameters; only non-empty values are
        // set, so missing ones stay null.
        if (data != null && "migutv".equals(data.getScheme())) {
            String id = data.getQueryParameter("id");
            String type = data.getQueryParameter("type");
            String playbackBegin = data.getQueryParameter("playbackBegin");
            String playbackEnd = data.getQueryParameter("playbackEnd");
            String title = data.getQueryParameter("title");
            String subtitle = data.getQueryParameter("subTitle");
            String imageUrl = data.getQueryParameter("imageUrl");
            String viewCount = data.getQueryParameter("viewCount");
            String publisherName = data.getQueryParameter("publisherName");
            if (!TextUtils.isEmpty(id)) {
                playItem.setDashUrl(id);
            }
            if (!TextUtils.isEmpty(type)) {
                playItem.setMp4Url(type);
                MiGuApplication.selectedQuality = playItem.getMp4Url();
            }
            if (!TextUtils.isEmpty(playbackBegin)) {
                playItem.setStartTime(playbackBegin);
            }
            if (!TextUtils.isEmpty(playbackEnd)) {
                playItem.setEndTime(playbackEnd);
            }
            if (!TextUtils.isEmpty(title)) {
                playItem.setPreviewUrl(title);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                playItem.setCornerText(subtitle);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                playItem.setPlaybackUrl(imageUrl);
            }
            if (!TextUtils.isEmpty(viewCount)) {
                playItem.setDefinition(viewCount);
            }
            if (!TextUtils.isEmpty(publisherName)) {
                playItem.setResolution(publisherName);
            }
            // contentId always comes from the DashUrl slot that holds the program id.
            contentId = playItem.getDashUrl();
            Log.d("qrs", "频道ID:" + contentId);
        } else if (intent.hasExtra("content")) {
            // A serialized ProgramInfo under "content" replaces playItem whole; if reading it
            // throws, playItem stays the empty object created above.
            try {
                playItem = (ProgramInfo) intent
                        .getSerializableExtra("content");
                contentId = playItem.getDashUrl();
                Log.d("qrs", "频道ID:" + contentId);
                MiGuApplication.selectedQuality = playItem.getMp4Url();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Plain extras fill the same slots as the link branch; "contid" is the id and
            // "extend1" the type.
            if (intent.hasExtra("contid")) {
                playItem.setDashUrl(intent.getStringExtra("contid"));
            }
            if (intent.hasExtra("extend1")) {
                playItem.setMp4Url(intent.getStringExtra("extend1"));
                MiGuApplication.selectedQuality = playItem.getMp4Url();
            }
            if (intent.hasExtra("playbackBegin")) {
                playItem.setStartTime(intent.getStringExtra("playbackBegin"));
            }
            if (intent.hasExtra("playbackEnd")) {
                playItem.setEndTime(intent.getStringExtra("playbackEnd"));
            }
            if (intent.hasExtra("title")) {
                playItem.setPreviewUrl(intent.getStringExtra("title"));
            }
            if (intent.hasExtra("subTitle")) {
                playItem.setCornerText(intent.getStringExtra("subTitle"));
            }
            if (intent.hasExtra("imageUrl")) {
                playItem.setPlaybackUrl(intent.getStringExtra("imageUrl"));
            }
            if (intent.hasExtra("viewCount")) {
                playItem.setDefinition(intent.getStringExtra("viewCount"));
            }
            if (intent.hasExtra("publisherName")) {
                playItem.setResolution(intent.getStringExtra("publisherName"));
            }
            contentId = playItem.getDashUrl();
            Log.d("qrs", "频道ID:" + contentId);
        }

        // Every source ends with the HLS format set on playItem.
        playItem.setVideoFormat(ProgramInfo.VideoFormat.HLS);
    }

    /**
     * Builds the horizontal multi-view strip; tapping an item calls switchProgram with the
     * adapter's list so the playing marker can be moved.
     */
    private void initMultiView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recMultiView.setLayoutManager(linearLayoutManager);

        multiViewAdapter = new MultiViewAdapter(this, false);
        recMultiView.setAdapter(multiViewAdapter);
        multiViewAdapter.setOnMultiViewClickListener(new MultiViewAdapter.OnMultiViewClickListener() {
            @Override
            public void onItemClick(View view, MultiViewBean.BodyEntity data, List<MultiViewBean.BodyEntity> mMultiViewBeanList, int position) {
                // 切换播放地址
                switchProgram(data, position, mMultiViewBeanList);
            }
        });
    }

    /**
     * 非 WiFi 且设置中不允许 2G/3G 播放时弹出设置提示，返回 false
     */
    private boolean checkNetworkAllowed() {
        boolean allowed = true;
        // Playback is blocked only when prefs exist, "is2G3G" is stored as false (the default is
        // true) and Wi-Fi is not connected.
        if ((prefs != null ? !prefs.getBoolean("is2G3G", true) : false) && !ScreenUtil.isWifiConnected(this)) {
            allowed = false;
            // The settings dialog is not stacked when one is already showing.
            if (networkAlertDialog == null || !networkAlertDialog.isShowing()) {
                showSettingsDialog();
            }
        }
        return allowed;
    }

    /**
     * Sets danmaku on or off for the current program and posts both event kinds so the overlay and
     * the polling follow the same state.
     */
    private void updateDanmakuState() {
        LogUtil.debug("弹幕锁 竖屏=" + MiGuApplication.appChannel);
        // Programs whose title (PreviewUrl) or subtitle (CornerText) contains "新闻" count as news
        // and never get danmaku.
        isNewsChannel = playItem != null
                && (playItem.getPreviewUrl() != null && playItem.getPreviewUrl().contains("新闻") || playItem.getCornerText() != null && playItem.getCornerText().contains("新闻"));

        // Danmaku opens only if the program is not news, the stored "mugitv_danmaku" value is
        // "open" or empty (never set), and the app channel is DANMAKU_UNLOCKED; any other case
        // turns it off.
        if (!isNewsChannel && (prefs.getString("mugitv_danmaku").equals("open") || prefs.getString("mugitv_danmaku").equals(""))
                && UrlConfig.DANMAKU_UNLOCKED.equals(MiGuApplication.appChannel)) {
            EventBus.getDefault().post(new EventDanmaku(EventDanmaku.SHOWDANMAKU));
            LogUtil.info("弹幕竖屏   默认开启  ");
            EventBus.getDefault().post(new EventType(EventType.DANMAKU_ON));
            if (mDanMu != null) {
                mDanMu.setSelected(true);
            }
        } else {
            EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
            LogUtil.info("弹幕竖屏   默认关闭  ");
            EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
            if (mDanMu != null) {
                mDanMu.setSelected(false);
            }
        }
    }

    //收藏
    private void updateCollectionIcon() {
        // Builds a Favorite from playItem and picks the filled or empty heart by whether its id is
        // already stored.
        if (playItem != null) {
            Favorite favorite = new Favorite(playItem.getDashUrl(), playItem.getPreviewUrl(), playItem.getCornerText(), playItem.getPlaybackUrl(), playItem.getMp4Url());
            if (collection != null) {
                if (FavoriteUtils.isFavorite(this, favorite.getId())) {
                    collection.setImageResource(R.drawable.mg_play_like_sel);
                } else {
                    collection.setImageResource(R.drawable.mg_play_like_nor);
                }
            }
        }
    }

    /**
     * Called when the multi-view request fails; the strip is hidden.
     */
    @Override
    public void onClose() {
        LogUtil.debug("xyz, onIMultiViewFailure");
        if (multi_view_layout != null) {
            multi_view_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the detail reply by its code: "200" with a usable URL starts playback, "301" asks
     * for payment, "302" closes for region limits, and any other reply closes with an error.
     */
    @Override
    public void onDetailInfo(DetailInfoBean detailInfoBean) {
        // With no body nothing can be played; the session statics are cleared, failure is reported
        // and the screen closes.
        if (detailInfoBean == null || detailInfoBean.getBody() == null) {
            MiGuApplication.userNickname = "";
            MiGuApplication.userPhone = "";
            reportPlayResult("1");
            reportPlayError("playurl is null", "1");
            NetworkUtils.showToast(getApplicationContext(), "获取播放信息异常");
            finish();
            return;
        }
        DetailInfoBean.BodyEntity detailInfoBody = detailInfoBean.getBody();
        String code = detailInfoBean.getCode();
        // The literal string "null" counts as missing, like an empty one.
        if ("200".equals(code) && !("null".equals(detailInfoBody.getUrlPath())) && !TextUtils.isEmpty(detailInfoBody.getUrlPath())) {
            String playUrl = detailInfoBody.getUrlPath();
            if (!TextUtils.isEmpty(playUrl)) {
                // The play URL is kept in playItem's title slot (onEvent(ProgramInfo) later reads
                // it from there), and MiGuApplication.userPhone holds it for error reports with
                // code "2".
                playItem.setTitle(playUrl);
                playItem.setRates(detailInfoBody.getRates());

                MiGuApplication.userPhone = playItem.getTitle();
                startPlayer(playItem);
                reportPlayResult("0");
            } else {
                MiGuApplication.userNickname = "";
                MiGuApplication.userPhone = "";
                reportPlayResult("1");
                reportPlayError("playurl is null", "1");
                NetworkUtils.showToast(this, "获取播放信息异常");
                finish();
            }
        } else if ("301".equals(code)) {
            // 付费
            String price = detailInfoBody.getType();
            String name = detailInfoBody.getPayStatus();
            // For "301" the price is read from the body's type field and the name from its pay
            // status field, and only one prompt is shown at a time.
            if (!payDialogShown) {
                payDialogShown = true;
                showPayDialog(price, name, "是", "否");
            }
            // Session statics are cleared for every non-playing outcome, so later reports do not
            // carry an old session or URL.
            MiGuApplication.userNickname = "";
            MiGuApplication.userPhone = "";
        } else if ("302".equals(code)) {
            //版权问题
            NetworkUtils.showToast(this, "抱歉，由于版权限制，您所在的地区无法观看该节目。");
            // Region-restricted programs report the same failure as a missing URL and close.
            MiGuApplication.userNickname = "";
            MiGuApplication.userPhone = "";
            reportPlayResult("1");
            reportPlayError("playurl is null", "1");
            finish();
        } else {
            NetworkUtils.showToast(this, "获取播放地址异常");
            MiGuApplication.userNickname = "";
            MiGuApplication.userPhone = "";
            reportPlayResult("1");
            reportPlayError("playurl is null", "1");
            finish();
        }
    }

    /**
     * Shows hot words only when the state is "200" and at least one word came back; anything else
     * is reported as a failure toast.
     */
    @Override
    public void onHotWords(HotWords hotWords, Response response) {
        if (hotWords != null && "200".equals(hotWords.getState()) && hotWords.getData() != null && hotWords.getData().size() > 0) {
            if (mHotWordsView != null) {
                mHotWordsView.showWords(hotWords);
            }
        } else {
            //提示热词获取失败
            NetworkUtils.showToast(this, "获取热词异常");
        }
    }

    @Override
    public void onHotWordsError(RetrofitError error) {
        NetworkUtils.showToast(this, "获取热词失败");
    }

    /**
     * Shows the multi-view strip when the reply has entries, marking the entry at
     * currentProgramIndex with isPlaying 0; an empty or missing list hides the strip.
     */
    @Override
    public void onMultiView(MultiViewBean multiViewBeanList) {
        LogUtil.debug("xyz, onIMultiViewSuccess调用");
        if (multiViewBeanList != null && multiViewBeanList.body != null && multiViewBeanList.body.size() > 0) {
            // 标记为未播放的为可点击状态
            for (int i = 0; i < multiViewBeanList.body.size(); i++) {
                // Same marking rule as switchProgram: every entry that had 0 becomes 1, then only
                // the current index gets 0.
                MultiViewBean.BodyEntity temp = multiViewBeanList.body.get(i);
                if (temp.isPlaying == 0) {
                    temp.isPlaying = 1;
                }
                if (currentProgramIndex == i) {
                    temp.isPlaying = 0;
                }
            }
            // The whole bean is also posted on EventBus, so other views can take the same list.
            EventBus.getDefault().post(multiViewBeanList);
            multi_view_layout.setVisibility(View.VISIBLE);
            multiViewAdapter.setItems(multiViewBeanList.body);
            LogUtil.debug("xyz,  bean.body:" + multiViewBeanList.body.size());
        } else {
            multi_view_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Result of a gift send: statuses "200", "117" and "119" have their own toasts and any other
     * status uses the "120" toast.
     */
    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData != null) {
            if ("200".equals(responseData.getStatus())) {
                NetworkUtils.showToast(this, R.string.present_status_200);
            } else if ("117".equals(responseData.getStatus())) {
                NetworkUtils.showToast(this, R.string.present_status_117);
            } else if ("119".equals(responseData.getStatus())) {
                NetworkUtils.showToast(this, R.string.present_status_119);
            } else {
                NetworkUtils.showToast(this, R.string.present_status_120);
            }
        }

        // On success the popup's balance is updated and the next queued gift goes out 1500 ms
        // later, one at a time.
        if (responseData != null && "200".equals(responseData.getStatus())) {
            if (presentPopup != null) {
                presentPopup.updateAsset(responseData.getData());
            }

            if (pendingPresents != null && pendingPresents.size() > 0) {
                handler.sendMessageDelayed(pendingPresents.get(0), 1500);
                LogUtil.debug("abc, mPresentList size = " + pendingPresents.size());
                LogUtil.debug("abc, mPresentList next = " + pendingPresents.get(0).arg1);
                pendingPresents.remove(0);
            }
        } else {
            // On failure the popup countdown stops and every queued gift is dropped, so none are
            // sent after an error.
            presentCount = 1;
            if (presentPopup != null) {
                presentPopup.stopCountdown();
            }

            if (pendingPresents != null && pendingPresents.size() > 0) {
                pendingPresents.clear();
            }
        }
    }

    @Override
    public void onSerialNumber(SerialNumBean serialNumBean) {

    }

    @Override
    public void onTransfer(TransferBean mTransferBean) {

    }

    /**
     * Rebuilds the player for contentInfo: sets session statics, finds the resume position, sizes
     * the views, creates a new PlayerController and starts play. Does nothing without a program or
     * a video frame.
     */
    protected void startPlayer(ProgramInfo contentInfo) {
        if (contentInfo == null || mPlayerLayout == null) {
            return;
        }

        MiGuApplication.playStatus = contentInfo.getDashUrl();
        // Player mode "1", "2" and "3" map to sessionUid "0", "1" and "2", and anything else to
        // "3"; reportPlayError sends it as rateType.
        String playerMode = PreferenceStore.getInstance(this).getString("player_mode");
        if ("1".equals(playerMode)) {
            MiGuApplication.sessionUid = "0";
        } else if ("2".equals(playerMode)) {
            MiGuApplication.sessionUid = "1";
        } else if ("3".equals(playerMode)) {
            MiGuApplication.sessionUid = "2";
        } else {
            MiGuApplication.sessionUid = "3";
        }

        // The old player is released first, which also saves its controls state into isFullScreen
        // for the sizing below.
        releasePlayer();
        StatisticsUtil.stateNumber = 0L;
        Calendar cal = Calendar.getInstance();
        // A new play session id is the device hash followed by the current millisecond time;
        // reports send it as playSessionID and onEvent(ProgramInfo) adds it to quality URLs.
        MiGuApplication.userNickname = (StatisticsUtil.getDeviceMd5Id(this) + cal.getTimeInMillis());

        daoHelper = GreenDaoHelper.getInstance(this);
        // A position carried by the program wins; the saved row is used only when that position is
        // zero or less, and a database error just leaves the carried value.
        seekPosition = contentInfo.getPosition();
        //查询当前节目播放记住的时间点
        try {
            PlayMemoryDao playMemoryDao = daoHelper.getPlayMemoryDao();
            WhereCondition where = PlayMemoryDao.Properties.Cid.eq(contentInfo.getDashUrl());
            List<PlayMemory> studys = playMemoryDao
                    .queryBuilder().where(where).list();

            if (!studys.isEmpty() && seekPosition <= 0) {
                seekPosition = studys.get(0).getPlaytime().intValue();
                LogUtil.debug("播放记忆时间=" + studys.get(0).getPlaytime());
            }
        } catch (Exception e) {
        }

        if (mPlayerLayout != null) {
            // The frame height comes from ScreenUtils2 so the video keeps its layout in portrait.
            mPlayerLayout.getLayoutParams().height = ScreenUtils2.getVideoHeight(this);
            LogUtil.debug("  height=" + mPlayerLayout.getLayoutParams().height);
        }

        // The loading panel follows the same sizing rule as in loadCurrentProgram: full screen in
        // fullscreen, else the frame height.
        if (loadingPanel != null && isFullScreen) {
            loadingPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (mPlayerLayout != null) {
                loadingPanel.getLayoutParams().height = mPlayerLayout.getLayoutParams().height;
            }
        }
        if (mPlayerLayout != null) {
            // The frame is emptied before PlayerController adds its views, so only one video
            // surface is ever attached.
            mPlayerLayout.removeAllViews();
        }
        player = new PlayerController(this, mPlayerLayout, playItem, playerListener, this);

        if (contentInfo != null) {
            // The carried position is used only once; a later start of the same object falls back
            // to the saved play memory.
            contentInfo.setPosition(0L);
        }

        // Type "9" on a device with a rotation sensor starts in sensor VR mode; the
        // SWITCH_VR_TO_SENSOR branch of onEvent(EventType) sets the modes on the new player.
        if ("9".equals(contentInfo.getMp4Url()) && ScreenUtil.hasRotationSensor(this)) {
            if (prefs != null) {
                prefs.putInt("vr_mode", 0);
            }
            EventBus.getDefault().post(new EventType(EventType.SWITCH_VR_TO_SENSOR));
        }
        if (player != null) {
            player.play();
            player.setControlsVisible(isFullScreen);
            // If the loading panel is still up after 15 s, MessageHandler swaps the spinner for
            // the reconnect button.
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOAD_ERROR, 15000);
        }
        // Danmaku state and play count are refreshed because playItem may have changed since the
        // last start.
        updateDanmakuState();
        updatePlayCount();
    }

    /**
     * Shares a web link for the program; the link path depends on the type, and types with no path
     * are refused with a toast.
     */
    public void shareProgram(String picUrl) {
        if (playItem != null) {
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(UrlConfig.getBaseUrl(this));
            // Example: type "1" with id "42" gives the base URL plus "video/mv/42"; "3" uses
            // video/tv/ and "10" uses video/fm/.
            if ("3".equals(playItem.getMp4Url())) {
                urlBuffer.append("video/tv/");
            } else if ("1".equals(playItem.getMp4Url())) {
                urlBuffer.append("video/mv/");
            } else if ("10".equals(playItem.getMp4Url())) {
                urlBuffer.append("video/fm/");
            } else {
                NetworkUtils.showToast(this, "该节目不能分享");
                return;
            }
            urlBuffer.append(playItem.getDashUrl());
            try {
                String title = playItem.getPreviewUrl();
                if (TextUtils.isEmpty(title)) {
                    title = "示例直播";
                }
                String content = playItem.getCornerText();
                if (TextUtils.isEmpty(content)) {
                    content = "此视频好看的不得了,快来围观";
                }
                String path = "";
                // The program image is saved to a local file for the share sheet; when there is no
                // image or saving yields no path, UrlConfig.DEFAULT_SHARE_IMAGE is shared instead.
                if (!TextUtils.isEmpty(playItem.getPlaybackUrl())) {
                    path = ImageUtils2.saveShareImage(this, Uri.parse(playItem.getPlaybackUrl()));
                }
                ShareHelper.shareFromActivity(
                        this,
                        R.id.detail_layout,
                        1,
                        title,
                        content,
                        TextUtils.isEmpty(path) ? UrlConfig.DEFAULT_SHARE_IMAGE : path,
                        urlBuffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
                NetworkUtils.showToast(this, "该节目存在异常，请分享其他节目吧！");
            }
        }

    }

    /**
     * Red-packet load errors show the same toast text as a hot-word failure.
     */
    public void onRedpacketError(RetrofitError error) {
        NetworkUtils.showToast(this, "获取热词失败");
    }

    @Override
    public void setLocked(boolean value) {
    }

    //点击位置不在输入框内时返回 true
    public boolean isTouchOutsideInput(View view, MotionEvent event) {
        // Only a focused EditText in portrait counts; the test is on the vertical range alone, so
        // a tap beside the box at the same height counts as inside.
        if (view != null && (view instanceof EditText) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            // Example: a box whose top is at 800 px and that is 100 px tall keeps taps with y
            // between 800 and 900; a tap at y 500 returns true and the keyboard is hidden.
            if (event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Result of the payment started in showPayDialog: code "200" clears the prompt flag and
     * reloads the program so the now-paid URL is fetched; otherwise the server message is shown.
     */
    @Override
    public void onDetailInfoUpdate(DetailInfoBean detailInfoBean) {
        if (detailInfoBean == null) {
            NetworkUtils.showToast(getApplicationContext(), "支付异常");
            return;
        }
        if ("200".equals(detailInfoBean.getCode())) {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            NetworkUtils.showToast(getApplicationContext(), "支付成功");
            payDialogShown = false;
            needReload = true;
            loadCurrentProgram();
        } else {
            NetworkUtils.showToast(getApplicationContext(), detailInfoBean.getMessage());
        }
    }

    /**
     * The share button uses the program image when there is one, otherwise a default image
     * address.
     */
    @OnClick(R.id.detail_share)
    public void detailShare() {
        if (playItem != null) {
            shareProgram(TextUtils.isEmpty(playItem.getPlaybackUrl()) ? "http://res.example:8088/app/res/default_share.png" : playItem.getPlaybackUrl());
        }
    }

    /**
     * 隐藏输入框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused input the keyboard is closed, then the event is
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                //收起键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Failure path of a gift send; it resets the popup and the queue the same way as a failed
     * reply in onResponse.
     */
    @Override
    public void onPresentError() {
        NetworkUtils.showToast(this, R.string.present_status_120);
        presentCount = 1;
        if (presentPopup != null) {
            presentPopup.stopCountdown();
        }

        if (pendingPresents != null && pendingPresents.size() > 0) {
            pendingPresents.clear();
        }
    }

    @Override
    public void onFinish3() {
    }

    /**
     * The claim button triggers the reward request; its enabled state is managed by fetchDouStatus
     * and MSG_DOU_COUNTDOWN.
     */
    @OnClick(R.id.btn_live_get_dou)
    public void getMiGuDou() {
        fetchDouReward();
    }

    @Override
    public void onError2() {

    }

    /**
     * Asks the barrage service whether sending chat earns a dou reward, and if so updates the
     * fragment's counters and the stored balance.
     */
    public void sendDanmaku() {
        final UserAccountManager mUserAccountManager = UserAccountManager.getInstance(getApplicationContext());
        ApiService danmuService = ApiClient.create(UrlConfig.DANMU_URL, ApiService.class);
        danmuService.getBarrageBean(userId, "11", contentId, new Callback<DanmuBean>() {
            @Override
            public void success(DanmuBean danmuBean, Response response) {
                if (danmuBean != null && "200".equals(danmuBean.getCode())) {
                    //领取咪豆
                    try {
                        // A reward applies only when numberOf is non-zero and not above countNum;
                        // e.g. numberOf 3 with countNum 5 grants it, 6 with countNum 5 does not.
                        // Missing or non-numeric values are caught and ignored.
                        if (Integer.parseInt(danmuBean.getNumberOf()) != 0 && Integer.parseInt(danmuBean.getNumberOf()) <= Integer.parseInt(danmuBean.getCountNum())) {
                            if (danmakuFragment != null) {
                                danmakuFragment.requestCount = Integer.parseInt(danmuBean.getNumberOf());
                                danmakuFragment.jumpThreshold = Integer.parseInt(danmuBean.getCountNum());
                            }
                            String douReward = danmuBean.getCountDou();
                            if (!TextUtils.isEmpty(douReward) && !"null".equals(douReward)) {
                                currentUser.getMiguDou();
                                // The reward is added to the stored balance, e.g. "200" plus "5"
                                // gives "205", and the user is saved.
                                String porValue = "" + (Long.parseLong(currentUser.getMiguDou()) + Long.parseLong(douReward));
                                //更新用户信息 显示咪豆数量
                                currentUser.setMiguDou(porValue);
                                mUserAccountManager.saveUser(mUserAccountManager.getCurrentAccount(), currentUser);
                            }
                            NetworkUtils.showToast(getApplicationContext(), "聊天发送成功!您已获得" + douReward + "咪豆奖励");
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Called when the detail request itself fails: the session statics are cleared and a network
     * failure reported before the reaction chosen by needReload.
     */
    @Override
    public void onStart3() {
        MiGuApplication.userNickname = "";
        MiGuApplication.userPhone = "";
        reportPlayError("network is error", "1");
        reportPlayResult("1");
        // A fresh load (needReload true) has nothing to show and closes; a program switch keeps
        // the screen so the user can retry.
        if (needReload) {
            NetworkUtils.showToast(getApplicationContext(), "获取播放信息失败");
            finish();
        } else {
            NetworkUtils.showToast(getApplicationContext(), "切换失败，点击重试");
        }
    }

    /**
     * A failed payment offers the balance page through showLowBalanceDialog.
     */
    @Override
    public void onFinish4() {
        NetworkUtils.showToast(getApplicationContext(), "支付失败");
        showLowBalanceDialog("前往", "取消");
    }

    /**
     * Releases and drops the player after recording whether its controls were visible;
     * isFullScreen keeps that value until the next release.
     */
    protected void releasePlayer() {
        LogUtil.debug(" play_log  onReleasePlayer  release ");
        if (player != null) {
            isFullScreen = player.isControlsVisible();
            player.release();
            player = null;
        }
    }

    /**
     * 竖屏全屏监听
     */
    @Override
    public void enterFullscreen() {
        // The content below the video is hidden and the window goes fullscreen; exitFullscreen
        // undoes both.
        if (tvContent != null) {
            tvContent.setVisibility(View.GONE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void exitFullscreen() {
        if (tvContent != null) {
            tvContent.setVisibility(View.VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The back arrow takes the same path as the system back key.
     */
    @OnClick(R.id.playBack)
    void playBack() {
        EventBus.getDefault().post(new EventType(EventType.BACKPRESSED));
    }

    /**
     * Back is not passed to the superclass; the BACKPRESSED branch of onEvent(EventType) decides
     * between leaving fullscreen and finishing.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventType(EventType.BACKPRESSED));
    }

    /**
     * hot_text and tv_chat pick a mode directly, the two toggle views flip it, a hot-word row
     * sends its word as danmaku, and the present button opens the gift popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_text:
                isHotWordMode = true;
                updateHotWordsPanel();
                break;
            case R.id.tv_chat:
                isHotWordMode = false;
                updateHotWordsPanel();
                break;
            case R.id.btn_show_input:
            case R.id.iv_show_hot_word:
                isHotWordMode = !isHotWordMode;
                updateHotWordsPanel();
                break;
            // The row's text view is sent without clearing it, so the word stays visible in the
            // list.
            case R.id.rl_hot_word_item:
                View hot_word_text = v.findViewById(R.id.tv_hot_word);
                if (hot_word_text != null) {
                    sendChatMessage((TextView) hot_word_text, false);
                }
                break;
            case R.id.btn_present:
                if (presentPopup != null) {
                    presentPopup.show();
                }
                break;
        }
    }

    /**
     * Toggles the program in favorites and redraws the icon; without a program a toast explains it
     * cannot be saved.
     */
    @OnClick(R.id.collection)
    public void onCollectClick() {
        com.orhanobut.logger.Logger.e("collection");
        if (playItem != null) {
            FavoriteUtils.toggleFavorite(this, new Favorite(playItem.getDashUrl(), playItem.getPreviewUrl(), playItem.getCornerText(), playItem.getPlaybackUrl(), playItem.getMp4Url()));
            updateCollectionIcon();
        } else {
            NetworkUtils.showToast(this, "该节目无法收藏");
        }

    }

    /**
     * Sends the comment box text as a new comment or as a reply, depending on replyInfo.isReply.
     */
    @OnClick(R.id.btnComment)
    void onComment() {
        String content = mETComment.getText().toString();
        String uid = UserAccountManager.getInstance(this).getUser().getUid();

        // Without a uid the date formatted as yyyyMMdd is sent in its place.
        if (TextUtils.isEmpty(uid)) {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            uid = formatter.format(currentTime);
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(PlayDetailActivity.this, R.string.null_comment, Toast.LENGTH_SHORT).show();
        } else if (commentSending) {
            Toast.makeText(PlayDetailActivity.this, R.string.message_send_error, Toast.LENGTH_SHORT).show();
        } else {
            // The flag is set before the request and cleared in its callbacks, so taps in between
            // get the "sending" toast.
            commentSending = true;
            // New comments send the trimmed text URL-encoded; replies first prefix the user's
            // nickname, or "匿名" when it is empty, with " 回复 :".
            if (!replyInfo.isReply) {
                try {
                    content = Uri.encode(content.trim(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendComment(content, uid);
            } else {
                String mContent;
                if (!TextUtils.isEmpty(UserAccountManager.getInstance(this).getUser().getNickname())) {
                    mContent = UserAccountManager.getInstance(this).getUser().getNickname() + " 回复 :" + content.trim();
                } else {
                    mContent = "匿名" + " 回复 :" + content.trim();
                }
                try {
                    mContent = Uri.encode(mContent.trim(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendReply(mContent, uid);
            }
        }
    }

    /**
     * Rebuilds the gift popup on every rotation, anchored to the first child of the content root,
     * then resizes the loading panel and moves the claim bar for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewGroup contentRootView = (ViewGroup) findViewById(android.R.id.content);
        View toolbar = contentRootView.getChildAt(0);
        presentPopup = new PresentPopupWindow(this, toolbar, "0");
        presentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presentPopup.setSendClickListener(presentClickListener);
        presentSender = new TransferPresenter(this);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateCollectionIcon();
            if (loadingPanel != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingPanel.getLayoutParams();
                // Portrait uses a fixed 203 sp panel height and puts the claim bar back at
                // liveDouOffset.
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 203, getResources().getDisplayMetrics());
                loadingPanel.setLayoutParams(layoutParams);
            }
            if (ll_live_get_dou != null) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(ll_live_get_dou, liveDouOffset);
            }
            EventBus.getDefault().post(new EventType(EventType.RETURN_FULL_SCREEN));
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mDanmakuInputLayout != null) {
                    mDanmakuInputLayout.setVisibility(View.GONE);
                    mDanmakuInputLayout.setHasKeybord(false);
                }
                if (loadingPanel != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingPanel.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    loadingPanel.setLayoutParams(layoutParams);
                }
                if (ll_live_get_dou != null) {
                    // Landscape hides the input panel and shifts the claim bar up by its current y
                    // minus 110 px; e.g. a bar at y 900 gets a translation of -790.
                    int height = (int) (ll_live_get_dou.getY() - 110);
                    com.nineoldandroids.view.ViewHelper.setTranslationY(ll_live_get_dou, -height);
                }
                EventBus.getDefault().post(new EventType(EventType.GO_TO_FULL_SCREEN));
            }
        }
        // Orientation handling is finished before the superclass sees the change.
        ScreenUtil.applyOrientation(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while the activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The window resizes for the keyboard and starts with it hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_movie_detail);

        prefs = new PreferenceStore(this);
        hotWordsLoader = new HotWordsPresenter(this, this);
        programLoader = new MultiViewPresenter(this);
        hotWordsLoader = new HotWordsPresenter(this, this);
        playFetcher = new DetailInfoPresenter(this);
        pendingPresents = new ArrayList<Message>();

        // Start time for reportLoadTime, sent once below after parseIntent.
        playStartTime = System.currentTimeMillis();
        daoHelper = GreenDaoHelper.getInstance(this);

        currentUser = UserAccountManager.getInstance(this).getUser();
        // userId uses the logged-in uid, and defaultUserId when nobody is logged in or the uid is
        // empty.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
            userId = defaultUserId;
        } else {
            userId = currentUser.getUid();
        }

        // 多屏相关
        initMultiView();

        // The activity starts in portrait; landscape is entered through the player's fullscreen
        // events.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // 播放器加载出错的时候响应重连事件
        if (mReconnectButton != null) {
            // Reconnect pauses any old player and runs a full reload, so a failure there closes
            // the screen.
            mReconnectButton.setOnClickListener(new View.OnClickListener() {//竖屏重连
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.pause();
                    }
                    needReload = true;
                    loadCurrentProgram();

                }
            });
        }

        if (mDanmakuInputLayout != null) {
            // Tapping the input panel outside its children closes the keyboard and hides the
            // panel.
            mDanmakuInputLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDanmakuInputLayout != null) {
                        ScreenUtil.hideSoftInput(PlayDetailActivity.this, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        mDanmakuInputLayout.setVisibility(View.GONE);
                        mDanmakuInputLayout.setHasKeybord(false);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

            View view = findViewById(R.id.rl_chat_layout);
            if (view != null) {
                // An empty listener makes the chat row clickable, so taps on it are used up there
                // and do not reach the panel's close handler.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // When the keyboard hides (state -2) in hot-word mode the word list is shown,
            // finishing the switch updateHotWordsPanel started.
            mDanmakuInputLayout.setKeyboardsChangeListener(new EventLinearLayout.KeyboardChangeListener() {

                @Override
                public void onKeyboardStateChanged(int state) {
                    LogUtil.debug("abc, onKeyBoardStateChange --> state = " + state);
                    switch (state) {
                        case -2: // 键盘收起
                            LogUtil.debug("abc, onKeyBoardStateChange --> KEYBOARD_STATE_HIDE");
                            if (isHotWordMode && mHotWordsScrollView != null) {
                                mHotWordsScrollView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            });
        }

        if (mShowHotWordButton != null) {
            mShowHotWordButton.setOnClickListener(this);
        }

        if (mChatEditText != null) {

            mChatEditText.setOnEditorActionListener(editorActionListener);

            // The chat box is marked selected whenever it holds text; the touch listener below
            // uses that mark to enable its send icon.
            mChatEditText.addTextChangedListener(new TextWatcher() {

                private CharSequence previousText;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    previousText = s;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    if (previousText != null && previousText.length() > 0) {
                        mChatEditText.setSelected(true);
                    } else {
                        mChatEditText.setSelected(false);
                    }
                }
            });

            mChatEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && mChatEditText.isSelected()) {
                        Drawable drawable = mChatEditText.getCompoundDrawables()[2];
                        if (drawable != null) {
                            // The send icon is the right compound drawable; e.g. with a width of
                            // 600, right padding 20 and a 40 px icon, a release at x above 540
                            // sends. Returning false lets the EditText still handle the touch.
                            if (event.getX() > mChatEditText.getWidth()
                                    - mChatEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                                sendChatMessage(mChatEditText, true);
                            }
                        }
                    }
                    return false;
                }
            });
        }


        //弹幕按钮初始化
        if (mDanMu != null) {
            mDanMu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // News programs and the locked channel refuse the toggle; otherwise the button
                    // flips, both events are posted and the choice is stored for
                    // updateDanmakuState.
                    if (isNewsChannel || UrlConfig.DANMAKU_LOCKED.equals(MiGuApplication.appChannel)) {
                        NetworkUtils.showToast(PlayDetailActivity.this, "此节目不支持弹幕功能哦~");
                        return;
                    }
                    mDanMu.setSelected(!mDanMu.isSelected());
                    if (mDanMu.isSelected()) {
                        EventBus.getDefault().post(new EventDanmaku(EventDanmaku.SHOWDANMAKU));
                        EventBus.getDefault().post(new EventType(EventType.DANMAKU_ON));
                        prefs.put("mugitv_danmaku", "open");
                    } else {
                        EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
                        EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
                        prefs.put("mugitv_danmaku", "close");
                    }
                }
            });
        }

        //评论按钮监听器
        mETComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the comment box sends it, and the action is consumed.
                onComment();
                return true;
            }
        });

        if (mShowHotWordImage != null) {
            mShowHotWordImage.setOnClickListener(this);
        }

        updateCollectionIcon(); // 更新收藏按钮状态

        // 准备播放数据
        parseIntent();
        // 播放接口返回错误码统计
        if (!TextUtils.isEmpty(playItem.getDashUrl()) && !TextUtils.isEmpty(playItem.getMp4Url())) {
            // The id and type must both be present; otherwise "9999" is reported and the screen
            // closes.
            reportLoadTime("0");
        } else {
            reportLoadTime("9999");
            NetworkUtils.showToast(getApplicationContext(), "参数缺失");
            finish();
        }
        // The claim bar's height is read after layout, when it is known, to compute liveDouOffset.
        ll_live_get_dou.post(new Runnable() {
            @Override
            public void run() {
                liveDouOffset = ll_live_get_dou.getHeight() - 60;
            }
        });
    }

    /**
     * Releases the player and empties the frame; if danmaku is still open, DANMAKU_OFF is posted
     * after the superclass call.
     */
    @Override
    protected void onDestroy() {
        LogUtil.debug(" play_log 弹幕  onDestroy  release  关闭   closedamaku=" + danmakuClosed);
        releasePlayer();
        if (mPlayerLayout != null) {
            mPlayerLayout.removeAllViews();
        }
        super.onDestroy();
        if (!danmakuClosed) {
            LogUtil.debug("** play_log 弹幕  onDestroy  release  关闭   closedamaku=" + danmakuClosed);
            EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
        }
    }

    /**
     * A red-packet event with id "2" opens RedpacketActivity only when its smallid equals the
     * current contentId; other ids or channels are only logged.
     */
    public void onEvent(EventRedpacket redpacket) {
        Log.d("qrs", "eventRedpacket: onEvent");
        if (redpacket != null) {
            if (redpacket.getId().equals("2")) {
                Log.d("qrs", "eventRedpacket: " + redpacket.getId());
                Log.d("qrs", "mContentId: " + contentId);
                Log.d("qrs", "getSmallid: " + redpacket.getSmallid());
                if (contentId != null && redpacket.getSmallid() != null) {//频道ID
                    if (contentId.equals(redpacket.getSmallid())) {
                        Intent intent = new Intent();
                        intent.putExtra("redpacketintfid", redpacket.getIntfid());
                        intent.setClass(this, RedpacketActivity.class);
                        startActivity(intent);
                    } else {
                        Log.d("qrs", "频道号不相符 ");
                    }
                }
            }
        } else {
            Log.d("qrs", "eventRedpacket:为空 ");
        }
    }

    @Override
    public void onEvent(EventType event) {
        if (event != null) {
            // UPDATECURITEM replaces playItem with the event's video and reapplies the danmaku
            // rules for it.
            if (event.getType() == EventType.UPDATECURITEM) {
                LogUtil.debug("  弹幕    onEvent  " + event.getType());
                playItem = event.getmVideo();
                updateDanmakuState();
            } else if (event.getType() == EventType.BACKPRESSED) {
                LogUtil.debug(" play_log  onEvent   BACKPRESSED  ");

                // While the player's controls are visible and the program is not VR (type "9"),
                // back leaves fullscreen instead of closing the screen.
                if (player != null && player.isControlsVisible() && !"9".equals(playItem.getMp4Url())) {
                    EventBus.getDefault().post(new EventType(EventType.DANMAKUBACK));
                    EventBus.getDefault().post(new EventType(EventType.TO_VERTICAL_SCREEN));
                } else {
                    mDanMu = null;
                    finish();
                }
            } else if (event.getType() == EventType.TO_SHARE) {
                LogUtil.debug("去分享");
                detailShare();
            } else if (event.getType() == EventType.TO_COLLECTION) {
                if (playItem != null) {
                    FavoriteUtils.toggleFavorite(this, new Favorite(playItem.getDashUrl(), playItem.getPreviewUrl(), playItem.getCornerText(), playItem.getPlaybackUrl(), playItem.getMp4Url()));
                }
            } else if (event.getType() == EventType.DANMAKU_OFF) {
                LogUtil.debug(" 弹幕  关闭  closedamaku=" + danmakuClosed);
                // Closing removes the pending ticker run only if danmaku was open; the button is
                // unselected either way.
                if (!danmakuClosed) {
                    danmakuClosed = true;
                    LogUtil.debug(" 弹幕  关闭 成功  closedamaku= " + danmakuClosed);
                    uiHandler.removeCallbacks(danmakuTicker);
                }
                setDanmakuButtonState(false);
            } else if (event.getType() == EventType.DANMAKU_ON) {
                LogUtil.debug(" 弹幕  启动  closedamaku=" + danmakuClosed);
                // Opening starts the ticker only when it was closed, so repeated DANMAKU_ON events
                // never queue two tickers; the first poll runs after one interval.
                if (danmakuClosed) {
                    danmakuClosed = false;
                    LogUtil.debug(" 弹幕  启动 成功  closedamaku= " + danmakuClosed);
                    uiHandler.postDelayed(danmakuTicker, danmakuIntervalMs);
                }
                setDanmakuButtonState(true);
            } else if (event.getType() == EventType.SEND_DANMAKU) {
                // Danmaku typed in the fullscreen overlay arrives here and passes the same checks
                // and live start-time rule as sendChatMessage, but with the text taken from the
                // event.
                if (playItem != null) {
                    if (!UrlConfig.DANMAKU_UNLOCKED.equals(MiGuApplication.appChannel)) {
                        NetworkUtils.showToast(this, R.string.msg_chat_close);
                        return;
                    }
                    if (currentUser == null || TextUtils.isEmpty(currentUser.getUid())) {
                        NetworkUtils.showToast(this, R.string.live_msg_not_login);
                        new LoginManager(this).init();
                        return;
                    }
                    if (TextUtils.isEmpty(event.getMsg())) {
                        NetworkUtils.showToast(PlayDetailActivity.this, "还没有输入内容哦");
                        return;
                    }
                    String time = getPlayTimeSeconds();
                    boolean isRealTime = playItem.isOnAir();

                    String msg = event.getMsg();
                    String userName = TextUtils.isEmpty(currentUser
                            .getNickname()) ? "" : currentUser.getNickname();
                    String dateStart = playItem.getStartTime();
                    if (isRealTime) {
                        if (dateStart != null && dateStart.length() > 13) {
                            if (commentSender != null) {
                                commentSender.sendDanmaku(StatisticsUtil.getDeviceMd5Id(this), userName,
                                        contentId, contentId,
                                        msg, time, dateStart.substring(2, 14), isRealTime);
                            }
                        } else {
                            NetworkUtils.showToast(this, "该节目不支持弹幕");
                        }
                    } else {
                        if (commentSender != null) {
                            commentSender.sendDanmaku(StatisticsUtil.getDeviceMd5Id(this), userName,
                                    contentId, contentId,
                                    msg, time, "", isRealTime);
                        }
                    }
                }

            } else if (event.getType() == EventType.SWITCH_VR_TO_TOUCH) {
                // Touch mode: each switch call is made only when the player's mode differs from
                // the target, ending with touch interaction, normal display and "vr_mode" 1.
                if (player != null) {
                    if (player.getInteractiveMode() != PZVRLibrary.INTERACTIVE_MODE_TOUCH) {
                        player.switchInteractiveMode();
                    }
                    if (player.getDisplayMode() != PZVRLibrary.DISPLAY_MODE_NORMAL) {
                        player.switchDisplayMode();
                    }
                    if (prefs != null) {
                        prefs.putInt("vr_mode", 1);
                    }
                }

            } else if (event.getType() == EventType.SWITCH_VR_TO_GLASSES) {
                // Glasses mode: motion interaction, glass display and "vr_mode" 2.
                if (player != null) {
                    if (player.getInteractiveMode() != PZVRLibrary.INTERACTIVE_MODE_MOTION) {
                        player.switchInteractiveMode();
                    }
                    if (player.getDisplayMode() != PZVRLibrary.DISPLAY_MODE_GLASS) {
                        player.switchDisplayMode();
                    }
                    if (prefs != null) {
                        prefs.putInt("vr_mode", 2);
                    }
                }
            } else if (event.getType() == EventType.SWITCH_VR_TO_SENSOR) {
                // Sensor mode: motion interaction, normal display and "vr_mode" 0; startPlayer
                // posts this for VR programs.
                if (player != null) {
                    if (player.getInteractiveMode() != PZVRLibrary.INTERACTIVE_MODE_MOTION) {
                        player.switchInteractiveMode();
                    }
                    if (player.getDisplayMode() != PZVRLibrary.DISPLAY_MODE_NORMAL) {
                        player.switchDisplayMode();
                    }
                    if (prefs != null) {
                        prefs.putInt("vr_mode", 0);
                    }
                }
            } else if (event.getType() == EventType.INIT_DETAIL_FREMENT) {
                // The sub-program fragment signals it is ready; only then are its click listener
                // attached and its menu requested for the current id.
                if (programFragment != null) {
                    programFragment.setEmptyClickListener(programClickListener);          // 设置子节目列表监听器
                }
                if (detailLoader != null) {
                    detailLoader.loadDetailMenu(this.contentId);
                }
            } else if (event.getType() == EventType.INIT_DANMAKU_FREMENT) {// 弹幕评论View准备完毕
                LogUtil.debug("abc 弹幕评论View准备完成回调");
                // The danmaku fragment signals it is ready; pull-down refresh is allowed only for
                // replays, since refreshListener does nothing for live programs.
                if (danmakuFragment != null) {
                    danmakuFragment.setListeners(refreshListener, editorActionListener, this);
                    if (playItem != null && !playItem.isOnAir()) {// 回看
                        danmakuFragment.setPullDownEnabled(true);
                        danmakuFragment.setPullUpEnabled(false);
                    } else {// 直播
                        danmakuFragment.setPullDownEnabled(false);
                        danmakuFragment.setPullUpEnabled(false);
                    }
                }
            } else if (event.getType() == EventType.SHOW_PRESENT_POPUPWINDOW) {
                if (presentPopup != null) {
                    presentPopup.show();
                }
            } else if (event.getType() == EventType.ACTIOIN_SEEK) {
                // After a seek the fragment's new-message count is reset.
                if (danmakuFragment != null) {
                    danmakuFragment.clearNewMessageCount();
                }
            }
        }
    }

    /**
     * A player error is sent as a probe result and as a play error with code "2", so that report
     * carries the stored play URL.
     */
    public void onEvent(MediaErrorType type) {
        String CntName = "";
        if (playItem != null) {
            CntName = playItem.getDashUrl();
        }
        StatisticsUtil.reportProbeResult(this, contentId, CntName, "" + type.getErrorMessage(), "", "", "1");
        // The loading panel comes back, sized as in loadCurrentProgram, with the reconnect button
        // in place of the spinner.
        reportPlayError("video is error", "2");

        LogUtil.debug(" play error    " + type.getErrorMessage());
        if (loadingPanel != null) {
            //播放错误

            if (isFullScreen) {
                loadingPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (mPlayerLayout != null) {
                    loadingPanel.getLayoutParams().height = mPlayerLayout.getLayoutParams().height;
                }
            }
            loadingPanel.setVisibility(View.VISIBLE);

        }
        if (mReconnectButton != null) {
            mReconnectButton.setVisibility(View.VISIBLE);
        }
        if (pb_loading != null) {
            pb_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Reached when playback of the program has ended; only a toast is shown.
     */
    public void onEvent(PlayStateEvent playState) {    //视频播放完毕
        NetworkUtils.showToast(this, "观看的节目已经结束啦！请换个节目试试吧！");
    }

    /**
     * 更新回复信息
     */
    public void onEvent(UpdateReplyInfoEvent replyInfo) {

        // replyInfo is assigned only here, and onComment, sendComment and sendReply all read it.
        this.replyInfo = replyInfo;

        // Replies under a non-root item toggle the keyboard.
        if (this.replyInfo != null && !this.replyInfo.isroot) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // A reply to a named author focuses the box with a "回复:@name" hint; an unnamed reply uses
        // "匿名用户", and a plain comment restores the default prompt in the separate hint label.
        if (this.replyInfo.isReply && !TextUtils.isEmpty(this.replyInfo.replyAuthorName)) {
            if (mETComment != null) {
                mETComment.requestFocus();
                mETComment.setFocusable(true);
                mETComment.setFocusableInTouchMode(true);
                mETComment.setHint(String.format("回复:@%s", this.replyInfo.replyAuthorName));
            }
            if (mCommentHint != null) {
                mCommentHint.setText("");
            }
        } else if (this.replyInfo.isReply) {
            if (mETComment != null) {
                mETComment.setHint(String.format("回复:@匿名用户"));
                mETComment.requestFocus();
                mETComment.setFocusable(true);
                mETComment.setFocusableInTouchMode(true);
            }
            if (mCommentHint != null) {
                mCommentHint.setText("");
            }
        } else {
            if (mCommentHint != null) {
                mCommentHint.setText("咳咳，来说两句吧！");
            }
            if (mETComment != null) {
                mETComment.setHint("");
            }
        }
    }

    public void onEvent(UpdateWidthHeightRadioEvent updateWidthHeightRadioEvent) {

    }

    /**
     * 更新播放链接
     */
    public void onEvent(ProgramInfo video) {
        // An event with the current id is a quality change on the running player; one with another
        // id switches program.
        if (video != null) {
            if (playItem != null && TextUtils.equals(video.getDashUrl(), playItem.getDashUrl())) {
                playItem = video;
                contentId = video.getDashUrl();
                // 重新设置播放地址
                String playerMode = PreferenceStore.getInstance(this).getString("player_mode");
                if ("1".equals(playerMode)) {
                    MiGuApplication.sessionUid = "0";
                } else if ("2".equals(playerMode)) {
                    MiGuApplication.sessionUid = "1";
                } else if ("3".equals(playerMode)) {
                    MiGuApplication.sessionUid = "2";
                } else {
                    MiGuApplication.sessionUid = "3";
                }
                // A new session id is made for each quality change.
                MiGuApplication.userNickname = (StatisticsUtil.getDeviceMd5Id(this) + Calendar.getInstance().getTimeInMillis());
                String playUrl = video.getTitle();
                // The session id is added as the jid parameter: a URL with no "?" gets "?jid=" and
                // one that already has a query gets "&jid=".
                if (playUrl.contains("?")) {
                    playUrl += ("&jid=" + MiGuApplication.userNickname);
                } else {
                    playUrl += ("?jid=" + MiGuApplication.userNickname);
                }

                // The URL comes from the event's title slot, where play URLs are stored.
                player.setQuality(playUrl);
            } else {
                if (loadingPanel != null) {
                    if (isFullScreen) {
                        loadingPanel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        if (mPlayerLayout != null) {
                            loadingPanel.getLayoutParams().height = mPlayerLayout.getLayoutParams().height;
                        }
                    }
                    loadingPanel.setVisibility(View.VISIBLE);
                }
                if (pb_loading != null) {
                    pb_loading.setVisibility(View.VISIBLE);
                }
                if (mReconnectButton != null) {
                    mReconnectButton.setVisibility(View.GONE);
                }
                // The position of the outgoing program is saved before playItem is replaced.
                savePlayMemory(playItem);
                playItem = video;
                contentId = video.getDashUrl();
                // Without a play URL the detail request runs through a full reload; with one, play
                // starts at once.
                if (TextUtils.isEmpty(video.getTitle())) {//playUrl = null
                    needReload = true;
                    loadCurrentProgram();
                } else {
                    updateDanmakuState();
                    startPlayer(video);
                }
            }
        }
    }

    /**
     * 收到选中多屏Video的事件
     */
    public void onEventMainThread(MultiViewEventBusBean bean) {
        // EventBus delivers this method on the main thread, so switchProgram can touch views
        // directly.
        LogUtil.debug("xyz, PlayDetailActivity onEventMainThread");
        switchProgram(bean.bean, bean.position, bean.mList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because parseIntent reads getIntent.
        setIntent(intent);
        parseIntent();
        if (player != null) {
            player.pause();
        }
        needReload = true;
        loadCurrentProgram();
        updateCollectionIcon();
    }

    /**
     * Pauses the player, closes danmaku if it was open, saves history and the play position, and
     * stops the start countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }

        if (!danmakuClosed) {
            LogUtil.debug("abc, 弹幕 onPause 关闭 closedamaku = " + danmakuClosed);
            EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
        }
        if (playItem != null) {
            HistoryUtils.saveHistory(this, playItem);
        }
        // The position saved here is what startPlayer resumes from next time.
        savePlayMemory(playItem);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume does the initial load; onCreate only parsed the intent and checked its
        // parameters.
        if (firstResume) {
            firstResume = false;
            parseIntent();
            needReload = true;
            loadCurrentProgram();
        } else {
            final UserAccountManager mUserAccountManager = UserAccountManager
                    .getInstance(this);
            User user = mUserAccountManager.getUser();
            // Later resumes compare the stored user with the one now stored and reload only when
            // login state or uid changed, so the detail request uses the right account.
            if (user == null && currentUser == null) { //都没有登录
                //do nothing
            } else if (user == null && currentUser != null) {//原先登录了，现在退出了
                userId = defaultUserId;
                currentUser = user;
                parseIntent();
                needReload = true;
                loadCurrentProgram();

            } else if (user != null && currentUser == null) {//原先未登录，现在进行了登录
                userId = TextUtils.isEmpty(user.getUid()) ? defaultUserId : user.getUid();
                currentUser = user;
                parseIntent();
                needReload = true;
                loadCurrentProgram();
            } else if (user != null && currentUser != null) {
                // Both users exist: nothing happens when both uids are empty or the uid is the
                // same; logout, login or a different uid each reset userId and reload.
                if (TextUtils.isEmpty(user.getUid()) && TextUtils.isEmpty(currentUser.getUid())) {
                    //不用处理, 皆未登录
                } else if (TextUtils.isEmpty(user.getUid())) {//原先登录了，现在退出了
                    userId = defaultUserId;
                    currentUser = user;
                    parseIntent();
                    needReload = true;
                    loadCurrentProgram();
                } else if (TextUtils.isEmpty(currentUser.getUid())) { //原先未登录，现在进行了登录
                    userId = user.getUid();
                    currentUser = user;
                    parseIntent();
                    needReload = true;
                    loadCurrentProgram();
                } else if (!TextUtils.equals(user.getUid(), currentUser.getUid())) {
                    userId = user.getUid();
                    currentUser = user;
                    parseIntent();
                    needReload = true;
                    loadCurrentProgram();
                }
            }
        }

        // Refreshes the claim bar without flashing the countdown.
        fetchDouStatus(false);


        commentSending = false;

        // The gift popup and its presenter are rebuilt on every resume, bound to the current root
        // view.
        ViewGroup contentRootView = (ViewGroup) findViewById(android.R.id.content);
        View toolbar = contentRootView.getChildAt(0);
        //添加礼物PopupWindow
        presentPopup = new PresentPopupWindow(this, toolbar, "0");
        presentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presentPopup.setSendClickListener(presentClickListener);

        presentSender = new TransferPresenter(this);
        // Playback resumes only when mobile data is allowed and no start countdown is running;
        // danmaku state is reapplied because onPause closed it.
        if (checkNetworkAllowed()) {
            if (!startCountdownIfNeeded()) {
                if (player != null) {
                    LogUtil.debug("弹幕  play_log  onResume    play ");
                    player.play();
                    updateDanmakuState();
                }
            }
        }
        String uid = (UserAccountManager.getInstance(this).getUser()).getUid();
        // The global user id becomes "0" when no uid is set.
        MiGuApplication.userId = TextUtils.isEmpty(uid) ? "0" : uid;
        updateCollectionIcon();
    }

    /**
     * Play position in whole seconds, shifted by 1 ms before dividing; e.g. 999 ms gives "1" and
     * 4500 ms gives "4". Without a player it is "0".
     */
    public String getPlayTimeSeconds() {
        return (player != null) ? String.valueOf((player.getCurrentPosition() + 1) / 1000)
                : "0";
    }


    /**
     * Ticks once a second toward the program's start and reloads when it is reached.
     */
    private class CountdownTimer extends CountDownTimer {
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Hides the countdown and reloads; startCountdownIfNeeded now finds the start time past,
         * so loading goes ahead.
         */
        @Override
        public void onFinish() {
            if (mCountdownLayout != null) {
                mCountdownLayout.setVisibility(View.GONE);
            }
            needReload = true;
            loadCurrentProgram();
        }

        /**
         * Shows the remaining time formatted by ScreenUtil.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mCountdown != null) {
                String countDownTime = ScreenUtil.formatCountdown(PlayDetailActivity.this, millisUntilFinished);
                mCountdown.setText(countDownTime);
            }
        }
    }

    /**
     * 送礼、领豆倒计时及加载超时的消息处理
     */
    class MessageHandler extends Handler {

        /**
         * Runs the gift queue, the claim countdown and the load timeout, all on the main looper.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_PRESENT: {
                    // A gift message sends only when the balance covers the price; otherwise the
                    // dou payment dialog is shown.
                    Present.DataEntity mData = (Present.DataEntity) msg.obj;
                    if (mData != null) {
                        PresentProfile vo = new PresentProfile();
                        vo.setThumbnail(mData.getGiftImg());
                        vo.setPic(mData.getParams1());
                        vo.setName(mData.getGiftName());
                        vo.setType(mData.getParams2());
                        vo.setCount("" + msg.arg1);
                        new com.google.gson.Gson().toJson(vo);

                        int individuationCount = 0;
                        int presentCount = 0;

                        // An empty or "0" string counts as 0 for both the balance and the price;
                        // the local presentCount here is the price and does not touch the field.
                        if ("".equals(currentUser.getMiguDou()) || "0".equals(currentUser.getMiguDou())) {
                            individuationCount = 0;
                        } else {
                            individuationCount = Integer.parseInt(currentUser.getMiguDou());
                        }
                        if ("".equals(mData.getGiftExchangeDou()) || "0".equals(mData.getGiftExchangeDou())) {
                            presentCount = 0;
                        } else {
                            presentCount = Integer.parseInt(mData.getGiftExchangeDou());
                        }
                        LogUtil.debug("LIVEE, 咪豆数 = " + individuationCount);
                        LogUtil.debug("LIVEE, 礼物咪豆价格 = " + presentCount);
                        // Example: a balance of 50 and a price of 20 send the gift; a balance of
                        // 10 shows the dialog instead.
                        if (individuationCount >= presentCount) {
                            // Replays send the current play second; live programs send their start
                            // time.
                            if (!playItem.isOnAir()) {
                                presentSender.sendPresent(currentUser.getUid(),
                                        contentId,
                                        contentId,
                                        getPlayTimeSeconds(), "", mData.getId(), mData.getGiftImg(), currentUser.getUsertoken(), msg.arg1 + "");
                            } else {
                                presentSender.sendLivePresent(currentUser.getUid(),
                                        contentId,
                                        contentId,
                                        playItem.getStartTime(), "", mData.getId(), mData.getGiftImg(), currentUser.getUsertoken(), msg.arg1 + "");
                            }
                        } else {
                            AppUtil.showPayDialog(PlayDetailActivity.this, "dou");
                        }
                    }
                    break;
                }
                // The 3 s wait after the last tap ended: the batch is queued with its count and
                // the batch state is reset.
                case MSG_SEND_PRESENT_DELAY: {
                    LogUtil.debug("abc, sendPresent --> 倒计时结束 : 发送 mPresentCount = " + presentCount);
                    queuePresent(pendingPresent, presentCount);
                    pendingPresent = null;
                    presentCount = 0;
                    break;
                }
                // While time remains the text shows it and the next tick is set for 1 s later;
                // removing any queued tick first keeps a single chain running.
                case MSG_DOU_COUNTDOWN:
                    if (douCountdownMillis > 0) {
                        if (btn_live_get_dou != null) {
                            btn_live_get_dou.setEnabled(false);
                        }
                        if (tv_live_get_dou_countdown != null) {
                            tv_live_get_dou_countdown.setText(ScreenUtil.formatDuration(douCountdownMillis));
                        }

                        // Example: 3000 ms shows 3000, 2000 and 1000 on three ticks, and the
                        // fourth tick finds 0 and shows the enabled button.
                        douCountdownMillis = douCountdownMillis - 1000;
                        handler.removeMessages(MSG_DOU_COUNTDOWN);
                        handler.sendEmptyMessageDelayed(MSG_DOU_COUNTDOWN, 1000);
                    } else {
                        if (ll_live_get_dou != null) {
                            ll_live_get_dou.setVisibility(View.VISIBLE);
                        }
                        if (tv_live_get_dou_countdown != null) {
                            tv_live_get_dou_countdown.setVisibility(View.INVISIBLE);
                        }
                        if (btn_live_get_dou != null) {
                            btn_live_get_dou.setVisibility(View.VISIBLE);
                            btn_live_get_dou.setEnabled(true);
                        }
                    }
                    break;
                // Fires 15 s after play starts; if the loading panel is still visible the spinner
                // gives way to the reconnect button, otherwise nothing happens.
                case MSG_SHOW_LOAD_ERROR:
                    if (loadingPanel != null && loadingPanel.getVisibility() == View.VISIBLE) {
                        if (mReconnectButton != null) {
                            mReconnectButton.setVisibility(View.VISIBLE);
                        }
                        if (pb_loading != null) {
                            pb_loading.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

}
