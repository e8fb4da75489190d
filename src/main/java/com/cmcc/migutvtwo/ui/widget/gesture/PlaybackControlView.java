/*
 * Builds the on-screen control overlay for a video player and drives it. The overlay is inflated
 * into a FrameLayout, attached inside the PlayerController's container, and wired to buttons for
 * play and pause, seeking, fullscreen, quality, danmaku, hot words, VR mode, multi-view and
 * orientation lock. Much of its traffic goes over EventBus: it registers in createLayer, reacts to
 * EventType and MultiViewBean posts, and posts events or the ProgramInfo itself to ask for a
 * stream restart. createLayer must run first; initChrome then rebuilds the bottom bar and rewires
 * the listeners whenever showControls attaches a hidden layer and on each refreshLayout. A weakly
 * referencing handler ticks the progress display once a second while the layer is shown and fades
 * it out after a timeout; release stops the orientation listener and unregisters from the bus.
 */
package com.cmcc.migutvtwo.ui.widget.gesture;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.DetailInfoBean;
import com.cmcc.migutvtwo.bean.EventDanmaku;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.bean.LiveDetailSourceItem;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.callback.MultiViewPopupWindow;
import com.cmcc.migutvtwo.callback.PlaybackControlPopupWindow;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.adapter.DetailPlaySourceAdapter;
import com.cmcc.migutvtwo.ui.widget.ChatInputLayer;
import com.cmcc.migutvtwo.ui.widget.EventLinearLayout;
import com.cmcc.migutvtwo.ui.widget.HotWordPanel;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.StatisticsUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 播放器操作层
 */
public class PlaybackControlView implements DetailPlaySourceAdapter.ItemSelectListener {

    /**
     * Panel tint of black at alpha 140 out of 255, about 55 percent opaque; createLayer copies it
     * into controlColor.
     */
    public static final int overlayColor = Color.argb(140, 0, 0, 0);

    /**
     * Playback engine driven by this layer; it also owns the container view the layer is attached
     * to, so most actions are skipped when the player or its container is null.
     */
    private PlayerController player;
    /**
     * Both popups are kept in fields so that any click routed through sourceClickListener can
     * dismiss whichever one is open.
     */
    private PlaybackControlPopupWindow qualityDialog;
    private MultiViewPopupWindow multiViewDialog;

    /**********************************
     * 播放器操作层控件
     **********************************/
    private FrameLayout rootLayer;
    /**
     * These view fields are looked up again on every initChrome run, so the references change
     * whenever the chrome is rebuilt for a new fullscreen state.
     */
    private RelativeLayout topChrome;
    private RelativeLayout bottomChrome;
    private RelativeLayout bottomChromeLayout;
    private View gridLayout;
    /**
     * Panel that showControls makes visible and that fadeOut and hideLayer make invisible; its
     * visibility is tracked by layerShown.
     */
    private FrameLayout middleSection;

    private RelativeLayout topDanmaku;
    private RelativeLayout rightChrome;

    private TextView videoTitle;
    private TextView currentTime;
    private TextView totalTime;
    private SeekBar progressBar;
    private ImageView pauseButton;
    private ImageView fullscreenButton;
    private ImageView logoImage;
    private ImageView presentButton;

    private ImageView sendDanmaku;

    private ImageView hotTextButton;

    private TextView channelText;
    private ImageView changeContent;

    private Drawable logoDrawable;

    /**
     * True when the preview text or corner text contains the word for news; such programs have
     * danmaku forced off and the send button hidden.
     */
    private boolean isNews;

    /**
     * 显示锁定
     */
    private boolean orientationLocked;
    /**
     * 多屏模式
     */
    private ImageView multiViewButton;
    /**
     * 转屏按钮
     */
    private ImageView lockOrientationButton;
    /**
     * 清晰度切换按钮
     */
    private ImageButton sourceTypeButton;

    /**
     * 重试layout
     */
    private LinearLayout retryLayout;
    /**
     * 开启横屏模式提示
     */
    private ImageView playerIndicator;
    /**
     * In fullscreen, clicking the retry text only shows a "retrying" toast.
     */
    private TextView retryText;

    private RelativeLayout vrChrome;
    private RelativeLayout vrIndicator;
    private ImageView vrControlMode;

    /**
     * Current VR control mode, cycled 0, 1, 2 by the VR button; initChrome reloads it from the
     * "vr_mode" preference, with 1 as the default.
     */
    private int vrMode = 0;

    /***********************************
     * 全局
     ***********************************/
    private StringBuilder timeBuilder;
    /**
     * Shared by formatTime, which empties timeBuilder before each call so results don't pile up.
     */
    private Formatter timeFormatter;
    /**
     * When null, the fullscreen button is kept INVISIBLE and toggleFullscreen does nothing.
     */
    private FullscreenListener fullscreenListener;
    /**
     * Created in createLayer before its first initChrome call; initChrome reads preferences from
     * it on every run, so initChrome can't run earlier.
     */
    private PreferenceStore settings;

    private ProgramInfo video;
    private MultiViewBean multiViewBean;
    private String titleText;
    private Activity activity;
    /**
     * Target position in milliseconds, computed while the user drags the seek bar and applied when
     * the finger lifts.
     */
    private int seekPosition;

    /**
     * tracking is true during a seek-bar drag and freezes updateProgress; pendingOrientation is
     * set by the RETURN and GO_TO fullscreen events so that toggleFullscreen doesn't request an
     * orientation itself, and each toggle clears it.
     */
    private boolean tracking, pendingOrientation;
    /**
     * showProgress decides whether the seek bar and time labels are shown; userSeeking holds
     * whether the last play/pause toggle started playback.
     */
    private boolean showProgress, userSeeking;
    /**
     * layerShown is true while the middle panel is attached and visible; fadingOut stops a second
     * fade from starting; fullscreen is the current mode.
     */
    private boolean layerShown = false, fadingOut, fullscreen;

