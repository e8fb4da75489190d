/*
 * Adapts a LiveItem to the gesture PlayerController. It builds a ProgramInfo from the item and
 * title and passes it, with a FullScreen listener, to the base constructor. It keeps that same
 * listener so a PlayerCallback can be attached later. start() begins playback and then seeks to
 * playTime when that is positive, and play(url, position) switches quality to another address and
 * seeks.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.ui.widget.gesture.PlaybackControlView;
import com.cmcc.migutvtwo.ui.widget.live.LiveItem;
import com.cmcc.migutvtwo.ui.widget.playervideo.PlayerCallback;
import com.ixvevik.player.IMGPlayerListener;

/**
 * The gesture player with its controls, fed from a LiveItem: it plays the item's play address
 * under the given title from playTime on, and reports full screen to a PlayerCallback.
 */
public class PlayerController extends com.cmcc.migutvtwo.ui.widget.gesture.PlayerController {

    private final FullScreen fullScreen;
    /**
     * Start position handed to seekTo by start(); zero or less plays from the beginning.
     */
    private final int playTime;

    public PlayerController(Activity activity, FrameLayout container, LiveItem item, String title,
                            int playTime, IMGPlayerListener listener) {
        // Chains to a private constructor so that one FullScreen instance is both given to the
        // base class and kept in a field here.
        this(activity, container, program(item, title), playTime, listener, new FullScreen());
    }

    private PlayerController(Activity activity, FrameLayout container, ProgramInfo program, int playTime,
                             IMGPlayerListener listener, FullScreen fullScreen) {
        super(activity, container, program, listener, fullScreen);
        this.fullScreen = fullScreen;
        this.playTime = playTime;
    }

    /** The gesture player plays the address it reads as the programme's title. */
    private static ProgramInfo program(LiveItem item, String title) {
        ProgramInfo program = new ProgramInfo();
        program.setTitle(item.getPlayUrl());
        program.setPreviewUrl(title);
        return program;
    }

    public void setCallback(PlayerCallback callback) {
        // Can be set after construction because FullScreen reads the field at each event; until
        // then, full-screen events are dropped.
        fullScreen.callback = callback;
    }

    public void start() {
        play();
        if (playTime > 0) {
            seekTo(playTime);
        }
    }

    public void play(String url, int position) {
        setQuality(url);
        seekTo(position);
    }

    public boolean isFullScreen() {
        return isControlsVisible();
    }

    public void setPlayingState(boolean fullScreen) {
        setControlsVisible(fullScreen);
    }

    /**
     * Forwards the control view's enter and exit full-screen events to the callback; setLocked
     * does nothing.
     */
    private static class FullScreen implements PlaybackControlView.FullscreenListener {
        PlayerCallback callback;

        @Override
        public void setLocked(boolean locked) {
        }

        @Override
        public void enterFullscreen() {
            if (callback != null) {
                callback.enterFullScreen();
            }
        }

        @Override
        public void exitFullscreen() {
            if (callback != null) {
                callback.exitFullScreen();
            }
        }
    }
}
