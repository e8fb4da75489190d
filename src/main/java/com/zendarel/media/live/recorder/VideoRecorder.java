/*
 * Draws each preview frame onto the video encoder's input surface on a dedicated handler thread,
 * where all EGL state lives and is touched. drawFrame posts a task that sets EGL up on first use,
 * renders the quad, stamps the frame time, swaps and then drains the encoder. start must come
 * before drawFrame or updateSharedContext, since both post to the handler it creates. stop
 * releases EGL on that same thread before the thread ends.
 */
package com.zendarel.media.live.recorder;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.zendarel.media.live.encoder.VideoEncoder;

import java.nio.FloatBuffer;

/**
 * Renders the preview's texture (a GL_TEXTURE_2D of the camera view's context) into the video
 * encoder's input surface, on its own thread and its own EGL context shared with the camera
 * view's, then drains the encoder (VideoEncoder.encodeFrame). Without an input surface there is
 * nothing to render into and a frame only drains the encoder.
 */
public class VideoRecorder {
    /**
     * Passes position and coordinate through unchanged; any turn of the picture comes from the
     * positions the caller passes in.
     */
    private static final String VERTEX = "attribute vec4 aPos;\nattribute vec2 aCoord;\n"
            + "varying vec2 vCoord;\nvoid main() {\n  gl_Position = aPos;\n  vCoord = aCoord;\n}\n";
    private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vCoord;\n"
            + "uniform sampler2D sTex;\nvoid main() {\n  gl_FragColor = texture2D(sTex, vCoord);\n}\n";

    /**
     * Set by the constructor, then replaced only on the handler thread, so setUpEgl reads the
     * latest value.
     */
    private EGLContext sharedContext;
    private final int width;
    private final int height;
    private VideoEncoder encoder;
    /**
     * Volatile because setTextureId and drawFrame may run on other threads than the one that
     * renders; drawFrame copies it when posting, so a later change leaves an already queued frame
     * alone.
     */
    private volatile int textureId;
    private HandlerThread thread;
    private Handler handler;
    /**
     * The EGL_NO_* values mean nothing is set up; surface doubles as the flag drawFrame checks
     * before rendering.
     */
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;
    private int program;

    /**
     * w and h are the viewport size used for every render, the size of the encoder's frames.
     */
    public VideoRecorder(EGLContext shared, int w, int h) {
        sharedContext = shared;
        width = w;
        height = h;
    }

    public void setEncoder(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * drawFrame and updateSharedContext post to the handler made here, so they need start to have
     * run first.
     */
    public void start() {
        thread = new HandlerThread("MGVideoRecorder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void stop() {
        if (thread != null) {
            // Release is posted so the EGL objects are destroyed on the thread where they are
            // current; quitSafely still runs the tasks already queued, this one and any frames
            // posted before it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    releaseEgl();
                }
            });
            thread.quitSafely();
            try {
                // Waiting here means stop returns only after EGL has been released.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    /** The next frame sets up EGL again, sharing with the new context. */
    public void updateSharedContext(final EGLContext shared) {
        // Posting keeps the change in order with queued frames: earlier frames still render with
        // the old context, and the next frame runs setUpEgl with the new one because releaseEgl
        // reset surface.
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseEgl();
                sharedContext = shared;
            }
        });
    }

    public void drawFrame(SurfaceTexture texture, final FloatBuffer shape, final FloatBuffer texCoord) {
        // Timestamp and texture id are taken on the caller's thread, at the moment of the call,
        // rather than when the task runs later.
        final long timestamp = texture.getTimestamp();
        final int tex = textureId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (surface == EGL14.EGL_NO_SURFACE) {
                    setUpEgl();
                }
                // Checked again because setUpEgl returns early while the encoder has no input
                // surface; then only the drain below runs.
                if (surface != EGL14.EGL_NO_SURFACE) {
                    render(tex, shape, texCoord);
                    // The SurfaceTexture's timestamp is in nanoseconds, as this call expects, so
                    // encoded frames keep the camera's timing.
                    EGLExt.eglPresentationTimeANDROID(display, surface, timestamp);
                    EGL14.eglSwapBuffers(display, surface);
                }
                encoder.encodeFrame(null);
            }
        });
    }

    /**
     * Asks for 8-bit RGB with ES 2 and the recordable flag, which a window surface feeding an
     * encoder needs. Sharing the context with sharedContext is what makes the camera view's
     * texture id valid here.
     */
    private void setUpEgl() {
        Surface input = encoder.getInputSurface();
        if (input == null) {
            return;
        }
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Major version goes to index 0, minor to index 1 of the same array.
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0);
        context = EGL14.eglCreateContext(display, configs[0],
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreateWindowSurface(display, configs[0], input, new int[] {EGL14.EGL_NONE}, 0);
        // Made current before the program is built, since GL calls act on the current context.
        EGL14.eglMakeCurrent(display, surface, surface, context);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private void render(int tex, FloatBuffer shape, FloatBuffer texCoord) {
        // The viewport uses the encoder's size, not the view's, so the full quad fills every
        // encoded frame.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        // Both buffers are shared with the camera view and GL reads from their current position,
        // so they are rewound first.
        shape.position(0);
        texCoord.position(0);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, shape);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoord);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
        // Four vertices as a strip give two triangles covering the quad; each buffer holds 8
        // floats, two per vertex.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Fields are reset even when nothing was set up, so a second call only resets them and the
     * next frame runs setUpEgl again.
     */
    private void releaseEgl() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        surface = EGL14.EGL_NO_SURFACE;
    }
}
