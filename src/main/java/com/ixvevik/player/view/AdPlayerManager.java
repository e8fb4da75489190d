/*
 * Manages an ad player together with the view it renders into inside a parent video view. init
 * builds a TextureRenderView, installs it in the parent through switchRenderView, and then creates
 * the AdMediaPlayer. Layout settings such as aspect ratio, sizes and rotation are kept in fields,
 * so they can be applied again whenever a render view is installed. surfaceCallback follows the
 * render view's surface: it attaches a Surface and starts the player when a surface appears, and
 * releases the Surface when it goes away. Player events reach the external listener through
 * ForwardingPlayerListener, which attachListener installs on the player.
 */
package com.ixvevik.player.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.MGLogUtil.MGLog;

/**
 * 广告播放器及其渲染视图的管理
 */
public class AdPlayerManager {
    private String TAG = "AdPlayerManager";
    private MGBaseVideoView parentView;
    private Context context;
    private AdMediaPlayer adPlayer = null;
    private IMGPlayerListener listener = null;
    private RenderView renderView = null;
    /**
     * Wraps renderSurface's SurfaceTexture. It is created once in attachSurface and reused until
     * onSurfaceDestroyed releases it and sets it back to null.
     */
    private Surface surface = null;
    private RenderView.RenderSurface renderSurface = null;
    /**
     * Cached layout values that switchRenderView pushes into a newly installed view. A size of
     * zero counts as unset there, because both dimensions must be positive before a size is
     * applied.
     */
    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private int surfaceWidth;
    private int surfaceHeight;
    private int aspectRatio;
    /**
     * Created once in the constructor and handed to the player by attachListener, so the external
     * listener can be swapped without touching the player.
     */
    private ForwardingPlayerListener listenerProxy;