    /**********************************
     * 字体颜色，控制面板颜色，图标颜色，进入颜色
     **********************************/
    private int textColor, controlColor, iconColor, accentColor;
    /**
     * Full-size chat input layer added on top of rootLayer in createLayer; it stays hidden until
     * the send-danmaku button opens it.
     */
    private EventLinearLayout chatLayer;
    /**
     * 横屏方向监听
     */
    private AutoRotateListener orientationListener;
    /**
     * Container layout params captured once in createLayer, before any fullscreen switch, and put
     * back when leaving fullscreen.
     */
    private ViewGroup.LayoutParams originalLayoutParams;

    /**
     * 热词面板
     */
    private HotWordPanel hotWordPanel;
    /**
     * vr提示的显示与隐藏
     */
    private Handler vrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows the VR hint and schedules message 1 four seconds later to hide it.
            // initChrome posts 0 three seconds after the first-run VR toast, so the hint shows
            // from about 3 s to 7 s.
            switch (msg.what) {
                case 0:
                    if (vrIndicator != null) {
                        vrIndicator.setVisibility(View.VISIBLE);
                        vrHandler.sendEmptyMessageDelayed(1, 4000L);
                    }
                    break;
                case 1:
                    if (vrIndicator != null)
                        vrIndicator.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * 刷新
     */
    private Handler uiHandler = new PlaybackHandler(this);
    /**
     * 清晰度、热词、画面比例的点击处理
     */
    private View.OnClickListener sourceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every click through this listener first hides the panel and closes any open popup,
            // so the choice takes effect with no overlay left on screen.
            hideLayer();
            if (qualityDialog != null)
                qualityDialog.dismiss();

            if (multiViewDialog != null)
                multiViewDialog.dismiss();

            // Quality rows, hot-word rows and aspect-ratio rows all share this listener and are
            // told apart by view id.
            switch (v.getId()) {
                case R.id.tv_quality:
                    if (rootLayer != null) {
                        LogUtil.logDebug("zyl, 点击切换");
                        PreferenceStore userPreference = new PreferenceStore(rootLayer.getContext());
                        // The stored mode is compared with the clicked row's mode tag. Stored "A"
                        // and clicked "B" gives a toast and switchRate; clicked "A" does nothing
                        // because that quality is already playing; an empty stored mode always
                        // switches.
                        String preMode = userPreference.getString("player_mode");
                        // Each quality row carries its mode and its stream URL as view tags, and
                        // its label is shown in the toast.
                        String mode = (String) v.getTag(R.id.tv_quality_rate_key);
                        String ratename = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(preMode)) {
                            if (!preMode.equals(mode)) {
                                NetworkUtils.showToast(MiGuApplication.getInstance2(), activity.getString(R.string.msg_quality_switching, ratename));
                                switchRate(mode, (String) v.getTag(R.id.tv_quality_url_key), rootLayer.getContext());
                            } else {
                                LogUtil.logDebug("zyl, 不能切换当前在播放的清晰度");
                            }
                        } else {
                            NetworkUtils.showToast(MiGuApplication.getInstance2(), activity.getString(R.string.msg_quality_switching, ratename));
                            switchRate(mode, (String) v.getTag(R.id.tv_quality_url_key), rootLayer.getContext());
                        }
                    }
                    break;
                case R.id.rl_hot_word_item:
                    // The row's text becomes a SEND_DANMAKU event. A row without the text view
                    // posts nothing, while a null text is sent as an empty string.
                    TextView tv = (TextView) v.findViewById(R.id.tv_hot_word);
                    String webWord = "";
                    if (tv != null) {
                        if (tv.getText() != null)
                            webWord = tv.getText().toString();
                        EventBus.getDefault().post(new EventType(EventType.SEND_DANMAKU, webWord));
                    }
                    break;
                case R.id.tv_ratio_full:
                    // Aspect-ratio rows only set the player's scale mode and are ignored while
                    // there is no player.
                    if (player != null) {
                        player.setScaleMode(PlayerController.MODE_FULL);
                    }
                    break;
                case R.id.tv_ratio_auto:
                    if (player != null) {
                        player.setScaleMode(PlayerController.MODE_AUTO);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化播放器操作层
     */
    public PlaybackControlView(Activity context, PlayerController player, ProgramInfo vid) {
        // The constructor only stores references; no view exists until createLayer runs. The
        // preview URL is used as the title text.
        this.activity = context;
        this.player = player;
        this.video = vid;
        this.titleText = vid.getPreviewUrl();
        this.showProgress = true;
        this.userSeeking = false;
    }

    /**
     * 清晰度切换
     */
    private void switchRate(String mode, String ratename, Context context) {
        LogUtil.logDebug("source   mVideo=" + video);
        PreferenceStore userPreference = new PreferenceStore(context);
        // The mode is saved so that the next quality click can tell whether it is current; the
        // restart itself is requested by posting the updated ProgramInfo on EventBus.
        userPreference.putString("player_mode", mode);
        if (video != null) {

            // The position comes from the seek bar, not the player. For example, 250 of 1000 on a
            // 120000 ms video gives 30000, which is stored with the second argument as the title.
            long seekPosition = getSeekPosition();

            video.setTitle(ratename);
            video.setPosition(seekPosition);
            EventBus.getDefault().post(video);

            LogUtil.logDebug("source    my_log  PlaybackControlLayer 切换流  传递source    rate =" + mode + "   ratestr= " + mode);


        }

    }

    /**
     * 切换操作层可见性
     */
    private void setControlsVisible(boolean visible) {

        // Showing restores the top bar, bottom bar layout and logo in both modes.
        if (visible) {
            // 切换频道
            if (changeContent != null && isFullscreen() && video != null && !"1".equals(video.getMp4Url())
                    && !"6".equals(video.getMp4Url())) {
            }

            if (topChrome != null)
                topChrome.setVisibility(View.VISIBLE);
            if (bottomChromeLayout != null)
                bottomChromeLayout.setVisibility(View.VISIBLE);
            if (logoImage != null)
                logoImage.setVisibility(View.VISIBLE);


        } else {
            // Hiding applies only in fullscreen; in the small player the chrome stays visible, and
            // the lock button that hides it exists only in fullscreen.
            if (isFullscreen()) {
                // 切换频道
                if (changeContent != null) {
                    changeContent.setVisibility(View.GONE);
                }

                if (topChrome != null)
                    topChrome.setVisibility(View.GONE);
                if (bottomChromeLayout != null)
                    bottomChromeLayout.setVisibility(View.GONE);
                if (logoImage != null)
                    logoImage.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 获取seek位置
     */
    private long getSeekPosition() {
        // Maps the seek bar's 0..1000 scale onto the duration. The cast to long comes first
        // because 7200000 ms times 1000 exceeds int range; 600 of 1000 on that duration gives
        // 4320000. Needs initChrome to have run so that progressBar exists.
        return ((long) player.getDuration() * progressBar.getProgress()) / 1000L;
    }

    /**
     * 初始化操作层控件
     */
    private void initChrome() {
        // Recomputed on every rebuild because the video fields can change between calls.
        isNews = video != null && (video.getPreviewUrl() != null && video.getPreviewUrl().contains("新闻")
                || video.getCornerText() != null && video.getCornerText().contains("新闻"));

        rightChrome = (RelativeLayout) rootLayer.findViewById(R.id.right_chrome);
        // Emptied on each rebuild so that earlier children don't remain.
        rightChrome.removeAllViews();

        LogUtil.logDebug("source   isFullscreen= " + isFullscreen());

        // Announces the current mode on every rebuild so that subscribers can adjust their own
        // layout.
        EventBus.getDefault().post(new EventType(EventType.ISFULLSCREEN, isFullscreen()));
        channelText = (TextView) rootLayer.findViewById(R.id.change_channel);
        // Optional controls all start hidden here; the fullscreen branch below turns on the ones
        // that apply.
        channelText.setVisibility(View.GONE);

        changeContent = (ImageView) rootLayer.findViewById(R.id.change_cont);
        changeContent.setVisibility(View.GONE);

        sourceTypeButton = (ImageButton) rootLayer.findViewById(R.id.source_type);
        sourceTypeButton.setVisibility(View.GONE);

        lockOrientationButton = (ImageView) rootLayer.findViewById(R.id.lock_orientation);
        lockOrientationButton.setVisibility(View.GONE);

        multiViewButton = (ImageView) rootLayer.findViewById(R.id.btn_multi_view);

        retryLayout = (LinearLayout) rootLayer.findViewById(R.id.onClick_retry_layout);
        retryText = (TextView) rootLayer.findViewById(R.id.onClick_retry);
        retryLayout.setVisibility(View.GONE);

        playerIndicator = (ImageView) rootLayer.findViewById(R.id.player_indicator);
        playerIndicator.setVisibility(View.GONE);

        vrChrome = (RelativeLayout) rootLayer.findViewById(R.id.vr_chrome);
        vrChrome.setVisibility(View.GONE);

        vrIndicator = (RelativeLayout) rootLayer.findViewById(R.id.vr_indicator);
        vrIndicator.setVisibility(View.GONE);

        topDanmaku = (RelativeLayout) rootLayer.findViewById(R.id.top_danmuku);
        topDanmaku.setVisibility(View.GONE);


        bottomChrome = (RelativeLayout) rootLayer.findViewById(R.id.bottom_chrome);
        // Clearing first keeps repeated initChrome calls from stacking several bottom bars inside
        // one container.
        bottomChrome.removeAllViews();

        // Get the bottom chrome inflater
        LayoutInflater bottomChromeInflater = LayoutInflater.from(bottomChrome.getContext());


        // Load the chrome bottom view
        int chrome_bottom = !isFullscreen() ? R.layout.playback_controll_bottom_mini
                : R.layout.playback_controll_bottom_full;

        // Inflating into bottomChrome attaches the bar, so the pause, fullscreen and seek views
        // looked up further down belong to this fresh layout.
        bottomChromeInflater.inflate(chrome_bottom, bottomChrome);

        if (isFullscreen()) {
            if (!isNews) {
                // The landscape hint is shown only once: danmaku must be on (preference "open" or
                // unset), the channel must equal DANMAKU_ON, and "player_indicator" must still be
                // true; tapping the hint clears the flag.
                if (settings.getString("mugitv_danmaku").equals("open") || settings.getString("mugitv_danmaku").equals("")) {
                    if (UrlConfig.DANMAKU_ON.equals(MiGuApplication.appChannel)) {
                        boolean isFirst = settings.getBoolean("player_indicator", true);
                        if (isFirst) {
                            playerIndicator.setVisibility(View.VISIBLE);
                            playerIndicator.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    settings.putBoolean("player_indicator", false);
                                    playerIndicator.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }

            // First VR run shows a toast, schedules the hint, and clears "vr_indicator" right
            // away, so the toast is not repeated on later rebuilds.
            if ("9".equals(MiGuApplication.defaultPlayerMode)) {
                boolean isvrFirst = settings.getBoolean("vr_indicator", true);
                if (isvrFirst) {
                    Toast.makeText(activity, "左右摇摆手机，可观看现场全景。", Toast.LENGTH_LONG).show();
                    if (vrHandler != null) {
                        vrHandler.sendEmptyMessageDelayed(0, 3000L);
                    }
                    settings.putBoolean("vr_indicator", false);//以后不再需要提示
                }
            }

            // The danmaku toggle area is made visible only in fullscreen.
            topDanmaku.setVisibility(View.VISIBLE);

            //多屏切换
            multiViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The multi-view popup opens only once data has arrived; the button is hidden
                    // while the popup is up.
                    if (multiViewBean != null && multiViewBean.body != null) {
                        multiViewDialog = new MultiViewPopupWindow(PlaybackControlView.this.activity, rootLayer, multiViewBean.body, sourceClickListener);
                        multiViewButton.setVisibility(View.GONE);
                    }
                }
            });

            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.showToast(PlaybackControlView.this.activity, "重试中...");
                }
            });

            lockOrientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceStore userPreference = new PreferenceStore(rootLayer.getContext());
                    // Unlocking returns to full-sensor rotation, re-enables the auto-rotate
                    // listener, shows the chrome again and tells the fullscreen listener it is
                    // unlocked.
                    if (orientationLocked) {
                        lockOrientationButton.setImageResource(R.drawable.ic_unlock);
                        userPreference.putBoolean("lock_orientation", true);
                        orientationLocked = false;
                        if (activity != null)
                            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                            }
                        orientationListener.enable();
                        setControlsVisible(true);
                        fullscreenListener.setLocked(false);
                    } else {
                        // Locking pins the current landscape side: display rotation 90 gives
                        // LANDSCAPE, 270 gives REVERSE_LANDSCAPE, anything else LANDSCAPE. The
                        // listener is disabled so that sensor changes can't unpin it, and the
                        // chrome is hidden.
                        lockOrientationButton.setImageResource(R.drawable.ic_lock);
                        userPreference.putBoolean("lock_orientation", false);
                        orientationLocked = true;
                        if (activity != null)
                            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                } else if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                } else {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                            }
                        orientationListener.disable();
                        setControlsVisible(false);
                        fullscreenListener.setLocked(true);
                    }
                }
            });
            lockOrientationButton.setVisibility(View.VISIBLE);
            if (multiViewBean != null) {
                multiViewButton.setVisibility(View.VISIBLE);
            }
            if (video != null) {
                if (!"3".equals(video.getMp4Url())) {
                    channelText.setVisibility(View.GONE);
                }
                if ("1".equals(video.getMp4Url()) || "6".equals(video.getMp4Url())) {
                    changeContent.setVisibility(View.GONE);
                }
            }
            sourceTypeButton.setVisibility(View.VISIBLE);
            sourceTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quality popup is rebuilt from the video's rate list on each click.
                    if (video != null && activity != null) {
                        List<DetailInfoBean.BodyEntity.RatesEntity> mRates = video.getRates();

                        qualityDialog = new PlaybackControlPopupWindow(PlaybackControlView.this.activity, rootLayer, mRates, sourceClickListener);

                    }
                }
            });
            // VR chrome and its mode button appear only when defaultPlayerMode is "9".
            if ("9".equals(MiGuApplication.defaultPlayerMode)) {
                vrChrome.setVisibility(View.VISIBLE);
                vrControlMode = (ImageView) rootLayer.findViewById(R.id.vr_control_mode);
                if (vrControlMode != null) {
                    // Icon for the stored mode: 0 sensor, 1 touch, any other value glasses.
                    int curVrMode = settings.getInt("vr_mode", 1);
                    vrMode = curVrMode;
                    if (curVrMode == 0) {
                        vrControlMode.setImageResource(R.drawable.ic_vr_sensor);
                    } else if (curVrMode == 1) {
                        vrControlMode.setImageResource(R.drawable.ic_vr_touch);
                    } else {
                        vrControlMode.setImageResource(R.drawable.ic_vr_glasses);
                    }

                    vrControlMode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cycles 0 to 1 to 2 and back to 0, posting the matching SWITCH_VR
                            // event at each step; on devices without a rotation sensor the click
                            // is ignored.
                            if (ScreenUtil.hasRotationSensor(rootLayer.getContext())) {
                                if (vrMode == 0) {
                                    vrMode = 1;
                                    vrControlMode.setImageResource(R.drawable.ic_vr_touch);
                                    EventBus.getDefault().post(new EventType(EventType.SWITCH_VR_TO_TOUCH));
                                } else if (vrMode == 1) {
                                    vrMode = 2;
                                    vrControlMode.setImageResource(R.drawable.ic_vr_glasses);
                                    EventBus.getDefault().post(new EventType(EventType.SWITCH_VR_TO_GLASSES));
                                } else {
                                    vrMode = 0;
                                    vrControlMode.setImageResource(R.drawable.ic_vr_sensor);
                                    EventBus.getDefault().post(new EventType(EventType.SWITCH_VR_TO_SENSOR));
                                }
                            }
                        }
                    });
                }

            }

            presentButton = (ImageView) rootLayer.findViewById(R.id.iv_present);
            presentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventType(EventType.SHOW_PRESENT_POPUPWINDOW));
                }
            });

            // The selected state of danmakuState means danmaku is on. The starting state is chosen
            // below and broadcast both as an EventDanmaku and as an EventType.
            final ImageView danmakuState = (ImageView) rootLayer.findViewById(R.id.danmaku_state);
            sendDanmaku = (ImageView) rootLayer.findViewById(R.id.top_send_danmuku);


            LogUtil.logDebug("弹幕锁 横屏=" + MiGuApplication.appChannel);
            // News programs always start with danmaku off, whatever the preference says.
            if (isNews) {
                sendDanmaku.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
                LogUtil.logError("弹幕   默认关闭  ");
                EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
                danmakuState.setSelected(false);
            } else {
                // Danmaku starts on only if the preference is "open" or unset and the channel
                // equals DANMAKU_ON; otherwise it starts off and the preference is left untouched.
                if (settings.getString("mugitv_danmaku").equals("open") || settings.getString("mugitv_danmaku").equals("")) {
                    if (UrlConfig.DANMAKU_ON.equals(MiGuApplication.appChannel)) {
                        if (isFullscreen()) {
                            sendDanmaku.setVisibility(View.VISIBLE);
                        } else {
                            sendDanmaku.setVisibility(View.GONE);
                        }
                        EventBus.getDefault().post(new EventDanmaku(EventDanmaku.SHOWDANMAKU));
                        LogUtil.logError("弹幕   默认开启  ");
                        EventBus.getDefault().post(new EventType(EventType.DANMAKU_ON));
                        danmakuState.setSelected(true);
                    } else {
                        sendDanmaku.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
                        LogUtil.logError("弹幕   默认关闭  ");
                        EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
                        danmakuState.setSelected(false);
                    }

                } else {
                    sendDanmaku.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
                    LogUtil.logError("弹幕   默认关闭  ");
                    EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
                    danmakuState.setSelected(false);
                }
            }


            sendDanmaku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening chat hides the hot-word icon, focuses the input, asks the input
                    // method to show the keyboard, reveals the chat layer and then fades the
                    // controls out.
                    if (chatLayer != null) {
                        ImageView hotwordIcon = (ImageView) chatLayer.findViewById(R.id.iv_show_hot_word);
                        if (hotwordIcon != null) {
                            hotwordIcon.setVisibility(View.GONE);
                        }
                        EditText view = (EditText) chatLayer.findViewById(R.id.et_chat);
                        if (view != null) {
                            view.requestFocus();
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(view, 0);
                        }
                        chatLayer.setVisibility(View.VISIBLE);
                    }
                    fadeOut();
                }
            });


            topDanmaku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The toggle is refused for news or a DANMAKU_OFF channel. Otherwise it flips
                    // the stored preference: "open" or unset becomes "close", and anything else
                    // becomes "open".
                    if (isNews || UrlConfig.DANMAKU_OFF.equals(MiGuApplication.appChannel)) {
                        NetworkUtils.showToast(rootLayer.getContext(), "此节目不支持弹幕功能哦~");
                    } else {

                        if (settings.getString("mugitv_danmaku").equals("open") || settings.getString("mugitv_danmaku").equals("")) {
                            danmakuState.setSelected(false);
                            settings.putString("mugitv_danmaku", "close");
                            sendDanmaku.setVisibility(View.GONE);
                            LogUtil.logError("点击关闭弹幕  ");
                            EventBus.getDefault().post(new EventType(EventType.DANMAKU_OFF));
                            EventBus.getDefault().post(new EventDanmaku(EventDanmaku.HIDEDANMAKU));
                        } else {
                            sendDanmaku.setVisibility(View.VISIBLE);
                            danmakuState.setSelected(true);
                            settings.putString("mugitv_danmaku", "open");
                            LogUtil.logError("点击开启弹幕  ");
                            EventBus.getDefault().post(new EventType(EventType.DANMAKU_ON));
                            EventBus.getDefault().post(new EventDanmaku(EventDanmaku.SHOWDANMAKU));
                        }
                    }
                }
            });


            hotTextButton = (ImageView) rootLayer.findViewById(R.id.hot_text);
            hotTextButton.setSelected(false);
            hotTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is created on the first click and reused after that; its title
                    // argument is the video's dash URL, or empty when there is no video.
                    if (hotWordPanel == null) {
                        hotWordPanel = new HotWordPanel(PlaybackControlView.this.activity, rootLayer, sourceClickListener);
                    }
                    String title = "";
                    if (video != null) {
                        title = video.getDashUrl();
                    }
                    hotWordPanel.show("1", title, "0");
                }
            });
        }

        // The views below are shared by both bottom layouts and are looked up after the inflation
        // above.
        gridLayout = rootLayer.findViewById(R.id.layout_grid);

        bottomChromeLayout = (RelativeLayout) rootLayer.findViewById(R.id.bottom_chrome_layout);

        pauseButton = (ImageView) rootLayer.findViewById(R.id.pause);
        fullscreenButton = (ImageView) rootLayer.findViewById(R.id.fullscreen);
        progressBar = (SeekBar) rootLayer.findViewById(R.id.mediacontroller_progress);

        // Seek-bar visibility is written several times in this method and the last write wins:
        // mp4Url "9" hides it, then showProgress overrides that, then mode "10" hides it again.
        if (video != null && !"9".equals(video.getMp4Url())) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }


        videoTitle = (TextView) rootLayer.findViewById(R.id.video_title);

        currentTime = (TextView) rootLayer.findViewById(R.id.time_current);
        totalTime = (TextView) rootLayer.findViewById(R.id.tv_time_total);

        logoImage = (ImageView) rootLayer.findViewById(R.id.logo_image);
        middleSection = (FrameLayout) rootLayer.findViewById(R.id.middle_section);

        topChrome = (RelativeLayout) rootLayer.findViewById(R.id.top_chrome);
        topChrome.setBackground(rootLayer.getContext().getResources().getDrawable(R.drawable.bg_top_chrome));

        updateTextColors();

        if (showProgress) {
            totalTime.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            currentTime.setVisibility(View.VISIBLE);

        } else {
            totalTime.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            currentTime.setVisibility(View.GONE);
        }

        // Mode "10" forces portrait and removes the seek bar; mode "9" forces landscape and hides
        // the fullscreen, lock and multi-view buttons.
        if (MiGuApplication.defaultPlayerMode.equals("10")) {
            progressBar.setVisibility(View.GONE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (MiGuApplication.defaultPlayerMode.equals("9")) {
            fullscreenButton.setVisibility(View.GONE);
            lockOrientationButton.setVisibility(View.GONE);
            multiViewButton.setVisibility(View.GONE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        // A play/pause click also restarts the 4-second fade timer.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();

                showControls(4000);

            }
        });

        // Fullscreen uses a flat translucent colour for both bars; the small player uses gradient
        // drawables.
        if (isFullscreen()) {
            if (MiGuApplication.defaultPlayerMode.equals("10")) {
                progressBar.setVisibility(View.GONE);
            }
            topChrome.setBackgroundColor(rootLayer.getContext().getResources().getColor(R.color.opacity_50_111111));
            bottomChromeLayout.setBackgroundColor(rootLayer.getContext().getResources().getColor(R.color.opacity_50_111111));
        } else {
            topChrome.setBackground(rootLayer.getContext().getResources().getDrawable(R.drawable.bg_top_chrome));
            bottomChromeLayout.setBackground(rootLayer.getContext().getResources().getDrawable(R.drawable.bg_bottom_chrome));
        }

        // Without a listener, fullscreen can't work, so the button is hidden but keeps its space.
        if (fullscreenListener == null)
            fullscreenButton.setVisibility(View.INVISIBLE);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshLayout flips the mode and rebuilds the chrome; the event lets other
                // components follow the change.
                refreshLayout();
                EventBus.getDefault().post(new EventType(EventType.CLICK_FULL_SCREEN));
            }
        });

        // The title and the logo both act as a back button through BACKPRESSED.
        videoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType(EventType.BACKPRESSED));
            }
        });

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType(EventType.BACKPRESSED));
            }
        });

        // Progress is kept in parts per thousand of the duration; getSeekPosition, the drag
        // handler and updateProgress all rely on this scale.
        progressBar.setMax(1000);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
                // Only user drags with progress enabled compute a target; setProgress calls from
                // updateProgress return here.
                if (!fromuser || !showProgress) {
                    return;
                }

                final long duration = player.getDuration();
                // For a 120000 ms duration and progress 250 the target is 30000, shown as "00:30".
                // A negative result is raised to 1, and one past the duration becomes duration
                // minus 1.
                seekPosition = (int) ((duration * progress) / 1000L);
                if (seekPosition < 0) {
                    seekPosition = 1;
                } else if (seekPosition > player.getDuration()) {
                    seekPosition = player.getDuration() - 1;
                }

                if (currentTime != null) {
                    if (duration > 0) {
                        currentTime.setText(formatTime(seekPosition));
                    } else {
                        currentTime.setText("");
                    }
                }
                if (totalTime != null) {
                    if (duration > 0) {
                        totalTime.setText(formatTime((int) duration));
                    } else {
                        totalTime.setText("");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // At drag start the controls are shown with no timeout, and the tick is stopped so
                // that updateProgress can't move the thumb under the finger.
                showControls(0);
                tracking = true;
                uiHandler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, an on-air program uses seekLive; otherwise it uses seekTo and posts
                // ACTIOIN_SEEK with the position as a string.
                if (video != null && video.isOnAir()) {
                    LogUtil.logDebug("zhx, mPlayer.getCurrentPosition() = " + player.getCurrentPosition() + " . mCurrentPosition = " + seekPosition);
                    player.seekLive(seekPosition);
                } else {
                    player.seekTo(seekPosition);
                    EventType eventType = new EventType(EventType.ACTIOIN_SEEK, String.valueOf(seekPosition));
                    EventBus.getDefault().post(eventType);
                }

                // tracking must be cleared before updateProgress, which skips its work while it is
                // set; then the tick and the 4-second timer restart.
                tracking = false;
                updateProgress();
                updatePlayButton();
                showControls(4000);
                StatisticsUtil.reportPlayerState(11, "0");
                uiHandler.sendEmptyMessage(2);
            }
        });

        videoTitle.setText(this.titleText);

        // The formatter is recreated on each rebuild around a new, empty builder.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        // While orientation is locked, the chrome stays hidden after a rebuild.
        setControlsVisible(orientationLocked ? false : true);

        if (("9".equals(MiGuApplication.defaultPlayerMode)) && changeContent != null) {
            changeContent.setVisibility(View.GONE);
        }

    }

    /**
     * 隐藏面板
     */
    private void hideLayer() {
        // Hides at once, with no animation, and stops the progress tick; clearing fadingOut keeps
        // a later fadeOut from being blocked.
        fadingOut = false;
        if (middleSection != null)
            middleSection.setVisibility(View.INVISIBLE);
        if (uiHandler != null)
            uiHandler.removeMessages(2);
        layerShown = false;
    }

    /**
     * 创建播放器操作层
     *
     * @return FrameLayout
     */
    public FrameLayout createLayer() {
        // Events are received from here until release unregisters, through onEvent and
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // Inflated without a parent; showControls later adds it to the player's container.
        rootLayer = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.playback_control_layer, null);

        ChatInputLayer mChatInputLayer = new ChatInputLayer(activity);
        ViewGroup.LayoutParams chatParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chatLayer = mChatInputLayer.createView();
        chatLayer.setLayoutParams(chatParams);
        chatLayer.setVisibility(View.GONE);
        rootLayer.addView(chatLayer);
        // settings must exist before initChrome runs, because initChrome reads preferences from
        // it.
        settings = new PreferenceStore(rootLayer.getContext());
        if (orientationListener == null)
            orientationListener = new AutoRotateListener(rootLayer.getContext());

        // Auto-rotation listening runs in every mode except "10" and "9", whose orientation
        // initChrome fixes.
        if (!MiGuApplication.defaultPlayerMode.equals("10") && !MiGuApplication.defaultPlayerMode.equals("9")) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

        // initChrome paints the title and times in textColor, so it is set first.
        textColor = 0xFFFFFFFF;
        initChrome();
        // Saved before any fullscreen switch so that toggleFullscreen can restore the small-player
        // size.
        if (player != null && player.getContainer() != null)
            originalLayoutParams = player.getContainer().getLayoutParams();

        controlColor = overlayColor;

        // iconColor is the colour filter that updateTextColors applies to the fullscreen and pause
        // icons.
        iconColor = 0;
        accentColor = activity.getResources().getColor(R.color.tab_channel_text_2);

        // A logo drawable is applied only when one has been set.
        if (logoDrawable != null)

            logoImage.setImageDrawable(logoDrawable);

        // 默认不显示操作层
        middleSection.setVisibility(View.INVISIBLE);

        return rootLayer;
    }

    /***********************************
     * 操作区显示与隐藏部分
     ***********************************/
    public void showControls(int timeout) {
        // Attach only when hidden: show the panel at full alpha, refresh progress, remove and
        // re-add rootLayer so that it is the container's last child, rebuild the chrome, and post
        // HIDE.
        if (player != null && !layerShown) {
            if (player.getContainer() != null) {
                if (middleSection != null) {
                    middleSection.setAlpha(1.0f);
                    middleSection.setVisibility(View.VISIBLE);
                }
                updateProgress();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                player.getContainer().removeView(rootLayer);
                player.getContainer().addView(rootLayer, params);
                initChrome();
                layerShown = true;
                EventBus.getDefault().post(new EventType(EventType.HIDE));
            }
        }
        // These steps run on every call: refresh the button, start the tick, and replace any
        // pending fade. A timeout of 0 or less leaves no fade, so the panel stays until it is
        // hidden another way.
        updatePlayButton();
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(2);

            Message msg = uiHandler.obtainMessage(1);
            uiHandler.removeMessages(1);
            if (timeout > 0)
                uiHandler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    public void onSourceSelected(LiveDetailSourceItem source) {
        // The source name is saved under KEY_LIVE_SOURCE, then the same restart path as a quality
        // switch runs: the ProgramInfo is posted with the seek-bar position.
        if (rootLayer != null) {
            PreferenceStore userPreference = new PreferenceStore(rootLayer.getContext());
            userPreference.putString(UrlConfig.KEY_LIVE_SOURCE, source.getName());
        }
        if (video != null) {
            long seekPosition = getSeekPosition();
            video.setPosition(seekPosition);
            EventBus.getDefault().post(video);
        }
    }

    /**
     * 设置全屏监听
     */
    public void setFullscreenListener(FullscreenListener listener) {
        // Button visibility is updated at once if the views exist; otherwise the next initChrome
        // applies the same check.
        this.fullscreenListener = listener;

        if (fullscreenButton != null && listener != null)
            fullscreenButton.setVisibility(View.VISIBLE);
        else if (fullscreenButton != null && listener == null) {
            fullscreenButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置全屏
     */
    public void setFullscreen(boolean full) {
        // Toggles only when the requested state differs, so the same call twice does nothing the
        // second time.
        if (full != this.fullscreen) {
            this.toggleFullscreen();
        }
    }

    /**
     * 格式化时间
     */
    public String formatTime(int msec) {
        // For 3725000 ms: sec 3725, hours 1, minutes 2, seconds 5, giving "1:02:05". For 65000 ms
        // the hours are 0, so the short form "01:05" is used.
        int sec = msec / 1000;
        int seconds = sec % 60;
        int minutes = (sec / 60) % 60;
        int hours = sec / 3600;
        // Formatter appends to timeBuilder and toString returns its whole contents, so clearing it
        // first keeps results from being concatenated.
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter.format("%02d:%02d", minutes, seconds)
                .toString();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Undoes the sensor listening and the bus registration made in createLayer; views stay
        // attached.
        if (orientationListener != null)
            orientationListener.disable();
        EventBus.getDefault().unregister(this);
    }

    public void togglePlayback(boolean play) {
        // Pausing also reports state 5 to statistics; the button icon is refreshed in both cases.
        if (player != null) {
            if (play) {
                player.play();
            } else {
                player.pause();
                StatisticsUtil.reportPlayerState(5, "0");
            }

            updatePlayButton();
        }
    }

    public void toggleFullscreen() {
        // Needs a listener, a player and a container; otherwise nothing changes, including the
        // fullscreen flag.
        if (fullscreenListener != null && player != null && player.getContainer() != null) {
            if (fullscreen) {
                fullscreenListener.exitFullscreen();
                // The orientation request is skipped when pendingOrientation is set, because the
                // event that set it has already handled orientation.
                if (!pendingOrientation && null != activity)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                player.getContainer().setLayoutParams(originalLayoutParams);
                fullscreenButton.setImageResource(R.drawable.btn_fullscreen);
                fullscreen = false;
                multiViewButton.setVisibility(View.GONE);
                LogUtil.logDebug("zyl,非全屏");
            } else {
                // The multi-view button appears on entering fullscreen only if data has already
                // arrived.
                if (multiViewBean != null) {
                    LogUtil.logDebug("zyl,multiViewBean no null");
                    multiViewButton.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.logDebug("zyl,multiViewBean is null");
                }
                fullscreenListener.enterFullscreen();
                if (!pendingOrientation && null != activity)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The container is stretched to match its parent; LayoutParamsFactory builds
                // params that fit the container.
                player.getContainer().setLayoutParams(LayoutParamsFactory.createLayoutParams(player.getContainer(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fullscreenButton.setImageResource(R.drawable.btn_fullscreen);
                fullscreen = true;
            }
            // pendingOrientation lasts for one toggle. The listener is re-enabled so that the next
            // real rotation can switch back to full sensor, and the chat layer is closed.
            pendingOrientation = false;
            orientationListener.enable();
            if (chatLayer != null) {
                chatLayer.setVisibility(View.GONE);
            }

        }
    }

    public void fadeOut() {
        // Fades only a shown layer that isn't already fading: 400 ms to alpha 0, then the end
        // callback marks it hidden and stops the tick. showControls later restores alpha 1.
        if (!fadingOut && player != null && player.getContainer() != null && layerShown) {
            fadingOut = true;
            if (middleSection != null) {
                middleSection.animate().alpha(0.0f).setDuration(400L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadingOut = false;
                        middleSection.setVisibility(View.INVISIBLE);
                        uiHandler.removeMessages(2);
                        layerShown = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }
        }

    }

    /**
     * 以默认超时显示操作层
     */
    public void showDefaultControls() {
        this.showControls(4000);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 横竖屏切换
     */
    public void refreshLayout() {
        // Order: hide, flip the mode, recolour, then show with the 4-second timeout. Because
        // hideLayer cleared layerShown, showControls re-attaches the layer and runs initChrome
        // again for the new mode.
        hideLayer();
        toggleFullscreen();
        updateTextColors();
        initChrome();
        showDefaultControls();
    }

    public void togglePlayPause() {
        if (player != null) {
            // Plays when stopped and pauses when playing; userSeeking keeps the chosen direction.
            userSeeking = !player.isPlaying();
            togglePlayback(userSeeking);
        }
    }

    public void updateTextColors() {
        // Text uses textColor, white from createLayer; the title is coloured only when titleText
        // is set.
        if (currentTime != null)
            currentTime.setTextColor(textColor);

        if (totalTime != null)
            totalTime.setTextColor(textColor);
        if (this.titleText != null)
            videoTitle.setTextColor(textColor);
        if (fullscreenButton != null)
            fullscreenButton.setColorFilter(iconColor);
        if (pauseButton != null)
            pauseButton.setColorFilter(iconColor);
    }

    public void updatePlayButton() {
        // The icon follows the player's real state and does nothing before createLayer.
        if (rootLayer != null) {
            if (pauseButton != null) {
                if (player != null) {
                    if (player.isPlaying()) {
                        pauseButton.setImageResource(R.drawable.ic_action_pause);
                    } else {
                        pauseButton.setImageResource(R.drawable.ic_action_play);
                    }
                }

            }
        }
    }

    public int updateProgress() {
        int position = 0;
        // Returns the position in milliseconds, or 0 while dragging or without a player. Position
        // 30000 of 120000 sets the thumb to 250; a 40 percent buffer sets secondary progress to
        // 400.
        if (player != null && !tracking) {
            position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (progressBar != null) {
                // A duration of 0 or less leaves the thumb where it is and blanks both time
                // labels.
                if (duration > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * position / duration;

                    LogUtil.logDebug("  time   总时长=" + duration + "    进度条当前时长=" + pos + "  当前时长=" + position);
                    progressBar.setProgress((int) pos);
                }
                int percent = player.getBufferPercentage();
                progressBar.setSecondaryProgress(percent * 10);
            }

            if (currentTime != null) {
                if (duration > 0) {
                    currentTime.setText(formatTime(position));
                } else {
                    currentTime.setText("");
                }
            }

            if (totalTime != null) {
                if (duration > 0) {
                    totalTime.setText(formatTime(duration));
                } else {
                    totalTime.setText("");
                }
            }

        }

        return position;
    }

    /**
     * 静态内部类Handler，防止内存泄漏
     */
    private static class PlaybackHandler extends Handler {
        /**
         * The weak reference lets the view be collected while messages are still queued.
         */
        private final WeakReference<PlaybackControlView> owner;

        private PlaybackHandler(PlaybackControlView view) {
            owner = new WeakReference<PlaybackControlView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PlaybackControlView view = null;
            if (owner != null)
                view = owner.get();
            // Messages are dropped once the view is gone or has no player.
            if (view != null && view.player != null) {
                switch (msg.what) {

                    // Message 1 is the fade timeout scheduled by showControls.
                    case 1:
                        view.fadeOut();
                        break;
                    case 2:
                        int pos = view.updateProgress();
                        // The tick reschedules itself only while the layer is shown and no drag is
                        // in progress; otherwise it stops until showControls or
                        // onStopTrackingTouch posts message 2 again.
                        if (!view.tracking && view.layerShown) {
                            view.updatePlayButton();
                            msg = obtainMessage(2);
                            // The delay lands on the next whole second of playback: position 30400
                            // gives 600 ms.
                            sendMessageDelayed(msg, (1000 - (pos % 1000)));
                        }
                        break;
                }
            }
        }

    }

    /**
     * Bus callback for EventType, using EventBus's onEvent naming.
     */
    public void onEvent(EventType event) {
        if (event.getType() == EventType.TO_VERTICAL_SCREEN) {
            // Locked fullscreen ignores vertical requests and only shows the controls; otherwise
            // the mode flips and CLICK_FULL_SCREEN is posted again.
            if (orientationLocked && isFullscreen()) {
                showDefaultControls();
            } else {
                pendingOrientation = false;
                refreshLayout();
                EventBus.getDefault().post(new EventType(EventType.CLICK_FULL_SCREEN));
            }
        } else if (event.getType() == EventType.RETURN_FULL_SCREEN) {
            // fullscreen is forced true so that the toggle inside refreshLayout exits fullscreen;
            // pendingOrientation stops that toggle from requesting portrait.
            fullscreen = true;
            pendingOrientation = true;
            refreshLayout();
        } else if (event.getType() == EventType.GO_TO_FULL_SCREEN) {
            // Forced false so that the toggle inside refreshLayout enters fullscreen, again
            // without requesting an orientation.
            fullscreen = false;
            pendingOrientation = true;
            refreshLayout();
        } else if (event.getType() == EventType.DANMAKUBACK) {
        } else if (event.getType() == EventType.PLAYBACK_CONTROL) {
            // Toggles the panel, then closes the chat layer and the soft keyboard.
            if (layerShown) {
                fadeOut();
            } else {
                showDefaultControls();
            }
            if (chatLayer != null) {
                chatLayer.setVisibility(View.GONE);
            }
            if (activity != null) {
                ScreenUtil.hideSoftInputFocused(activity);
            }
        }

    }

    public void onEventMainThread(MultiViewBean vBean) {
        LogUtil.logDebug("zyl, PlaybackControlView onEventMainThread");
        // Delivered on the main thread by EventBus naming. Only a non-empty list is stored; a null
        // or empty payload hides the button and leaves any earlier bean in place.
        if (vBean != null && vBean.body != null && vBean.body.size() > 0) {
            this.multiViewBean = vBean;
            // The button is shown only while in fullscreen.
            if (fullscreen)
                multiViewButton.setVisibility(View.VISIBLE);
            LogUtil.logDebug("zyl, PlaybackControlView onEventMainThread 数据：" + multiViewBean.body.size());
        } else {
            multiViewButton.setVisibility(View.GONE);
            LogUtil.logDebug("zyl, PlaybackControlView onEventMainThread 数据为空");
        }
    }

    /**
     * Implemented by the host screen: toggleFullscreen calls enter and exit, and the lock button
     * calls setLocked.
     */
    public interface FullscreenListener {

        void setLocked(boolean isLocked);

        void enterFullscreen();

        void exitFullscreen();

    }

    /**
     * Inner class, so it reads orientationLocked from the enclosing view on each reading.
     */
    public class AutoRotateListener extends OrientationEventListener {
        final Activity activity;
        /**
         * True from enable until the first reading has been recorded as the baseline.
         */
        private boolean enabled;
        private int lastOrientation;

        public AutoRotateListener(Context context) {
            super(context);
            this.activity = PlaybackControlView.this.activity;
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
        public void onOrientationChanged(int orientation) {
            int rotation;
            // Degrees are grouped into four rotations with 30-degree margins; readings in the
            // gaps, such as 45, are ignored. The unknown value -1 falls in the 0 band.
            if (orientation > 330 || orientation < 30) {
                rotation = 0;// Vertical
            } else if (orientation > 60 && orientation < 120) {
                rotation = 90;// Right landscape
            } else if (orientation > 150 && orientation < 210) {
                rotation = 180;// Vertical (upside down)
            } else if (orientation > 240 && orientation < 300) {
                rotation = 270;// Left landscape
            } else {
                return;
            }

            // 启用后的第一次回调只记录当前方向
            if (enabled) {
                // The first reading after enable only sets the baseline and triggers nothing.
                lastOrientation = rotation;
                enabled = false;
            }


            // A change from the baseline, for example baseline 0 and a reading of 95 mapped to 90,
            // restores full-sensor rotation unless the layer is locked or the mode is "10" or "9".
            if (lastOrientation != rotation) {
                if (activity != null) {

                    if (!orientationLocked) {
                        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                            if (!MiGuApplication.defaultPlayerMode.equals("10") && !MiGuApplication.defaultPlayerMode.equals("9")) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                            }

                        }
                    }
                    // Listening stops after the first change, whatever the lock state;
                    // toggleFullscreen or unlocking turns it back on.
                    disable();
                }
            }
        }
    }

}
