/*
 * Checks MGVRVideoView's mode switching on top of the stub VR library, whose constants give the
 * expected numbers: display 3 is normal and 4 is glass, interaction 2 is touch and 1 is motion.
 * Glass mode must show the divider and normal mode must hide it. Touch mode takes a tap. Motion
 * mode is refused until a rotation vector sensor exists, and after that it ignores taps.
 */
package com.ixvevik.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MGVRVideoViewTest {

    @Test
    public void switchesDisplayAndInteractionModes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MGVRVideoView view = new MGVRVideoView(activity);
        View divider = ((ViewGroup) view.getChildAt(0)).getChildAt(1);
        // A one-pointer ACTION_UP at (1, 1); in touch mode the stub reports it as a click and
        // returns true.
        MotionEvent tap = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0);

        assertEquals(3, view.getDisplayMode());
        view.switchDisplayMode();
        assertEquals(4, view.getDisplayMode());
        assertEquals(View.VISIBLE, divider.getVisibility());
        view.switchDisplayMode();
        assertEquals(View.GONE, divider.getVisibility());

        assertEquals(2, view.getInteractiveMode());
        assertTrue("touch mode takes touches", view.handleTouchEvent(tap));
        view.switchInteractiveMode();
        // Robolectric's sensor manager has no rotation vector sensor yet, so the stub keeps touch
        // mode.
        assertEquals("no rotation sensor, no motion mode", 2, view.getInteractiveMode());

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        // Once the shadow sensor is added, getDefaultSensor finds it and the same switch reaches
        // motion mode.
        view.switchInteractiveMode();
        assertEquals(1, view.getInteractiveMode());
        assertFalse("motion mode leaves touches", view.handleTouchEvent(tap));
    }
}
