/*
 * A Builder gathers the settings and build copies the two modes into the library. The first
 * onResume then makes the surface and hands it to the asVideo callback. Touches are taken only in
 * touch mode. switchDisplayMode flips between normal and glass; switchInteractiveMode flips
 * between motion and touch but refuses motion on a device without a rotation vector sensor.
 */
package cn.melroto.vrlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * Stand-in for the 360-degree VR video library that MGVRVideoView builds (in the decompiled tree
 * `a.a.a.e_2`; cn/melroto/vrlib holds another piece of it). No rendering: it hands the player a
 * Surface, keeps the display and interaction modes and reports taps.
 */
public class PZVRLibrary {
    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int DISPLAY_MODE_NORMAL = 3;
    public static final int DISPLAY_MODE_GLASS = 4;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public interface IGestureListener {
        void onClick(MotionEvent e);
    }

    private final Builder options;
    private int displayMode;
    private int interactiveMode;
    private Surface surface;

    private PZVRLibrary(Builder options) {
        this.options = options;
        displayMode = options.displayMode;
        interactiveMode = options.interactiveMode;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static class Builder {
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReady;
        private INotSupportCallback notSupport;
        private boolean pinch;
        private IGestureListener gesture;

        public Builder displayMode(int mode) {
            displayMode = mode;
            return this;
        }

        public Builder interactiveMode(int mode) {
            interactiveMode = mode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            surfaceReady = callback;
            return this;
        }

        public Builder ifNotSupport(INotSupportCallback callback) {
            notSupport = callback;
            return this;
        }

        public Builder pinchEnabled(boolean enabled) {
            pinch = enabled;
            return this;
        }

        public Builder gesture(IGestureListener listener) {
            gesture = listener;
            return this;
        }

        public PZVRLibrary build(GLSurfaceView left, GLSurfaceView right) {
            return new PZVRLibrary(this);
        }
    }

    /** The video surface is made on the first resume. */
    public void onResume(Context context) {
        if (surface == null && options.surfaceReady != null) {
            surface = new Surface(new SurfaceTexture(0));
            options.surfaceReady.onSurfaceReady(surface);
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    /** Touch mode takes the touches (pinches too when enabled); a lifted finger is a click. */
    public boolean handleTouchEvent(MotionEvent event) {
        if (interactiveMode != INTERACTIVE_MODE_TOUCH || (event.getPointerCount() > 1 && !options.pinch)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && options.gesture != null) {
            options.gesture.onClick(event);
        }
        return true;
    }

    public void switchDisplayMode(Activity activity) {
        displayMode = displayMode == DISPLAY_MODE_NORMAL ? DISPLAY_MODE_GLASS : DISPLAY_MODE_NORMAL;
    }

    /** Motion mode needs a rotation vector sensor; without one the mode stays and is reported. */
    public void switchInteractiveMode(Activity activity) {
        int next = interactiveMode == INTERACTIVE_MODE_MOTION ? INTERACTIVE_MODE_TOUCH : INTERACTIVE_MODE_MOTION;
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (next == INTERACTIVE_MODE_MOTION && sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
            if (options.notSupport != null) options.notSupport.onNotSupport(INTERACTIVE_MODE_MOTION);
            return;
        }
        interactiveMode = next;
    }
}
