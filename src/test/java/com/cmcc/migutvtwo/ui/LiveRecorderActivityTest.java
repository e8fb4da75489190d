package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.AppUtil;
import com.google.gson.JsonObject;
import com.zendarel.media.live.MGPublisherTest;
import com.zendarel.sdk.impl.ChatroomHttpSdkImpl;

import java.util.ArrayList;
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

/**
 * The main screen's live button: an anchor goes live, mutes a viewer from the chat (job 13) and ends
 * the live; anyone else stays on the main screen.
 */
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
        Touch.tap(main.findViewById(R.id.iv_person));
        Touch.tap(main.findViewById(R.id.iv_live));
        return main;
    }

    @Test
    public void anchorStartsALiveThatPublishesOpensItsChatMutesAViewerAndEnds() throws Exception {
        MGPublisherTest.hostAudio();
        Intent started = shadowOf(tapLive("1")).getNextStartedActivity();
        assertEquals(LiveRecorderActivity.class.getName(), started.getComponent().getClassName());
        final LiveRecorderActivity rec = Robolectric.buildActivity(LiveRecorderActivity.class, started).setup().get();
        final int before = RecEndpoints.pushStarts.size();
        ((android.widget.EditText) rec.findViewById(R.id.et_live_title)).setText("开播啦");
        Touch.tap(rec.findViewById(R.id.btn_live_start));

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

        // A viewer talks; the anchor taps the chat row and mutes the viewer from the user card.
        ChatroomHttpSdkImpl viewer = new ChatroomHttpSdkImpl();
        viewer.initilize(UrlConfig.chatroomUrl, null, null);
        User fan = new User();
        fan.setUid("10001");
        fan.setNickname("咪咕用户");
        viewer.enterRoom("10001", room, AppUtil.buildUserParams(rec, fan));
        viewer.talk("10001", "主播好", room);
        final View chat = rec.findViewById(R.id.rv_live_chat);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return row(chat, "主播好") != null;
            }
        });
        Touch.tap(row(chat, "主播好"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog card = ShadowDialog.getLatestDialog();
                return card != null && card.isShowing() && card.findViewById(R.id.tv_operation_2) != null;
            }
        });
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation_2));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(RecEndpoints.forbidden.containsKey(room) ? RecEndpoints.forbidden.get(room).get("10001") : null);
            }
        });
        viewer.destroy();

        Touch.tap(rec.findViewById(R.id.btn_live_close));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_dialog_ok));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.pushEnds.contains("sn" + uid + "_" + (before + 1));
            }
        });
        // the end screen says what each of its numbers counts
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rec.findViewById(R.id.btn_live_restart) != null;
            }
        });
        assertUnder(rec.findViewById(R.id.tv_live_audience_count), "观众");
        assertUnder(rec.findViewById(R.id.tv_live_chat_count), "聊天");
        assertUnder(rec.findViewById(R.id.tv_live_praise_count), "互动");
        assertUnder(rec.findViewById(R.id.tv_live_mipiao), "今日咪票");
        assertUnder(rec.findViewById(R.id.tv_live_people), "累计观众");
    }

    /** The number is shown with the word just under it. */
    private static void assertUnder(View number, String word) {
        assertTrue(number.isShown());
        ArrayList<View> found = new ArrayList<View>();
        number.getRootView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        boolean under = false;
        for (View label : found) {
            under |= word.equals(((TextView) label).getText().toString()) && label.isShown()
                    && label.getLeft() == number.getLeft() && ((View) label.getParent()).getTop() == ((View) number.getParent()).getBottom();
        }
        assertTrue(word, under);
    }

    /** The chat row (the row's click target) whose message holds the text, or null. */
    private static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            while (view != null && view.getId() != R.id.ll_live_chat) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void viewerWhoIsNotAnAnchorGoesToTheHomeTab() throws Exception {
        NewMainActivity main = tapLive("0");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.contentViewPager)).getCurrentItem());
    }
}
