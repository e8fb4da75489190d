/*
 * Plays video through a replaceable RenderView, a TextureRenderView on API 14 and later, added
 * centered in this view. Its surface callback binds the player when the surface appears, starts
 * playback once the surface size matches the video, and clears the display when the surface goes
 * away. Before the render view is torn down for a switch, a stop or hiding, onReleaseHook captures
 * the current frame into switchingBitmap, and an ImageView overlay shows that frame. Playback can
 * go through an AdPlayerManager: while its ad is prepared, start hands the surface to the ad
 * instead of the main player. VideoPlayerListener writes the shared state and size fields that
 * setupVisualizer and the callbacks read.
 */
package com.ixvevik.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.MGLogUtil.MGLog;

public class MGVideoView extends MGBaseVideoView{
    private final static String TAG = "MGVideoView";
    private RenderView renderView;
    private int scaleMode = 0;
    private RenderView.RenderSurface renderHolder = null;
    private boolean renderStarted;
    /**
     * Each callback first checks that the event comes from the current renderView, so a render
     * view that was swapped out cannot rebind or clear the player.
     */
    RenderView.SurfaceCallback renderCallback = new RenderView.SurfaceCallback() {
        @Override
        public void onSurfaceChanged(RenderView.RenderSurface surfaceHolder, int format, int width, int height) {
            MGLog.i(TAG, "onSurfaceChanged");
            if (surfaceHolder.getRenderView() != renderView) {
                MGLog.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            // The surface width and height are kept in frameRate and bitRate; setupVisualizer
            // compares these with the video size.
            frameRate = width;
            bitRate = height;

            boolean isValidState = (targetState == 3);
            // When the surface is available, playback starts only if its size equals the video's.
            // For example, a 1280x720 surface with 1920x1080 video gives false and no start.
            boolean hasValidSize = !renderView.isSurfaceAvailable() || (videoWidth == width && videoHeight == height);
            if (player != null && isValidState && hasValidSize) {
                if (seekAtStart != 0) {
                    player.seekTo(seekAtStart);
                }
                start();
            }
        }

        @Override
        public void onSurfaceCreated(RenderView.RenderSurface surfaceHolder, int width, int height) {
            MGLog.i(TAG, "onSurfaceCreated");
            if (surfaceHolder.getRenderView() != renderView) {
                MGLog.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            // The holder is kept until onSurfaceDestroyed clears it.
            renderHolder = surfaceHolder;
            if (player != null) {
                MGLog.i(TAG, "onSurfaceCreated bindplayer");
                bindSurfaceHolder(player, surfaceHolder);
            } else {
                // With no player yet, the new surface is what triggers opening the video.
                openVideo2();
            }
        }

        @Override
        public void onSurfaceDestroyed(RenderView.RenderSurface surfaceHolder) {
            MGLog.i(TAG, "onSurfaceDestroyed");
            if (surfaceHolder.getRenderView() != renderView) {
                MGLog.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            // after we return from this we can't use the surface any more
            renderHolder = null;
            // The ad player's display is detached only if its ad is prepared; clearDisplay then
            // handles the main player.
            if (adController != null && adController.isPrepared())
                adController.setDisplay((SurfaceHolder) null);
            clearDisplay();
        }
    };

    public MGVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public MGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MGVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    /**
     * Does nothing when mp is null. A null holder clears mp's display; otherwise the holder
     * attaches mp to its own surface.
     */
    private void bindSurfaceHolder(IMGPlayer mp, RenderView.RenderSurface holder) {
        MGLog.i(TAG, "bindSurfaceHolder, mp: " + mp + " holder: " + holder);
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
        } else {
            holder.setPlayer(mp);
        }
    }

    /**
     * Detaches and removes the current render view, if any. A null argument stops there, leaving
     * no render view; otherwise the new view is set up with the current scale, size, aspect and
     * rotation.
     */
    private void setRenderView(RenderView rv) {
        if (renderView != null) {
            if (player != null)
                player.setDisplay(null);

            View renderUIView = renderView.getView();
            // The callback is removed before the view is removed, so events from the old view no
            // longer reach this object.
            renderView.removeSurfaceCallback(renderCallback);
            renderView = null;
            removeView(renderUIView);
        }

        if (rv == null)
            return;

        renderView = rv;
        rv.setAspectRatio(scaleMode);
        // Size and aspect are pushed only when known and positive; on a first setup they are still
        // 0, so these steps are skipped.
        if (videoWidth > 0 && videoHeight > 0) {
            rv.setVideoSize(videoWidth, videoHeight);
        }
        if (videoNum > 0 && videoDen > 0) {
            rv.setSurfaceSize(videoNum, videoDen);
        }
        View renderUIView = renderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        renderView.addSurfaceCallback(renderCallback);
        // The rotation kept in audioChannels is reapplied, so a new render view keeps the
        // orientation reported earlier.
        renderView.setVideoRotation(audioChannels);
    }

    @Override
    protected void onMediaReady() {
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            if (renderView != null) {
                View renderUIView = renderView.getView();
                mediaController.setAnchorView(renderUIView);
            }
            mediaController.setEnabled(canPlaybackState());
        }
    }

    @Override
    protected void updateSwitchingBitmap() {
        // The bitmap is applied only when both a captured frame and an overlay exist.
        if (switchingBitmap != null && switchingView != null) {
            switchingView.setImageBitmap(switchingBitmap);
        }
    }

    @Override
    protected void addSwitchingView() {
        MGLog.i(TAG, "addSwitchingView");
        removeSwitchingView();
        switchingView = new ImageView(getContext());
        // renderView must be non-null here; callers either check it or call initRender first.
        View renderUIView = renderView.getView();
        // The overlay shares the render view's layout params, so it is centered and sized the same
        // way.
        switchingView.setLayoutParams(renderUIView.getLayoutParams());
        updateSwitchingBitmap();
        addView(switchingView);
    }

    @Override
    public IMGPlayer getPlayer() {
        return player;
    }

    @Override
    protected void startSwitching() {
        MGLog.i(TAG, "startSwitching");
        // Order matters: the frame is captured from the old view before initRender replaces it,
        // and the overlay is added above the new view.
        switching = true;
        onReleaseHook();
        openVideo2();
        initRender();
        addSwitchingView();
    }


    @Override
    public void initAd(String nativeUrl) {
        // A manager is created only when no ad is playing; repeated calls just set the new URL and
        // reattach the listener. stopPlayback resets adPlaying.
        if (adPlaying == false) {
            MGLog.i(TAG, "initAd");
            adPlaying = true;
            adController = new AdPlayerManager(this, getContext());
            adController.init();
        }
        if (adController != null) {
            MGLog.i(TAG, "initAd");
            adController.setDataSource(nativeUrl);
            adController.attachListener();
        }
    }

    @Override
    public void initRender() {
        RenderView rv = null;
        // Below API 14 rv stays null, so setRenderView only removes the existing view and leaves
        // none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MGLog.i(TAG, "use TextureRenderView");
            rv = new TextureRenderView(getContext());
        }
        setRenderView(rv);
    }

