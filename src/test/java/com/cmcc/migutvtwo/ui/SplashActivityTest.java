package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void firstStartShowsTheGuideLaterStartsGoPastIt() throws Exception {
        assertEquals(GuideActivity.class.getName(), startedBySplash());
        assertEquals("com.cmcc.migutvtwo.ui.NewMainActivity", startedBySplash());
    }

    /** Runs the splash screen (ad request, ad shown) and returns the class of the screen it opens. */
    private static String startedBySplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }
}
