/*
 * A ViewPager that holds the broadcaster's overlay and switches between three page sets: a single
 * start page built by showStartView, a two-page live set built by showLiveControl (an empty page
 * at index 0 and the control page at index 1), and a single summary page built by showStopView.
 * setup must run first, because it creates the message handler, the layout inflater, the current
 * user and the API services that every later method reads. During a live, chat-room callbacks and
 * a background bullet thread post Messages to the nested MessageHandler. That handler parses chat
 * JSON on the handler's looper and updates the chat list, the counters, the gift views, the
 * mission progress bars and the two bullet tracks. Most taps, editor actions, checkbox changes and
 * seek-bar moves go to the listeners passed to setup, so the host activity carries out those
 * actions while this view only lays them out and reflects state.
 */
package com.cmcc.migutvtwo.ui.widget;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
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
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.AudienceModel;
import com.cmcc.migutvtwo.bean.Bullet;
import com.cmcc.migutvtwo.bean.BulletModel;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.GetChatCreateFlagEvent;
import com.cmcc.migutvtwo.bean.HotWords;
import com.cmcc.migutvtwo.bean.MissionData;
import com.cmcc.migutvtwo.bean.NewNetWorkMsg;
import com.cmcc.migutvtwo.bean.PersonInfoResponse;
import com.cmcc.migutvtwo.bean.PresentModel;
import com.cmcc.migutvtwo.bean.PresentProfile;
import com.cmcc.migutvtwo.bean.ResponseData;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserProfile;
import com.cmcc.migutvtwo.callback.HotWordsView2;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.b.ZoomTouchListener;
import com.cmcc.migutvtwo.presenter.HotWordsPresenter;
import com.cmcc.migutvtwo.ui.HomepageActivity;
import com.cmcc.migutvtwo.ui.LiveRecorderActivity;
import com.cmcc.migutvtwo.ui.adapter.LiveChatAdapter;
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
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.DialogUtils;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.ImageUtils2;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendarel.media.live.MGPublisher;
import com.zendarel.media.live.widget.MGCameraView;
import com.zendarel.model.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * 控制层布局
 */
public class LiveRecorderControlView extends ViewPager implements HotWordsView2 {

    /**
     * Unread-message counter shared by every instance because it is static. Each appended chat
     * item adds one, and it returns to 0 whenever the list is at, or is scrolled to, its last
     * item. The badge text caps the shown value at "99+".
     */
    static int newMessageCount = 0;
    /**
     * Static guard that lets only one 3-second hide task for the enter-room banner be pending at a
     * time. It is set when the task is posted and cleared when the task runs, so a burst of
     * entries shares one hide.
     */
    static boolean enterRoomShown = false;

