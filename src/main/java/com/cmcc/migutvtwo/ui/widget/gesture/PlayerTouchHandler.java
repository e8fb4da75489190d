/*
 * Turns touches on a player overlay into gestures. A tap posts a playback-control event; a
 * horizontal drag previews a jump and seeks on release; a vertical drag changes window brightness
 * in the left quarter or music volume in the right quarter. createTouchView must run first, since
 * it inflates the overlay, attaches the listener and reads the starting brightness and volume that
 * the drags adjust. Every event goes to the PlayerController first, and lastPercent, shared by all
 * drag kinds, lets each move apply only its change since the last one.
 */
package com.cmcc.migutvtwo.ui.widget.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.StatisticsUtil;

/**
 * 播放器操作处理
 */
public class PlayerTouchHandler {
    private RelativeLayout touchView;
    private TextView touchProgressText;

    private int currentVolume, maxVolume, volumePercent;
    private int brightnessPercent, currentBrightness;
    private AudioManager audioManager;
    private boolean isVerticalScroll, isHorizontalScroll, isLeftSide, isRightSide;

    //手势事件是否可用
    private boolean gestureEnabled = true;

    /**
     * Drag offset from the press point, as a percent of overlay height, at the last applied move;
     * reset to 0 when a gesture ends so the next one starts from zero.
     */
    private int lastPercent;

    private int downX;
    private int downY;
    /**
     * Stays true until the finger moves more than 30 px from the press point on either axis.
     */
    private boolean isTap;


    private Activity activity;

    private PlayerController playbackController;

    private ProgramInfo programInfo;

    /**
     * 特殊类型视频
     */
    private boolean isSpecialType = false;

    private FrameLayout volumeBrightnessLayout;

    private ImageView operationBg;
    private ImageView percentImage;
    private ImageView fullImage;
    private int operationWidth;

