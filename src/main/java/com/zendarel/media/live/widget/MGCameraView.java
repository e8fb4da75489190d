/*
 * Drives a GLSurfaceView that draws only when the camera delivers a frame. Each frame goes from
 * the camera's external texture through the beauty shader into an offscreen texture via a
 * framebuffer, is then drawn plainly to the screen, and that texture is passed with a turned quad
 * to the publisher. The GL context is handed out on surface creation so the stream's recorder can
 * share textures. Camera calls are serialized on the view's monitor, and beauty settings on their
 * own array lock, so the UI and GL threads can both use them.
 */
package com.zendarel.media.live.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.zendarel.media.live.MGPublisher;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview with the beauty filter. Each camera frame is filtered into a texture of this
 * view's GL context (smoothing, exposure, whitening, saturation: beauty params 0-3), shown on the
 * screen and handed to the publisher, which renders it into the stream turned by the rotate
 * degree. Zoom goes from 0 to 100 over the camera's zoom range; the light is the torch.
 */
public class MGCameraView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener {
    /**
     * Shared by both programs: uMatrix turns the texture coordinate, which applies the
     * SurfaceTexture transform to the camera sample while IDENTITY leaves the offscreen texture as
     * is. aCoord gets only two components, so z and w default to 0 and 1 and the matrix's
     * translation takes effect.
     */
    private static final String VERTEX = "attribute vec4 aPos;\nattribute vec4 aCoord;\n"
            + "uniform mat4 uMatrix;\nvarying vec2 vCoord;\n"
            + "void main() {\n  gl_Position = aPos;\n  vCoord = (uMatrix * aCoord).xy;\n}\n";
    /**
     * Per pixel: blends toward the mean of four neighbours one uStep away by x, scales brightness
     * by 1 plus y, moves toward white by up to 30% through z, then pushes away from the luma grey
     * by w. With all four at 0 every step returns its input, so zeros give the unfiltered picture.
     */
    private static final String BEAUTY = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 vCoord;\nuniform samplerExternalOES sTex;\n"
            + "uniform vec2 uStep;\nuniform vec4 uBeauty;\nvoid main() {\n"
            + "  vec4 c = texture2D(sTex, vCoord);\n"
            + "  vec3 blur = (texture2D(sTex, vCoord + vec2(uStep.x, 0.0)).rgb"
            + " + texture2D(sTex, vCoord - vec2(uStep.x, 0.0)).rgb"
            + " + texture2D(sTex, vCoord + vec2(0.0, uStep.y)).rgb"
            + " + texture2D(sTex, vCoord - vec2(0.0, uStep.y)).rgb) * 0.25;\n"
            + "  vec3 col = mix(c.rgb, blur, uBeauty.x) * (1.0 + uBeauty.y);\n"
            + "  col = mix(col, vec3(1.0), uBeauty.z * 0.3);\n"
            + "  col = mix(vec3(dot(col, vec3(0.299, 0.587, 0.114))), col, 1.0 + uBeauty.w);\n"
            + "  gl_FragColor = vec4(clamp(col, 0.0, 1.0), 1.0);\n}\n";
    private static final String PLAIN = "precision mediump float;\nvarying vec2 vCoord;\n"
            + "uniform sampler2D sTex;\nvoid main() {\n  gl_FragColor = texture2D(sTex, vCoord);\n}\n";
    /**
     * Column-major identity for uMatrix, so the plain pass samples the offscreen texture without
     * change.
     */
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /**
     * Static and volatile: set from any thread, read on the GL thread each frame, and shared by
     * every instance.
     */
    private static volatile int rotateDegree = 0;

    /** The preview's GL context, shared with the publisher's video recorder. */
    public EGLContext currentContext;

