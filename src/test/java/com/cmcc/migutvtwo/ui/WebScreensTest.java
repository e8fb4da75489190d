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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ShareHelper;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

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
        StubServer.start();
    }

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
    public void programmeShareGoesOutWithShortUrl() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserAccountManager.getInstance(activity);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        final String playUrl = "http://" + System.getProperty("migutv.host") + "/play/cctv1";
        ShareHelper.shareFromActivity(activity, android.R.id.content, 1, "新闻联播", "今晚", "", playUrl);
        until("share popup", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_weiXin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(WebEndpoints.shortUrls.get(playUrl)));
        assertFalse(text.contains(playUrl));
    }

    @Test
    public void pageBridgeAnswersUserLoginAndBooking() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse("http://" + System.getProperty("migutv.host") + "/h5/jsbridge.html"));
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Object bridge = shadowOf(activity.mWebView).getJavascriptInterface("migu");
        Method call = bridge.getClass().getMethod("mgInterface", int.class, int.class, String.class);
        call.setAccessible(true);

        call.invoke(bridge, 1, 11, "");
        String user = answer(activity);
        assertTrue(user, user.contains("\"crumb\":11") && user.contains("操作失败"));

        call.invoke(bridge, 2, 12, "");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkLoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra("IS_SUCCESS", false).putExtra("JS_ID", 2).putExtra("JS_CRUMB", 12));
        assertTrue(answer(activity).contains("登录失败"));

        String live = "{\"id\":\"live-7\",\"type\":\"1\",\"title\":\"晚间新闻\",\"playbackBegin\":\"4102444800000\"}";
        call.invoke(bridge, 3, 13, live);
        assertTrue(answer(activity).contains("预约成功"));
        assertTrue(AppointmentHelper.isAppointed(activity, "live-7"));
        call.invoke(bridge, 3, 14, live);
        assertTrue(answer(activity).contains("已经预约了该节目"));
        call.invoke(bridge, 5, 15, "");
        assertTrue(answer(activity).contains("live-7"));
    }

    private static String answer(WebViewActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.mWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:miguCallback("));
        return url;
    }

    @Test
    public void settingsAreKeptAndCacheCleared() throws Exception {
        ListsFixture.reset();
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup();
        SettingsActivity s = c.get();
        Touch.tap(s.btnAllowGNetwork);
        Touch.tap(s.btnAllowBarrage);
        Touch.tap(s.btnAllowSpeed);
        Touch.tap(s.findViewById(R.id.btn_sd_mode));
        PreferenceStore prefs = new PreferenceStore(s);
        assertFalse(prefs.getBoolean("is2G3G", true));
        assertEquals("2", prefs.getString("player_mode"));
        c.pause().stop().destroy();

        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_g_network)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_barrage)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.btn_settings_allow_g_speed)).isChecked());
        assertEquals(R.id.rb_sd_mode, ((RadioGroup) again.findViewById(R.id.rg_player_source_settings)).getCheckedRadioButtonId());
        assertFalse("0KB".equals(again.tvCacheSize.getText().toString()));
        Touch.tap(again.findViewById(R.id.btn_settings_clean_cache));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0KB", again.tvCacheSize.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void developerSwitchMovesUrlsToTestServers() {
        DevelopmentActivity dev = Robolectric.buildActivity(DevelopmentActivity.class).setup().get();
        dev.mTestUriCheckBox.setChecked(true);
        dev.findViewById(R.id.btn_save).performClick();
        // Runs the debounced click's re-enable post, which later clicks in this sandbox need.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new PreferenceStore(dev).getBoolean("url_config", false));
        assertTrue(UrlConfig.apiBaseUrl, UrlConfig.apiBaseUrl.endsWith("/beta/api"));
        assertTrue(dev.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOffersNewerOne() throws Exception {
        ListsFixture.reset();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                ListsFixture.tapOnMinePage(R.id.btn_center_setting)).setup().get();
        Touch.tap(settings.findViewById(R.id.relative_about_play));
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(about.tvVersion.getText().toString().contains("V2.2.101"));
        Touch.tap(about.findViewById(R.id.rl_about_check_update));
        until("update dialog", new Callable<Boolean>() {
            public Boolean call() {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_update) != null;
            }
        });
        TextView message = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_message);
        assertEquals("新版本：修复已知问题", message.getText().toString());
    }

    @Test
    public void feedbackIsKeptAndReplyShows() throws Exception {
        ListsFixture.reset();
        final FeedbackNew1Activity screen = Robolectric.buildActivity(FeedbackNew1Activity.class,
                ListsFixture.tapOnMinePage(R.id.rl_HelpService)).setup().get();
        final String id = new FeedbackAgent(screen).getDefaultConversation().getId();
        ((EditText) screen.findViewById(R.id.inputEdit)).setText("播放卡顿");
        Touch.tap(screen.findViewById(R.id.send));
        until("feedback kept", new Callable<Boolean>() {
            public Boolean call() {
                return WebEndpoints.feedback.containsKey(id) && WebEndpoints.feedback.get(id).contains("user: 播放卡顿");
            }
        });
        WebEndpoints.reply(id, "已修复，请更新");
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
