/*
 * Drives the chat, gifts, bullet comments, rewards and anchor details laid over a live or replayed
 * stream, as a ViewPager whose pages are swapped between a blurred loading page and a blank page
 * plus a control page. init must run first, because it creates the MessageHandler, inflater,
 * preferences and API clients that the show methods and callbacks read. The chatroom SDK is given
 * handlers wrapping uiHandler, and the bullet thread posts Messages to it; MessageHandler switches
 * on what to change views. Retrofit callbacks fill anchor, mission, reward-timer and report data.
 * Replay chat is buffered per playback second and flushed as progress arrives.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Anchor;
import com.cmcc.migutvtwo.bean.AudienceModel;
import com.cmcc.migutvtwo.bean.Bullet;
import com.cmcc.migutvtwo.bean.BulletModel;
import com.cmcc.migutvtwo.bean.ChatUserModel;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.bean.MissionData;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.NoEntraceSnBean;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.PresentModel;
import com.cmcc.migutvtwo.bean.PresentProfile;
import com.cmcc.migutvtwo.bean.RecommendDate;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserProfile;
import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.callback.ErrorView;
import com.cmcc.migutvtwo.callback.HotWordsView2;
import com.cmcc.migutvtwo.callback.PersonInfoView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.HomePresenter;
import com.cmcc.migutvtwo.presenter.HotWordsPresenter;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.LiveStopViewerActivity;
import com.cmcc.migutvtwo.ui.adapter.LiveChatAdapter;
import com.cmcc.migutvtwo.ui.adapter.LiveNodeItemListMoreAdapter;
import com.cmcc.migutvtwo.ui.adapter.ViewListPagerAdapter;
import com.cmcc.migutvtwo.ui.widget.audiencesview.AudiencesView;
import com.cmcc.migutvtwo.ui.widget.chat.ChatroomManager;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomBroadcastHandler;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomMessageHandler;
import com.cmcc.migutvtwo.ui.widget.praise.PraiseLayout;
import com.cmcc.migutvtwo.ui.widget.presentview.PresentView;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.DialogUtils;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.LoginManager;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.DeviceIdUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendarel.model.RequestBuilder;
import com.zendarel.sdk.ChatroomSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Extends ViewPager so the control overlay can be swiped aside. It also acts as the
 * PersonInfoView, ErrorView and HotWordsView2 that HomePresenter and HotWordsPresenter report to,
 * so profile, follow and hot-word results arrive in the callback methods further down.
 */
public class LivePlayerControlView extends ViewPager implements PersonInfoView, ErrorView, HotWordsView2 {
    /**
     * Static, so every instance shares one count. Each chat item appended while the list is not at
     * the bottom adds one. Reaching the bottom, by the user's scroll or by the auto-scroll in
     * MessageHandler, resets it to 0. The label shows the number up to 99 and a fixed 99+ text
     * above that.
     */
    public static int unreadMsgCount;
    /**
     * Maps a sender nickname to the time in milliseconds when a praise line for that nickname last
     * went into chat. Repeated praises from one person therefore add at most one chat line every
     * 30 seconds. exitLive clears it.
     */
    Map<String, Long> praiseTimes = new HashMap<>();
    private SimpleDraweeView anchorAvatar;
    private ImageButton closeButton;
    private ImageButton toPortButton;
    private ImageButton chatButton;
    private TextView nameView;
    private TextView timeView;
    private TextView countView;
    private ImageButton snapshotButton;
    private ImageButton presentButton;
    private ImageButton shareButton;
    private ImageButton pauseButton;
    private ImageButton toLandscapeButton;
    /**
     * Chat list. Its scroll position, tested by isAtBottom, decides whether a new item scrolls
     * into view or counts as unread.
     */
    private RecyclerView chatRecycler;
    private EditText chatInput;
    private PraiseLayout praiseLayout;
    private ImageView sendButton;
    private Button followButton;
    private RelativeLayout controlLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout paopaoLayout;
    private TextView newMsgView;
    private CheckBox danmakuCheckBox;
    private TextView danmakuTipView;
    /**
     * Shows moneyTotal from summary messages, and taps go to the shared clickListener.
     */
    private TextView piaoView;
    private LinearLayout getDouLayout;
    private TextView enterRoomView;
    /**
     * Reward button and its countdown text, driven by loadReceiveTime and by message 22.
     */
    private ImageButton getDouButton;
    private TextView countdownView;
    /**
     * Replay seek bar, found only by showReplayControls. Its range is 0 to 1000, in thousandths of
     * the duration.
     */
    private SeekBar progressBar;
    private ImageView alertView;
    private TextView totalTimeView;
    /**
     * Small-gift banners (gift type 0) and the queue of large gift animations. stopPresents and
     * resetPresents stop and restart both.
     */
    private PresentView presentView;
    private BigPresentView bigPresentView;
    private InputMethodManager inputManager;
    /**
     * Created in init. The chatroom SDK handlers, the bullet thread, the reward countdown and the
     * praise drain all post to it, and MessageHandler switches on what to update views.
     */
    public MessageHandler uiHandler;
    private LiveChatAdapter chatAdapter;
    private AudiencesView audiencesView;
    private AnimationDrawable loadingAnim;
    /**
     * Animation of the most recently drawn bullet. Both show methods cancel it and set it to null
     * before rebuilding the pages; each bullet view also holds its own animation.
     */
    private TranslateAnimation bulletAnim;
    private RelativeLayout bulletLayout1;
    private RelativeLayout bulletLayout2;
    private LayoutInflater inflater;
    /**
     * Rebuilt from pageViews each time the pages change, then set on the pager.
     */
    private ViewListPagerAdapter pagerAdapter;
    private List<View> pageViews;
    /**
     * Control page inflated by the last show call; getControlView returns it.
     */
    private View controlView;
    private ImageButton hotWordButton;
    private ImageView hotWordToggleIcon;
    private ScrollView hotWordScroll;
    private HotWordsView hotWordsView;
    /**
     * Hot-word presenter, created only in showLiveControls. In replay mode it stays null, so
     * showDanmakuMode skips the request.
     */
    private HotWordsPresenter presenter;
    /**
     * Used by the person card to follow and unfollow.
     */
    private LiveUserApi followApi;
    /**
     * Used for the bullet gift list, gift forwarding and anchor tasks.
     */
    private ApiService bulletApi;
    private Anchor anchor;
    /**
     * Room serial, empty until init or setmSn. The hot-word request sends it, and a viewer removed
     * from the room has it recorded in the NO_ENTRACE_SN preference list.
     */
    private String sn = "";
    /**
     * Viewer id: the account uid, or the device uuid for visitors. Chat, praise and review calls
     * all send it.
     */
    private String userId;
    private String userNick;
    private String anchorId;
    private String anchorCover;
    private String anchorNick;
    private String anchorSignature;
    /**
     * Chat room id. SDK calls and reports send it, and incoming chat events for any other room
     * number are dropped.
     */
    private String roomId;
    /**
     * Client id reported by the SDK and cached as sdk_client_id in preferences; enterChatRoom
     * re-reads it from there.
     */
    private String clientId;
    private String liveTitle = "";
    /**
     * 0 while showing a live room and 1 while showing a replay, set by showLiveControls and
     * showReplayControls. It chooses the normal or review room calls in enterChatRoom and
     * leaveChatRoom, and it limits praiseClick and mission-bar refreshes to live mode.
     */
    private int liveMode = 0;
    /**
     * Passed to the show methods. The value 2 sends every bullet to the first lane, skips looking
     * up the second lane, and slows bullets to one every 2000 ms.
     */
    private int liveType;
    /**
     * Remote praise hearts still to be drawn. praiseLive adds one per remote praise and each
     * message 20 removes one. The tick clamps the count to 50, so a flood never queues more than
     * 50 hearts.
     */
    private long praiseQueue = 0;
    /**
     * Room totals kept as strings and copied from each summary message. audienceTotal and
     * moneyTotal also feed countView and piaoView, and praiseTotal is parsed as an integer for
     * every heart added.
     */
    private String audienceTotal = "0";
    private String audienceLive = "0";
    private String praiseTotal = "0";
    private String msgTotal = "0";
    private String todayTicketTotal = "0";
    private String moneyTotal = "0";
    private String todayMoneyTotal = "0";
    /**
     * Becomes true only when message 4 reports ret SUCC for the review room. Until then
     * fetchReviewChat does nothing.
     */
    public boolean reviewMode = false;
    /**
     * Review room number from message 4. leaveChatRoom needs it to leave a replay room, and every
     * window request in fetchReviewChat sends it.
     */
    private String reviewRoomNo;
    /**
     * True when no client id was cached when initChatSdk ran. The room join then waits for message
     * 2, which stores the id and enters. When an id was cached, the room is joined at once and
     * message 2 only refreshes clientId.
     */
    private boolean clientIdMissing = true;
    /**
     * Public, and true until the first showLiveControls or showReplayControls call. That call
     * posts the notice, starts the chat SDK and, in live mode, loads the bullet price; later show
     * calls skip that block.
     */
    public boolean firstInit = true;
    /**
     * Reward time value as the server sends it. It stays 5 until loadReceiveTime parses the
     * response's time field, and getTime returns it.
     */
    private int receiveTime = 5;
    /**
     * Last replay chat window requested, in whole seconds of playback. fetchReviewChat asks again
     * only when a new start falls outside reviewStart..reviewEnd.
     */
    private int reviewStart, reviewEnd;
    /**
     * Milliseconds left before the reward button unlocks. Message 22 shows the value and subtracts
     * 1000 on each one-second tick.
     */
    private long nextTime;
    /**
     * Mirrors danmakuCheckBox. When true, sent text becomes a paid bullet gift through
     * sendDanmakuGift instead of a plain talk call, and the hint shows the bullet price.
     */
    private boolean danmakuEnabled;
    /**
     * Amount and unit label for one bullet, filled from the bullet list response. The unit is the
     * dou string when a dou price is present, otherwise the zuan string. Both stay null until that
     * response arrives.
     */
    private String danmakuPriceNum;
    private String danmakuPriceUnit;
    /**
     * Replay chat waiting to be shown, keyed by whole playback second. Message 3 appends raw JSON
     * strings, flushReviewChat posts and removes the list for the current second, and exitLive
     * clears the map.
     */
    Map<Integer, ArrayList<String>> reviewMsgMap = new HashMap<>();
    /**
     * Hand-off between the UI thread, which puts bullet gifts here from message 1, and the bullet
     * thread, which takes them. Capacity is 500. Message 1 clears the queue once more than 480 are
     * waiting, so its own put never finds it full.
     */
    private BlockingQueue<BulletModel> bulletQueue = new ArrayBlockingQueue<>(500);
    /**
     * Created in init on the application context. It is null before init, which several readers
     * check.
     */
    private PreferenceStore prefs;
    /**
     * Thread running bulletRunnable. startBulletThread replaces it only when it is null or
     * finished, and stopBulletThread stops it and sets it back to null.
     */
    private Thread bulletThread = null;
    /**
     * Set by exitLive, cleared by both show methods, and read through isExited.
     */
    private boolean exited = false;
    private RecyclerView recommendRecycler;
    /**
     * HomePresenter that requests a tapped user's profile through loadSectionData.
     */
    private HomePresenter anchorPresenter;
    private LiveNodeItemListMoreAdapter recommendAdapter;
    /**
     * Listeners the owner passes to init. The show methods attach them to buttons, the text box,
     * the seek bar, the chat adapter and the hot-word view.
     */
    private View.OnClickListener clickListener;
    private SeekBar.OnSeekBarChangeListener seekListener;
    private TextView.OnEditorActionListener editorListener;
    /**
     * Timer and task behind the gift bubble hide; cancelHideTimer ends both.
     */
    private Timer hideTimer;
    private TimerTask hideTimerTask;

    /**
     * Body of bulletThread. consumeBullets keeps looping until bulletRunning is false.
     */
    Runnable bulletRunnable = new Runnable() {
        @Override
        public void run() {
            consumeBullets();
        }
    };

    /**
     * Static flag meaning a hide of the enter-room tip is already scheduled. A later entrant
     * replaces the text but schedules no second hide, so during a burst the tip disappears 3000 ms
     * after the first entrant, not the last.
     */
    static boolean enterTipShowing = false;
    /**
     * Scratch reference used by message 3. It points at the list stored in reviewMsgMap for the
     * current second.
     */
    ArrayList<String> tempChatMsgs;
    /**
     * Loop flag for consumeBullets. It is set true before a new thread starts and false in
     * stopThread.
     */
    private boolean bulletRunning = true;
    /**
     * Holds at most three tasks, taken in order from the getTasks response. Its size, 1 to 3,
     * decides how many level rows show and which branch of refreshMissionProgress runs; an empty
     * list means no mission panel.
     */
    private ArrayList<MissionData.DataEntity> missionList = new ArrayList<>();
    /**
     * Shows currentDou as text whenever the mission progress is refreshed.
     */
    private TextView douTextView;

    /**
     * Arrows that appear next to each level once its target is reached. updateMissionViews hides
     * them again when tasks reload.
     */
    private ImageView arrowLev1,arrowLev2,arrowLev3;
    private TextView lev1DouView, lev2DouView, lev3DouView;
    private TextView lev1ContentView,lev2ContentView,lev3ContentView;
    /**
     * Fill bars inside levelLayout1..3. Each bar's height is set as a share of its level layout's
     * measured height.
     */
    private RelativeLayout progressLv1,progressLv2,progressLv3;
    private RelativeLayout levelLayout1,levelLayout2,levelLayout3;
    /**
     * offLayout shows the collapsed mission panel and onLayout the expanded one, as showMissionOff
     * and showMissionOn switch them. pullDownLayout and offLayout send taps to clickListener.
     */
    private RelativeLayout pullDownLayout,offLayout;
    private LinearLayout onLayout;

    /**
     * Today's ticket total, parsed from the summary message's todayTicketTotal.
     */
    private int currentDou = 0;
    /**
     * Cumulative targets read from each task's countBean. Level 2 fills over the span
     * threshold1..threshold2 and level 3 over threshold2..threshold3, so the bar math expects them
     * to rise in that order.
     */
    private int threshold1 = 0;
    private int threshold2 = 0;
    private int threshold3 = 0;

