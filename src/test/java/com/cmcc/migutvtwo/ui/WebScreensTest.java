/*
 * Exercises the app's web and settings screens: sharing from a web page, the JavaScript bridge of
 * the activity centre, settings kept across instances and cache clearing, the developer switch
 * reached from About, the update check, and feedback replies. A static initializer starts
 * StubServer when the class loads, and setUp calls UrlConfig.refreshUrls before each test. bridge
 * calls the web view's "migu" JavaScript interface reflectively with an api id, a crumb and JSON
 * data. answer reads the reply as the last URL the shadow web view loaded, which must be a
 * javascript:miguCallback( call. until is the shared polling helper for asynchronous results.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import stubserver.WebEndpoints;

/**
 * Share, web page bridge, settings, about and feedback screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    static {
        // Runs once, when the class is loaded, before any test.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // the host setting came after the application had built its URLs, and a developer switch may have moved them
        UrlConfig.refreshUrls();
    }

    /**
     * Each round first drains the main looper, so the first check already sees posted work. It
     * sleeps 20 ms between checks, up to 300 rounds, about six seconds. It then fails with the
     * given description.
     */
    static void until(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not reached: " + what);
    }

    @Test
    public void pageShareButtonSharesWithShortUrl() throws Exception {
        // Crumb 16 is echoed in the callback checked at the end of the test.
        WebViewActivity page = pageWithShareButton(16);
        Touch.tap(page.findViewById(R.id.title_more));
        Touch.tap(sharePopup().findViewById(R.id.share_weiXin));
        // Sharing starts a chooser on the application; the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        String pageUrl = page.getIntent().getDataString();
        // The shared text must hold the short URL that WebEndpoints mapped to this page URL, and
        // not the full page URL.
        assertTrue(text, text.contains(WebEndpoints.shortUrls.get(pageUrl)));
        assertFalse(text.contains(pageUrl));
        // The page is told about the share result through the callback carrying its crumb.
        String told = answer(page);
        assertTrue(told, told.contains("\"crumb\":16") && told.contains("\"isShareSuccess\":true"));
    }

    @Test
    public void pageHearsOfAShareThatCouldNotGoOut() throws Exception {
        WebViewActivity page = pageWithShareButton(17);
        // no app on this device takes a shared text
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.title_more).performClick();
        sharePopup().findViewById(R.id.share_weiXin).performClick();
        String told = answer(page);
        // The failed share is still reported to the page, with the same crumb and isShareSuccess
        // false.
        assertTrue(told, told.contains("\"crumb\":17") && told.contains("\"isShareSuccess\":false"));
    }

    /** A web page whose script has asked for the share button, with WeChat on the device. */
    private static WebViewActivity pageWithShareButton(int crumb) throws Exception {
        UserAccountManager.getInstance(RuntimeEnvironment.getApplication());
        // A package record is registered with the shadow package manager before the activity is
        // built.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The host comes from the migutv.host system property, so the page URL points at the
        // server this test run uses.
        String pageUrl = "http://" + System.getProperty("migutv.host") + "/h5/jsbridge.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))).setup().get();
        // Api 6 with type 1 asks for the title-bar share button. Its url is the page URL itself,
        // which the share test later expects replaced by a short URL.
        bridge(page, 6, crumb, "{\"type\":1,\"btnName\":\"分享\",\"url\":\"" + pageUrl + "\",\"title\":\"活动\",\"content\":\"来看\"}");
        // Lets the activity apply the bridge request, so the share button is in place when the
        // caller taps it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static View sharePopup() throws Exception {
        // The popup is shown after the tap has been handled, so the test polls for it before
        // reading its content view.
        until("share popup", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * ShadowWebView returns the object the activity registered under "migu". setAccessible is
     * needed when that object's class is not public, or invoking even its public method throws
     * IllegalAccessException.
     */
    private static void bridge(WebViewActivity page, int apiId, int crumb, String data) throws Exception {
        Object migu = shadowOf(page.mWebView).getJavascriptInterface("migu");
        Method call = migu.getClass().getMethod("mgInterface", int.class, int.class, String.class);
        call.setAccessible(true);
        call.invoke(migu, apiId, crumb, data);
    }

    @Test
    public void activityCentrePageBridgeAnswersUserLoginAndBooking() throws Exception {
        final UserActActivity centre = Robolectric.buildActivity(UserActActivity.class).setup().get();
        until("activity centre rows", new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the list has at least one row.
                RecyclerView list = (RecyclerView) centre.findViewById(R.id.list);
                return list.getChildCount() > 0;
            }
        });
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.list);
        // The row tap starts an activity on the application, and that intent is then used to build
        // the WebViewActivity directly.
        Touch.tap(list.getChildAt(0).findViewById(R.id.layout_view));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web view must load exactly the data URL of the intent the row started.
        assertEquals(intent.getDataString(), shadowOf(activity.mWebView).getLastLoadedUrl());

        // Api 1 asks for the user; with nobody logged in, the answer carries crumb 11 and a
        // failure message.
        bridge(activity, 1, 11, "");
        String user = answer(activity);
        assertTrue(user, user.contains("\"crumb\":11") && user.contains("操作失败"));

        bridge(activity, 2, 12, "");
        // Api 2 opens SdkLoginActivity. The result returned below carries the JS id and crumb, so
        // the activity can answer the right page request.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkLoginActivity.class.getName(), login.getComponent().getClassName());
        // IS_SUCCESS false makes the answer report a failed login.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra("IS_SUCCESS", false).putExtra("JS_ID", 2).putExtra("JS_CRUMB", 12));
        assertTrue(answer(activity).contains("登录失败"));

        String live = "{\"id\":\"live-7\",\"type\":\"1\",\"title\":\"晚间新闻\",\"playbackBegin\":\"4102444800000\"}";
        // Api 3 books the programme. AppointmentHelper then reports "live-7" as booked, and a
        // second booking of the same id gives a different, already-booked message.
        bridge(activity, 3, 13, live);
        assertTrue(answer(activity).contains("预约成功"));
        assertTrue(AppointmentHelper.isAppointed(activity, "live-7"));
        bridge(activity, 3, 14, live);
        assertTrue(answer(activity).contains("已经预约了该节目"));
        // Api 5 lists the bookings, which now include live-7.
        bridge(activity, 5, 15, "");
        assertTrue(answer(activity).contains("live-7"));
    }

    @Test
    public void aPageOutsideTheAppsOwnGetsNeitherTheUserNorTheLoginScreen() throws Exception {
        String own = "http://" + System.getProperty("migutv.host") + "/h5/activity.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(own))).setup().get();
        // Starting a page from another host makes the bridge refuse apis 1 and 2 for it.
        shadowOf(page.mWebView).getWebViewClient().onPageStarted(page.mWebView, "http://example.org/", null);
        bridge(page, 1, 21, "");
        bridge(page, 2, 22, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The last loaded URL is still the page itself, so no miguCallback answer was loaded, and
        // no login screen was started either.
        assertEquals(own, shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /**
     * Only the latest loaded URL is read, so each bridge call must be followed by its answer
     * before the next call is made.
     */
    private static String answer(WebViewActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:miguCallback("));
        return url;
    }

    @Test
    public void settingsAreKeptAndCacheCleared() throws Exception {
        // Reset before tapOnMinePage, whose intent opens the settings screen.
        ListsFixture.reset();
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup();
        SettingsActivity s = c.get();
        // Each tap flips one option from its default, which the stored values below confirm.
        Touch.tap(s.btnAllowGNetwork);
        Touch.tap(s.btnAllowBarrage);
        Touch.tap(s.btnAllowSpeed);
        Touch.tap(s.findViewById(R.id.btn_sd_mode));
        PreferenceStore prefs = new PreferenceStore(s);
        assertFalse(prefs.getBoolean("is2G3G", true));
        assertEquals("close", prefs.getString("mugitv_danmaku"));
        assertEquals("2", prefs.getString("player_mode"));
        // Destroying the first instance makes the second one read the options back from storage.
        c.pause().stop().destroy();

        // A 4096-byte file in the cache directory makes sure the size shown is not "0KB" before
        // clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        // Built without the mine-page intent; the options must come back from storage alone.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_g_network)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_barrage)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_g_speed)).isChecked());
        assertEquals(R.id.rb_sd_mode, ((RadioGroup) again.findViewById(R.id.rg_player_source_settings)).getCheckedRadioButtonId());
        assertFalse("0KB".equals(again.tvCacheSize.getText().toString()));
        Touch.tap(again.findViewById(R.id.btn_settings_clean_cache));
        // Clearing happens only after the positive button of the confirmation dialog; the idle
        // lets the size label update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0KB", again.tvCacheSize.getText().toString());
        // The cache file is deleted, not just hidden from the size shown.
        assertFalse(cached.exists());
    }

    @Test
    public void developerSwitchFromAboutMovesUrlsToTestServers() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Ten taps on the version text open the developer screen.
        for (int i = 0; i < 10; i++) {
            Touch.tap(about.tvVersion);
        }
        Intent open = shadowOf(about).getNextStartedActivity();
        DevelopmentActivity dev = Robolectric.buildActivity(DevelopmentActivity.class, open).setup().get();
        Touch.tap(dev.mTestUriCheckBox);
        Touch.tap(dev.findViewById(R.id.btn_save));
        // The switch is stored as url_config, and the API base moves to the /beta/api path at
        // once. setUp calls refreshUrls again before the next test.
        assertTrue(new PreferenceStore(dev).getBoolean("url_config", false));
        assertTrue(UrlConfig.apiBaseUrl, UrlConfig.apiBaseUrl.endsWith("/beta/api"));
        assertTrue(dev.isFinishing());
    }

    @Test
    public void aboutOffersNewerVersionAndInstallsNoFileSignedOtherwise() throws Exception {
        ListsFixture.reset();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup().get();
        Touch.tap(settings.findViewById(R.id.relative_about_play));
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The About screen must come from the settings row, and it shows the app version.
        assertTrue(about.tvVersion.getText().toString().contains("V2.2.101"));
        Touch.tap(about.findViewById(R.id.rl_about_check_update));
        // The update dialog comes after the server answers, so the test polls until a showing
        // dialog holds btn_update.
        until("update dialog", new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_update) != null;
            }
        });
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.update_message);
        assertEquals("新版本：修复已知问题", message.getText().toString());
        final TextView update = (TextView) dialog.findViewById(R.id.btn_update);
        // External storage must be mounted before the tap, or the download would have nowhere to
        // write.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Touch.tap(update);
        // The test waits until the button shows the retry label, which it reaches after the
        // downloaded file is refused.
        until("download refused", new Callable<Boolean>() {
            public Boolean call() {
                return "重试".contentEquals(update.getText());
            }
        });
        // the file came down, but it is no package signed like this app: nothing is installed
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "xinghetv/update/xinghetv.apk").length() > 0);
        // No activity was started, so the downloaded file was not passed on for install.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void feedbackIsKeptAndReplyShows() throws Exception {
        ListsFixture.reset();
        final FeedbackNew1Activity screen = Robolectric.buildActivity(FeedbackNew1Activity.class,
                ListsFixture.tapOnMinePage(R.id.rl_HelpService)).setup().get();
        // The conversation id is the key under which WebEndpoints keeps what the user sent.
        final String id = new FeedbackAgent(screen).getDefaultConversation().getId();
        ((EditText) screen.findViewById(R.id.inputEdit)).setText("播放卡顿");
        Touch.tap(screen.findViewById(R.id.send));
        until("feedback kept", new Callable<Boolean>() {
            public Boolean call() {
                // Each stored message is prefixed "user: ", so the check looks for that prefix
                // with the sent text.
                return WebEndpoints.feedback.containsKey(id) && WebEndpoints.feedback.get(id).contains("user: 播放卡顿");
            }
        });
        WebEndpoints.reply(id, "已修复，请更新");
        // syncConversation fetches the reply queued just above; the test then waits until it is
        // the last row of the list.
        screen.syncConversation();
        until("reply shown", new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) screen.findViewById(R.id.listview);
                int n = list.getAdapter().getCount();
                return ((com.umeng.fb.model.Reply) list.getAdapter().getItem(n - 1)).content.equals("已修复，请更新");
            }
        });
    }
}
