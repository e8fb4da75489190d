/*
 * Contract for a view that draws video. It carries the layout settings, notifies registered
 * callbacks as its drawing surface is created, changed or destroyed, and exposes that surface as a
 * RenderSurface. getView returns the Android view that callers add to a layout.
 */
package com.ixvevik.player.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixvevik.player.IMGPlayer;

/**
 * The SCALE_MODE values are what MeasureHelper compares its scale mode against.
 */
public interface RenderView {
    /**
     * 保持比例，完整显示在视图内
     */
    public static final int SCALE_MODE_0 = 0;

    /**
     * 保持比例，填满视图，超出部分不显示
     */
    public static final int SCALE_MODE_1 = 1;

    /**
     * 让视频适应视图中央播放
     */
    public static final int SCALE_MODE_2 = 2;

    /**
     * 视频铺满视图，不保持比例
     */
    public static final int SCALE_MODE_3 = 3;

    /**
     * 视频按16/9的宽高比例显示
     */
    public static final int SCALE_MODE_4 = 4;

    /**
     * 视频按4/3的宽高比例显示
     */
    public static final int SCALE_MODE_5 = 5;

    void setAspectRatio(int aspectRatio);

    void setVideoSize(int width, int height);

    void setVideoRotation(int degree);

    void addSurfaceCallback(SurfaceCallback callback);

    void removeSurfaceCallback(SurfaceCallback callback);

    /**
     * Handed to SurfaceCallback methods. AdPlayerManager checks getRenderView against its current
     * view to drop stale callbacks, and wraps getSurfaceTexture in a Surface.
     */
    interface RenderSurface {

        void setPlayer(IMGPlayer player);

        RenderView getRenderView();

        SurfaceHolder getSurfaceHolder();

        Surface getSurface();

        SurfaceTexture getSurfaceTexture();
    }

    interface SurfaceCallback {
        void onSurfaceDestroyed(RenderSurface renderSurface);

        void onSurfaceCreated(RenderSurface renderSurface, int width, int height);

        void onSurfaceChanged(RenderSurface renderSurface, int format, int width, int height);
    }


    void setSurfaceSize(int width, int height);

    View getView();

    boolean isSurfaceAvailable();
}