    @Override
    public void initVideoView(Context context) {
        if (playerEventListener == null) {
            playerEventListener = new VideoPlayerListener();
        }
        super.initVideoView(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onReleaseHook() {
        if (renderView != null) {
            if (renderView instanceof TextureRenderView) {
                TextureRenderView rv = (TextureRenderView) renderView;
                // A frame is captured only when the video size is known, and it is taken at the
                // render view's current pixel size.
                if (videoWidth > 0 && videoHeight > 0) {
                    if (rv != null) {
                        switchingBitmap = rv.getBitmap(rv.getWidth(), rv.getHeight());
                    }
                }
            }
        }
    }

    protected void setupVisualizer() {
        if (renderView != null) {
            renderView.setVideoSize(videoWidth, videoHeight);
            renderView.setSurfaceSize(videoNum, videoDen);
            // Skips starting when the available surface's last reported size differs from the
            // video's; onSurfaceChanged starts playback later once the sizes match.
            boolean ignore = renderView.isSurfaceAvailable() &&
                    (frameRate != videoWidth || bitRate != videoHeight);
            if (!ignore) {
                if (targetState == 3) {
                    start();
                    if (mediaController != null) {
                        mediaController.show();
                    }
                } else if (!isPlaying() &&
                        (seekAtStart != 0 || getCurrentPosition() > 0)) {
                    if (mediaController != null) {
                        // Show the media controls when we're paused into a video and make 'em stick.
                        mediaController.show(0);
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        // Resumes only from playState 4; in any other state the call does nothing.
        if (playState == 4) {
            MGLog.i(TAG, "resume");
            if (adController != null && adController.isPrepared()) {
                start();
            } else {
                // A fresh render view is built and the player is bound to its holder before start.
                // If an ad is prepared, start alone hands the surface to the ad.
                initRender();
                if (player != null && renderView.getView() instanceof TextureRenderView) {
                    TextureRenderView rv = (TextureRenderView) renderView.getView();
                    bindSurfaceHolder(player, rv.getSurfaceHolder());
                    onMediaReady();
                }
                start();
            }
        }
    }

    @Override
    public void setScaleMode(MGScaleMode scaleMode) {
        MGLog.i(TAG, "setScaleMode:" + scaleMode.name());
        // The value is stored so that a render view created later through setRenderView also gets
        // it.
        this.scaleMode = scaleMode.getValue();
        if (renderView != null) {
            renderView.setAspectRatio(this.scaleMode);
        }
        if (adController != null) {
            adController.setAspectRatio(this.scaleMode);
        }
    }

    @Override
    public void setVideoPath(String path) {
        if (renderView == null) {
            MGLog.i(TAG, "setVideoPath mRenderView null, initRender");
            initRender();
        }
        super.setVideoPath(path);
    }

    @Override
    public void setVideoRotation(int degrees) {
        // Rotation is kept in audioChannels so setRenderView and later render views reapply it.
        audioChannels = degrees;
        if (renderView != null) {
            renderView.setVideoRotation(degrees);
        }
        if (adController != null) {
            adController.setVideoRotation(degrees);
        }
    }

    @Override
    public void setVideoVisual(boolean visual) {
        if (renderView != null) {
            View renderUIView = renderView.getView();
            if (null != renderUIView) {
                // A frame is captured only when rendering has started, the view is being hidden
                // and its alpha is above zero. For non-negative floats the int bits keep the same
                // order, so alpha 1.0 compares greater than 0.
                if (renderStarted
                        && !visual
                        && Float.floatToIntBits(renderUIView.getAlpha()) > Float.floatToIntBits(0)) {
                    onReleaseHook();
                    addSwitchingView();
                }
                // Hiding uses alpha rather than visibility, so the render view stays in the
                // layout.
                renderUIView.setAlpha(visual ? 1.0f : 0f);
            }
        }
    }

    @Override
    public void start() {
        MGLog.i(TAG, "start() ");
        if (audioOnly) {
            skipAd();
        }
        // While an ad is prepared and there is video, start only attaches the ad's surface and
        // leaves targetState unchanged.
        if (adController != null && adController.isPrepared() && !audioOnly) {
            if (canPlaybackState())
                adController.attachSurface();
        } else {
            boolean canPlaysFlag = canPlaybackState();
            MGLog.i(TAG, "canPlaybackState(): " + canPlaysFlag);
            if (canPlaysFlag) {
                player.start();
                playState = 3;
            }
            // targetState is set even when playback cannot start yet, so onSurfaceChanged or
            // setupVisualizer starts playback later.
            targetState = 3;
        }
    }

    @Override
    public void stopPlayback() {
        stopRecording();

        // The frame is captured and the overlay added before release, because setRenderView(null)
        // at the end removes the render view.
        switching = true;
        onReleaseHook();
        if (renderView != null) {
            addSwitchingView();
        }
        release(true);
        if (null != this.adController) {
            this.adController.stop();
            adPlaying = false;
        }
        setRenderView(null);
    }

    private class VideoPlayerListener extends PlayerListenerAdapter {
        @Override
        public boolean dataCallback(IMGPlayer mp, int type,int size,byte[] data) {
            super.dataCallback(mp, type, size, data);
            return false;
        }

        @Override
        public void onBufferingUpdate(IMGPlayer mp, int percent) {
            super.onBufferingUpdate(mp, percent);
            lastPosition = getCurrentPosition();
        }

        @Override
        public void onCompletion(IMGPlayer mp) {
            MGLog.i(TAG, "onCompletion");
            super.onCompletion(mp);
            playState = 6;
            targetState = 6;
        }

        @Override
        public boolean onError(IMGPlayer mp, int what, int extra) {
            MGLog.i(TAG, "Error: " + what + "," + extra + ", datasource:" + mp.getDataSource());
            // A media codec error switches to software playback and returns without changing state
            // or notifying playerListener.
            if (IMGPlayer.MG_MEDIA_ERROR_AMEDIACODEC == what) {
                fallbackSoftwarePlay();
                return true;
            }

            // Other errors go to playerListener directly, then both states are set to -1.
            if (playerListener != null) {
                playerListener.onError(mp, what, extra);
            }

            playState = -1;
            targetState = -1;
            return true;
        }

        @Override
        public boolean onInfo(IMGPlayer mp, int what, int extra) {
            super.onInfo(mp, what, extra);
            switch (what) {
                case IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // renderStarted makes setVideoVisual capture a frame when the video is later
                    // hidden.
                    renderStarted = true;
                    endSwitching();
                    MGLog.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START utc sec: " + extra);
                    break;
                case IMGPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    audioChannels = extra;
                    MGLog.i(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    if (renderView != null) {
                        renderView.setVideoRotation(extra);
                    }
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

            if (mp.getVideoWidth() == 0 || mp.getVideoHeight() == 0) {
                audioOnly = true;
                skipAd();
            }

            playState = 2;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Video goes through setupVisualizer, which waits for a matching surface; audio-only
            // streams start at once.
            if (!audioOnly) {
                setupVisualizer();
            } else {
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
            boolean changed = videoWidth != width || videoHeight != height ||
                    videoNum != sarNum || videoDen != sarDen;
            // The new size is recorded only when a render view exists, and it is pushed to the
            // render view, the controller anchor and the ad player.
            if (changed && renderView != null) {
                videoWidth = width;
                videoHeight = height;
                videoNum = sarNum;
                videoDen = sarDen;
                MGLog.i(TAG, "RAY3, setVideoSize " + width + "x" + height + " sar: " + sarNum + ":" + sarDen);
                updateSwitchingBitmap();
                renderView.setVideoSize(videoWidth, videoHeight);
                renderView.setSurfaceSize(videoNum, videoDen);
                if (mediaController != null) {
                    mediaController.setAnchorView(renderView.getView());
                }
                if (adController != null) {
                    adController.setVideoSize(videoWidth, videoHeight);
                    adController.setSurfaceSize(videoNum, videoDen);
                }
                requestLayout();
            }
        }
    }
}
