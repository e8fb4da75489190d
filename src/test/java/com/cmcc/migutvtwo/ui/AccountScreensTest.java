package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migusso.service.SsoService;
import com.cmcc.migutvtwo.R;
import com.cmcc.util.ResourceUtil;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.AccountEndpoints;
import stubserver.StubServer;

/**
 * Sign-in from a login-gated page, logout, profile changes, phone binding and the input checks of
 * the account screens, against the stand-in servers. The screens are looked up by name, so the
 * tests are skipped while the screens are not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static final String PHONE = "13800138000";
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SsoService.class),
                Robolectric.setupService(SsoService.class).onBind(null));
        try {
            // The account manager singleton holds the previous test's application.
            java.lang.reflect.Field f = Class.forName("com.cmcc.migutvtwo.auth.UserAccountManager").getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) {
        Class<? extends Activity> c;
        try {
            c = (Class<? extends Activity>) Class.forName("com.cmcc.migutvtwo." + name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text);
            }
        });
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The Android account of the signed-in phone, or null. */
    private Account account() {
        for (Account a : AccountManager.get(app).getAccountsByType(app.getString(R.string.ACCOUNT_TYPE))) {
            if (PHONE.equals(a.name)) {
                return a;
            }
        }
        return null;
    }

    /** Signs in from the web page's login action: the sign-in SDK's password screen, then the app's login. */
    private Activity login() throws Exception {
        Activity gated = start("ui.SdkLoginActivity", new Intent().putExtra("FROM_PAGE", 1).putExtra("JS_ID", 7));
        Activity sso = Robolectric.buildActivity(com.cmcc.migusso.sdk.activity.LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        type(sso, ResourceUtil.getId(sso, "sso_login_username_edt"), PHONE);
        type(sso, ResourceUtil.getId(sso, "sso_login_password_edt"), "abc12345");
        sso.findViewById(ResourceUtil.getId(sso, "sso_login_btn")).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account() != null;
            }
        });
        return gated;
    }

    @Test
    public void loginKeepsTheUserInTheAccountAndLogoutClearsIt() throws Exception {
        Activity gated = login();
        AccountManager am = AccountManager.get(app);
        assertEquals("10001", am.getUserData(account(), "uid"));
        assertEquals("咪咕用户", am.getUserData(account(), "nickname"));
        gated.finish();
        assertTrue(shadowOf(gated).getResultIntent().getBooleanExtra("IS_SUCCESS", false));
        assertEquals(7, shadowOf(gated).getResultIntent().getIntExtra("JS_ID", -1));

        final Activity profile = start("ui.UserProfileActivity", null);
        assertEquals("咪咕用户", text(profile, R.id.tv_user_profile_nickname));
        profile.findViewById(R.id.btn_logout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profile.isFinishing();
            }
        });
        assertEquals(null, account());
    }

    @Test
    public void nicknameAndCityReachTheServerAndShowOnTheProfile() throws Exception {
        login();
        Activity nick = start("ui.ChangeNickname", new Intent().putExtra("nickname", "咪咕用户"));
        type(nick, R.id.nickName_linear_tv1, "");
        nick.findViewById(R.id.nickname_done_tv).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.nickName_linear_tv1, "新昵称");
        nick.findViewById(R.id.nickname_done_tv).performClick();
        waitForToast("更新昵称成功");
        assertEquals("新昵称", AccountEndpoints.PROFILES.get("10001").get("nickName").getAsString());

        Activity profile = start("ui.UserProfileActivity", null);
        assertEquals("新昵称", text(profile, R.id.tv_user_profile_nickname));
        profile.findViewById(R.id.rl_profile_place).performClick();
        final Dialog picker = ShadowDialog.getLatestDialog();
        tap((ViewGroup) picker.findViewById(R.id.provinceWheel), "广东省");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find((ViewGroup) picker.findViewById(R.id.citiesWheel), "深圳市") != null;
            }
        });
        tap((ViewGroup) picker.findViewById(R.id.citiesWheel), "深圳市");
        picker.findViewById(R.id.done).performClick();
        waitForToast("保存数据成功");
        assertEquals("深圳市", AccountEndpoints.PROFILES.get("10001").get("place").getAsString());
        assertEquals("深圳市", text(profile, R.id.tv_user_profile_place));
    }

    private static View find(ViewGroup wheel, String text) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (((TextView) wheel.getChildAt(i)).getText().toString().equals(text)) {
                return wheel.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(ViewGroup wheel, String text) {
        find(wheel, text).performClick();
    }

    @Test
    public void bindingAPhoneAsksForTheCodeThenBinds() throws Exception {
        login();
        final Activity bind = start("ui.BindPhoneNumberActivity", null);
        bind.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入手机号", ((EditText) bind.findViewById(R.id.input_username)).getError().toString());

        type(bind, R.id.input_username, "13912345678");
        bind.findViewById(R.id.btn_get_sms_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !bind.findViewById(R.id.btn_get_sms_code).isEnabled();
            }
        });
        String sent = AccountEndpoints.SMS.get(AccountEndpoints.SMS.size() - 1);
        assertTrue(sent.startsWith("13912345678 "));
        type(bind, R.id.input_sms_code, sent.substring(12));
        bind.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        assertEquals("13912345678", AccountEndpoints.BINDINGS.get(PHONE));
        assertEquals("13912345678", AccountManager.get(app).getUserData(account(), "mobile"));
    }

    @Test
    public void passwordChangeRefusesAShortNewPasswordAndAWrongOldOne() throws Exception {
        login();
        Activity alter = start("ui.AlterPwdActivity", null);
        type(alter, R.id.input_old_password, "abc12345");
        type(alter, R.id.input_new_password, "abc");
        type(alter, R.id.input_confirm_password, "abc");
        alter.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("新密码格式错误"));

        type(alter, R.id.input_old_password, "wrong123");
        type(alter, R.id.input_new_password, "new12345");
        type(alter, R.id.input_confirm_password, "new12345");
        alter.findViewById(R.id.btn_submit).performClick();
        waitForToast("用户或原密码错误");
        assertTrue(!alter.isFinishing());
    }
}
