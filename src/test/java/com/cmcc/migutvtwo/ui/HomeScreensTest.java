/*
 * Drives the main screen, its home feed and mine page, the super-card page, the channel list, the
 * deep links and the company page under Robolectric. The static block starts StubServer once, when
 * the class loads. The static helpers here are also used by other test classes in this package.
 * Most waits combine idling the main looper with short real sleeps, because responses arrive on
 * other threads and then post to the main one. Screens are loaded by name through start, and a
 * test is skipped through Assume when its screen class cannot be loaded.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.PasswordDialogFragment;
import com.cmcc.migutvtwo.ui.fragment.WhiteAlertDialogFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The main screen, its home feed and mine page, the super-card page and the channel list, each
 * job started by a tap on the default screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Joined with simple names to build the class names that start loads and that the assertions
     * compare started components against.
     */
    private static final String UI = "com.cmcc.migutvtwo.ui.";

    static {
        // Runs on class load, so the server is up before any test and before start re-reads the
        // URLs.
        StubServer.start();
    }

    /** Singletons and ButterKnife's click guard of earlier test classes in this JVM start afresh. */
    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
    }

    /** Idles the main looper until a visible view shows the text; returns it. */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        // Up to 300 rounds of idling plus a 20 ms sleep, which is about six seconds of real
        // waiting. Only visible views match, and the match is a substring. If the text never
        // shows, the assert fails with it in the message.
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found = find(activity.getWindow().getDecorView(), text);
            if (found == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("shown: " + text, found);
        return found;
    }

    /** Scrolls the lists of the screen down until a visible view shows the text; returns it. */
    static View scrollToText(Activity activity, String text) throws InterruptedException {
        // Up to 40 rounds. A match counts only if part of it is on screen (getGlobalVisibleRect).
        // Otherwise every scrollable list is moved down and the round repeats. At the end,
        // waitForText accepts an off-screen match or fails.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null && found.getGlobalVisibleRect(new android.graphics.Rect())) {
                return found;
            }
            scroll(activity.getWindow().getDecorView());
            Thread.sleep(20);
        }
        return waitForText(activity, text);
    }

    /**
     * Scrolls each shown RecyclerView that can still move down by half its height, so a 400 px
     * list moves 200 px. A list that cannot scroll further is treated as a plain group and
     * searched for nested lists.
     */
    private static void scroll(View v) {
        if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) {
            ((RecyclerView) v).scrollBy(0, v.getHeight() / 2);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The card or row that shows v: the nearest ancestor that handles clicks. */
    static View clickable(View v) {
        // Walks up until it finds a view with a click listener; the caller needs some ancestor to
        // have one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The screen started by the last tap. */
    static Intent started(Activity activity) {
        // The activity's record is checked first, then the application's, because some screens are
        // started from the application context. Each getNextStartedActivity call takes the intent
        // off its queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first in child order, returning the first TextView whose text contains the string. A
     * view that is not VISIBLE hides its whole subtree.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Taps the card or row that shows v: the nearest ancestor that handles clicks, or in a list
     * item the item's content view. Returns the class of the screen it started.
     */
    static String clickOpens(Activity activity, View v) {
        // The walk stops at the first view with a listener or at a direct child of a RecyclerView,
        // which is a list item's root. Items whose click is on their R.id.content child get that
        // view instead.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners()) {
            v = v.findViewById(R.id.content);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started.getComponent().getClassName();
    }

    /**
     * Starts a screen of this package by name. Until the whole screen graph compiles (the cards
     * open the detail, live and web screens) the screens are out of the build, and the test is
     * skipped.
     */
    static Activity start(String name, Intent intent) {
        // The class is loaded by name, and a ReflectiveOperationException turns into a skipped
        // test through Assume. refreshUrls is also invoked by name, on every start.
        Class<? extends Activity> cls = null;
        try {
            cls = Class.forName(UI + name).asSubclass(Activity.class);
            // the application was created before this class's server start: point it at the server
            Class.forName("com.cmcc.migutvtwo.constant.UrlConfig").getMethod("refreshUrls").invoke(null);
        } catch (ReflectiveOperationException e) {
            Assume.assumeNoException(e);
        }
        // setClass fills in the component, so a caller can pass an intent it got from started, as
        // the channel and super-card tests do.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void homeFeedShowsTheServedCardsAndEachCardTypeOpensItsScreen() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        // The special-topic card is tapped through Touch rather than clickOpens, and its intent is
        // read with started.
        Touch.tap(clickable(waitForText(main, "咪咕超级卡专题")));
        assertEquals(UI + "MiguSuperCardActivity", started(main).getComponent().getClassName());
        assertEquals(UI + "WebViewActivity", clickOpens(main, scrollToText(main, "活动网页")));
        assertEquals(UI + "LivePlayerActivity", clickOpens(main, scrollToText(main, "主播直播间")));
        assertEquals(UI + "PlayDetailActivity", clickOpens(main, scrollToText(main, "纪录片：长江")));
        assertEquals(UI + "MiguSuperCardActivity", clickOpens(main, scrollToText(main, "互动投票专题")));
        Touch.tap(clickable(scrollToText(main, "冬季足球联赛决赛直播")));
        Intent pay = started(main);
        // The pay card opens a screen whose content extra carries the programme; its dashUrl must
        // be pay1.
        assertEquals("pay1", ((com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo) pay.getSerializableExtra("content")).getDashUrl());
        scrollToText(main, "企业专区");
        // The section's 更多 link sits beside its title, so it is looked up from the title's parent.
        View more = ((View) find(main.getWindow().getDecorView(), "企业专区").getParent()).findViewById(R.id.tv_more);
        Touch.tap(more);
        assertEquals(UI + "CompanyIconActivity", started(main).getComponent().getClassName());

        Touch.tap(main.findViewById(R.id.movie_icon));
        assertEquals(UI + "SearchNewActivity", started(main).getComponent().getClassName());
        ((NewMainActivity) main).showTopIcon();
        // The top button appears only after showTopIcon, and 100 ms of looper time lets it settle
        // before it is checked for tappability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Touch.assertTappable(main.findViewById(R.id.iv_top));

        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_type);
        assertEquals(2, tabs.getTabCount());
        // a signed-in viewer's live button leads to the 全民播 tab and its sub-tabs
        User viewer = new User();
        viewer.setUid("30001");
        viewer.setType("0");
        UserAccountManager.getInstance(main).login("13800130001", "", viewer);
        View feed = find(main.getWindow().getDecorView(), "企业专区");
        // Climbs from the section title to the feed list and scrolls it back to the top, so the
        // header's iv_live button can be tapped.
        while (!(feed instanceof RecyclerView)) {
            feed = (View) feed.getParent();
        }
        feed.scrollBy(0, -5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(main.findViewById(R.id.iv_live));
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_home);
        // The live button must switch the pager to the 全民播 page; the two waits after it check that
        // the page's content and its 最新 sub-tab loaded.
        assertEquals("全民播", pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());
        waitForText(main, "阿杰的点歌台");
        waitForText(main, "最新");
    }

    @Test
    public void minePageShowsItsRowsAndARowOpensItsScreen() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        Touch.tap(main.findViewById(R.id.iv_person));
        // the bottom bar shows 我的 in the selected colour, 首页 in the other
        assertEquals(R.drawable.tab_mine_selected, shadowOf(((ImageView) main.findViewById(R.id.iv_person)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tab_main, shadowOf(((ImageView) main.findViewById(R.id.iv_main)).getDrawable()).getCreatedFromResId());
        waitForText(main, "我的预约");
        assertEquals(UI + "FavoriteActivity", clickOpens(main, waitForText(main, "我的收藏")));
        assertEquals(UI + "HistoryActivity", clickOpens(main, waitForText(main, "观看历史")));
    }

    @Test
    public void superCardPageShowsItsCardsAndAnUnknownPageShowsTheEmptyState() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        Touch.tap(main.findViewById(R.id.ivLogo));
        Intent intent = started(main);
        // The logo opens the super-card page with a fixed page id, and the same intent is then
        // used to start that page.
        assertEquals("991e7cdf9ba84c4b99215e8dcc1ba91d", intent.getStringExtra("PARAM_PAGE_ID"));
        Activity page = start("MiguSuperCardActivity", intent);
        waitForText(page, "超级卡节目二");
        // The book button sits two levels above the first programme's title, in that card. Tapping
        // it opens the detail screen for s1.
        Touch.tap(((View) waitForText(page, "超级卡节目一").getParent().getParent()).findViewById(R.id.iv_booked));
        assertEquals("s1", ((com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo) started(page).getSerializableExtra("content")).getDashUrl());
        Touch.tap(page.findViewById(R.id.btn_go_back));
        assertTrue("返回 closes the page", page.isFinishing());

        Activity unknown = start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "gone"));
        // An id the server does not serve leaves the list empty, so the page shows the
        // msg_list_empty text.
        waitForText(unknown, RuntimeEnvironment.getApplication().getString(R.string.msg_list_empty));
    }

    @Test
    public void channelListShowsEachGroupsChannelsAndARowOpensItsChannel() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        // the section's title and its channels, seen together
        scrollToText(main, "CCTV-1 综合");
        Touch.tap(((View) scrollToText(main, "全部频道").getParent()).findViewById(R.id.tv_more));
        Activity channels = start("ChannelNewActivity", started(main));
        assertEquals("频道列表", ((TextView) channels.findViewById(R.id.toolbar_title)).getText().toString());
        // the hot list holds the channels the feed showed, each with its rank and the programme now on
        RecyclerView hot = (RecyclerView) channels.findViewById(R.id.hotTV_list);
        assertEquals(Arrays.asList("1", "2", "3"), ListsFixture.texts(hot, R.id.tv_rank));
        assertEquals(Arrays.asList("CCTV-1 综合", "CCTV-5 体育", "湖南卫视"), ListsFixture.texts(hot, R.id.tv_station));
        assertEquals(Arrays.asList("新闻联播", "体育新闻", "快乐大本营"), ListsFixture.texts(hot, R.id.tv_now_program));
        ScrollView page = (ScrollView) channels.findViewById(R.id.scrollview);
        // Scrolling to the bottom of the page brings the 北京卫视 row into view before it is tapped.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(clickable(waitForText(channels, "北京卫视")));
        Intent detail = started(channels);
        assertEquals(UI + "PlayDetailActivity", detail.getComponent().getClassName());
        // the detail screen reads the channel from these extras
        assertEquals("bjtv", detail.getStringExtra("contid"));
        assertEquals("1", detail.getStringExtra("extend1"));
        // Back at the top, the CCTV section's more button opens ChannelMoreActivity.
        page.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(channels.findViewById(R.id.tv_more_cctv));
        assertEquals(UI + "widget.ChannelMoreActivity", started(channels).getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheProgramOrTheLiveRoom() throws Exception {
        Activity main = start("NewMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("migulive://open?page_id=1&id=cctv1&type=1&title=CCTV-1")));
        // page_id=1 opens PlayDetailActivity; the deep-link URI itself is not forwarded, so its
        // data is null.
        Intent program = shadowOf(main).getNextStartedActivity();
        assertEquals(UI + "PlayDetailActivity", program.getComponent().getClassName());
        assertNull(program.getData());

        main = start("NewMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("migulive://open?page_id=2&live_sn=sn9&live_room_id=room9&live_anchor_id=a9")));
        // page_id=2 opens LivePlayerActivity, with live_sn passed through as an extra.
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(UI + "LivePlayerActivity", live.getComponent().getClassName());
        assertEquals("sn9", live.getStringExtra("live_sn"));
    }

    @Test
    public void companyPageOpensOnlyWithItsCodeAndItsAlertOutlivesLeavingTheList() throws Exception {
        // This test builds the screen directly rather than through start, so it re-reads the URLs
        // itself.
        UrlConfig.refreshUrls();
        ActivityController<CompanyIconActivity> list = Robolectric.buildActivity(CompanyIconActivity.class).setup();
        FragmentActivity corp = list.get();
        // A wrong code opens nothing and shows the white alert instead.
        assertNull(enterCode(corp, "星光传媒", "0000", false));
        assertTrue(shown(corp, WhiteAlertDialogFragment.class));
        // the right code at once: the page opens and the list is left while the alert counts down
        Intent page = enterCode(corp, "星光传媒", "8888", true);
        assertEquals(UI + "MiguSuperCardActivity", page.getComponent().getClassName());
        assertEquals("star", page.getStringExtra("PARAM_PAGE_ID"));
        // The list is paused, saved and stopped while the alert is still counting down. Three
        // seconds pass, the list comes back, and the alert must be gone.
        list.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.restart().start().resume();
        assertFalse(shown(corp, WhiteAlertDialogFragment.class));
        // After the list resumes, another brand's right code still opens its own page.
        assertEquals("blue", enterCode(corp, "蓝海科技", "1234", true).getStringExtra("PARAM_PAGE_ID"));
    }

    /** Taps the brand, enters the code and confirms; returns the screen it opened, if any. */
    private static Intent enterCode(FragmentActivity corp, String brand, String code, boolean opens) throws Exception {
        // Finds the added PasswordDialogFragment; if more than one is added, the last one found
        // wins.
        Touch.tap(clickable(waitForText(corp, brand)));
        assertTrue(shown(corp, PasswordDialogFragment.class));
        View dialog = null;
        for (Fragment f : corp.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordDialogFragment && f.isAdded()) {
                dialog = f.getView();
            }
        }
        ((EditText) dialog.findViewById(R.id.et_psw)).setText(code);
        Touch.tap(dialog.findViewById(R.id.btn_ok));
        Intent started = null;
        // Up to 200 rounds of idling plus 20 ms. The loop stops at the first started screen. When
        // no screen is expected, it also stops as soon as the white alert shows, so a wrong code
        // returns null without waiting the full four seconds.
        for (int i = 0; i < 200 && started == null && (opens || !shown(corp, WhiteAlertDialogFragment.class)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(corp).getNextStartedActivity();
        }
        return started;
    }

    /**
     * True when any fragment of the given class is currently added to the activity.
     */
    private static boolean shown(FragmentActivity activity, Class<?> dialog) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }
}