    /**
     * Also the lock for beautyOn, so a frame sees the switch and the values together.
     */
    private final float[] beautyParams = new float[4];
    private boolean beautyOn;
    private Camera camera;
    private int cameraId = -1;
    private SurfaceTexture surfaceTexture;
    /**
     * cameraTexture is the external texture the camera writes; frameTexture receives the filtered
     * copy through frameBuffer and is what the publisher records.
     */
    private int cameraTexture;
    private int frameTexture;
    private int frameBuffer;
    private int beautyProgram;
    private int plainProgram;
    private int viewWidth;
    private int viewHeight;
    private final float[] matrix = new float[16];
    /**
     * A full-screen strip with corners (-1,-1), (1,-1), (-1,1), (1,1); texCoord maps each corner
     * to the matching texture corner.
     */
    private final FloatBuffer shape = buffer(new float[] {-1, -1, 1, -1, -1, 1, 1, 1});
    private final FloatBuffer texCoord = buffer(new float[] {0, 0, 1, 0, 0, 1, 1, 1});

    public MGCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client version must be set before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only when onFrameAvailable asks, one per camera frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The turn of the stream's picture: 0 upright, 90 or 270 for the two landscape holds. */
    public static void setRotateDegree(int degree) {
        rotateDegree = degree;
    }

