/*
 * Robolectric tests that open PlayDetailActivity, BookingActivity and LiveShowCollectionActivity
 * through the launchers and intents the app uses, then drive them by taps while StubServer answers
 * their requests. Each test opens a screen, then calls waitFor, which steps real time and the main
 * looper together until a condition holds, so network callbacks and posted runnables can land.
 * setUp prepares the player host and signs a user in before every test, and the @After method
 * restarts StubServer. Many checks read private fields by reflection (playerPrepared, player,
 * playItem, presentPopup, relatedFragment), so renaming those fields breaks these tests only when
 * they run. The static helpers are package-visible so other tests can reuse them.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.fragment.RelatedFragment;
import com.cmcc.migutvtwo.ui.widget.PayMiDouDialog;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.ui.widget.gesture.PlayerController;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.c.a.manager.DeviceReporter;
import com.ixvevik.player.MGMediaFactoryTest;
import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.view.MGBaseVideoView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import stubserver.StubServer;
import stubserver.WebEndpoints;

/**
 * The detail player and the collection list, against the stand-in backend
 * and the player's licence server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {
    /**
     * The Robolectric application of the running test; every launcher call, shadow lookup and
     * appointment query below goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A user signed in through the sign-in screen. */
    @Before
    public void setUp() throws Exception {
        // The host comes first because it starts StubServer and refreshes the URLs that the
        // sign-in requests then use.
        hostForThePlayer(app);
        SignIn.host(app);
        SignIn.withPassword(app, "13800138000", "abc12345");
        // Set last, after sign-in; the first test's licence-refusal checks run under this setting.
        MGMediaFactoryTest.slowLicenceChecks();
    }

    /**
     * Runs after every test, so the next test, or any class that calls hostForThePlayer, finds
     * StubServer started again.
     */
    @After
    public void hostBackOnTheStandIn() {
        StubServer.start();
    }

    /** The stand-ins and the host's part, as for the player SDK: a signed app, typed networks, streams the host can play. */
    static void hostForThePlayer(Application app) throws Exception {
        // UrlConfig is refreshed only after the server has started, so the URLs it builds are read
        // while the server is up.
        StubServer.start();
        UrlConfig.refreshUrls();
        MGMediaFactoryTest.signedAppOnTypedNetworks(app);
        // Every data source the media player is given reports a 60000 ms duration and a
        // preparation delay of 0, so preparing finishes at once whatever the stream URL.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    /** Opens a channel through the launcher the home cards use. */
    private PlayDetailActivity open(String id, String title) {
        // Type "3" is the channel type; programmes are opened with other types through the static
        // overload.
        return open(app, id, "3", title);
    }

    /** Opens a channel ("3") or a programme through the launcher the home cards use. */
    static PlayDetailActivity open(Application app, String id, String type, String title) {
        // The launcher starts the activity on the application context; the empty strings fill the
        // launcher parameters these tests do not use.
        PlayDetailLauncher.openPlayDetail(app, id, type, "", "", title, "", "", "", "");
        // getNextStartedActivity removes the recorded intent, so each call sees only activities
        // started since the last one was taken.
        return start(shadowOf(app).getNextStartedActivity());
    }

    static PlayDetailActivity start(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist when it is returned.
        return Robolectric.buildActivity(PlayDetailActivity.class, intent).setup().get();
    }

    /** The page of the detail screen's tabs that a user taps: 0 弹幕, 1 节目单 or 相关. */
    static void tapTab(PlayDetailActivity activity, int page) throws Exception {
        // The tab strip is the TabLayout's first child, and its children are the tab views,
        // indexed like the pages.
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.fivDetailIndicator);
        Touch.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(page));
        // the pager scrolls to the page as the frames are drawn (at most 600 ms)
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpDetailViewPager);
        // 20 steps of 50 ms give 1000 ms of looper time, more than the 600 ms the scroll needs;
        // computeScroll is called each step because no real frames are drawn to advance the
        // scroller.
        for (int i = 0; i < 20; i++) {
            run(1);
            pager.computeScroll();
        }
    }

    /**
     * Polls the activity's private playerPrepared flag and fails the test if it is not true within
     * waitFor's budget.
     */
    static void waitUntilPlaying(final PlayDetailActivity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (Boolean) ReflectionHelpers.getField(activity, "playerPrepared");
            }
        });
    }

    /** Lets the stand-in answer and the screen's clock run (its danmaku ticker polls every 4 s). */
    static void run(int steps) throws Exception {
        // Each step sleeps 50 ms of wall time so background threads can finish their requests,
        // then advances the main looper by 50 ms so their posted callbacks and due delayed
        // runnables run; run(120) covers 6 s of looper time.
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The condition is checked before each step, so one that is already true costs no time; at
     * most 200 steps give 10 s of looper time.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            run(1);
        }
        // Called once more after the loop, so a condition still false at the limit fails the test
        // here.
        assertTrue(done.call());
    }

    /**
     * Returns null rather than throwing when the id is not under root, which lets polling
     * conditions ask before the view has been inflated.
     */
    private static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * One test follows a channel from its title and menu, through the player being stopped, to a
     * second camera and a replay, all on the same screen.
     */
    @Test
    public void aChannelShowsItsTitleMenuAndEpgTheLicenceRefusalStopsThePlayerAndItsCameraAndReplaysPlay() throws Exception {
        final PlayDetailActivity activity = open("tv1", "示例一台");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView epg = (ListView) activity.findViewById(android.R.id.list);
                // The title and an EPG list of exactly 4 programmes both have to appear before the
                // rest of the test runs.
                return "示例一台".equals(text(activity.getWindow().getDecorView(), R.id.video_title))
                        && epg != null && epg.getAdapter() != null && epg.getAdapter().getCount() == 4;
            }
        });
        // the player's title reads white on its dark bar
        assertEquals(0xFFFFFFFF, ((TextView) activity.findViewById(R.id.video_title)).getCurrentTextColor());
        // On a channel the two tabs are the danmaku page and the programme menu; a programme shows
        // a related page in place of the menu.
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.fivDetailIndicator);
        assertEquals("弹幕", tabs.getTabAt(0).getText().toString());
        assertEquals("节目单", tabs.getTabAt(1).getText().toString());

        // The screen hands the channel's stream to the SDK's player under its video view; the
        // licence refusal stops that player, whether it comes before or after the player prepared.
        final PlayerController player = ReflectionHelpers.getField(activity, "player");
        // A one-element array lets the anonymous Callable hand the player out, since it may only
        // read final locals.
        final IMGPlayer[] sdkPlayer = new IMGPlayer[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Read again on every poll because the video view may not have a player yet on the
                // first checks.
                sdkPlayer[0] = ((MGBaseVideoView) ReflectionHelpers.getField(player, "videoView")).getPlayer();
                // Waits for a player with a data source whose stopped flag is set, which covers a
                // refusal arriving before or after preparation.
                return sdkPlayer[0] != null && ReflectionHelpers.getField(sdkPlayer[0], "dataSource") != null
                        && (Boolean) ReflectionHelpers.getField(sdkPlayer[0], "stopped");
            }
        });
        assertTrue("the screen started its player on the channel",
                ReflectionHelpers.<String>getField(sdkPlayer[0], "dataSource").contains("/live/tv1"));
        assertFalse(sdkPlayer[0].isPlaying());
        // Its state reports name the device and the app's channel as the statistics SDK's own records do.
        JSONObject report = new JSONObject(DeviceReporter.getInstance(app).getJsonStore().buildDataJson(app, false));
        JSONObject state = null;
        // Keeps the last item whose values have type "17"; if none has, state stays null and the
        // next assertion throws a NullPointerException.
        for (int i = 0; i < report.getJSONArray("items").length(); i++) {
            JSONObject values = report.getJSONArray("items").getJSONObject(i).optJSONObject("values");
            state = values != null && "17".equals(values.optString("type")) ? values : state;
        }
        assertEquals(report.getJSONObject("session").getString("clientId"), state.getString("clientID"));
        assertEquals(report.getJSONObject("device").getString("appchannel"), state.getString("channelID"));

        // The second camera plays its own stream; the screen stays.
        RecyclerView cameras = (RecyclerView) activity.findViewById(R.id.recyclerview_multi_view);
        // The second child of the camera list is the second camera; its image is the tap target.
        Touch.tap(cameras.getChildAt(1).findViewById(R.id.img_multi_view));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ProgramInfo playing = ReflectionHelpers.getField(activity, "playItem");
                // The playing item's title holds the stream URL, so its ending tells which stream
                // is now playing.
                return playing.getTitle() != null && playing.getTitle().endsWith("/live/tv1b.m3u8");
            }
        });
        assertFalse(activity.isFinishing());

        // A programme of its menu that has ended plays as a replay.
        final ListView[] menu = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                menu[0] = (ListView) activity.findViewById(android.R.id.list);
                // Waits until the menu has rows and the first one reads the ended programme, since
                // rows are bound only after layout.
                return menu[0] != null && menu[0].getChildCount() > 0 && "朝闻天下".equals(text(menu[0].getChildAt(0), R.id.msg));
            }
        });
        Touch.tap(menu[0].getChildAt(0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ProgramInfo playing = ReflectionHelpers.getField(activity, "playItem");
                // The ended programme plays from a replay path rather than the live path checked
                // above.
                return playing.getTitle() != null && playing.getTitle().endsWith("/replay/tv1b-1.m3u8");
            }
        });
        // Switching camera and starting a replay both keep the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aProgrammeFromTheFeedPlaysAndItsRelatedVideoOpensItsOwnDetail() throws Exception {
        // Type "1" opens a programme rather than a channel.
        final PlayDetailActivity activity = open(app, "v1", "1", "纪录片：长江");
        waitUntilPlaying(activity);
        // On a programme, page 1 is the related list.
        tapTab(activity, 1);
        RelatedFragment page = ReflectionHelpers.getField(activity, "relatedFragment");
        // The related page's list uses the same view id as the danmaku list, so it is searched
        // under the fragment's own view.
        final RecyclerView related = (RecyclerView) page.getView().findViewById(R.id.rv_danmaku_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return related.getAdapter() != null && related.getAdapter().getItemCount() > 0 && related.getChildCount() > 0;
            }
        });
        Touch.tap(related.getChildAt(0).findViewById(R.id.Rl_layout));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The started intent carries a serializable ProgramInfo under "content"; its dash URL
        // field holds the id of the video the row opens.
        assertEquals("v1", ((ProgramInfo) next.getSerializableExtra("content")).getDashUrl());
        waitUntilPlaying(start(next));
    }

    /**
     * One test reserves an upcoming programme, checks the stored reservation and the reservations
     * list, opens it once its start time is past, and cancels it again.
     */
    @Test
    public void anUpcomingProgrammeIsReservedFromTheMenuUnderItsChannelsName() throws Exception {
        final PlayDetailActivity activity = open("tv1", "示例一台");
        final ListView[] epg = new ListView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                epg[0] = (ListView) activity.findViewById(android.R.id.list);
                return epg[0] != null && epg[0].getAdapter() != null && epg[0].getAdapter().getCount() == 4;
            }
        });
        // scrolled to the third programme
        epg[0].setSelection(2);
        run(2);
        // A ListView's children cover only the visible rows, so the child index is the position
        // minus the first visible position; with the first visible row at 1, position 2 is child
        // 1.
        View upcoming = epg[0].getChildAt(2 - epg[0].getFirstVisiblePosition());
        assertEquals("今日说法", text(upcoming, R.id.msg));
        CheckBox reserve = (CheckBox) upcoming.findViewById(R.id.checkbox);
        assertFalse(reserve.isChecked());
        // its control is the 预约 art, which turns to 已预约 when reserved
        assertEquals(R.drawable.btn_checkbox_live_off, shadowOf(reserve.getBackground().getCurrent()).getCreatedFromResId());
        // Counting before and after the tap makes the check independent of reservations kept by
        // earlier tests.
        int before = AppointmentHelper.loadAppointments(app).size();
        // Tapping the row, not the checkbox, toggles the reservation.
        Touch.tap(upcoming);
        assertTrue(reserve.isChecked());
        assertEquals(R.drawable.btn_checkbox_live_on, shadowOf(reserve.getBackground().getCurrent()).getCreatedFromResId());
        List<LiveAlert> kept = AppointmentHelper.loadAppointments(app);
        assertEquals(before + 1, kept.size());
        String channel = null;
        // If several reservations share the title, the last one in the list is kept.
        for (LiveAlert alert : kept) {
            if ("今日说法".equals(alert.getTitle())) {
                channel = alert.getLiveName();
            }
        }
        // The assertion message is the stored name itself, so a failure shows what was stored
        // instead of the channel name and comma.
        assertTrue(channel, channel.startsWith("示例一台,"));
        // the reservations list shows the channel whole under the programme
        RecyclerView rows = (RecyclerView) Robolectric.buildActivity(BookingActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_booking)).setup().get().findViewById(R.id.list_view);
        run(1);
        TextView name = null;
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("今日说法".equals(text(rows.getChildAt(i), R.id.tv_live_alert_title))) {
                name = (TextView) rows.getChildAt(i).findViewById(R.id.tv_live_alert_channel);
                row = rows.getChildAt(i).findViewById(R.id.layout_);
            }
        }
        assertEquals("示例一台", name.getText().toString());
        Rect whole = new Rect();
        // The visible rect only matches the full height when the channel name is not cut off
        // vertically by its row.
        assertTrue(name.getGlobalVisibleRect(whole) && whole.height() == name.getHeight());
        // its row says it has not started; kept again with a start a minute ago (as once that time has come), it opens
        Touch.tap(row);
        // The upcoming reservation shows a dialog instead of opening the screen.
        assertTrue(LiveRoomTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "节目尚未开始，请耐心等待..."));
        LiveAlert reserved = null;
        // The stored copy is fetched again, taking the last one with the title, to get its id and
        // fields for rewriting.
        for (LiveAlert alert : AppointmentHelper.loadAppointments(app)) {
            reserved = "今日说法".equals(alert.getTitle()) ? alert : reserved;
        }
        // The date and time are rewritten with the seconds zeroed; with now at 14:30:20, started
        // is 14:29:20 and the stored time becomes 14:29:00, which is already past.
        Date started = new Date(System.currentTimeMillis() - 60000L);
        reserved.setDate(new SimpleDateFormat("yyyy-MM-dd").format(started));
        reserved.setTime(new SimpleDateFormat("HH:mm:00").format(started));
        // Deleting before adding replaces the stored reservation instead of leaving a second one
        // with the same id.
        AppointmentHelper.deleteAppointment(app, reserved.getId());
        AppointmentHelper.addAppointment(app, reserved);
        // A new BookingActivity reloads the list, so the rewritten reservation is read from
        // storage.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class,
                ListsFixture.tapOnMinePage(R.id.rl_center_booking)).setup().get();
        rows = (RecyclerView) booking.findViewById(R.id.list_view);
        run(1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("今日说法".equals(text(rows.getChildAt(i), R.id.tv_live_alert_title))) {
                Touch.tap(rows.getChildAt(i).findViewById(R.id.layout_));
            }
        }
        // The intent is taken from the booking activity's shadow because the row starts the detail
        // screen from that activity.
        Intent opened = shadowOf(booking).getNextStartedActivity();
        assertEquals(reserved.getId(), ((ProgramInfo) opened.getSerializableExtra("content")).getDashUrl());
        // The earlier view is still bound to the reserved programme, so tapping it again toggles
        // the reservation off.
        Touch.tap(upcoming);
        assertFalse("a second tap cancels it", reserve.isChecked());
        assertEquals(before, AppointmentHelper.loadAppointments(app).size());
    }

    @Test
    public void aCollectionListsItsProgrammesAndItsReplayOpensItsDetail() throws Exception {
        // The extra keys must match what LiveShowCollectionActivity reads, spelling included.
        Intent open = new Intent(app, LiveShowCollectionActivity.class).putExtra("collecationId", 7)
                .putExtra("liveName", "开幕式").putExtra("startTime", 1900000000000L);
        LiveShowCollectionActivity collection = Robolectric.buildActivity(LiveShowCollectionActivity.class, open).setup().get();
        final RecyclerView cards = (RecyclerView) collection.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // a row for the first, a row for the next two
                return cards.getAdapter().getItemCount() == 2 && cards.getChildCount() == 2;
            }
        });
        // the first card stands alone, the next row holds 半决赛 and the replay of 决赛
        View replay = ((ViewGroup) cards.getChildAt(1)).getChildAt(1);
        assertEquals("决赛", text(replay, R.id.live_title));
        Touch.tap(replay);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The replay card opens its detail with its content id in the "contid" extra.
        assertEquals("9003", next.getStringExtra("contid"));
        waitUntilPlaying(start(next));
    }

    @Test
    public void aTypedDanmakuReachesTheStandInAndShowsUntilTheSwitchTurnsThemOff() throws Exception {
        final PlayDetailActivity activity = open("tv1", "示例一台");
        waitUntilPlaying(activity);
        // Page 0 of the detail tabs holds the chat button and the danmaku list.
        tapTab(activity, 0);
        Touch.tap(activity.findViewById(R.id.tv_chat));
        // The screen's box; the fullscreen controls hold another et_chat, found first.
        EditText input = (EditText) activity.findViewById(R.id.ell_input).findViewById(R.id.et_chat);
        Touch.assertTappable(input);
        input.setText("你好");
        // Sending goes through the editor action, as the keyboard's send key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_danmaku_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertTrue(ShadowToast.showedToast("弹幕发送成功"));
        // A view holder is created and bound by hand, so the text check does not wait on the
        // list's layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("自己:你好", text(row.itemView, R.id.tv_danmaku_comment));

        PlayerController player = ReflectionHelpers.getField(activity, "player");
        // The danmaku view drawn over the video is reached through the controller's danmakuManager
        // field.
        View onVideo = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "danmakuManager"), "danmakuView");
        assertTrue(onVideo.isShown());
        View danmakuSwitch = activity.findViewById(R.id.danmu);
        // The switch's selected state is on; each tap flips it and shows or hides the view over
        // the video.
        assertTrue(danmakuSwitch.isSelected());
        Touch.tap(danmakuSwitch);
        assertFalse(danmakuSwitch.isSelected());
        assertFalse("the danmaku on the video are hidden", onVideo.isShown());
        input.setText("再见");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // 120 steps give 6 s of looper time, more than one 4 s poll, so a fetched danmaku would
        // have reached the list.
        run(120);
        assertEquals("switched off, no new danmaku is fetched", 1, list.getAdapter().getItemCount());
        Touch.tap(danmakuSwitch);
        assertTrue(onVideo.isShown());
        // the danmakus' bean rewards are kept at the stand-in: on the next screen a flower costs 10 of the balance shown
        assertTrue(ShadowToast.showedToast("聊天发送成功!您已获得2咪豆奖励"));
        // A second screen on the same channel reads the bean balance from the server again, after
        // the reward.
        PlayDetailActivity next = open("tv1", "示例一台");
        waitUntilPlaying(next);
        tapTab(next, 0);
        Touch.tap(next.findViewById(R.id.btn_present));
        final View gifts = ReflectionHelpers.<PopupWindow>getField(next, "presentPopup").getContentView();
        // The expected text is the shown balance minus 10; a shown "余额: 130" gives "余额: 120".
        final String left = "余额: " + (Integer.parseInt(text(gifts, R.id.present_user_asset).substring("余额: ".length())) - 10);
        // Gift 0 is the 10-bean flower, as the next test states.
        LiveRoomTest.send(gifts, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return left.equals(text(gifts, R.id.present_user_asset));
            }
        });
    }

    @Test
    public void theGiftPanelUnderTheDanmakuChargesABeanGiftAndRefusesOneAboveTheBalance() throws Exception {
        PlayDetailActivity activity = open("tv1", "示例一台");
        waitUntilPlaying(activity);
        tapTab(activity, 0);
        Touch.tap(activity.findViewById(R.id.btn_present));
        PopupWindow panel = ReflectionHelpers.getField(activity, "presentPopup");
        // Tapping the present button shows the popup kept in presentPopup.
        assertTrue(panel.isShowing());
        // the signed-in user's beans (120 unless a room's gift took some) and diamonds, as the stand-in has them
        final View content = panel.getContentView();
        // The balance is read rather than assumed because earlier gifts and rewards in the run
        // change it.
        final int beans = Integer.parseInt(text(content, R.id.present_user_asset).substring("余额: ".length()));
        assertEquals("0", text(content, R.id.present_user_drill));
        // a 10-bean flower is kept and the panel shows the balance left
        LiveRoomTest.send(content, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("余额: " + (beans - 10)).equals(text(content, R.id.present_user_asset));
            }
        });
        assertEquals("送礼成功", ShadowToast.getTextOfLatestToast());
        // a 500-bean car is more than that: the top-up is offered and nothing is charged
        LiveRoomTest.send(content, 1);
        assertTrue(LiveRoomTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往"));
        // One second of looper time would let a charge response arrive; the balance must still
        // read 10 below the start.
        run(20);
        assertEquals("余额: " + (beans - 10), text(content, R.id.present_user_asset));
    }

    @Test
    public void theShareButtonSendsTheChannelsShortLinkToWeChat() throws Exception {
        // Registering a package with this name makes the package manager report the share target
        // as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        final PlayDetailActivity activity = open("tv1", "示例一台");
        waitUntilPlaying(activity);
        // Tapping share starts a link request; the platform popup appears only after its response.
        Touch.tap(activity.findViewById(R.id.share));
        // the platforms show once the stand-in shortened the channel's link
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).getLatestPopupWindow() != null;
            }
        });
        Touch.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_weiXin));
        final Intent[] chooser = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each started intent is removed when read, so the latest non-null one is kept
                // until it is a chooser.
                Intent next = shadowOf(app).getNextStartedActivity();
                chooser[0] = next != null ? next : chooser[0];
                return chooser[0] != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction());
            }
        });
        // The chooser wraps the real share intent in EXTRA_INTENT, and the shared text is in its
        // EXTRA_TEXT.
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // WebEndpoints.shortUrls maps the channel's long URL, the base URL plus video/tv/tv1, to
        // the short link the text must contain.
        assertTrue(text, text.contains(WebEndpoints.shortUrls.get(UrlConfig.getBaseUrl(app) + "video/tv/tv1")));
    }

    @Test
    public void code301ShowsThePayDialogAndCode302ClosesTheScreen() throws Exception {
        // The paid channel answers with a pay prompt, shown as a PayMiDouDialog while the screen
        // stays open.
        open("pay1", "付费频道");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof PayMiDouDialog && dialog.isShowing();
            }
        });
        // the name, then the price in the dialog's price style
        assertEquals("冬季足球联赛决赛直播需要付费5咪豆，是否购买？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_card));

        // The region-blocked channel closes its screen and leaves a toast.
        final PlayDetailActivity blocked = open("area1", "外地频道");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing turns true once the activity has called finish, even before it is
                // destroyed.
                return blocked.isFinishing();
            }
        });
        assertEquals("抱歉，由于版权限制，您所在的地区无法观看该节目。", ShadowToast.getTextOfLatestToast());
    }
}
