/*
 * Drives the account screens end to end under Robolectric: each test signs in through SignIn, taps
 * views, waits on the main looper while StubServer answers on its own threads, then checks screen
 * text, the Android account and the maps that AccountEndpoints keeps. Waiting is by polling:
 * waitFor alternates looper time and real sleep until a condition holds, and waitForReply adds a
 * settling period after the server has answered. setUp resets static state that outlives a test,
 * and tearDown clears the stored profiles, so the tests do not depend on their order. A test that
 * replaces a server route keeps the previous handler and puts it back in a finally block.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migusso.auth.store.AccountStore;
import com.cmcc.migusso.service.IPCCallback;
import com.cmcc.migusso.service.ISsoService;
import com.cmcc.migusso.service.SsoService;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.util.ResourceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.Callable;

import stubserver.AccountEndpoints;
import stubserver.StubServer;

/**
 * Sign-in from the mine page (password and QQ), logout, profile changes, phone binding and the input
 * checks of the account screens, against the stand-in servers. The signed requests are signed with
 * the key that the stand-in server hands out (system property migutv.rsa.key).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Every test signs in with this phone number, and account() and the sign-in service's account
     * store look the user up by it.
     */
    private static final String PHONE = "13800138000";
    private Application app;
    /**
     * Held statically so that a test can pause and resume the same mine page later. Each
     * minePage() call replaces it.
     */
    private static ActivityController<FragmentActivity> mineHost;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The application built its URLs before the stand-in server set the host.
        com.cmcc.migutvtwo.constant.UrlConfig.refreshUrls();
        app = RuntimeEnvironment.getApplication();
        SignIn.host(app);
        // The application class does this at start; the profile shows the avatar with Fresco.
        Fresco.initialize(app);
        // ButterKnife's click guard is one static flag, re-opened by a message that an earlier
        // test's looper may have dropped.
        java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // Passing null as the receiver sets the static field. Setting it true lets the first click
        // of this test through.
        guard.set(null, true);
        // The account manager singleton holds the previous test's application.
        java.lang.reflect.Field f = UserAccountManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        // With the singleton null, the next getInstance(app) builds a manager for this test's
        // application.
        f.set(null, null);
    }

    /** The next tests find the users as users.json has them. */
    @After
    public void tearDown() {
        AccountEndpoints.PROFILES.clear();
    }

    private static Activity start(Class<? extends Activity> c, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and can be tapped.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Activity minePage() {
        mineHost = SignIn.minePage();
        return mineHost.get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs at most 400 rounds of 20 ms looper time plus 20 ms real sleep, about 8 s of
        // sleeping. The condition is checked before each round, so a condition that already holds
        // costs no wait.
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so running out of rounds fails the test instead of
        // returning quietly.
        assertTrue(done.call());
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // String.valueOf turns a missing toast (null) into the text "null", so the check
                // is false rather than throwing. startsWith also lets longer toasts match.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text);
            }
        });
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A click as ButterKnife takes it: its click guard lets the next click in once the looper runs. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the stand-in has answered, then lets the app handle the reply. */
    private static void waitForReply(final AtomicBoolean answered) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answered.get();
            }
        });
        // The flag is set on the server thread once the reply is written. Twenty more rounds,
        // about 400 ms of looper time, let the app's callback arrive and run before the caller
        // asserts.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The stand-in's handlers by path; a test that puts one of its own puts the stand-in's back. */
    private static Map<String, HttpHandler> routes() {
        return ReflectionHelpers.getField(StubServer.get(), "routes");
    }

    /** The Android account of the signed-in phone, or null. */
    private Account account() {
        // Only accounts of the app's own account type count, and among them only the one named
        // PHONE. Any other signed-in user still yields null.
        for (Account a : AccountManager.get(app).getAccountsByType(app.getString(R.string.ACCOUNT_TYPE))) {
            if (PHONE.equals(a.name)) {
                return a;
            }
        }
        return null;
    }

    /** The sign-in SDK's password screen, opened as the signed-out mine page's head opens it. */
    private Activity signInScreen() {
        // Confirms that the mine page shows the signed-out login text before the sign-in screen is
        // opened.
        assertEquals("立即登录", text(minePage(), R.id.btn_login_zhuce));
        return SignIn.screen(app);
    }

    private static void typePassword(Activity sso, String password) {
        SignIn.type(sso, PHONE, password);
    }

    private void signInWithPassword() throws Exception {
        SignIn.withPassword(app, PHONE, "abc12345");
    }

    @Test
    public void passwordLoginStoresTheAccountThatTheMinePageShowsAndAWrongPasswordFails() throws Exception {
        final Activity sso = signInScreen();
        typePassword(sso, "wrong123");
        // The error line fills in asynchronously, once the server has refused the password.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "密码错误".equals(text(sso, ResourceUtil.getId(sso, "sso_login_errtv")));
            }
        });
        // A refused password must leave no Android account behind.
        assertEquals(null, account());

        typePassword(sso, "abc12345");
        // A successful sign-in closes the SDK screen, so its finishing is the signal that the
        // reply was handled.
        waitFor(finishing(sso));
        assertTrue(account() != null);
        // The token the app keeps must be the very one the server issued for user 10001.
        assertEquals(AccountEndpoints.USER_TOKENS.get("10001"), UserAccountManager.getInstance(app).getUser().getUsertoken());
        Activity mine = minePage();
        assertEquals("咪咕用户", text(mine, R.id.btn_login_zhuce));
        assertEquals("ID:10001", text(mine, R.id.Tv_UserID));

        // The sign-in service's clear-account command drops the account it keeps for this phone.
        assertTrue(AccountStore.getAccount(app, PHONE) != null);
        Bundle clear = new Bundle();
        clear.putInt("commandid", 8);
        clear.putString("username", PHONE);
        final AtomicBoolean cleared = new AtomicBoolean();
        // Binds SsoService in-process and wraps its binder, so the request goes through the same
        // interface a client would use. The result callback only raises the flag that is polled
        // below.
        ISsoService.ISsoServiceStub.asInterface(Robolectric.setupService(SsoService.class).onBind(null))
                .handleRequest(clear, new IPCCallback.IPCCallbackStub() {
                    public void onResult(Bundle result) {
                        cleared.set(true);
                    }
                });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cleared.get();
            }
        });
        assertEquals(null, AccountStore.getAccount(app, PHONE));
    }

    @Test
    public void qqLoginReachesTheSignInStandInAndStoresAnAccountWhileWeChatAsksForItsClient() throws Exception {
        final Activity sso = signInScreen();
        ViewGroup entries = (ViewGroup) sso.findViewById(ResourceUtil.getId(sso, "sso_login_third_layout"));
        Touch.tap(entry(entries, "微信"));
        // Without its client installed, this entry only shows a toast and leaves the sign-in
        // screen open.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(!sso.isFinishing());

        Touch.tap(entry(entries, "QQ"));
        // The QQ entry completes against the server and closes the screen, as a password sign-in
        // does.
        waitFor(finishing(sso));
        User user = UserAccountManager.getInstance(app).getUser();
        assertEquals("QQ用户", user.getNickname());
        assertEquals("true", user.getIsThirdLogin());
        assertEquals(AccountEndpoints.USER_TOKENS.get(user.getUid()), user.getUsertoken());
        // A third-party user gets a generated name with the QQ_ prefix, and the next line checks
        // that the Android account carries the same name.
        assertTrue(user.getUname().startsWith("QQ_"));
        assertEquals(user.getUname(), UserAccountManager.getInstance(app).getCurrentAccount().name);
    }

    private static View entry(ViewGroup entries, String word) {
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(word)) {
                return entries.getChildAt(i);
            }
        }
        // Throws so that an absent entry fails the test at once. child() instead returns null so
        // that callers can poll.
        throw new AssertionError("no entry " + word);
    }

    @Test
    public void logoutFromTheProfileOrTheSettingsEndsTheSessionAtTheStandInAndClearsTheAccount() throws Exception {
        signInWithPassword();
        final String token = AccountEndpoints.USER_TOKENS.get("10001");
        Activity profile = profile();
        Touch.tap(profile.findViewById(R.id.btn_logout));
        waitForToast("退出成功");
        // The server itself must have dropped the token; it is not enough that the app forgot it.
        assertTrue(!AccountEndpoints.USER_TOKENS.containsValue(token));
        assertEquals(null, account());

        // Signs in for a second session, this time to sign out through the settings screen.
        signInWithPassword();
        final String second = AccountEndpoints.USER_TOKENS.get("10001");
        Activity mine = minePage();
        assertEquals("咪咕用户", text(mine, R.id.btn_login_zhuce));
        assertEquals("LV3", text(mine, R.id.tv_level));
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(R.id.btn_center_setting));
        // The tap only records the intent. Starting the activity from that intent gives the
        // settings screen under test.
        Activity settings = start(SettingsActivity.class, shadowOf(app).getNextStartedActivity());
        Touch.tap(settings.findViewById(R.id.btn_login_out));
        // Tapping rl_layout2 in the dialog that the logout button opened finishes settings and
        // removes the account before this line returns. Only the server's token removal needs the
        // wait below.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_layout2));
        assertTrue(settings.isFinishing());
        assertEquals(null, account());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !AccountEndpoints.USER_TOKENS.containsValue(second);
            }
        });
        // The same mine page, back in front once the settings closed, shows nothing of that user.
        mineHost.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即登录", text(mine, R.id.btn_login_zhuce));
        assertEquals("", text(mine, R.id.Tv_UserID));
        // The three texts joined together equal "" only when every one of them is empty.
        assertEquals("", text(mine, R.id.tv_level) + text(mine, R.id.tv_Level) + text(mine, R.id.tv_MiGuBean));
    }

    /** A finger on the middle of the view: the touch goes to the clickable view under it. */
    private static void touch(View v) {
        Touch.assertTappable(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Uses the view's centre in window coordinates, so the root view's hit test routes the
        // event to whichever clickable view lies on top there.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, so it counts as a tap. The view posts the click
        // rather than running it during the up, and the idle runs it.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapOnMinePage(Activity mine, int id) {
        // Cleared first, so the intent returned is the one this tap started, or null if the tap
        // started none.
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(id));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void minePageRowsOpenTheirScreensForTheUserAndItsLoginTextOpensTheSignIn() throws Exception {
        Activity mine = minePage();
        shadowOf(app).clearNextStartedActivities();
        // Signed out, the login text opens the sign-in SDK's LoginActivity. touch() sends a real
        // down and up, so the event goes through hit testing.
        touch(mine.findViewById(R.id.btn_login_zhuce));
        assertEquals(com.cmcc.migusso.sdk.activity.LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signInWithPassword();
        mine = minePage();
        Intent fans = tapOnMinePage(mine, R.id.rl_fans);
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // Both rows pass the signed-in user's uid along as an extra.
        assertEquals("10001", fans.getStringExtra("uid"));
        Intent contribution = tapOnMinePage(mine, R.id.rl_fans_contribution);
        assertEquals(FansContributionActivity.class.getName(), contribution.getComponent().getClassName());
        assertEquals("10001", contribution.getStringExtra("uid"));
        // The popularity and bean pages are web pages the server has.
        for (int row : new int[] {R.id.rl_mySentiment, R.id.rl_myMiGuCard}) {
            Intent page = tapOnMinePage(mine, row);
            Activity web = start(row == R.id.rl_mySentiment ? MySentimentActivity.class : MyBeanActivity.class, page);
            // The last URL the page's WebView loaded is fetched for real from the server and must
            // answer 200.
            String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.wbv_bac)).getLastLoadedUrl();
            assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        }
        Activity level = start(MyLevelActivity.class, tapOnMinePage(mine, R.id.rl_myLevel));
        // The progress line combines the experience figures from the server's level reply.
        assertEquals("当前经验:450 升级还需:150", text(level, R.id.Tv_mylevel_progress));
    }

    /** A row of a page that scrolls, scrolled into view as a finger does. */
    private static View scrolledTo(View row) {
        // With immediate set to true, the scrolling parents jump rather than animate. The idle
        // lets the new scroll position lay out before the row is tapped.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** The profile, opened as the signed-in mine page's head opens it. */
    private Activity profile() {
        Activity mine = minePage();
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(R.id.ImgBut_head));
        return start(UserProfileActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Picks a picture on the profile and crops it to a square of this side; returns once it is uploaded. */
    private void uploadHeadIcon(Activity profile, int side) throws Exception {
        Touch.tap(profile.findViewById(R.id.rl_profile_avatar));
        // The avatar row opens a popup, and its pick button starts the picture picker for a
        // result.
        Touch.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The picker's answer is a content URI. The profile then starts the crop step, read on the
        // next line.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        // The crop writes its square picture where the app asked.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a blank square of the given side as a quality-90 JPEG to the output file that the
        // crop intent names.
        Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Cleared so that waitForToast cannot match an earlier upload's success toast. Otherwise
        // the second upload in a test would seem to finish at once.
        ShadowToast.reset();
        // The crop result carries only a flag; the picture is already in the file.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop", true));
        waitForToast("上传头像成功!");
    }

    /** The address a Fresco view was last asked to show. */
    private static Uri shownUri(View view) {
        // Reaches by reflection into the controller's data-source supplier for the image request
        // it was built for. The field names are those of the Fresco classes in use.
        Object request = ReflectionHelpers.getField(ReflectionHelpers.getField(((SimpleDraweeView) view).getController(), "mDataSourceSupplier"), "val$imageRequest");
        return ((ImageRequest) request).getSourceUri();
    }

    /** The width of the picture at a file or http address. */
    private static int width(Uri uri) throws Exception {
        // A file address is decoded from disk, and any other address is downloaded through its
        // URL. Only the width is kept, which is enough to tell the 24 and 32 pixel uploads apart.
        return "file".equals(uri.getScheme()) ? BitmapFactory.decodeFile(uri.getPath()).getWidth()
                : BitmapFactory.decodeStream(new java.net.URL(uri.toString()).openStream()).getWidth();
    }

    @Test
    public void aHeadIconPickedAndCroppedIsUploadedToTheStandInAndShown() throws Exception {
        signInWithPassword();
        Activity profile = profile();
        uploadHeadIcon(profile, 24);
        // The server keeps the avatar as hex text, and the JPEG written in uploadHeadIcon begins
        // with ffd8.
        assertTrue(AccountEndpoints.PROFILES.get("10001").get("avatar").getAsString().startsWith("ffd8"));
        // the profile shows the picture it sent, kept with the account
        File shown = new File(UserAccountManager.getInstance(app).getUser().getAvatar());
        // A width of 24 matches the side passed to uploadHeadIcon.
        assertEquals(24, BitmapFactory.decodeFile(shown.getPath()).getWidth());
        // and so does the mine page: the file, not an empty address
        assertEquals(Uri.fromFile(shown), shownUri(minePage().findViewById(R.id.ImgBut_head)));
        // After a fresh sign-in, the head shows the address the server serves rather than the
        // local file.
        Uri firstServed = signOutAndIn();
        assertEquals(24, width(firstServed));

        // A second picture shows on the profile and the mine page, at an address of its own,
        profile = profile();
        uploadHeadIcon(profile, 32);
        Uri second = shownUri(profile.findViewById(R.id.sdv_user_profile_avatar));
        // The second upload must not come back at the first file's address.
        assertTrue(!Uri.fromFile(shown).equals(second));
        assertEquals(32, width(second));
        assertEquals(second, shownUri(minePage().findViewById(R.id.ImgBut_head)));
        // and so after signing out and in again, served where the first was not.
        Uri served = signOutAndIn();
        // The served address also changes from one upload to the next.
        assertTrue(!firstServed.equals(served));
        assertEquals(32, width(served));
        assertEquals(served, shownUri(profile().findViewById(R.id.sdv_user_profile_avatar)));
    }

    /** Signs out on the profile and in again; returns the address of the mine page's head icon. */
    private Uri signOutAndIn() throws Exception {
        Touch.tap(profile().findViewById(R.id.btn_logout));
        waitForToast("退出成功");
        signInWithPassword();
        // The address is read from a freshly built mine page, so it reflects the new session.
        return shownUri(minePage().findViewById(R.id.ImgBut_head));
    }

    @Test
    public void nicknameGenderAndCityChangesReachTheStandInAndShow() throws Exception {
        signInWithPassword();
        Activity profile = profile();
        assertEquals("咪咕用户", text(profile, R.id.tv_user_profile_nickname));
        // The profile's own nickname screen sends a signed change.
        Touch.tap(profile.findViewById(R.id.rl_profile_nickname));
        // The nickname row starts ChangeNickname, and the next line checks that it opens with the
        // current nickname.
        Activity change = start(ChangeNickname.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("咪咕用户", text(change, R.id.nickName_linear_tv1));
        type(change, R.id.nickName_linear_tv1, "新昵称");
        Touch.tap(change.findViewById(R.id.nickname_done_tv));
        // The screen closes once the server has accepted the change.
        waitFor(finishing(change));
        assertEquals("更新昵称成功!!", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", AccountEndpoints.PROFILES.get("10001").get("nickName").getAsString());
        // A freshly built mine page picks up the new nickname.
        assertEquals("新昵称", text(minePage(), R.id.btn_login_zhuce));

        // Gender is typed as a word and sent as its code.
        Touch.tap(profile.findViewById(R.id.rl_profile_gender));
        Activity info = start(com.cmcc.migutvtwo.ui.widget.SettingUserInfo.class, shadowOf(profile).getNextStartedActivity());
        // The form is the first child of the content view. Its first child is the text field and
        // its second is the view that saves.
        ViewGroup form = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("男", ((EditText) form.getChildAt(0)).getText().toString());
        ((EditText) form.getChildAt(0)).setText("女");
        Touch.tap(form.getChildAt(1));
        waitFor(finishing(info));
        // The server stores the gender as the code 2 for 女, while the profile shows the word.
        assertEquals("2", AccountEndpoints.PROFILES.get("10001").get("gender").getAsString());
        assertEquals("女", text(profile(), R.id.tv_user_profile_gender));

        Touch.tap(scrolledTo(profile.findViewById(R.id.rl_profile_place)));
        final Dialog picker = ShadowDialog.getLatestDialog();
        Touch.tap(child((ViewGroup) picker.findViewById(R.id.provinceWheel), "广东省"));
        // Tapping a province fills the city wheel later, so the city is polled for; child()
        // returns null until it appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return child((ViewGroup) picker.findViewById(R.id.citiesWheel), "深圳市") != null;
            }
        });
        Touch.tap(child((ViewGroup) picker.findViewById(R.id.citiesWheel), "深圳市"));
        Touch.tap(picker.findViewById(R.id.done));
        final Activity shown = profile;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(shown, R.id.tv_user_profile_place).contains("深圳市");
            }
        });
        // The profile must show exactly the place the server stored.
        assertEquals(AccountEndpoints.PROFILES.get("10001").get("place").getAsString(), text(profile, R.id.tv_user_profile_place));

        // The older nickname screen (nothing opens it) checks the input and changes the nickname
        // at the legacy host.
        Activity edit = start(UserEditItemActivity.class, new Intent().putExtra("nickname", "新昵称"));
        type(edit, R.id.nick_name, "");
        // An empty nickname is refused on the field itself, with no request. click() idles first,
        // so the guard lets both this click and the next one through.
        click(edit, R.id.menu_title);
        assertEquals("请输入昵称", ((EditText) edit.findViewById(R.id.nick_name)).getError().toString());
        type(edit, R.id.nick_name, "再改昵称");
        click(edit, R.id.menu_title);
        waitFor(finishing(edit));
        // Only the server's stored nickname is checked here.
        assertEquals("再改昵称", AccountEndpoints.PROFILES.get("10001").get("nickName").getAsString());

        // Signed out and in again, the user has what the stand-in kept.
        Touch.tap(profile().findViewById(R.id.btn_logout));
        waitForToast("退出成功");
        signInWithPassword();
        profile = profile();
        assertEquals("再改昵称", text(profile, R.id.tv_user_profile_nickname));
        assertEquals("女", text(profile, R.id.tv_user_profile_gender));
        assertTrue(text(profile, R.id.tv_user_profile_place).contains("深圳市"));
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The activity finishes only after its own success path, so this serves as a
                // completion signal for the waits.
                return a.isFinishing();
            }
        };
    }

    private static View child(ViewGroup wheel, String text) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (((TextView) wheel.getChildAt(i)).getText().toString().equals(text)) {
                return wheel.getChildAt(i);
            }
        }
        // Returns null rather than throwing, so a caller can poll until the wheel fills.
        return null;
    }

    @Test
    public void bindingAPhoneFromTheProfileAsksForTheCodeThenBindsAndTheProfileOffersToChangeItAndToUnlinkQQ() throws Exception {
        signInWithPassword();
        Activity profile = profile();
        // With no phone bound, the row shows 未绑定 and opens the bind screen.
        assertEquals("未绑定", text(profile, R.id.tv_user_profile_phone));
        Touch.tap(scrolledTo(profile.findViewById(R.id.rl_profile_phone)));
        final Activity bind = start(BindPhoneNumberActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("绑定手机号", text(bind, R.id.title));
        Touch.tap(bind.findViewById(R.id.btn_ok));
        // An empty number is refused on the field, and nothing is sent.
        assertEquals("请输入手机号", ((EditText) bind.findViewById(R.id.input_username)).getError().toString());

        type(bind, R.id.input_username, "13912345678");
        Touch.tap(bind.findViewById(R.id.btn_get_sms_code));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A disabled button shows that the code request went out and the countdown began.
                return !bind.findViewById(R.id.btn_get_sms_code).isEnabled();
            }
        });
        // Once the countdown is over, a second request counts down again from 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Touch.tap(bind.findViewById(R.id.btn_get_sms_code));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The countdown text comes from the string resource formatted with 30, so only a
                // restarted count matches it exactly.
                return text(bind, R.id.btn_get_sms_code).equals(bind.getString(R.string.countdown_time_msg, 30));
            }
        });
        // SMS records are the number, a space, then the code. The number has 11 digits, so
        // substring(12) is the code.
        String sent = AccountEndpoints.SMS.get(AccountEndpoints.SMS.size() - 1);
        assertTrue(sent.startsWith("13912345678 "));
        type(bind, R.id.input_sms_code, sent.substring(12));
        Touch.tap(bind.findViewById(R.id.btn_ok));
        waitFor(finishing(bind));
        // The server keys the binding by the signed-in phone, and the app copies the new number
        // into the account's mobile field.
        assertEquals("13912345678", AccountEndpoints.BINDINGS.get(PHONE));
        assertEquals("13912345678", AccountManager.get(app).getUserData(account(), "mobile"));

        // With a phone bound, the row opens the phone screen, which offers the change.
        profile = profile();
        assertEquals("13912345678", text(profile, R.id.tv_user_profile_phone));
        Touch.tap(scrolledTo(profile.findViewById(R.id.rl_profile_phone)));
        Activity phone = start(PhoneNumberActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("已绑定手机号：13912345678", text(phone, R.id.info_phone_num));
        Touch.tap(phone.findViewById(R.id.btn_change_phone_num));
        Activity rebind = start(BindPhoneNumberActivity.class, shadowOf(phone).getNextStartedActivity());
        // Reached from the phone screen, the bind screen is titled for changing the number.
        assertEquals(rebind.getString(R.string.change_phone_number), text(rebind, R.id.title));

        // WeChat asks for its client, as the sign-in screen does; QQ links from the profile; with a
        // phone bound, a second tap offers to unlink it.
        Touch.tap(scrolledTo(profile.findViewById(R.id.rl_profile_wx)));
        // The idle lets the toast from the entry's tap be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        final Activity shown = profile;
        Touch.tap(scrolledTo(profile.findViewById(R.id.rl_profile_qq)));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已绑定".equals(text(shown, R.id.add_qq));
            }
        });
        // LINKED holds the signed-in phone among its values once the QQ identity is linked.
        assertTrue(AccountEndpoints.LINKED.containsValue(PHONE));
        Touch.tap(profile.findViewById(R.id.rl_profile_qq));
        // The second tap asks for confirmation, and the positive button goes ahead with the
        // unlink.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "未绑定".equals(text(shown, R.id.add_qq));
            }
        });
        assertTrue(!AccountEndpoints.LINKED.containsValue(PHONE));
    }

    @Test
    public void aRebindWhoseScreenTheFlowrateReplyClosedShowsNoDialogWhenTheUnlinkAnswers() throws Exception {
        signInWithPassword();
        // The closed latch holds the server's unlink reply until the bind screen has finished. The
        // answered flag marks that the reply went out.
        final CountDownLatch closed = new CountDownLatch(1);
        final AtomicBoolean answered = new AtomicBoolean();
        final HttpHandler unwrap = routes().get("/unwrapThirdparty.html");
        routes().put("/unwrapThirdparty.html", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    // The server thread waits at most 20 s, so a failing test cannot leave the
                    // route blocked for good.
                    closed.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // The original handler still writes the answer; only its timing changes.
                unwrap.handle(ex);
                answered.set(true);
            }
        });
        try {
            // Started directly with the rebind extras, so that confirming both finishes the screen
            // and sends the unlink request held above.
            Intent intent = new Intent(app, BindPhoneNumberActivity.class).putExtra("bind_tag", true)
                    .putExtra("uname", PHONE).putExtra("bindeng_ok_tag", "qq");
            final Activity bind = start(BindPhoneNumberActivity.class, intent);
            type(bind, R.id.input_username, "13912345670");
            Touch.tap(bind.findViewById(R.id.btn_get_sms_code));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !bind.findViewById(R.id.btn_get_sms_code).isEnabled();
                }
            });
            String sent = AccountEndpoints.SMS.get(AccountEndpoints.SMS.size() - 1);
            type(bind, R.id.input_sms_code, sent.substring(12));
            Touch.tap(bind.findViewById(R.id.btn_ok));
            waitFor(finishing(bind));
            // Counts the dialogs shown up to the point the screen closed. The count must not grow
            // once the late reply has been handled.
            int shown = ShadowDialog.getShownDialogs().size();
            // Released only now, so the unlink reply arrives after the screen is gone.
            closed.countDown();
            waitForReply(answered);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } finally {
            // Counting down again does no harm and frees a waiting server thread if the test
            // failed early. The original route is then put back for the tests that follow.
            closed.countDown();
            routes().put("/unwrapThirdparty.html", unwrap);
        }
    }

    @Test
    public void accountSafetyLinksWeiboAtTheStandInAndItsPasswordChangeRefusesAShortNewPasswordAndAWrongOldOne() throws Exception {
        // Settings shows 账号安全 to a user who signed in with a phone number.
        signInWithPassword();
        Activity mine = minePage();
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(R.id.btn_center_setting));
        Activity settings = start(SettingsActivity.class, shadowOf(app).getNextStartedActivity());
        Touch.tap(settings.findViewById(R.id.relative_my_accountsafe));
        final Activity safe = start(MyAccountSafeActivity.class, shadowOf(settings).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "未绑定".equals(text(safe, R.id.safe_weibo_binding));
            }
        });
        // An empty reply to the link changes nothing.
        final AtomicBoolean answered = new AtomicBoolean();
        // put returns the handler it replaces, and that handler is restored in the finally block.
        HttpHandler link = routes().put("/user/account_bind", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // Answers status 200 with an empty body.
                StubServer.send(ex, 200, "");
                answered.set(true);
            }
        });
        try {
            Touch.tap(safe.findViewById(R.id.relative_weibo));
            // waitForReply lets the app process the empty reply before the label is checked.
            waitForReply(answered);
        } finally {
            routes().put("/user/account_bind", link);
        }
        assertEquals("未绑定", text(safe, R.id.safe_weibo_binding));
        // With the original route back in place, a second tap links the account.
        Touch.tap(safe.findViewById(R.id.relative_weibo));
        waitForToast("微博账号绑定成功");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已绑定".equals(text(safe, R.id.safe_weibo_binding));
            }
        });
        // The server records the link as the uid, a space, and the platform name.
        assertTrue(AccountEndpoints.THIRD_PARTY.containsValue("10001 WEIBO"));
        // A new screen started with no intent reads the binding again and must show it too.
        final Activity again = start(MyAccountSafeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已绑定".equals(text(again, R.id.safe_weibo_binding));
            }
        });

        Touch.tap(safe.findViewById(R.id.safe_password));
        Activity alter = start(AlterPwdActivity.class, shadowOf(safe).getNextStartedActivity());
        assertEquals("修改密码", text(alter, R.id.toolbar_title));
        type(alter, R.id.input_old_password, "abc12345");
        type(alter, R.id.input_new_password, "abc");
        type(alter, R.id.input_confirm_password, "abc");
        Touch.tap(alter.findViewById(R.id.btn_submit));
        // A three-letter new password is refused locally with a toast at once, so no wait is
        // needed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("新密码格式错误"));

        type(alter, R.id.input_old_password, "wrong123");
        type(alter, R.id.input_new_password, "new12345");
        type(alter, R.id.input_confirm_password, "new12345");
        Touch.tap(alter.findViewById(R.id.btn_submit));
        // The old password is checked by the server, so its refusal toast arrives later and the
        // screen stays open.
        waitForToast("用户或原密码错误");
        assertTrue(!alter.isFinishing());
    }
}