    /**
     * Registered on the current render view by switchRenderView and removed from the old view when
     * the view is replaced.
     */
    RenderView.SurfaceCallback surfaceCallback = new RenderView.SurfaceCallback() {
        @Override
        public void onSurfaceDestroyed(RenderView.RenderSurface renderSurface) {
            MGLog.i(TAG, "onSurfaceDestroyed ad");
            // Ignores callbacks from a render view that is no longer the current one, for example
            // one already replaced by switchRenderView.
            if (renderSurface.getRenderView() != renderView) {
                MGLog.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            // Clearing renderSurface makes attachSurface do nothing until a new surface is
            // created. Nulling surface after release forces the next attach to wrap the new
            // SurfaceTexture.
            AdPlayerManager.this.renderSurface = null;
            if (AdPlayerManager.this.surface != null) {
                AdPlayerManager.this.surface.release();
            }
            AdPlayerManager.this.surface = null;
            // The display is detached only from a prepared player. An unprepared player has had no
            // surface set by this class.
            if (adPlayer != null && adPlayer.isPrepared()) {
                adPlayer.setDisplay((SurfaceHolder) null);
            }
        }

        @Override
        public void onSurfaceCreated(final RenderView.RenderSurface renderSurface, int width, int height) {
            MGLog.i(TAG, "onSurfaceCreated ad");
            if (renderSurface.getRenderView() != renderView) {
                MGLog.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            AdPlayerManager.this.renderSurface = renderSurface;
            // If the player is not prepared yet, the surface is only stored here. attachSurface
            // picks it up later, for example on the rendering-start info event.
            if (adPlayer != null && adPlayer.isPrepared()) {
                attachSurface();
                start();
            }
        }

        @Override
        public void onSurfaceChanged(RenderView.RenderSurface renderSurface, int format, int width, int height) {
            MGLog.i(TAG, "onSurfaceChanged ad");
        }
    };

    public AdPlayerManager(MGBaseVideoView parentView, Context context) {
        this.parentView = parentView;
        this.context = context;
        this.listenerProxy = new ForwardingPlayerListener();
    }

    /**
     * First tears down the current view: it detaches the player's display, unregisters the
     * callback and removes the view from the parent. Passing null stops after that step. Otherwise
     * the new view gets the cached aspect ratio, sizes and rotation.
     */
    private void switchRenderView(RenderView renderView) {
        if (this.renderView != null) {
            if (adPlayer != null) {
                adPlayer.setDisplay((SurfaceHolder) null);
            }

            View renderUIView = this.renderView.getView();
            this.renderView.removeSurfaceCallback(surfaceCallback);
            this.renderView = null;

            if (parentView != null)
                parentView.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        this.renderView = renderView;
        this.renderView.setAspectRatio(aspectRatio);

        if (videoWidth > 0 && videoHeight > 0)
            this.renderView.setVideoSize(videoWidth, videoHeight);
        if (surfaceWidth > 0 && surfaceHeight > 0)
            this.renderView.setSurfaceSize(surfaceWidth, surfaceHeight);

        View renderUIView = this.renderView.getView();
        // The render view is centered in the parent frame at wrap-content size, so its own
        // measuring decides its final size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        if (parentView != null)
            parentView.addView(renderUIView);

        // The callback is registered only after the view has been added to the parent. Rotation is
        // applied last.
        this.renderView.addSurfaceCallback(surfaceCallback);
        this.renderView.setVideoRotation(rotation);
    }

    /**
     * The value is stored first so a later switchRenderView can reapply it, and it is forwarded at
     * once if a view exists. The other setters below follow the same pattern.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (renderView != null) {
            renderView.setAspectRatio(aspectRatio);
        }
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        if (renderView != null) {
            renderView.setVideoSize(width, height);
        }
    }

    public void setDisplay(SurfaceHolder display) {
        if (adPlayer != null)
            adPlayer.setDisplay(display);
    }

    public void setListener(IMGPlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url) {
        if (adPlayer != null) {
            adPlayer.setDataSource(url);
        }
    }

    /**
     * Only the alpha changes. The view stays in the layout and keeps its surface, so no destroy or
     * create callbacks fire.
     */
    public void setRenderViewVisible(boolean isVisible) {
        if (renderView != null) {
            View renderUIView = renderView.getView();
            if (renderUIView != null) {
                if (isVisible) {
                    renderUIView.setAlpha(1);
                } else {
                    renderUIView.setAlpha(0);
                }
            }
        }
    }

    /**
     * adPlayer is used without a null check, so init must have run before this is called.
     * isPrepared has the same requirement.
     */
    public boolean isPlaying() {
        return adPlayer.isPlaying();
    }

    public void setVideoRotation(int rotation) {
        this.rotation = rotation;
        if (renderView != null) {
            renderView.setVideoRotation(rotation);
        }
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (renderView != null) {
            renderView.setSurfaceSize(width, height);
        }
    }

    public void setBackupDataSource(String url) {
        if (adPlayer != null) {
            adPlayer.setBackupDataSource(url);
        }
    }

    public boolean isPrepared() {
        return adPlayer.isPrepared();
    }

    public void pause() {
        if (adPlayer != null)
            adPlayer.pause();
    }

    public void start() {
        if (adPlayer != null)
            adPlayer.start();
    }

    /**
     * The render view is installed before the player exists, so a surface created early is stored
     * and attached later rather than passed to a null player.
     */
    public void init() {
        renderView = new TextureRenderView(context);
        switchRenderView(renderView);

        adPlayer = new AdMediaPlayer(context, parentView);
    }

    public void attachListener() {
        if (adPlayer != null)
            adPlayer.setListener(listenerProxy);
    }

    /**
     * Returns 0 before init. getCurrentPosition does the same.
     */
    public int getDuration() {
        return adPlayer != null ? adPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return adPlayer != null ? adPlayer.getCurrentPosition() : 0;
    }

    /**
     * Reports 100 until the player exists and is prepared.
     */
    public int getVolume() {
        return adPlayer != null && adPlayer.isPrepared() ? adPlayer.getVolume() : 100;
    }

    public void stop() {
        if (adPlayer != null)
            adPlayer.stop();
    }

    public void reset() {
        if (adPlayer != null)
            adPlayer.reset();
    }

    public void release() {
        if (adPlayer != null)
            adPlayer.release();
    }

    /**
     * Does nothing until a render surface exists. It then reuses the cached Surface or wraps the
     * SurfaceTexture once, sets it on the player and starts playback. adPlayer is not
     * null-checked, so init must have run.
     */
    public void attachSurface() {
        if (renderSurface != null) {
            if (surface != null) {
                adPlayer.setSurface(surface);
            } else {
                surface = new Surface(renderSurface.getSurfaceTexture());
                adPlayer.setSurface(surface);
            }
            adPlayer.start();
        }
    }


    /**
     * Forwards to the manager's listener field rather than the adapter's own delegate, and also
     * forwards onPlayPercent, which the base class ignores. The return values are fixed whatever
     * the listener returns: false, true for onError, false for onInfo.
     */
    private class ForwardingPlayerListener extends PlayerListenerAdapter {

        @Override
        public boolean dataCallback(IMGPlayer player, int type, int size, byte[] data) {
            if (listener != null)
                listener.dataCallback(player, type, size, data);
            return false;
        }

        @Override
        public void onBufferingUpdate(IMGPlayer player, int percent) {
            if (listener != null) listener.onBufferingUpdate(player, percent);
        }

        @Override
        public void onCompletion(IMGPlayer player) {
            if (listener != null) listener.onCompletion(player);
        }

        @Override
        public boolean onError(IMGPlayer player, int what, int extra) {
            if (listener != null) listener.onError(player, what, extra);
            return true;
        }

        @Override
        public boolean onInfo(final IMGPlayer player, final int what, final int extra) {
            // The external listener is notified before the local handling below runs.
            if (listener != null) listener.onInfo(player, what, extra);

            switch (what) {

                // MEDIA_INFO_VIDEO_RENDERING_START
                case IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                    MGLog.i(TAG, "ad onInfo MEDIA_INFO_VIDEO_RENDERING_START");
                    // Rendering has started, so the surface is attached here if one is available.
                    // This covers the case where the surface appeared before the player was
                    // prepared.
                    attachSurface();
                    // If the parent's switching view is still attached, this thread is blocked for
                    // 60 ms and then the view is removed. An interrupt is only printed, and the
                    // removal still happens.
                    if (parentView.indexOfChild(parentView.switchingView) >= 0) {
                        try {
                            Thread.sleep(60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        parentView.removeSwitchingView();
                    }
                    break;
                }
            }

            return false;
        }

        @Override
        public void onPlayPercent(IMGPlayer player, int percent) {
            if (listener != null) listener.onPlayPercent(player, percent);
        }

        @Override
        public void onPrepared(IMGPlayer player) {
            if (listener != null) listener.onPrepared(player);
        }

        @Override
        public void onSeekComplete(IMGPlayer player) {
            if (listener != null) listener.onSeekComplete(player);
        }

        @Override
        public void onVideoSizeChanged(IMGPlayer player, int width, int height, int sarNum, int sarDen) {
            if (listener != null) listener.onVideoSizeChanged(player, width, height, sarNum, sarDen);
        }
    }

}
