package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input checks of the old login and registration screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountScreensTest {

    @Before
    public void setUp() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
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
    public void registerNeedsANameAndTypingHidesTheError() {
        UserNameRegisterActivity a = Robolectric.buildActivity(UserNameRegisterActivity.class).setup().get();
        a.onRegisterButtonClick();
        assertEquals(View.VISIBLE, a.error_msg.getVisibility());
        assertEquals("用户名不能为空", a.error_msg.getText().toString());
        a.mInputUsername.setText("someone");
        assertEquals(View.INVISIBLE, a.error_msg.getVisibility());
        a.onRegisterButtonClick();
        assertEquals("密码不能为空", a.error_msg.getText().toString());
    }
}
