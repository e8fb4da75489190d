/*
 * Plays video through a VR rendering library that draws into two GLSurfaceViews placed side by
 * side in a horizontal LinearLayout added to this view. Each constructor first calls
 * initVideoView, which builds that layout through initRender if it is missing and installs
 * VRPlayerListener before delegating to the base class. Only then does initVR build the library
 * against the two GL views and resume it. The library hands back a Surface through its ready
 * callback, and start and setVideoVisual bind the player to that stored surface. Player events go
 * through VRPlayerListener, which updates the playback state fields shared with the base class.
 */
package com.ixvevik.player.view;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melroto.vrlib.PZVRLibrary;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.MGLogUtil.MGLog;

public class MGVRVideoView extends MGBaseVideoView{
    private final static String TAG = "MGVRVideoView";

    /**
     * Assigned only by the library's surface-ready callback, so it is null until the library has a
     * surface; start skips binding while it is null.
     */
    private Surface surface = null;
    private GLSurfaceView leftGlView = null;
    private GLSurfaceView rightGlView = null;
    private ImageView divider  = null;
    private LinearLayout glContainer = null;
    private PZVRLibrary vrLibrary = null;

    public MGVRVideoView(Context context) {
        super(context);
        // initVideoView must run before initVR, because initVR builds the library with leftGlView
        // and rightGlView, which initRender creates.
        initVideoView(context);
        initVR();
    }

