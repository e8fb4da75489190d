/*
 * Tests of following, fans, fan contribution and anchors' home pages, run against the stubserver's
 * LiveEndpoints. Users are mostly logged in locally with login(), or signed in with a password
 * through SignIn when a test needs the mine page. The map LiveEndpoints.follows holds each user's
 * followed ids; setUp clears it, and tests seed it and then check it to see what the server
 * recorded. Screens load in the background, so assertions are guarded by waitFor and waitForText,
 * which alternate running the main looper with real sleeps. find() and cell() locate views by
 * their visible text, and cell() then climbs to the grid cell that carries an Integer position
 * tag.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.LivePlayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.LiveEndpoints;

/** Following, fans, fan contribution and anchors' home pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FollowScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        UrlConfig.refreshUrls();
        app = RuntimeEnvironment.getApplication();
        // A first push registration logs out; it runs before anyone signs in.
        shadowOf(Looper.getMainLooper()).idle();
        // follows is a static map, so it is cleared here to stop follow sets carrying over from
        // one test to the next.
        LiveEndpoints.follows.clear();
    }

    private void login(String uid) {
        User user = new User();
        user.setUid(uid);
        user.setUsertoken("t" + uid);
        // The user is logged in locally with the token "t" + uid, without going through password
        // sign-in.
        UserAccountManager.getInstance(app).login(uid, "pw", user);
    }

    private static <T extends Activity> T open(Class<T> c, String key, String value) {
        // The intent has no component; buildActivity points it at the given class.
        return Robolectric.buildActivity(c, new Intent().putExtra(key, value)).setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The loop runs at most 500 rounds of 20 ms, about ten seconds: idleFor runs main-looper
        // tasks that have come due, and the sleep gives background work real time to answer.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is asserted once more after the loop, so a timeout fails the test instead
        // of letting it continue.
        assertTrue(done.call());
    }

    private static void waitForText(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(a.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** The shown view whose text is the given text, or null. */
    private static View find(View view, String text) {
        // A view that is not visible is skipped along with its whole subtree, so hidden text is
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first, and the first match in child order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grid cell of the work with the given title (cells carry their position as tag). */
    private static View cell(Activity a, String title) {
        View v = find(a.getWindow().getDecorView(), title);
        // The climb goes up from the matched text until it reaches an ancestor whose tag is an
        // Integer.
        while (!(v.getTag() instanceof Integer)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void click(View v) {
        // Pending main-looper work runs before the click, so the view reflects the latest answer.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    @Test
    public void followAndUnfollowChangeTheAnchorsStateAndTheCareList() throws Exception {
        login("10001");
        HomepageActivity page = open(HomepageActivity.class, "anchor_id", "a1001");
        waitForText(page, "小鹿主播");
        // The button reads "关注" before following.
        waitForText(page, "关注");
        // A visitor gets the header and no edit button.
        assertEquals(View.GONE, page.findViewById(R.id.title_more).getVisibility());
        Touch.tap(page.findViewById(R.id.tv_user_attention));
        waitForText(page, "已关注");

        CareActivity care = open(CareActivity.class, "uid", "10001");
        waitForText(care, "小鹿主播");
        // On the user's own list, the row's button offers "取消关注".
        assertEquals("取消关注", ((TextView) care.findViewById(R.id.Tv_focus_textview)).getText().toString());
        click(care.findViewById(R.id.rl_care));
        // The list asks the stand-in twice on opening, so the row may be bound again from either answer.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits on the server's follow set rather than on the row, because the
                // row may be rebound.
                return !LiveEndpoints.follows.get("10001").contains("a1001");
            }
        });

        page = open(HomepageActivity.class, "anchor_id", "a1001");
        waitForText(page, "小鹿主播");
        // A freshly opened page shows "关注" again after the unfollow.
        assertEquals("关注", ((TextView) page.findViewById(R.id.tv_user_attention)).getText().toString());
    }

    /** Signs out as a user does, from the mine page's settings. */
    private void signOut() {
        // The record of started activities is cleared first, so earlier intents are not queued
        // ahead of those this sign-out produces.
        shadowOf(app).clearNextStartedActivities();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup().get();
        Touch.tap(settings.findViewById(R.id.btn_login_out));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_layout2));
    }

    private static int works(Activity page) {
        return ((RecyclerView) page.findViewById(R.id.rv_user_creations)).getAdapter().getItemCount();
    }

    @Test
    public void theAnchorWhoSignsInRenamesAndDeletesAWorkAndAnotherUserSeesWhatIsLeft() throws Exception {
        // Seeding 10001 as a follower of 20001 gives the anchor the one fan the mine page shows.
        LiveEndpoints.follows.put("10001", new java.util.HashSet<String>(java.util.Collections.singleton("20001")));
        SignIn.host(app);
        SignIn.withPassword(app, "13900139000", "abc12345");
        Activity mine = SignIn.minePage().get();
        assertEquals("2", ((TextView) mine.findViewById(R.id.Tv_works)).getText().toString());
        // the mine page's 粉丝 and 获赞 as the stand-in answers them: its one fan, its 520 likes
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("520", ((TextView) mine.findViewById(R.id.tv_praise)).getText().toString());
        // The record is cleared so that the next started activity is the one opened by the works
        // tap.
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(R.id.Rl_works));
        final HomepageActivity page = Robolectric.buildActivity(HomepageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitForText(page, "八点见聊天");
        assertEquals(2, works(page));

        // 修改标题 from a work's long press: an empty title is refused, a new one is kept and shown.
        View first = cell(page, "八点见首播");
        Touch.assertTappable(first);
        assertTrue(first.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // A long press opens a popup window, and its "修改标题" entry starts the title editor for a
        // result.
        Touch.tap(find(shadowOf(app).getLatestPopupWindow().getContentView(), "修改标题"));
        // The editor is run here by the test, and its result is handed back to the page with
        // receiveResult.
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        ModifyProductTitleActivity editor = Robolectric.buildActivity(ModifyProductTitleActivity.class, edit).setup().get();
        Touch.tap(editor.findViewById(R.id.btn_save));
        assertEquals("什么都没输入哦", ShadowToast.getTextOfLatestToast());
        // An empty title leaves the editor open.
        assertFalse(editor.isFinishing());
        ((EditText) editor.findViewById(R.id.et_title)).setText("八点见开篇");
        Touch.tap(editor.findViewById(R.id.btn_save));
        shadowOf(page).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitForText(page, "八点见开篇");

        // 编辑: the other work selected and deleted.
        Touch.tap(page.findViewById(R.id.title_more));
        Touch.tap(cell(page, "八点见聊天"));
        Touch.tap(page.findViewById(R.id.btn_delete));
        // btn_ok confirms the delete dialog.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return works(page) == 1;
            }
        });

        // Another user opens the anchor's page and gets from the stand-in the one work left, renamed.
        signOut();
        SignIn.withPassword(app, "13800138000", "abc12345");
        HomepageActivity visited = open(HomepageActivity.class, "anchor_id", "20001");
        waitForText(visited, "主播小咪");
        waitForText(visited, "八点见开篇");
        assertEquals(1, works(visited));
    }

    @Test
    public void anotherUsersCareListOffersNoUnfollowAndOpensTheAnchorsPage() throws Exception {
        // 10001 follows a1001, and 20001 then views 10001's care list.
        LiveEndpoints.follows.put("10001", new java.util.HashSet<String>(java.util.Collections.singleton("a1001")));
        login("20001");
        CareActivity care = open(CareActivity.class, "uid", "10001");
        waitForText(care, "小鹿主播");
        // Another user's list hides the unfollow control.
        assertEquals(View.GONE, care.findViewById(R.id.rl_care).getVisibility());
        // Clicking a row opens the anchor's HomepageActivity with the anchor's id as "anchor_id".
        click(((RecyclerView) care.findViewById(R.id.Rv_Fans_ListView)).getChildAt(0));
        Intent next = shadowOf(care).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1001", next.getStringExtra("anchor_id"));
    }

    @Test
    public void theFansListFollowsAFanBackAndTheContributionListShowsTheTickets() throws Exception {
        // 20001 follows a1001, which makes 20001 a fan of a1001.
        LiveEndpoints.follows.put("20001", new java.util.HashSet<String>(java.util.Collections.singleton("a1001")));
        login("a1001");
        FansActivity fans = open(FansActivity.class, "uid", "a1001");
        waitForText(fans, "主播小咪");
        assertEquals("关注", ((TextView) fans.findViewById(R.id.Tv_focus_textview)).getText().toString());
        // The anchor follows the fan back from the fans list.
        Touch.tap(fans.findViewById(R.id.rl_care));
        // The list asks the stand-in twice on opening, so the row may be bound again from either
        // answer; opened anew, it shows the two following each other.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return LiveEndpoints.follows.get("a1001").contains("20001");
            }
        });
        // A newly opened fans list marks the pair as "相互关注".
        waitForText(open(FansActivity.class, "uid", "a1001"), "相互关注");

        FansContributionActivity tickets = open(FansContributionActivity.class, "uid", "a1001");
        waitForText(tickets, "主播小咪");
        waitForText(tickets, "贡献咪票12000");
        // 12345 tickets in all: shown in ten-thousands, cut (not rounded) to two decimals.
        assertEquals("1.23", ((TextView) tickets.findViewById(R.id.Tv_sentiment)).getText().toString());
        // The unit label is shown next to the figure scaled to ten-thousands.
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.Tv_unit).getVisibility());
    }

    @Test
    public void followingFromTheRecommendedLivesReachesTheServer() throws Exception {
        login("10001");
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // The fragment runs in a bare FragmentActivity with no surrounding app screen.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.cmcc.migutvtwo.ui.fragment.RecommandLiveFragment()).commitNow();
        waitForText(host, "阿杰");
        View row = find(host.getWindow().getDecorView(), "阿杰");
        // From the name's text view, the loop climbs to the row whose id is the app's
        // R.id.content, which holds that row's cb_like checkbox.
        while (row.getId() != R.id.content) {
            row = (View) row.getParent();
        }
        final android.widget.CheckBox follow = (android.widget.CheckBox) row.findViewById(R.id.cb_like);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The checkbox text changes once the follow succeeds, and the server's set for 10001 gains
        // a1002.
        assertEquals("已关注", follow.getText().toString());
        assertTrue(LiveEndpoints.follows.get("10001").contains("a1002"));
    }

    @Test
    public void aWorkOpensAsAReplayUnlessTheViewerIsLive() throws Exception {
        login("10001");
        HomepageActivity page = open(HomepageActivity.class, "anchor_id", "a1001");
        waitForText(page, "夜谈第二期");
        Touch.tap(cell(page, "夜谈第二期"));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The work opens as a replay: live_replay is true and live_sn is the work's id "p2002".
        assertTrue(play.getBooleanExtra("live_replay", false));
        assertEquals("p2002", play.getStringExtra("live_sn"));
        // the room plays it as the replay the stand-in answers for the work
        final LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, play).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                    // LivePlayFragment's private mIsReplay is read by reflection and polled,
                    // because it may only be set after setup returns.
                    if (f instanceof LivePlayFragment && (Boolean) ReflectionHelpers.getField(f, "mIsReplay")) {
                        return true;
                    }
                }
                return false;
            }
        });

        page = Robolectric.buildActivity(HomepageActivity.class,
                new Intent().putExtra("anchor_id", "a1001").putExtra("isAllowReplay", false)).setup().get();
        waitForText(page, "夜谈第二期");
        click(cell(page, "夜谈第二期"));
        assertEquals("您正在进行直播，请关闭您的当前直播吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void deletingTheSelectedWorksEmptiesTheOwnersPage() throws Exception {
        login("a1002");
        HomepageActivity page = open(HomepageActivity.class, "anchor_id", "a1002");
        waitForText(page, "点歌台精选");
        click(page.findViewById(R.id.title_more));
        // Select all marks both of the anchor's works, as the "删除(2)" label shows.
        click(page.findViewById(R.id.btn_select_all));
        assertEquals("删除(2)", ((TextView) page.findViewById(R.id.btn_delete)).getText().toString());
        click(page.findViewById(R.id.btn_delete));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // After both works are deleted, the page shows its no-creations message.
        waitForText(page, page.getString(R.string.msg_no_creations_m));
    }

    @Test
    public void aNewCoverFromTheGalleryIsUploadedAndSetOnTheWork() throws Exception {
        login("a1001");
        HomepageActivity page = open(HomepageActivity.class, "anchor_id", "a1001");
        waitForText(page, "夜谈第二期");
        cell(page, "夜谈第二期").performLongClick();
        click(find(shadowOf(app).getLatestPopupWindow().getContentView(), "更换封面"));
        // From the cover popup, btn_pick_photo starts the gallery pick for a result.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The gallery answers with a content URI, and the page then starts a crop for a result.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        // The crop writes its square picture where the app asked.
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT names the file that the crop is expected to write.
        java.io.File out = new java.io.File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        java.io.FileOutputStream file = new java.io.FileOutputStream(out);
        // An 8x8 JPEG at quality 90 is written to that path, so the upload has a real image file
        // to send.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file);
        file.close();
        // Returning RESULT_OK from the crop starts the upload, and the test waits for its success
        // toast.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "修改作品封面成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
