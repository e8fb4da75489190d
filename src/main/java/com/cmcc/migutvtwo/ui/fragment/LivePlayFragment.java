/*
 * Runs one page of a pager of live and replay streams. It resolves the stream for its page, plays
 * it through a PlayerController, and drives the control overlay, chat, gifts, follow and share
 * actions. Page data comes from the creation arguments or, when no sn was given, from the live
 * list cached under "live_list", indexed relative to the page's section number. onResume starts or
 * resumes playback on the visible page, and onPause pauses it or releases it; setUserVisibleHint
 * forwards visibility changes into both. A PlayHandler runs the progress tick, the first-frame
 * timeout and gift sends, while presenters report back through the implemented view interfaces.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventRedpacket;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.HandleShareEvent;
import com.cmcc.migutvtwo.bean.LiveList;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.PlayUrlResponse;
import com.cmcc.migutvtwo.bean.Present;
import com.cmcc.migutvtwo.bean.PresentProfile;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.TransferBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.callback.ErrorView;
import com.cmcc.migutvtwo.callback.LiveListView;
import com.cmcc.migutvtwo.callback.PlayUrlView;
import com.cmcc.migutvtwo.callback.TransferView;
import com.cmcc.migutvtwo.callback.UserReceiveView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HomePresenter;
import com.cmcc.migutvtwo.presenter.LivePresenter;
import com.cmcc.migutvtwo.presenter.TransferPresenter;
import com.cmcc.migutvtwo.presenter.UserReceivePresenter;
import com.cmcc.migutvtwo.ui.FansContributionActivity;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.RedpacketActivity;
import com.cmcc.migutvtwo.ui.widget.HotWordPanel;
import com.cmcc.migutvtwo.ui.widget.LivePlayerControlView;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.PresentPopupWindow;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.ui.widget.cache.CacheManager;
import com.cmcc.migutvtwo.ui.widget.chat.ChatroomManager;
import com.cmcc.migutvtwo.ui.widget.gesture.PlayerController;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LiveHostResolver;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.google.gson.Gson;
import com.zendarel.sdk.ChatroomSdk;
import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the error, play-url, transfer and user-receive view interfaces, so the presenters
 * created here deliver their results straight to this fragment. Most fields stay null until
 * onCreateView has bound the views (on non-zero pages only) and onResume has looked up the user.
 */
