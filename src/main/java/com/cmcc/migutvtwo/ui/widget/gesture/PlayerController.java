/*
 * Wraps one player video view inside a given FrameLayout and tracks its playback state for
 * reporting. The short constructor adds only the video view. The full constructor also parses the
 * program's start and end times and stacks the video, the DanmakuManager view, the
 * PlayerTouchHandler overlay and the PlaybackControlView layer. A wrapping player listener
 * forwards each callback to the caller's listener, then maps events to state codes that
 * reportState sends to StatisticsUtil only when the code changes. For an on-air program,
 * timeOffset shifts positions so they count from the program start.
 */
package com.cmcc.migutvtwo.ui.widget.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.StatisticsUtil;
import com.cmcc.migutvtwo.util.TimeUtils;
import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.view.MGBaseVideoView;
import com.ixvevik.player.view.MGVRVideoView;
import com.ixvevik.player.view.MGVideoView;

public class PlayerController {


    /** 播放器当前状态。 */
    private int state = 1;

    /** 上次上报的状态。 */
    private int lastState;

    /** 视频播放容器。 */
    private FrameLayout container;

    /** 播放视图。 */
    private MGBaseVideoView videoView;

    /** 播放控制条。 */
    private PlaybackControlView controlsView;

    /** 原始布局参数。 */
    private ViewGroup.LayoutParams originalParams;

    /** 缓存对象。 */
    private PreferenceStore preferences;

    /**
     * MODE_FULL selects FILL scaling in setScaleMode; MODE_AUTO, like any other value, selects
     * FIT.
     */
    public static String MODE_AUTO = "auto";

    public static String MODE_FULL = "full";

    private PlayerTouchHandler overlayView;

    /** 标识是否播放过。 */
    private boolean started;

    private ProgramInfo program;

    /**
     * Milliseconds added to the player's position for on-air programs, set by play and seekLive
     * from the time elapsed since startTime.
     */
    private int timeOffset;

    /**
     * Program start and end as returned by TimeUtils.parseTimeToMillis for yyyyMMddHHmmss strings;
     * they stay 0 with the short constructor.
     */
    private long startTime;

    private long endTime;

