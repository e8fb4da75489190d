package com.cmcc.migutvtwo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

/** A user's tap: the control must be shown, have a size and lie inside its window; then it is clicked. */
public final class Touch {
    private Touch() {
    }

    public static void tap(View v) {
        assertTappable(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void assertTappable(View v) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is shown", v.isShown());
        assertTrue(name + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
        View root = v.getRootView();
        Rect r = new Rect();
        assertTrue(name + " lies inside the window", v.getGlobalVisibleRect(r)
                && Rect.intersects(r, new Rect(0, 0, root.getWidth(), root.getHeight())));
    }
}