    private ViewListPagerAdapter viewPagerAdapter;
    private List<View> pageViews;
    private View controlView;
    /**
     * Holds the audience card shown most recently. The follow, controller, mute and kick callbacks
     * dismiss whatever this field holds when they finish, so opening a newer card changes which
     * dialog an older callback closes.
     */
    private android.support.v7.app.AlertDialog personDialog;
    private RecyclerView chatRecyclerView;
    private SimpleDraweeView coverImage;
    private SimpleDraweeView avatarImage;
    private EditText titleEditText;
    private EditText chatEditText;
    private PraiseLayout praiseLayout;
    private RelativeLayout liveControlLayout;
    private RelativeLayout chatLayout;
    private LinearLayout moreLayout;
    private Button startButton;
    private Button restartButton;
    private Button homeButton;
    private Button followButton;
    private ImageButton gpsButton;
    private ImageButton switchButton;
    private ImageButton closeButton;
    private ImageButton muteButton;
    private TextView flashTextView;
    private ImageButton flashButton;
    private TextView delayText;
    private PresentView presentView;
    private BigPresentView bigPresentView;
    private AudiencesView audiencesView;
    private ImageView hotWordsButton;
    private ScrollView hotWordsScroll;
    private TextView danmakuTips;
    private HotWordsView hotWordsView;
    private RelativeLayout bullet1Layout;
    private RelativeLayout bullet2Layout;
    private String stopReason;
    private String liveTitle;
    private TextView mipiaoText;
    private ImageButton chatButton;
    private ImageButton shareButton;
    private ImageButton snapshotButton;
    private ImageButton moreButton;
    private ImageButton beautifyButton;
    private CheckBox danmuCheckBox;
    /**
     * Only the most recently started bullet animation is kept here, because handler cases 7 and 8
     * overwrite it for each bullet. showLiveControl cancels it before rebuilding the page.
     */
    private TranslateAnimation bulletAnimation;
    /**
     * Mirrors the bullet checkbox on the control page. While true, sendChat and sendChatInput send
     * the text as a paid bullet gift through sendBulletGift; while false, they send it as plain
     * chat through the chat client.
     */
    private boolean danmuEnabled;
    private ImageView sendButton;
    private TextView nameText;
    private TextView countText;
    private TextView audienceCountText;
    private TextView chatCountText;
    private TextView praiseCountText;
    private TextView cityText;
    private TextView ticketText;
    private Chronometer chronometer;
    private ImageButton startBeautifyButton;
    private ImageView weichatIcon;
    private ImageView qqIcon;
    private ImageView weiboIcon;
    private ImageView sinaIcon;
    private ImageView weixinIcon;
    private ImageView friendsIcon;
    private ImageView zoneIcon;
    private TextView topicText;
    /**
     * Set to "isSelected" when Weibo sharing is chosen and to "" otherwise. updateShareIcon and
     * showStartView write it, and getSinaShareStatus reads it.
     */
    public String sinaShareStatus;
    /**
     * Live mode passed to showLiveControl. In mode 2, bulletLoop posts every bullet to track one
     * and spaces them 2 s apart; in any other mode it alternates between the two tracks.
     */
    private int liveMode;
    private TextView currentDouText;
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private TextView lev1DouText;
    private TextView lev2DouText;
    private TextView lev3DouText;
    private TextView lev1ContentText;
    private TextView lev2ContentText;
    private TextView lev3ContentText;
    private RelativeLayout progressLv1;
    private RelativeLayout progressLv2;
    private RelativeLayout progressLv3;
    private RelativeLayout rlLev1;
    private RelativeLayout rlLev2;
    private RelativeLayout rlLev3;
    private RelativeLayout pullDownLayout;
    private ImageView alertImage;
    private RelativeLayout offLayout;
    private LinearLayout onLayout;
    private TextView controllerBtn;
    private RelativeLayout paopaoLayout;
    private TextView shareText;
    private TextView peopleText;
    private TextView newMessageText;
    private TextView enterRoomText;
    /**
     * Starts as the user's avatar in setup. setCoverUri and setmCoverUri replace it, and
     * getCoverViewImage and getmCoverUri both return it.
     */
    private String coverUri;
    private String city;
    /**
     * Room the broadcaster is in. Handler case 1 drops chat messages whose roomNo differs, and
     * manageUser refuses to run while this is empty.
     */
    private String roomId;
    /**
     * Chat SDK client id. It comes either from preferences in initChatSdk or from handler case 2.
     * setRoomId passes it to the heartbeat, and case 9999 passes it to the activity.
     */
    private String clientId;
    /**
     * Either "weichat", "qq" or "" after updateShareIcon. Only one of the two can be selected at a
     * time.
     */
    private String ifShare;
    private String topicStr;
    private MGPublisher publisher;
    private ApiService apiService;
    /**
     * Written by showAudienceDialog with the id of the user whose card is open. In this file it is
     * only logged.
     */
    private String anchorId;
    /**
     * Bullet price and unit used by the hint text. Both are filled once per live by the
     * getBulletList call in showLiveControl.
     */
    private String danmakuPrice;
    private String danmakuUnit;
    private HotWordsPresenter hotWordsPresenter;
    private PreferenceStore preferenceStore;
    /**
     * Created in setup. All work that must touch views, whether it comes from the chat SDK or from
     * the bullet thread, is posted through it.
     */
    private MessageHandler messageHandler;
    private MyControllerPopWindow controllerPopWindow;
    LinearLayoutManager chatLayoutManager;
    /**
     * Chronometer base in elapsedRealtime milliseconds. Together with pausedTime it lets the timer
     * resume where it stopped.
     */
    public long baseTime;
    /**
     * Last chat JSON stored by the handler through setMessage.
     */
    JSONObject message;
    public List<AudienceModel> audienceModels;
    public BeautyPopup beautyPopup;
    private User user;
    private InputMethodManager imm;
    private LiveChatAdapter chatAdapter;
    private LiveUserApi liveUserApi;
    private View.OnClickListener clickListener;
    private TextView.OnEditorActionListener editorActionListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private ZoomTouchListener touchListener;
    private LayoutInflater inflater;
    /**
     * Delay bucket from 0 to 3 that was last drawn. updateDelay redraws the delay label only when
     * a new sample falls into a different bucket.
     */
    private int lastDelayLevel = 0;
    public boolean isLiving = false;
    public boolean isLandscape;
    private boolean microphoneMute = false;
    private boolean moreOpened = false;
    /**
     * Backlog of praise animations still to play. addPraiseCount increases it and handler case 20
     * consumes it one step at a time, with a cap of 50.
     */
    private long pendingPraise = 0L;
    /**
     * Keyword passed to the hot-word request in showDanmakuInput.
     */
    private String hotWordsKeyword = "";
    /**
     * The counters from here to countGift are kept as strings exactly as summary messages deliver
     * them. Each starts at "0" and is overwritten by every summary.
     */
    private String audienceTotal = "0";
    private String audienceLive = "0";
    private String praiseTotal = "0";
    private String msgTotal = "0";
    private String ticketTotal = "0";
    private String ticketAllAnchor = "0";
    private String ticketTodayAnchor = "0";
    /**
     * Holds the raw underscore-separated summary while a summary message is processed. Afterwards
     * the handler overwrites it with the eighth field, so the getter returns that single value.
     */
    private String countSummary = "0";
    private String countGift = "0";
    /**
     * Stays true until the chronometer reads 00:10. showStopView shows the "too short" toast while
     * it is still true, and showStartView sets it back to true.
     */
    private boolean liveTooShort = true;
    /**
     * True when no client id was stored in preferences. In that case handler case 2 persists the
     * id the SDK reports and then fires message 9999. Otherwise initChatSdk fires 9999 at once.
     */
    private boolean sdkInitWaiting = true;
    /**
     * Mute choice that showLiveControl applies to both the mute icon and the publisher each time
     * it builds the control page.
     */
    public boolean microphoneMuteSetting = false;
    /**
     * Hand-off queue between the main-thread gift handler (producer) and bulletLoop (consumer). It
     * holds 500 items, and the producer clears it once it exceeds 480, so the put that follows
     * always finds room.
     */
    private BlockingQueue<BulletModel> bulletQueue = new ArrayBlockingQueue<>(500);
    /**
     * Maps a display name to the last time a praise line was shown for it. The handler uses it for
     * the 30-second throttle, and showStopView clears it.
     */
    Map<String, Long> praiseTimes = new HashMap<String, Long>();
    /**
     * Ids of users muted in this room. Subtype 8 adds an id and subtype 9 removes it.
     * showAudienceDialog reads it to offer either mute or unmute.
     */
    private List<String> blockedUsers = new ArrayList<>();
    /**
     * Makes the notice display and the bullet-price request in showLiveControl run once per live,
     * not on every page rebuild. resetNotice clears it, and showStopView calls resetNotice.
     */
    private boolean noticeLoaded = false;
    /**
     * When false, the overrides of onInterceptTouchEvent and onTouchEvent return false without
     * calling the ViewPager, so the pages cannot be swiped.
     */
    private boolean scrollEnabled = true;
    // 直播满 10 秒后不再提示直播时间过短
    private Chronometer.OnChronometerTickListener chronoTickListener = new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer tickChronometer) {
            // The flag flips only on the tick whose text is exactly "00:10". Once false it stays
            // false until showStartView resets it.
            if (LiveRecorderControlView.this.chronometer != null
                    && "00:10".equals(LiveRecorderControlView.this.chronometer.getText().toString())) {
                liveTooShort = false;
            }
        }
    };
    /**
     * Body of the bullet thread that startBulletThread creates. It runs bulletLoop until
     * bulletRunning is cleared.
     */
    Runnable bulletReader = new Runnable() {
        @Override
        public void run() {
            bulletLoop();
        }
    };
    /**
     * Loop flag of bulletLoop. startBulletThread sets it before starting a thread, and stopThread
     * clears it before interrupting.
     */
    private boolean bulletRunning = true;
    private Thread bulletThread = null;
    /**
     * Up to three task entries, in the order the server returned them. getMission refills it, and
     * updateMissions reads it by position.
     */
    private ArrayList<MissionData.DataEntity> missions = new ArrayList<MissionData.DataEntity>();
    /**
     * Today's ticket total, parsed from each summary message. updateMissionProgress compares it
     * against the three level targets.
     */
    private int ticketCount = 0;
    /**
     * Thresholds parsed from each mission's countBean. The progress math treats them as cumulative
     * and ascending: level two spans lev1Target to lev2Target.
     */
    private int lev1Target = 0;
    private int lev2Target = 0;
    private int lev3Target = 0;
    /**
     * Milliseconds already shown on the timer when it was last stopped. startTimer subtracts it
     * from now so that counting resumes from that point.
     */
    long pausedTime = 0L;
    /**
     * Every chat, gift and praise JSON the handler has accepted during this live. showStartView
     * clears it.
     */
    List<JSONObject> listMessages = new ArrayList<>();
    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Only stores the context and creates the loading dialog. setup must still run before any page
     * is built.
     */
    public LiveRecorderControlView(Context context) {
        super(context);
        this.context = context;
        // manageUser shows and dismisses this loading dialog around the mute, unmute and kick
        // requests.
        loadingDialog = new LoadingDialog(context);
    }

    public LiveRecorderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Safe to call before attachCamera because of the null check. The select and reset delegates
     * below need attachCamera to have created beautyPopup first.
     */
    public void refreshBeauty() {
        if (beautyPopup != null) {
            beautyPopup.refresh();
        }
    }

    public void selectSaturationTab() {
        beautyPopup.selectSaturationTab();
    }

    public void selectSmoothTab() {
        beautyPopup.selectSmoothTab();
    }

    public void selectExposureTab() {
        beautyPopup.selectExposureTab();
    }

    public void selectWhitenTab() {
        beautyPopup.selectWhitenTab();
    }

    public void resetSmooth() {
        beautyPopup.resetSmooth();
    }

    public void resetExposure() {
        beautyPopup.resetExposure();
    }

    public void resetWhiten() {
        beautyPopup.resetWhiten();
    }

    public void resetSaturation() {
        beautyPopup.resetSaturation();
    }

    /**
     * Colours only the name part of the banner. For the name "Ann" the span covers indices 0 to 3,
     * and the fixed suffix keeps the default text colour. A null name throws when it is measured.
     */
    public static SpannableStringBuilder buildEnterRoomText(String name, View v) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + " 进入直播间 ");
        ssb.setSpan(new ForegroundColorSpan(v.getResources().getColor(R.color.color_F7FF59)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Runs on bulletThread. It blocks on the queue, turns each bullet into message 7 (track one)
     * or 8 (track two) for the handler, then sleeps so that bullets do not pile up. Outside mode
     * 2, one pair is emitted every 2 s: track one, a 500 ms pause, track two, then a 1500 ms
     * pause.
     */
    private void bulletLoop() {
        boolean layout2 = false;
        while (bulletRunning) {
            try {
                BulletModel model = bulletQueue.take();
                // Bullets missing a name, an avatar URL or text are dropped, so the track view
                // never receives a null bundle value for these keys.
                if (model == null || model.getFromName() == null || model.getFromImgUrl() == null || model.getText() == null) {
                    Log.i("Bullet", "ReadBullet continue");
                    continue;
                }
                // Uses a pooled Message. sendMessage hands it to the handler, which recycles it
                // after dispatch.
                Message m = Message.obtain();
                // 两条弹幕轨道交替显示，模式 2 下只用第一条
                if (layout2 && liveMode != 2) {
                    m.what = 8;
                } else {
                    m.what = 7;
                }
                // Flips after every bullet, in mode 2 as well. In that mode the test above ignores
                // it, so all bullets go to track one.
                layout2 = !layout2;

                Bundle bundle = new Bundle();
                bundle.putString("name", model.getFromName());
                bundle.putString("img", model.getFromImgUrl());
                bundle.putString("text", model.getText());
                m.setData(bundle);
                // View work must run on the handler's looper, so the bullet's fields travel in a
                // Bundle instead of being applied from this thread.
                messageHandler.sendMessage(m);
                // After the flip, a true layout2 means the bullet just sent went to track one. The
                // short 500 ms wait then lets track two start soon after.
                if (layout2 && liveMode != 2) {
                    Thread.sleep(500);
                } else {
                    if (liveMode == 2) {
                        Thread.sleep(2000);
                    } else {
                        Thread.sleep(1500);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts the alert animation and posts message 10000, which calls hideAlert 10 s later. Each
     * call posts one more delayed message.
     */
    private void showAlert() {
        if (alertImage != null) {
            alertImage.setVisibility(View.VISIBLE);
            // The cast holds because showLiveControl sets the alert_list drawable on this image
            // before any alert can arrive.
            AnimationDrawable drawable = (AnimationDrawable) alertImage.getDrawable();
            if (!drawable.isRunning()) {
                drawable.start();
            }

            messageHandler.sendEmptyMessageDelayed(10000, 10 * 1000);
        }
    }

    private void hideAlert() {
        if (alertImage != null) {
            AnimationDrawable drawable = (AnimationDrawable) alertImage.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
            }
            alertImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the mission panel from missions. It hides the rows of unused levels, writes each
     * level's target and remark, hides the three reached-arrows, and then lets
     * updateMissionProgress size the bars. With no missions it hides both panels and returns
     * before the progress step.
     */
    private void updateMissions() {
        int missionSize = missions.size();
        if (rlLev2 != null && rlLev3 != null && offLayout != null && onLayout != null) {
            // Example: with two missions, only the third row is hidden. A count of 0, or any count
            // outside 1 to 3, falls to default and hides the whole panel.
            switch (missionSize) {
                case 3:
                    break;
                case 2:
                    rlLev3.setVisibility(View.GONE);
                    break;
                case 1:
                    rlLev2.setVisibility(View.GONE);
                    rlLev3.setVisibility(View.GONE);
                    break;
                default:
                    offLayout.setVisibility(View.INVISIBLE);
                    onLayout.setVisibility(View.INVISIBLE);
                    return;
            }
        }
        for (int i = 0; i < missionSize; i++) {
            switch (i) {
                case 0:
                    if (missions.get(0).getCountBean() != null) {
                        // countBean must be a decimal integer. Any other text throws
                        // NumberFormatException out of this method, and the bars are not updated.
                        lev1Target = Integer.parseInt(missions.get(0).getCountBean());
                    }
                    if (lev1DouText != null && lev1ContentText != null && arrow1 != null) {
                        lev1DouText.setText(String.valueOf(lev1Target));
                        if (missions.get(0).getTaskRemark() != null) {
                            lev1ContentText.setText(missions.get(0).getTaskRemark());
                        }
                        // Arrows start hidden. updateMissionProgress shows each one once
                        // ticketCount reaches that level's target.
                        arrow1.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    if (missions.get(1).getCountBean() != null) {
                        lev2Target = Integer.parseInt(missions.get(1).getCountBean());
                    }
                    if (lev2DouText != null && lev2ContentText != null && arrow2 != null) {
                        lev2DouText.setText(String.valueOf(lev2Target));
                        if (missions.get(1).getTaskRemark() != null) {
                            lev2ContentText.setText(missions.get(1).getTaskRemark());
                        }
                        arrow2.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    if (missions.get(2).getCountBean() != null) {
                        lev3Target = Integer.parseInt(missions.get(2).getCountBean());
                    }
                    if (lev3DouText != null && lev3ContentText != null && arrow3 != null) {
                        lev3DouText.setText(String.valueOf(lev3Target));
                        if (missions.get(2).getTaskRemark() != null) {
                            lev3ContentText.setText(missions.get(2).getTaskRemark());
                        }
                        arrow3.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
        updateMissionProgress();
    }

    /**
     * Sizes each level's bar as a share of its row's height, according to which target band
     * ticketCount falls into. Levels below the current one are drawn full with their arrow shown.
     * Example with targets 100, 300 and 600 and a count of 200: bar one is full, and bar two is
     * (200 - 100) * H2 / (300 - 100), which is half of row two's height.
     */
    private void updateMissionProgress() {
        int missionSize = missions.size();
        // No missions means no rows to size, which also keeps the current-count label unchanged.
        if (missionSize == 0) {
            return;
        }
        currentDouText.setText(String.valueOf(ticketCount));
        if (progressLv1 != null && arrow1 != null && progressLv2 != null && arrow2 != null && progressLv3 != null && arrow3 != null) {
            switch (missionSize) {
                case 3:
                    if (ticketCount < lev1Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        // Multiplying before the integer division keeps precision. With a row
                        // height of 120 and a count of 50 of 100, the bar is 50 * 120 / 100 = 60
                        // px. This branch runs only when ticketCount < lev1Target, so a target of
                        // 0 reaches the division only with a negative count.
                        layoutParams0.height = ticketCount * ScreenUtil.getViewHeight(rlLev1) / lev1Target;
                        progressLv1.setLayoutParams(layoutParams0);
                        Log.i("Mission", "height0-1:" + layoutParams0.height);
                    } else if (ticketCount < lev2Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                        // Reached only when lev1Target <= ticketCount < lev2Target, so the divisor
                        // lev2Target - lev1Target is at least 1 here.
                        layoutParams1.height = (ticketCount - lev1Target) * ScreenUtil.getViewHeight(rlLev2) / (lev2Target - lev1Target);
                        progressLv2.setLayoutParams(layoutParams1);
                        Log.i("Mission", "height1-2:" + layoutParams1.height);
                    } else if (ticketCount < lev3Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                        layoutParams1.height = ScreenUtil.getViewHeight(rlLev2);
                        progressLv2.setLayoutParams(layoutParams1);
                        arrow2.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv3.getLayoutParams();
                        // Same rule for the third band: lev2Target <= ticketCount < lev3Target
                        // keeps the divisor positive. For example, a count of 450 between 300 and
                        // 600 fills half of row three.
                        layoutParams2.height = (ticketCount - lev2Target) * ScreenUtil.getViewHeight(rlLev3) / (lev3Target - lev2Target);
                        progressLv3.setLayoutParams(layoutParams2);
                        Log.i("Mission", "height2-3:" + layoutParams2.height);
                    } else {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                        layoutParams1.height = ScreenUtil.getViewHeight(rlLev2);
                        progressLv2.setLayoutParams(layoutParams1);
                        arrow2.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressLv3.getLayoutParams();
                        layoutParams2.height = ScreenUtil.getViewHeight(rlLev3);
                        progressLv3.setLayoutParams(layoutParams2);
                        arrow3.setVisibility(View.VISIBLE);
                        Log.i("Mission", "height3:" + layoutParams2.height);
                    }
                    break;
                // Two missions: the same bands as above, without a third row. Any count at or
                // above lev2Target fills both bars.
                case 2:
                    if (ticketCount < lev1Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ticketCount * ScreenUtil.getViewHeight(rlLev1) / lev1Target;
                        progressLv1.setLayoutParams(layoutParams0);
                    } else if (ticketCount < lev2Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                        layoutParams1.height = (ticketCount - lev1Target) * ScreenUtil.getViewHeight(rlLev2) / (lev2Target - lev1Target);
                        progressLv2.setLayoutParams(layoutParams1);
                    } else {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressLv2.getLayoutParams();
                        layoutParams1.height = ScreenUtil.getViewHeight(rlLev2);
                        progressLv2.setLayoutParams(layoutParams1);
                        arrow2.setVisibility(View.VISIBLE);
                    }
                    break;
                // One mission: bar one grows until lev1Target is reached, then stays full with its
                // arrow shown.
                case 1:
                    if (ticketCount < lev1Target) {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ticketCount * ScreenUtil.getViewHeight(rlLev1) / lev1Target;
                        progressLv1.setLayoutParams(layoutParams0);
                    } else {
                        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) progressLv1.getLayoutParams();
                        layoutParams0.height = ScreenUtil.getViewHeight(rlLev1);
                        progressLv1.setLayoutParams(layoutParams0);
                        arrow1.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }


    }

    /**
     * Adds one to the praise backlog. It starts the message-20 chain only when none is pending, so
     * a burst of praises feeds one chain instead of starting many.
     */
    private void addPraiseCount() {
        pendingPraise++;
        if (!messageHandler.hasMessages(20)) {
            messageHandler.sendEmptyMessage(20);
        }
    }

    private void setScaleAnimation(View view) {

        view.setVisibility(View.VISIBLE);

        if (view.getTag() == null) {
            ScaleAnimation mSmallAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            mSmallAnimation.setDuration(500);
            mSmallAnimation.setRepeatMode(Animation.REVERSE);
            mSmallAnimation.setRepeatCount(2);

            view.startAnimation(mSmallAnimation);

            view.setTag(true);
        }

    }

    /**
     * Splits on "_" and accepts only exactly nine fields, returning the ninth. Example:
     * "0_0_0_0_0_0_0_34_120" gives "120". Any other field count gives "0", and a null argument
     * throws.
     */
    public static String parseAudienceCount(String countSummary) {
        String audienceCount = "0";
        String[] cs = countSummary.split("_");
        if (cs.length == 9) {
            FileLogger.logDebug("xqa cs[8]" + cs[8]);
            audienceCount = cs[8];
        }
        return audienceCount;
    }

    /**
     * Same nine-field rule as parseAudienceCount, but returns the eighth field. For
     * "0_0_0_0_0_0_0_34_120" the result is "34".
     */
    public static String parseChatCount(String countSummary) {
        String msgCount = "0";
        String[] cs = countSummary.split("_");
        if (cs.length == 9) {
            FileLogger.logDebug("xqa cs[7]" + cs[7]);
            msgCount = cs[7];
        }
        return msgCount;
    }

    /**
     * Must be called before initChatSdk, showStartView or showLiveControl. It stores the listeners
     * that every page wires its controls to and builds the services, the current user and the
     * preferences those methods read. The account manager must return a user, because its avatar
     * is read at once.
     */
    public void setup(View.OnClickListener clickListener,
                      TextView.OnEditorActionListener editorActionListener, CompoundButton.OnCheckedChangeListener checkedListener, SeekBar.OnSeekBarChangeListener seekBarChangeListener, ZoomTouchListener touchListener) {
        // A Handler built with no looper argument binds to the calling thread's looper, so setup
        // has to run on the main thread for the view updates in handleMessage to be legal.
        messageHandler = new MessageHandler(this);
        this.clickListener = clickListener;
        this.editorActionListener = editorActionListener;
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<>();
        // Service for the follow and unfollow calls made from the audience card. The controller
        // and moderation calls build their own services against another base URL.
        liveUserApi = ApiClient.createService(UrlConfig.attentionReportUrl,
                LiveUserApi.class);
        user = UserAccountManager.getInstance(context).getUser();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        coverUri = user.getAvatar();
        this.checkedChangeListener = checkedListener;
        this.seekBarListener = seekBarChangeListener;
        this.touchListener = touchListener;
        apiService = ApiClient.createService(UrlConfig.apiUrlAlt, ApiService.class);
        preferenceStore = new PreferenceStore(MiGuApplication.getInstance());
    }

    /**
     * Empty text is ignored. danmuEnabled picks between plain chat and a paid bullet. An exception
     * from the chat client is printed, and the message is not sent.
     */
    public void sendChat(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!danmuEnabled) {
            try {
                ChatroomManager.getInstance().getChatClient().talk(user.getUid(), message, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sendBulletGift(message);
        }
    }

    /**
     * Fetches the bullet gift definition for "1" on every send. It builds a profile with the
     * gift's params2 type, the text and a count of "1", serializes it with Gson, and forwards it
     * through sendPresent under the gift's id. A network failure or a non-200 status sends nothing
     * and shows nothing.
     */
    private void sendBulletGift(final String message) {
        apiService.getBulletList("1",
                new Callback<Bullet>() {
                    public void onBulletResult(Bullet data, Response response) {

                        if (data != null
                                && "200".equals(data.getStatus())) {
                            if (data != null && data.getData() != null) {
                                Bullet.DataEntity bullet = data.getData();
                                PresentProfile presentProfile = new PresentProfile();
                                presentProfile.setType(bullet.getParams2());
                                presentProfile.setBulletText(message);
                                presentProfile.setCount("1");
                                String profile = new com.google.gson.Gson().toJson(presentProfile);

                                sendPresent(profile, bullet.getId());
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }

                    @Override
                    public void success(Bullet bullet, Response response) {
                        onBulletResult(bullet, response);
                    }
                });
    }

    /**
     * Opens the chat socket using request parameters built from the current user. An exception is
     * printed and no connection is made.
     */
    public void connectChat(final String audienceId, final String anchorId) {
        RequestBuilder requestBuilder = AppUtil.buildUserParams(context, user);
        try {
            ChatroomManager.getInstance().getChatClient().connectWsServer(requestBuilder, audienceId, anchorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires setup, because it reads preferenceStore and wraps messageHandler. With a stored
     * client id it fires message 9999 at once. Without one it waits for the SDK to report an id
     * through handler case 2, which then fires 9999.
     */
    public void initChatSdk() {
        clientId = preferenceStore.getString("sdk_client_id");
        if (!TextUtils.isEmpty(clientId)) {
            sdkInitWaiting = false;
        } else {
            sdkInitWaiting = true;
        }

        // Both SDK callbacks forward into messageHandler, so chat and broadcast events reach the
        // handler's switch as Messages instead of calling views from SDK threads.
        ChatroomMessageHandler chatMessageHandler = new ChatroomMessageHandler(this.messageHandler);
        ChatroomBroadcastHandler broadcastHandler = new ChatroomBroadcastHandler(this.messageHandler);
        try {
            ChatroomManager.getInstance().init(context, UrlConfig.chatroomUrl, chatMessageHandler, broadcastHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!sdkInitWaiting) {
            messageHandler.sendEmptyMessage(9999);
            FileLogger.logDebug("xqb, LiveRecorderControlView not waiting sdk init --> clientId = " + clientId);
        }
    }

    /**
     * Builds the live overlay: it inflates the control layout, finds and wires every control,
     * restores timer, counter and mute state, installs a page list of an empty page followed by
     * the control page, and starts the gift views, the bullet thread and the mission request. It
     * is called again to rebuild the page, for example after a configuration change, while the
     * chat adapter and the counters carry over.
     */
    public void showLiveControl(int liveMode, List<AudienceModel> audienceList) {

        // A new presenter each time, bound to this view as the HotWordsView2 receiver of
        // onHotWords and onHotWordsError.
        hotWordsPresenter = new HotWordsPresenter(context, this);

        publisher = MGPublisher.getInstance();
        this.liveMode = liveMode;
        pageViews = new ArrayList<View>();
        // A bullet animation from the previous control page would otherwise keep running against
        // views that are no longer shown.
        if (this.bulletAnimation != null) {
            this.bulletAnimation.cancel();
            this.bulletAnimation = null;
        }

        // Page 0 of the live set is an empty view, so swiping right moves the controls off screen.
        // setCurrentItem(1) below opens on the controls.
        final View leftView = new View(context);

        controlView = inflater
                .inflate(R.layout.live_record_control, null);
        currentDouText = (TextView) controlView.findViewById(R.id.tv_current_dou);
        arrow1 = (ImageView) controlView.findViewById(R.id.iv_arr_lev1);
        arrow2 = (ImageView) controlView.findViewById(R.id.iv_arr_lev2);
        arrow3 = (ImageView) controlView.findViewById(R.id.iv_arr_lev3);
        lev1DouText = (TextView) controlView.findViewById(R.id.tv_lev1_dou);
        lev2DouText = (TextView) controlView.findViewById(R.id.tv_lev2_dou);
        lev3DouText = (TextView) controlView.findViewById(R.id.tv_lev3_dou);
        lev1ContentText = (TextView) controlView.findViewById(R.id.tv_lev1_content);
        lev2ContentText = (TextView) controlView.findViewById(R.id.tv_lev2_content);
        lev3ContentText = (TextView) controlView.findViewById(R.id.tv_lev3_content);
        progressLv1 = (RelativeLayout) controlView.findViewById(R.id.progressLv1);
        progressLv2 = (RelativeLayout) controlView.findViewById(R.id.progressLv2);
        progressLv3 = (RelativeLayout) controlView.findViewById(R.id.progressLv3);
        rlLev1 = (RelativeLayout) controlView.findViewById(R.id.rl_lev1);
        rlLev2 = (RelativeLayout) controlView.findViewById(R.id.rl_lev2);
        rlLev3 = (RelativeLayout) controlView.findViewById(R.id.rl_lev3);
        onLayout = (LinearLayout) controlView.findViewById(R.id.LL_On);
        followButton = (Button) controlView.findViewById(R.id.btn_live_follow);
        followButton.setVisibility(GONE);
        offLayout = (RelativeLayout) controlView.findViewById(R.id.Rl_off);
        offLayout.setVisibility(INVISIBLE);
        pullDownLayout = (RelativeLayout) controlView.findViewById(R.id.Rl_pull_down);
        praiseLayout = (PraiseLayout) controlView.findViewById(R.id.pl_live_parise);
        liveControlLayout = (RelativeLayout) controlView.findViewById(R.id.live_control);
        chatLayout = (RelativeLayout) controlView.findViewById(R.id.rl_live_chat);
        closeButton = (ImageButton) controlView
                .findViewById(R.id.btn_live_close);
        switchButton = (ImageButton) controlView
                .findViewById(R.id.btn_live_switch);
        muteButton = (ImageButton) controlView.findViewById(R.id.btn_live_mute);
        // Applies the saved mute choice to both the icon and the publisher, so the two agree after
        // every rebuild.
        if (microphoneMuteSetting) {
            setMicrophoneMute(true);
            publisher.setAudioMute(true);
        } else {
            setMicrophoneMute(false);
            publisher.setAudioMute(false);
        }
        flashButton = (ImageButton) controlView
                .findViewById(R.id.btn_live_flash);
        avatarImage = (SimpleDraweeView) controlView
                .findViewById(R.id.sdv_live_avatar);
        nameText = (TextView) controlView
                .findViewById(R.id.tv_live_name);
        countText = (TextView) controlView
                .findViewById(R.id.tv_live_count);

        chronometer = (Chronometer) controlView.findViewById(R.id.c_live_time);

        chatRecyclerView = (RecyclerView) controlView.findViewById(R.id.rv_live_chat);
        chatEditText = (EditText) controlView.findViewById(R.id.et_live_chat);

        sendButton = (ImageView) controlView.findViewById(R.id.btn_live_send);
        delayText = (TextView) controlView.findViewById(R.id.tv_live_delay);
        newMessageText = (TextView) controlView.findViewById(R.id.tv_live_message);
        enterRoomText = (TextView) controlView.findViewById(R.id.tv_live_enterroom);

        presentView = (PresentView) controlView.findViewById(R.id.pv_present);
        // Both gift views are cleared before reuse, so gifts queued on an earlier page are not
        // replayed.
        presentView.clear();

        bigPresentView = (BigPresentView) controlView.findViewById(R.id.pv_big_present);
        bigPresentView.clearQueue();

        audiencesView = (AudiencesView) controlView.findViewById(R.id.av_audience);
        ticketText = (TextView) controlView.findViewById(R.id.tv_live_current_piao);

        chatButton = (ImageButton) controlView.findViewById(R.id.btn_live_chat);
        shareButton = (ImageButton) controlView.findViewById(R.id.btn_live_share);
        snapshotButton = (ImageButton) controlView.findViewById(R.id.btn_live_snapshot);
        moreButton = (ImageButton) controlView.findViewById(R.id.btn_live_more);
        moreLayout = (LinearLayout) controlView.findViewById(R.id.ll_live_more);
        beautifyButton = (ImageButton) controlView.findViewById(R.id.btn_live_beautify);

        controllerBtn = (TextView) controlView.findViewById(R.id.btn_my_controller);
        controllerBtn.setVisibility(View.VISIBLE);

        danmuCheckBox = (CheckBox) controlView.findViewById(R.id.checkbox_danmu);

        bullet1Layout = (RelativeLayout) controlView.findViewById(R.id.bullet1);
        bullet2Layout = (RelativeLayout) controlView.findViewById(R.id.bullet2);

        alertImage = (ImageView) controlView.findViewById(R.id.sdv_alert);
        hotWordsButton = (ImageView) controlView.findViewById(R.id.iv_show_hot_word);
        hotWordsScroll = (ScrollView) controlView.findViewById(R.id.sv_hot_word);
        danmakuTips = (TextView) controlView.findViewById(R.id.tv_danmaku_tips);
        hotWordsView = (HotWordsView) controlView.findViewById(R.id.hwv_hot_word);


        chatEditText.setText("");

        paopaoLayout = (RelativeLayout) controlView.findViewById(R.id.rv_live_paopao);
        shareText = (TextView) controlView.findViewById(R.id.tv_live_share);

        if (alertImage != null) {
            alertImage.setImageResource(R.drawable.alert_list);
        }
        // Switches the hint and the tip between the bullet price text and the plain-chat text. The
        // tip formats danmakuPrice and danmakuUnit as they stand when the box is ticked.
        if (danmuCheckBox != null) {
            danmuCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    danmuEnabled = b;
                    if (b) {
                        String tips = context.getString(R.string.tips_live_danmaku_price, danmakuPrice, danmakuUnit);
                        if (chatEditText != null) {
                            chatEditText.setHint(tips);
                        }
                        if (danmakuTips != null) {
                            danmakuTips.setText(tips);
                        }
                    } else {
                        if (chatEditText != null) {
                            chatEditText.setHint("说点什么吧");
                        }
                        if (danmakuTips != null) {
                            danmakuTips.setText(R.string.tips_live_danmaku);
                        }
                    }
                }
            });
        }

        if (chatRecyclerView != null) {
            chatRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
                    // 滑到底部后隐藏新消息提示
                    if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                        newMessageText.setVisibility(View.GONE);
                        newMessageCount = 0;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }


            });
        }

        // Tapping the new-message badge scrolls to the last item. The scroll listener above then
        // hides the badge once the end is reached.
        if (newMessageText != null) {
            newMessageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatRecyclerView != null) {
                        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            });
        }
        if (audiencesView != null) {

            audiencesView.setListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is the AudienceModel bound to the tapped avatar. Type "20" builds a
                    // card locally from the model, with isController 0, and shows it as type 200
                    // without a network call. Any other type, including a null type, asks the
                    // activity to load the user, so the context must be a LiveRecorderActivity.
                    AudienceModel audience = (AudienceModel) v.getTag();
                    if (audience != null) {
                        String audienceId = audience.getId();
                        if ("20".equals(audience.getType())) {
                            PersonInfoResponse data = new PersonInfoResponse();
                            PersonInfoResponse.PersonInfo d = data.new PersonInfo();
                            d.setIsController(0);
                            d.setAnchorId(audienceId);
                            if (!TextUtils.isEmpty(audience.getImgUrl())) {
                                d.setAnchorCover(audience.getImgUrl());
                            }
                            d.setUserNick(audience.getName());
                            d.setLevel(audience.getLevel());
                            showAudienceDialog(200, d, false);
                        } else {
                            ((LiveRecorderActivity) context).onUserIdReceived(audienceId);
                        }
                    } else {
                        NetworkUtils.showToast(getContext(), "未取到游客信息");
                    }

                }
            });
        }

        // Every control from here on shares the click listener given to setup. This view only
        // wires them, and the listener carries out each action.
        if (offLayout != null) {
            offLayout.setOnClickListener(clickListener);
        }
        if (pullDownLayout != null) {
            pullDownLayout.setOnClickListener(clickListener);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(clickListener);
        }
        if (muteButton != null) {
            muteButton.setOnClickListener(clickListener);
        }
        if (flashButton != null) {
            flashButton.setOnClickListener(clickListener);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(clickListener);
        }
        if (controlView != null) {
            controlView.setOnClickListener(clickListener);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(clickListener);
        }
        // Lets the tick listener clear liveTooShort once the timer reaches 00:10.
        if (chronometer != null) {
            chronometer.setOnChronometerTickListener(chronoTickListener);
        }

        if (chatButton != null) {
            chatButton.setOnClickListener(clickListener);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(clickListener);
        }
        if (snapshotButton != null) {
            snapshotButton.setOnClickListener(clickListener);
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(clickListener);
        }
        if (beautifyButton != null) {
            beautifyButton.setOnClickListener(clickListener);
        }
        if (ticketText != null) {
            ticketText.setOnClickListener(clickListener);
        }

        if (hotWordsButton != null) {
            hotWordsButton.setOnClickListener(clickListener);
        }
        if (hotWordsView != null) {
            hotWordsView.setListener(clickListener);
        }

        if (chatEditText != null) {
            chatEditText.setOnEditorActionListener(editorActionListener);
            // The send button follows the input: enabled with the active icon when there is at
            // least one character, disabled with the inactive icon when the input is empty.
            chatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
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
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        if (controllerBtn != null) {
            controllerBtn.setOnClickListener(clickListener);
        }
        // After a configuration change, stopTimer first records the elapsed time into pausedTime,
        // so startTimer rebases and the count continues. Otherwise startTimer uses the existing
        // pausedTime, which showStartView sets to 0 for a new live.
        if (!LiveRecorderActivity.configurationChanged) {
            startTimer();
        } else {
            stopTimer();
            startTimer();
        }
        // The counter views are new each rebuild, so they are refilled from the last summary
        // values kept in the fields.
        if (countText != null) {
            countText.setText(getAudienceTotal());
        }

        if (ticketText != null) {
            ticketText.setText(getTicketAllAnchor());
        }
        if (chatEditText != null) {
            if (!"0".equals(getMsgTotal()))
                chatEditText.setText(getMsgTotal());
        }

        // Copies only the image, id and level of each audience member. Name and type are not
        // copied, so tapping one of these avatars goes through onUserIdReceived instead of the
        // local card.
        if (audienceList != null) {
            List<AudienceModel> newAudienceModels = new ArrayList<>();
            AudienceModel audienceModel;

            for (int i = 0; i < audienceList.size(); i++) {
                audienceModel = new AudienceModel();
                audienceModel.setImgUrl(audienceList.get(i).getImgUrl());
                audienceModel.setId(audienceList.get(i).getId());
                audienceModel.setLevel(audienceList.get(i).getLevel());
                newAudienceModels.add(audienceModel);

            }
            if (audiencesView != null) {
                audiencesView.setAudiences(newAudienceModels);
            }
        }

        if (user != null) {

            if (!TextUtils.isEmpty(user.getAvatar()) && avatarImage != null) {
                avatarImage.setImageURI(Uri.parse(user.getAvatar()));
            }
            if (!TextUtils.isEmpty(user.getNickname()) && nameText != null) {
                nameText.setText(user.getNickname());
            }
        }
        if (leftView != null) {
            leftView.setOnTouchListener(touchListener);
        }

        if (controlView != null) {
            controlView.setOnTouchListener(touchListener);
        }
        // The page order matters: index 0 is the empty page and index 1 the controls, which
        // setCurrentItem(1) relies on.
        pageViews.add(leftView);
        pageViews.add(controlView);

        viewPagerAdapter = new ViewListPagerAdapter(pageViews);
        this.setAdapter(viewPagerAdapter);
        // Clears any page listener left from an earlier page set.
        this.setOnPageChangeListener(null);
        this.setCurrentItem(1);
        moreLayout.setVisibility(GONE);

        chatLayoutManager = new LinearLayoutManager(context);
        chatLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is reused across rebuilds, so chat history survives them. showStopView
        // discards it, so the next live starts with an empty list.
        if (chatAdapter == null) {
            chatAdapter = new LiveChatAdapter(context, clickListener);
            chatAdapter.setRole(2);
            chatAdapter.setCurrentUserId(user.getUid());
        }

        if (chatRecyclerView != null) {
            chatRecyclerView.setLayoutManager(chatLayoutManager);
            chatRecyclerView.setHasFixedSize(true);
            chatRecyclerView.setLongClickable(false);
            chatRecyclerView.setAdapter(chatAdapter);
        }

        // After a rebuild, jumps straight to the newest kept message instead of the top.
        if (chatRecyclerView != null && chatAdapter.getItemCount() > 0) {
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

        // Starts the gift views, the bullet reader and the mission request each time the control
        // page is built. startBulletThread skips starting a thread while one is still alive.
        startPresents(liveMode);
        startBulletThread();
        getMission();

        // Runs once per live. A notice cached in preferences is appended as a synthetic sysNtf
        // item with subType 9999. If there is none, or the text contains "code", the notice is
        // fetched instead through loadSysNotice.
        if (!noticeLoaded) {
            noticeLoaded = true;
            try {
                FileLogger.logError("xqb, live notice");
                String result = preferenceStore.getString("LIVE_NOTICE");
                if (!TextUtils.isEmpty(result) && !result.contains("code")) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("type", "sysNtf");
                    jObject.put("notify", result);
                    jObject.put("subType", 9999);
                    if (chatAdapter != null) {
                        chatAdapter.addItem(jObject);
                    }
                    if (chatRecyclerView != null) {
                        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                } else {
                    loadSysNotice();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Fetches the bullet price once per live. The dou price with its unit is used when
            // present, otherwise the zuan price. The hint is then set to match the checkbox state
            // at that moment. A failure leaves the price fields unset.
            apiService.getBulletList("1",
                    new Callback<Bullet>() {
                        public void onBulletResult(Bullet data, Response response) {

                            if (data != null
                                    && "200".equals(data.getStatus())) {
                                if (data != null && data.getData() != null) {

                                    Bullet.DataEntity bullet = data.getData();
                                    if (bullet != null) {
                                        if (!TextUtils.isEmpty(bullet.getGiftExchangeDou())) {
                                            danmakuPrice = bullet.getGiftExchangeDou();
                                            danmakuUnit = context.getString(R.string.type_dou);
                                        } else {
                                            danmakuPrice = bullet.getGiftExchangeZuan();
                                            danmakuUnit = context.getString(R.string.type_zuan);
                                        }
                                    }
                                    String tips = context.getString(R.string.tips_live_danmaku_price, danmakuPrice, danmakuUnit);

                                    if (danmuEnabled) {
                                        if (chatEditText != null) {
                                            chatEditText.setHint(tips);
                                        }
                                        if (danmakuTips != null) {
                                            danmakuTips.setText(tips);
                                        }
                                    } else {
                                        if (chatEditText != null) {
                                            chatEditText.setHint("说点什么吧");
                                        }
                                        if (danmakuTips != null) {
                                            danmakuTips.setText(R.string.tips_live_danmaku);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }

                        @Override
                        public void success(Bullet bullet, Response response) {
                            onBulletResult(bullet, response);
                        }
                    });
        }

    }

    /**
     * True when visible extent plus scroll offset reaches the total range. Example: range 2000,
     * extent 600 and offset 1400 gives 2000 >= 2000. A null list counts as not at the bottom, so
     * the badge path is taken.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return recyclerView != null ? recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() : false;
    }

    /**
     * Clears bulletRunning, interrupts the thread, then polls isAlive every 20 ms up to 200 times,
     * about 4 s, sleeping on the calling thread. If the thread still lives, it calls Thread.stop.
     * The method returns false only when that stop call throws.
     */
    private boolean stopThread(Thread thread) {
        boolean stopped = true;
        bulletRunning = false;
        if (thread != null) {
            thread.interrupt();
            // 最多等待 4 秒让线程自行退出
            for (int i = 0; i < 200; i++) {
                if (!thread.isAlive()) {
                    return stopped;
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
                    return stopped;
                } catch (Exception e) {
                }
            }
            stopped = false;
        }
        return stopped;
    }

    /**
     * Sends the gift with the serialized profile, the gift id and the room id. On a non-200 status
     * it shows the 117 or 119 message for those codes and the 121 message for any other code. A
     * network failure is silent.
     */
    private void sendPresent(final String profile, final String id) {
        apiService.forwardGift(user.getUid(), user.getUname(), user.getUid(), "",
                id, profile, "1", roomId, null,
                new Callback<ResponseData>() {
                    public void onPresentResult(ResponseData data, Response response) {

                        if (data != null) {
                            String state = data.getStatus();
                            if (!"200".equals(state)) {
                                if ("117".equals(state)) {
                                    NetworkUtils.showToast(context, R.string.present_status_117);
                                } else if ("119".equals(state)) {
                                    NetworkUtils.showToast(context, R.string.present_status_119);
                                } else {
                                    NetworkUtils.showToast(context, R.string.present_status_121);
                                }
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }

                    @Override
                    public void success(ResponseData responseData,
                                        Response response) {
                        onPresentResult(responseData, response);
                    }
                });
    }

    /**
     * Keeps length - 1 characters and appends "...". Example: "abcdefg" with 5 gives "abcd...".
     * Null and strings no longer than length come back unchanged. A length of 0 with a non-empty
     * string throws.
     */
    public String truncate(String str, int length) {
        if (str != null && str.length() > length) {
            return str.substring(0, length - 1) + "...";
        } else {
            return str;
        }
    }

    /**
     * Type 200 shows the full card with follow, home and controller buttons. Type 201 shows only
     * the controller button. Anything else, or null data, just shows a toast. anchorId is
     * overwritten with the viewed user's id.
     */
    public void showAudienceDialog(int type, final PersonInfoResponse.PersonInfo data, boolean ifCurrentUser) {

        if (data == null) {
            NetworkUtils.showToast(getContext(), "游客没有信息哦～");
            return;
        }

        if (type != 200 && type != 201) {
            NetworkUtils.showToast(getContext(), "游客没有信息哦～");
            return;
        }

        anchorId = data.getAnchorId();
        Log.i("Mission", "mAnchorId:" + anchorId);

        // A fresh dialog is created on every call and replaces the field that all later callbacks
        // dismiss.
        personDialog = new android.support.v7.app.AlertDialog.Builder(getContext()).create();
        personDialog.show();
        Window window = personDialog.getWindow();
        window.setContentView(R.layout.dialog_live_person);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width is 80 % of the shorter screen side: on a 1080 x 1920 screen that is 864 px. It
        // is set on the window after show().
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtil.getMinScreenSide(context) * 0.8);
        window.setAttributes(lp);

        TextView tv_operation = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation);
        TextView tv_operation_2 = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation_2);
        TextView tv_operation_3 = (TextView) personDialog.getWindow().findViewById(R.id.tv_operation_3);

        // On the broadcaster's own card, the kick, mute and third operation views are hidden. The
        // third one is hidden on every card.
        if (user.getUid() != null && user.getUid().equals(data.getAnchorId())) {
            tv_operation.setVisibility(GONE);
            tv_operation_2.setVisibility(GONE);
            tv_operation_3.setVisibility(GONE);
        } else {
            tv_operation.setVisibility(VISIBLE);
            tv_operation_3.setVisibility(GONE);
            // Kicking closes the card first, then asks for confirmation. Only the confirm button
            // calls kickUser.
            tv_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personDialog.dismiss();
                    DialogUtils.showTwoButtonAlert(getContext(),
                            "确认将他踢出直播间?", "(踢出后他将不能再进入该直播间)", "确定", "取消", new DialogUtils.ViewClickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    kickUser(data);
                                }

                                @Override
                                public void onCancelClick(View view) {
                                }
                            });
                }
            });
            tv_operation_2.setVisibility(VISIBLE);
            // Whether the user is in blockedUsers decides whether the second operation reads
            // unmute or mute. The choice is stored in the view's tag for the click below to read.
            if (blockedUsers != null && blockedUsers.contains(data.getAnchorId())) {
                tv_operation_2.setTag(true);
                tv_operation_2.setText("取消禁言");
                Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.icon_unfobbit_talk);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tv_operation_2.setCompoundDrawables(null, drawableLeft, null, null);
            } else {
                tv_operation_2.setTag(false);
                tv_operation_2.setText("禁言");
                Drawable drawableLeftsure = getContext().getResources().getDrawable(R.drawable.icon_fobbit_talk);
                drawableLeftsure.setBounds(0, 0, drawableLeftsure.getMinimumWidth(), drawableLeftsure.getMinimumHeight());
                tv_operation_2.setCompoundDrawables(null, drawableLeftsure, null, null);
            }
            tv_operation_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag is always a Boolean set just above. The card closes only if the
                        // request start does not throw.
                        if ((Boolean) v.getTag()) {
                            unmuteUser(data);
                        } else {
                            muteUser(data);
                        }
                        personDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        ImageButton iv_close = (ImageButton) personDialog.getWindow().findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personDialog != null) {
                        personDialog.dismiss();
                    }
                }
            });
        }
        SimpleDraweeView sdv_live_avatar_anchor = (SimpleDraweeView) personDialog.getWindow().findViewById(R.id.sdv_live_avatar_anchor);
        if (sdv_live_avatar_anchor != null) {
            if (!TextUtils.isEmpty(data.getAnchorCover())) {
                ImageUtils2.loadDraweeImage(sdv_live_avatar_anchor, Uri.parse(data.getAnchorCover()));
            } else {
                ImageUtils2.loadDraweeImage(sdv_live_avatar_anchor, Uri.parse(""));
            }
        }


        SimpleDraweeView sdv_live_avatar_user = (SimpleDraweeView) personDialog.getWindow().findViewById(R.id.sdv_live_avatar_user);
        ImageView iv_rank = (ImageView) personDialog.getWindow().findViewById(R.id.iv_rank);

        // The fans avatar and rank appear only on type 200 cards that carry a fans id. On type 201
        // they are always hidden.
        if (sdv_live_avatar_user != null && iv_rank != null) {
            if (type == 200) {
                if (!TextUtils.isEmpty(data.getFansCover())) {
                    ImageUtils2.loadDraweeImage(sdv_live_avatar_user, Uri.parse(data.getFansCover()));
                } else {
                    ImageUtils2.loadDraweeImage(sdv_live_avatar_user, Uri.parse(""));
                }
                if (TextUtils.isEmpty(data.getFansId())) {
                    sdv_live_avatar_user.setVisibility(GONE);
                    iv_rank.setVisibility(GONE);
                } else {
                    sdv_live_avatar_user.setVisibility(VISIBLE);
                    iv_rank.setVisibility(VISIBLE);
                }

            } else {
                sdv_live_avatar_user.setVisibility(GONE);
                iv_rank.setVisibility(GONE);
            }
        }

        TextView tv_location = (TextView) personDialog.getWindow().findViewById(R.id.tv_location);

        if (tv_location != null) {
            if (!TextUtils.isEmpty(data.getCity())) {
                tv_location.setText(data.getCity());
            } else {
                tv_location.setText("地球上");
            }
        }
        TextView tv_name = (TextView) personDialog.getWindow().findViewById(R.id.tv_name);
        if (tv_name != null) {
            if (!TextUtils.isEmpty(data.getUserNick())) {
                // Names longer than 5 characters are cut to 4 plus "...".
                tv_name.setText(truncate(data.getUserNick(), 5));
            } else {
                tv_name.setText("未知");
            }
        }

        TextView tv_level = (TextView) personDialog.getWindow().findViewById(R.id.tv_level);
        if (tv_level != null) {

            tv_level.setText(data.getLevel());
            // The level icon comes from the numeric level, using 0 when the level is empty. A
            // non-numeric level throws NumberFormatException out of the dialog setup.
            tv_level.setBackgroundResource(ScreenUtils2.getLevelIcon(TextUtils.isEmpty(data.getLevel()) ? 0 : Integer.parseInt(data.getLevel())));
        }

        ImageButton iv_sex = (ImageButton) personDialog.getWindow().findViewById(R.id.iv_sex);
        if (iv_sex != null) {
            // Gender 0 and 1 pick an icon. Any other value hides the icon.
            if (data.getGender() == 0) {
                iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_women));
                iv_sex.setVisibility(VISIBLE);
            } else if (data.getGender() == 1) {
                iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_men));
                iv_sex.setVisibility(VISIBLE);
            } else {
                iv_sex.setVisibility(GONE);
            }
        }

        TextView tv_if_controller = (TextView) personDialog.getWindow().findViewById(R.id.tv_if_controller);
        if (tv_if_controller != null) {
            // The controller label shows only for another user whose isController is 1.
            if (ifCurrentUser) {
                tv_if_controller.setVisibility(GONE);
            } else if (data.getIsController() == 1) {
                tv_if_controller.setVisibility(VISIBLE);
            } else if (data.getGender() == 0) {
                tv_if_controller.setVisibility(GONE);
            } else {
                tv_if_controller.setVisibility(GONE);
            }
        }


        TextView tv_live_id = (TextView) personDialog.getWindow().findViewById(R.id.tv_live_id);
        if (tv_live_id != null) {
            tv_live_id.setText(data.getAnchorId());
        }
        TextView tv_sig = (TextView) personDialog.getWindow().findViewById(R.id.tv_sig);
        if (tv_sig != null) {
            if (!TextUtils.isEmpty(data.getSignature())) {
                tv_sig.setText(data.getSignature());
            } else {
                tv_sig.setText("该用户什么都没留下");
            }

        }

        TextView tv_attention_num = (TextView) personDialog.getWindow().findViewById(R.id.tv_attention_num);
        if (tv_attention_num != null) {
            tv_attention_num.setText(data.getAttentionCount());
        }
        TextView tv_fens_num = (TextView) personDialog.getWindow().findViewById(R.id.tv_fens_num);
        if (tv_fens_num != null) {
            if (!TextUtils.isEmpty(data.getFansCount())) {
                tv_fens_num.setText(data.getFansCount());
            } else {
                tv_fens_num.setText("无");
            }
        }

        Button btn_live_dialog_follow = (Button) personDialog.getWindow().findViewById(R.id.btn_live_dialog_follow);
        LinearLayout btn_content = (LinearLayout) personDialog.getWindow().findViewById(R.id.btn_content);
        final Button tv_live_dialog_home = (Button) personDialog.getWindow().findViewById(R.id.tv_live_dialog_home);
        Button tv_live_dialog_controller = (Button) personDialog.getWindow().findViewById(R.id.tv_live_dialog_controller);
        View view_line = personDialog.getWindow().findViewById(R.id.view_line);
        View view_vertical_line_2 = personDialog.getWindow().findViewById(R.id.view_vertical_line_2);
        View view_vertical_line_3 = personDialog.getWindow().findViewById(R.id.view_vertical_line_3);
        if (btn_live_dialog_follow != null && btn_content != null && tv_live_dialog_home != null
                && view_line != null && view_vertical_line_2 != null && view_vertical_line_3 != null) {
            // The tag records the controller state at the time the card opened. The click reads it
            // to choose between removing the controller role and granting it.
            tv_live_dialog_controller.setTag(data.getIsController());
            if (data.getIsController() == 1) {
                tv_live_dialog_controller.setText("取消场控");
            } else {
                tv_live_dialog_controller.setText("设为场控");
            }

            tv_live_dialog_controller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean biscontroller = (int) v.getTag() == 1 ? true : false;
                    if (biscontroller) {

                        // Each tap builds its own service against the extra API URL. Both branches
                        // close the card when a response arrives and show the server's message.
                        // Only a network failure shows the fixed failure text.
                        LiveUserApi controllerApi = ApiClient.createService(UrlConfig.apiUrlExtra, LiveUserApi.class);
                        controllerApi.deleteChatControl(user.getUid(), data.getAnchorId(), roomId,
                                new Callback<NewNetWorkMsg>() {
                                    public void onMsgResult(NewNetWorkMsg msg, Response response) {
                                        personDialog.dismiss();
                                        if (msg != null) {
                                            if ("200".equals(msg.getStatus())) {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                                // Only a successful cancel writes back to data;
                                                // saveChatControl leaves data unchanged.
                                                data.setIsController(0);
                                            } else if ("110".equals(msg.getStatus())) {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                            } else {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        NetworkUtils.showToast(getContext(), "设置场控失败，请稍后尝试");
                                    }

                                    @Override
                                    public void success(NewNetWorkMsg newNetWorkMsg, Response response) {
                                        onMsgResult(newNetWorkMsg, response);
                                    }

                                });

                    } else {

                        LiveUserApi controllerApi = ApiClient.createService(UrlConfig.apiUrlExtra, LiveUserApi.class);

                        controllerApi.saveChatControl(user.getUid(), data.getAnchorId(), roomId,
                                new Callback<NewNetWorkMsg>() {
                                    public void onMsgResult(NewNetWorkMsg msg, Response response) {
                                        personDialog.dismiss();
                                        if (msg != null) {
                                            if ("200".equals(msg.getStatus())) {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                            } else if ("110".equals(msg.getStatus())) {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                            } else {
                                                NetworkUtils.showToast(getContext(), msg.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        NetworkUtils.showToast(getContext(), "设置场控失败，请稍后尝试");
                                    }

                                    @Override
                                    public void success(NewNetWorkMsg newNetWorkMsg, Response response) {
                                        onMsgResult(newNetWorkMsg, response);
                                    }

                                });
                    }
                }
            });

            // Type 200 shows the full action row. For the broadcaster's own card, only the home
            // button is left.
            if (type == 200) {
                view_line.setVisibility(VISIBLE);
                btn_content.setVisibility(VISIBLE);
                if (user.getUid() != null && user.getUid().equals(data.getAnchorId())) {

                    btn_live_dialog_follow.setVisibility(GONE);
                    view_vertical_line_2.setVisibility(GONE);
                    view_vertical_line_3.setVisibility(GONE);
                    tv_live_dialog_controller.setVisibility(GONE);
                    tv_live_dialog_home.setVisibility(VISIBLE);
                } else {
                    btn_live_dialog_follow.setVisibility(VISIBLE);
                    view_vertical_line_2.setVisibility(VISIBLE);
                    tv_live_dialog_home.setVisibility(VISIBLE);
                    view_vertical_line_3.setVisibility(VISIBLE);
                    tv_live_dialog_controller.setVisibility(VISIBLE);

                }

                // The follow state from the card data travels in the tag. The click reads it to
                // unfollow when it is 1 and to follow otherwise.
                btn_live_dialog_follow.setTag(data.getIsAttention());

                if (data.getIsAttention() == 1) {
                    btn_live_dialog_follow.setTextColor(btn_live_dialog_follow.getResources().getColor(R.color.opacity_100_888888));
                    btn_live_dialog_follow.setText("已关注");
                } else {
                    btn_live_dialog_follow.setTextColor(btn_live_dialog_follow.getResources().getColor(R.color.opacity_100_FF9B02));
                    btn_live_dialog_follow.setText("去关注");
                }

                btn_live_dialog_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isFollowed = (int) v.getTag() == 1 ? true : false;
                        if (isFollowed) {
                            liveUserApi.cancelAttention(user.getUid(), data.getAnchorId(), new Callback<ErrorMessage>() {
                                        public void onFollowResult(ErrorMessage result, Response response) {
                                            // Only a 200 state closes the card and shows success.
                                            // Any other state leaves the card open without a
                                            // toast.
                                            if (result != null && "200".equals(result.getState())) {
                                                NetworkUtils.showToast(getContext(), "取消关注成功");
                                                personDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            NetworkUtils.showToast(getContext(), "取消关注失败");
                                            personDialog.dismiss();
                                        }

                                        @Override
                                        public void success(ErrorMessage errorMessage, Response response) {
                                            onFollowResult(errorMessage, response);
                                        }

                                    }
                            );
                        } else {

                            liveUserApi.attentionAnchor(user.getUid(), data.getAnchorId(), new Callback<ErrorMessage>() {
                                        public void onFollowResult(ErrorMessage result, Response response) {
                                            if (result != null && "200".equals(result.getState())) {
                                                NetworkUtils.showToast(getContext(), "关注成功");
                                                personDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            NetworkUtils.showToast(getContext(), "关注失败");
                                            personDialog.dismiss();
                                        }

                                        @Override
                                        public void success(ErrorMessage errorMessage, Response response) {
                                            onFollowResult(errorMessage, response);
                                        }

                                    }
                            );

                        }
                    }
                });


                // Opens the user's home page with their id and replay turned off. The card closes
                // first.
                tv_live_dialog_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        personDialog.dismiss();
                        Intent i = new Intent(getContext(), HomepageActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        i.putExtra("anchor_id", data.getAnchorId());
                        i.putExtra("isAllowReplay", false);
                        getContext().startActivity(i);
                    }
                });
            } else {
                // Type 201 keeps only the controller button in the action row.
                view_line.setVisibility(VISIBLE);
                btn_content.setVisibility(VISIBLE);
                btn_live_dialog_follow.setVisibility(GONE);
                view_vertical_line_2.setVisibility(GONE);
                tv_live_dialog_home.setVisibility(GONE);
                view_vertical_line_3.setVisibility(GONE);
                tv_live_dialog_controller.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Operation codes sent to forbidOrBanChat: "2" kick, "1" mute, "3" unmute.
     */
    private void kickUser(PersonInfoResponse.PersonInfo data) {
        manageUser(data, "2");
    }

    private void muteUser(PersonInfoResponse.PersonInfo data) {
        manageUser(data, "1");
    }

    private void unmuteUser(PersonInfoResponse.PersonInfo data) {
        manageUser(data, "3");
    }

    /**
     * Shows the loading dialog, checks that the current user, the room and the target id are
     * present, and then sends the operation code to forbidOrBanChat. The user is read fresh from
     * the account manager, not from the field. The loading dialog is dismissed on every path,
     * while the card is closed only when a response arrives.
     */
    private void manageUser(final PersonInfoResponse.PersonInfo data, final String type) {

        if (loadingDialog != null && !loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }

        User user = UserAccountManager.getInstance(getContext()).getUser();
        // Any missing uid, room id or target id stops the request here with the generic error
        // toast, before any network call.
        if (user == null || TextUtils.isEmpty(user.getUid()) || TextUtils.isEmpty(roomId) || data == null || TextUtils.isEmpty(data.getAnchorId())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            NetworkUtils.showToast(getContext(), "数据异常，请稍后尝试");
            return;
        }

        LiveUserApi manageApi = ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, getContext());

        manageApi.forbidOrBanChat(user.getUid(), user.getUid(), data.getAnchorId(), roomId, type,
                new Callback<NewNetWorkMsg>() {
                    public void onMsgResult(NewNetWorkMsg msg, Response response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (personDialog != null) {
                            personDialog.dismiss();
                        }
                        if (msg != null) {
                            // Statuses 200 and 110 show the server's own message. Every other
                            // status, and an empty response, shows the generic error text.
                            if ("200".equals(msg.getStatus())) {
                                String msgString = msg.getMessage();
                                NetworkUtils.showToast(getContext(), msgString);
                            } else if ("110".equals(msg.getStatus())) {
                                String msgString = msg.getMessage();
                                NetworkUtils.showToast(getContext(), msgString);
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

                    @Override
                    public void success(NewNetWorkMsg newNetWorkMsg, Response response) {
                        onMsgResult(newNetWorkMsg, response);
                    }

                });
    }

    /** Stops the bullet thread and the present views; showLiveControl starts them again. */
    public void release() {
        // The bullet thread is stopped first. stopThread may wait up to about 4 s for it on the
        // calling thread.
        stopBulletThread();
        stopPresents();
    }

    public void stopPresents() {
        if (presentView != null) {
            presentView.stop();
        }
        if (bigPresentView != null) {
            bigPresentView.stopLoop();
        }
    }

    public void resetNotice() {
        noticeLoaded = false;
    }

    /**
     * showOnLayout and showOffLayout switch the mission panel between its two layouts. Exactly one
     * of them is visible after either call.
     */
    public void showOnLayout() {
        if (offLayout != null) {
            offLayout.setVisibility(View.GONE);
        }
        if (onLayout != null) {
            onLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showOffLayout() {
        if (offLayout != null) {
            offLayout.setVisibility(View.VISIBLE);
        }
        if (onLayout != null) {
            onLayout.setVisibility(View.GONE);
        }
    }


    private void getMission() {

        // Refills missions with at most the first three tasks returned for the current user, shows
        // the panel when any were kept, and sizes it through updateMissions. A non-200 status, an
        // empty response or a network failure hides both panel layouts instead.
        apiService.getTasks(user.getUid(),
                new Callback<MissionData>() {
                    public void onMissionResult(MissionData data, Response response) {

                        if (data != null) {
                            String state = data.getStatus();
                            if ("200".equals(state)) {
                                // Clearing before copying means a repeat request replaces the
                                // tasks instead of appending to them.
                                if (missions != null) {
                                    missions.clear();
                                }
                                if (data != null) {
                                    // 最多取前三个任务
                                    for (int i = 0; i < 3; i++) {
                                        if (data.getData().size() > i) {
                                            if (missions != null) {
                                                missions.add(data.getData().get(i));
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                if (missions != null && missions.size() != 0 && offLayout != null) {
                                    offLayout.setVisibility(View.VISIBLE);
                                }

                                updateMissions();
                            } else {
                                if (offLayout != null) {
                                    offLayout.setVisibility(View.INVISIBLE);
                                }
                                if (onLayout != null) {
                                    onLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            if (offLayout != null) {
                                offLayout.setVisibility(View.INVISIBLE);
                            }
                            if (onLayout != null) {
                                onLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (offLayout != null) {
                            offLayout.setVisibility(View.INVISIBLE);
                        }
                        if (onLayout != null) {
                            onLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void success(MissionData missionData, Response response) {
                        onMissionResult(missionData, response);
                    }
                });
    }

    /**
     * Fetches the notice as a raw response and uses the body bytes, decoded with the platform
     * charset, as the notice text. Text containing "code" is treated as not a notice and dropped.
     * A valid notice is appended as a synthetic sysNtf item with subType 9999. Failures are
     * silent.
     */
    private void loadSysNotice() {

        ApiService noticeApi = ApiClient.createService(UrlConfig.apiUrl, ApiService.class);
        noticeApi.getNotice(
                new Callback<Response>() {
                    @Override
                    public void success(Response ret, Response response) {
                        onNotice(ret, response);
                    }

                    public void onNotice(Response ret, Response response) {
                        if (ret != null && response != null && response.getBody() != null) {

                            // The cast relies on the response body being a TypedByteArray, which
                            // is what the raw Response callback here delivers.
                            String retString = new String(((TypedByteArray) ret.getBody()).getBytes());

                            if (!TextUtils.isEmpty(retString) && !retString.contains("code")) {
                                try {
                                    JSONObject jObject = new JSONObject();
                                    jObject.put("type", "sysNtf");
                                    jObject.put("notify", retString);
                                    jObject.put("subType", 9999);
                                    if (chatAdapter != null) {
                                        chatAdapter.addItem(jObject);
                                    }
                                    if (chatRecyclerView != null) {
                                        chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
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
                }
        );
    }

    /**
     * Swaps the control bar for the chat bar, hides the hot-word list and the tip, focuses the
     * input, and raises the soft keyboard. Both mission panels are set to GONE, which
     * hideChatInput later uses to restore the panel.
     */
    public void showChatInput() {
        if (liveControlLayout != null) {
            liveControlLayout.setVisibility(View.GONE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(View.VISIBLE);
        }

        if (hotWordsButton != null) {
            hotWordsButton.setSelected(false);
        }
        if (hotWordsScroll != null) {
            hotWordsScroll.setVisibility(View.GONE);
        }
        if (danmakuTips != null) {
            danmakuTips.setVisibility(View.GONE);
        }
        if (chatEditText != null) {
            chatEditText.setVisibility(View.VISIBLE);
        }


        if (chatEditText != null) {
            chatEditText.setFocusable(true);
            chatEditText.setFocusableInTouchMode(true);
            chatEditText.requestFocus();

        }
        ScreenUtil.showSoftInput2(context, chatEditText, InputMethodManager.SHOW_IMPLICIT);
        if (onLayout != null) {
            onLayout.setVisibility(View.GONE);
        }
        if (offLayout != null) {
            offLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean filter = false;
        if (scrollEnabled) {
            try {
                filter = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filter;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean filter = false;
        if (scrollEnabled) {
            try {
                filter = super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filter;
    }

    /**
     * Opens the chat bar in hot-word mode. The tip shows the bullet price when bullets are on and
     * the plain tip when they are off. It requests hot words, hides the keyboard, and hides both
     * mission panels.
     */
    public void showDanmakuInput() {
        if (liveControlLayout != null) {
            liveControlLayout.setVisibility(View.GONE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(View.VISIBLE);
        }

        if (hotWordsButton != null) {
            hotWordsButton.setSelected(true);
        }
        if (danmakuTips != null) {
            if (danmuEnabled) {
                String tips = context.getString(R.string.tips_live_danmaku_price, danmakuPrice, danmakuUnit);
                danmakuTips.setText(tips);
            } else {
                danmakuTips.setText(R.string.tips_live_danmaku);
            }
            danmakuTips.setVisibility(View.VISIBLE);
        }
        if (hotWordsPresenter != null) {
            // The results arrive in onHotWords through the presenter built in showLiveControl.
            // Before that method has run, the presenter is null and no request is made.
            hotWordsPresenter.loadHotWords("2", hotWordsKeyword, "1");
        }
        ScreenUtil.hideSoftInput(context, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // 等软键盘收起后再显示热词
        messageHandler.sendEmptyMessageDelayed(9, 150);
        if (onLayout != null) {
            onLayout.setVisibility(View.GONE);
        }
        if (offLayout != null) {
            offLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a 200 response with at least one word fills the view. A null response, another state or
     * an empty list shows the error toast instead.
     */
    @Override
    public void onHotWords(HotWords data, Response response) {
        if (data != null && "200".equals(data.getState()) && data.getData() != null && data.getData().size() > 0) {
            if (hotWordsView != null) {
                hotWordsView.showWords(data);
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
     * Restores the control bar. The mission panel returns, in its off layout, only when both panel
     * layouts are GONE, as chat input leaves them, and at least one mission exists.
     */
    public void hideChatInput() {
        ScreenUtil.hideSoftInputFocused(context);
        if (liveControlLayout != null) {
            liveControlLayout.setVisibility(View.VISIBLE);
        }
        if (chatLayout != null) {
            chatLayout.setVisibility(View.GONE);
        }
        if (offLayout != null && onLayout != null) {
            if (View.GONE == offLayout.getVisibility() && View.GONE == onLayout.getVisibility() && missions.size() != 0) {
                offLayout.setVisibility(View.VISIBLE);
                onLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the input's text the same way sendChat does, as chat or as a bullet by danmuEnabled,
     * and then clears the input whether or not anything was sent.
     */
    public void sendChatInput() {
        if (chatEditText != null && !TextUtils.isEmpty(chatEditText.getText())) {
            if (!danmuEnabled) {
                try {
                    ChatroomManager.getInstance().getChatClient().talk(user.getUid(), chatEditText.getText().toString(), roomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sendBulletGift(chatEditText.getText().toString());
            }
        }
        chatEditText.setText("");
    }

    /**
     * Releases the chat SDK. An exception is printed and ignored.
     */
    public void disconnectChat() {
        try {
            ChatroomManager.getInstance().release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebases the chronometer so it shows pausedTime at once. Example: with pausedTime 65000, the
     * base is now - 65000 and the display starts at 01:05.
     */
    public void startTimer() {
        if (chronometer != null) {
            baseTime = SystemClock.elapsedRealtime() - pausedTime;
            chronometer.setBase(baseTime);
            chronometer.start();
        }
    }


    /**
     * Records how long the timer has run. Example: base 1000 and now 61000 gives pausedTime 60000,
     * which the next startTimer resumes from.
     */
    public void stopTimer() {
        if (chronometer != null) {
            chronometer.stop();
            pausedTime = SystemClock.elapsedRealtime() - baseTime;
        }
    }

    /**
     * Stores the room id and passes it with clientId and 10000 to the chat client's heartbeat.
     * clientId must already be known for the heartbeat to carry it. Exceptions are printed.
     */
    public void setRoomId(String roomid) {
        this.roomId = roomid;
        try {
            ChatroomManager.getInstance().getChatClient().setHeartbeat(clientId, this.roomId, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showControllerPopup() {
        // The context must be an Activity for this cast. The popup is anchored to the control
        // page.
        controllerPopWindow = new MyControllerPopWindow((Activity) getContext(), null, roomId);
        controllerPopWindow.show(controlView);
    }

    public void dismissControllerPopup() {
        if (controllerPopWindow != null)
            controllerPopWindow.dismiss();
    }

    /**
     * Builds the beauty popup for the camera view and gives it the setup listeners. While it
     * shows, the chat list, mute, flash, beautify and timer controls are hidden, and its dismiss
     * listener shows them again. The popup receives this view only after it has been shown.
     */
    public void attachCamera(MGCameraView mgCameraView) {
        beautyPopup = new BeautyPopup(getContext(), mgCameraView);
        beautyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        beautyPopup.setClickListener(clickListener);
        beautyPopup.setCheckedChangeListener(checkedChangeListener);
        beautyPopup.setSeekBarChangeListener(seekBarListener);
        beautyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (chatRecyclerView != null) {
                    chatRecyclerView.setVisibility(View.VISIBLE);
                }
                if (muteButton != null) {
                    muteButton.setVisibility(View.VISIBLE);
                }
                if (flashTextView != null) {
                    flashTextView.setVisibility(View.VISIBLE);
                }
                if (flashButton != null) {
                    flashButton.setVisibility(View.VISIBLE);
                }
                if (beautifyButton != null) {
                    beautifyButton.setVisibility(View.VISIBLE);
                }
                if (chronometer != null) {
                    chronometer.setVisibility(View.VISIBLE);
                }
            }
        });
        beautyPopup.showPopup();

        // Controls are hidden only if the popup really opened, so a failed show leaves the overlay
        // unchanged.
        if (beautyPopup.isShowing()) {
            if (chatRecyclerView != null) {
                chatRecyclerView.setVisibility(View.GONE);
            }
            if (muteButton != null) {
                muteButton.setVisibility(View.GONE);
            }
            if (flashTextView != null) {
                flashTextView.setVisibility(View.GONE);
            }
            if (flashButton != null) {
                flashButton.setVisibility(View.GONE);
            }
            if (beautifyButton != null) {
                beautifyButton.setVisibility(View.GONE);
            }
            if (chronometer != null) {
                chronometer.setVisibility(View.GONE);
            }
        }

        beautyPopup.setControlView(this);
    }

    /**
     * Updates the share icons. WeChat and QQ exclude each other: selecting one resets the other
     * and sets ifShare. Weibo is independent and sets sinaShareStatus. Any other status resets all
     * three. Before showStartView has created the icons, the call returns at once.
     */
    public void updateShareIcon(String status, boolean isTag) {
        if (weichatIcon == null || qqIcon == null || weiboIcon == null) {
            return;
        }

        if ("weichat".equals(status)) {
            if (isTag) {
                ifShare = status;
                weichatIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weichat_pressed));
                qqIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_qq));
                qqIcon.setTag(null);
            } else {
                ifShare = "";
                weichatIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weichat));
                weichatIcon.setTag(null);

            }

        } else if ("qq".equals(status)) {
            // ifShare is set to the status before the branch. An unselect then overwrites it with
            // "".
            ifShare = status;
            if (isTag) {
                ifShare = status;
                weichatIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weichat));
                weichatIcon.setTag(null);

                qqIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_qq_pressed));
            } else {
                ifShare = "";
                qqIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_qq));
                qqIcon.setTag(null);
            }
        } else if ("weibo".equals(status)) {
            FileLogger.logError("xqc, weibo click");
            if (isTag) {
                FileLogger.logError("xqc, weibo isSelected");
                sinaShareStatus = "isSelected";
                weiboIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weibo_pressed));
            } else {
                FileLogger.logError("xqc, weibo isnotSelected");
                sinaShareStatus = "";
                weiboIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weibo));
                weiboIcon.setTag(null);
            }
        } else {
            ifShare = "";
            weichatIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weichat));
            weichatIcon.setTag(null);

            qqIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_qq));
            qqIcon.setTag(null);

            weiboIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_weibo));
            weiboIcon.setTag(null);

        }
    }

    /**
     * Toggles the extra-controls row and moreOpened together. The back icon has a separate
     * landscape image, chosen by the flag.
     */
    public void toggleMoreLayout(boolean landscape) {
        if (moreLayout != null && moreButton != null) {
            if (moreOpened) {
                moreLayout.setVisibility(View.GONE);
                moreOpened = false;
                moreButton.setImageResource(R.drawable.ic_live_more_dark);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                moreOpened = true;
                if (landscape) {
                    moreButton.setImageResource(R.drawable.ic_live_more_back_dark_heng);
                } else {
                    moreButton.setImageResource(R.drawable.ic_live_more_back_dark);
                }
            }
        }
    }

    /**
     * Like sendChat, but the caller decides through the flag instead of danmuEnabled: true sends a
     * bullet gift and false sends plain chat.
     */
    public void sendChatOrBullet(final String message, boolean flag) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!flag) {
            try {
                ChatroomManager.getInstance().getChatClient().talk(user.getUid(), message, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sendBulletGift(message);
        }

    }

    public JSONObject getMessage() {
        return message;
    }

    public void setMessage(JSONObject message) {
        this.message = message;
    }

    public List<JSONObject> getListMessage() {
        return listMessages;
    }

    public void setListMessage(List<JSONObject> listMessages) {
        this.listMessages = listMessages;
    }

    /**
     * Requires showLiveControl to have found the two gift views. Otherwise both null checks skip.
     */
    public void startPresents(int liveMode) {
        if (presentView != null) {
            presentView.start(liveMode);
        }
        if (bigPresentView != null) {
            bigPresentView.startLoop();
        }
    }

    /**
     * An average delay above 300000 asks the activity to leave the room. Other values redraw the
     * label only when the bucket changes: above 1000, above 500, above 100, or otherwise hidden.
     * Example: 600 draws the middle level, a following 700 draws nothing, and 50 hides the label.
     */
    public void updateDelay(int avgDelay) {
        if (avgDelay > 300000) {
            if (getContext() instanceof LiveRecorderActivity) {
                ((LiveRecorderActivity) getContext()).exitLiveRoom("网络环境非常不稳定，已经帮您断开连接");
            }
        } else if (!isSameDelayLevel(avgDelay)) {
            if (delayText != null) {
                if (avgDelay > 1000) {
                    delayText.setText(getResources().getString(R.string.live_status_delay_serious));
                    setIconLeft(R.drawable.ic_live_delay_serious, delayText);
                    delayText.setVisibility(View.VISIBLE);
                } else if (avgDelay > 500) {
                    setIconLeft(R.drawable.ic_live_delay, delayText);
                    delayText.setText(getResources().getString(R.string.live_status_delay));
                    delayText.setVisibility(View.VISIBLE);
                } else if (avgDelay > 100) {
                    setIconLeft(R.drawable.ic_live_delay_light, delayText);
                    delayText.setText(getResources().getString(R.string.live_status_delay_light));
                    delayText.setVisibility(View.VISIBLE);
                } else {
                    delayText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Has a side effect: when the bucket differs, it stores the new bucket and returns false. A
     * second call with the same value therefore returns true.
     */
    private boolean isSameDelayLevel(int delay) {
        int newDelayLevel;
        if (delay > 1000) {
            newDelayLevel = 3;
        } else if (delay > 500) {
            newDelayLevel = 2;
        } else if (delay > 100) {
            newDelayLevel = 1;
        } else {
            newDelayLevel = 0;
        }
        if (newDelayLevel != lastDelayLevel) {
            lastDelayLevel = newDelayLevel;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置文字左侧的图标
     */
    private void setIconLeft(int resId, TextView textView) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Otherwise the icon would have empty bounds.
        Drawable drawableLeft = getResources().getDrawable(resId);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * Starts a new reader only when there is none or the last one has ended, so repeated rebuilds
     * do not start parallel consumers of the same queue.
     */
    public void startBulletThread() {
        if (bulletThread == null || !bulletThread.isAlive()) {
            bulletRunning = true;
            bulletThread = new Thread(bulletReader);
            Log.i("Bullet", "弹幕读取线程开启");
            bulletThread.start();
        }
    }

    public void stopBulletThread() {
        if (bulletThread != null) {
            // The field is cleared even when stopThread returns false, so the next
            // startBulletThread creates a new thread.
            stopThread(bulletThread);
            bulletThread = null;
        }
    }

    /**
     * Builds the one-page pre-live layout and resets per-live state: messages, timer, topic and
     * missions. The share icons are set after the page is attached: all of them are reset first,
     * then weibo is selected or not according to whether its authorization is valid.
     */
    public void showStartView() {
        // Stores true under "appearancecheck" in the shared preferences every time the start page
        // is built.
        PreferenceStore.getInstance(getContext()).putBoolean("appearancecheck", true);
        // Resets per-live state: messages, timer base and pause, and the short-live flag. This
        // keeps the previous live's values out of the next one.
        listMessages.clear();
        baseTime = 0L;
        pausedTime = 0L;
        liveTooShort = true;
        pageViews = new ArrayList<>();
        View view = inflater.inflate(R.layout.live_record_start, null);
        gpsButton = (ImageButton) view.findViewById(R.id.btn_live_gps);
        switchButton = (ImageButton) view.findViewById(R.id.btn_live_switch);
        closeButton = (ImageButton) view.findViewById(R.id.btn_live_close);
        coverImage = (SimpleDraweeView) view.findViewById(R.id.sdv_live_cover);
        titleEditText = (EditText) view.findViewById(R.id.et_live_title);
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 标题中出现特殊符号时清空
                if (Pattern.compile("[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
                        .matcher(editable.toString()).find()) {
                    titleEditText.setText("");
                    NetworkUtils.showToast(getContext(), "标题不允许输入特殊符号");
                }
                // A second check clears titles containing characters that AppUtil reports as
                // invalid in XML, with the same toast.
                if (AppUtil.hasInvalidXmlChar(editable.toString())) {
                    titleEditText.setText("");
                    NetworkUtils.showToast(getContext(), "标题不允许输入特殊符号");
                }
            }
        });
        startButton = (Button) view.findViewById(R.id.btn_live_start);
        cityText = (TextView) view.findViewById(R.id.tv_live_city);
        startBeautifyButton = (ImageButton) view.findViewById(R.id.btn_live_start_beautify);
        weichatIcon = (ImageView) view.findViewById(R.id.btn_weichat);
        qqIcon = (ImageView) view.findViewById(R.id.btn_qq);
        weiboIcon = (ImageView) view.findViewById(R.id.btn_weibo);
        topicText = (TextView) view.findViewById(R.id.btn_live_topic);
        if (gpsButton != null) {
            gpsButton.setOnClickListener(clickListener);
        }
        if (switchButton != null) {
            switchButton.setOnClickListener(clickListener);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
        if (startButton != null) {
            startButton.setOnClickListener(clickListener);
        }
        if (coverImage != null) {
            coverImage.setOnClickListener(clickListener);
        }
        if (startBeautifyButton != null) {
            startBeautifyButton.setOnClickListener(clickListener);
        }
        if (weichatIcon != null) {
            weichatIcon.setOnClickListener(clickListener);
        }
        if (qqIcon != null) {
            qqIcon.setOnClickListener(clickListener);
        }
        if (weiboIcon != null) {
            weiboIcon.setOnClickListener(clickListener);
        }
        if (topicText != null) {
            topicText.setOnClickListener(clickListener);
        }
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar()) && coverImage != null) {
                coverImage.setImageURI(Uri.parse(""));
            }
            if (!TextUtils.isEmpty(user.getNickname()) && titleEditText != null) {
                titleEditText.setText("");
            }
        }
        if (titleEditText != null) {
            // When the title gains focus while it still equals the default title string, it is
            // cleared so the user types a fresh title.
            titleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String title = titleEditText.getText().toString();
                        String defaultTitle = context.getString(R.string.live_title_default);
                        if (!TextUtils.isEmpty(defaultTitle) && !TextUtils.isEmpty(title) && defaultTitle.equals(title)) {
                            titleEditText.setText("");
                        }
                    }
                }
            });
        }
        // The start page is the only page, so there is nothing to swipe to.
        pageViews.add(view);
        viewPagerAdapter = new ViewListPagerAdapter(pageViews);
        setAdapter(viewPagerAdapter);
        setOnPageChangeListener(null);
        updateShareIcon("", false);
        if (ShareSDK.getPlatform(getContext(), SinaWeibo.NAME).isAuthValid()) {
            // The icon's tag and sinaShareStatus record the Weibo selection together, and both
            // follow whether the stored Weibo authorization is still valid.
            weiboIcon.setTag(true);
            updateShareIcon("weibo", true);
            sinaShareStatus = "isSelected";
        } else {
            weiboIcon.setTag(false);
            updateShareIcon("weibo", false);
            sinaShareStatus = "";
        }
        // The topic is cleared and the missions dropped, so a new live requests fresh tasks.
        topicStr = "";
        missions.clear();
    }

    /**
     * Builds the summary page from the last summary values. The name field shows the chronometer's
     * final text, the audience count shows countGift (the ninth summary field), the chat count
     * shows countSummary (the eighth field), the praise count shows the combined message and
     * praise total, and the ticket and people fields show today's money and the audience total. It
     * then tears down per-live state.
     */
    public void showStopView() {
        pageViews = new ArrayList<>();
        View view = inflater.inflate(R.layout.live_stop_live_new, null);
        closeButton = (ImageButton) view.findViewById(R.id.btn_live_close);
        avatarImage = (SimpleDraweeView) view.findViewById(R.id.sdv_live_avatar);
        nameText = (TextView) view.findViewById(R.id.tv_live_name);
        audienceCountText = (TextView) view.findViewById(R.id.tv_live_audience_count);
        chatCountText = (TextView) view.findViewById(R.id.tv_live_chat_count);
        praiseCountText = (TextView) view.findViewById(R.id.tv_live_praise_count);
        restartButton = (Button) view.findViewById(R.id.btn_live_restart);
        homeButton = (Button) view.findViewById(R.id.btn_live_home);
        sinaIcon = (ImageView) view.findViewById(R.id.ic_liveview_sina);
        weixinIcon = (ImageView) view.findViewById(R.id.ic_liveview_weixin);
        friendsIcon = (ImageView) view.findViewById(R.id.ic_liveview_friends);
        zoneIcon = (ImageView) view.findViewById(R.id.ic_liveview_zone);
        mipiaoText = (TextView) view.findViewById(R.id.tv_live_mipiao);
        peopleText = (TextView) view.findViewById(R.id.tv_live_people);
        TextView stopTitleText = (TextView) view.findViewById(R.id.tv_live_stop_title);
        if (stopTitleText != null) {
            // A reason set by setmStopReason takes priority. A null or empty reason uses the
            // default title string.
            if (stopReason != null && stopReason.length() > 0) {
                stopTitleText.setText(stopReason);
            } else {
                stopTitleText.setText(R.string.live_title_stop_default);
            }
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
        if (restartButton != null) {
            restartButton.setOnClickListener(clickListener);
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(clickListener);
        }
        if (sinaIcon != null) {
            sinaIcon.setOnClickListener(clickListener);
        }
        if (weixinIcon != null) {
            weixinIcon.setOnClickListener(clickListener);
        }
        if (friendsIcon != null) {
            friendsIcon.setOnClickListener(clickListener);
        }
        if (zoneIcon != null) {
            zoneIcon.setOnClickListener(clickListener);
        }
        if (avatarImage != null && !TextUtils.isEmpty(user.getAvatar())) {
            avatarImage.setImageURI(Uri.parse(user.getAvatar()));
        }
        if (nameText != null && chronometer != null) {
            nameText.setText(chronometer.getText().toString());
        }
        if (audienceCountText != null) {
            audienceCountText.setText(getCountGift());
        }
        if (chatCountText != null) {
            chatCountText.setText(getCountSummary());
        }
        if (praiseCountText != null) {
            praiseCountText.setText(getMsgTotal());
        }
        if (mipiaoText != null) {
            mipiaoText.setText(getTicketTodayAnchor());
        }
        if (peopleText != null) {
            peopleText.setText(getAudienceTotal());
        }
        pageViews.add(view);
        viewPagerAdapter = new ViewListPagerAdapter(pageViews);
        setAdapter(viewPagerAdapter);
        setOnPageChangeListener(null);
        // Shown when the live ended before the timer reached 00:10.
        if (liveTooShort) {
            NetworkUtils.showToast(context, R.string.live_msg_too_short);
        }
        if (chronometer != null) {
            chronometer.stop();
        }
        baseTime = 0L;
        // Cleared so that the next showLiveControl takes the fresh-start timer path instead of the
        // resume path.
        LiveRecorderActivity.configurationChanged = false;
        if (praiseTimes != null) {
            praiseTimes.clear();
        }
        stopPresents();
        if (missions != null) {
            missions.clear();
        }
        resetNotice();
        // The summary page is forced into portrait, whatever orientation the live used.
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Dropping the adapter and the list reference means the next showLiveControl builds an
        // empty chat. Until then, the handler's isAtBottom checks see a null list.
        if (chatAdapter != null) {
            chatAdapter.clear();
            chatAdapter = null;
        }
        if (chatRecyclerView != null) {
            chatRecyclerView.setAdapter(null);
            chatRecyclerView = null;
        }
    }

    public String getAudienceLive() {
        return audienceLive;
    }

    public List<AudienceModel> getAudienceModel() {
        return audienceModels;
    }

    public String getAudienceTotal() {
        return audienceTotal;
    }

    public View getControlView() {
        return controlView;
    }

    public String getCountGift() {
        return countGift;
    }

    public String getCountSummary() {
        return countSummary;
    }

    public String getCoverViewImage() {
        return coverUri;
    }

    public String getIfShare() {
        return ifShare;
    }

    public boolean getMicrophoneMute() {
        return microphoneMute;
    }

    public String getMsgTotal() {
        return msgTotal;
    }

    public String getPraiseTotal() {
        return praiseTotal;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSinaShareStatus() {
        return sinaShareStatus;
    }

    public String getTicketAllAnchor() {
        return ticketAllAnchor;
    }

    public String getTicketTodayAnchor() {
        return ticketTodayAnchor;
    }

    public String getTicketTotal() {
        return ticketTotal;
    }

    public EditText getTitleEditText() {
        return titleEditText;
    }

    public String getmCity() {
        return city;
    }

    public String getmCoverUri() {
        return coverUri;
    }

    /**
     * Reads the title field from the start page, so showStartView must have run. An empty field
     * gives "".
     */
    public String getmLiveTitle() {
        if (TextUtils.isEmpty(titleEditText.getText())) {
            liveTitle = "";
        } else {
            liveTitle = titleEditText.getText().toString();
        }
        return liveTitle;
    }

    public String getmStopReason() {
        return stopReason;
    }

    public String getmTopicStr() {
        return topicStr;
    }

    public TextView getontrollerBtn() {
        return controllerBtn;
    }

    public void setAudienceLive(String audienceLive) {
        this.audienceLive = audienceLive;
    }

    public void setAudienceModel(List<AudienceModel> audienceModels) {
        this.audienceModels = audienceModels;
    }

    public void setAudienceTotal(String audienceTotal) {
        this.audienceTotal = audienceTotal;
    }

    /**
     * An empty city becomes the unknown-city string. The label is updated only while the start
     * page's view exists.
     */
    public void setCity(String city) {
        this.city = city;
        if (TextUtils.isEmpty(this.city)) {
            this.city = context.getString(R.string.city_unkonow);
        }
        if (cityText != null) {
            cityText.setText(this.city);
        }
    }

    public void setCountGift(String countGift) {
        this.countGift = countGift;
    }

    public void setCountSummary(String countSummary) {
        this.countSummary = countSummary;
    }

    /**
     * A null URI is ignored. The URI is evicted from the image pipeline's memory cache first, so a
     * new image at the same URI is loaded again instead of served from cache.
     */
    public void setCoverUri(String coverUri) {
        if (coverUri != null) {
            this.coverUri = coverUri;
            com.facebook.imagepipeline.core.ImagePipeline imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
            Uri uri = Uri.parse(coverUri);
            imagePipeline.evictFromMemoryCache(uri);
            if (coverImage != null) {
                coverImage.setImageURI(uri);
            }
        }
    }

    public void setFlashLight(boolean on) {
        int resId = on ? R.drawable.ic_live_flash_on_dark
                : R.drawable.ic_live_flash_off_dark;
        if (flashButton != null) {
            flashButton.setImageResource(resId);
        }
    }

    public void setGps(boolean on) {
        int resId = on ? R.drawable.ic_live_gps_on : R.drawable.ic_live_gps_off;
        if (gpsButton != null) {
            gpsButton.setImageResource(resId);
        }
    }

    /**
     * Updates only the flag and the icon. Muting the publisher is up to the caller, and muteButton
     * must exist, so the control page has to be built first.
     */
    public void setMicrophoneMute(boolean microphoneMute) {
        this.microphoneMute = microphoneMute;
        int resId = microphoneMute ? R.drawable.ic_live_mic_off_dark
                : R.drawable.ic_live_mic_on_dark;
        muteButton.setImageResource(resId);
    }

    public void setMsgTotal(String msgTotal) {
        this.msgTotal = msgTotal;
    }

    public void setPraiseTotal(String praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public void setScrollEnable(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The four seek setters forward to beautyPopup, so attachCamera must have run first.
     */
    public void setSkBaoguang(float value) {
        beautyPopup.setBaoguang(value);
    }

    public void setSkBaohe(float value) {
        beautyPopup.setBaohe(value);
    }

    public void setSkMeibai(float value) {
        beautyPopup.setMeibai(value);
    }

    public void setSkMopi(float value) {
        beautyPopup.setMopi(value);
    }

    public void setTicketAllAnchor(String ticketAllAnchor) {
        this.ticketAllAnchor = ticketAllAnchor;
    }

    public void setTicketTodayAnchor(String ticketTodayAnchor) {
        this.ticketTodayAnchor = ticketTodayAnchor;
    }

    public void setTicketTotal(String ticketTotal) {
        this.ticketTotal = ticketTotal;
    }

    public void setmCity(String city) {
        this.city = city;
    }

    public void setmCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setmLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setmStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    /**
     * Replaces the whole title with the topic, wrapped in a font tag that colours it. The title
     * field from showStartView must exist.
     */
    public void setmTopicStr(String mTopicStr) {
        this.topicStr = mTopicStr;
        StringBuffer headtext = new StringBuffer();
        headtext.append("<font color='#FF9B02'>");
        headtext.append(mTopicStr);
        headtext.append("</font>");
        titleEditText.setText(Html.fromHtml(headtext.toString()));
    }


    /**
     * Handles every posted event. Case 1 is a chat-room JSON message, 2 the SDK client id, 5 the
     * audience list, 7 and 8 bullets, 9 the delayed hot-word display, 20 one step of the praise
     * animation, 9998 a sensitive-word notice, 9999 the activity notification and 10000 hiding the
     * alert. It holds the view only weakly, so queued or delayed messages do not keep it alive.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<LiveRecorderControlView> viewRef;

        public MessageHandler(LiveRecorderControlView owner) {
            viewRef = new WeakReference<LiveRecorderControlView>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();

            // Once the view has been collected, every message falls through the null check and is
            // dropped.
            final LiveRecorderControlView lcv = viewRef.get();


            if (lcv != null) {
                switch (msg.what) {
                    case 0:
                    case 6:
                        break;
                    case 2:
                        FileLogger.logDebug("xqb, sdk init clientId = " + data.getString("clientId"));
                        lcv.clientId = data.getString("clientId");
                        // Only when no id was stored: it saves the new id and fires 9999. When an
                        // id was already stored, initChatSdk has already fired 9999, and the new
                        // id only replaces clientId.
                        if (lcv.sdkInitWaiting) {
                            if (lcv.preferenceStore != null) {
                                lcv.preferenceStore.putString("sdk_client_id", lcv.clientId);
                            }

                            sendEmptyMessage(9999);
                            FileLogger.logDebug("xqb, LiveRecorderControlView waiting sdk init --> clientId = " + lcv.clientId);
                        }

                        break;
                    case 1:
                        String roomNo = data.getString("roomNo");

                        FileLogger.logDebug("xqb chatMsg room id = " + roomNo + " roomid" + lcv.roomId);

                        // Messages for any other room, or before setRoomId, are ignored. A
                        // malformed message throws into the outer catch and is dropped.
                        if (lcv.roomId != null && lcv.roomId.equals(roomNo)) {
                            String message = data.getString("chatMsg");

                            FileLogger.logDebug("xqb, chat room id = " + roomNo + " . message = " + message);

                            try {

                                JSONObject jMessage = new JSONObject(message);

                                String msgType = jMessage.getString("type");
                                if ("sysNtf".equals(msgType)) {
                                    int subtype = jMessage.getInt("subType");
                                    // These subtypes become chat items, except 5, which drives the
                                    // enter-room banner. After that, 13, 8 and 9 also trigger
                                    // their extra action. Subtypes 16 and 21 are handled below,
                                    // and any other subtype is ignored.
                                    if (subtype == 0 || 2 == subtype || 5 == subtype || 7 == subtype || 8 == subtype || 9 == subtype ||
                                            13 == subtype || 17 == subtype || 15 == subtype || 19 == subtype || 18 == subtype || 20 == subtype) {
                                        if (5 == subtype) {

                                            FileLogger.logDebug("xqa 主播自己2" + lcv.anchorId);
                                            FileLogger.logDebug("xqa 主播自己1" + jMessage.getString("id"));

                                            // An entry whose id matches the anchor's own uid shows no banner.
                                            if (lcv.user != null && jMessage.getString("id").equals(lcv.user.getUid())) {
                                                FileLogger.logDebug("xqa 主播自己" + lcv.anchorId + jMessage.getString("id"));


                                            } else {
                                                // The banner text changes for every entry, but only
                                                // the first entry of a burst posts the hide task.
                                                // Entries at 0 s and 2 s both show, and the banner
                                                // hides at 3 s.
                                                if (lcv.enterRoomText != null) {
                                                    lcv.enterRoomText.setText("");
                                                    lcv.enterRoomText.setVisibility(VISIBLE);
                                                    lcv.enterRoomText.setText(buildEnterRoomText(jMessage.getString("name"), lcv));

                                                    if (!enterRoomShown) {
                                                        enterRoomShown = true;
                                                        postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                lcv.enterRoomText.setVisibility(GONE);
                                                                lcv.enterRoomText.setText("");
                                                                enterRoomShown = false;

                                                            }
                                                        }, 3000);
                                                    }
                                                }
                                            }

                                        } else {

                                            // The append pattern used throughout: add to the
                                            // adapter, record the message, count it as unread,
                                            // then either scroll to the end and hide the badge
                                            // when the list was at the bottom, or show the badge
                                            // with the count, capped at "99+".
                                            if (lcv.chatAdapter != null) {
                                                lcv.chatAdapter.addItem(jMessage);
                                            }
                                            lcv.setMessage(jMessage);

                                            lcv.listMessages.add(jMessage);
                                            lcv.setListMessage(lcv.listMessages);
                                            newMessageCount++;
                                            if (isAtBottom(lcv.chatRecyclerView)) {
                                                newMessageCount = 0;
                                                if (lcv.chatRecyclerView != null) {
                                                    lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                                }
                                                lcv.newMessageText.setVisibility(View.GONE);
                                            } else {
                                                lcv.newMessageText.setVisibility(View.VISIBLE);
                                                if (newMessageCount > 99) {
                                                    lcv.newMessageText.setText("新消息99+");
                                                } else {
                                                    lcv.newMessageText.setText("新消息" + newMessageCount);
                                                }
                                            }

                                        }
                                        // After the item is added, subtype 13 posts STOP_LIVE on
                                        // the event bus for whichever subscriber ends the live.
                                        if (13 == subtype) {
                                            de.greenrobot.event.EventBus.getDefault().post(new EventType(EventType.STOP_LIVE));
                                        } else if (8 == subtype) {
                                            // 禁言
                                            try {
                                                JSONObject user = jMessage.getJSONObject("user");
                                                if (user != null) {
                                                    String userID = user.getString("id");
                                                    // The muted user's id is added so that their card
                                                    // offers unmute. A message without a user object is
                                                    // caught and changes nothing.
                                                    lcv.blockedUsers.add(userID);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (9 == subtype) {
                                            // 取消禁言
                                            try {
                                                JSONObject user = jMessage.getJSONObject("user");
                                                if (user != null) {
                                                    String userID = user.getString("id");
                                                    // Removes one occurrence of the id, so the card
                                                    // offers mute again.
                                                    lcv.blockedUsers.remove(userID);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else if (16 == subtype) {
                                        // Subtype 16 starts the alert animation, which hides
                                        // itself after 10 s.
                                        lcv.showAlert();
                                    } else if (21 == subtype) {
                                        try {
                                            // notify holds a nested JSON string. Type "1" with
                                            // message "false" shows the share-failure bubble for 3
                                            // s and clears the stored Weibo token and its expiry.
                                            // Type "1" with "true" appends a synthetic sysNtf item
                                            // with subType 9997.
                                            String notify = jMessage.getString("notify");
                                            JSONObject object = new JSONObject(notify);
                                            String error = object.getString("type");
                                            String errorString = object.getString("message");
                                            if ("1".equals(error) && "false".equals(errorString)) {
                                                if (lcv.paopaoLayout != null) {
                                                    lcv.paopaoLayout.setVisibility(View.VISIBLE);
                                                    lcv.shareText.setText("微博分享失败，点击分享可重新分享");
                                                    PreferenceStore preferenceStore = new PreferenceStore(lcv.getContext().getApplicationContext());
                                                    preferenceStore.putString("SINA_ACCESS_TOKEN", "");
                                                    preferenceStore.putInt("SINA_ACCESS_TOKEN_EXPIRES_TIME", 0);
                                                    postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            lcv.paopaoLayout.setVisibility(View.GONE);
                                                            lcv.shareText.setText("");
                                                        }
                                                    }, 3000);
                                                }
                                            } else if ("1".equals(error) && "true".equals(errorString)) {
                                                JSONObject jObject = new JSONObject();
                                                jObject.put("type", "sysNtf");
                                                jObject.put("subType", 9997);
                                                if (lcv.chatAdapter != null) {
                                                    lcv.chatAdapter.addItem(jObject);
                                                }
                                                if (lcv.chatRecyclerView != null) {
                                                    lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }

                                } else if ("msg".equals(msgType)) {

                                    if (lcv.chatAdapter != null) {
                                        lcv.chatAdapter.addItem(jMessage);
                                    }
                                    lcv.setMessage(jMessage);

                                    lcv.listMessages.add(jMessage);
                                    lcv.setListMessage(lcv.listMessages);
                                    newMessageCount++;
                                    if (isAtBottom(lcv.chatRecyclerView)) {
                                        newMessageCount = 0;
                                        if (lcv.chatRecyclerView != null) {
                                            lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                        }
                                        lcv.newMessageText.setVisibility(View.GONE);
                                    } else {
                                        lcv.newMessageText.setVisibility(View.VISIBLE);
                                        if (newMessageCount > 99) {
                                            lcv.newMessageText.setText("新消息99+");
                                        } else {
                                            lcv.newMessageText.setText("新消息" + newMessageCount);
                                        }
                                    }

                                } else if ("praise".equals(msgType)) {

                                    // The praise line is throttled per display name, but the
                                    // unread count and the animation backlog below grow for every
                                    // praise message. Example: the same name at 0 s, 10 s and 40 s
                                    // shows lines at 0 s and 40 s only.
                                    String disPlayName = jMessage.getString("name");

                                    long thistime = System.currentTimeMillis();
                                    // 同一用户 30 秒内只显示一次点赞消息
                                    if (!lcv.praiseTimes.containsKey(disPlayName)
                                            || (thistime - lcv.praiseTimes.get(disPlayName) > 30 * 1000)) {

                                        lcv.praiseTimes.remove(disPlayName);
                                        lcv.praiseTimes.put(disPlayName, thistime);

                                        // The shown praise line is a synthetic sysNtf item with
                                        // subType 2 that carries the sender's user object. The
                                        // original praise JSON goes into listMessages.
                                        JSONObject jo0 = new JSONObject();
                                        jo0.accumulate("id", "");
                                        jo0.accumulate("name", disPlayName);
                                        jo0.accumulate("notify", "");
                                        jo0.accumulate("time", 0);
                                        jo0.accumulate("playtime", 0);
                                        jo0.accumulate("type", "sysNtf");
                                        jo0.accumulate("subType", 2);
                                        jo0.accumulate("user", jMessage.getJSONObject("user"));

                                        if (lcv.chatAdapter != null) {
                                            lcv.chatAdapter.addItem(jo0);
                                        }
                                        lcv.setMessage(jMessage);

                                        lcv.listMessages.add(jMessage);
                                        lcv.setListMessage(lcv.listMessages);
                                    }


                                    newMessageCount++;
                                    if (isAtBottom(lcv.chatRecyclerView)) {
                                        newMessageCount = 0;
                                        if (lcv.chatRecyclerView != null) {
                                            lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                        }
                                        lcv.newMessageText.setVisibility(View.GONE);
                                    } else {
                                        lcv.newMessageText.setVisibility(View.VISIBLE);
                                        if (newMessageCount > 99) {
                                            lcv.newMessageText.setText("新消息99+");
                                        } else {
                                            lcv.newMessageText.setText("新消息" + newMessageCount);
                                        }
                                    }

                                    // 积压的点赞最多 50 个，多出的部分不会再播放
                                    int count = Math.min(jMessage.getInt("count"), 50);
                                    // Each unit adds to the backlog through addPraiseCount, which
                                    // starts the message-20 chain once. A message without "count"
                                    // throws here, after the chat steps above have already run.
                                    for (int i = 0; i < count; i++) {
                                        lcv.addPraiseCount();
                                    }

                                } else if ("summary".equals(msgType)) {

                                    // Copies every counter from the summary as a string.
                                    // todayTicketTotal is parsed into ticketCount to move the
                                    // mission bars. A non-numeric total throws into the outer
                                    // catch, and the rest of this summary is skipped.
                                    lcv.audienceTotal = jMessage.getString("audienceTotal");
                                    lcv.audienceLive = jMessage.getString("audienceLive");
                                    lcv.praiseTotal = jMessage.getString("praiseTotal");
                                    lcv.msgTotal = jMessage.getString("msgTotal");
                                    lcv.ticketTotal = jMessage.getString("todayTicketTotal");
                                    lcv.ticketAllAnchor = jMessage.getString("moneyTotal");
                                    lcv.ticketTodayAnchor = jMessage.getString("todayMoneyTotal");
                                    lcv.countSummary = jMessage.getString("countSummary");
                                    // Both of these read the raw underscore-separated summary.
                                    // Example: "0_0_0_0_0_0_0_34_120" gives a gift count of "120"
                                    // and a chat count of "34".
                                    lcv.setCountGift(parseAudienceCount(lcv.countSummary));

                                    lcv.ticketCount = Integer.parseInt(lcv.ticketTotal);
                                    lcv.updateMissionProgress();
                                    Log.i("Mission", "mTicketTotal:" + lcv.ticketTotal);
                                    if (lcv.countText != null) {
                                        lcv.countText.setText(lcv.audienceTotal);
                                    }

                                    if (lcv.praiseCountText != null) {
                                        try {
                                            // The praise label shows messages plus praises.
                                            // Example: 40 + 12 gives "52". A non-numeric value
                                            // leaves the label unchanged.
                                            lcv.praiseCountText.setText(String.valueOf(Integer.valueOf(lcv.msgTotal) + Integer.valueOf(lcv.praiseTotal)));
                                        } catch (Exception e) {

                                        }
                                    }

                                    if (lcv.chatCountText != null) {
                                        lcv.chatCountText.setText(parseChatCount(lcv.countSummary));
                                    }

                                    if (lcv.audienceCountText != null) {
                                        lcv.audienceCountText.setText(parseAudienceCount(lcv.countSummary));
                                    }

                                    if (lcv.ticketText != null) {
                                        lcv.ticketText.setText(lcv.ticketAllAnchor);
                                    }

                                    lcv.setAudienceTotal(lcv.audienceTotal);
                                    lcv.setAudienceLive(lcv.audienceLive);
                                    lcv.setTicketTotal(lcv.ticketTotal);
                                    try {
                                        // msgTotal is replaced by the same sum, which the stop
                                        // page and a rebuilt control page read later.
                                        lcv.setMsgTotal(String.valueOf(Integer.valueOf(lcv.msgTotal) + Integer.valueOf(lcv.praiseTotal)));
                                    } catch (Exception e) {

                                    }
                                    lcv.setTicketAllAnchor(lcv.ticketAllAnchor);
                                    lcv.setTicketTodayAnchor(lcv.ticketTodayAnchor);
                                    // Must stay last: it replaces the raw summary with its eighth
                                    // field. The next summary stores the raw string again before
                                    // parsing.
                                    lcv.setCountSummary(parseChatCount(lcv.countSummary));



                                } else if ("gift".equals(msgType)) {
                                    // Gift messages carry the gift profile as a JSON string in
                                    // "extend" and the sender's profile as a JSON string under
                                    // user.profile. Both are parsed with Gson. A gift whose
                                    // profile parses to null is ignored.
                                    PresentModel giftModel = new PresentModel();

                                    giftModel.setFromUid(jMessage.getString("cid"));
                                    String giftProfile = jMessage.getString("extend");
                                    String userProfile = jMessage.getJSONObject("user").getString("profile");
                                    String letvel = jMessage.getJSONObject("user").getString("level");
                                    com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
                                    PresentProfile giftProfileModel = jsonSerializer.fromJson(giftProfile, PresentProfile.class);
                                    UserProfile userProfileModel = jsonSerializer.fromJson(userProfile, UserProfile.class);

                                    if (giftProfileModel != null) {

                                        if (userProfileModel == null) {
                                            userProfileModel = new UserProfile();
                                            userProfileModel.setAvatar("");
                                        }
                                        // 类型 3 为弹幕礼物
                                        if ("3".equals(giftProfileModel.getType())) {
                                            BulletModel bulletModel = new BulletModel();

                                            bulletModel.setFromLevel(letvel);
                                            bulletModel.setFromImgUrl(userProfileModel.getAvatar());
                                            bulletModel.setFromName(jMessage.getString("name"));
                                            bulletModel.setText(giftProfileModel.getBulletText());

                                            if (lcv.bulletQueue != null) {
                                                // Above 480 items the backlog is dropped, so the put
                                                // below finds room and cannot block the handler's
                                                // thread.
                                                if (lcv.bulletQueue.size() > 480) {
                                                    lcv.bulletQueue.clear();
                                                }
                                                lcv.bulletQueue.put(bulletModel);
                                            }

                                            JSONObject jObject = new JSONObject();
                                            jObject.put("type", "msg");
                                            jObject.put("cid", jMessage.getString("cid"));
                                            jObject.put("msg", giftProfileModel.getBulletText());
                                            jObject.put("name", jMessage.getString("name"));
                                            jObject.put("user", jMessage.getJSONObject("user"));

                                            if (lcv.chatAdapter != null) {
                                                lcv.chatAdapter.addItem(jObject);
                                            }
                                            if (isAtBottom(lcv.chatRecyclerView)) {
                                                newMessageCount = 0;
                                                if (lcv.chatRecyclerView != null) {
                                                    lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                                }
                                                lcv.newMessageText.setVisibility(View.GONE);
                                            } else {
                                                lcv.newMessageText.setVisibility(View.VISIBLE);
                                                if (newMessageCount > 99) {
                                                    lcv.newMessageText.setText("新消息99+");
                                                } else {
                                                    lcv.newMessageText.setText("新消息" + newMessageCount);
                                                }
                                            }

                                        } else {
                                            giftModel.setLevel(letvel);
                                            giftModel.setFromImgUrl(userProfileModel.getAvatar());
                                            giftModel.setPresentId(jMessage.getString("giftid"));

                                            giftModel.setPresentName(giftProfileModel.getName());
                                            giftModel.setDouorzuan(giftProfileModel.getGiftType());
                                            giftModel.setNumber(giftProfileModel.getCount());
                                            giftModel.setFromName(jMessage.getString("name"));

                                            // Type "0" gifts use the thumbnail and the small
                                            // present view. Every other type uses the full picture
                                            // and the big present queue.
                                            if ("0".equals(giftProfileModel.getType())) {
                                                giftModel.setPresentImgUrl(giftProfileModel
                                                        .getThumbnail());
                                            } else {
                                                giftModel.setPresentImgUrl(giftProfileModel.getPic());
                                            }
                                            giftModel.setAnimatinType(giftProfileModel.getType());

                                            if ("0".equals(giftModel.getAnimatinType())) {
                                                if (lcv.presentView != null) {
                                                    lcv.presentView.addPresent(giftModel);
                                                    FileLogger.logError("xqc, mPresentView add present");
                                                }
                                            } else {
                                                if (lcv.bigPresentView != null) {
                                                    lcv.bigPresentView.enqueue(giftModel);
                                                    FileLogger.logError("xqc, mBigPresentView add present");
                                                }
                                            }

                                            if (lcv.chatAdapter != null) {
                                                lcv.chatAdapter.addItem(jMessage);
                                            }
                                            lcv.setMessage(jMessage);
                                            if (lcv.listMessages != null) {
                                                lcv.listMessages.add(jMessage);
                                            }

                                            lcv.setListMessage(lcv.listMessages);

                                        }

                                        // Every accepted gift, bullet or not, counts once as
                                        // unread before the bottom check.
                                        newMessageCount++;
                                        if (isAtBottom(lcv.chatRecyclerView)) {
                                            newMessageCount = 0;
                                            if (lcv.chatRecyclerView != null) {
                                                lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                            }
                                            lcv.newMessageText.setVisibility(View.GONE);
                                        } else {
                                            lcv.newMessageText.setVisibility(View.VISIBLE);
                                            if (newMessageCount > 99) {
                                                lcv.newMessageText.setText("新消息99+");
                                            } else {
                                                lcv.newMessageText.setText("新消息" + newMessageCount);
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        break;

                    case 5: {

                        // Each entry is an audience JSON string. Entries that fail JSON or Gson
                        // parsing are skipped. The list is replaced only when the message carries
                        // at least one entry, so an empty update keeps the current avatars.
                        List<String> audiences = msg.getData().getStringArrayList(
                                "extra");

                        List<AudienceModel> dataSet = new ArrayList<AudienceModel>();

                        if (audiences != null && audiences.size() > 0) {
                            for (String audience : audiences) {
                                try {

                                    com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();


                                    JSONObject jMessage = new JSONObject(audience);
                                    String userProfile = jMessage.getString("profile");

                                    UserProfile userProfileModel = jsonSerializer.fromJson(userProfile, UserProfile.class);

                                    if (userProfileModel == null) {
                                        userProfileModel = new UserProfile();
                                        userProfileModel.setAvatar("");
                                    }

                                    AudienceModel post = new AudienceModel();
                                    post.setImgUrl(userProfileModel.getAvatar());
                                    post.setId(jMessage.getString("cid"));
                                    post.setLevel(jMessage.getString("level"));
                                    post.setType(jMessage.getString("userType"));
                                    post.setName(jMessage.getString("name"));
                                    dataSet.add(post);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (com.google.gson.JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                            }

                            lcv.setAudienceModel(dataSet);
                            if (lcv.audiencesView != null) {
                                lcv.audiencesView.setAudiences(dataSet);
                            }
                        }


                    }

                    break;
                    case 9998:
                        try {
                            // A synthetic sysNtf item with subType 9998 is appended and counted
                            // like any other chat item.
                            JSONObject sensitiveJo = new JSONObject();
                            sensitiveJo.put("type", "sysNtf");
                            sensitiveJo.put("notify", "您输入的存在敏感词！");
                            sensitiveJo.put("subType", 9998);
                            if (lcv.chatAdapter != null) {
                                lcv.chatAdapter.addItem(sensitiveJo);
                            }
                            newMessageCount++;
                            if (isAtBottom(lcv.chatRecyclerView)) {
                                newMessageCount = 0;
                                if (lcv.chatRecyclerView != null) {
                                    lcv.chatRecyclerView.smoothScrollToPosition(lcv.chatAdapter.getItemCount() - 1);
                                }
                                lcv.newMessageText.setVisibility(View.GONE);
                            } else {
                                lcv.newMessageText.setVisibility(View.VISIBLE);
                                if (newMessageCount > 99) {
                                    lcv.newMessageText.setText("新消息99+");
                                } else {
                                    lcv.newMessageText.setText("新消息" + newMessageCount);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        // Builds one bullet view in track one and slides it linearly over 4500 ms
                        // from 100 px past the right screen edge to 100 px past the track's left
                        // edge, then removes it. Example: a 1080 px screen and a 1080 px track
                        // animate from x 1180 to x -1180.
                        String name = data.getString("name");
                        String img = data.getString("img");
                        String text = data.getString("text");
                        String level = data.getString("level");

                        if (lcv.bullet1Layout != null) {
                            final View bullet = lcv.inflater.inflate(R.layout.view_bullet, null);
                            SimpleDraweeView imgV = (SimpleDraweeView) bullet.findViewById(R.id.img_present);
                            TextView nameTV = (TextView) bullet.findViewById(R.id.tv_name);
                            TextView contentTV = (TextView) bullet.findViewById(R.id.tv_content);
                            TextView levelTV = (TextView) bullet.findViewById(R.id.tv_level);
                            if (!TextUtils.isEmpty(img) && imgV != null) {
                                ImageUtils2.loadDraweeImage(imgV, Uri.parse(img));
                            }
                            if (!TextUtils.isEmpty(name) && nameTV != null) {
                                nameTV.setText(name);
                            }
                            if (!TextUtils.isEmpty(text) && contentTV != null) {
                                contentTV.setText(text);
                            }
                            if (!TextUtils.isEmpty(level) && levelTV != null) {
                                levelTV.setText(level);
                            }
                            if (lcv.bullet1Layout != null) {
                                lcv.bullet1Layout.addView(bullet);
                            }

                            // 从屏幕右侧移动到左侧外
                            lcv.bulletAnimation = new TranslateAnimation(ScreenUtil.getScreenWidth(lcv.getContext()) + 100, 0 - ScreenUtil.getViewWidth(lcv.bullet1Layout) - 100, 0, 0);
                            if (lcv.bulletAnimation != null) {
                                lcv.bulletAnimation.setInterpolator(new LinearInterpolator());
                                lcv.bulletAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        Log.i("Bullet", "动画终止移除控件");
                                        if (bullet != null && lcv.bullet1Layout != null) {
                                            bullet.setVisibility(View.GONE);
                                            lcv.bullet1Layout.removeView(bullet);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                lcv.bulletAnimation.setDuration(4500);
                                bullet.setAnimation(lcv.bulletAnimation);
                                lcv.bulletAnimation.startNow();
                            }

                        }
                        break;
                    case 8:
                        // Same as case 7, but for track two. bulletLoop sends this case only
                        // outside mode 2.
                        String name2 = data.getString("name");
                        String img2 = data.getString("img");
                        String text2 = data.getString("text");
                        String level2 = data.getString("level");
                        if (lcv.bullet2Layout != null) {
                            final View bullet = lcv.inflater.inflate(R.layout.view_bullet, null);
                            SimpleDraweeView imgV = (SimpleDraweeView) bullet.findViewById(R.id.img_present);
                            TextView nameTV = (TextView) bullet.findViewById(R.id.tv_name);
                            TextView contentTV = (TextView) bullet.findViewById(R.id.tv_content);
                            TextView levelTV = (TextView) bullet.findViewById(R.id.tv_level);
                            if (!TextUtils.isEmpty(img2) && imgV != null) {
                                ImageUtils2.loadDraweeImage(imgV, Uri.parse(img2));
                            }
                            if (!TextUtils.isEmpty(name2) && nameTV != null) {
                                nameTV.setText(name2);
                            }
                            if (!TextUtils.isEmpty(text2) && contentTV != null) {
                                contentTV.setText(text2);
                            }
                            if (!TextUtils.isEmpty(level2) && levelTV != null) {
                                levelTV.setText(level2);
                            }
                            if (lcv.bullet2Layout != null) {
                                lcv.bullet2Layout.addView(bullet);
                            }

                            lcv.bulletAnimation = new TranslateAnimation(ScreenUtil.getScreenWidth(lcv.getContext()) + 100, 0 - ScreenUtil.getViewWidth(lcv.bullet2Layout) - 100, 0, 0);
                            if (lcv.bulletAnimation != null) {
                                lcv.bulletAnimation.setInterpolator(new LinearInterpolator());
                                lcv.bulletAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (bullet != null && lcv.bullet2Layout != null) {
                                            bullet.setVisibility(View.GONE);
                                            lcv.bullet2Layout.removeView(bullet);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                lcv.bulletAnimation.setDuration(4500);
                                bullet.setAnimation(lcv.bulletAnimation);
                                lcv.bulletAnimation.startNow();
                            }
                        }
                        break;
                    case 9:
                        // Runs 150 ms after showDanmakuInput hides the keyboard. It shows the
                        // hot-word list and the tip and sets the text input to INVISIBLE.
                        if (lcv.hotWordsScroll != null) {
                            lcv.hotWordsScroll.setVisibility(View.VISIBLE);
                        }
                        if (lcv.danmakuTips != null) {
                            lcv.danmakuTips.setVisibility(View.VISIBLE);
                        }
                        if (lcv.chatEditText != null) {
                            lcv.chatEditText.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 10000:
                        lcv.hideAlert();
                        break;
                    case 20:
                        // 3 秒内把积压的点赞动画播完，最多积压 50 个
                        if (lcv.pendingPraise > 50) {
                            lcv.pendingPraise = 50;
                        }
                        if (lcv.pendingPraise > 0) {
                            long delay = 3000 / lcv.pendingPraise;
                            lcv.pendingPraise--;
                            if (lcv.praiseLayout.getChildCount() < 50) {
                                // praiseTotal must be numeric here. It holds the total from the
                                // latest summary, or "0" before any summary has arrived.
                                lcv.praiseLayout.addPraise(Integer.parseInt(lcv.praiseTotal));
                            }
                            sendEmptyMessageDelayed(20, delay);
                            FileLogger.logDebug("xqb, add praise layout !");
                        }
                        break;
                    case 9999:
                        // Tells the activity the chat client id through onEvent. The context must
                        // be a LiveRecorderActivity, or nothing happens.
                        if (lcv.getContext() != null && lcv.getContext() instanceof LiveRecorderActivity) {
                            ((LiveRecorderActivity) lcv.getContext()).onEvent(new GetChatCreateFlagEvent(lcv.clientId));
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;

                }
            }

        }


    }

}
