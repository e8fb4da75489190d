/*
 * Checks that SplashActivity routes to the guide on the first start and past it on later ones, and
 * that the application's crash handler passes a crash on to the default handler. startedBySplash
 * builds a new splash each time and polls, advancing the main looper a second per round with a
 * short real sleep in between, until the splash starts another activity. It then returns that
 * activity's class name. Calling it twice in one test shows that the first run changes where the
 * second run goes.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cmcc.migutvtwo.application.MiGuApplication;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void firstStartShowsTheGuideLaterStartsGoPastIt() throws Exception {
        // The same helper runs twice in one test; the first run must open the guide.
        assertEquals(GuideActivity.class.getName(), startedBySplash());
        // Compared by class name string rather than a class literal.
        assertEquals("com.cmcc.migutvtwo.ui.NewMainActivity", startedBySplash());
    }

    @Test
    public void theAppsCrashHandlerHandsTheCrashOnToTheSystemsWhichEndsTheApp() throws Exception {
        // A one-element array lets the anonymous handler record the throwable it receives.
        final Throwable[] handed = new Throwable[1];
        // Saved so the finally block can put back the handler that was installed before the test.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                handed[0] = e;
            }
        });
        try {
            // The nested class is found by its binary name, with the $ separator, and built
            // through its constructor that takes a MiGuApplication.
            Constructor<?> crashHandler = Class.forName(MiGuApplication.class.getName() + "$CrashHandler")
                    .getDeclaredConstructor(MiGuApplication.class);
            crashHandler.setAccessible(true);
            RuntimeException crash = new RuntimeException("crash");
            ((Thread.UncaughtExceptionHandler) crashHandler.newInstance(RuntimeEnvironment.getApplication()))
                    .uncaughtException(Thread.currentThread(), crash);
            // assertSame requires that the very same exception object reached the handler
            // installed before CrashHandler was built.
            assertSame(crash, handed[0]);
        } finally {
            // Restores the handler even when an assertion above fails, so later tests keep the
            // original one.
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }

    /** Runs the splash screen (ad request, ad shown) and returns the class of the screen it opens. */
    private static String startedBySplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Up to 100 rounds of one second of looper time each, since the splash moves on only after
        // its ad step and delays.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }
}
