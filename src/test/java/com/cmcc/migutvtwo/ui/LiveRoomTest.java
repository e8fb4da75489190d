package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.TransferPresenter;
import com.cmcc.migutvtwo.ui.widget.LivePlayerControlView;
import com.cmcc.migutvtwo.ui.fragment.LivePlayFragment;
import com.cmcc.migutvtwo.ui.widget.PresentPopupWindow;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.ixvevik.player.MGMediaFactoryTest;

import java.time.Duration;
import java.util.concurrent.Callable;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import stubserver.GiftEndpoints;
import stubserver.StubServer;

/**
 * Live rooms opened from the feed, swiping, gifts and the end of a live. The player's
 * licence check is refused, so no stream renders: the live controls (audience, chat, gift button)
 * come only after the first frame, and the room joins its chat only then.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part, as for the player SDK: a signed app and typed networks, so the licence check is sent and refused. */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UrlConfig.refreshUrls();
        MGMediaFactoryTest.signedAppOnTypedNetworks(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LivePlayerActivity openFromFeed() throws Exception {
        return openFromFeed("sn1001", "a1001", "r1001");
    }

    private LivePlayerActivity openFromFeed(String sn, String anchor, String roomId) throws Exception {
        HomeProgramItem item = new HomeProgramItem();
        item.setExtend1("8");
        item.setUrl(sn);
        item.setAnchorid(anchor);
        item.setContid(roomId);
        ProgramNavigator.openHomeProgram(app, item);
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitForPlayer(room, null);
        return room;
    }

    /** Waits until a page other than this one is on screen and has made its player (which sends the licence check). */
    private static void waitForPlayer(final LivePlayerActivity room, final Fragment other) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment page = visiblePage(room);
                return page != null && page != other && ReflectionHelpers.getField(page, "mPlayer") != null;
            }
        });
    }

    private static Fragment visiblePage(LivePlayerActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The anchor label of the page's loading screen opens the anchor's card, which names the anchor. */
    private static void anchorCardShows(LivePlayerActivity room, final String anchor) throws Exception {
        Touch.tap(visiblePage(room).getView().findViewById(R.id.tv_live_anchor));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog card = ShadowDialog.getLatestDialog();
                return card != null && card.isShowing() && shows(card.getWindow().getDecorView(), anchor);
            }
        });
    }

    /** As a guest, the feed's live card (stubs/data/home/comps.json): the loading screen asks for the anchor with no signed-in user. */
    @Test
    public void roomOpenedFromTheFeedShowsItsAnchor() throws Exception {
        assertNull(UserAccountManager.getInstance(app).getUser().getUid());
        LivePlayerActivity room = openFromFeed("sn001", "a1", "room1");
        anchorCardShows(room, "新闻小播");
        // the room's welfare opens the red packets of its activity
        de.greenrobot.event.EventBus.getDefault().post(new com.cmcc.migutvtwo.bean.EventRedpacket("3", "a1", "act3"));
        assertEquals("act3", shadowOf(room).getNextStartedActivity().getStringExtra("redpacketintfid"));
    }

    @Test
    public void swipingMovesToTheNextRoom() throws Exception {
        LivePlayerActivity room = openFromFeed();
        Fragment first = visiblePage(room);
        VerticalViewPager pager = (VerticalViewPager) room.findViewById(R.id.vvp_live);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitForPlayer(room, first);
        anchorCardShows(room, "阿杰");
    }

    /**
     * The room's controls show the gift panel only once the stream renders, so the panel is made
     * here as the page's gift button makes it. A bean gift is charged and forwarded into the room;
     * one the balance can't pay offers the top-up instead. A diamond gift gets its serial number,
     * and its signed transfer reaches the stand-in, which refuses it: no top-up was ever paid.
     */
    @Test
    public void aGiftWithEnoughBeansReachesTheRoomAndOneWithoutOffersTheTopUp() throws Exception {
        User user = new User();
        user.setUid("10001");
        user.setNickname("咪咕用户");
        user.setAvatar("");
        // the beans the stand-in keeps (the detail screen's gifts charge them too)
        final long beans = GiftEndpoints.balance("10001");
        user.setMiguDou(String.valueOf(beans));
        user.setMiDrillNum("10");
        UserAccountManager.getInstance(app).login("10001", "pw", user);
        LivePlayerActivity room = openFromFeed();
        Fragment page = visiblePage(room);
        PresentPopupWindow gifts = new PresentPopupWindow(room, page.getView().findViewById(R.id.viewpager), "2");
        gifts.setSendClickListener((View.OnClickListener) ReflectionHelpers.getField(page, "mClickListener"));
        ReflectionHelpers.setField(page, "mPresentDialog", gifts);
        ReflectionHelpers.setField(page, "mPresentPresenter", new TransferPresenter((LivePlayFragment) page));
        // and the controls fetch the anchor as they come up
        final LivePlayerControlView controls = ReflectionHelpers.getField(page, "mControlView");
        controls.getMainAnchor();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return controls.getAnchorName() != null;
            }
        });
        gifts.show();
        final View panel = gifts.getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        // the balance and the diamonds read as two values
        TextView balance = (TextView) panel.findViewById(R.id.present_user_asset);
        TextView diamonds = (TextView) panel.findViewById(R.id.present_user_drill);
        assertEquals("余额: " + beans, balance.getText().toString());
        assertEquals("10", diamonds.getText().toString());
        assertTrue(diamonds.getLeft() > balance.getRight() && diamonds.getCompoundDrawables()[0] != null);
        final int forwarded = GiftEndpoints.forwarded.size();

        send(panel, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(panel, "余额: " + (beans - 10));
            }
        });
        assertEquals(forwarded + 1, GiftEndpoints.forwarded.size());
        assertEquals("r1001", GiftEndpoints.forwarded.get(forwarded).get("roomid"));
        assertEquals("小鹿主播", GiftEndpoints.forwarded.get(forwarded).get("anchorName"));

        send(panel, 1);
        Dialog topUp = ShadowDialog.getLatestDialog();
        assertTrue(shows(topUp.getWindow().getDecorView(), "前往"));
        assertEquals(forwarded + 1, GiftEndpoints.forwarded.size());

        final int serials = GiftEndpoints.serials.size();
        final int transforms = GiftEndpoints.transforms.size();
        send(panel, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GiftEndpoints.serials.size() == serials + 1;
            }
        });
        assertEquals("3", GiftEndpoints.serials.get(serials).get("giftID"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(transforms + 1, GiftEndpoints.transforms.size());
    }

    /** Selects the gift at this position of the panel's first page and presses send. */
    static void send(final View panel, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gift(panel, position) != null;
            }
        });
        gift(panel, position).performClick();
        panel.findViewById(R.id.present_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View gift(View view, int position) {
        if (Integer.valueOf(position).equals(view.getTag(R.id.tag_position))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = gift(((ViewGroup) view).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The anchor's exit reaches a room through its chat, which it joins only after the first frame;
     * so the stop screen is started with the extras the room's controls pass it (exitLive).
     */
    @Test
    public void theStopScreenShowsTheAnchorAndRecommendsLiveRoomsAndItsHomeButtonLandsOnTheSquareTab() throws Exception {
        // The viewer came from the main screen's 全民播 tab.
        final ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        final TabLayout tabs = home.get().getMainTypeLayout();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 2 && tabs.getTabAt(0).getCustomView() != null;
            }
        });
        assertEquals("广场", selectedTab(home.get()));
        Touch.tap((View) tabs.getTabAt(0).getCustomView().getParent());
        assertEquals("全民播", selectedTab(home.get()));
        home.pause().stop();
        Intent ended = new Intent(app, LiveStopViewerActivity.class);
        ended.putExtra("anchorPic", "");
        ended.putExtra("anchorName", "小鹿主播");
        ended.putExtra("mLiveFlag", 0);
        ended.putExtra("getmAudienceTotal", "1234");
        ended.putExtra("mAnchorId", "a1001");
        ended.putExtra("mLiveTitle", "夜谈");
        final LiveStopViewerActivity stop = Robolectric.buildActivity(LiveStopViewerActivity.class, ended).setup().get();
        assertEquals("小鹿主播", ((TextView) stop.findViewById(R.id.tv_live_name)).getText().toString());
        assertEquals("夜谈", ((TextView) stop.findViewById(R.id.tv_live_signature)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(stop.findViewById(R.id.anctor_gridView_share), "点歌台");
            }
        });

        // 主页 goes back to the main screen (singleTask: the one the viewer came from), on the home feed's 广场 tab.
        Touch.tap(stop.findViewById(R.id.btn_live_home));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("广场", main.getStringExtra("directPage"));
        home.newIntent(main).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) home.get().findViewById(R.id.contentViewPager)).getCurrentItem());
        assertEquals("广场", selectedTab(home.get()));
    }

    /** The title of the home feed's page on screen. */
    private static String selectedTab(NewMainActivity main) {
        ViewPager feed = (ViewPager) main.findViewById(R.id.vp_home);
        return feed.getAdapter().getPageTitle(feed.getCurrentItem()).toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
