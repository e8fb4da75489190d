/*
 * Checks that the guide's last page leads to the main screen: the server starts once for the
 * class, the pager jumps straight to index 3 without animation, the looper is drained so that page
 * is laid out, and tapping its img4 image must start NewMainActivity.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void lastPageOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Touch.tap(pager.findViewById(R.id.img4));
        assertEquals("com.cmcc.migutvtwo.ui.NewMainActivity",
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