    private static FloatBuffer buffer(float[] values) {
        // GL reads vertex data outside the Java heap, so the buffer is direct and in native order;
        // the position is reset to 0 after put so reading starts at the first float.
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Read on the GL thread, where this view's context is current.
        currentContext = EGL14.eglGetCurrentContext();
        beautyProgram = program(BEAUTY);
        plainProgram = program(PLAIN);
        int[] ids = new int[2];
        GLES20.glGenTextures(2, ids, 0);
        cameraTexture = ids[0];
        frameTexture = ids[1];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        // This runs again when the GL context is recreated, with new texture ids, so the old
        // SurfaceTexture is released and a new one tied to the new cameraTexture.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(cameraTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        // The camera opens only after the SurfaceTexture exists, since openCamera gives it to the
        // camera as the preview target.
        openCamera();
        MGPublisher.getInstance().updateSharedContext(currentContext);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        // The offscreen texture is reallocated at the view's size on every change; at 1080 by 1920
        // RGBA it takes 8,294,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTexture, 0);
        // Unbound again so later drawing goes to the screen until onDrawFrame binds it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latches the newest camera frame into cameraTexture on this thread; the transform read
        // next belongs to that frame, so the order matters.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(matrix);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glUseProgram(beautyProgram);
        float[] params;
        synchronized (beautyParams) {
            // A snapshot under the lock; with beauty off the zeros make the shader pass the
            // picture through.
            params = beautyOn ? beautyParams.clone() : new float[4];
        }
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(beautyProgram, "uBeauty"), 1, params, 0);
        // The step is two pixels in texture units, e.g. 2 / 1080 is about 0.00185. Math.max keeps
        // it finite before onSurfaceChanged has set the size.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(beautyProgram, "uStep"),
                2f / Math.max(1, viewWidth), 2f / Math.max(1, viewHeight));
        // Goes into frameBuffer, bound above, using the external texture target the camera needs.
        draw(beautyProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture, matrix, shape);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Back on the screen's framebuffer, the filtered texture is drawn unchanged.
        draw(plainProgram, GLES20.GL_TEXTURE_2D, frameTexture, IDENTITY, shape);
        // Passes the filtered texture and turned corners; texCoord stays as is, so only the
        // placement turns.
        MGPublisher.getInstance().updateSurfaceTexture(surfaceTexture, frameTexture, rotated(), texCoord);
    }

    private void draw(int program, int target, int texture, float[] m, FloatBuffer positions) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, m, 0);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoord);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** The quad's corners turned by the rotate degree, for the stream. */
    private FloatBuffer rotated() {
        // Rounding makes cos and sin exact for multiples of 90. At 90, cos 0 and sin 1 move corner
        // (1,-1) to (1,1).
        double a = Math.toRadians(rotateDegree);
        float cos = (float) Math.round(Math.cos(a));
        float sin = (float) Math.round(Math.sin(a));
        float[] v = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float x = shape.get(i);
            float y = shape.get(i + 1);
            v[i] = x * cos - y * sin;
            v[i + 1] = x * sin + y * cos;
        }
        return buffer(v);
    }

    private static int program(String fragment) {
        int program = GLES20.glCreateProgram();
        int[] types = {GLES20.GL_VERTEX_SHADER, GLES20.GL_FRAGMENT_SHADER};
        String[] sources = {VERTEX, fragment};
        for (int i = 0; i < 2; i++) {
            int shader = GLES20.glCreateShader(types[i]);
            GLES20.glShaderSource(shader, sources[i]);
            GLES20.glCompileShader(shader);
            GLES20.glAttachShader(program, shader);
        }
        GLES20.glLinkProgram(program);
        return program;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // May be called on any thread; requestRender only marks the view dirty for the GL thread.
        requestRender();
    }

    /**
     * The first call picks the last front camera in index order, or 0 when there is none; cameras
     * 0 back and 1 front give 1. Later calls reuse cameraId, so a reopen keeps the chosen camera.
     * A failed setPreviewTexture is printed and the preview is still started.
     */
    private synchronized void openCamera() {
        if (cameraId < 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            cameraId = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                }
            }
        }
        camera = Camera.open(cameraId);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    private synchronized void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPause() {
        // Released before the view pauses, so the camera is free while paused.
        closeCamera();
        super.onPause();
    }

    /** Opens the next camera (front and back in turn). */
    public synchronized void switchCamera() {
        // Does nothing while the camera is closed or with only one camera.
        if (camera == null || Camera.getNumberOfCameras() < 2) {
            return;
        }
        closeCamera();
        // Cycles through indices: with 2 cameras, id 1 becomes (1 + 1) % 2 = 0.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    public synchronized boolean isZoomSupported() {
        return camera != null && camera.getParameters().isZoomSupported();
    }

    /**
     * Needs an open camera. Maps to 0-100: zoom 15 of max 30 gives 50; a max of 0 gives 0.
     */
    public synchronized int getZoom() {
        Camera.Parameters p = camera.getParameters();
        return p.getMaxZoom() > 0 ? p.getZoom() * 100 / p.getMaxZoom() : 0;
    }

    public synchronized void setZoom(int zoom) {
        Camera.Parameters p = camera.getParameters();
        // Integer division truncates, so the round trip can drift: 33 with max 30 sets 990 / 100 =
        // 9, which getZoom then reports as 900 / 30 = 30.
        p.setZoom(zoom * p.getMaxZoom() / 100);
        camera.setParameters(p);
    }

    public synchronized boolean isLightOn() {
        return camera != null
                && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public synchronized void setLightStatus(boolean on) {
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // Returns unchanged when the device lists no flash modes or lacks the one asked for.
            if (p.getSupportedFlashModes() == null || !p.getSupportedFlashModes().contains(mode)) {
                return;
            }
            p.setFlashMode(mode);
            camera.setParameters(p);
        }
    }

    public void switchBeauty(boolean on) {
        synchronized (beautyParams) {
            // Only the switch changes, so turning beauty back on brings back the earlier values.
            beautyOn = on;
        }
    }

    /** index 0 smoothing, 1 exposure, 2 whitening, 3 saturation; values 0 to 1. */
    public void setBeautyParams(int index, float value) {
        synchronized (beautyParams) {
            // An index outside 0-3 throws ArrayIndexOutOfBoundsException.
            beautyParams[index] = value;
        }
    }

    public float[] getBeautyParams() {
        synchronized (beautyParams) {
            // A copy, so callers can't change the values outside the lock.
            return beautyParams.clone();
        }
    }

    public void resetBeautyParams() {
        synchronized (beautyParams) {
            Arrays.fill(beautyParams, 0);
        }
    }
}
