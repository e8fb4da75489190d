package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.google.gson.JsonObject;
import com.zendarel.media.live.MGPublisherTest;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ChatEndpoints;
import stubserver.RecEndpoints;
import stubserver.StubServer;

/** The main screen's live button: an anchor goes live and ends it; anyone else stays on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecorderActivityTest {
    private final String uid = "a" + System.nanoTime();

    @Before
    public void setUp() {
        StubServer.start();
        UrlConfig.refreshUrls();
        // registerPush logs the user out on first run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Logs in a user of the type, taps the live button; returns the main screen. */
    private NewMainActivity tapLive(String type) {
        User user = new User();
        user.setUid(uid);
        user.setType(type);
        user.setNickname("主播" + type);
        user.setAvatar("http://" + StubServer.start() + "/avatar.png");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserAccountManager.getInstance(host).login("u@example.com", "pw", user);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_live).performClick();
        return main;
    }

    @Test
    public void anchorStartsALiveThatPublishesOpensItsChatAndEnds() throws Exception {
        MGPublisherTest.hostAudio();
        Intent started = shadowOf(tapLive("1")).getNextStartedActivity();
        assertEquals(LiveRecorderActivity.class.getName(), started.getComponent().getClassName());
        final LiveRecorderActivity rec = Robolectric.buildActivity(LiveRecorderActivity.class, started).setup().get();
        final int before = RecEndpoints.pushStarts.size();
        ((android.widget.EditText) rec.findViewById(R.id.et_live_title)).setText("开播啦");
        rec.findViewById(R.id.btn_live_start).performClick();

        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.pushStarts.size() > before;
            }
        });
        JsonObject push = RecEndpoints.pushStarts.get(before);
        assertEquals(uid, push.get("anchorId").getAsString());
        assertEquals("开播啦", push.get("streamTitle").getAsString());
        final String room = "room" + uid;
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return RecEndpoints.ingest().count('C') > 0 && ChatEndpoints.sockets(room) > 0;
            }
        });

        rec.findViewById(R.id.btn_live_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_dialog_ok).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.pushEnds.contains("sn" + uid + "_" + (before + 1));
            }
        });
    }

    @Test
    public void viewerWhoIsNotAnAnchorGoesToTheHomeTab() throws Exception {
        NewMainActivity main = tapLive("0");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.contentViewPager)).getCurrentItem());
    }
}