    public MGVRVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
        initVR();
    }

    public MGVRVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
        initVR();
    }

    /**
     * Creates the library and calls onResume on it straight away, so rendering is active as soon
     * as the view is constructed.
     */
    private void initVR() {
        MGLog.d(TAG, "initVR");
        vrLibrary = createPlayer();
        if (vrLibrary != null) vrLibrary.onResume(getContext());
    }

    private PZVRLibrary createPlayer() {
        MGLog.d(TAG, "createVRLibrary");
        // The view's context must be an Activity, or this cast throws a ClassCastException during
        // construction.
        return PZVRLibrary.with((Activity) getContext())
                .displayMode(PZVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(PZVRLibrary.INTERACTIVE_MODE_TOUCH)
                .asVideo(new PZVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface sf) {
                        MGLog.d(TAG, "onSurfaceReady");
                        surface = sf;
                    }
                })
                .ifNotSupport(new PZVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int type) {
                        String tip = "";
                        // Type 1 is logged by name; any other type is logged by its number.
                        // Nothing else changes.
                        if (type == 1)
                            tip = "onNotSupport:MOTION";
                        else
                            tip = "onNotSupport:" + String.valueOf(type);
                        MGLog.d(TAG, tip);

                    }
                })
                .pinchEnabled(true)
                .gesture(new PZVRLibrary.IGestureListener() {
                    @Override
                    public void onClick(MotionEvent e) { MGLog.d(TAG, "onClick!"); }
                })
                .build(leftGlView, rightGlView);
    }

    @Override
    protected void onMediaReady() {
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            // The controller is anchored to the GL container only after initRender has built it;
            // otherwise the anchor is left as it was.
            if (glContainer != null) {
                mediaController.setAnchorView(glContainer);
            }
            mediaController.setEnabled(canPlaybackState());
        }
    }

    @Override
    public int getDisplayMode() {
        // -1 means no library is present; otherwise the library's own mode value is returned.
        return vrLibrary != null ? vrLibrary.getDisplayMode() : -1;
    }

    @Override
    public int getInteractiveMode() {
        return vrLibrary != null ? vrLibrary.getInteractiveMode() : -1;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        // Without a library every touch is reported as unhandled.
        return vrLibrary != null && vrLibrary.handleTouchEvent(event);
    }

    @Override
    public void initRender() {
        super.initRender();

        // Both GL views get weight 1 and width 0, so they split the container's width equally.
        LinearLayout.LayoutParams params4Gl = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        leftGlView = new GLSurfaceView(getContext());
        rightGlView = new GLSurfaceView(getContext());
        divider = new ImageView(getContext());
        divider.setBackgroundColor(0xff000000);
        // With weights 1, 0.01 and 1, the divider takes 0.01 / 2.01 of the width, about 0.5%, when
        // it is visible.
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, (float)0.01);
        divider.setLayoutParams(paramsLine);

        leftGlView.setLayoutParams(params4Gl);
        rightGlView.setLayoutParams(params4Gl);

        glContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams paramsVR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, (float)17);

        glContainer.setLayoutParams(paramsVR);
        glContainer.setOrientation(LinearLayout.HORIZONTAL);
        glContainer.addView(leftGlView);
        glContainer.addView(divider);
        glContainer.addView(rightGlView);
        // The divider starts hidden, which matches the normal display mode that createPlayer
        // requests.
        divider.setVisibility(GONE);
        this.addView(glContainer);
    }

    @Override
    public void initVideoView(Context context) {
        // initRender adds a new container on every call, so this guard keeps a second set of GL
        // views from being stacked into the view.
        if (glContainer == null)
            initRender();
        // The listener is created only once and is set before super.initVideoView runs, so the
        // base setup already finds it in place.
        if (playerEventListener == null) {
            playerEventListener = new VRPlayerListener();
        }
        super.initVideoView(context);
    }

    @Override
    public void setVideoPath(String videoPath) {
        if (glContainer == null) {
            MGLog.d(TAG, "setVideoPath GLLayout null, initView");
            initRender();
        }
        super.setVideoPath(videoPath);
    }


    @Override
    public void setVideoVisual(boolean visual) {
        // true binds the stored library surface, which may still be null; false detaches the
        // player's output.
        if (visual) {
            bindSurface(player,surface);
        } else {
            bindSurface(player,null);
        }
    }

    @Override
    public void start() {
        MGLog.i(TAG, "start()");
        // Binding happens only once the library surface exists; otherwise the base start runs
        // without rebinding.
        if (glContainer != null && surface != null ) {
            bindSurface(player,surface);
        }
        super.start();
    }

    @Override
    public void switchDisplayMode() {
        if (vrLibrary != null) {
            vrLibrary.switchDisplayMode((Activity) getContext());
            // The mode is read back after switching, because the library decides the next mode
            // itself.
            final int mode = vrLibrary.getDisplayMode();
            MGLog.d(TAG, "mode = " + mode);
            switch (mode) {
                // Only normal and glass modes change the divider; any other mode leaves its
                // visibility as it was.
                case PZVRLibrary.DISPLAY_MODE_NORMAL:
                    divider.setVisibility(View.GONE);
                    break;
                case PZVRLibrary.DISPLAY_MODE_GLASS:
                    divider.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void switchInteractiveMode() {
        // Both motion support and a library are required; otherwise the call does nothing.
        if (isMotionModeSupportted() && vrLibrary != null) {
            vrLibrary.switchInteractiveMode((Activity) getContext());
        }
    }


    private class VRPlayerListener extends PlayerListenerAdapter {
        @Override
        public boolean dataCallback(IMGPlayer mp, int type,int size,byte[] data) {
            super.dataCallback(mp, type, size, data);
            return false;
        }

        @Override
        public void onBufferingUpdate(IMGPlayer mp, int percent) {
            super.onBufferingUpdate(mp, percent);
            // lastPosition is refreshed on every buffering update, so it tracks the most recent
            // playback position.
            lastPosition = getCurrentPosition();
        }

        @Override
        public void onCompletion(IMGPlayer mp) {
            MGLog.i(TAG, "onCompletion");
            super.onCompletion(mp);
            // Setting playState and targetState together keeps later state checks from finding a
            // pending target that differs from the current state.
            playState = 6;
            targetState = 6;
        }

        @Override
        public boolean onError(IMGPlayer mp, int what, int extra) {
            MGLog.i(TAG, "Error: " + what + "," + extra + ", datasource:" + mp.getDataSource());
            super.onError(mp, what, extra);

            playState = -1;
            targetState = -1;
            // Returning true reports the error as handled after both states are set to -1.
            return true;
        }

        @Override
        public boolean onInfo(IMGPlayer mp, int what, int extra) {
            super.onInfo(mp, what, extra);
            switch (what) {
                case IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // The first rendered frame ends any pending source switch.
                    endSwitching();
                    MGLog.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:" );
                    break;
                case IMGPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // The rotation value is only stored in audioChannels here; this view does not
                    // apply it to its rendering.
                    audioChannels = extra;
                    MGLog.i(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                default:
                    break;
            }

            return false;
        }

        @Override
        public void onPlayPercent(IMGPlayer mp, int percent) {
        }

        @Override
        public void onPrepared(IMGPlayer mp) {
            MGLog.i(TAG, "onPrepared() " + mp.getVideoWidth() + "x" + mp.getVideoHeight() +
                    "cached:" + mp.getVideoCachedDuration());
            super.onPrepared(mp);

            // A zero width or height marks the stream as audio-only, and any ad is skipped.
            if (mp.getVideoWidth() == 0 || mp.getVideoHeight() == 0) {
                audioOnly = true;
                skipAd();
            }

            playState = 2;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            // A non-zero seekAtStart is applied before playback begins; for example, a value of
            // 5000 seeks there first.
            int seekToPosition = seekAtStart;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }

            if (!audioOnly) {
                // Without a library surface the listener returns here, and the later start call
                // binds the surface once it exists.
                if (surface == null)
                    return;
                // With targetState 3 playback starts at once; otherwise the controller is shown
                // only if the video is paused at a non-zero position.
                if (targetState == 3) {
                    start();
                    if (mediaController != null) {
                        mediaController.show();
                    }
                } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                    if (mediaController != null) {
                        mediaController.show(0);
                    }
                }
            } else {
                if (targetState == 3)
                    start();
            }
        }

        @Override
        public void onSeekComplete(IMGPlayer mp) {
            super.onSeekComplete(mp);
        }

        @Override
        public void onVideoSizeChanged(IMGPlayer mp, int width, int height,
                                       int sarNum, int sarDen) {
            MGLog.i(TAG, "onVideoSizeChanged");
            super.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
            // All four values are compared. For example, 1920x1080 with 1:1 changing to 1280x720
            // with 1:1 counts as changed.
            boolean changed = videoWidth != width || videoHeight != height ||
                    videoNum != sarNum || videoDen != sarDen;
            // The new size is stored only when a surface exists; otherwise the old fields are
            // kept, so a later identical event still counts as a change.
            if (changed && surface != null) {
                videoWidth = width;
                videoHeight = height;
                videoNum = sarNum;
                videoDen = sarDen;
                MGLog.i(TAG, "setVideoSize " + width + "x" + height);
                updateSwitchingBitmap();
                if (mediaController != null) {
                    mediaController.setAnchorView(glContainer);
                }
                requestLayout();
            }
        }
    }
}
