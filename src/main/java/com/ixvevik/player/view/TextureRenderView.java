/*
 * Shows video on a TextureView, leaving its size to MeasureHelper, which receives the video size,
 * rotation, aspect mode and sample aspect ratio. Each of those setters requests a new layout,
 * which reaches onMeasure. The SurfaceTexture listener keeps the current texture and size and
 * relays its creation, resizing and destruction to the registered callbacks. A callback added
 * later gets the created and changed events replayed.
 */
package com.ixvevik.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.ixvevik.player.IMGPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RenderView on a TextureView: sized by MeasureHelper, and reporting its SurfaceTexture's life
 * to the surface callbacks.
 */
public class TextureRenderView extends TextureView implements RenderView {
    private final MeasureHelper measureHelper = new MeasureHelper(this);
    private final List<SurfaceCallback> callbacks = new ArrayList<SurfaceCallback>();
    /**
     * Not null only between the available and destroyed events; isSurfaceAvailable and the replay
     * in addSurfaceCallback depend on this.
     */
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                surfaceWidth = width;
                surfaceHeight = height;
                // Iterating over a copy lets a callback add or remove callbacks during dispatch
                // without a ConcurrentModificationException.
                for (SurfaceCallback c : new ArrayList<SurfaceCallback>(callbacks)) {
                    c.onSurfaceCreated(getSurfaceHolder(), width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                surfaceWidth = width;
                surfaceHeight = height;
                for (SurfaceCallback c : new ArrayList<SurfaceCallback>(callbacks)) {
                    // The format argument is always 0 here, since a SurfaceTexture has no pixel
                    // format to report.
                    c.onSurfaceChanged(getSurfaceHolder(), 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Callbacks are told before the texture is cleared, so the holder they receive
                // still wraps the dying texture.
                for (SurfaceCallback c : new ArrayList<SurfaceCallback>(callbacks)) {
                    c.onSurfaceDestroyed(getSurfaceHolder());
                }
                surfaceTexture = null;
                // Returning true tells TextureView to release the SurfaceTexture itself once this
                // returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setScaleMode(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int width, int height) {
        measureHelper.setVideoSize(width, height);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setRotation(degree);
        // The view itself is rotated, and MeasureHelper also gets the degree so its measured size
        // can account for the turn.
        setRotation(degree);
        requestLayout();
    }

    /** The sample aspect ratio of the video (num:den). */
    @Override
    public void setSurfaceSize(int width, int height) {
        measureHelper.setSampleAspectRatio(width, height);
        requestLayout();
    }

    /** A callback added while the surface exists hears of it at once. */
    @Override
    public void addSurfaceCallback(SurfaceCallback callback) {
        callbacks.add(callback);
        if (surfaceTexture != null) {
            // The replay sends created and then changed, with the last known size, matching the
            // order a new surface would produce.
            callback.onSurfaceCreated(getSurfaceHolder(), surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(getSurfaceHolder(), 0, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeSurfaceCallback(SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSurfaceAvailable() {
        return surfaceTexture != null;
    }

    public RenderSurface getSurfaceHolder() {
        // The texture is captured now, so a holder taken before destruction keeps pointing at the
        // old texture.
        final SurfaceTexture texture = surfaceTexture;
        return new RenderSurface() {
            @Override
            public void setPlayer(IMGPlayer player) {
                player.setSurface(getSurface());
            }

            @Override
            public RenderView getRenderView() {
                return TextureRenderView.this;
            }

            @Override
            public SurfaceHolder getSurfaceHolder() {
                // A texture-backed view has no SurfaceHolder; users of this holder must use
                // getSurface or getSurfaceTexture.
                return null;
            }

            @Override
            public Surface getSurface() {
                // Each call wraps the texture in a new Surface object, so setPlayer hands the
                // player a fresh one.
                return texture != null ? new Surface(texture) : null;
            }

            @Override
            public SurfaceTexture getSurfaceTexture() {
                return texture;
            }
        };
    }
}