    // Hides the gift bubble once the hide timer fires
    Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 1 comes only from the startHideTimer task. Storing first_paopao as false
            // stops showLiveControls from showing the bubble and starting the timer again.
            switch (message.what) {
                case 1:
                    if (paopaoLayout != null) {
                        paopaoLayout.setVisibility(GONE);
                        if (prefs != null) {
                            prefs.putBoolean("first_paopao", false);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * Anchor profile from getMainAnchor. When it is set, exitLive passes its follow flag on to the
     * stop screen.
     */
    private PersonInfoResponse.PersonInfo anchorInfo;

    /**
     * Created in both constructors, so it exists before init. sendUserAction and getReportList
     * show it, and their callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Context from the constructor, used for inflating, strings, toasts, system services and
     * starting activities.
     */
    private Context context;


    /**
     * Runs from inside the timer task after it posts message 1. Cancelling both the task and the
     * Timer ends the Timer's background thread, which would otherwise stay alive with nothing
     * queued.
     */
    private void cancelHideTimer() {
        if (hideTimer != null && hideTimerTask != null) {
            hideTimer.cancel();
            hideTimerTask.cancel();
        }
    }

    /**
     * Sizes the fill bars from currentDou against the thresholds. Levels already passed stay full
     * with their arrow shown, and the level in progress gets a height in proportion to progress
     * within its span. Example with two tasks, threshold1 100, threshold2 300, currentDou 200 and
     * a 120 px level-2 layout: bar 1 is full with arrow 1 shown, and bar 2 is
     * (200-100)*120/(300-100) = 60 px.
     */
    private void refreshMissionProgress() {
        int count = missionList.size();
        // With no tasks nothing changes, not even the dou text.
        if (count != 0) {
            douTextView.setText(String.valueOf(currentDou));
            // All six views must have been found in the control layout; otherwise only the text
            // updates.
            if (progressLv1 != null && progressLv2 != null && progressLv3 != null && arrowLev1!= null && arrowLev2!=null && arrowLev3!=null) {
                switch (count) {
                    case 1:
                        // Multiplying before dividing keeps integer precision. For example, 50 dou
                        // of a 200 target on a 160 px layout gives 50*160/200 = 40 px, where
                        // dividing first would give 0.
                        if (currentDou < threshold1) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                            layoutParams.height = currentDou * ScreenUtil.getViewHeight(levelLayout1) / threshold1;
                            progressLv1.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                            // At or past the final target the bar is drawn at full height and its
                            // arrow is shown. Nothing caps currentDou, so larger totals change
                            // nothing further.
                            layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                            progressLv1.setLayoutParams(layoutParams);
                            arrowLev1.setVisibility(VISIBLE);
                        }
                        break;
                    case 2:
                        if (currentDou < threshold1) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                            layoutParams.height = currentDou * ScreenUtil.getViewHeight(levelLayout1) / threshold1;
                            progressLv1.setLayoutParams(layoutParams);
                        } else {
                            // First target passed: bar 1 is pinned full, and bar 2 grows with the
                            // part of currentDou above threshold1.
                            if (currentDou < threshold2) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                                layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                                progressLv1.setLayoutParams(layoutParams);
                                arrowLev1.setVisibility(VISIBLE);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                                layoutParams2.height = (currentDou-threshold1) * ScreenUtil.getViewHeight(levelLayout2) / (threshold2-threshold1);
                                progressLv2.setLayoutParams(layoutParams2);
                            } else {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                                layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                                progressLv1.setLayoutParams(layoutParams);
                                arrowLev1.setVisibility(VISIBLE);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                                layoutParams2.height = ScreenUtil.getViewHeight(levelLayout2);
                                progressLv2.setLayoutParams(layoutParams2);
                                arrowLev2.setVisibility(VISIBLE);
                            }
                        }
                        break;
                    case 3:
                        if (currentDou < threshold1) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                            layoutParams.height = currentDou * ScreenUtil.getViewHeight(levelLayout1) / threshold1;
                            progressLv1.setLayoutParams(layoutParams);
                            // The Mission log lines record the computed height at each stage.
                            Log.i("Mission", "height0-1:"+layoutParams.height);
                        } else {
                            if (currentDou < threshold2) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                                layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                                progressLv1.setLayoutParams(layoutParams);
                                arrowLev1.setVisibility(VISIBLE);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                                layoutParams2.height = (currentDou-threshold1) * ScreenUtil.getViewHeight(levelLayout2) / (threshold2-threshold1);
                                progressLv2.setLayoutParams(layoutParams2);
                                Log.i("Mission", "height1-2:"+layoutParams2.height);
                            } else {
                                // With three tasks the same stepping goes one level further, with
                                // bar 3 measuring progress between threshold2 and threshold3.
                                if (currentDou < threshold3) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                                    layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                                    progressLv1.setLayoutParams(layoutParams);
                                    arrowLev1.setVisibility(VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                                    layoutParams2.height = ScreenUtil.getViewHeight(levelLayout2);
                                    progressLv2.setLayoutParams(layoutParams2);
                                    arrowLev2.setVisibility(VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) progressLv3.getLayoutParams();
                                    layoutParams3.height = (currentDou-threshold2) * ScreenUtil.getViewHeight(levelLayout3) / (threshold3-threshold2);
                                    progressLv3.setLayoutParams(layoutParams3);
                                    Log.i("Mission", "height2-3:"+layoutParams3.height);
                                } else {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                                    layoutParams.height = ScreenUtil.getViewHeight(levelLayout1);
                                    progressLv1.setLayoutParams(layoutParams);
                                    arrowLev1.setVisibility(VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                                    layoutParams2.height = ScreenUtil.getViewHeight(levelLayout2);
                                    progressLv2.setLayoutParams(layoutParams2);
                                    arrowLev2.setVisibility(VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) progressLv3.getLayoutParams();
                                    layoutParams3.height = ScreenUtil.getViewHeight(levelLayout3);
                                    progressLv3.setLayoutParams(layoutParams3);
                                    arrowLev3.setVisibility(VISIBLE);
                                    Log.i("Mission", "height3:"+layoutParams3.height);
                                }
                            }
                        }
                        break;

                }
            }
        }

    }

    /**
     * Stops and hides the alert image; message 10000 calls this. alertView is null until
     * showLiveControls finds it, and the cast depends on it still holding the alert_list drawable
     * set there.
     */
    private void stopLoadingAnim() {
        if (alertView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) alertView.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            alertView.setVisibility(GONE);
        }
    }

    /**
     * Dispatches every Message posted to uiHandler. It holds the view only through a
     * WeakReference, so delayed messages such as the praise drain or the countdown do not keep a
     * discarded view alive. Once the view is collected, arriving messages are ignored.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<LivePlayerControlView> viewRef;

        public MessageHandler(LivePlayerControlView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Payloads travel in the Bundle, and each case reads only the keys its sender put
            // there.
            Bundle bundle = msg.getData();
            final LivePlayerControlView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    // Case 0 only logs the room number.
                    case 0:
                        String roomNumTest = bundle.getString("roomNo");
                        FileLogger.logDebug("tqm, room num = " + roomNumTest);
                        break;
                    // Case 1 is one chat event as a JSON string. Events from the live SDK and
                    // replay messages re-posted by flushReviewChat both arrive here. An event
                    // whose roomNo differs from the current roomId is dropped.
                    case 1:
                        String roomNo = bundle.getString("roomNo");
                        if (view.roomId != null && view.roomId.equals(roomNo)) {
                            String chatMsg = bundle.getString("chatMsg");
                            // Any parse or lookup failure in this block is caught at its end, so a
                            // bad event stops only itself.
                            try {
                                    JSONObject chatJson = new JSONObject(chatMsg);
                                    // type picks the branch: sysNtf, msg, praise, summary or gift.
                                    // Any other type is ignored.
                                    String type = chatJson.getString("type");
                                    if ("sysNtf".equals(type)) {
                                        int subType = chatJson.getInt("subType");
                                        // Only these system sub-types are handled; others fall
                                        // through without effect.
                                        if (subType == 0 || 2 == subType || 5 == subType || 7 == subType || 8 == subType ||
                                                9 == subType || 13 == subType || 17 == subType || 15 == subType || 19 == subType
                                                || 18 == subType || 20 == subType) {
                                            // Sub-type 5 is an entry notice. It goes to the enter
                                            // tip, not the chat list, and is skipped when the
                                            // entering id is the anchor's own.
                                            if (5 == subType) {
                                                if (chatJson.getString("id").equals(view.anchorId)) {
                                                    FileLogger.logDebug("pkd 主播自己" + view.anchorId + chatJson.getString("id"));
                                                } else {
                                                    if (view.enterRoomView != null) {
                                                        // The tip text is cleared before the coloured name
                                                        // text is set, and the view is made visible so a
                                                        // repeat entry shows even while a hide is pending.
                                                        view.enterRoomView.setText("");
                                                        view.enterRoomView.setVisibility(VISIBLE);
                                                        view.enterRoomView.setText(buildEnterText(chatJson.getString("name"), view));
                                                        if (!enterTipShowing) {
                                                            enterTipShowing = true;
                                                            // postDelayed on this handler, so the hide runs on
                                                            // the handler's thread 3000 ms later.
                                                            postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    view.enterRoomView.setVisibility(GONE);
                                                                    view.enterRoomView.setText("");
                                                                    enterTipShowing = false;
                                                                }
                                                            }, 3000);
                                                        }
                                                    }

                                                }
                                            } else {
                                                // Each other handled sub-type is appended to chat.
                                                // This pattern repeats throughout the handler: add
                                                // the item and count it as unread. If the list was
                                                // already at the bottom, scroll to the last item and
                                                // clear the count; otherwise show the new-message
                                                // label with the count.
                                                if (view.chatAdapter != null) {
                                                    view.chatAdapter.addItem(chatJson);
                                                }
                                                unreadMsgCount++;
                                                if (isAtBottom(view.chatRecycler)) {
                                                    unreadMsgCount = 0;
                                                    if (view.chatRecycler != null) {
                                                        view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                                    }
                                                    view.newMsgView.setVisibility(GONE);
                                                } else {
                                                    view.newMsgView.setVisibility(VISIBLE);
                                                    // Counts of 100 or more show the fixed 99+ label; 37
                                                    // unread shows the label followed by 37.
                                                    if (unreadMsgCount > 99) {
                                                        view.newMsgView.setText("新消息99+");
                                                    } else {
                                                        view.newMsgView.setText("新消息" + unreadMsgCount);
                                                    }
                                                }
                                            }
                                            // After the chat line some sub-types also act. 13 ends
                                            // the viewing, 15 shows the muted toast, 19 changes
                                            // this viewer's controller role, 18 removes this
                                            // viewer from the room, and 8 and 9 edit blockedUsers.
                                            if (13 == subType) {
                                                // exitLive opens the stop screen first, then the
                                                // STOP_PLAY event is posted on the default EventBus
                                                // for its subscribers.
                                                view.exitLive();
                                                de.greenrobot.event.EventBus.getDefault().post(new EventType(EventType.STOP_PLAY));
                                                FileLogger.logDebug("tqm, SUB_TYPE_ANCHOR_EXIT : switchStopView");
                                            } else if (15 == subType) {
                                                NetworkUtils.showToast(view.getContext().getApplicationContext(), "您已被禁言\n不能在本房间发表意见");
                                            } else if (19 == subType) {
                                                // Acts only when the event's user id equals this
                                                // viewer's uid. notify ADMIN grants the controller
                                                // flag and AUDIENCE revokes it, each with an alert.
                                                // The flag decides whether showPersonDialog offers
                                                // kick and mute.
                                                try {
                                                    JSONObject userJson = chatJson.getJSONObject("user");
                                                    if (userJson != null) {
                                                        String id = userJson.getString("id");
                                                        if (view.user != null && !TextUtils.isEmpty(view.user.getUid()) &&
                                                                !TextUtils.isEmpty(id) && view.user.getUid().equals(id)) {
                                                            String action = chatJson.getString("notify");
                                                            if (!TextUtils.isEmpty(action)) {
                                                                if ("ADMIN".equals(action)) {
                                                                    DialogUtils.showAlertDialog(view.getContext(), "你已经被设置为场控");
                                                                    view.isController = true;
                                                                } else if ("AUDIENCE".equals(action)) {
                                                                    DialogUtils.showAlertDialog(view.getContext(), "您被取消场控资格");
                                                                    view.isController = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (18 == subType) {
                                                // Sub-type 18 acts only when the event's user is
                                                // this viewer. The room serial is stored with a
                                                // timestamp in the NO_ENTRACE_SN preference list,
                                                // once per serial. The viewer then leaves the chat
                                                // room, the hosting activity finishes, and an alert
                                                // says whether the anchor or a controller did it,
                                                // judged by comparing the caller id with anchorId.
                                                try {
                                                    JSONObject userJson = chatJson.getJSONObject("user");
                                                    if (userJson != null) {
                                                        String id = userJson.getString("id");
                                                        if (view.user != null && !TextUtils.isEmpty(id) &&
                                                                view.user.getUid().equals(id)) {
                                                            // Needs an Activity context, since the activity is
                                                            // finished below; with any other context nothing
                                                            // happens.
                                                            if (view.getContext() != null && view.getContext() instanceof Activity) {
                                                                PreferenceStore prefs = PreferenceStore.getInstance(view.getContext());
                                                                String jsonStr = prefs.getString("NO_ENTRACE_SN");
                                                                // No list saved yet, so a new one is started holding
                                                                // just this serial.
                                                                if (TextUtils.isEmpty(jsonStr)) {
                                                                    List<NoEntraceSnBean> bean = new ArrayList<>();
                                                                    bean.add(new NoEntraceSnBean(Calendar.getInstance().getTimeInMillis(), view.sn));
                                                                    String str = new Gson().toJson(bean);
                                                                    prefs.putString("NO_ENTRACE_SN", str);
                                                                } else {
                                                                    Gson serializer = new Gson();
                                                                    List<NoEntraceSnBean> list = new ArrayList<>();
                                                                    // An existing list is parsed, and this serial is
                                                                    // appended only when no entry has the same sn.
                                                                    // Repeat removals from one room therefore keep a
                                                                    // single entry with its first timestamp.
                                                                    list = serializer.fromJson(jsonStr, new TypeToken<ArrayList<NoEntraceSnBean>>() {
                                                                    }.getType());
                                                                    if (list != null) {
                                                                        boolean have = false;
                                                                        for (NoEntraceSnBean temp : list) {
                                                                            if (temp.getSn().equals(view.sn)) {
                                                                                have = true;
                                                                            }
                                                                        }
                                                                        if (!have) {
                                                                            list.add(new NoEntraceSnBean(Calendar.getInstance().getTimeInMillis(), view.sn));
                                                                        }
                                                                    }
                                                                    String strs = serializer.toJson(list);
                                                                    prefs.putString("NO_ENTRACE_SN", strs);
                                                                }
                                                                view.leaveChatRoom();
                                                                Activity activity = (Activity) view.getContext();
                                                                activity.finish();
                                                                // caller arrives as a JSON string, so it is parsed
                                                                // again to read the id that is compared with
                                                                // anchorId.
                                                                String caller = chatJson.getString("caller");
                                                                JSONObject callerJson = new JSONObject(caller);
                                                                if (callerJson.getString("id").equals(view.anchorId)) {
                                                                    DialogUtils.startAlertActivity(view.getContext(), "您已被主播踢出了直播间");
                                                                } else {
                                                                    DialogUtils.startAlertActivity(view.getContext(), "您已被场控踢出了直播间");
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (8 == subType) {
                                                try {
                                                    JSONObject userJson = chatJson.getJSONObject("user");
                                                    if (userJson != null) {
                                                        String id = userJson.getString("id");
                                                        // Sub-type 8 records the user id as muted. The
                                                        // person card reads blockedUsers to label its mute
                                                        // button. Because this is a List, a second 8 for the
                                                        // same id adds a second copy.
                                                        view.blockedUsers.add(id);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (9 == subType) {
                                                try {
                                                    JSONObject userJson = chatJson.getJSONObject("user");
                                                    if (userJson != null) {
                                                        String id = userJson.getString("id");
                                                        // Sub-type 9 removes one copy of the id, which turns
                                                        // the card's button back to mute.
                                                        view.blockedUsers.remove(id);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else if ("msg".equals(type)) {
                                        // Ordinary chat goes straight into the list, with the same
                                        // unread handling as above.
                                        if (view.chatAdapter != null) {
                                            view.chatAdapter.addItem(chatJson);
                                        }
                                        unreadMsgCount++;
                                        if (isAtBottom(view.chatRecycler)) {
                                            unreadMsgCount = 0;
                                            if (view.chatRecycler != null) {
                                                view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                            }
                                            view.newMsgView.setVisibility(GONE);
                                        } else {
                                            view.newMsgView.setVisibility(VISIBLE);
                                            if (unreadMsgCount > 99) {
                                                view.newMsgView.setText("新消息99+");
                                            } else {
                                                view.newMsgView.setText("新消息" + unreadMsgCount);
                                            }
                                        }
                                    } else if ("praise".equals(type)) {
                                        // A praise adds a chat line only when this nickname had
                                        // none in the last 30000 ms. The line is built as a sysNtf
                                        // of sub-type 2 that carries the sender's user object, so
                                        // the adapter draws it like other system notices.
                                        String nickname = chatJson.getString("name");
                                        String praiseId = chatJson.getString("id");
                                        long curTimes = System.currentTimeMillis();
                                        // Example: praises at 0 s, 10 s and 31 s from one nickname
                                        // add lines at 0 s and 31 s only. The 10 s praise leaves
                                        // the stored time at 0, and 31000 - 0 exceeds 30000.
                                        if (!view.praiseTimes.containsKey(nickname) || curTimes - view.praiseTimes.get(nickname) > 30000) {
                                            //更新点赞人点赞的最新时间
                                            view.praiseTimes.remove(nickname);
                                            view.praiseTimes.put(nickname, curTimes);
                                            JSONObject sysJson = new JSONObject();
                                            sysJson.accumulate("id", praiseId);
                                            sysJson.accumulate("name", nickname);
                                            sysJson.accumulate("notify", "");
                                            sysJson.accumulate("time", 0);
                                            sysJson.accumulate("playtime", 0);
                                            sysJson.accumulate("type", "sysNtf");
                                            sysJson.accumulate("subType", 2);
                                            sysJson.accumulate("user", chatJson.getJSONObject("user"));
                                            if (view.chatAdapter != null)
                                                view.chatAdapter.addItem(sysJson);
                                            unreadMsgCount++;
                                            if (isAtBottom(view.chatRecycler)) {
                                                unreadMsgCount = 0;
                                                if (view.chatRecycler != null) {
                                                    view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                                }
                                                view.newMsgView.setVisibility(GONE);
                                            } else {
                                                view.newMsgView.setVisibility(VISIBLE);
                                                if (unreadMsgCount > 99) {
                                                    view.newMsgView.setText("新消息99+");
                                                } else {
                                                    view.newMsgView.setText("新消息" + unreadMsgCount);
                                                }
                                            }
                                        }
                                        // Hearts are queued only for other people's praises, since
                                        // praiseClick already drew this viewer's own heart
                                        // locally. count is capped at 50, so a praise with count
                                        // 120 queues 50 hearts.
                                        if (nickname != null && !nickname.equals(view.userNick)) {
                                            int count = Math.min(chatJson.getInt("count"), 50);
                                            for (int pc = 0; pc < count; pc++) {
                                                view.praiseLive(false);
                                            }
                                        }
                                    } else if ("summary".equals(type)) {
                                        // A summary refreshes every room total. todayTicketTotal
                                        // is parsed into currentDou, which moves the mission bars
                                        // in live mode.
                                        view.audienceTotal = chatJson.getString("audienceTotal");
                                        view.audienceLive = chatJson.getString("audienceLive");
                                        view.praiseTotal = chatJson.getString("praiseTotal");
                                        view.msgTotal = chatJson.getString("msgTotal");
                                        view.todayTicketTotal = chatJson.getString("todayTicketTotal");
                                        view.moneyTotal = chatJson.getString("moneyTotal");
                                        view.todayMoneyTotal = chatJson.getString("todayMoneyTotal");
                                        view.currentDou = Integer.parseInt(view.todayTicketTotal);
                                        if (view.liveMode == 0) {
                                            view.refreshMissionProgress();
                                        }
                                        if (view.countView != null) {
                                            view.countView.setText(view.audienceTotal);
                                            view.setmAudienceTotal(view.audienceTotal);
                                        }
                                        if (view.piaoView != null) {
                                            view.piaoView.setText(view.moneyTotal);
                                            view.setTvLiveCurrentPiao(view.moneyTotal);
                                        }
                                    } else if ("gift".equals(type)) {
                                        // A gift event carries its gift description as JSON in
                                        // extend and the sender profile as JSON in user.profile.
                                        // Both are decoded with Gson, and the sender id comes from
                                        // cid.
                                        PresentModel presentModel = new PresentModel();
                                        String uid = chatJson.getString("cid");
                                        presentModel.setFromUid(uid);
                                        String presentData = chatJson.getString("extend");//解析PresentProfile
                                        String presentUserProfile = chatJson.getJSONObject("user").getString("profile");//解析userProfile
                                        String level = chatJson.getJSONObject("user").getString("level");
                                        String userType = chatJson.getJSONObject("user").getString("type");
                                        Gson tJsonSerializer = new Gson();
                                        PresentProfile presentProfile = tJsonSerializer.fromJson(presentData, PresentProfile.class);
                                        UserProfile userProfile = tJsonSerializer.fromJson(presentUserProfile, UserProfile.class);
                                        // Without a gift description nothing is shown. A missing
                                        // sender profile is replaced by one with an empty avatar,
                                        // so the builders below still get a value.
                                        if (presentProfile != null) {
                                            if (userProfile == null) {
                                                userProfile = new UserProfile();
                                                userProfile.setAvatar("");
                                            }
                                            // Gift type 3 is a paid bullet. It is queued for the
                                            // bullet lanes and echoed in chat as a msg item with
                                            // the bullet text, but it gets no present animation.
                                            if ("3".equals(presentProfile.getType())) {
                                                BulletModel bulletModel = new BulletModel();
                                                bulletModel.setFromId(uid);
                                                bulletModel.setFromLevel(level);
                                                bulletModel.setFromImgUrl(userProfile.getAvatar());
                                                bulletModel.setFromName(chatJson.getString("name"));
                                                bulletModel.setText(presentProfile.getBulletText());
                                                bulletModel.setUserStr(chatJson.getString("user"));
                                                if (view.bulletQueue != null) {
                                                    // Clearing at more than 480 drops the whole backlog.
                                                    // The queue then holds at most 481 after the put
                                                    // below, so put on the UI thread never waits for
                                                    // space.
                                                    if (view.bulletQueue.size() > 480) {
                                                        view.bulletQueue.clear();
                                                    }
                                                    view.bulletQueue.put(bulletModel);
                                                }

                                                JSONObject sysJson = new JSONObject();
                                                sysJson.put("type", "msg");
                                                sysJson.put("cid", uid);
                                                String chatContent = presentProfile.getBulletText();
                                                sysJson.put("msg", chatContent);
                                                sysJson.put("name", chatJson.getString("name"));
                                                sysJson.put("user", chatJson.getJSONObject("user"));
                                                if (view.chatAdapter != null) {
                                                    view.chatAdapter.addItem(sysJson);
                                                }
                                                unreadMsgCount++;
                                                if (isAtBottom(view.chatRecycler)) {
                                                    unreadMsgCount = 0;
                                                    if (view.chatRecycler != null) {
                                                        view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                                    }
                                                    view.newMsgView.setVisibility(GONE);
                                                } else {
                                                    view.newMsgView.setVisibility(VISIBLE);
                                                    if (unreadMsgCount > 99) {
                                                        view.newMsgView.setText("新消息99+");
                                                    } else {
                                                        view.newMsgView.setText("新消息" + unreadMsgCount);
                                                    }
                                                }

                                            } else {

                                                // Other gift types show as presents. Type 0 uses its
                                                // thumbnail in presentView; any other type uses the
                                                // full picture in bigPresentView's queue. The
                                                // original gift JSON is then added to chat.
                                                presentModel.setLevel(level);
                                                presentModel.setFromImgUrl(userProfile.getAvatar());
                                                presentModel.setPresentId(chatJson.getString("giftid"));
                                                presentModel.setPresentName(presentProfile.getName());
                                                presentModel.setDouorzuan(presentProfile.getGiftType());
                                                presentModel.setNumber(presentProfile.getCount());
                                                presentModel.setFromName(chatJson.getString("name"));
                                                presentModel.setType(userType);
                                                if ("0".equals(presentProfile.getType())) {
                                                    presentModel.setPresentImgUrl(presentProfile.getThumbnail());//小礼物
                                                } else {
                                                    presentModel.setPresentImgUrl(presentProfile.getPic());//大礼物
                                                }
                                                presentModel.setAnimatinType(presentProfile.getType());//动画类型


                                                if ("0".equals(presentModel.getAnimatinType())) {//0为小礼物
                                                    if (view.presentView != null) {
                                                        view.presentView.addPresent(presentModel);
                                                        FileLogger.logError("rbn, mPresentView add present");
                                                    }
                                                } else {
                                                    if (view.bigPresentView != null) {
                                                        view.bigPresentView.enqueue(presentModel);
                                                        FileLogger.logError("rbn, mBigPresentView add present");
                                                    }
                                                }

                                                if (view.chatAdapter != null) {
                                                    view.chatAdapter.addItem(chatJson);
                                                }
                                                unreadMsgCount++;
                                                if (isAtBottom(view.chatRecycler)) {
                                                    unreadMsgCount = 0;
                                                    if (view.chatRecycler != null) {
                                                        view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                                    }
                                                    view.newMsgView.setVisibility(GONE);
                                                } else {
                                                    view.newMsgView.setVisibility(VISIBLE);
                                                    if (unreadMsgCount > 99) {
                                                        view.newMsgView.setText("新消息99+");
                                                    } else {
                                                        view.newMsgView.setText("新消息" + unreadMsgCount);
                                                    }
                                                }
                                            }
                                        }
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Case 2 reports the client id the SDK started with. When no id was cached, it
                    // is saved and the room is joined now through the same leave-then-enter pair
                    // initChatSdk uses.
                    case 2:
                        String clientInit = bundle.getString("clientId");
                        FileLogger.logDebug("tqm, sdk init clientId = " + clientInit);
                        view.clientId = clientInit;
                        if (view.clientIdMissing) {
                            if (view.prefs != null)
                                view.prefs.putString("sdk_client_id", view.clientId);
                            view.leaveChatRoom();
                            view.enterChatRoom();
                        }
                        break;
                    // Case 3 is one replay chat message. It is stored under its playtime in whole
                    // seconds until updateProgress reaches that second; playtime 12345 ms is
                    // stored under key 12.
                    case 3:
                        String roomNo1 = bundle.getString("roomNo");
                        if (view.roomId != null && view.roomId.equals(roomNo1)) {
                            String reviewMessage = bundle.getString("chatMsg");
                            FileLogger.logDebug("tqm, chat review room id = " + roomNo1 + "reviewMessage = " + reviewMessage);
                            try {
                                JSONObject chatJson = new JSONObject(reviewMessage);
                                int time = chatJson.getInt("playtime") / 1000;
                                view.tempChatMsgs = view.reviewMsgMap.get(time);
                                if (view.tempChatMsgs == null) {
                                    view.tempChatMsgs = new ArrayList<>();
                                }
                                FileLogger.logDebug("tqm,MSG_CHAT_REVIEW: message = " + time + reviewMessage);
                                view.tempChatMsgs.add(reviewMessage);
                                view.reviewMsgMap.put(time, view.tempChatMsgs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Case 4 is the result of entering the review room. SUCC turns on reviewMode
                    // so fetchReviewChat can run. Any other ret leaves and enters again, which
                    // produces another case 4.
                    case 4:
                        String result = bundle.getString("result");
                        view.reviewRoomNo = bundle.getString("reviewRoomNo");
                        try {
                            JSONObject job = new JSONObject(result);
                            if ("SUCC".equals(job.getString("ret"))) {
                                view.reviewMode = true;
                            } else {
                                view.leaveChatRoom();
                                view.enterChatRoom();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Case 5 replaces the audience avatars. Each entry is a user JSON string whose
                    // profile is decoded for the avatar; an entry that fails to parse, or has no
                    // profile, is skipped. An empty or missing list leaves the current avatars as
                    // they are.
                    case 5:
                        List<String> userList = bundle.getStringArrayList("extra");
                        List<AudienceModel> models = new ArrayList<>();
                        if (userList != null && userList.size() > 0) {
                            for (String user : userList) {
                                try {
                                    Gson tJsonSerializer = new Gson();
                                    JSONObject userJson = new JSONObject(user);
                                    String presentUserProfile = userJson.getString("profile");//解析userProfile
                                    UserProfile userProfile = tJsonSerializer.fromJson(presentUserProfile, UserProfile.class);
                                    if (userProfile != null) {
                                        AudienceModel audience = new AudienceModel();
                                        audience.setImgUrl(userProfile.getAvatar());
                                        audience.setId(userJson.getString("cid"));
                                        audience.setLevel(userJson.getString("level"));
                                        audience.setType(userJson.getString("userType"));
                                        audience.setName(userJson.getString("name"));
                                        models.add(audience);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (view.audiencesView != null) {
                                view.audiencesView.setAudiences(models);
                            }
                        }


                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    // Case 8 arrives 150 ms after showDanmakuMode hides the keyboard. It shows the
                    // hot words and the tip, and makes the text box invisible.
                    case 8:
                        if (view.hotWordScroll != null) {
                            view.hotWordScroll.setVisibility(VISIBLE);
                        }
                        if (view.danmakuTipView != null) {
                            view.danmakuTipView.setVisibility(VISIBLE);
                        }
                        if (view.chatInput != null) {
                            view.chatInput.setVisibility(INVISIBLE);
                        }
                        break;
                    // Case 9998 adds a local notice that the typed text contained a blocked word,
                    // marked with sub-type 9998 for the adapter.
                    case 9998:
                        try {
                            JSONObject sysJson = new JSONObject();
                            sysJson.put("type", "sysNtf");
                            sysJson.put("notify", "您输入的存在敏感词！");
                            sysJson.put("subType", 9998);
                            view.chatAdapter.addItem(sysJson);
                            unreadMsgCount++;
                            if (isAtBottom(view.chatRecycler)) {
                                unreadMsgCount = 0;
                                if (view.chatRecycler != null) {
                                    view.chatRecycler.smoothScrollToPosition(view.chatAdapter.getItemCount() - 1);
                                }
                                view.newMsgView.setVisibility(GONE);
                            } else {
                                view.newMsgView.setVisibility(VISIBLE);
                                if (unreadMsgCount > 99) {
                                    view.newMsgView.setText("新消息99+");
                                } else {
                                    view.newMsgView.setText("新消息" + unreadMsgCount);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Case 10000 stops and hides the alert animation.
                    case 10000:
                        view.stopLoadingAnim();
                        break;
                    // Case 20 draws one queued heart and re-posts itself. The delay is 3000
                    // divided by the count still queued, taken before the decrement, so a longer
                    // queue plays faster. With 3 queued: a heart now and the next in 1000 ms, then
                    // a heart and a wait of 1500 ms, then the last heart and a wait of 3000 ms,
                    // after which the queue is 0 and the chain stops.
                    case 20:
                        if (view.praiseQueue > 50) {
                            view.praiseQueue = 50;
                        }
                        if (view.praiseQueue > 0) {
                            long interval = 3000 / view.praiseQueue;
                            view.praiseQueue = view.praiseQueue - 1;
                            // Once praiseLayout has 50 children, queued hearts are consumed
                            // without being drawn, which caps the views on screen.
                            if (view.praiseLayout.getChildCount() < 50) {
                                view.praiseLayout.addPraise(Integer.parseInt(view.praiseTotal));
                            }
                            sendEmptyMessageDelayed(20, interval);
                            FileLogger.logDebug("tqm, add praise layout !");
                        }
                        break;
                    // Case 21 fills the header from the anchor field. It sets the avatar, a name
                    // cut to six characters plus an ellipsis when seven or longer, and the follow
                    // text, unless the attention type is 1 or the viewer is the anchor, in which
                    // case the button hides.
                    case 21:
                        if (view.anchor != null && view.anchorAvatar != null && view.nameView != null && view.followButton != null) {
                            view.anchorAvatar.setEnabled(true);
                            if (!TextUtils.isEmpty(view.anchor.getAvatar())) {
                                view.anchorAvatar.setImageURI(Uri.parse(view.anchor.getAvatar()));
                            }
                            if (!TextUtils.isEmpty(view.anchor.getUname())) {
                                if (view.anchor.getUname().length() < 7) {
                                    view.nameView.setText(view.anchor.getUname());
                                } else {
                                    view.nameView.setText(view.anchor.getUname().substring(0, 6) + "...");
                                }
                            }
                            if (!"1".equals(view.anchor.getAtentionType()) && (view.userId == null || !view.userId.equals(view.anchorId))) {
                                view.followButton.setText(R.string.live_follow);
                            } else {
                                view.followButton.setVisibility(GONE);
                            }
                        }
                        break;
                    // Case 22 is a one-second countdown. While nextTime is positive it shows the
                    // time, disables the button, subtracts 1000 and re-posts. Removing pending 22s
                    // first keeps a single chain even if loadReceiveTime starts another. At zero
                    // or below, the reward area and button become visible and enabled.
                    case 22:
                        if (view.nextTime > 0) {
                            if (view.getDouButton != null) {
                                view.getDouButton.setEnabled(false);
                            }
                            if (view.countdownView != null) {
                                view.countdownView.setText(ScreenUtil.formatDuration(view.nextTime));
                            }
                            view.nextTime = view.nextTime - 1000;
                            view.uiHandler.removeMessages(22);
                            view.uiHandler.sendEmptyMessageDelayed(22, 1000);
                        } else {
                            if (view.getDouLayout != null) {
                                view.getDouLayout.setVisibility(VISIBLE);
                            }
                            if (view.countdownView != null) {
                                view.countdownView.setVisibility(INVISIBLE);
                            }
                            if (view.getDouButton != null) {
                                view.getDouButton.setVisibility(VISIBLE);
                                view.getDouButton.setEnabled(true);
                            }
                        }
                        break;
                    // Cases 23 and 24 each draw one bullet, in lane 1 or lane 2; the two bodies
                    // match except for the lane. The bundle comes from consumeBullets, and the
                    // bare getString of id has no effect.
                    case 23:
                        {
                            String giftFromName = bundle.getString("name");
                            String giftFromImgUrl = bundle.getString("img");
                            String giftFromText = bundle.getString("text");
                            String giftFromLevel = bundle.getString("level");
                            bundle.getString("id");
                            String fromUser = bundle.getString("user");
                            if (view.bulletLayout1 != null) {
                                // Each bullet is its own inflated view. The sender's user JSON is
                                // kept in its tag so a tap can open the sender's card.
                                final View bullet = view.inflater.inflate(R.layout.view_bullet, null);
                                bullet.setTag(fromUser);
                                bullet.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String userStr = (String) v.getTag();
                                        if (TextUtils.isEmpty(userStr)) {
                                            NetworkUtils.showToast(view.getContext(), "未取到游客信息");
                                            return;
                                        }
                                        ChatUserModel user = new Gson().fromJson(userStr, ChatUserModel.class);
                                        if (user != null) {
                                            String id = user.getId();
                                            // A type 20 user gets a card built from the bullet's
                                            // own data and shown with status 200, without a
                                            // network call. Anyone else is requested through
                                            // anchorPresenter.loadSectionData. A missing tag or id
                                            // shows a toast instead.
                                            if ("20".equals(user.getType())) {
                                                PersonInfoResponse mpr = new PersonInfoResponse();
                                                PersonInfoResponse.PersonInfo ppi = mpr.new PersonInfo();
                                                ppi.setIsController(0);
                                                ppi.setAnchorId(id);
                                                if (user.getProfile() != null && !TextUtils.isEmpty(user.getProfile().getAvatar())) {
                                                    ppi.setAnchorCover(user.getProfile().getAvatar());
                                                }
                                                ppi.setUserNick(user.getName());
                                                ppi.setLevel(user.getLevel());
                                                view.showPersonDialog(200, ppi, false);
                                            } else {
                                                String fansId = user.getId();
                                                if (!TextUtils.isEmpty(fansId)) {
                                                    if (view.anchorPresenter != null) {
                                                        view.anchorPresenter.loadSectionData(fansId, view.userId, view.anchorId, view.getContext());
                                                    }
                                                } else {
                                                    NetworkUtils.showToast(bullet.getContext(), "未获取到游客信息");
                                                }
                                            }
                                        } else {
                                            NetworkUtils.showToast(view.getContext(), "未取到游客信息");
                                        }
                                    }
                                });
                                SimpleDraweeView iconView = (SimpleDraweeView) bullet.findViewById(R.id.img_present);
                                TextView numView = (TextView) bullet.findViewById(R.id.tv_name);
                                TextView presentView = (TextView) bullet.findViewById(R.id.tv_content);
                                TextView levelView = (TextView) bullet.findViewById(R.id.tv_level);
                                if (!TextUtils.isEmpty(giftFromImgUrl) && iconView != null) {
                                    ImageUtils2.loadDraweeImage(iconView, Uri.parse(giftFromImgUrl));
                                }
                                if (!TextUtils.isEmpty(giftFromName) && numView != null) {
                                    numView.setText(giftFromName);
                                }
                                if (!TextUtils.isEmpty(giftFromText) && presentView != null) {
                                    presentView.setText(giftFromText);
                                }
                                if (!TextUtils.isEmpty(giftFromLevel) && levelView != null) {
                                    try {
                                        // A level that is not an integer clears the badge
                                        // background, but the level text is still shown.
                                        levelView.setBackgroundResource(ScreenUtils2.getLevelIcon(Integer.valueOf(giftFromLevel)));
                                    } catch (NumberFormatException e) {
                                        levelView.setBackground(null);
                                    }
                                    levelView.setText(giftFromLevel);
                                }
                                if (view.bulletLayout1 != null) {
                                    view.bulletLayout1.addView(bullet);
                                }
                                // Translates from 100 px beyond the screen width to minus the lane
                                // width minus 100 px, relative to the bullet's laid-out position,
                                // linearly over 5500 ms. The lane width is read at the moment the
                                // bullet is added.
                                view.bulletAnim = new TranslateAnimation(ScreenUtil.getScreenWidth(view.getContext()) + 100, 0 - ScreenUtil.getViewWidth(view.bulletLayout1) - 100, 0, 0);
                                if (view.bulletAnim != null) {
                                    view.bulletAnim.setInterpolator(new LinearInterpolator());
                                    view.bulletAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Log.i("Bullet", "动画终止移除控件");
                                            // The bullet is removed from its lane when its run
                                            // ends, so finished bullets do not pile up in the
                                            // layout.
                                            if (bullet != null && view.bulletLayout1 != null) {
                                                bullet.setVisibility(GONE);
                                                view.bulletLayout1.removeView(bullet);
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    view.bulletAnim.setDuration(5500);
                                    bullet.setAnimation(view.bulletAnim);
                                    view.bulletAnim.startNow();
                                }
                            }
                            break;
                        }
                    case 24:
                        {
                            String giftFromName = bundle.getString("name");
                            String giftFromImgUrl = bundle.getString("img");
                            String giftFromText = bundle.getString("text");
                            String giftFromLevel = bundle.getString("level");
                            bundle.getString("id");
                            String fromUser = bundle.getString("user");
                            // bulletLayout2 is looked up only when liveType is not 2, and
                            // consumeBullets never sends 24 for type 2.
                            if (view.bulletLayout2 != null) {
                                final View bullet = view.inflater.inflate(R.layout.view_bullet, null);
                                bullet.setTag(fromUser);
                                bullet.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String userStr = (String) v.getTag();
                                        if (TextUtils.isEmpty(userStr)) {
                                            NetworkUtils.showToast(view.getContext(),"未取到游客信息");
                                            return;
                                        }
                                        ChatUserModel user = new Gson().fromJson(userStr, ChatUserModel.class);
                                        if(user != null) {
                                            String id = user.getId();
                                            if ("20".equals(user.getType())) {
                                                PersonInfoResponse mpr = new PersonInfoResponse();
                                                PersonInfoResponse.PersonInfo ppi = mpr.new PersonInfo();
                                                ppi.setIsController(0);
                                                ppi.setAnchorId(id);
                                                if (user.getProfile() != null && !TextUtils.isEmpty(user.getProfile().getAvatar())) {
                                                    ppi.setAnchorCover(user.getProfile().getAvatar());
                                                }
                                                ppi.setUserNick(user.getName());
                                                ppi.setLevel(user.getLevel());
                                                view.showPersonDialog(200, ppi, false);
                                            } else {
                                                String fansId = user.getId();
                                                if (!TextUtils.isEmpty(fansId)) {
                                                    if (view.anchorPresenter != null) {
                                                        view.anchorPresenter.loadSectionData(fansId, view.userId, view.anchorId, view.getContext());
                                                    }
                                                } else {
                                                    NetworkUtils.showToast(bullet.getContext(), "未获取到游客信息");
                                                }
                                            }
                                        } else {
                                            NetworkUtils.showToast(view.getContext(),"未取到游客信息");
                                        }
                                    }
                                });
                                SimpleDraweeView iconView = (SimpleDraweeView) bullet.findViewById(R.id.img_present);
                                TextView numView = (TextView) bullet.findViewById(R.id.tv_name);
                                TextView presentView = (TextView) bullet.findViewById(R.id.tv_content);
                                TextView levelView = (TextView) bullet.findViewById(R.id.tv_level);
                                if (!TextUtils.isEmpty(giftFromImgUrl) && iconView != null) {
                                    ImageUtils2.loadDraweeImage(iconView, Uri.parse(giftFromImgUrl));
                                }
                                if (!TextUtils.isEmpty(giftFromName) && numView != null) {
                                    numView.setText(giftFromName);
                                }
                                if (!TextUtils.isEmpty(giftFromText) && presentView != null) {
                                    presentView.setText(giftFromText);
                                }
                                if (!TextUtils.isEmpty(giftFromLevel) && levelView != null) {
                                    try {
                                        levelView.setBackgroundResource(ScreenUtils2.getLevelIcon(Integer.valueOf(giftFromLevel)));
                                    } catch (NumberFormatException e) {
                                        levelView.setBackground(null);
                                    }
                                    levelView.setText(giftFromLevel);
                                }
                                if (view.bulletLayout2 != null) {
                                    view.bulletLayout2.addView(bullet);
                                }
                                view.bulletAnim = new TranslateAnimation(ScreenUtil.getScreenWidth(view.getContext()) + 100, 0 - ScreenUtil.getViewWidth(view.bulletLayout2) - 100, 0, 0);
                                if (view.bulletAnim != null) {
                                    view.bulletAnim.setInterpolator(new LinearInterpolator());
                                    view.bulletAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (bullet != null && view.bulletLayout2 != null) {
                                                bullet.setVisibility(GONE);
                                                view.bulletLayout2.removeView(bullet);
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    view.bulletAnim.setDuration(5500);
                                    bullet.setAnimation(view.bulletAnim);
                                    view.bulletAnim.startNow();
                                }
                            }
                            break;
                        }
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }


    /**
     * Only stores the context and creates the loading dialog. init must run before any show
     * method, because it creates the handler, inflater, preferences and API clients.
     */
    public LivePlayerControlView(Context context) {
        super(context);
        this.context = context;
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * Layout-inflation constructor with the same limited setup.
     */
    public LivePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * Starts the chat SDK with message and broadcast handlers wrapping uiHandler, so init must
     * already have created uiHandler and prefs. With a cached client id the room is joined at
     * once; otherwise joining waits for case 2. Errors from SDK init are printed and ignored.
     */
    private void initChatSdk() {
        clientId = prefs.getString("sdk_client_id");
        if (!TextUtils.isEmpty(clientId)) {
            clientIdMissing = false;
        } else {
            clientIdMissing = true;
        }

        ChatroomMessageHandler chatMessageHandler = new ChatroomMessageHandler(uiHandler);
        ChatroomBroadcastHandler broadcastHandler = new ChatroomBroadcastHandler(uiHandler);
        try {
            ChatroomManager.getInstance().init(context, UrlConfig.chatroomUrl, chatMessageHandler, broadcastHandler);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        FileLogger.logDebug("tqm, ChatRoom init");
        if (!clientIdMissing) {
            leaveChatRoom();
            enterChatRoom();
            FileLogger.logDebug("tqm, LiveRecorderControlView not waiting sdk init --> clientId = " + clientId);
        }
    }

    /**
     * Opens the report dialog from the REPORT_LIST JSON cached by getReportList, and fetches that
     * list first when nothing is cached. The JSON holds reportSize and a body array, and
     * reportSize entries are read from body. A parse failure still shows the dialog with the
     * entries read before it.
     */
    private void showCachedReportList(){
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getContext());
        String msg = preferenceStore.getString("REPORT_LIST");
        if (TextUtils.isEmpty(msg)){
            getReportList();
        }else {
            List<JSONObject> msgList = new ArrayList<>();
            try {
                JSONObject jsonObject=new JSONObject(msg);
                int size=jsonObject.getInt("reportSize");
                JSONArray jsonArray=jsonObject.getJSONArray("body");
                if(size>0) {
                    for (int i = 0; i < size; i++) {
                        msgList.add(jsonArray.getJSONObject(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showReportDialog(msgList);
        }
    }

    /**
     * Works out who is watching. Without an account, or with an empty uid, userId falls back to
     * the device uuid, which sendChatMessage and sendChatInput treat as not signed in. The
     * nickname falls back to the visitor string.
     */
    private void initUserInfo() {
        authManager = UserAccountManager.getInstance(context);
        user = authManager.getUser();
        DeviceIdUtils uuidProvider = new DeviceIdUtils(context);
        String uuid = uuidProvider.getUuid().toString();
        if (user == null) {
            userId = uuid;
            userNick = context.getString(R.string.user_name_visitors);
        } else {
            if (TextUtils.isEmpty(user.getUid())) {
                userId = uuid;
            } else {
                userId = user.getUid();
            }
            if (TextUtils.isEmpty(user.getNickname())) {
                userNick = context.getString(R.string.user_name_visitors);
            } else {
                userNick = user.getNickname();
            }
        }
    }

    /**
     * Leaves the room that matches liveMode. A replay room needs reviewRoomNo from case 4, so
     * before that reply nothing is left. SDK errors are printed and ignored.
     */
    private void leaveChatRoom() {
        try {
            ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
            if (chatroomSdk != null) {
                if (liveMode == 1) {
                    if (!TextUtils.isEmpty(reviewRoomNo)) {
                        chatroomSdk.leaveReviewRoom(userId, roomId, reviewRoomNo);
                        FileLogger.logDebug("tqm, ChatRoom leave review room");
                    }
                } else {
                    chatroomSdk.leaveRoom(userId, roomId);
                    FileLogger.logDebug("tqm, ChatRoom leave room");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the client id saved for case 2 and does nothing without one. Live mode enters the
     * room with user parameters from AppUtil. Replay mode enters the review room, whose result
     * arrives as case 4.
     */
    private void enterChatRoom() {
        clientId = prefs.getString("sdk_client_id");
        if (TextUtils.isEmpty(clientId)) {
            FileLogger.logDebug("tqm, mClientId is null");
        } else {
            if (liveMode == 0) {
                FileLogger.logDebug("tqm, enterRoom");
                RequestBuilder requestBuilder = AppUtil.buildUserParams(context, user);
                try {
                    FileLogger.logDebug("tqm, room sdk = " + ChatroomManager.getInstance().getSdk().enterRoom(clientId, roomId, requestBuilder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (liveMode == 1) {
                FileLogger.logDebug("tqm, enterReviewRoom");
                RequestBuilder requestBuilder = AppUtil.buildUserParams(context, user);
                try {
                    ChatroomManager.getInstance().getSdk().enterReviewRoom(clientId, roomId, requestBuilder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the room notice as raw text and shows it as a sysNtf item of sub-type 9999. A body
     * that contains code is taken as an error reply and not shown. Failures are silent.
     */
    private void loadChatNotice() {
        ApiClient.createService(UrlConfig.apiUrl, ApiService.class).getNotice(new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                if (response != null && response2 != null && response2.getBody() != null) {
                    TypedByteArray typedByteArray = (TypedByteArray) response.getBody();
                    // The raw body bytes are decoded with the platform default charset.
                    String jsonStr = new String(typedByteArray.getBytes());
                    if (!TextUtils.isEmpty(jsonStr) && !jsonStr.contains("code")) {
                        try {
                            JSONObject noticeJson = new JSONObject();
                            noticeJson.put("type", "sysNtf");
                            noticeJson.put("notify", jsonStr);
                            noticeJson.put("subType", 9999);
                            if (chatAdapter != null) {
                                chatAdapter.addItem(noticeJson);
                            }
                            if (chatRecycler != null) {
                                chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Builds the name followed by the entry text, with only the name coloured; for the name Ann,
     * characters 0 to 3 get the colour. It is static so the handler can call it, passing the view
     * for resources. name must not be null.
     */
    public static SpannableStringBuilder buildEnterText(String name, View view) {
        String contentEntered = " 进入直播间 ";
        SpannableStringBuilder enterBuilder = new SpannableStringBuilder(name + contentEntered);
        ForegroundColorSpan nameForeground = new ForegroundColorSpan(view.getResources().getColor(R.color.color_F7FF59));
        enterBuilder.setSpan(nameForeground, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return enterBuilder;
    }


    /**
     * Sends one report reason for this room through saveReport. Status 200 thanks the user; any
     * other status, a null body or a failure shows an error toast.
     */
    private void reportLive(final int key, final String value) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(key + "") || TextUtils.isEmpty(value)) {
            NetworkUtils.showToast(getContext(), "数据异常,请稍后尝试");
        } else {
            LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.apiUrlExtra, LiveUserApi.class);
            liveUserApi.saveReport(roomId, key + "", value, new retrofit.Callback<NewNetWorkMsg>() {
                @Override
                public void success(NewNetWorkMsg netWorkMsg, retrofit.client.Response response) {
                    if (netWorkMsg != null) {
                        if ("200".equals(netWorkMsg.getStatus())) {
                            NetworkUtils.showToast(getContext(), "感谢您的举报。我们会尽快作出处理");
                        } else {
                            NetworkUtils.showToast(getContext(), "举报失败");
                        }
                    } else {
                        NetworkUtils.showToast(getContext(), "举报异常，请稍后尝试");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    NetworkUtils.showToast(getContext(), "举报异常，请稍后尝试");
                }
            });
        }
    }

    /**
     * Codes sent to forbidOrBanChat: 1 mutes, 3 unmutes and 2 kicks, as the three wrappers pass
     * them.
     */
    private void muteUser(final PersonInfoResponse.PersonInfo personInfo) {
        sendUserAction(personInfo, "1");
    }

    private void unmuteUser(final PersonInfoResponse.PersonInfo personInfo) {
        sendUserAction(personInfo, "3");
    }

    private void kickUser(final PersonInfoResponse.PersonInfo personInfo) {
        sendUserAction(personInfo, "2");
    }

    /**
     * Shows the loading dialog, then checks that the viewer is signed in and that the room and
     * target ids exist. If so, it calls forbidOrBanChat with anchor, viewer, target, room and
     * action. A reply closes the loading dialog and the person card; status 200 or 110 shows the
     * server's own message, and anything else a generic error.
     */
    private void sendUserAction(final PersonInfoResponse.PersonInfo personInfo, final String action) {
        if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }
        UserAccountManager userAccountManager = UserAccountManager.getInstance(getContext());
        User user = userAccountManager.getUser();
        if (user == null || TextUtils.isEmpty(user.getUid()) || TextUtils.isEmpty(roomId) ||
                personInfo == null || TextUtils.isEmpty(personInfo.getAnchorId())) {
            NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
        } else {
            LiveUserApi liveUserApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, getContext());
            liveUserApi.forbidOrBanChat(anchorId, user.getUid(), personInfo.getAnchorId(), roomId, action, new retrofit.Callback<NewNetWorkMsg>() {
                @Override
                public void success(NewNetWorkMsg netWorkMsg, retrofit.client.Response response) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (personDialog != null) {
                        personDialog.dismiss();
                    }
                    if (netWorkMsg != null) {
                        if ("200".equals(netWorkMsg.getStatus())) {
                            NetworkUtils.showToast(getContext(), netWorkMsg.getMessage());
                        } else if ("110".equals(netWorkMsg.getStatus())) {
                            NetworkUtils.showToast(getContext(), netWorkMsg.getMessage());
                        } else {
                            NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
                        }
                    } else {
                        NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
                }
            });
        }
    }

    /**
     * Follow result. errorCode 0 means the follow worked: the follow button hides, and a sysNtf of
     * sub-type 2 announcing the follow is posted to the room, but only for a signed-in uid.
     */
    @Override
    public void onError3(ErrorMessage entity) {
        if (entity != null && "0".equals(entity.getErrorCode())) {
            NetworkUtils.showToast(context, "关注成功");
            hideFollowButton();
            ChatroomSdk chatroomSdk = ChatroomManager.getInstance().getSdk();
            String uid = "";
            if (user != null) {
                uid = user.getUid();
                user.getUname();
            }
            if (!TextUtils.isEmpty(uid)) {
                FileLogger.logError("rbn, chatroomSdk.postSysNtfMsg");
                chatroomSdk.postSysNtfMsg(uid, roomId, 2, "关注了主播的直播");
            }

        }
    }

    /**
     * Shows the follow-failed toast.
     */
    @Override
    public void onStart2() {
        NetworkUtils.showToast(context, "关注失败");
    }

    /**
     * Shows the no-profile toast also used for visitors.
     */
    @Override
    public void onFinish2() {
        NetworkUtils.showToast(context, "游客没有信息哦～");
    }

    /**
     * Unfollow result: errorCode 0 shows the success toast and brings the follow button back.
     */
    @Override
    public void onFailure(ErrorMessage errorMessage) {
        if (errorMessage != null && "0".equals(errorMessage.getErrorCode())) {
            NetworkUtils.showToast(context, "取消关注成功");
            showFollowButton();

        }
    }

    /**
     * Shows the unfollow-failed toast.
     */
    @Override
    public void onComplete() {
        NetworkUtils.showToast(context, "取消关注失败");
    }

    /**
     * Profile reply. The status string is parsed to an int for showPersonDialog, and no card opens
     * once the activity is finishing. isAnchorViewer is true when the viewer is this room's
     * anchor.
     */
    @Override
    public void onPersonInfo(PersonInfoResponse response) {
        if (response != null) {
            FileLogger.logError("rbn,onGetAnchorInfoSuccess");
            int status = Integer.valueOf(response.getStatus());
            if (!((Activity) context).isFinishing()) {
                FileLogger.logError("rbn,in showPersonInfo");
                boolean isAnchorViewer = userId.equals(anchorId);
                showPersonDialog(status, response.getData(), isAnchorViewer);
            }
        }
    }

    /**
     * Checks the timed reward. A time of 2 or less shows the reward area. Status 1 means the
     * reward can be claimed now, so the button is enabled; otherwise the button is disabled and
     * case 22 counts down next_time. With isEndLivePlay the area shows for 5000 ms and then hides;
     * without it the area stays hidden until case 22 reaches zero and shows it. A larger time
     * hides the area. The time value is stored in receiveTime either way.
     */
    public void loadReceiveTime(final boolean isEndLivePlay) {
        FileLogger.logDebug("owlfox userReceiveExamine");
        ApiService apiService = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        apiService.getUserReceiveExamine(userId, "", new retrofit.Callback<UserReceive>() {
            @Override
            public void success(UserReceive userReceive, Response response) {
                if (userReceive != null && "200".equals(userReceive.getStatus())) {
                    if (userReceive.getData() != null) {
                        UserReceive.DataEntity dataEntity = userReceive.getData();
                        if (dataEntity != null) {
                            if (dataEntity.getTime() != null) {
                                receiveTime = Integer.parseInt(dataEntity.getTime());
                            }
                            FileLogger.logDebug("owlfox1:" + receiveTime);
                            if (getDouLayout != null && getDouButton != null && countdownView != null) {
                                if (dataEntity.getTime() != null && Integer.parseInt(dataEntity.getTime()) <= 2) {
                                    getDouLayout.setVisibility(VISIBLE);
                                    getDouButton.setVisibility(VISIBLE);
                                    if ("1".equals(dataEntity.getStatus())) {
                                        getDouButton.setEnabled(true);
                                        countdownView.setVisibility(INVISIBLE);
                                    } else {
                                        if (isEndLivePlay) {
                                            if (getDouLayout != null) {
                                                getDouLayout.setVisibility(VISIBLE);
                                            }
                                            if (getDouButton != null) {
                                                getDouButton.setEnabled(false);
                                                getDouButton.setVisibility(VISIBLE);
                                            }
                                            if (countdownView != null) {
                                                countdownView.setVisibility(VISIBLE);
                                            }
                                            uiHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getDouLayout != null) {
                                                        getDouLayout.setVisibility(INVISIBLE);
                                                    }
                                                    if (getDouButton != null) {
                                                        getDouButton.setEnabled(false);
                                                        getDouButton.setVisibility(INVISIBLE);
                                                    }
                                                    if (countdownView != null) {
                                                        countdownView.setVisibility(INVISIBLE);
                                                    }
                                                }
                                            }, 5000);
                                        } else {
                                            if (getDouLayout != null) {
                                                getDouLayout.setVisibility(INVISIBLE);
                                            }
                                        }
                                        // next_time is counted down by case 22 in steps of 1000
                                        // per second.
                                        nextTime = dataEntity.getNext_time();
                                        uiHandler.sendEmptyMessage(22);
                                    }
                                } else {
                                    getDouLayout.setVisibility(GONE);
                                    getDouButton.setVisibility(INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Builds the single loading page. It shows the anchor cover blurred through a Fresco
     * postprocessor with blur value 25, the looping loading animation, and an anchor label that
     * requests the anchor's card when tapped. Replacing the adapter drops any control page until a
     * show method runs.
     */
    public void showLoadingView(String coverUrl) {
        pageViews = new ArrayList<>();
        View playView = inflater.inflate(R.layout.live_play, null);
        SimpleDraweeView playImgView = (SimpleDraweeView) playView.findViewById(R.id.sd_anchor_img);
        loadingTipView = (TextView) playView.findViewById(R.id.tv_live_tips);
        if (!TextUtils.isEmpty(coverUrl)) {
            jp.wasabeef.fresco.processors.BlurPostprocessor postprocessor = new jp.wasabeef.fresco.processors.BlurPostprocessor(context, 25);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl)).setPostprocessor(postprocessor).build();
            // The old controller is passed so Fresco can reuse it for the new request.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(playImgView.getController()).build();
            playImgView.setController(controller);
        }
        ImageView bgImageView = (ImageView) playView.findViewById(R.id.live_loading);
        bgImageView.setBackgroundResource(R.drawable.live_loading);
        TextView textView = (TextView) playView.findViewById(R.id.tv_live_anchor);
        loadingAnim = (AnimationDrawable) bgImageView.getBackground();
        loadingAnim.start();
        if (pageViews != null) {
            pageViews.add(playView);
        }
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        setAdapter(pagerAdapter);
        // Clears any page listener left by an earlier layout.
        setOnPageChangeListener(null);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(anchorId)) {
                        NetworkUtils.showToast(context, R.string.msg_anchor_null);
                    } else if (anchorPresenter != null) {
                        anchorPresenter.loadSectionData(anchorId, userId, anchorId, LivePlayerControlView.this.getContext());
                    }
                }
            });
        }
    }

    /**
     * Builds the live overlay: a blank first page and the control page, with the pager left on the
     * control page. It re-resolves the user, resets mode flags, looks up every view and wires
     * listeners to the shared clickListener. It then restarts presents and loads missions and
     * anchor data; on the first call only it also joins chat and loads the bullet price.
     */
    public void showLiveControls(int type) {
        this.presenter = new HotWordsPresenter(context, this);
        initUserInfo();
        exited = false;
        liveType = type;
        liveMode = 0;

        if (loadingAnim != null) {
            loadingAnim.stop();
        }

        if (bulletAnim != null) {
            bulletAnim.cancel();
            bulletAnim = null;
        }

        // The reply arrives asynchronously, and its callback null-checks the reward views looked
        // up below.
        loadReceiveTime(false);

        pageViews = new ArrayList<>();
        // Page 0 is an empty view, so paging back to it clears the overlay; setCurrentItem(1)
        // below opens on the controls.
        View first = new View(context);

        controlView = inflater.inflate(R.layout.live_play_control, null);
        douTextView = (TextView) controlView.findViewById(R.id.tv_current_dou);
        arrowLev1 = (ImageView) controlView.findViewById(R.id.iv_arr_lev1);
        arrowLev2 = (ImageView) controlView.findViewById(R.id.iv_arr_lev2);
        arrowLev3 = (ImageView) controlView.findViewById(R.id.iv_arr_lev3);
        lev1DouView = (TextView) controlView.findViewById(R.id.tv_lev1_dou);
        lev2DouView = (TextView) controlView.findViewById(R.id.tv_lev2_dou);
        lev3DouView = (TextView) controlView.findViewById(R.id.tv_lev3_dou);
        lev1ContentView = (TextView) controlView.findViewById(R.id.tv_lev1_content);
        lev2ContentView = (TextView) controlView.findViewById(R.id.tv_lev2_content);
        lev3ContentView = (TextView) controlView.findViewById(R.id.tv_lev3_content);
        newMsgView = (TextView) controlView.findViewById(R.id.tv_live_message);
        enterRoomView = (TextView) controlView.findViewById(R.id.tv_live_enterroom);
        progressLv1 = (RelativeLayout) controlView.findViewById(R.id.progressLv1);
        progressLv2 = (RelativeLayout) controlView.findViewById(R.id.progressLv2);
        progressLv3 = (RelativeLayout) controlView.findViewById(R.id.progressLv3);
        levelLayout1 = (RelativeLayout) controlView.findViewById(R.id.rl_lev1);
        levelLayout2 = (RelativeLayout) controlView.findViewById(R.id.rl_lev2);
        levelLayout3 = (RelativeLayout) controlView.findViewById(R.id.rl_lev3);
        onLayout = (LinearLayout) controlView.findViewById(R.id.LL_On);
        offLayout = (RelativeLayout) controlView.findViewById(R.id.Rl_off);
        // Hidden until getMission finds at least one task.
        offLayout.setVisibility(INVISIBLE);
        pullDownLayout = (RelativeLayout) controlView.findViewById(R.id.Rl_pull_down);
        praiseLayout = (PraiseLayout) controlView.findViewById(R.id.pl_live_parise);
        controlLayout = (RelativeLayout) controlView.findViewById(R.id.live_control);
        chatLayout = (RelativeLayout) controlView.findViewById(R.id.rl_live_chat);
        closeButton = (ImageButton) controlView.findViewById(R.id.btn_live_close);
        toPortButton = (ImageButton) controlView.findViewById(R.id.btn_to_port);
        chatButton = (ImageButton) controlView.findViewById(R.id.btn_live_chat);
        anchorAvatar = (SimpleDraweeView) controlView.findViewById(R.id.sdv_live_avatar);
        nameView = (TextView) controlView.findViewById(R.id.tv_live_name);
        countView = (TextView) controlView.findViewById(R.id.tv_live_count);
        if (countView != null) {
            countView.setText(getmAudienceTotal());
        }
        chatRecycler = (RecyclerView) controlView.findViewById(R.id.rv_live_chat);
        chatInput = (EditText) controlView.findViewById(R.id.et_live_chat);
        paopaoLayout = (RelativeLayout) controlView.findViewById(R.id.rv_livegift_paopao);
        danmakuCheckBox = (CheckBox) controlView.findViewById(R.id.chcekbox_danmu);
        alertView = (ImageView) controlView.findViewById(R.id.sdv_alert);
        // Starts with the alert_list image, which stopLoadingAnim later stops.
        alertView.setImageResource(R.drawable.alert_list);

        // The bubble shows, and hides itself after 5000 ms, only when start_live is set, the
        // replay indicator has already been seen, and first_paopao is still true. The hide then
        // stores first_paopao as false.
        if (paopaoLayout != null) {
            if (prefs != null) {
                boolean result = prefs.getBoolean("start_live");
                if (result) {
                    boolean isFirstIn = prefs.getBoolean("first_v2_live_player_indicator_replay", true);
                    if (!isFirstIn) {
                        boolean firstShow = prefs.getBoolean("first_paopao", true);
                        if (firstShow) {
                            startHideTimer();
                        }
                    }
                }
            }
        }

        if (chatRecycler != null) {
            chatRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Adds the child views laid out to the first visible position. When that
                    // reaches the item count, the last item is on screen, so the label hides and
                    // the unread count clears. Example: 10 items, first visible 4 and 6 children
                    // gives 10.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecycler.getLayoutManager();
                    int lastVisiblePosition = layoutManager.getChildCount();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = lastVisiblePosition + firstVisiblePosition;
                    int totalItemCount = layoutManager.getItemCount();
                    if (visibleItemCount >= totalItemCount) {
                        newMsgView.setVisibility(GONE);
                        unreadMsgCount = 0;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        if (newMsgView != null) {
            newMsgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatRecycler != null) {
                        chatRecycler.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            });
        }

        if (danmakuCheckBox != null) {
            danmakuCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // While checked, the hint and tip show the bullet price built from
                    // danmakuPriceNum and danmakuPriceUnit. Before the bullet list reply both are
                    // still null.
                    danmakuEnabled = isChecked;
                    if (chatInput != null) {
                        if (isChecked) {
                            String str = context.getString(R.string.tips_live_danmaku_price, danmakuPriceNum, danmakuPriceUnit);
                            if (chatInput != null) {
                                chatInput.setHint(str);
                            }
                            if (danmakuTipView != null) {
                                danmakuTipView.setText(str);
                            }
                        } else {
                            if (chatInput != null) {
                                chatInput.setHint("说点什么吧");
                            }
                            if (danmakuTipView != null) {
                                danmakuTipView.setText(R.string.tips_live_danmaku);
                            }
                        }
                    }
                }
            });
        }
        followButton = (Button) controlView.findViewById(R.id.btn_live_follow);
        snapshotButton = (ImageButton) controlView.findViewById(R.id.btn_live_snapshot);
        presentButton = (ImageButton) controlView.findViewById(R.id.btn_live_present);
        shareButton = (ImageButton) controlView.findViewById(R.id.btn_live_share);
        toLandscapeButton = (ImageButton) controlView.findViewById(R.id.btn_to_landscape);
        sendButton = (ImageView) controlView.findViewById(R.id.btn_live_send);
        presentView = (PresentView) controlView.findViewById(R.id.pv_present);
        bigPresentView = (BigPresentView) controlView.findViewById(R.id.pv_big_present);
        // Both present views are cleared before resetPresents restarts them, dropping any queued
        // gifts.
        presentView.clear();
        bigPresentView.clearQueue();
        audiencesView = (AudiencesView) controlView.findViewById(R.id.av_audience);
        piaoView = (TextView) controlView.findViewById(R.id.tv_live_current_piao);
        getDouLayout = (LinearLayout) controlView.findViewById(R.id.ll_live_get_dou);
        getDouButton = (ImageButton) controlView.findViewById(R.id.btn_live_get_dou);
        countdownView = (TextView) controlView.findViewById(R.id.tv_live_get_dou_countdown);

        hotWordButton = (ImageButton) controlView.findViewById(R.id.btn_show_hot_word);
        hotWordToggleIcon = (ImageView) controlView.findViewById(R.id.iv_show_hot_word);
        hotWordScroll = (ScrollView) controlView.findViewById(R.id.sv_hot_word);
        danmakuTipView = (TextView) controlView.findViewById(R.id.tv_danmaku_tips);
        hotWordsView = (HotWordsView) controlView.findViewById(R.id.hwv_hot_word);
        // Viewers without a uid get the reward button made visible here.
        if (user.getUid() == null) {
            if (getDouButton != null) {
                getDouButton.setVisibility(VISIBLE);
            }
        }
        bulletLayout1 = (RelativeLayout) controlView.findViewById(R.id.bullet1);
        // The second bullet lane is looked up only when liveType is not 2.
        if (liveType != 2) {
            bulletLayout2 = (RelativeLayout) controlView.findViewById(R.id.bullet2);
        }

        if (audiencesView != null) {
            // Audience avatar taps. A type 20 user gets a card built from the avatar's own data;
            // others are requested through anchorPresenter. Nothing happens while anchorPresenter
            // is null.
            audiencesView.setListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (anchorPresenter != null) {
                        AudienceModel model = (AudienceModel) v.getTag();
                        if (model != null) {
                            String id = model.getId();
                            if ("20".equals(model.getType())) {
                                PersonInfoResponse mpr = new PersonInfoResponse();
                                PersonInfoResponse.PersonInfo ppi = mpr.new PersonInfo();
                                ppi.setIsController(0);
                                ppi.setAnchorId(id);
                                if (!TextUtils.isEmpty(model.getImgUrl())) {
                                    ppi.setAnchorCover(model.getImgUrl());
                                }
                                ppi.setUserNick(model.getName());
                                ppi.setLevel(model.getLevel());
                                showPersonDialog(200, ppi, false);
                            } else {
                                anchorPresenter.loadSectionData(id, userId, anchorId, getContext());
                            }
                        } else {
                            NetworkUtils.showToast(getContext(), "未取到游客信息");
                        }
                    }
                }
            });
        }

        if (presentView != null) {
            // Tapping a present banner opens its sender's card the same way, using the
            // PresentModel kept in the banner's tag.
            presentView.setmPersonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (anchorPresenter != null) {
                        FileLogger.logError("rbn,mOnClickListener5");
                        PresentModel model = (PresentModel) v.getTag();
                        if (model != null) {
                            String id = model.getFromUid();
                            if ("20".equals(model.getType())) {
                                PersonInfoResponse mpr = new PersonInfoResponse();
                                PersonInfoResponse.PersonInfo ppi = mpr.new PersonInfo();
                                ppi.setIsController(0);
                                ppi.setAnchorId(id);
                                if (!TextUtils.isEmpty(model.getFromImgUrl())) {
                                    ppi.setAnchorCover(model.getFromImgUrl());
                                }
                                ppi.setUserNick(model.getFromName());
                                ppi.setLevel(model.getLevel());
                                showPersonDialog(200, ppi, false);
                            } else {
                                anchorPresenter.loadSectionData(id, userId, anchorId, getContext());
                            }
                        } else {
                            NetworkUtils.showToast(getContext(), "未取到游客信息");
                        }
                    }
                }
            });
        }

        // Every control shares the clickListener passed to init, which must tell them apart.
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
        if (chatInput != null) {
            chatInput.setOnEditorActionListener(editorListener);
            // The send button is enabled and shows its active image only while the box holds text.
            chatInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() > 0) {
                        sendButton.setImageResource(R.drawable.ic_live_sendmessage_yes);
                        sendButton.setEnabled(true);
                        sendButton.setClickable(true);
                    } else {
                        sendButton.setImageResource(R.drawable.ic_live_sendmessage_no);
                        sendButton.setEnabled(false);
                        sendButton.setClickable(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (offLayout != null) {
            offLayout.setOnClickListener(clickListener);
        }
        if (pullDownLayout != null) {
            pullDownLayout.setOnClickListener(clickListener);
        }

        if (chatButton != null) {
            chatButton.setOnClickListener(clickListener);
        }
        if (anchorAvatar != null) {
            anchorAvatar.setOnClickListener(clickListener);
        }
        if (controlView != null) {
            controlView.setOnClickListener(clickListener);
        }
        if (followButton != null) {
            followButton.setOnClickListener(clickListener);
        }
        if (snapshotButton != null) {
            snapshotButton.setOnClickListener(clickListener);
        }
        if (presentButton != null) {
            presentButton.setOnClickListener(clickListener);
        }
        if (toPortButton != null) {
            toPortButton.setOnClickListener(clickListener);
        }
        if (toLandscapeButton != null) {
            toLandscapeButton.setOnClickListener(clickListener);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(clickListener);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(clickListener);
        }
        if (getDouButton != null) {
            getDouButton.setOnClickListener(clickListener);
        }
        if (piaoView != null) {
            piaoView.setText(getTvLiveCurrentPiao());
            piaoView.setOnClickListener(clickListener);
        }
        if (hotWordButton != null) {
            hotWordButton.setOnClickListener(clickListener);
        }
        if (hotWordToggleIcon != null) {
            hotWordToggleIcon.setOnClickListener(clickListener);
        }
        if (hotWordsView != null) {
            hotWordsView.setListener(clickListener);
        }
        // Page order matters, because setCurrentItem(1) expects the control page at index 1.
        pageViews.add(first);
        pageViews.add(controlView);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        setAdapter(pagerAdapter);
        setOnPageChangeListener(null);
        setCurrentItem(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Created once and kept across show calls, so chat already received stays listed. The
        // anchor id is passed as the adapter's current user id.
        if (chatAdapter == null) {
            chatAdapter = new LiveChatAdapter(context, clickListener);
            chatAdapter.setCurrentUserId(anchorId);
        }
        if (chatRecycler != null) {
            chatRecycler.setLayoutManager(linearLayoutManager);
            chatRecycler.setHasFixedSize(true);
            chatRecycler.setLongClickable(false);
            chatRecycler.setAdapter(chatAdapter);
        }
        if (chatRecycler != null) {
            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        // Runs on every call: restart presents for this type, reload missions and fetch the anchor
        // profile.
        resetPresents(type);
        getMission();
        getMainAnchor();
        // First call only: the notice, the chat SDK and the bullet price.
        if (firstInit) {
            firstInit = false;
            try {
                // A cached LIVE_NOTICE that does not contain code is shown directly; otherwise the
                // notice is fetched.
                String notice = prefs.getString("LIVE_NOTICE");
                if (!TextUtils.isEmpty(notice) && !notice.contains("code")) {
                    JSONObject noticeJson = new JSONObject();
                    noticeJson.put("type", "sysNtf");
                    noticeJson.put("notify", notice);
                    noticeJson.put("subType", 9999);
                    if (chatAdapter != null) {
                        chatAdapter.addItem(noticeJson);
                    }
                    if (chatRecycler != null) {
                        chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                } else {
                    loadChatNotice();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            initChatSdk();
            // Loads the bullet gift so its price can appear in the hint. The dou price wins when
            // present, else the zuan price, and the hint text follows danmakuEnabled at the time
            // of the reply.
            bulletApi.getBulletList("1", new retrofit.Callback<Bullet>() {
                @Override
                public void success(Bullet bullet, Response response) {
                    if (bullet != null && "200".equals(bullet.getStatus())) {
                        if (bullet != null && bullet.getData() != null) {
                            Bullet.DataEntity data = bullet.getData();
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.getGiftExchangeDou())) {
                                    danmakuPriceNum = data.getGiftExchangeDou();
                                    danmakuPriceUnit = context.getString(R.string.type_dou);
                                } else {
                                    danmakuPriceNum = data.getGiftExchangeZuan();
                                    danmakuPriceUnit = context.getString(R.string.type_zuan);
                                }
                            }
                            String str = context.getString(R.string.tips_live_danmaku_price, danmakuPriceNum, danmakuPriceUnit);
                            if (danmakuEnabled) {
                                if (chatInput != null) {
                                    chatInput.setHint(str);
                                }
                                if (danmakuTipView != null) {
                                    danmakuTipView.setText(str);
                                }
                            } else {
                                if (chatInput != null) {
                                    chatInput.setHint("说点什么吧");
                                }
                                if (danmakuTipView != null) {
                                    danmakuTipView.setText(R.string.tips_live_danmaku);
                                }
                            }
                            Log.i("Bullet", "getBulletFromPresent OK");
                        }
                    } else {
                        Log.i("Bullet", "getBulletFromPresent NG");
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * Builds the replay overlay from the replay layout: pause, seek and time labels instead of
     * chat input, hot words and missions. The viewer count is hidden. On the first call it also
     * posts the notice and starts the chat SDK, whose review room feeds cases 3 and 4.
     */
    public void showReplayControls(int type) {
        exited = false;
        liveType = type;
        liveMode = 1;
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
        if (bulletAnim != null) {
            bulletAnim.cancel();
            bulletAnim = null;
        }
        pageViews = new ArrayList<>();
        View first = new View(context);

        controlView = inflater.inflate(R.layout.live_replay_control, null);
        praiseLayout = (PraiseLayout) controlView.findViewById(R.id.pl_live_parise);
        controlLayout = (RelativeLayout) controlView.findViewById(R.id.live_control);
        closeButton = (ImageButton) controlView.findViewById(R.id.btn_live_close);
        pauseButton = (ImageButton) controlView.findViewById(R.id.btn_live_pause);
        shareButton = (ImageButton) controlView.findViewById(R.id.btn_live_share);
        toLandscapeButton = (ImageButton) controlView.findViewById(R.id.btn_to_landscape);
        toPortButton = (ImageButton) controlView.findViewById(R.id.btn_to_port);
        anchorAvatar = (SimpleDraweeView) controlView.findViewById(R.id.sdv_live_avatar);
        // Header avatar and name are filled from data an earlier getMainAnchor call already
        // stored, when there is any.
        if (anchorCover != null) {
            ImageUtils2.loadDraweeImage(anchorAvatar, Uri.parse(anchorCover));
        }
        nameView = (TextView) controlView.findViewById(R.id.tv_live_name);
        if (nameView != null) {
            nameView.setText(anchorNick);
        }
        countView = (TextView) controlView.findViewById(R.id.tv_live_count);
        chatRecycler = (RecyclerView) controlView.findViewById(R.id.rv_live_chat);
        followButton = (Button) controlView.findViewById(R.id.btn_live_follow);
        audiencesView = (AudiencesView) controlView.findViewById(R.id.av_audience);
        progressBar = (SeekBar) controlView.findViewById(R.id.sb_live_progress);
        timeView = (TextView) controlView.findViewById(R.id.tv_live_time);
        totalTimeView = (TextView) controlView.findViewById(R.id.tv_live_total_time);

        presentView = (PresentView) controlView.findViewById(R.id.pv_present);
        if (presentView != null) {
            presentView.clear();
        }
        bigPresentView = (BigPresentView) controlView.findViewById(R.id.pv_big_present);
        if (bigPresentView != null) {
            bigPresentView.clearQueue();
        }

        // These views are used without null checks, so the replay layout must contain all of them.
        closeButton.setOnClickListener(clickListener);
        pauseButton.setOnClickListener(clickListener);
        anchorAvatar.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        toLandscapeButton.setOnClickListener(clickListener);
        toPortButton.setOnClickListener(clickListener);
        // Progress is in thousandths of the total duration, as updateProgress computes it.
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(seekListener);

        bulletLayout1 = (RelativeLayout) controlView.findViewById(R.id.bullet1);
        if (liveType != 2) {
            bulletLayout2 = (RelativeLayout) controlView.findViewById(R.id.bullet2);
        }

        if (countView != null) {
            countView.setVisibility(GONE);
        }
        getMainAnchor();

        pageViews.add(first);
        pageViews.add(controlView);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        setAdapter(pagerAdapter);
        setOnPageChangeListener(null);
        setCurrentItem(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (chatAdapter == null) {
            chatAdapter = new LiveChatAdapter(context, clickListener);
            chatAdapter.setCurrentUserId(anchorId);
        }
        if (chatRecycler != null) {
            chatRecycler.setLayoutManager(linearLayoutManager);
            chatRecycler.setHasFixedSize(true);
            chatRecycler.setLongClickable(false);
            chatRecycler.setAdapter(chatAdapter);
        }
        if (chatRecycler != null) {
            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        if (firstInit) {
            firstInit = false;
            try {
                String notice = prefs.getString("LIVE_NOTICE");
                if (!TextUtils.isEmpty(notice) && !notice.contains("code")) {
                    JSONObject noticeJson = new JSONObject();
                    noticeJson.put("type", "sysNtf");
                    noticeJson.put("notify", notice);
                    noticeJson.put("subType", 9999);
                    chatAdapter.addItem(noticeJson);
                    chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
                } else {
                    loadChatNotice();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initChatSdk();
            resetPresents(type);
            getMainAnchor();
        }
    }

    /**
     * Fetches the current bullet gift on every send. The text is wrapped as a gift profile with
     * the gift's type and count 1, and the currency is chosen as status 1 for dou or 2 for zuan.
     * The price is parsed, left at 0 when it is not a number, and everything is forwarded through
     * sendGiftBullet. Failures are silent.
     */
    private void sendDanmakuGift(final String bulletContent) {
        bulletApi.getBulletList("1", new retrofit.Callback<Bullet>() {
            @Override
            public void success(Bullet bullet, Response response) {
                if (bullet != null && "200".equals(bullet.getStatus())) {
                    if (bullet != null && bullet.getData() != null) {
                        Bullet.DataEntity data = bullet.getData();
                        PresentProfile presentProfile = new PresentProfile();
                        if (data != null) {
                            presentProfile.setType(data.getParams2());
                            presentProfile.setBulletText(bulletContent);
                            presentProfile.setCount("1");//发送数量
                            Gson tJsonSerializer = new Gson();
                            String jsonStr = tJsonSerializer.toJson(presentProfile);
                            int jb = 0;
                            int status = 0;
                            // A non-empty dou price means the gift is paid in dou; otherwise it is
                            // paid in zuan. The same 1 or 2 picks which balance sendGiftBullet
                            // updates.
                            if (!TextUtils.isEmpty(data.getGiftExchangeDou())) {
                                status = 1;
                                try {
                                    jb = Integer.parseInt(data.getGiftExchangeDou());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                status = 2;
                                try {
                                    jb = Integer.parseInt(data.getGiftExchangeZuan());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            sendGiftBullet(jsonStr,data.getId(), status, jb);
                            Log.i("Bullet", "getBulletFromPresent OK");
                        }
                    }
                } else {
                    Log.i("Bullet", "getBulletFromPresent NG");
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Starts a consumer only when none is alive, so repeated calls never run two. The flag is set
     * before start so the new loop runs.
     */
    public void startBulletThread() {
        if (bulletThread == null || bulletThread.isAlive() == false) {
            bulletRunning = true;
            bulletThread = new Thread(bulletRunnable);
            Log.i("Bullet", "弹幕读取线程开启");
            bulletThread.start();
        }
    }

    /**
     * Stops the consumer, waiting up to about 4 seconds, then forgets it.
     */
    public void stopBulletThread() {
        if (bulletThread != null) {
            stopThread(bulletThread);
            bulletThread = null;
        }
    }

    /**
     * Clears the loop flag and interrupts the thread, which wakes a blocked take() or sleep() with
     * InterruptedException; the loop then sees the flag and ends. It polls up to 200 times, 20 ms
     * apart, about 4 s, and returns true once the thread has ended. If the thread is still alive
     * it tries Thread.stop, and returns false if that throws. A null thread returns true.
     */
    private boolean stopThread(Thread thread) {
        boolean result = true;
        bulletRunning = false;
        if (thread != null) {
            thread.interrupt();
            for (int i = 0; i < 200; i++) {
                if (!thread.isAlive()) {
                    return result;
                }
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (thread.isAlive()) {
                try {
                    thread.stop();
                    return result;
                } catch (Exception e) {
                }
            }
            result = false;
        }
        return result;
    }

    // Takes queued bullets and posts them to the UI, alternating the two lanes
    private void consumeBullets() {
        // Pacing for types other than 2: lane 1, wait 500 ms, lane 2, wait 1500 ms, then repeat,
        // so two bullets go out about every 2 seconds. Type 2 sends every bullet to lane 1 and
        // waits 2000 ms. take() blocks while the queue is empty. A bullet missing its name, image
        // or text is dropped without changing the lane order.
        int secondLane = 0;
        while (bulletRunning) {
            try {
                BulletModel bulletModel = bulletQueue.take();
                if (bulletModel != null && bulletModel.getFromName() != null && bulletModel.getFromImgUrl() != null
                        && bulletModel.getText() != null) {
                    Message message = Message.obtain();
                    // Lane 2 is used only when the previous bullet went to lane 1 and the type
                    // allows a second lane.
                    if (secondLane != 0 && liveType != 2) {
                        message.what = 24;
                    } else {
                        message.what = 23;
                    }
                    if (secondLane == 0) {
                        secondLane = 1;
                    } else {
                        secondLane = 0;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("name", bulletModel.getFromName());
                    bundle.putString("img", bulletModel.getFromImgUrl());
                    bundle.putString("text", bulletModel.getText().toString());
                    bundle.putString("level", bulletModel.getFromLevel());
                    bundle.putString("id", bulletModel.getFromId());
                    bundle.putString("user", bulletModel.getUserStr());
                    message.setData(bundle);
                    // Only the Message crosses threads; cases 23 and 24 build the bullet views on
                    // the handler's thread.
                    uiHandler.sendMessage(message);
                    // secondLane is now 1 exactly when this bullet went to lane 1, so the short
                    // pause lets lane 2 follow quickly.
                    if (secondLane != 0 && liveType != 2) {
                        Thread.sleep(500L);
                    } else if (liveType == 2) {
                        Thread.sleep(2000L);
                    } else {
                        Thread.sleep(1500L);
                    }
                } else {
                    Log.i("Bullet", "ReadBullet continue");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends the bullet text as a gift and updates the user's balance
    private void sendGiftBullet(String content, String giftId, final int type, final int price) {
        // Forwards the bullet as gift count 1 from the signed-in user to the anchor in this room,
        // so user must be set. On status 200 the data field holds the new balance: it is stored as
        // dou for type 1 or zuan for type 2, and the account is saved on a separate thread.
        // Statuses 117 and 119 have their own toasts; any other status shows the 121 toast.
        bulletApi.forwardGift(user.getUid(), user.getUname(), anchorId, "", giftId, content, "1", roomId,null, new retrofit.Callback<ResponseData>() {
            @Override
            public void success(ResponseData responseData, Response response) {
                if (responseData != null) {
                    String state = responseData.getStatus();
                    String jb = responseData.getData();
                    if ("200".equals(state)) {
                        if (!TextUtils.isEmpty(jb) && user != null) {
                            if (type == 1) {
                                user.setMiguDou(jb);
                            } else if (type == 2) {
                                user.setMiDrillNum(jb);
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    authManager.saveUser(authManager.getCurrentAccount(), user);
                                }
                            }).start();
                        }
                    } else if ("117".equals(state)) {
                        NetworkUtils.showToast(context, R.string.present_status_117);
                    } else if ("119".equals(state)) {
                        NetworkUtils.showToast(context, R.string.present_status_119);
                    } else {
                        NetworkUtils.showToast(context, R.string.present_status_121);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Loads the anchor's tasks and keeps the first three. It shows the collapsed mission panel
     * when any exist, then lays them out. A non-200 status, a null body or a failure hides both
     * panel states.
     */
    private void getMission() {
        bulletApi.getTasks(anchorId, new retrofit.Callback<MissionData>() {
            @Override
            public void success(MissionData missionData, Response response) {
                if (missionData != null) {
                    String state = missionData.getStatus();
                    if (state != null && "200".equals(state)) {
                        if (missionList != null) {
                            missionList.clear();
                        }
                        if (missionData != null) {
                            // Copies at most three tasks, in server order, stopping early when
                            // fewer exist.
                            for (int i = 0; i < 3; i++) {
                                if (missionData.getData().size() > i) {
                                    if (missionList != null) {
                                        missionList.add(missionData.getData().get(i));
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (missionList.size() != 0) {
                            if (offLayout != null) {
                                offLayout.setVisibility(VISIBLE);
                            }
                        }
                        // Runs even when the list ends up empty; updateMissionViews then hides the
                        // panel.
                        updateMissionViews();
                    } else {
                        if (offLayout != null) {
                            offLayout.setVisibility(INVISIBLE);
                        }
                        if (onLayout != null) {
                            onLayout.setVisibility(INVISIBLE);
                        }
                    }
                } else {
                    if (offLayout != null) {
                        offLayout.setVisibility(INVISIBLE);
                    }
                    if (onLayout != null) {
                        onLayout.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (offLayout != null) {
                    offLayout.setVisibility(INVISIBLE);
                }
                if (onLayout != null) {
                    onLayout.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /**
     * Hides level rows beyond the task count. For each task it reads the target into threshold1..3
     * and the remark into the row, resets the arrow, and then draws progress. Zero tasks hide the
     * panel and return before any threshold is read. Thresholds for levels without a task keep
     * their previous values.
     */
    private void updateMissionViews() {
        int count = missionList.size();
        switch (count) {
            case 1:
                if (levelLayout2 != null) {
                    levelLayout2.setVisibility(GONE);
                }
                if (levelLayout3 != null) {
                    levelLayout3.setVisibility(GONE);
                }
                break;
            case 2:
                if (levelLayout3 != null) {
                    levelLayout3.setVisibility(GONE);
                }
                break;
            case 3:
                break;
            default:
                if (offLayout != null) {
                    offLayout.setVisibility(INVISIBLE);
                }
                if (onLayout != null) {
                    onLayout.setVisibility(INVISIBLE);
                }
                return;
        }
        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0:
                    if (missionList.get(0).getCountBean() != null) {
                        // countBean must parse as an integer; a null countBean keeps the previous
                        // threshold.
                        threshold1 = Integer.parseInt(missionList.get(0).getCountBean());
                    }
                    if (lev1DouView != null) {
                        lev1DouView.setText(String.valueOf(threshold1));
                    }
                    if (lev1ContentView != null && missionList.get(0).getTaskRemark() != null) {
                        lev1ContentView.setText(missionList.get(0).getTaskRemark());
                    }
                    if (arrowLev1 != null) {
                        arrowLev1.setVisibility(INVISIBLE);
                    }
                    break;
                case 1:
                    if (missionList.get(1).getCountBean() != null) {
                        threshold2 = Integer.parseInt(missionList.get(1).getCountBean());
                    }
                    if (lev1DouView != null) {
                        lev2DouView.setText(String.valueOf(threshold2));
                    }
                    if (lev1ContentView != null && missionList.get(1).getTaskRemark() != null) {
                        lev2ContentView.setText(missionList.get(1).getTaskRemark());
                    }
                    if (arrowLev1 != null) {
                        arrowLev2.setVisibility(INVISIBLE);
                    }
                    break;
                case 2:
                    if (missionList.get(2).getCountBean() != null) {
                        threshold3 = Integer.parseInt(missionList.get(2).getCountBean());
                    }
                    if (lev1DouView != null) {
                        lev3DouView.setText(String.valueOf(threshold3));
                    }
                    if (lev1ContentView != null && missionList.get(2).getTaskRemark() != null) {
                        lev3ContentView.setText(missionList.get(2).getTaskRemark());
                    }
                    if (arrowLev1 != null) {
                        arrowLev3.setVisibility(INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
        refreshMissionProgress();
    }

    /**
     * Fetches recommended rooms of type 1 and shows them in a two-column vertical staggered grid.
     */
    public void getrecommenddate() {
        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.apiUrlAlt, LiveUserApi.class);
        liveUserApi.getRecommendByType("1", new retrofit.Callback<RecommendDate>() {
            @Override
            public void success(RecommendDate recommenddate, Response response) {
                if (recommenddate != null) {

                    recommendRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recommendAdapter.setItems(recommenddate.getBody());
                    recommendRecycler.setAdapter(recommendAdapter);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                FileLogger.logDebug("pkd success2: " + error);
            }
        });

    }

    /**
     * Fetches the report reasons, caches the raw JSON as REPORT_LIST so showCachedReportList can
     * skip the network next time, and opens the dialog. A failure dismisses the loading dialog and
     * shows a report-failed toast.
     */
    private void getReportList() {
        if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }

        LiveUserApi liveUserApi = ApiClient.createService(UrlConfig.apiUrl, LiveUserApi.class);
        liveUserApi.reportList(new retrofit.Callback<Response>() {
            @Override
            public void success(Response states, Response response) {
                // The loading dialog is dismissed before parsing, so a bad body still clears it.
                loadingDialog.dismiss();
                if (states != null && states.getBody() != null) {
                    TypedByteArray types = (TypedByteArray) states.getBody();
                    String jsObj = new String(types.getBytes());
                    if (!TextUtils.isEmpty(jsObj)) {
                        MiGuApplication application;
                        application = MiGuApplication.getInstance2();
                        PreferenceStore preferenceStore = PreferenceStore.getInstance(application);
                        if (preferenceStore != null) {
                            preferenceStore.putString("REPORT_LIST", jsObj);
                        }
                        List<JSONObject> msgList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(jsObj);
                            int size = jsonObject.getInt("reportSize");
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    msgList.add(jsonArray.getJSONObject(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showReportDialog(msgList);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                NetworkUtils.showToast(getContext(), "举报失败");
            }
        });
    }

    private void showReportDialog(List<JSONObject> msgList) {
        // The custom layout is set on the window after show(), once the dialog has created its
        // window.
        reportDialog = new AlertDialog.Builder(getContext()).create();
        reportDialog.show();
        Window window = reportDialog.getWindow();
        window.setContentView(R.layout.dialog_jubao);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the shorter screen side; on a 1080 x 1920 screen that is 864 px.
        lp.width = (int) (ScreenUtil.getMinScreenSide(context) * 0.8);
        window.setAttributes(lp);
        LinearLayout llContent = (LinearLayout) window.findViewById(R.id.ll_reson_content);
        int listSize = msgList.size();
        try {
            for (int i = 0; i < listSize; i++) {
                JSONObject jsStr = msgList.get(i);
                final int key = i + 1;
                // Entry i holds its text under the key i+1, so the second object is read with key
                // 2. That key is also the reason code reportLive sends.
                String value = jsStr.getString(String.valueOf(key));
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_reason, null);
                TextView tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
                tvReason.setText(value);
                llContent.addView(itemView);
                //设置每行的分割线
                if (i < listSize - 1) {
                    // Dividers go only between rows, so n reasons get n-1 one-pixel lines.
                    View view = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(view.getResources().getColor(R.color.opacity_100_DDDDDD));
                    llContent.addView(view);
                }
                // Key and text are stored in the row's tags, so one listener shape serves every
                // row.
                itemView.setTag(R.id.key,key);
                itemView.setTag(R.id.value,value);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tempKey = (Integer) v.getTag(R.id.key);
                        String tempValue = (String) v.getTag(R.id.value);
                        // The dialog closes right after the report request goes out, without
                        // waiting for its reply.
                        reportLive(tempKey, tempValue);
                        reportDialog.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns s unchanged when it fits. Otherwise it keeps maxAsciiLength-1 characters and adds an
     * ellipsis, so abcdefg with 5 becomes abcd... . s must be non-null and the limit at least 1.
     */
    public String truncateText(String s, int maxAsciiLength) {
        String truncated;
        if (s.length() > maxAsciiLength) {
            truncated = s.substring(0, maxAsciiLength - 1) + "...";
        } else {
            truncated = s;
        }
        return truncated;
    }

    /**
     * Shows a user's card, for status 200 or 201 only. Kick, mute and report depend on role.
     * Nothing is offered to visitors, on one's own card, or when the target has no id. Only report
     * is offered when the target is this room's anchor. Kick and mute are offered to a controller,
     * except against another controller unless the viewer is the anchor. Status 200 adds the
     * follow and home buttons; 201 hides the fans avatar and the button row.
     */
    public void showPersonDialog(int status, final PersonInfoResponse.PersonInfo personInfo, boolean isAnchorViewer) {
        if (personInfo == null) {
            FileLogger.logError("rbn,personInfo == null");
            NetworkUtils.showToast(getContext(), "游客没有信息哦～");
            return;
        } else if (status != 200 && status != 201) {
            FileLogger.logError("rbn,personType == " + status);
            NetworkUtils.showToast(getContext(), "游客没有信息哦～");
            return;
        } else {
            personDialog = new AlertDialog.Builder(getContext()).create();
            personDialog.show();
            Window window = personDialog.getWindow();
            window.setContentView(R.layout.dialog_live_person);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (ScreenUtil.getMinScreenSide(context) * 0.8);
            window.setAttributes(lp);
            TextView operationView = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation);
            TextView operationView2 = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation_2);
            TextView operationView3 = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation_3);
            if (personInfo == null || TextUtils.isEmpty(personInfo.getAnchorId())) {
                operationView.setVisibility(GONE);
                operationView2.setVisibility(GONE);
                operationView3.setVisibility(GONE);
            } else {
                if (user == null || TextUtils.isEmpty(user.getUid())) {
                    operationView.setVisibility(GONE);
                    operationView2.setVisibility(GONE);
                    operationView3.setVisibility(GONE);
                } else {
                    if (user.getUid().equals(personInfo.getAnchorId())) {
                        operationView.setVisibility(GONE);
                        operationView2.setVisibility(GONE);
                        operationView3.setVisibility(GONE);
                    } else {
                        if (anchorId == null || !anchorId.equals(personInfo.getAnchorId())) {
                            if (isController) {
                                if (personInfo.getIsController() == 1 && !isAnchorViewer) {
                                    operationView.setVisibility(GONE);
                                    operationView2.setVisibility(GONE);
                                } else {
                                    operationView.setVisibility(VISIBLE);
                                    operationView2.setVisibility(VISIBLE);
                                }
                                operationView3.setVisibility(GONE);
                            } else {
                                operationView.setVisibility(GONE);
                                operationView2.setVisibility(GONE);
                                operationView3.setVisibility(GONE);
                            }
                        } else {
                            operationView.setVisibility(GONE);
                            operationView2.setVisibility(GONE);
                            operationView3.setVisibility(VISIBLE);
                        }
                    }
                }
            }
            operationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    personDialog.dismiss();
                    // Kicking asks for confirmation, and the card closes before the prompt
                    // appears.
                    DialogUtils.showTwoButtonAlert(
                            getContext(),
                            "确认将他踢出直播间?",
                            "(踢出后他将不能再进入该直播间)",
                            "确定",
                            "取消", new DialogUtils.ViewClickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    kickUser(personInfo);
                                }

                                @Override
                                public void onCancelClick(View view) {

                                }
                            }
                    );

                }
            });

            // The mute button's tag records whether the target is already muted, and its text and
            // icon follow that. The click reads the tag to decide between unmute and mute.
            if (blockedUsers != null && blockedUsers.contains(personInfo.getAnchorId())) {
                operationView2.setTag(true);
                operationView2.setText("取消禁言");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_unfobbit_talk);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                operationView2.setCompoundDrawables(null, drawable, null, null);
            } else {
                operationView2.setTag(false);
                operationView2.setText("禁言");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_fobbit_talk);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                operationView2.setCompoundDrawables(null, drawable, null, null);
            }

            operationView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        boolean status = (Boolean) v.getTag();
                        if (status) {
                            unmuteUser(personInfo);
                        } else {
                            muteUser(personInfo);
                        }
                        personDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            operationView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    personDialog.dismiss();
                    showCachedReportList();
                }
            });
            ImageButton btnClose = (ImageButton) personDialog.getWindow().findViewById(R.id.iv_close);
            if (btnClose != null) {
                btnClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (personDialog != null) {
                            personDialog.dismiss();
                        }
                    }
                });
            }
            // An empty cover still goes through the image loader, with an empty Uri.
            final SimpleDraweeView anchorImage = (SimpleDraweeView) personDialog.getWindow().findViewById(R.id.sdv_live_avatar_anchor);
            if (anchorImage != null) {
                if (!TextUtils.isEmpty(personInfo.getAnchorCover())) {
                    ImageUtils2.loadDraweeImage(anchorImage, Uri.parse(personInfo.getAnchorCover()));
                } else {
                    ImageUtils2.loadDraweeImage(anchorImage, Uri.parse(""));
                }
            }

            final SimpleDraweeView fansAvatar = (SimpleDraweeView) personDialog.getWindow().findViewById(R.id.sdv_live_avatar_user);
            final ImageView rank = (ImageView) personDialog.getWindow().findViewById(R.id.iv_rank);
            if (fansAvatar != null && rank != null) {
                // The fans avatar and rank appear only for status 200 when a fans id is present.
                if (status == 200) {
                    if (!TextUtils.isEmpty(personInfo.getFansCover())) {
                        ImageUtils2.loadDraweeImage(fansAvatar, Uri.parse(personInfo.getFansCover()));
                    } else {
                        ImageUtils2.loadDraweeImage(fansAvatar, Uri.parse(""));
                    }
                    if (TextUtils.isEmpty(personInfo.getFansId())) {
                        fansAvatar.setVisibility(GONE);
                        rank.setVisibility(GONE);
                    } else {
                        fansAvatar.setVisibility(VISIBLE);
                        rank.setVisibility(VISIBLE);
                    }
                } else {
                    fansAvatar.setVisibility(GONE);
                    rank.setVisibility(GONE);
                }
            }

            TextView city = (TextView) personDialog.getWindow().findViewById(R.id.tv_location);
            if (city != null) {
                // A missing city or signature is replaced by fixed placeholder text.
                if (!TextUtils.isEmpty(personInfo.getCity())) {
                    city.setText(personInfo.getCity());
                } else {
                    city.setText("地球上");
                }
            }
            TextView name = (TextView) personDialog.getWindow().findViewById(R.id.tv_name);
            if (name != null) {
                if (!TextUtils.isEmpty(personInfo.getUserNick())) {
                    // Names longer than 5 characters show 4 characters plus an ellipsis.
                    name.setText(truncateText(personInfo.getUserNick(), 5));
                } else {
                    name.setText("未知");
                }
            }
            TextView levelView = (TextView) personDialog.getWindow().findViewById(R.id.tv_level);
            // The badge uses level 1 when the level is not an integer; the raw level text is shown
            // either way.
            int lv = 1;
            try {
                lv = Integer.parseInt(personInfo.getLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (levelView != null) {
                levelView.setText(personInfo.getLevel());
                levelView.setBackground(getResources().getDrawable(ScreenUtils2.getLevelIcon(lv)));
            }
            ImageButton sex = (ImageButton) personDialog.getWindow().findViewById(R.id.iv_sex);
            if (sex != null) {
                // Gender 0 and 1 each pick an icon; any other value hides it.
                if (personInfo.getGender() == 0) {
                    sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_women));
                    sex.setVisibility(VISIBLE);
                } else if (personInfo.getGender() == 1) {
                    sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_men));
                    sex.setVisibility(VISIBLE);
                } else {
                    sex.setVisibility(GONE);
                }
            }
            TextView controller = (TextView) personDialog.getWindow().findViewById(R.id.tv_if_controller);
            if (controller != null) {
                // The controller badge shows only when the target is a controller and the viewer
                // is not this room's anchor.
                if (isAnchorViewer) {
                    controller.setVisibility(GONE);
                } else if (personInfo.getIsController() == 1) {
                    controller.setVisibility(VISIBLE);
                } else if (personInfo.getGender() == 0) {
                    controller.setVisibility(GONE);
                } else {
                    controller.setVisibility(GONE);
                }
            }
            TextView liveId = (TextView) personDialog.getWindow().findViewById(R.id.tv_live_id);
            if (liveId != null) {
                liveId.setText(personInfo.getAnchorId());
            }

            TextView sig = (TextView) personDialog.getWindow().findViewById(R.id.tv_sig);
            if (sig != null) {
                if (!TextUtils.isEmpty(personInfo.getSignature())) {
                    sig.setText(personInfo.getSignature());
                } else {
                    sig.setText("该用户什么都没留下");
                }
            }

            TextView attentionNum = (TextView) personDialog.getWindow().findViewById(R.id.tv_attention_num);
            if (attentionNum != null) {
                attentionNum.setText(personInfo.getAttentionCount());
            }
            TextView fensNum = (TextView) personDialog.getWindow().findViewById(R.id.tv_fens_num);
            if (attentionNum != null) {
                // An empty fans count shows a placeholder instead.
                if (!TextUtils.isEmpty(personInfo.getFansCount())) {
                    fensNum.setText(personInfo.getFansCount());
                } else {
                    fensNum.setText("无");
                }
            }

            final Button followBtn = (Button) personDialog.getWindow().findViewById(R.id.btn_live_dialog_follow);
            LinearLayout linearLayout = (LinearLayout) personDialog.getWindow().findViewById(R.id.btn_content);
            Button next = (Button) personDialog.getWindow().findViewById(R.id.tv_live_dialog_home);
            Button third = (Button) personDialog.getWindow().findViewById(R.id.tv_live_dialog_controller);
            View viewLine = personDialog.getWindow().findViewById(R.id.view_line);
            View viewLine2 = personDialog.getWindow().findViewById(R.id.view_vertical_line_2);
            View viewLine3 = personDialog.getWindow().findViewById(R.id.view_vertical_line_3);
            // Status 200 shows the button row. On another user's card the follow button reflects
            // isAttention through its tag and toggles the follow on click. On one's own card only
            // the home button remains.
            if (status == 200) {
                if (viewLine != null) {
                    viewLine.setVisibility(VISIBLE);
                }

                if (linearLayout != null) {
                    linearLayout.setVisibility(VISIBLE);
                }
                // Needs a signed-in user, since the comparison reads user.getUid().
                if (!personInfo.getAnchorId().equals(user.getUid())) {

                    if (followBtn != null) {
                        followBtn.setTag(Integer.valueOf(personInfo.getIsAttention()));
                        if (personInfo.getIsAttention() == 1) {
                            followBtn.setText("已关注");
                            followBtn.setTextColor(followBtn.getResources().getColor(R.color.opacity_100_888888));
                        } else {
                            followBtn.setText("关注");
                            followBtn.setTextColor(followBtn.getResources().getColor(R.color.opacity_100_FF9B02));
                        }

                        followBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (user == null || TextUtils.isEmpty(user.getUid())) {
                                    NetworkUtils.showToast(
                                            getContext(),
                                            "请先登录，再关注吧！"
                                    );
                                    return;
                                } else {
                                    // Tag 1 means already followed, so the click unfollows; any
                                    // other value follows. When the target is this room's anchor,
                                    // the main follow button is shown or hidden to match.
                                    if ((Integer) v.getTag() == 1) {
                                        followApi.cancelAttention(user.getUid(), personInfo.getAnchorId(), new retrofit.Callback<ErrorMessage>() {
                                            @Override
                                            public void success(ErrorMessage errorMessage, Response response) {
                                                if (errorMessage != null && ("200".equals(errorMessage.getState()))) {
                                                    NetworkUtils.showToast(getContext(), "取消关注成功");
                                                    if (personDialog != null) {
                                                        personDialog.dismiss();
                                                    }
                                                    if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(personInfo.getAnchorId())) {
                                                        if (anchorId.equals(personInfo.getAnchorId())) {
                                                            showFollowButton();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                NetworkUtils.showToast(getContext(), "取消关注失败");
                                                if (personDialog != null) {
                                                    personDialog.dismiss();
                                                }
                                            }
                                        });
                                    } else {
                                        followApi.attentionAnchor(user.getUid(), personInfo.getAnchorId(), new retrofit.Callback<ErrorMessage>() {
                                            @Override
                                            public void success(ErrorMessage errorMessage, Response response) {
                                                if (errorMessage != null && ("200".equals(errorMessage.getState()))) {
                                                    NetworkUtils.showToast(getContext(), "关注成功");
                                                    if (personDialog != null) {
                                                        personDialog.dismiss();
                                                    }
                                                    if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(personInfo.getAnchorId())) {
                                                        if (anchorId.equals(personInfo.getAnchorId())) {
                                                            if (followButton != null) {
                                                                followButton.setVisibility(GONE);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                NetworkUtils.showToast(getContext(), "关注失败");
                                                if (personDialog != null) {
                                                    personDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                } else {
                    //自己显示主页；
                    viewLine2.setVisibility(GONE);
                    viewLine3.setVisibility(GONE);
                    followBtn.setVisibility(GONE);
                    third.setVisibility(GONE);
                    next.setVisibility(VISIBLE);

                }
                // Opens the target's homepage with anchor_id. FLAG_ACTIVITY_NEW_TASK lets the
                // start work from a context that is not an Activity.
                if (next != null) {
                    next.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (personDialog != null) {
                                personDialog.dismiss();
                            }

                            Intent intent = new Intent(getContext(), HomepageActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("anchor_id", personInfo.getAnchorId());
                            getContext().startActivity(intent);
                        }
                    });
                }

                // On this path the controller button and its divider are hidden.
                if (viewLine3 != null) {
                    viewLine3.setVisibility(GONE);
                }
                if (third != null) {
                    third.setVisibility(GONE);
                }

            } else {
                if (viewLine != null) {
                    viewLine.setVisibility(GONE);
                }
                if (linearLayout != null) {
                    linearLayout.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Hot-word reply: the words are shown only for state 200 with a non-empty list; anything else
     * shows an error toast.
     */
    @Override
    public void onHotWords(HotWords hotWords, retrofit.client.Response response) {
        if (hotWords != null && "200".equals(hotWords.getState()) && hotWords.getData() != null
                && hotWords.getData().size() > 0) {
            if (hotWordsView != null) {
                hotWordsView.showWords(hotWords);
            }
        } else {
            NetworkUtils.showToast(context, "获取热词异常");
        }
    }

    @Override
    public void onHotWordsError(RetrofitError error) {
        NetworkUtils.showToast(context, "获取热词失败");
    }

    /**
     * Must be the first call after construction. It stores the listeners the owner uses for
     * buttons, editor actions and seeking, along with the room, anchor, serial and title. It also
     * builds the handler, inflater, API clients, presenters, input manager and preferences that
     * the show methods and callbacks read, and then resolves the viewer.
     */
    public void init(View.OnClickListener clickListener, TextView.OnEditorActionListener editorListener,
                     SeekBar.OnSeekBarChangeListener seekListener, String roomId,
                     String anchorId, String sn, String liveTitle) {
        uiHandler = new MessageHandler(this);
        this.clickListener = clickListener;
        this.editorListener = editorListener;
        this.seekListener = seekListener;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.liveTitle = liveTitle;
        this.inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<>();
        followApi = ApiClient.createService(UrlConfig.apiUrlFollow, LiveUserApi.class);
        anchorPresenter = new HomePresenter(this, null, this);
        recommendAdapter = new LiveNodeItemListMoreAdapter(context);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        bulletApi = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        // Preferences are opened on the application context.
        prefs = new PreferenceStore(MiGuApplication.getInstance2());
        this.sn = sn;
        initUserInfo();
    }

    /**
     * A local praise draws a heart at once. Remote praises, and local ones made before
     * praiseLayout exists, join praiseQueue. A drain starts only when no message 20 is pending, so
     * a single chain runs at a time.
     */
    public void praiseLive(boolean local) {
        if (praiseLayout != null && local) {
            praiseLayout.addPraise(Integer.parseInt(praiseTotal));
        } else {
            ++praiseQueue;
            if (!uiHandler.hasMessages(20)) {
                uiHandler.sendEmptyMessage(20);
            }
        }
    }

    /**
     * Both values are in milliseconds, formatted by ScreenUtil.
     */
    public void updateTimeLabels(int total, int pos) {
        if (timeView != null) {
            timeView.setText(ScreenUtil.formatDuration(pos));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(ScreenUtil.formatDuration(total));
        }
    }

    /**
     * Visitors get a login prompt instead of sending. Empty text sends nothing. Otherwise the text
     * goes out as chat, or as a paid bullet while bullets are on.
     */
    public void sendChatMessage(String message) {
        DeviceIdUtils uuidProvider = new DeviceIdUtils(context);
        String uuid = uuidProvider.getUuid().toString();
        // The device uuid equals userId only for visitors, as initUserInfo sets it.
        if (uuid.equals(userId)) {
            NetworkUtils.showToast(context, R.string.live_msg_not_login);
            LoginManager manager = new LoginManager(context);
            manager.init();
        } else {
            if (!TextUtils.isEmpty(message)) {
                if (!danmakuEnabled) {
                    try {
                        ChatroomManager.getInstance().getSdk().talk(userId, message, roomId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendDanmakuGift(message);
                }
            }
        }
    }

    /**
     * Shows the pause image while playing and the play image while paused.
     */
    public void setPlayingIcon(boolean playing) {
        if (pauseButton != null) {
            if (playing) {
                pauseButton.setImageResource(R.drawable.ic_live_pause_dark);
            } else {
                pauseButton.setImageResource(R.drawable.ic_live_start_dark);
            }
        }
    }

    /**
     * Requests replay chat for start..end seconds, only in reviewMode and only when start leaves
     * the last requested window. After a window of 100..130, a start of 115 or 130 asks nothing,
     * while 131 asks for 131..161. Replies arrive as case 3.
     */
    public void fetchReviewChat(int start, int end) {
        if (reviewMode && (start < reviewStart || start > reviewEnd)) {
            FileLogger.logDebug("tqm, getReviewMessage: " + start + " -- " + end);
            try {
                ChatroomManager.getInstance().getSdk().getReviewChatMsg(userId, start, end, roomId, reviewRoomNo);
                // The window is remembered only after the request was handed to the SDK without an
                // exception.
                reviewStart = start;
                reviewEnd = end;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts every message stored for this playback second to case 1, tagged with the current
     * roomId so it passes the room check and renders as live chat, and disables the header avatar.
     * Each second is then removed, so its messages are shown once.
     */
    public void flushReviewChat(int playTime) {
        int time = playTime / 1000;
        if (reviewMsgMap != null) {
            ArrayList<String> flushMsg = reviewMsgMap.get(time);
            if (flushMsg != null) {
                FileLogger.logDebug("tqm, arrayList = " + flushMsg.toString());
                for (int j = 0; j < flushMsg.size(); j++) {
                    if (!TextUtils.isEmpty(flushMsg.get(j))) {
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("chatMsg", flushMsg.get(j));
                        bundle.putString("roomNo", roomId);
                        message.setData(bundle);
                        uiHandler.sendMessage(message);
                    }
                    if (anchorAvatar != null) {
                        anchorAvatar.setEnabled(false);
                    }
                }
                flushMsg.clear();
                reviewMsgMap.remove(time);
            }
        }
    }

    /**
     * Expands the mission panel by swapping the collapsed view for the expanded one.
     */
    public void showMissionOn() {
        if (offLayout != null) {
            offLayout.setVisibility(GONE);
        }
        if (onLayout != null) {
            onLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Collapses the mission panel back.
     */
    public void showMissionOff() {
        if (offLayout != null) {
            offLayout.setVisibility(VISIBLE);
        }
        if (onLayout != null) {
            onLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows the bubble and schedules message 1 on hideHandler after 5000 ms; the task then cancels
     * its own Timer. Each call creates a new Timer.
     */
    public void startHideTimer() {
        if (paopaoLayout != null) {
            paopaoLayout.setVisibility(VISIBLE);
        }
        hideTimer = new Timer();
        hideTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                hideHandler.sendMessage(message);
                cancelHideTimer();
            }
        };
        hideTimer.schedule(hideTimerTask, 5000L);
    }

    /**
     * Ids muted in this room, kept up to date by sub-types 8 and 9.
     */
    private List<String> blockedUsers = new ArrayList<>();

    /**
     * The card most recently opened; follow, mute and kick callbacks dismiss it.
     */
    private AlertDialog personDialog;
    private AlertDialog reportDialog;
    /**
     * Set by showLoadingView; setLoading does nothing before that.
     */
    private TextView loadingTipView;
    /**
     * Signed-in account from initUserInfo, or null when no account is signed in.
     */
    private User user;
    private UserAccountManager authManager;

    /**
     * Switches the loading tip between the replay text (true) and the live text (false),
     * restarting the loading animation.
     */
    public void setLoading(boolean loading) {
        if (loadingTipView != null) {
            if (loadingAnim != null) {
                loadingAnim.stop();
            }
            if (loading) {
                if (loadingTipView != null) {
                    loadingTipView.setText(R.string.live_replay_loading);
                }
            } else if (loadingTipView != null) {
                loadingTipView.setText(R.string.live_play_loading);
            }
            if (loadingAnim != null) {
                loadingAnim.start();
            }
        }
    }

    /**
     * Takes the total and position in milliseconds. The seek bar gets thousandths computed in
     * long, so 1000*pos cannot overflow an int for positions past about 35.8 minutes; 150000 of
     * 600000 gives 250. It then updates the labels, flushes this second's replay chat and asks for
     * the next 30 seconds, clipped to the end, so 590000 of 600000 asks for 590..600.
     */
    public void updateProgress(int total, int pos) {
        if (progressBar != null && total > 0) {
            long percent = 1000L * pos / total;
            progressBar.setProgress((int) percent);
        }
        updateTimeLabels(total, pos);
        flushReviewChat(pos);
        // A position of 0 requests nothing.
        if (pos != 0)
            fetchReviewChat(pos / 1000, (pos / 1000 + 30) < (total / 1000) ? (pos / 1000 + 30) : (total / 1000));
    }

    public HomePresenter getAnchorPresenter() {
        return anchorPresenter;
    }

    /**
     * Returns the reward time from the last loadReceiveTime reply, or 5 before one arrives.
     */
    public int getTime() {
        FileLogger.logDebug("owlfox2:" + receiveTime);
        return receiveTime;
    }

    /**
     * Works like sendChatMessage but reads chatInput, then clears the box, even when it was
     * already empty.
     */
    public void sendChatInput() {
        DeviceIdUtils uuidProvider = new DeviceIdUtils(context);
        String uuid = uuidProvider.getUuid().toString();
        if (uuid.equals(userId)) {
            NetworkUtils.showToast(context, R.string.live_msg_not_login);
            LoginManager manager = new LoginManager(context);
            manager.init();
        } else if (chatInput != null) {
            if (!TextUtils.isEmpty(chatInput.getText())) {
                if (!danmakuEnabled) {
                    try {
                        ChatroomManager.getInstance().getSdk().talk(userId, chatInput.getText().toString(), roomId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendDanmakuGift(chatInput.getText().toString());
                }

            }
            chatInput.setText("");
        }
    }

    /**
     * Live only. It draws the heart locally, then tells the room with a count of 1. The echo is
     * not drawn again, because case 1 skips hearts for praises whose nickname is userNick.
     */
    public void praiseClick() {
        if (liveMode == 0) {
            praiseLive(true);
            try {
                ChatroomManager.getInstance().getSdk().praise(userId, 1, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideFollowButton() {
        if (followButton != null) {
            followButton.setVisibility(GONE);
        }
    }

    public void showFollowButton() {
        if (followButton != null) {
            followButton.setText("关注");
            followButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Rejoins chat under the new identity when the signed-in uid no longer matches userId, for
     * example after a visitor, whose userId is the device uuid, logs in.
     */
    public void refreshUser() {
        User user = UserAccountManager.getInstance(context).getUser();
        if (userId != null && !userId.equals(user.getUid())) {
            leaveChatRoom();
            initUserInfo();
            enterChatRoom();
        }
    }


    /**
     * Stores start_live as false and opens LiveStopViewerActivity with the anchor picture, name,
     * mode, audience total, ids, title, signature and follow state. It then clears the per-room
     * replay and praise maps, stops presents and asks for portrait.
     */
    public void exitLive() {
        if (prefs != null) {
            prefs.putBoolean("start_live", false);
        }
        exited = true;
        if (loadingAnim != null) {
            loadingAnim.stop();
        }

        Intent stopIntent = new Intent();
        stopIntent.putExtra("anchorPic", anchorCover); //主播头像
        stopIntent.putExtra("anchorName", anchorNick); //主播名称
        stopIntent.putExtra("mLiveFlag", liveMode);    //直播状态(0为正在直播，1为回看)
        stopIntent.putExtra("getmAudienceTotal", getmAudienceTotal());
        stopIntent.putExtra("mAnchorId", anchorId);
        stopIntent.putExtra("uid", user.getUid());
        stopIntent.putExtra("mLiveTitle", liveTitle);
        stopIntent.putExtra("signature", anchorSignature);
        if (anchorInfo != null) {
            stopIntent.putExtra("follow", String.valueOf(anchorInfo.getIsAttention()));
        }
        stopIntent.setClass(context, LiveStopViewerActivity.class);
        context.startActivity(stopIntent);
        setOnPageChangeListener(null);
        reviewMsgMap.clear();
        praiseTimes.clear();
        stopPresents();
        if (getContext() != null && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Portrait is requested only when the context is an Activity.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isExited() {
        return exited;
    }

    public View getControlView() {
        return controlView;
    }

    /**
     * Replaces the button bar with the chat bar, with the text box focused and the keyboard shown.
     * Hot words, the tip and the mission panel are hidden.
     */
    public void showDanmakuInput() {
        if (controlLayout != null) {
            controlLayout.setVisibility(GONE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(VISIBLE);
        }
        if (hotWordToggleIcon != null) {
            hotWordToggleIcon.setSelected(false);
        }
        if (hotWordScroll != null) {
            hotWordScroll.setVisibility(GONE);
        }
        if (danmakuTipView != null) {
            danmakuTipView.setVisibility(GONE);
        }
        if (chatInput != null) {
            chatInput.setVisibility(VISIBLE);
        }

        if (chatInput != null) {
            chatInput.setFocusable(true);
            chatInput.setFocusableInTouchMode(true);
            chatInput.requestFocus();
        }
        // Shows the soft keyboard for the focused text box.
        ScreenUtil.showSoftInput2(context, chatInput, InputMethodManager.SHOW_IMPLICIT);
        if (onLayout != null) {
            onLayout.setVisibility(GONE);
        }
        if (offLayout != null) {
            offLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows the chat bar in hot-word mode. The tip shows the bullet price or the default text, hot
     * words are requested for this room's sn when a presenter exists, and the keyboard is hidden.
     * After 150 ms, case 8 shows the words in place of the text box.
     */
    public void showDanmakuMode() {
        if (controlLayout != null) {
            controlLayout.setVisibility(GONE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(VISIBLE);
        }
        if (hotWordToggleIcon != null) {
            hotWordToggleIcon.setSelected(true);
        }
        if (danmakuTipView != null) {
            if (danmakuEnabled) {
                String str = context.getString(R.string.tips_live_danmaku_price, danmakuPriceNum, danmakuPriceUnit);
                danmakuTipView.setText(str);
            } else {
                danmakuTipView.setText(R.string.tips_live_danmaku);
            }
            danmakuTipView.setVisibility(VISIBLE);
        }
        if (presenter != null) {
            presenter.loadHotWords("2", sn, "0");
        }
        ScreenUtil.hideSoftInput(context, InputMethodManager.SHOW_IMPLICIT);
        uiHandler.sendEmptyMessageDelayed(8, 150);
        if (onLayout != null) {
            onLayout.setVisibility(GONE);
        }
        if (offLayout != null) {
            offLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides the keyboard and restores the button bar. The collapsed mission panel comes back only
     * when both panel states were hidden and tasks exist.
     */
    public void hideDanmakuInput() {
        ScreenUtil.hideSoftInputFocused(context);
        if (controlLayout != null) {
            controlLayout.setVisibility(VISIBLE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(GONE);
        }
        if (offLayout != null && onLayout != null) {
            if (GONE == offLayout.getVisibility() && GONE == onLayout.getVisibility() && missionList.size() != 0) {
                offLayout.setVisibility(VISIBLE);
                onLayout.setVisibility(GONE);
            }
        }
    }

    public String getAnchorName() {
        return anchorNick;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    /**
     * Total audience from the last summary, "0" before any arrives; showLiveControls and exitLive
     * read it.
     */
    public String getmAudienceTotal() {
        return audienceTotal;
    }

    public void setmAudienceTotal(String mAudienceTotal) {
        audienceTotal = mAudienceTotal;
    }

    /**
     * Money total from the last summary, shown by piaoView.
     */
    public String getTvLiveCurrentPiao() {
        return moneyTotal;
    }

    public void setTvLiveCurrentPiao(String piao) {
        this.moneyTotal = piao;
    }

    /**
     * Stops both present views; resetPresents starts them again.
     */
    public void stopPresents() {
        if (presentView != null) {
            presentView.stop();
        }
        if (bigPresentView != null) {
            bigPresentView.stopLoop();
        }
    }

    /**
     * Stops, then restarts, both present views, passing type to the small-gift view.
     */
    public void resetPresents(int type) {
        stopPresents();
        if (presentView != null) {
            presentView.start(type);
        }
        if (bigPresentView != null) {
            bigPresentView.startLoop();
        }
    }

    /**
     * Loads the anchor's profile for this room, then sets isController and the header name, avatar
     * and follow button. Failures retry: after its increment retryCount is 1, 2 or 3 for a retry
     * and 4 stops, so at most four attempts in a row, each failure with a toast. A success resets
     * the count.
     */
    public void getMainAnchor() {
        LiveUserApi liveUserApi = ApiClient.createCachedService(UrlConfig.apiUrl, LiveUserApi.class, getContext());
        liveUserApi.getAnchorInfo(anchorId, user.getUid(), anchorId, new retrofit.Callback<PersonInfoResponse>() {
            @Override
            public void success(PersonInfoResponse personInfo, Response response) {
                retryCount = 0;
                try {
                    if (personInfo != null && personInfo.getData() != null) {
                        anchorInfo = personInfo.getData();
                        // isController comes from the reply's flag, which sub-type 19 events can
                        // change later.
                        isController = anchorInfo.getIsController() == 1 ? true : false;
                        anchorCover = anchorInfo.getAnchorCover();
                        anchorNick = anchorInfo.getUserNick();
                        anchorSignature = anchorInfo.getSignature();
                        if (!TextUtils.isEmpty(anchorNick) && nameView != null) {
                            if (anchorNick.length() < 7) {
                                nameView.setText(anchorNick);
                            } else {
                                // Names of 7 or more characters show their first 5 plus an
                                // ellipsis.
                                nameView.setText(anchorNick.substring(0, 5) + "...");
                            }

                        }
                        if (!TextUtils.isEmpty(anchorCover)) {
                            ImageUtils2.loadDraweeImage(anchorAvatar, Uri.parse(anchorCover));
                        }
                        if (followButton != null) {
                            // The follow button hides when the anchor is viewing their own room or
                            // when the anchor is already followed.
                            if (!TextUtils.isEmpty(anchorId) && user != null && !TextUtils.isEmpty(user.getUid()) && anchorId.equals(user.getUid())) {
                                followButton.setVisibility(GONE);
                            } else {
                                if (anchorInfo.getIsAttention() == 1) {
                                    followButton.setVisibility(GONE);
                                } else {
                                    followButton.setVisibility(VISIBLE);
                                }
                            }
                        }
                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                NetworkUtils.showToast(getContext(), "数据异常");
                retryCount++;
                if (retryCount < 4) {
                    getMainAnchor();
                }
            }
        });
    }

    /**
     * Shared across getMainAnchor calls and reset on each success.
     */
    private int retryCount = 0;
    private boolean isController = false;

    /**
     * True when the visible extent plus the scroll offset reaches the scroll range; range 2000,
     * extent 800 and offset 1200 count as the bottom. A null list counts as not at the bottom.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Review room number from case 4, or null before that reply.
     */
    public String getReviewRoomNo() {
        return reviewRoomNo;
    }

    /**
     * Replaces the room serial used by hot words and by the removal list.
     */
    public void setmSn(String mSn) {
        sn = mSn;
    }


}
