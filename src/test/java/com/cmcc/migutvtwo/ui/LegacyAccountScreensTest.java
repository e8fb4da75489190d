package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AccountEndpoints;

/** The old registration screens against the account stand-in, and the input checks of the old login and registration screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountScreensTest {

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        // The host's part of the sign-in service, where 修改密码 goes.
        SignIn.host(RuntimeEnvironment.getApplication());
        // The application built its URLs before the stand-in server set the host.
        UrlConfig.refreshUrls();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    private static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 400 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitForFinish(Activity a) throws InterruptedException {
        for (int i = 0; i < 400 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(a.isFinishing());
    }

    /** The code last "sent" to this phone by the account stand-in. */
    private static String lastCode(String phone) {
        String code = null;
        for (String sent : AccountEndpoints.SMS.toArray(new String[0])) {
            code = sent.startsWith(phone + " ") ? sent.substring(phone.length() + 1) : code;
        }
        return code;
    }

    /** The login screen that the signed-out mine page's login panel opens. */
    private static UserLoginActivity loginFrom(ActivityController<FragmentActivity> mine) {
        Touch.tap(mine.get().findViewById(R.id.user_login_pannel));
        return Robolectric.buildActivity(UserLoginActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
    }

    private static void signIn(UserLoginActivity login, String name, String password) {
        login.mUserName.setText(name);
        login.mPassword.setText(password);
        Touch.tap(login.findViewById(R.id.str_userlogin_sure));
    }

    private static RegisterActivity register(String name) {
        return register(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), name);
    }

    private static RegisterActivity register(UserLoginActivity login, String name) {
        Touch.tap(login.findViewById(R.id.txt_userlogin_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.register)).setText(name);
        Touch.tap(register.findViewById(R.id.register_button));
        return register;
    }

    @Test
    public void registrationFromTheOlderMinePageStoresTheAccountThatThePageShowsAndATakenNameIsRefused() throws Exception {
        // The older mine page, signed out: its login panel opens the login screen, which opens the registration.
        ActivityController<FragmentActivity> mine = SignIn.minePage(new PersonCenterFragment());
        UserLoginActivity login = loginFrom(mine);
        String name = "reg" + System.nanoTime() % 100000;
        RegisterActivity first = register(login, name);
        waitForFinish(first);
        assertEquals(10, shadowOf(first).getResultCode());
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        assertEquals(name, accounts.getAccountsByType(first.getString(R.string.ACCOUNT_TYPE))[0].name);
        assertEquals(AccountEndpoints.REGISTERED.get(name),
                accounts.getPassword(accounts.getAccountsByType(first.getString(R.string.ACCOUNT_TYPE))[0]));
        // back on the older mine page, it shows the new user
        mine.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, ((TextView) mine.get().findViewById(R.id.user_login)).getText().toString());
        // Its 修改密码 changes the new account's password at the sign-in stand-in, after refusing a wrong old one.
        Touch.tap(mine.get().findViewById(R.id.sign_service));
        AlterPwdActivity alter = Robolectric.buildActivity(AlterPwdActivity.class,
                shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        EditText old = (EditText) alter.findViewById(R.id.input_old_password);
        String given = old.getText().toString();
        assertEquals(AccountEndpoints.REGISTERED.get(name), given);
        old.setText("wrong123");
        ((EditText) alter.findViewById(R.id.input_new_password)).setText("new12345");
        ((EditText) alter.findViewById(R.id.input_confirm_password)).setText("new12345");
        Touch.tap(alter.findViewById(R.id.btn_submit));
        waitForToast("用户或原密码错误!!");
        old.setText(given);
        Touch.tap(alter.findViewById(R.id.btn_submit));
        waitForToast("修改密码成功!!");
        assertTrue(alter.isFinishing());

        // The older 登录 signs the account in with the changed password.
        UserLoginActivity changed = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        signIn(changed, name, "new12345");
        waitForFinish(changed);

        Activity again = register(name);
        waitForToast("注册失败，请重试！用户名已存在");
        assertTrue(!again.isFinishing());
    }

    @Test
    public void theOlderLoginSignsInByPasswordByACodeAndAfterAReset() throws Exception {
        ActivityController<FragmentActivity> mine = SignIn.minePage(new PersonCenterFragment());
        UserLoginActivity login = loginFrom(mine);
        // A wrong password gets the stand-in's message, and nothing after it.
        signIn(login, "13800138000", "wrong123");
        waitForToast("用户名或密码错误");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("用户名或密码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A reply without a user, or without a code, signs nobody in.
        login.onLoginResult(null, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        login.onLoginResult(new User(), null);
        assertTrue(!login.isFinishing());
        signIn(login, "13800138000", "abc12345");
        waitForFinish(login);
        mine.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("咪咕用户", ((TextView) mine.get().findViewById(R.id.user_login)).getText().toString());

        // 快速登录: a new phone, the code sent to it and a password make the account and sign it in.
        String phone = "1381111" + (1000 + System.nanoTime() % 9000);
        UserLoginActivity quick = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Touch.tap(quick.findViewById(R.id.txt_userlogin_reg));
        quick.mUserName.setText(phone);
        Touch.tap(quick.findViewById(R.id.str_userlogin_getsmscode));
        waitForToast("验证码已发送");
        quick.mSmsCode.setText(lastCode(phone));
        signIn(quick, phone, "pass1234");
        waitForFinish(quick);
        assertEquals(phone, UserAccountManager.getInstance(quick).getCurrentAccount().name);

        // 忘记密码 → 找回密码: a new code sets a new password, which then signs in where the old one is refused.
        UserLoginActivity reset = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Touch.tap(reset.findViewById(R.id.txt_userlogin_forgetpwd));
        reset.mUserName.setText(phone);
        ShadowToast.reset();
        Touch.tap(reset.findViewById(R.id.str_userlogin_getsmscode));
        waitForToast("验证码已发送");
        reset.mSmsCode.setText(lastCode(phone));
        signIn(reset, phone, "new54321");
        waitForFinish(reset);
        // Opened for the account authenticator, the screen hands the signed-in account to the caller.
        final Bundle[] result = {null};
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle value) {
                result[0] = value;
            }

            public void onRequestContinued() {
            }

            public void onError(int code, String message) {
            }
        });
        UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserLoginActivity.class).putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)).setup().get();
        signIn(again, phone, "pass1234");
        waitForToast("用户名或密码错误");
        signIn(again, phone, "new54321");
        waitForFinish(again);
        assertEquals(phone, result[0].getString(AccountManager.KEY_ACCOUNT_NAME));
    }

    @Test
    public void loginChecksNameThenMobileThenPassword() {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        a.loginUser();
        assertEquals("此项不能为空", a.mUserName.getError().toString());

        // The quick login takes a mobile number and a policy-conforming password.
        a.updateRegisterOrLogin();
        a.mUserName.setText("12345");
        a.loginUser();
        assertEquals("请输入正确的手机号", a.mUserName.getError().toString());
        a.mUserName.setText("13800138000");
        a.mPassword.setText("12");
        a.loginUser();
        assertNull(a.mUserName.getError());
        assertEquals("密码为6-16位字母或数字", a.mPassword.getError().toString());
    }

    @Test
    public void registerNeedsANameAndTypingHidesTheErrorAndATakenNameIsRefused() throws Exception {
        UserNameRegisterActivity a = Robolectric.buildActivity(UserNameRegisterActivity.class).setup().get();
        a.onRegisterButtonClick();
        assertEquals(View.VISIBLE, a.error_msg.getVisibility());
        assertEquals("用户名不能为空", a.error_msg.getText().toString());
        a.mInputUsername.setText("someone");
        assertEquals(View.INVISIBLE, a.error_msg.getVisibility());
        a.onRegisterButtonClick();
        assertEquals("密码不能为空", a.error_msg.getText().toString());
        // A confirmation that differs is refused before anything is sent.
        a.mInputPassword.setText("abc12345");
        a.mInputConfirmPassword.setText("abc12346");
        a.onRegisterButtonClick();
        assertEquals("两次输入的密码不一致", a.error_msg.getText().toString());
        // A name already taken at the server is refused with its message.
        a.mInputPassword.setText("abc12345");
        a.mInputConfirmPassword.setText("abc12345");
        a.mInputUsername.setText("13800138000");
        a.onRegisterButtonClick();
        waitForToast("注册失败，请重试！用户名已存在");
        assertTrue(!a.isFinishing());
    }
}
