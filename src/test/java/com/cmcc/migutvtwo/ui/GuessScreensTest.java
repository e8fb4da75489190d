/*
 * Exercises the vote cards, the guess sheet and its results, the daily sign-in, the channel
 * promotion, the timed bean reward and a few related screens under Robolectric, checking both what
 * each screen shows and what GuessEndpoints or AppEndpoints recorded. Before each test, setUp
 * resets the shared fixtures, re-reads the URLs and drains the main looper so that a logout queued
 * at start-up runs before any test signs in. A test signs users in directly through signIn or
 * through the login screen with SignIn.withPassword. It opens screens through
 * HomeScreensTest.start or Robolectric.buildActivity, and waits for asynchronous results with
 * ListsFixture.await on a condition such as a toast text, a balance or a non-empty adapter.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppEndpoints;
import stubserver.GuessEndpoints;

/**
 * Votes on interaction cards, the guess sheet and its results, the daily sign-in and the timed bean
 * reward; the vote and the promotion are tapped on the default screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GuessScreensTest {

    @Before
    public void setUp() throws Exception {
        // Resetting comes first, so singletons left by earlier tests in this JVM do not leak into
        // this one.
        ListsFixture.reset();
        // The application is created before the server is running, so the URL constants are
        // pointed at it again for every test.
        UrlConfig.refreshUrls();
        // the first run's push registration logs out: let it pass before signing in
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a user in through UserAccountManager without any screen. The name and token are derived
     * from the uid: uid "10001" gives the name "138001310001" and the token "t10001". The bean
     * balance is held as a string, so tests compare getMiguDou results as strings such as "130".
     */
    private static User signIn(String uid, String beans) {
        User user = new User();
        user.setUid(uid);
        user.setUname("1380013" + uid);
        user.setUsertoken("t" + uid);
        user.setMiguDou(beans);
        user.setMiDrillNum("0");
        UserAccountManager.getInstance(RuntimeEnvironment.getApplication()).login(user.getUname(), "", user);
        return user;
    }

    /**
     * Polls until the latest toast carries exactly this text. The assert after the wait reports
     * the toast actually shown if the wait ends without a match.
     */
    private static void awaitToast(final String text) throws InterruptedException {
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The vote option row that names the option. */
    private static View option(Activity page, String name) throws InterruptedException {
        // The parent of the matched text is taken as the option row, and the row's iv_zhichi,
        // tv_rate and tv_zhichi_rate views are looked up from it. Tests call this again after a
        // vote, because the list may rebind and replace the row view.
        return (View) HomeScreensTest.waitForText(page, name).getParent();
    }

    /** The users whose votes for the option the stand-in counted. */
    private static int voters(String vote, String option) {
        // GuessEndpoints.votes maps a vote id to an option id to the collection of users who
        // voted. A missing vote or option counts as 0, so a test can assert that nothing was sent
        // without null checks.
        return GuessEndpoints.votes.containsKey(vote) && GuessEndpoints.votes.get(vote).containsKey(option)
                ? GuessEndpoints.votes.get(vote).get(option).size() : 0;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aVoteIsSentAndCountedAndTheCardShowsTheNewShares() throws Exception {
        SignIn.host(RuntimeEnvironment.getApplication());
        SignIn.withPassword(RuntimeEnvironment.getApplication(), "13800138000", "abc12345");
        Activity page = HomeScreensTest.start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "vote"));
        // The sign-in at 98 goes through the login screen, so the vote request carries that
        // session.
        View row = option(page, "一号球员");
        Touch.tap(row.findViewById(R.id.iv_zhichi));
        awaitToast("投票成功");
        // Exactly one voter recorded for option o1 of vote v100 means the tap sent a single
        // request.
        assertEquals(1, voters("v100", "o1"));
        // The row is fetched again after the toast, because the page refreshes its counts and may
        // bind a new row view.
        row = option(page, "一号球员");
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("(66%)", ((TextView) row.findViewById(R.id.tv_zhichi_rate)).getText().toString());
        // one vote a user: the buttons are gone
        assertEquals(View.GONE, row.findViewById(R.id.iv_zhichi).getVisibility());
        // opened again, the page shows the vote kept
        row = option(HomeScreensTest.start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "vote")), "一号球员");
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_zhichi).getVisibility());
    }

    @Test
    public void aVoteBeforeItsStartOrSignedOutSendsNothing() throws Exception {
        signIn("10001", "120");
        Activity page = HomeScreensTest.start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "vote"));
        // Option 三号选手 belongs to vote v200, which has not started yet; the toast is the only
        // response and nothing is sent.
        option(page, "三号选手").findViewById(R.id.iv_zhichi).performClick();
        awaitToast("投票未开始，请等待");
        // After logout the tap on a v100 option must not send a vote either.
        UserAccountManager.getInstance(page).logout();
        option(page, "二号球员").findViewById(R.id.iv_zhichi).performClick();
        // Any request would finish off the main thread and post back. Idling, sleeping 300 ms and
        // idling again gives it time to land, so the zero counts below mean nothing was sent, not
        // merely nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, voters("v200", "o3"));
        assertEquals(0, voters("v100", "o2"));
    }

    @Test
    public void aGuessCardOpensItsStartedMatchForASignedInUserAndReservesALaterOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayDetailActivityTest.hostForThePlayer(app);
        SignIn.host(app);
        SignIn.withPassword(app, "13800138000", "abc12345");
        final Activity page = HomeScreensTest.start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "vote"));
        HomeScreensTest.waitForText(page, "红队");
        // The 观看 button belongs to the match that has already started, and for a signed-in user it
        // must start the play detail screen.
        Touch.tap(HomeScreensTest.waitForText(page, "观看"));
        // A one-element array lets the anonymous condition hand the started intent back out.
        final Intent[] started = new Intent[1];
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                started[0] = shadowOf(page).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(PlayDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // Launching the detail screen with that exact intent checks that it carries enough to keep
        // the screen open.
        assertFalse(PlayDetailActivityTest.start(started[0]).isFinishing());

        // The 预约 button belongs to the later match, whose reservation is recorded under match2
        // through AppointmentHelper.
        HomeScreensTest.waitForText(page, "预约").performClick();
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return AppointmentHelper.isAppointed(page, "match2");
            }
        });
        assertTrue(AppointmentHelper.isAppointed(page, "match2"));
    }

    @Test
    public void theGuessSheetStepsTheStakeInTensAndConfirmsOnlyTens() throws Exception {
        Activity sheet = Robolectric.buildActivity(GuessOperationActivity.class).setup().get();
        TextView stake = (TextView) sheet.findViewById(R.id.et_dest_number);
        // An answer is chosen before stepping, so the stake buttons act on a selected option.
        sheet.findViewById(R.id.rl_choice_2).performClick();
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_minus).performClick();
        // The stake starts at 0 and steps by 10: add, add, minus gives 0 → 10 → 20 → 10.
        assertEquals("10", stake.getText().toString());
        sheet.findViewById(R.id.btn_ok).performClick();
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        // the edit panel takes tens: 5 is a stake of 50
        stake.performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_info_edit).getVisibility());
        ((EditText) sheet.findViewById(R.id.et_number)).setText("5");
        // The edit panel's value is multiplied by 10 on confirm: the 5 entered becomes a stake of
        // 50, and the panel gives way to rl_info_content again.
        sheet.findViewById(R.id.iv_ok).performClick();
        assertEquals("50", stake.getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_info_content).getVisibility());
        // Writing 25 straight into the stake field bypasses the stepper, so confirming must refuse
        // any amount that is not a multiple of 10.
        stake.setText("25");
        sheet.findViewById(R.id.btn_ok).performClick();
        assertEquals("请注意下注的金额是10的倍数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultPageListsTheServedResultsAndARowOpens() throws Exception {
        Activity results = Robolectric.buildActivity(GuessResultActivity.class).setup().get();
        RecyclerView list = awaitRows(results, R.id.recycleView);
        // Three served results fill the list, so the empty-state button stays hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, results.findViewById(R.id.empty_button).getVisibility());
        ListsFixture.texts(list, R.id.tv_status); // lays the rows out
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_load_more).getVisibility());
        // Tapping the first row's base info expands its ll_load_more section.
        row.findViewById(R.id.ll_base_info).performClick();
        // The rows are laid out again after the click, so child 0 reflects the rebound row.
        ListsFixture.texts(list, R.id.tv_status);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_load_more).getVisibility());
    }

    @Test
    public void theDailySignInAddsTheServedBeansOnce() throws Exception {
        // the anchor has not signed in today (other tests open the main screen as the anchor)
        AppEndpoints.signed.clear();
        // The user starts with 3000 beans; the served sign-in reward of 5 should bring the balance
        // to 3005.
        signIn("20001", "3000");
        HomeScreensTest.start("NewMainActivity", new Intent());
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return "3005".equals(user().getMiguDou());
            }
        });
        assertEquals("3005", user().getMiguDou());
        // the toast says what the number is
        assertTrue(HomeScreensTest.find(ShadowToast.getLatestToast().getView(), "签到成功，获得") != null);
        // The toast uses a custom view, so the amount is read from its tv_number field rather than
        // from the toast text.
        assertEquals("5", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_number)).getText().toString());
        // Opening the main screen again must not sign in a second time: after half a second and an
        // idle, the balance is still 3005.
        HomeScreensTest.start("NewMainActivity", new Intent());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3005", user().getMiguDou());
        // the bean bills end with the sign-in
        Activity bills = Robolectric.buildActivity(BuyBillActivity.class).setup().get();
        // Tv_billBean switches the bills screen to the bean bills, whose last row is expected to
        // be the +5 sign-in.
        Touch.tap(bills.findViewById(R.id.Tv_billBean));
        List<String> amounts = ListsFixture.texts(awaitRows(bills, R.id.list_view2), R.id.tv_bill_amount);
        assertTrue(amounts.toString(), amounts.get(amounts.size() - 1).startsWith("+5"));
    }

    /**
     * Returns a shown dialog that contains the channel_bean picture, or null when none does.
     * ShadowDialog.getShownDialogs lists every dialog shown so far, so the dialog found here may
     * already be dismissed.
     */
    private static Dialog promotion() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.channel_bean) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theChannelPromotionShowsAGuestItsPictureThatLeadsToLogin() throws Exception {
        final Activity main = HomeScreensTest.start("NewMainActivity", new Intent());
        // Other dialogs of the main screen may open after it: the promotion is looked for among all shown.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return promotion() != null;
            }
        });
        Dialog promotion = promotion();
        // The guest is signed out, so tapping the picture closes the dialog and starts a screen.
        // The intent is looked for on both the activity and the application, because either
        // context may start it.
        Touch.tap(promotion.findViewById(R.id.channel_bean));
        assertFalse(promotion.isShowing());
        assertTrue(shadowOf(main).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // signed in from there, the promotion's beans reach the balance: the bean bills end with them
        SignIn.host(RuntimeEnvironment.getApplication());
        SignIn.withPassword(RuntimeEnvironment.getApplication(), "13800138000", "abc12345");
        // After sign-in the promotion shows again. Only a dialog still showing counts here,
        // because the shown list also keeps the one dismissed above.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && d.findViewById(R.id.channel_bean) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        Activity bills = Robolectric.buildActivity(BuyBillActivity.class).setup().get();
        Touch.tap(bills.findViewById(R.id.Tv_billBean));
        List<String> amounts = ListsFixture.texts(awaitRows(bills, R.id.list_view2), R.id.tv_bill_amount);
        // The promotion's beans are credited after the sign-in, so the last bean bill starts with
        // +20.
        assertTrue(amounts.toString(), amounts.get(amounts.size() - 1).startsWith("+20"));
    }

    @Test
    public void theTimedRewardAddsBeansThenWaits() throws Exception {
        signIn("10001", "120");
        // openPlayDetail starts the detail screen from the application context, so its intent is
        // read from the application's shadow and then used to build the activity.
        PlayDetailLauncher.openPlayDetail(RuntimeEnvironment.getApplication(), "tv1", "3", "", "", "示例一台", "", "", "", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(PlayDetailActivity.class, intent).setup().get();
        View get = detail.findViewById(R.id.btn_live_get_dou);
        get.performClick();
        awaitToast("领豆 +10观看十分钟可再次领取~");
        // The first claim adds 10 to the 120 starting beans, giving 130, and GuessEndpoints.beans
        // records 10 for uid 10001.
        assertEquals("130", user().getMiguDou());
        assertEquals(Integer.valueOf(10), GuessEndpoints.beans.get("10001"));
        // A second claim inside the waiting period fails and leaves the balance at 130.
        get.performClick();
        awaitToast("领咪豆失败");
        assertEquals("130", user().getMiguDou());
    }

    @Test
    public void theActivityCentreItsDetailAndTheHomeMadeListShowWhatIsServed() throws Exception {
        Activity centre = Robolectric.buildActivity(UserActActivity.class).setup().get();
        RecyclerView acts = awaitRows(centre, R.id.list);
        assertEquals(Arrays.asList("新春活动", "观赛有礼"), ListsFixture.texts(acts, R.id.act_title));
        assertEquals("2026.01.01-2026.02.01", ListsFixture.texts(acts, R.id.act_time).get(0));
        // The first activity's row opens WebViewActivity with the served page address as the
        // intent's data.
        acts.getChildAt(0).findViewById(R.id.layout_view).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getDataString().endsWith("/h5/spring.html"));

        final Activity detail = Robolectric.buildActivity(ActivitiesDetails.class).setup().get();
        // The detail screen fills its button title asynchronously, so the test waits for the
        // served title.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return "新春活动".equals(((TextView) detail.findViewById(R.id.request_play_button)).getText().toString());
            }
        });
        assertEquals("新春活动", ((TextView) detail.findViewById(R.id.request_play_button)).getText().toString());

        Activity made = Robolectric.buildActivity(HomeMakeActivity.class).setup().get();
        assertEquals(Arrays.asList("自制节目一", "自制节目二"), ListsFixture.texts(awaitRows(made, R.id.recycler_view), R.id.title));
    }

    @Test
    public void theLevelPageFromTheMinePageShowsTheScoreStillNeededAndThePopularityPageLoadsItsWebPage() throws Exception {
        // signIn returns the User that was logged in; the level fields are set on it afterwards
        // and are read when the level screen opens.
        User user = signIn("10001", "120");
        user.setUserLevel("3");
        user.setCurExperience("100");
        user.setUserLevelScore("180");
        user.setNextExperience("300");
        Activity main = HomeScreensTest.start("NewMainActivity", new Intent());
        // iv_person switches the main screen to the mine page, and idling lays it out before its
        // rl_myLevel row is tapped.
        main.findViewById(R.id.iv_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_myLevel).performClick();
        Intent scores = shadowOf(main).getNextStartedActivity();
        Activity level = Robolectric.buildActivity(MyLevelActivity.class, scores).setup().get();
        // Progress comes from the score and the next threshold: 300 − 180 = 120 still needed. The
        // next level is the current 3 + 1, which gives LV4.
        assertEquals("当前经验:180 升级还需:120", ((TextView) level.findViewById(R.id.Tv_mylevel_progress)).getText().toString());
        assertEquals("LV4", ((TextView) level.findViewById(R.id.Tv_next_level)).getText().toString());
        SeekBar bar = (SeekBar) level.findViewById(R.id.Sb_level);
        // The bar spans the current level's band, 300 − 100 = 200, and its progress is 180 − 100 =
        // 80.
        assertEquals(200, bar.getMax());
        assertEquals(80, bar.getProgress());

        Activity popular = Robolectric.buildActivity(MySentimentActivity.class).setup().get();
        // The popularity page's web view loads the base URL from UrlConfig.buildUrl joined with
        // "inner/personal/popular".
        assertEquals(UrlConfig.buildUrl(popular) + "inner/personal/popular",
                shadowOf((WebView) popular.findViewById(R.id.wbv_bac)).getLastLoadedUrl());
    }

    @Test
    public void theLowBeansDialogLeadsToTheBeanTips() {
        Activity screen = Robolectric.buildActivity(GuessOperationActivity.class).setup().get();
        // GuessOperationActivity only supplies a window for the dialog; showPayDialog is called
        // directly with the "dou" kind.
        AppUtil.showPayDialog(screen, "dou");
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming closes the pay dialog and opens the bean tips dialog, which then becomes the
        // latest dialog shown.
        pay.findViewById(R.id.Rl_confirm).performClick();
        assertFalse(pay.isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.btn_live_dialog_close).performClick();
        assertFalse(tips.isShowing());
    }

    /**
     * Waits until the list has an adapter with at least one item. The adapter is checked for null
     * because it may be attached only after the data arrives.
     */
    private static RecyclerView awaitRows(Activity screen, int id) throws InterruptedException {
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /**
     * Reads the current user afresh on every call, so wait conditions see balance changes made
     * after login.
     */
    private static User user() {
        return UserAccountManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
    }
}