    /**
     * Short form: it builds only the video view, with wrapped width. It neither stores program nor
     * creates the danmaku, touch or control layers, so setControlsVisible and isControlsVisible
     * need the full constructor and on-air offsets never apply.
     */
    public PlayerController(Activity activity, FrameLayout container, ProgramInfo program, IMGPlayerListener listener) {
        this.container = container;
        originalParams = container.getLayoutParams();
        Context appContext = activity.getApplicationContext();
        preferences = new PreferenceStore(appContext);

        boolean enableHWDecoder = preferences.getBoolean("isgetspeed", false);

        // program must be non-null, because the video view is created only inside this check and
        // is used right after it. An Mp4Url of "9" picks MGVRVideoView; anything else picks
        // MGVideoView.
        if (program != null) {
            if("9".equals(program.getMp4Url())){
                videoView = new MGVRVideoView(activity);
            } else {
                videoView = new MGVideoView(activity);
            }
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoView.setLayoutParams(params);
        videoView.setEnableHWDecoder(enableHWDecoder);
        videoView.setIPV6Support(false);
        if (program != null && !TextUtils.isEmpty(program.getTitle())) {
            String url = program.getTitle();
            // The title is used as the stream path, with the user nickname appended as jid:
            // "path?a=1" becomes "path?a=1&jid=nick" and "path" becomes "path?jid=nick".
            if (url.contains("?")) {
                url += "&jid=" + MiGuApplication.userNickname;
            } else {
                url += "?jid=" + MiGuApplication.userNickname;
            }
            videoView.setVideoPath(url);
        }
        setPlayerListener(listener);


        container.removeAllViews();
        container.addView(videoView);
    }

    /**
     * Full form: it also keeps program for live offsets, builds the danmaku, touch and control
     * layers and wires fullscreen handling.
     */
    public PlayerController(Activity activity, FrameLayout container, ProgramInfo program, IMGPlayerListener listener,
                            final PlaybackControlView.FullscreenListener fullscreenListener) {
        this.container = container;
        this.program = program;
        originalParams = container.getLayoutParams();
        Context appContext = activity.getApplicationContext();
        preferences = new PreferenceStore(appContext);

        boolean enableHWDecoder = preferences.getBoolean("isgetspeed", false);

        if (program != null) {
            String start = program.getStartTime();
            String end = program.getEndTime();
            // getDuration and seekLive rely on these times, and play applies the live offset only
            // when startTime is above 0.
            startTime = TimeUtils.parseTimeToMillis(start, "yyyyMMddHHmmss");
            endTime = TimeUtils.parseTimeToMillis(end, "yyyyMMddHHmmss");
        }

        if (program != null) {
            if("9".equals(program.getMp4Url())){
                videoView = new MGVRVideoView(activity);
            } else {
                videoView = new MGVideoView(activity);
            }
        }

        // Resets the stored scale mode to auto, matching the FIT mode set below, so each new
        // player starts in FIT.
        preferences.putString("width_height_ratio", MODE_AUTO);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoView.setLayoutParams(params);
        videoView.setScaleMode(MGBaseVideoView.MGScaleMode.MG_SCALE_MODE_FIT);
        videoView.setEnableHWDecoder(enableHWDecoder);
        videoView.setIPV6Support(false);

        if (program != null && !TextUtils.isEmpty(program.getTitle())) {
            String url = program.getTitle();
            if (url.contains("?")) {
                url += "&jid=" + MiGuApplication.userNickname;
            } else {
                url += "?jid=" + MiGuApplication.userNickname;
            }
            videoView.setVideoPath(url);
        }
        setPlayerListener(listener);

        // The manager is built here, but its view is created only at the addView below, after
        // controlsView exists, because createDanmakuView calls isControlsVisible, which reads
        // controlsView.
        danmakuManager = new DanmakuManager(activity, this);
        controlsView = new PlaybackControlView(activity, this, program);

        setFullscreenListener(fullscreenListener);

        overlayView = new PlayerTouchHandler(activity, this, program);


        // FrameLayout draws later children on top, so the controls sit above the touch layer, the
        // touch layer above the danmaku and the danmaku above the video.
        container.removeAllViews();
        container.addView(videoView);
        container.addView(danmakuManager.createDanmakuView());
        container.addView(overlayView.createTouchView());
        container.addView(controlsView.createLayer());
    }
    private DanmakuManager danmakuManager;


    private void setFullscreenListener(final PlaybackControlView.FullscreenListener fullscreenListener) {
        if (controlsView != null) {
            // The wrapper runs the caller's listener first and then resizes the container.
            // overlayView is looked up at call time, so it can be created after this wiring.
            controlsView.setFullscreenListener(new PlaybackControlView.FullscreenListener() {
                @Override
                public void setLocked(boolean locked) {
                    if (overlayView != null) {
                        overlayView.setGestureEnabled(!locked);
                    }
                }

                @Override
                public void enterFullscreen() {
                    if (fullscreenListener != null) {
                        fullscreenListener.enterFullscreen();
                    }
                    if (container != null) {
                        container.setLayoutParams(LayoutParamsFactory.createLayoutParams(container, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }

                @Override
                public void exitFullscreen() {
                    if (fullscreenListener != null) {
                        fullscreenListener.exitFullscreen();
                    }
                    if (container != null) {
                        // Restores the layout params captured in the constructor, undoing the
                        // MATCH_PARENT size set on entering fullscreen.
                        container.setLayoutParams(originalParams);
                    }
                }
            });
        }
    }

    /**
     * 状态变化时上报播放状态。
     */
    private void reportState() {
        // Sends only when state differs from the last sent code. For example, rendering start
        // followed by buffering end both give 4, so only the first is sent.
        if (lastState != state) {
            lastState = state;
            StatisticsUtil.reportPlayerState(
                    lastState,
                    "0");
        }
    }

    /**
     * The first call starts the player, and later calls resume it until completion or an error
     * clears started. -1 is reported directly, bypassing the change check in reportState.
     */
    public void play() {
        if (program != null && program.isOnAir() && startTime > 0) {
            // The offset is the time since the program start; a program that began 5 minutes ago
            // gives 300000.
            timeOffset = (int) (System.currentTimeMillis() - startTime);
        }
        if (videoView != null) {
            if (started) {
                resume();
            } else {
                videoView.start();
            }
            started = true;
        }
        StatisticsUtil.reportPlayerState(
                -1,
                "0");
    }

    /**
     * 快进快退。
     * @param time 时间。
     */
    public void seekLive(int time) {
        // playTime is the milliseconds elapsed since the program start. With playTime 600000,
        // seeking to 450000 gives seekTime 150000 back from the live edge and timeOffset 450000. A
        // time at or past playTime gives seekTime 0, which returns to live, with timeOffset equal
        // to playTime. Non-live programs ignore the call.
        int playTime = (int) (System.currentTimeMillis() - startTime);
        int seekTime = 0;
        if (time < playTime) {
            seekTime = playTime - time;
        }
        if (program != null && program.isOnAir()) {
            if (seekTime != 0) {
                timeOffset = playTime - seekTime;
            } else {
                timeOffset = playTime;
            }
            videoView.playLiveSeek(seekTime);
        }
    }

    public void onOrientationChanged(int orientation, int displayRotation) {

        if (videoView == null) {
            return;
        }

        // In landscape, when the view's rotation differs from the display rotation, the view
        // becomes a centered square as long as the longer screen side and is rotated to match.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (displayRotation != videoView.getRotation()) {
                // 水平的宽度
                ScreenUtil.getMinScreenSide(videoView.getContext());
                int maxSide = ScreenUtil.getMaxScreenSide(videoView.getContext());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxSide, maxSide, Gravity.CENTER);
                videoView.setLayoutParams(params);
                LogUtil.logError("dev1,orientation:" + displayRotation);
                videoView.setRotation(displayRotation);
                videoView.requestLayout();
            }
        } else {
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoView.setRotation(0.0f);
        }
    }

    /**
     * 注册监听器。
     * @param listener 监听器对象。
     */
    public void setPlayerListener(final IMGPlayerListener listener) {
        if (videoView == null) {
            return;
        }
        // Each callback forwards to the caller's listener first, when there is one, and then
        // updates state; the boolean callbacks return false whatever that listener returns.
        videoView.registerListener(new IMGPlayerListener() {

                @Override
                public boolean dataCallback(IMGPlayer player, int what, int arg1, byte[] data) {
                        if (listener != null) {
                            listener.dataCallback(player, what , arg1, data);
                        }
                        return false;
                }

                @Override
                public void onBufferingUpdate(IMGPlayer player, int percent) {
                     if (listener != null) {
                            listener.onBufferingUpdate(player, percent);
                        }
                }

                @Override
                public void onCompletion(IMGPlayer player) {
                        if (listener != null) {
                        listener.onCompletion(player);
                    }
                    // Completion and error clear started, so the next play calls start instead of
                    // resume.
                    state = 6;
                    reportState();
                    started = false;
                }

            @Override
                public boolean onError(IMGPlayer player, int what, int extra) {
                        if (listener != null) {
                        listener.onError(player, what, extra);
                    }
                    state = 8;
                    reportState();
                    started = false;
                    return false;
            }

            @Override
                public boolean onInfo(IMGPlayer player, int what, int extra) {
                        if (listener != null) {
                        listener.onInfo(player, what, extra);
                        }
                    // 根据播放器信息码更新状态
                    switch (what) {
                        // Rendering start and buffering end both map to 4 and buffering start maps
                        // to 3. A quality-switch notice only logs and shows a toast, leaving state
                        // unchanged.
                        case IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            state = 4;
                            break;

                        case IMGPlayer.MEDIA_INFO_BUFFERING_START:
                            state = 3;
                            break;

                        case IMGPlayer.MEDIA_INFO_BUFFERING_END:
                            state = 4;
                            break;

                        case IMGPlayer.MEDIA_INFO_QUALITY_SWITCH_COMPLETE:
                            LogUtil.logDebug("dev2, 切换清晰度");
                            NetworkUtils.showToast(MiGuApplication.getInstance2(), "切换成功！");
                            break;

                        default:
                            break;

                    }
                        reportState();
                return false;

            }

            @Override
                public void onPlayPercent(IMGPlayer player, int percent) {
                        if (listener != null) {
                            listener.onPlayPercent(player, percent);
                        }
            }

            @Override
                public void onPrepared(IMGPlayer player) {
                        if (listener != null) {
                        listener.onPrepared(player);
                    }
                    state = 2;
                    reportState();
            }

            @Override
                public void onSeekComplete(IMGPlayer player) {
                        if (listener != null) {
                            listener.onSeekComplete(player);

                        }
            }

            @Override
                public void onVideoSizeChanged(IMGPlayer player, int width,
                                            int height, int arg0, int arg1) {
                        if (listener != null) {
                            listener.onVideoSizeChanged(player, width, height, arg0, arg1);
                        }
            }
        });

    }

    /**
     * 清晰度切换。
     *
     * @param url
     *
     */
    public void setQuality(String url) {

        videoView.playQuality(url);

    }

    /**
     * Sets the control layer's fullscreen flag, which isControlsVisible reads back.
     */
    public void setControlsVisible(boolean visible) {
        controlsView.setFullscreen(visible);
    }


    public boolean handleTouch(MotionEvent event) {

        return videoView.handleTouchEvent(event);
    }

    public void pause() {
        if(videoView != null) {
            videoView.pause();
        }
    }

    public void seekTo(int time) {
        videoView.seekTo(time);
    }

    /**
     * 设置播放器的拉伸模式。目前支持两种模式：自适应和全屏。
     */
    public void setScaleMode(String mode) {
        // The mode is stored under "width_height_ratio" before scaling changes. Only MODE_FULL
        // gives FILL; null, empty or any other value gives FIT. Nothing is stored when there is no
        // video view.
        if (videoView != null) {
            if (preferences != null) {
                preferences.putString("width_height_ratio", mode);
            }
            if (!TextUtils.isEmpty(mode) && MODE_FULL.equals(mode)) {
                videoView.setScaleMode(MGBaseVideoView.MGScaleMode.MG_SCALE_MODE_FILL);
            } else {
                videoView.setScaleMode(MGBaseVideoView.MGScaleMode.MG_SCALE_MODE_FIT);
            }
        }
    }

    /**
     * Stops playback, releases the danmaku (which also unregisters from EventBus), detaches the
     * touch handler and releases the controls, each only if present; 7 is then reported directly.
     */
    public void release() {
        if(videoView!=null){
            videoView.stopPlayback();
        }
        if (danmakuManager != null) {
            danmakuManager.release();
        }
        if (overlayView != null) {
            overlayView.detachTouchListener();
        }
        if (controlsView != null) {
            controlsView.release();
        }

        StatisticsUtil.reportPlayerState(
                7,
                "0");

    }

    public void setLayoutMode(int orientation) {
        if (videoView != null) {
            // Orientation 1 gives full width with wrapped height, and any other value gives full
            // height with wrapped width. The existing params object is edited in place.
            if (orientation == 1) {//竖
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else {//横
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            }
        }
    }

    public void resume() {
        videoView.resume();
    }

    public int getCurrentPosition() {
        if (program != null && program.isOnAir()) {
            // On-air programs add timeOffset, so the result counts from the program start;
            // otherwise the player's own position is returned.
            return timeOffset + videoView.getCurrentPosition();
        }
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        int total = videoView.getDuration();
        // When the player reports less than 1 and both time strings are set, the program length is
        // used instead; a one-hour program gives 3600000. With the short constructor program is
        // null, so the player's value is returned unchanged.
        if (total < 1 && program != null) {
            String start = program.getStartTime();
            String end = program.getEndTime();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                total = (int) (endTime - startTime);
            }
        }
        return total;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    public void switchDisplayMode() {
        videoView.switchDisplayMode();

    }

    public int getDisplayMode() {
        return videoView.getDisplayMode();
    }

    public void switchInteractiveMode() {
        videoView.switchInteractiveMode();
    }

    public int getInteractiveMode() {
        return videoView.getInteractiveMode();
    }

    /**
     * Returns the control layer's fullscreen flag, which DanmakuManager reads once to choose 20 or
     * 15 scrolling lines.
     */
    public boolean isControlsVisible() {
        return controlsView.isFullscreen();
    }

    public FrameLayout getContainer() {
        return container;
    }

}