    public PlayerTouchHandler(Activity activity, PlayerController playbackController, ProgramInfo programInfo) {
        this.activity = activity;
        this.playbackController = playbackController;
        this.programInfo = programInfo;

        if (programInfo != null) {
            // A program whose MP4 address is the literal "9" is special; with a null program the
            // flag stays false.
            isSpecialType = ("9".equals(programInfo.getMp4Url()));
        }

        //特殊类型视频不响应触摸事件
        if (isSpecialType) {
            gestureEnabled = false;
        } else {
            gestureEnabled = true;
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Forwarded before any gesture logic, whatever gestureEnabled is.
            playbackController.handleTouch(event);
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            final int TOUCH_SCROLL_THRESHOLD = 30;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Side zones are the outer quarters: on a 1080 px wide overlay, x below 270 is
                    // left and x above 810 is right, and a vertical drag in between changes
                    // nothing.
                    int leftWidth = touchView.getWidth() / 4;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    isLeftSide = downX < leftWidth;
                    isRightSide = downX > touchView.getWidth() - leftWidth;
                    isTap = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isTap) {
                        if (isHorizontalScroll) {
                            // deltaX is downX minus the current x, so a rightward drag gives a
                            // negative percent; negating it makes a rightward drag seek forward,
                            // e.g. 200 px right on a 540 px tall overlay gives -37 and seeks 37 s
                            // ahead.
                            seekBy(0 - lastPercent);
                        }
                        if (isVerticalScroll) {
                            if (isLeftSide) {
                                hideBrightnessOverlay();
                            } else if (isRightSide) {
                                hideVolumeOverlay();
                            }
                        }
                    } else {
                        // Only a touch that never passed the threshold counts as a tap.
                        notifyTouchRelease();
                    }
                    // Cleared on every lift so the next touch picks its direction again.
                    isHorizontalScroll = false;
                    isVerticalScroll = false;
                    lastPercent = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // The gesture was taken away, so nothing is applied. Hide the overlays and reset.
                    hideBrightnessOverlay();
                    if (touchProgressText != null) {
                        touchProgressText.setVisibility(View.GONE);
                    }
                    isHorizontalScroll = false;
                    isVerticalScroll = false;
                    lastPercent = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured from the press point, not the previous move, so they
                    // grow over the whole drag.
                    int deltaX = downX - touchX;
                    deltaY = downY - touchY;
                    if (Math.abs(deltaY) > TOUCH_SCROLL_THRESHOLD || Math.abs(deltaX) > TOUCH_SCROLL_THRESHOLD) {
                        isTap = false;
                    }
                    // Direction is locked by the first axis to pass 30 px; vertical wins when both
                    // pass on the same move.
                    if (!(isHorizontalScroll || isVerticalScroll)) {
                        if (Math.abs(deltaY) > TOUCH_SCROLL_THRESHOLD) {
                            isVerticalScroll = true;
                        } else if (Math.abs(deltaX) > TOUCH_SCROLL_THRESHOLD) {
                            isHorizontalScroll = true;
                        }
                    }
                    if (isHorizontalScroll) {
                        showSeekProgress(deltaX);
                    } else if (isVerticalScroll) {
                        if (isLeftSide) {
                            adjustBrightness(deltaY);
                        } else if (isRightSide) {
                            adjustVolume(deltaY);
                        } else {
                            // A vertical drag in the middle zone becomes a seek once it also moves
                            // 60 px sideways; both flags are then set and the horizontal branch
                            // takes every later move.
                            if (Math.abs(deltaX) > 60) {
                                isHorizontalScroll = true;
                            }
                        }
                    }
                    break;
            }
            // Consuming every event keeps the MOVE and UP events of the gesture coming to this
            // listener.
            return true;
        }
    };
    private int deltaY;

    private void adjustBrightness(int deltaY) {
        if (!gestureEnabled) {
            return;
        }
        // Percent is cumulative over the drag and only the change since lastPercent is added; e.g.
        // on a 600 px tall overlay, 120 px up gives 20, and if lastPercent was 15 the brightness
        // rises 5 points.
        int percent = (int) (((float) (deltaY) / touchView.getHeight()) * 100);
        if (lastPercent != percent) {
            if (volumeBrightnessLayout != null) {
                brightnessPercent += percent - lastPercent;
                // A floor of 1 keeps the screen from going fully dark; 50 percent maps to
                // (int)(0.5 * 255) = 127.
                brightnessPercent = clamp(brightnessPercent, 1, 100);
                int screenBrightness = (int) ((float) brightnessPercent / 100 * 255);
                // 变更亮度
                if (screenBrightness != currentBrightness) {
                    currentBrightness = screenBrightness;
                    setScreenBrightness(activity, currentBrightness);
                }
                operationBg.setImageResource(R.drawable.video_brightness_bg);
                volumeBrightnessLayout.setVisibility(View.VISIBLE);
                operationWidth = fullImage.getWidth();
                ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
                // The fill bar gets that share of the full bar's current width, e.g. 40 percent of
                // a 200 px bar is 80 px.
                lp.width = operationWidth * brightnessPercent / 100;
                percentImage.setLayoutParams(lp);
            }
            // Recorded even when volumeBrightnessLayout is null, so later moves still apply only
            // their own change.
            lastPercent = percent;
        }
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        if (activity != null) {
            // Changes only this window's brightness; the system brightness setting stays as it
            // was.
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // 0-255 转换为 0-1
            attributes.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
            activity.getWindow().setAttributes(attributes);
        }
    }

    private void adjustVolume(int deltaY) {
        if (!gestureEnabled) {
            return;
        }
        int percent = (int) (((float) (deltaY) / touchView.getHeight()) * 100);
        if (lastPercent != percent) {
            if (volumeBrightnessLayout != null) {
                volumePercent += percent - lastPercent;
                // Unlike brightness, volume may go down to 0.
                volumePercent = clamp(volumePercent, 0, 100);
                // Converted to a stream step, e.g. 50 percent of a 15-step maximum is (int) 7.5 =
                // 7; setStreamVolume with flags 0 shows no system volume panel.
                int volume = (int) ((float) volumePercent / 100 * maxVolume);
                // 变更音量
                if (volume != currentVolume) {
                    currentVolume = volume;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
                operationBg.setImageResource(R.drawable.video_volumn_bg);
                volumeBrightnessLayout.setVisibility(View.VISIBLE);
                operationWidth = fullImage.getWidth();
                ViewGroup.LayoutParams lp = percentImage.getLayoutParams();
                lp.width = operationWidth * volumePercent / 100;
                percentImage.setLayoutParams(lp);
            }
            lastPercent = percent;
        }
    }

    private void hideBrightnessOverlay() {
        if (!gestureEnabled) {
            return;
        }
        if (volumeBrightnessLayout != null) {
            volumeBrightnessLayout.setVisibility(View.GONE);
        }
    }

    private void showSeekProgress(int deltaX) {
        if (!gestureEnabled) {
            return;
        }
        // 滑动距离占触摸区域高度的百分比作为快进/快退的秒数
        int percent = (int) (((float) (deltaX) / touchView.getHeight()) * 100);
        String text = "";
        if (lastPercent != percent) {
            if (touchProgressText != null) {
                // t is the jump in seconds, forward positive; t * 1000 goes to formatDuration, and
                // a zero offset is labelled as backward.
                int t = 0 - percent;
                if (t > 0) {
                    text = activity.getString(R.string.play_f, ScreenUtil.formatDuration(Math.abs(t * 1000)));
                } else {
                    text = activity.getString(R.string.play_b, ScreenUtil.formatDuration(Math.abs(t * 1000)));
                }
                if (!TextUtils.isEmpty(text)) {
                    touchProgressText.setVisibility(View.VISIBLE);
                    touchProgressText.setText(text);
                }

            }
            lastPercent = percent;
        }
    }

    private void hideVolumeOverlay() {
        if (!gestureEnabled) {
            return;
        }
        if (volumeBrightnessLayout != null) {
            volumeBrightnessLayout.setVisibility(View.GONE);
        }
    }

    private void seekBy(int percent) {
        if (!gestureEnabled) {
            return;
        }
        if (percent != 0) {
            // Seconds are scaled by 1000, added to the current position and clamped to
            // 0..duration; e.g. 37 s ahead from 100000 with a duration of 120000 clamps to 120000.
            int newPosition = clamp(percent * 1000 + playbackController.getCurrentPosition(), 0, playbackController.getDuration());
            // Programs on air now use seekLive and post no event; others seek normally and
            // announce the new position on EventBus, and both cases report state 11 to statistics.
            if (programInfo != null && programInfo.isOnAir()) {
                playbackController.seekLive(newPosition);
            } else {
                playbackController.seekTo(newPosition);
                EventType eventType = new EventType(EventType.ACTIOIN_SEEK, String.valueOf(newPosition));
                de.greenrobot.event.EventBus.getDefault().post(eventType);
            }
            StatisticsUtil.reportPlayerState(11, "0");
        }
        // Hidden even when there was nothing to seek.
        if (touchProgressText != null) {
            touchProgressText.setVisibility(View.GONE);
        }
    }

    private void notifyTouchRelease() {
        EventType event = new EventType(EventType.PLAYBACK_CONTROL);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * Values below min become min and values above max become max, e.g. clamp(120, 0, 100) is 100;
     * min is checked first.
     */
    public int clamp(int value, int min, int max) {
        if (value >= min) {
            return value > max ? max : value;
        }
        else {
            return min;
        }
    }


    public RelativeLayout createTouchView() {
        // Inflated with a null root, so the caller must add the returned view to a container.
        touchView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.cnplayer_touchview, null);
        touchView.setOnTouchListener(touchListener);
        touchProgressText = (TextView) touchView.findViewById(R.id.touch_progress);
        operationBg = (ImageView) touchView.findViewById(R.id.operation_bg);
        volumeBrightnessLayout = (FrameLayout) touchView.findViewById(R.id.operation_volume_brightness);
        percentImage = (ImageView) touchView.findViewById(R.id.operation_percent);
        fullImage = (ImageView) touchView.findViewById(R.id.operation_full);
        try {
            // If the setting can't be read, brightness starts at 0 and the first upward drag lifts
            // it to at least 1 percent.
            currentBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            brightnessPercent = (int) (((float) currentBrightness / 255) * 100);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume   = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume  = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Starting volume as a share, e.g. step 5 of 15 gives 33.
        volumePercent = (int) (((float) currentVolume / maxVolume) * 100);
        return touchView;
    }

    /**
     * 触摸功能是否开启
     */
    public void setGestureEnabled(boolean gestureEnabled) {
        // Overrides the choice the constructor made for special programs.
        this.gestureEnabled = gestureEnabled;
    }

    public void detachTouchListener() {
        if (touchView != null) {
            // Once detached, touches reach neither handleTouch nor the gesture code.
            touchView.setOnTouchListener(null);
        }
    }

}