public class LivePlayFragment extends Fragment implements ErrorView,
        PlayUrlView, TransferView, UserReceiveView {
    private View mFragmentView;//根布局，重复 onCreateView 时复用

    private LiveList mLiveList; //直播状态列表
    private LivePresenter mLiveListPresenter;//获取直播状态列表的 VP
    private HomePresenter mAnchorPresenter;//关注主播状态的 VP
    private CacheManager mCacheManager;
    private PlayerController mPlayer;
    /**
     * Set true when a non-zero page runs onResume() and set false at the end of onPause(). onPause() reads it to
     * choose between pausing the player and releasing it.
     */
    private boolean mIsVisible; //左右滑动来 检查是否当前 position
    /**
     * Taken from the arguments. Page 0 never binds views or creates presenters, and for other
     * pages the value is the offset used by loadFromCache.
     */
    private int mSectionNumber; // 标记当前滑动的item， position

    /**
     * mLiveUrl is the page's given or cached stream address. mVideoUrl is what the player was last
     * prepared with, and releasePlayer clears it to "", so an empty mVideoUrl means nothing is
     * loaded.
     */
    private String mLiveUrl;
    private String mVideoUrl;
    private String mSn;
    private String mAnchorId;
    private String mRoomId;
    private String mAnchorImgUrl;
    /**
     * Set each time the share button builds a link. A HandleShareEvent counts as this page's share
     * only if its url equals this value.
     */
    private String mLastShareUrl;

    private boolean mHasNoDataBean; //标记有无专辑信息

    /**
     * True until the first onResume() pass on a non-zero page. releasePlayer sets it back to true, so the
     * next pass calls playLive again instead of resuming the old url.
     */
    private boolean mFirstResume = true;
    /**
     * Set by mGlobalLayoutListener once the root content is pushed far above the top of the
     * screen, and cleared when it comes back.
     */
    private boolean mKeyboardVisible;
    /**
     * Reset in onPrepared and set on the first render info. If it is still false when message 1
     * fires, the activity is finished.
     */
    private boolean mFirstFrameRendered;
    private LoadingDialog mLoadingDialog;
    /**
     * False for live streams. It becomes true when onPlayUrl reports any type other than 1, and it
     * picks replay or live controls, the kind of room to leave and the share link.
     */
    private boolean mIsReplay;
    /**
     * Set when the stream ends or is stopped by the status check, so the next startPlay calls
     * play() without first seeking to the current position.
     */
    private boolean mPlaybackCompleted;

    /**
     * Created in initPresenters, so it is null on page 0.
     */
    private PlayHandler mHandler;

    /**
     * Holds the fragment weakly, so queued delayed messages do not keep it reachable, and each
     * message returns at once when it is gone. what 0 is the one-second progress tick, 1 the
     * first-frame timeout, 2 a full progress bar and 3 a single gift send.
     */
    private static class PlayHandler extends Handler {
        private final WeakReference<LivePlayFragment> fragmentRef;

        private PlayHandler(LivePlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePlayFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Progress tick. It reschedules itself every 1000 ms only while the player is
                // playing, so pausing or removing message 0 ends the loop. In a replay, a position
                // past the duration is taken as the end: the player is released and the activity
                // finished.
                case 0:
                    if (fragment.mControlView != null && fragment.mPlayer != null) {
                        if (fragment.mPlayer.isPlaying() && fragment.mIsReplay && fragment.mPlayer.getDuration() < fragment.mPlayer.getCurrentPosition()) {
                            fragment.mPlayer.release();
                            fragment.mControlView.stopPresents();
                            fragment.mControlView.setPlayingIcon(false);
                            fragment.mControlView.exitLive();
                            fragment.getActivity().finish();
                        } else {
                            fragment.mControlView.updateProgress(fragment.mPlayer.getDuration(), fragment.mPlayer.getCurrentPosition());
                            if (fragment.mPlayer.isPlaying()) {
                                sendEmptyMessageDelayed(0, 1000);
                            }
                        }
                    }
                    break;
                // Sent 15000 ms after onPrepared. If no video or audio frame has rendered by then,
                // a live or replay timeout toast is shown and the activity closes.
                case 1:
                    if (!fragment.mFirstFrameRendered) {
                        if (fragment.mIsReplay) {
                            NetworkUtils.showToast(fragment.mContext, R.string.live_msg_replay_timeout);
                        } else {
                            NetworkUtils.showToast(fragment.mContext, R.string.live_msg_play_timeout);
                        }
                        fragment.getActivity().finish();
                    }
                    break;
                // Passing the duration as both the duration and the position fills the bar. It is
                // sent on completion and when the live status check stops playback.
                case 2:
                    if (fragment.mControlView != null && fragment.mPlayer != null) {
                        fragment.mControlView.updateProgress(fragment.mPlayer.getDuration(), fragment.mPlayer.getDuration());
                    }
                    break;
                case 3:
                    //赠送礼物
                    Present.DataEntity selectedPresent = (Present.DataEntity) msg.obj;
                    // msg.obj is the gift selected in the popup and arg1 is the tap count. The
                    // gift is described by a PresentProfile serialized to JSON, whose count is
                    // arg1 as text.
                    if(selectedPresent!=null){
                        fragment.mUserNick = fragment.mControlView.getAnchorName();
                        String diamond_price = selectedPresent.getGiftExchangeDou();
                        String drill_price = selectedPresent.getGiftExchangeZuan();
                        PresentProfile pp = new PresentProfile();
                        pp.setThumbnail(selectedPresent.getGiftImg());
                        pp.setPic(selectedPresent.getParams1());
                        pp.setName(selectedPresent.getGiftName());
                        pp.setType(selectedPresent.getParams2());
                        pp.setCount("" + msg.arg1);
                        FileLogger.logDebug("LIVEE, 礼物数据 = " + selectedPresent.toString());
                        // Gift type "0" is set when the zuan price is null, empty or "0"; any
                        // other zuan price gives "1".
                        if ("".equals(drill_price) || drill_price == null || drill_price.equals("0")) {
                            pp.setGiftType("0");
                        } else {
                            pp.setGiftType("1");
                        }
                        Gson gson = new Gson();
                        String mPresentPresenterProfile = gson.toJson(pp);
                        FileLogger.logDebug("LIVEE, 礼物咪豆价格 = " + selectedPresent.getGiftExchangeDou());
                        FileLogger.logDebug("LIVEE, 礼物咪钻价格 = " + selectedPresent.getGiftExchangeZuan());
                        // A non-empty, non-"0" dou price takes this branch even if a zuan price is
                        // also set. The zuan branch runs only when the dou price is missing, empty or "0".
                        // If both prices are empty or "0", nothing is sent.
                        if (diamond_price != null && !"".equals(diamond_price) && !"0".equals(diamond_price)) {
                            FileLogger.logDebug("LIVEE, 11111111111111 = ");
                            // Balances and prices are parsed as int, and "" or "0" leave them at
                            // 0. Example: a balance of "50" against a price of "30" gives 50 >=
                            // 30, so the send goes ahead. A balance of "20" opens the pay dialog
                            // for "dou" instead.
                            int userDrill = 0;
                            int giftvalue = 0;
                            if (!"".equals(fragment.mUser.getMiguDou()) && !"0".equals(fragment.mUser.getMiguDou())) {
                                userDrill = Integer.parseInt(fragment.mUser.getMiguDou());
                            }
                            if (!("".equals(diamond_price)) && !("0".equals(diamond_price))) {
                                giftvalue = Integer.parseInt(diamond_price);
                            }
                            FileLogger.logDebug("LIVEE, 咪豆数 = " + userDrill);
                            FileLogger.logDebug("LIVEE, 礼物咪豆价格 = " + giftvalue);
                            if (userDrill >= giftvalue) {

                                fragment.mPresentPresenter.startTransferDetailed(fragment.mUserId, fragment.mUser.getNickname(),
                                        fragment.mAnchorId, fragment.mUserNick, selectedPresent.getId(), mPresentPresenterProfile, "" + msg.arg1, fragment.mRoomId);
                                // The popup's combo state advances only after a request has been
                                // sent, not when the balance is short.
                                fragment.mPresentDialog.updateContinuousState();
                            } else {
                                //余额不足
                                AppUtil.showPayDialog(fragment.getActivity(), "dou");
                            }
                        } else if (drill_price != null && !"".equals(drill_price) && !"0".equals(drill_price) && (diamond_price == null || "".equals(diamond_price) || "0".equals(diamond_price))) {
                            FileLogger.logDebug("LIVEE, 22222222222222 = ");
                            //判断余额状态
                            int userDrill = 0;
                            int giftvalue = 0;

                            // Same check against the user's zuan balance. This path sends through
                            // stopTransfer with the count fixed at "1" and both nicknames
                            // URL-encoded, whatever arg1 was.
                            if (!"".equals(fragment.mUser.getMiDrillNum()) && !"0".equals(fragment.mUser.getMiDrillNum())) {
                                userDrill = Integer.parseInt(fragment.mUser.getMiDrillNum());
                            }
                            if (!"".equals(drill_price) && !"0".equals(drill_price)) {
                                giftvalue = Integer.parseInt(selectedPresent.getGiftExchangeZuan());
                            }
                            FileLogger.logDebug("LIVEE, 咪钻数 = " + userDrill);
                            FileLogger.logDebug("LIVEE, 礼物咪钻价格 = " + giftvalue);
                            if (userDrill >= giftvalue) {
                                fragment.mPresentPresenter.stopTransfer(selectedPresent.getId(), mPresentPresenterProfile, "1",
                                        fragment.mRoomId, fragment.mAnchorId, fragment.mUserId, Uri.encode(fragment.mUserNick), Uri.encode(fragment.mUser.getNickname()));      //赠送礼物
                                fragment.mPresentDialog.updateContinuousState();
                            } else {
                                //余额不足
                                AppUtil.showPayDialog(fragment.getActivity(), "zuan");
                            }
                        }
                    }

                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Gift messages waiting to be sent. A send is queued here only when the list already holds
     * messages; otherwise it goes to the handler at once. A successful response posts the head
     * 1500 ms later and removes it, and any failure clears the list.
     */
    private List<Message> mPresentList;
    private PresentPopupWindow mPresentDialog;
    private TransferPresenter mPresentPresenter;
    /**
     * Filled by onSerialNumber on a "200" reply and cleared by onFinish3.
     */
    private String mSerialNum = "";
    /**共用资源，仅用以当前界面*/
    private User mUser;
    /**
     * mUserNick is the anchor name, read from the control view just before a gift is sent. mUserId
     * is set in onResume to the logged-in uid, or to the device uuid for a guest.
     */
    private String mUserNick;
    private String mUserId;

    /**
     * Holds the guide flags and "start_live". It is created in initPresenters.
     */
    private PreferenceStore mPreferences;

    private HotWordPanel mHotWordPopup;
    /**
     * Flipped by the hot-word toggle. While it is true, a closing keyboard does not hide the
     * danmaku input.
     */
    private boolean mHotWordVisible;

    /**
     * Filled by the view binder on non-zero pages and set back to null in onDestroyView, which is
     * why the code checks them for null before use.
     */
    @Bind(R.id.video_frame)
    FrameLayout mPlayFrameLayout;
    @Bind(R.id.viewpager)
    LivePlayerControlView mControlView;
    @Bind(R.id.iv_indicator)
    ImageView mMainIndicator;
    @Bind(R.id.root_content)
    View mRootContent;

    /**
     * Set true by onVideoSizeChanged when the video's height exceeds its width, and false
     * otherwise. Sensor rotations and configuration changes are passed on to the player only while
     * it is true.
     */
    private boolean mIsLandscapeVideo;
    private OrientationListener mOrientationListener;
    /**
     * mOrientation holds the configuration orientation from the last onConfigurationChanged.
     * mRotationDegree holds the sensor bucket (0, 90, 180 or 270) from OrientationListener.
     * mOrientationChanging marks that this code requested the orientation itself, so the next
     * configuration change rotates a landscape player by a fixed 270.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private int mRotationDegree = 0;
    private boolean mOrientationChanging;

    private UserReceivePresenter mDouPresenter;
    private Context mContext;
    /**
     * A UUID string, used as the user id when nobody is logged in.
     */
    private String mDeviceId;

    /**
     * The keyboard's send action or an Enter key sends the chat input and returns true to mark the
     * action as handled. Any other action returns false so the default handling runs.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (mControlView != null) {
                    mControlView.sendChatInput();
                }
                return true;
            }
            return false;
        }
    };
    /**
     * position and duration are kept between callbacks: onProgressChanged computes the target and
     * onStopTrackingTouch seeks to it.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        int position;
        int duration;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && mPlayer != null && mControlView != null) {
                duration = mPlayer.getDuration();
                // The progress is treated as parts of 1000. The long arithmetic keeps duration *
                // progress from overflowing int. Example: a duration of 600000 and a progress of
                // 250 give a position of 150000.
                position = (int) (1L * duration * progress / 1000);
                //show the progress.
                mControlView.updateTimeLabels(duration, position);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Message 0 is removed for the whole drag and restarted 1000 ms after release, so no
            // progress tick runs while the user drags.
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayer != null && mControlView != null && mHandler != null) {
                mPlayer.seekTo(position);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Player callbacks. Changes to views are posted with runOnUiThread, and every callback reads
     * mHandler, so it assumes a non-zero page.
     */
    private IMGPlayerListener mPlayerListener = new IMGPlayerListener() {
        @Override
        public void onCompletion(IMGPlayer player) {
            // The tick is stopped before message 2 is sent, so a late tick cannot redraw a partial
            // bar after the full one.
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }


            mPlaybackCompleted = true;
            mHandler.sendEmptyMessage(2);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mControlView != null) {
                        // Only replays close the screen on completion; a completed live stream
                        // leaves the activity open.
                        if (mIsReplay) {
                            mControlView.setPlayingIcon(false);
                            mControlView.exitLive();
                            getActivity().finish();
                            FileLogger.logDebug("abc, onCompletion : switchStopView");
                        }
                    }
                }
            });
        }


        @Override
        public boolean onInfo(IMGPlayer player, int what, int extra) {
            FileLogger.logDebug("abc, onInfo what : " + what + " extra : " + extra);
            // Runs once per prepared stream, because mFirstFrameRendered blocks later render
            // events until onPrepared resets it. The orientation is read here and captured by the
            // posted runnable.
            if ((what == IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == IMGPlayer.MEDIA_INFO_AUDIO_RENDERING_START) && !mFirstFrameRendered) {
                mFirstFrameRendered = true;
                final int orientation = mContext.getResources().getConfiguration().orientation;
                // Replays start the progress tick and show the replay controls. Live streams show
                // the live controls and store "start_live" as true, which the indicator click
                // reads before it starts the hide timer.
                if (mIsReplay) {
                    mHandler.sendEmptyMessage(0);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mControlView != null) {
                                mControlView.stopPresents();
                                mControlView.showReplayControls(orientation);
                            }
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mControlView != null) {
                                mControlView.stopPresents();
                                mControlView.showLiveControls(orientation);
                                if (mPreferences != null) {
                                    mPreferences.putBoolean("start_live", true);
                                }
                            }
                        }
                    });
                }
            }
            return true;
        }

        @Override
        public void onVideoSizeChanged(IMGPlayer player, int width, int height, int sar_num, int sar_den) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            // When the height exceeds the width, the player gets layout mode 2 in portrait, or
            // otherwise the current orientation and the last sensor degree. A video at least as
            // wide as it is tall gets layout mode 1 and forces landscape, with
            // mOrientationChanging set so that onConfigurationChanged knows this code requested
            // the change.
            if (height > width) {
                if (mPlayer != null) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mPlayer.setLayoutMode(2);
                    } else {
                        mPlayer.onOrientationChanged(orientation, mRotationDegree);
                    }
                }
                mIsLandscapeVideo = true;
            } else {
                if (mPlayer != null) mPlayer.setLayoutMode(1);
                mIsLandscapeVideo = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mOrientationChanging = true;
            }
        }

        @Override
        public void onBufferingUpdate(IMGPlayer player, int percent) {

        }

        @Override
        public void onPlayPercent(IMGPlayer player, int percent) {

        }

        @Override
        public void onPrepared(IMGPlayer player) {
            // The flag is reset before play so that onInfo can catch the new stream's first frame.
            // Message 1 is then armed as a 15000 ms timeout, which pausePlay and releasePlayer
            // cancel.
            mFirstFrameRendered = false;
            FileLogger.logDebug("abc, Player is prepared");
            if (mPlayer != null) {
                if (!mPlayer.isPlaying()) {
                    mPlayer.play();
                }
                mHandler.sendEmptyMessageDelayed(1, 15000);
            }
        }

        @Override
        public void onSeekComplete(IMGPlayer player) {

        }

        @Override
        public boolean onError(IMGPlayer player, int what, int extra) {
            return false;
        }

        @Override
        public boolean dataCallback(IMGPlayer player, int type, int size, byte[] data) {
            return false;
        }
    };
    /**
     * Detects the soft keyboard from the root content's on-screen y. A y below -100 means the
     * layout was pushed up, so the keyboard is taken as shown. The next layout above that hides
     * the danmaku input (unless hot words are open) and removes this listener, which
     * addGlobalLayoutListener adds again. Example: y -420 marks the keyboard shown, and a later y
     * of 0 closes the input.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // If the root view is unbound, locations stay {0, 0}, which can only count as a closed
            // keyboard.
            int[] locations = new int[2];
            if (mRootContent != null) {
                mRootContent.getLocationOnScreen(locations);
            }
            FileLogger.logDebug("LocationOnScreen " + locations[0] + " " + locations[1]);
            if (locations[1] < -100) {
                mKeyboardVisible = true;
            } else if (mKeyboardVisible) {
                if (mControlView != null && !mHotWordVisible) {
                    mControlView.hideDanmakuInput();
                }
                if (mRootContent != null) {
                    mRootContent.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
                }
                mKeyboardVisible = false;
            }
        }
    };

    /**
     * 播放界面各控件共用的点击事件处理
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        // One listener serves the control view, the popups and the indicator, switching on the
        // clicked view id.
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            // Every click except the send button and a hot-word item hides the danmaku input
            // first. Those two are exempt because they send chat from it.
            if (resId != R.id.btn_live_send &&
                    resId != R.id.rl_hot_word_item) {
                if (mControlView != null) {
                    mControlView.hideDanmakuInput();
                }
            }
            switch (v.getId()) {
                // Both orientation buttons set mOrientationChanging, so the resulting
                // onConfigurationChanged rotates a landscape player by a fixed 270 instead of the
                // sensor degree.
                case R.id.btn_to_landscape:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mOrientationChanging = true;
                    break;
                case R.id.btn_to_port:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mOrientationChanging = true;
                    break;
                case R.id.btn_live_pause:
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) pausePlay();
                        else startPlay();
                    }
                    break;
                case R.id.btn_live_close: // exit the player
                    // The chat room is left before the screen finishes. Any exception from the SDK
                    // is printed and the activity still closes. Replays leave the review room with
                    // the control view's room number.
                    try {
                        ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
                        if (chatroomSdk != null) {
                            if (mIsReplay) {
                                chatroomSdk.leaveReviewRoom(mUserId, mRoomId, mControlView.getReviewRoomNo());
                                FileLogger.logDebug("abc, ChatRoom leave review room : close button");
                            } else {
                                chatroomSdk.leaveRoom(mUserId, mRoomId);
                                FileLogger.logDebug("abc, ChatRoom leave room : close button");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getActivity().finish();
                    break;
                case R.id.btn_live_follow:
                    // Following needs a logged-in uid; a guest gets the login flow instead of a
                    // request.
                    if (mUser == null || TextUtils.isEmpty(mUser.getUid())) {
                        new LoginManager(getActivity()).init();
                    } else {
                        if (mAnchorPresenter != null) {
                            mAnchorPresenter.loadLikeData(mUserId, mAnchorId);
                        }
                    }
                    break;
                case R.id.btn_live_follow_direct:
                    if (mAnchorPresenter != null) {
                        // The tag is read as a boolean: true calls loadBannerData and false calls
                        // loadLikeData, both with the current user and anchor.
                        if ((boolean) v.getTag()) {
                            mAnchorPresenter.loadBannerData(mUserId, mAnchorId);
                        } else {
                            mAnchorPresenter.loadLikeData(mUserId, mAnchorId);
                        }
                    }
                    break;
                case R.id.tv_live_current_piao://通往贡献榜
                    Intent intent = new Intent(mContext, FansContributionActivity.class);
                    intent.putExtra("uid", mAnchorId);
                    intent.putExtra("token", "");
                    startActivity(intent);
                    break;
                case R.id.btn_live_get_dou:
                    // Claims dou for mUserId. The result comes back in onUserReceive or
                    // onUserReceiveError.
                    if (mDouPresenter != null) {
                        mDouPresenter.requestUserReceive(mContext, mUserId);
                    }
                    break;
                case R.id.btn_live_chat:
                    // Showing the input registers the keyboard watcher, so that closing the
                    // keyboard later hides the input again.
                    if (mControlView != null) {
                        mHotWordVisible = false;
                        mControlView.showDanmakuInput();
                    }
                    addGlobalLayoutListener();
                    break;
                case R.id.present_send:
                    // A guest is sent to login and the gift popup closes. Otherwise the count
                    // restarts at 1 and message 3 carries the popup's selected gift. This case and
                    // the continuous one read mPresentDialog, which only the gift button creates.
                    if (mUser == null || TextUtils.isEmpty(mUser.getUid())) {
                        new LoginManager(mContext).init();
                        if (mPresentDialog != null) {
                            mPresentDialog.dismiss();
                        }
                        return;
                    }
                    mPresentSendCount = 1;
                    Message Msg = new Message();
                    Msg.what = 3;
                    Msg.arg1 = mPresentSendCount;
                    Msg.obj = mPresentDialog.getSelectedPresent();
                    if (mPresentList.size() > 0) {
                        mPresentList.add(Msg);
                    } else {
                        mHandler.sendMessage(Msg);
                    }
                    break;
                case R.id.present_send_continuous:
                    // Each continuous tap raises the count by one, so the third tap sends arg1 =
                    // 3. Any failed send sets the count back to 1.
                    mPresentSendCount++;//连击
                    Message Msg2 = new Message();
                    Msg2.what = 3;
                    Msg2.arg1 = mPresentSendCount;
                    Msg2.obj = mPresentDialog.getSelectedPresent();
                    if (mPresentList.size() > 0) {
                        mPresentList.add(Msg2);
                    } else
                        mHandler.sendMessage(Msg2);
                    break;

                case R.id.btn_live_share:
                    // The title uses the anchor name when it is known, and the summary uses the
                    // page title when it is set.
                    String aTitle = "全民直播开始啦";
                    if (mControlView != null && !TextUtils.isEmpty(mControlView.getAnchorName())) {
                        aTitle = mControlView.getAnchorName() + "的直播开始啦";
                    }

                    final String title = aTitle;

                    String summary = "此主播NB的不得了,快来围观";
                    if (!TextUtils.isEmpty(mLiveTitle)) {
                        summary = mLiveTitle;
                    }

                    final String aUrl;
                    final String pUrl;

                    // A saved copy of the anchor image is preferred. If there is no anchor image,
                    // or saving returns an empty path, the logo url is shared.
                    if (!TextUtils.isEmpty(mAnchorImgUrl)) {
                        aUrl = ImageUtils2.saveShareImage(mContext, Uri.parse(mAnchorImgUrl));
                    } else {
                        aUrl = UrlConfig.logoImageUrl;
                    }
                    if (TextUtils.isEmpty(aUrl)) {
                        pUrl = UrlConfig.logoImageUrl;
                    } else {
                        pUrl = aUrl;
                    }

                    // Replay links add the room id after the anchor id. Example: base B, anchor a
                    // and room r give B + "video/live/a/r". The link is kept in mLastShareUrl so
                    // the later HandleShareEvent can be matched.
                    if (mIsReplay) {
                        mLastShareUrl = UrlConfig.buildUrl(mContext) + "video/live/" + mAnchorId + "/" + mRoomId;
                        ShareHelper.shareFromActivity(getActivity(), R.id.root_content, 1, title, summary, pUrl, mLastShareUrl);
                    } else {
                        mLastShareUrl = UrlConfig.buildUrl(mContext) + "video/live/" + mAnchorId;
                        ShareHelper.shareFromActivity(getActivity(), R.id.root_content, 1, title, summary, pUrl, mLastShareUrl);
                    }
                    break;
                case R.id.btn_show_hot_word:
                    if (mControlView != null) {
                        // The panel is created once and reused. Each tap reloads the hot words for
                        // this stream's sn.
                        if (mHotWordPopup == null) {
                            mHotWordPopup = new HotWordPanel(getActivity(), (ViewGroup) mRootContent, mClickListener);
                        }
                        mHotWordPopup.loadHotWords("2", mSn, "0");
                    }
                    break;
                case R.id.iv_show_hot_word:
                    if (mControlView != null) {
                        // Toggles between the hot-word mode and the text input, and registers the
                        // keyboard watcher again in both cases.
                        mHotWordVisible = !mHotWordVisible;
                        if (mHotWordVisible) {
                            mControlView.showDanmakuMode();
                        } else {
                            mControlView.showDanmakuInput();
                        }
                        addGlobalLayoutListener();
                    }
                    break;
                case R.id.btn_live_send:
                    if (mControlView != null) {
                        mControlView.sendChatInput();
                    }
                    break;
                case R.id.rl_hot_word_item:
                    // The item's own text view holds the word, which is sent as a chat message.
                    TextView tvHotWord = (TextView) v.findViewById(R.id.tv_hot_word);
                    if (tvHotWord != null && tvHotWord.getText() != null && mControlView != null) {
                        mControlView.sendChatMessage(tvHotWord.getText().toString());
                    }
                    FileLogger.logError("ghi, send hotwords");
                    break;
                case R.id.ll_live_chat:
                    FileLogger.logError("def, ll_live_chat onclick ");
                    // The chat row's tag holds the sender as JSON. An empty tag or a null parse
                    // result shows the same toast.
                    String userInfoStr = (String) v.getTag();
                    if (TextUtils.isEmpty(userInfoStr)) {
                        NetworkUtils.showToast(getContext(), "未取到游客信息");
                        return;
                    }
                    Gson gson = new Gson();
                    ChatUserModel userInfo = gson.fromJson(userInfoStr, ChatUserModel.class);
                    if (userInfo != null) {
                        String chatUserId = userInfo.getId();
                        // Type "20" builds a local PersonInfo from the chat data and opens the
                        // dialog without a request. Any other type needs a sender id, a logged-in
                        // user and a control view, and then loads the person's data through the
                        // presenter.
                        if ("20".equals(userInfo.getType())) {
                            PersonInfoResponse personInfoResponse = new PersonInfoResponse();
                            PersonInfoResponse.PersonInfo personInfo = personInfoResponse.new PersonInfo();
                            personInfo.setIsController(0);
                            personInfo.setAnchorId(chatUserId);
                            if (userInfo.getProfile() != null && !TextUtils.isEmpty(userInfo.getProfile().getAvatar())) {
                                personInfo.setAnchorCover(userInfo.getProfile().getAvatar());
                            }
                            personInfo.setUserNick(userInfo.getName());
                            personInfo.setLevel(userInfo.getLevel());
                            mControlView.showPersonDialog(200, personInfo, false);
                        } else {
                            if (TextUtils.isEmpty(chatUserId) || mUser == null || TextUtils.isEmpty(mUser.getUid()) || mControlView == null) {
                                NetworkUtils.showToast(getContext(), "未取到游客信息");
                            } else {
                                FileLogger.logDebug("def, mMineId = " + mUser.getUid() + " . mUserId = " + chatUserId);
                                if (mAnchorPresenter != null) {
                                    mAnchorPresenter.loadSectionData(chatUserId, mUserId, mAnchorId, getContext());
                                }
                            }
                        }
                    } else {
                        NetworkUtils.showToast(getContext(), "未取到游客信息");
                    }
                    break;
                // Finishes this screen and starts the homepage as a new task carrying the anchor
                // id.
                case R.id.btn_live_home:
                    getActivity().finish();
                    Intent Home = new Intent(mContext, HomepageActivity.class);
                    Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Home.putExtra("anchor_id", mAnchorId);
                    startActivity(Home);
                    // no break: also opens the anchor's info
                case R.id.sdv_live_avatar:
                    if (mAnchorPresenter != null) {
                        mAnchorPresenter.loadSectionData(mAnchorId, mUserId, mAnchorId, getContext());
                    }
                    break;
                case R.id.rl_live_control://单击播放器
                    if (mControlView != null) {
                        mControlView.praiseClick();
                    }
                    break;
                case R.id.iv_indicator:
                    // Dismissing the guide stores false, so showIndicator hides it on later plays;
                    // the replay and live guides use separate keys. For live, the hide timer
                    // starts only if a live first frame has stored "start_live" and "first_paopao"
                    // is unset or true.
                    if (mIsReplay) {
                        if (mPreferences != null) {
                            mPreferences.putBoolean("first_v2_live_player_indicator_replay", false);
                        }
                        if (mMainIndicator != null) mMainIndicator.setVisibility(View.GONE);
                    } else {
                        if (mPreferences != null) {
                            mPreferences.putBoolean("first_v2_live_player_indicator", false);
                        }
                        if (mMainIndicator != null) {
                            mMainIndicator.setVisibility(View.GONE);
                            if (mPreferences != null && mPreferences.getFlag("start_live")) {
                                if (mPreferences.getBoolean("first_paopao", true)) {
                                    mControlView.startHideTimer();
                                }
                            }
                        }
                    }
                    break;
                case R.id.btn_live_present:
                    // A new popup and a new TransferPresenter are built on every tap. The
                    // gift-send cases and the transfer callbacks use the last ones built, so this
                    // tap has to come first.
                    mPresentDialog = new PresentPopupWindow(getActivity(), mControlView, "2");
                    mPresentDialog.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
                    mPresentDialog.setSendClickListener(mClickListener);
                    mPresentPresenter = new TransferPresenter(LivePlayFragment.this);
                    mPresentDialog.show();
                    break;
                case R.id.Rl_off:
                    mControlView.showMissionOn();
                    break;
                case R.id.Rl_pull_down:
                    mControlView.showMissionOff();
                    break;
            }
        }
    };
    private String mLiveTitle;
    /**
     * Size of the current gift combo, carried in arg1 of message 3.
     */
    private int mPresentSendCount;

    /**
     * An empty url shows a toast and closes the screen. Otherwise, when getUserVisibleHint() holds, the host is
     * resolved and the url is wrapped as a DASH ProgramInfo. A player is created only if the frame
     * view is bound.
     */
    private void preparePlayer() {
        if (TextUtils.isEmpty(mVideoUrl)) {
            NetworkUtils.showToast(mContext, R.string.error_play_url_null);
            getActivity().finish();
        } else if (getUserVisibleHint()) {
            //set host
            String url = LiveHostResolver.applyResolvedHost(mVideoUrl);

            FileLogger.logDebug("abc, VideoUrl is : " + url);
            //encapsulate program information
            ProgramInfo programInfo = new ProgramInfo();
            programInfo.setTitle(url);
            programInfo.setVideoFormat(ProgramInfo.VideoFormat.DASH);
            if (mPlayFrameLayout != null) {
                // Each new player gets a fresh value in the shared MiGuApplication.userNickname:
                // the device MD5 id followed by the current milliseconds.
                MiGuApplication.userNickname = StatisticsUtil.getDeviceMd5Id(getContext()) + Calendar.getInstance().getTimeInMillis();
                // The old player's listener is removed before release, so none of its callbacks
                // reach this fragment once the new player is in place.
                if (mPlayer != null) {
                    mPlayer.setPlayerListener(null);
                    mPlayer.release();
                }
                mPlayer = new PlayerController(getActivity(), mPlayFrameLayout, programInfo, mPlayerListener);
            }
            // Runs even when no player was created because the frame is unbound.
            showIndicator();
            FileLogger.logDebug("abc, LivePlayFragment --> prepare");
        }
    }

    private void startPlay() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            // After completion, play() restarts as is; otherwise the player first seeks to its
            // current position and then plays. The tick starts only if none is queued, so repeated
            // calls do not run two loops.
            if (mPlaybackCompleted) {
                mPlaybackCompleted = false;
                mPlayer.play();
            } else {
                mPlayer.seekTo(mPlayer.getCurrentPosition());
                mPlayer.play();
            }
            if (!mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessage(0);
            }
            if (mControlView != null) {
                mControlView.setPlayingIcon(true);
            }
        }
        FileLogger.logDebug("abc, LivePlayFragment --> start");
    }

    private void pausePlay() {
        // Besides pausing, it removes the tick and the first-frame timeout, so a paused stream is
        // not closed for missing its first frame.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mHandler != null) {
                if (mHandler.hasMessages(0)) {
                    mHandler.removeMessages(0);
                }

                //cancel play timeout
                if (mHandler.hasMessages(1)) {
                    mHandler.removeMessages(1);
                }
            }

            if (mControlView != null) {
                mControlView.setPlayingIcon(false);
            }
        }
        FileLogger.logDebug("abc, LivePlayFragment --> pause");
    }

    /**
     * 直播View销毁前释放资源。
     */
    private void releasePlayer() {
        // The chat room is left first, and its exceptions are caught, so the player teardown below
        // still runs.
        try {
            ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
            if (chatroomSdk != null) {
                if (mIsReplay) {
                    chatroomSdk.leaveReviewRoom(mUserId, mRoomId, mControlView.getReviewRoomNo());
                    FileLogger.logDebug("abc, ChatRoom leave review room");
                } else {
                    chatroomSdk.leaveRoom(mUserId, mRoomId);
                    FileLogger.logDebug("abc, ChatRoom leave room");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPlayer != null) {//先停掉播放器回调
            mPlayer.pause();
            mPlayer.setPlayerListener(null);
            mPlayer.release();
            mPlayer = null;
        }
        // Only the tick and the timeout are removed; a queued gift send (3) or full-bar message
        // (2) can still run.
        if (mHandler != null) {
            //delete messages.
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }

            //delete messages.
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
        }
        if (mPlayFrameLayout != null) {
            mPlayFrameLayout.removeAllViews();
        }

        if (mControlView != null) {//恢复控制层默认样式
            mControlView.firstInit = true;
            mControlView.init(mClickListener, mEditorActionListener, mSeekBarListener, mRoomId, mAnchorId, mSn, mLiveTitle);
            // After each init call, here and elsewhere, mAnchorPresenter is replaced by the
            // control view's presenter, so follow and info clicks use that one.
            mAnchorPresenter = mControlView.getAnchorPresenter();
            mControlView.showLoadingView(mAnchorImgUrl);
        }
        mVideoUrl = "";//清除 播放的 url
        mFirstResume = true;
        FileLogger.logDebug("abc, LivePlayFragment --> release");
    }

    /**
     * Shows the replay or live guide while its preference key is unset or true, which is the
     * default; the dismiss click stores false. mPreferences is read without a null check, so
     * initPresenters must have run.
     */
    private void showIndicator() {
        if (mMainIndicator != null) {
            boolean hasReplay = mPreferences.getBoolean("first_v2_live_player_indicator_replay", true);
            boolean hasLive = mPreferences.getBoolean("first_v2_live_player_indicator", true);
            if (mIsReplay) {
                if (hasReplay) {
                    mMainIndicator.setBackground(mContext.getResources().getDrawable(R.drawable.live_replay));
                    mMainIndicator.setVisibility(View.VISIBLE);
                } else {
                    mMainIndicator.setVisibility(View.GONE);
                }
            } else {
                if (hasLive) {
                    mMainIndicator.setBackground(mContext.getResources().getDrawable(R.drawable.live_player));
                    mMainIndicator.setVisibility(View.VISIBLE);
                } else {
                    mMainIndicator.setVisibility(View.GONE);
                }
            }
            mMainIndicator.setOnClickListener(mClickListener);
        }
    }

    /**
     * 创建某一页的直播 Fragment
     *
     * @param sectionNumber 该页在滑动列表中的位置
     * @return the Fragment.
     */
    public static LivePlayFragment newInstance(int sectionNumber, String sn, String anchorId,
                                               String roomId, String livePlayUrl, String anchorImgUrl
            , String playTitle) {
        // These argument keys are read back in onCreateView(LayoutInflater, ...). Pages built by
        // newInstanceByNumber carry only the section number and take the rest from the cached live
        // list.
        LivePlayFragment fragment = new LivePlayFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("section_sn", sn);
        args.putString("section_anchor_id", anchorId);
        args.putString("section_room_id", roomId);

        args.putString("section_live_url", livePlayUrl);
        args.putString("section_anchor_img", anchorImgUrl); //占位图片使用
        args.putString("section_live_title", playTitle);//分享使用
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no sn or url, the page's data comes from the cached live list while it is hidden. While
     * it is visible, its stream url comes from loadPlayUrl.
     */
    public static LivePlayFragment newInstanceByNumber(int sectionNumber) {
        LivePlayFragment fragment = new LivePlayFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public LivePlayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // getArguments() must be non-null, so pages have to be made by one of the two factories.
        Bundle bundle = getArguments();
        mSectionNumber = bundle.getInt("section_number");
        mSn = bundle.getString("section_sn");
        mAnchorId = bundle.getString("section_anchor_id");
        mRoomId = bundle.getString("section_room_id");
        mLiveUrl = bundle.getString("section_live_url");
        mAnchorImgUrl = bundle.getString("section_anchor_img");
        mLiveTitle = bundle.getString("section_live_title");

        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onCreateView");
        // The application context is kept, and it serves the toasts, presenters, broadcasts and
        // started activities.
        mContext = getActivity().getApplicationContext();
        mCacheManager = CacheManager.getInstance(mContext.getApplicationContext());
        mDeviceId = new DeviceIdUtils(mContext.getApplicationContext()).getUuid().toString();
        // The gift queue is recreated on each onCreateView, which drops any sends still waiting.
        mPresentList = new ArrayList<>();
        // The inflated view is cached in mFragmentView. When reused it may still sit in the old
        // container, and Android does not allow adding a view that already has a parent, so it is
        // detached first.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.activity_live_player, container, false);
        }
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        // Page 0 gets no bound views and no presenters, so its handler, preferences and presenters
        // stay null, and the non-zero checks in onResume and the lifecycle skip it.
        if (mSectionNumber != 0) {
            ButterKnife.bind(this, mFragmentView);
            initPresenters();
        }

        return mFragmentView;
    }

    /**
     * 监听布局变化，软键盘收起时隐藏弹幕输入框
     */
    public void addGlobalLayoutListener() {
        // Each call adds mGlobalLayoutListener again, and the listener removes itself after one
        // show-and-hide cycle of the keyboard.
        if (mRootContent != null && mRootContent.getViewTreeObserver() != null) {
            mRootContent.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onResume");
        // The user is read again on every resume, so a login made on another screen takes effect
        // here; a guest uses the device uuid as id.
        mUser = UserAccountManager.getInstance(mContext).getUser();
        if (mUser != null && !TextUtils.isEmpty(mUser.getUid())) {
            mUserId = mUser.getUid();
        } else {
            mUserId = mDeviceId;
        }
        if (mSectionNumber != 0) {
            mIsVisible = true;
            // Skipped on the first pass, when this fragment has not yet called init on the control
            // view.
            if (!mFirstResume && mControlView != null) {
                mControlView.refreshUser();//刷新
            }
            if (mOrientationListener == null) {
                mOrientationListener = new OrientationListener(mContext);
            }
            // Enabled here and disabled in onPause().
            if (!mOrientationListener.enabled) mOrientationListener.enable();
            if (getUserVisibleHint()) {
                if (!TextUtils.isEmpty(mSn)) {
                    // A page that has already prepared a url, and is not on its first pass,
                    // resumes the same stream. Otherwise (the first pass, or after releasePlayer
                    // cleared the url and reset mFirstResume) playLive starts from scratch.
                    if (!TextUtils.isEmpty(mVideoUrl) && !mFirstResume) {
                        startPlay(); //用户返回界面
                        if (mControlView != null) {
                            mControlView.stopPresents();
                        }
                    } else {
                        playLive();
                    }
                    if (mControlView != null) {
                        mControlView.startBulletThread();//弹幕
                    }
                } else if (mLiveListPresenter != null) {
                    // Without an sn, the last entry of the cached list supplies one for
                    // loadPlayUrl; if the cache is empty, an empty sn is sent. The reply arrives
                    // in onPlayUrl.
                    String sn = "";
                    mLiveList = (LiveList) mCacheManager.get("live_list");
                    if (mLiveList != null && mLiveList.getData() != null &&
                            mLiveList.getData().size() > 0) {
                        LiveList.DataBean bean = mLiveList.getData().get(mLiveList.getData().size() - 1);
                        if (bean != null) {
                            sn = bean.getSn();
                        }
                    }
                    mLiveListPresenter.loadPlayUrl(mContext, sn, 0x05);
                }
                // Guarded so register() is not called twice for the same fragment. onPause() reverses it with
                // unregister().
                if (!EventBus.getDefault().isRegistered(LivePlayFragment.this)) {
                    EventBus.getDefault().register(LivePlayFragment.this);
                }

            } else {
                // Hidden pages only take their data from the cache and show the anchor image as a
                // placeholder, with no player.
                loadFromCache();
                if (mPlayFrameLayout != null) {
                    mPlayFrameLayout.removeAllViews();
                }
                if (mControlView != null) {
                    mControlView.init(mClickListener, mEditorActionListener, mSeekBarListener, mRoomId, mAnchorId, mSn, mLiveTitle);
                    mAnchorPresenter = mControlView.getAnchorPresenter();
                    mControlView.showLoadingView(mAnchorImgUrl);
                }
            }
            mFirstResume = false;
        }
    }

    private void initPresenters() {
        // Runs only for non-zero pages. LivePresenter also reports through mLivePresenterCallback,
        // which is already set here because field initializers run at construction.
        mPreferences = new PreferenceStore(mContext);
        mHandler = new PlayHandler(this);
        mAnchorPresenter = new HomePresenter(null, null, this);
        mLiveListPresenter = new LivePresenter(this,
                mLivePresenterCallback);
        mDouPresenter = new UserReceivePresenter(this);
    }

    private LiveListView mLivePresenterCallback = new LiveListView() {
        @Override
        public void onLiveList(LiveList liveList, Response response) {
            // Only a list with status "200" is used. The visible page stamps its own section
            // number on the list before caching it under "live_list" with 300, and loadFromCache
            // later takes its offsets from that number.
            if (liveList != null && "200".equals(liveList.getStatus())) {
                if (mCacheManager != null && getUserVisibleHint()) {
                    liveList.setSectionNum(mSectionNumber);
                    mCacheManager.put("live_list", liveList, 300);
                }
                // Pages that still have no sn take their data from the new cache, then play or
                // show a placeholder the same way onResume does.
                if (TextUtils.isEmpty(mSn)) {
                    loadFromCache();
                    if (getUserVisibleHint()) {
                        if (!TextUtils.isEmpty(mSn)) {
                            if (!TextUtils.isEmpty(mVideoUrl) && !mFirstResume) {
                                startPlay();
                            } else
                                playLive();
                            if (mControlView != null) {
                                mControlView.startBulletThread();//弹幕
                            }
                        }
                    } else {
                        if (mPlayFrameLayout != null) {
                            mPlayFrameLayout.removeAllViews();
                        }
                        if (mControlView != null) {
                            mControlView.init(mClickListener, mEditorActionListener, mSeekBarListener, mRoomId, mAnchorId, mSn, mLiveTitle);
                            mAnchorPresenter = mControlView.getAnchorPresenter();
                            mControlView.showLoadingView(mAnchorImgUrl);
                        }
                    }
                }
            }
        }

        @Override
        public void onLiveListError(RetrofitError error) {
        }

    };

    private void loadFromCache() {//拿 直播列表来初始化界面
        mLiveList = (LiveList) mCacheManager.get("live_list");
        if (mLiveList == null || mLiveList.getData() == null) {
            return;
        }
        // The cached list is taken as centred on the page that cached it: index = cachedSection -
        // thisSection + size / 2. Example: with a list cached by page 5 and holding 10 entries,
        // page 6 reads index 4, page 5 index 5 and page 4 index 6. Page 11 gets -1 and keeps its
        // current data.
        int index = mLiveList.getSectionNum() - mSectionNumber + mLiveList.getData().size() / 2;
        FileLogger.logDebug("abc, position = " + index + " size = " + mLiveList.getData().size());
        if (index >= 0 && index < mLiveList.getData().size()) {
            LiveList.DataBean dataBean = mLiveList.getData().get(index);
            FileLogger.logDebug("abc, dataBean = " + dataBean);
            if (dataBean != null) {
                mSn = dataBean.getSn();
                mAnchorId = dataBean.getAnchorId();
                mRoomId = dataBean.getRoomId();
                mLiveUrl = dataBean.getLiveUrl();
                mAnchorImgUrl = dataBean.getCoverImgUrl();
                mLiveTitle = dataBean.getLiveTitle();
                mHasNoDataBean = false;
                FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> Found Data");
            }
        }
    }

    private void playLive() {
        FileLogger.logDebug("abc, playLive --> mSn = " + mSn + " mAnchorId = " + mAnchorId + " mRoomId = " + mRoomId
                + " mLiveUrl = " + mLiveUrl + " mAnchorImgUrl = " + mAnchorImgUrl + " mPlayTitle = " + mLiveTitle);
        // With a url, the control view is reset, the stream is marked live and prepared, and the
        // live list is fetched. Without one, only the reset, the placeholder and the list fetch
        // happen, and no player is prepared.
        if (!TextUtils.isEmpty(mLiveUrl)) {
            if (mPlayFrameLayout != null) {
                mPlayFrameLayout.removeAllViews();
            }
            if (mControlView != null) {
                mControlView.init(mClickListener, mEditorActionListener, mSeekBarListener, mRoomId, mAnchorId, mSn, mLiveTitle);
                mAnchorPresenter = mControlView.getAnchorPresenter();
                mControlView.showLoadingView(mAnchorImgUrl);//显示主播图片
                mControlView.setLoading(mIsReplay);
            }
            mIsReplay = false;
            mVideoUrl = mLiveUrl;
            preparePlayer();
            if (mLiveListPresenter != null) {
                // The list for this sn is requested each time; when this page is visible, the
                // reply refreshes the cache that other pages read.
                mLiveListPresenter.loadLiveList(mContext, mSn);
            }
        } else {
            if (mPlayFrameLayout != null) {
                mPlayFrameLayout.removeAllViews();
            }
            if (mControlView != null) {
                mControlView.init(mClickListener, mEditorActionListener, mSeekBarListener, mRoomId, mAnchorId, mSn, mLiveTitle);
                mAnchorPresenter = mControlView.getAnchorPresenter();
                mControlView.showLoadingView(mAnchorImgUrl);
            }
            if (mLiveListPresenter != null) {
                mLiveListPresenter.loadLiveList(mContext, mSn);
            }
        }
    }

    @Override
    public void onPlayUrl(PlayUrlResponse response, Response retrofitResponse) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // With no mLiveUrl, the reply supplies the stream: type 1 is live and any other type
        // except 3 is a replay. Type 3, null data or a null reply shows a toast and broadcasts a
        // status change without playing.
        if (TextUtils.isEmpty(mLiveUrl)) {
            if (response != null) {
                PlayUrlResponse.UrlInfo data = response.getData();
                if (data != null && data.getType() != 3) {
                    mIsReplay = response.getData().getType() == 1 ? false : true;
                    if (mControlView != null) {
                        mControlView.setLoading(mIsReplay);
                    }
                    showIndicator();

                    // showIndicator has already run with the new mIsReplay, so the guide matches
                    // the kind of stream being prepared.
                    mVideoUrl = response.getData().getUrl();
                    preparePlayer();
                } else {
                    mVideoUrl = null;
                    NetworkUtils.showToast(mContext, R.string.msg_replay_creating);
                    sendLiveStatusBroadcast(mSn);
                }
            } else {
                NetworkUtils.showToast(mContext, "加载失败");
                sendLiveStatusBroadcast(mSn);
            }
        } else if (mPlayer != null && response != null && response.getData() != null && (response.getData().getType() != 1 ||
                (mVideoUrl != null && !mVideoUrl.equals(response.getData().getUrl())))) {
            // the stream being played is no longer this live: stop and close
            mPlayer.pause();
            if (mHandler != null) {
                if (mHandler.hasMessages(0)) {
                    mHandler.removeMessages(0);
                }
                mHandler.sendEmptyMessage(2);
            }

            // mPlaybackCompleted lets a later startPlay call play() without seeking.
            mPlaybackCompleted = true;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mControlView != null) {
                        mControlView.setPlayingIcon(false);
                        mControlView.exitLive();
                        getActivity().finish();
                        FileLogger.logDebug("abc, 直播状态校验 : switchStopView");
                    }
                }
            });
            sendLiveStatusBroadcast(mSn);
        }
    }

    /**
     * 通知主页直播状态改变。
     */
    private void sendLiveStatusBroadcast(String sn) {
        // Sent as an ordinary broadcast with the sn under "stream_sn", using the application
        // context.
        Intent intent = new Intent("broadcast.miguzhibo.live.status.change");
        intent.putExtra("stream_sn", sn);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onSerialNumber(SerialNumBean serialNumBean) {
        // Only a "200" status with a non-empty serial number calls startTransfer. It passes the
        // anchor and user ids with their account-type strings, the selected gift's zuan price and
        // the serial number, so mPresentPresenter and mPresentDialog must already exist.
        if (serialNumBean != null && serialNumBean.getStatus() != null) {
            if ("200".equals(serialNumBean.getStatus()) &&
                    serialNumBean.getSerialNum() != null && !"".equals(serialNumBean.getSerialNum())) {

                mSerialNum = serialNumBean.getSerialNum();
                FileLogger.logDebug("Retrofit，流水号 =  " + mSerialNum);
                //获取流水号成功可以赠送礼物
                mPresentPresenter.startTransfer(
                        mAnchorId
                        , "MIGU_TICKET"
                        , mUserId
                        , "MIGU_DIAMOND"
                        , mPresentDialog.getSelectedPresent().getGiftExchangeZuan()
                        , mSerialNum
                        , mContext);
            }
        }

    }

    @Override
    public void onResponse(ResponseData data) {
        // A non-200 status shows a toast: "117" and "119" have their own strings, and any other
        // status gets the generic one. A null reply shows nothing but still goes to the failure
        // branch below.
        if (data != null) {
            String status = data.getStatus();
            if (!"200".equals(status)) {
                if ("117".equals(status)) {
                    NetworkUtils.showToast(mContext, R.string.present_status_117);
                } else if ("119".equals(status)) {
                    NetworkUtils.showToast(mContext, R.string.present_status_119);
                } else {
                    NetworkUtils.showToast(mContext, R.string.present_status_120);
                }
            }
        }
        if (data != null && "200".equals(data.getStatus())) {
            if (mPresentDialog != null) {
                mPresentDialog.updateAsset(data.getData());
            }
            // On success, the next queued gift is posted 1500 ms later and removed, so a combo
            // sends one gift per reply.
            if (mPresentList != null && mPresentList.size() > 0) {
                mHandler.sendMessageDelayed(mPresentList.get(0), 1500);
                FileLogger.logDebug("abc, mPresentList size = " + mPresentList.size());
                FileLogger.logDebug("abc, mPresentList next = " + mPresentList.get(0).arg1);
                mPresentList.remove(0);
            }
        } else {
            // Any failure ends the combo: the count returns to 1, the popup countdown stops and
            // the waiting sends are dropped.
            mPresentSendCount = 1;
            if (mPresentDialog != null) {
                mPresentDialog.stopCountdown();
            }
            if (mPresentList != null && mPresentList.size() > 0) {
                mPresentList.clear();
            }
        }
    }

    @Override
    public void onTransfer(TransferBean bean) {
        if (bean != null && bean.getResultCode() != null) {
            String resultCode = bean.getResultCode();
            // ACCEPTED updates the popup's diamond balance from each bill whose account type is
            // "MIGU_DIAMOND", then posts the next queued gift 1500 ms later. A null bean or result
            // code does nothing.
            if ("ACCEPTED".equals(resultCode)) {
                NetworkUtils.showToast(mContext, R.string.present_status_200);
                if (mPresentDialog != null && bean.getBills() != null && bean.getBills().size() > 0) {
                    for (int index = 0; index < bean.getBills().size(); index++) {
                        if (bean.getBills().get(index).getAccountType() != null
                                && "MIGU_DIAMOND".equals(bean.getBills().get(index).getAccountType())) {
                            mPresentDialog.updateDrill("" + bean.getBills().get(index).getBalance());
                        }
                    }
                }
                if (mPresentList != null && mPresentList.size() > 0) {
                    mHandler.sendMessageDelayed(mPresentList.get(0), 1500);
                    FileLogger.logDebug("LIVEE, mPresentList size = " + mPresentList.size());
                    FileLogger.logDebug("LIVEE, mPresentList next = " + mPresentList.get(0).arg1);
                    mPresentList.remove(0);
                }
            } else if (!"ERR_USER_NOT_VALID".equals(resultCode) && !"USER_IDENT_ERR".equals(resultCode)) {
                if ("ERR_BALANCE_ENOUGH".equals(resultCode)) {
                    NetworkUtils.showToast(mContext, "用户余额不足");
                    mPresentSendCount = 1;
                    if (mPresentDialog != null) {
                        mPresentDialog.stopCountdown();
                    }
                    if (mPresentList != null && mPresentList.size() > 0) {
                        mPresentList.clear();
                    }
                } else {
                    NetworkUtils.showToast(mContext, R.string.present_status_120);
                    mPresentSendCount = 1;
                    if (mPresentDialog != null) {
                        mPresentDialog.stopCountdown();
                    }
                    if (mPresentList != null && mPresentList.size() > 0) {
                        mPresentList.clear();
                    }
                }
            } else {
                NetworkUtils.showToast(mContext, "用户状态异常");
                mPresentSendCount = 1;
                if (mPresentDialog != null) {
                    mPresentDialog.stopCountdown();
                }
                if (mPresentList != null && mPresentList.size() > 0) {
                    mPresentList.clear();
                }
            }
        }
    }

    @Override
    public void onUserReceive(UserReceive model, Response response) {
        FileLogger.logDebug("abc, onUserReceiveSuccess");
        String migudou = "";
        UserAccountManager accountManager = UserAccountManager.getInstance(mContext);
        // A "200" reply with data marks the claim in the control view and adds the claimed count
        // to the user's stored dou. Example: "120" plus a count of "30" saves "150". If either
        // value fails to parse, the old value is saved unchanged.
        if (model != null && "200".equals(model.getStatus())) {
            if (model.getData() != null) {
                mControlView.loadReceiveTime(true);
                String count = model.getData().getCount();
                if (!TextUtils.isEmpty(count) && !"null".equals(count)) {
                    migudou = mUser.getMiguDou();
                    try {
                        long drill = Long.parseLong(mUser.getMiguDou());
                        long payDrill = Long.parseLong(count);
                        drill = drill + payDrill;
                        migudou = drill + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mUser.setMiguDou(migudou);
                    accountManager.saveUser(accountManager.getCurrentAccount(), mUser);
                }
                FileLogger.logDebug("tester Time():" + mControlView.getTime());
                // The toast depends on the control view's getTime(): 2 or less gives the first
                // message, more than 2 the second, and 5 gives none.
                if (mControlView != null && mControlView.getTime() != 5 && mControlView.getTime() <= 2) {
                    NetworkUtils.showToast(mContext.getApplicationContext(), "领豆 +" + count + "观看十分钟可再次领取~");
                    FileLogger.logDebug("AAAAAA");
                } else if (mControlView != null && mControlView.getTime() != 5 && mControlView.getTime() > 2) {
                    NetworkUtils.showToast(mContext.getApplicationContext(), "领豆 +" + count + "明天可继续领取哦~");
                    FileLogger.logDebug("BBBBB");
                }
            }
        } else {
            // On failure, a logged-in user gets a toast, while a guest is also taken to the login
            // flow.
            if (mUser != null && !TextUtils.isEmpty(mUser.getUid())) {
                NetworkUtils.showToast(mContext, "领咪豆失败");
            } else {
                NetworkUtils.showToast(mContext, "用户未登录");
                new LoginManager(getActivity()).init();//弹出用户登陆
            }
        }
    }

    @Override
    public void onUserReceiveError(RetrofitError error) {
        NetworkUtils.showToast(mContext, "领咪豆失败了");
    }

    @Override
    public void onPlayUrlError(RetrofitError error) {
        // A failed url request closes the screen, because no stream is left to play.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        NetworkUtils.showToast(mContext, "加载失败，请重新尝试。");
        getActivity().finish();
    }

    @Override
    public void onError3(ErrorMessage message) {
        // Error code "0" here reports a successful follow. The follow button hides and, for a
        // logged-in user, a system notice of type 2 is posted to the room.
        if (message != null && "0".equals(message.getErrorCode())) {
            NetworkUtils.showToast(mContext, "关注成功");
            if (mControlView != null) {
                mControlView.hideFollowButton();
            }
            ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
            String systemMsgUid = "";
            if (mUser != null) {
                systemMsgUid = mUser.getUid();
                mUser.getUname();
            }
            if (!TextUtils.isEmpty(systemMsgUid) && chatroomSdk != null) {
                FileLogger.logError("def, chatroomSdk.postSysNtfMsg");
                chatroomSdk.postSysNtfMsg(systemMsgUid, mRoomId, 2, "关注了主播的直播");
            }
        }
    }

    @Override
    public void onFailure(ErrorMessage message) {
        // Code "0" here reports a successful unfollow, and the follow button shows again.
        if (message != null && "0".equals(message.getErrorCode())) {
            NetworkUtils.showToast(mContext, "取消关注成功");
            if (mControlView != null) {
                mControlView.showFollowButton();
            }
        }
    }

    @Override
    public void onStart2() {
        // onStart2 and onComplete only show the toasts for a failed follow and a failed unfollow.
        NetworkUtils.showToast(mContext, "关注失败");
    }

    @Override
    public void onComplete() {
        NetworkUtils.showToast(mContext, "取消关注失败");
    }

    /**
     * The flag is stored before onPause() runs. onPause() then sees false and releases the player instead of
     * pausing it. When the page becomes visible, onResume() runs only if isResumed() holds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> isVisibleToUser = " + isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // The isResumed() check keeps a hint that arrives before the first resume from running
        // onResume early; the normal lifecycle onResume covers that case.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onPresentError() {
        NetworkUtils.showToast(mContext, R.string.present_status_120);
        mPresentSendCount = 1;
        mPresentDialog.stopCountdown();
        if (mPresentList != null && mPresentList.size() > 0) {
            mPresentList.clear();
        }
    }

    @Override
    public void onFinish3() {
        // Clears the stored serial number after the toast.
        NetworkUtils.showToast(mContext, R.string.present_status_122);
        mSerialNum = "";
    }

    @Override
    public void onError2() {
        NetworkUtils.showToast(mContext, R.string.present_status_123);
        NetworkUtils.showToast(mContext, R.string.present_status_120);
        mPresentSendCount = 1;
        // Same combo reset as onPresentError, after two toasts, and it also needs the gift popup.
        mPresentDialog.stopCountdown();
        if (mPresentList != null && mPresentList.size() > 0) {
            mPresentList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. mFragmentView is kept and reused by the next
        // onCreateView.
        ButterKnife.unbind(this);
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onDestroyView");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onDestroy");
        // The player and chat room are released even if onPause already did so; releasePlayer
        // skips the player steps when the player is already null.
        releasePlayer();
        LiveHostResolver.refreshHostIpAsync();
    }

    @Override
    public void onPause() {
        super.onPause();
        FileLogger.logDebug("abc, LivePlayFragment " + mSectionNumber + " --> onPause");
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // mIsVisible is still true when the page stays shown, for example when the app goes to the
        // background, so the stream only pauses. A page hidden by setUserVisibleHint(false)
        // arrives here with false and loses its player.
        if (mIsVisible) {
            pausePlay();
        } else {
            releasePlayer();
        }
        if (mControlView != null) {
            mControlView.stopBulletThread();
            mControlView.stopPresents();
        }

        if (EventBus.getDefault().isRegistered(LivePlayFragment.this)) {
            EventBus.getDefault().unregister(LivePlayFragment.this);
        }
        // Cleared last, so that a second onPause with no onResume in between releases the player.
        mIsVisible = false;
    }

    /**
     * enabled mirrors the last enable or disable call, so onResume() does not enable it twice.
     */
    public class OrientationListener extends OrientationEventListener {
        public boolean enabled;

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void disable() {
            super.disable();
            enabled = false;
        }

        @Override
        public void enable() {
            super.enable();
            enabled = true;
        }

        @Override
        public void onOrientationChanged(int degree) {
            // Sensor degrees map to buckets: up to 45 gives 0, 46–135 gives 90, 136–225 gives 180,
            // 226–315 gives 270, and above 315 gives 0; the listener's unknown value -1 also lands
            // in 0. Only the 90 and 270 buckets rotate the player, and only when the configuration
            // is landscape and mIsLandscapeVideo is set.
            if (degree <= 45) {
                mRotationDegree = 0;
                // PORTRAIT
            } else if (degree <= 135) {
                // LANDSCAPE without inversion
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && mPlayer != null && mIsLandscapeVideo) {
                    mPlayer.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE, 90);
                }
                mRotationDegree = 90;
            } else if (degree <= 225) {
                // INVERTED
                mRotationDegree = 180;
            } else if (degree <= 315) {
                // LANDSCAPE with inversion
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && mPlayer != null && mIsLandscapeVideo) {
                    mPlayer.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE, 270);
                }
                mRotationDegree = 270;
            } else {
                // PORTRAIT again
                mRotationDegree = 0;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mControlView != null) {
            mControlView.hideDanmakuInput();
        }
        // The new orientation is read from getResources() and stored for OrientationListener;
        // landscape and portrait then choose their controls the same way.
        mOrientation = getResources().getConfiguration().orientation;
        int orientation = mOrientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mControlView != null) {
                // An exited control view closes the screen. Otherwise the replay or live controls
                // are shown for the new orientation, and replays restart the tick if none is
                // queued. With no control view the screen closes.
                if (mControlView.isExited()) {
                    //exited live
                    if (mControlView != null) {
                        mControlView.stopPresents();
                    }
                    mControlView.exitLive();
                    getActivity().finish();
                } else {
                    if (mIsReplay) {
                        if (!mHandler.hasMessages(0)) {
                            mHandler.sendEmptyMessage(0);
                        }
                        if (mControlView != null) {
                            mControlView.stopPresents();
                        }
                        mControlView.showReplayControls(orientation);
                    } else {
                        if (mControlView != null) {
                            mControlView.stopPresents();
                        }
                        mControlView.showLiveControls(orientation);
                    }
                }
            } else {
                getActivity().finish();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mControlView != null) {
                if (mControlView.isExited()) {
                    //exited live
                    if (mControlView != null) {
                        mControlView.stopPresents();
                    }
                    mControlView.exitLive();
                    getActivity().finish();
                } else {
                    if (mIsReplay) {
                        if (mControlView != null) {
                            mControlView.stopPresents();
                        }
                        if (!mHandler.hasMessages(0)) {
                            mHandler.sendEmptyMessage(0);
                        }
                        mControlView.showReplayControls(orientation);
                    } else {
                        if (mControlView != null) {
                            mControlView.stopPresents();
                        }
                        mControlView.showLiveControls(orientation);
                    }
                }
            } else {
                getActivity().finish();
            }
        }
        // Only videos flagged by mIsLandscapeVideo are rotated. After a change this code requested
        // (a button or a wide video), landscape uses a fixed 270; otherwise the last sensor degree
        // is used. Example: after the landscape button, with the sensor at 90, the player still
        // gets 270.
        if (mPlayer != null && mIsLandscapeVideo) {
            if (!mOrientationChanging) {
                mPlayer.onOrientationChanged(orientation, mRotationDegree);
            } else {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mPlayer.onOrientationChanged(orientation, 270);
                } else {
                    mPlayer.onOrientationChanged(orientation, mRotationDegree);
                }
            }
        }
        // Reset so that later changes driven by the sensor use mRotationDegree.
        mOrientationChanging = false;
    }

    /**
     * EventBus delivers these onEvent methods only while this fragment is registered, that is from
     * a visible onResume until onPause. This one opens the red-packet screen only for events with
     * id "3" whose small id equals this page's anchor.
     */
    public void onEvent(EventRedpacket eventRedpacket) {
        if (eventRedpacket != null && eventRedpacket.getId().equals("3") && mAnchorId != null
                && eventRedpacket.getSmallid() != null && mAnchorId.equals(eventRedpacket.getSmallid())) {
            Intent Home;
            Home = new Intent();
            // the red-packet screen hands this on to the grab, as the detail screen's does
            Home.putExtra("redpacketintfid", eventRedpacket.getIntfid());
            Home.setClass(mContext, RedpacketActivity.class);
            startActivity(Home);
        }

    }

    public void onEvent(EventType eventType) {
        // STOP_PLAY pauses, closes the gift popup and finishes the screen, and only live pages
        // broadcast a status change first. Other types are ignored.
        switch (eventType.getType()) {
            case EventType.STOP_PLAY:
                if (mPlayer != null) {
                    mPlayer.pause();
                }
                if (mPresentDialog != null && mPresentDialog.isShowing()) {
                    mPresentDialog.dismiss();
                }
                if (!mIsReplay) sendLiveStatusBroadcast(mSn);
                getActivity().finish();
                break;
        }
    }

    public void onEvent(HandleShareEvent handleShareEvent) {
        FileLogger.logError("def, LiveFragment.get HandleShareEvent");
        FileLogger.logError("def, LiveFragment.event url " + handleShareEvent.getUrl() + " lastShareUrl" + mLastShareUrl);
        // Only a successful share whose url equals this page's last built link counts, so shares
        // of other links post nothing. A logged-in user then posts a system notice of type 1 to
        // the room.
        if (!TextUtils.isEmpty(handleShareEvent.getUrl()) &&
                !TextUtils.isEmpty(mLastShareUrl) && handleShareEvent.getUrl().equals(mLastShareUrl)) {
            if (handleShareEvent != null && handleShareEvent.isShareSuccess()) {
                ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
                String systemMsgUid = "";
                if (mUser != null) {
                    systemMsgUid = mUser.getUid();
                    String name = mUser.getUname();
                }
                if (!TextUtils.isEmpty(systemMsgUid) && chatroomSdk != null) {
                    FileLogger.logError("def, chatroomSdk.postSysNtfMsg");
                    chatroomSdk.postSysNtfMsg(systemMsgUid, mRoomId, 1, "分享了主播的直播");
                }

            }
        }
    }
}
