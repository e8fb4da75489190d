package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.DensityUtil;
import com.cmcc.migutvtwo.ui.widget.chat.callback.ChatroomMessageHandler;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ChatEndpoints;
import stubserver.RecEndpoints;
import stubserver.StubServer;

/**
 * The main screen's live button: an anchor goes live, makes a viewer a controller from the audience
 * row, mutes the viewer from the chat and lifts the mute, talks under its name and level and
 * ends the live, whose end screen counts the viewer and its messages; anyone
 * else stays on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRecorderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        UrlConfig.refreshUrls();
        // registerPush logs the user out on first run
        shadowOf(Looper.getMainLooper()).idle();
        SignIn.host(app);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Signs the user in through the sign-in screen, taps the live button; returns the main screen. */
    private NewMainActivity tapLive(String phone) throws InterruptedException {
        SignIn.withPassword(app, phone, "abc12345");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(main.findViewById(R.id.iv_person));
        Touch.tap(main.findViewById(R.id.iv_live));
        return main;
    }

    @Test
    public void anchorStartsALiveThatPublishesOpensItsChatMutesAViewerAndEnds() throws Exception {
        MGPublisherTest.hostAudio();
        Intent started = shadowOf(tapLive("13900139000")).getNextStartedActivity();
        assertEquals(LiveRecorderActivity.class.getName(), started.getComponent().getClassName());
        final LiveRecorderActivity rec = Robolectric.buildActivity(LiveRecorderActivity.class, started).setup().get();
        final int before = RecEndpoints.pushStarts.size();
        ((android.widget.EditText) rec.findViewById(R.id.et_live_title)).setText("开播啦");
        Touch.tap(rec.findViewById(R.id.btn_live_start));
        // The anchor has no picture: the app asks first, and the anchor goes live anyway.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_dialog_ok));

        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.pushStarts.size() > before;
            }
        });
        JsonObject push = RecEndpoints.pushStarts.get(before);
        assertEquals("20001", push.get("anchorId").getAsString());
        assertEquals("开播啦", push.get("streamTitle").getAsString());
        final String room = "room20001";
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return RecEndpoints.ingest().count('C') > 0 && ChatEndpoints.sockets(room) > 0;
            }
        });

        // A viewer talks; the anchor taps the chat row and mutes the viewer from the user card.
        ChatroomHttpSdkImpl viewer = new ChatroomHttpSdkImpl();
        // with a message handler the viewer joins the room's socket, as the viewer's room does
        viewer.initilize(UrlConfig.chatroomUrl, new ChatroomMessageHandler(new android.os.Handler()), null);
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
        // The viewer's head in the audience row, at the size the row loads it, opens the viewer's card; 设为场控 is kept.
        RecEndpoints.controllers.remove("20001");
        final View audience = rec.findViewById(R.id.av_audience);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return audience.findViewById(R.id.img_head) != null;
            }
        });
        View head = audience.findViewById(R.id.img_head);
        assertEquals(DensityUtil.dpToPx(rec, 40f), head.getHeight());
        Touch.tap(head);
        TextView control = shownCard(R.id.tv_live_dialog_controller);
        assertEquals("设为场控", control.getText().toString());
        tapAndAwaitAnswer(control);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.controllers.containsKey("20001") && RecEndpoints.controllers.get("20001").containsKey("10001");
            }
        });
        tapAndAwaitAnswer(card(chat, "主播好", "禁言"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(RecEndpoints.forbidden.containsKey(room) ? RecEndpoints.forbidden.get(room).get("10001") : null);
            }
        });
        // The room's chat tells of the mute; the viewer's card then offers to lift it, and lifting it offers 禁言 again.
        awaitRow(chat, "已被禁言");
        tapAndAwaitAnswer(card(chat, "主播好", "取消禁言"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !RecEndpoints.forbidden.get(room).containsKey("10001");
            }
        });
        awaitRow(chat, "已解除禁言");
        card(chat, "主播好", "禁言");
        assertEquals(R.drawable.img_center_level_red_hearts, shadowOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_level).getBackground()).getCreatedFromResId());
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        // unmuted, the viewer talks twice more; the anchor talks, its row with its name and level, and the viewer leaves
        viewer.talk("10001", "来了", room);
        awaitRow(chat, "来了");
        viewer.talk("10001", "再见", room);
        awaitRow(chat, "再见");
        Touch.tap(rec.findViewById(R.id.btn_live_chat));
        // with the field empty the send button is the grey one
        assertEquals(R.drawable.ic_live_sendmessage_no, shadowOf(((android.widget.ImageView) rec.findViewById(R.id.btn_live_send)).getDrawable()).getCreatedFromResId());
        ((android.widget.EditText) rec.findViewById(R.id.et_live_chat)).setText("欢迎");
        Touch.tap(rec.findViewById(R.id.btn_live_send));
        awaitRow(chat, "主播小咪 : 欢迎");
        assertEquals("12", ((TextView) row(chat, "主播小咪 : 欢迎").findViewById(R.id.tv_level)).getText().toString());
        viewer.destroy();

        Touch.tap(rec.findViewById(R.id.btn_live_close));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_dialog_ok));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.pushEnds.contains("sn20001_" + (before + 1));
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
        assertEquals("1", ((TextView) rec.findViewById(R.id.tv_live_audience_count)).getText().toString());
        assertEquals("3", ((TextView) rec.findViewById(R.id.tv_live_chat_count)).getText().toString());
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

    /** Waits for the row and for the list to come to rest (a message that comes while it scrolls is not followed). */
    private static void awaitRow(final View chat, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return row(chat, text) != null && ((RecyclerView) chat).getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /**
     * Taps the card's control and waits for the server's answer, which closes the latest dialog: the busy
     * dialog that 禁言 and 取消禁言 open (their answer also closes the latest card), or else the card itself.
     */
    private static void tapAndAwaitAnswer(View control) throws Exception {
        Touch.tap(control);
        final android.app.Dialog busy = ShadowDialog.getLatestDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !busy.isShowing();
            }
        });
    }

    /** Taps the chat row to open its user's card; returns the card's mute control, which must read the word. */
    private static View card(View chat, String text, String word) throws Exception {
        Touch.tap(row(chat, text));
        TextView mute = shownCard(R.id.tv_operation_2);
        assertEquals(word, mute.getText().toString());
        return mute;
    }

    /** Waits for the user card to show; returns its control of this id. */
    private static TextView shownCard(final int control) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog card = ShadowDialog.getLatestDialog();
                return card != null && card.isShowing() && card.findViewById(control) != null;
            }
        });
        return (TextView) ShadowDialog.getLatestDialog().findViewById(control);
    }

    /** The chat row (the row's click target) whose message holds the text, or null. */
    private static View row(View view, String text) {
        View found = HomeScreensTest.find(view, text);
        while (found != null && found.getId() != R.id.ll_live_chat) {
            found = (View) found.getParent();
        }
        return found;
    }

    @Test
    public void viewerWhoIsNotAnAnchorGoesToTheHomeTab() throws Exception {
        NewMainActivity main = tapLive("13800138000");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.contentViewPager)).getCurrentItem());
    }
}
