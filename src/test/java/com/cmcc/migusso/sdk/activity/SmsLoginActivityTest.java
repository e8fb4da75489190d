package com.cmcc.migusso.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.MiguUI;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.dialog.MessageDialog;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.util.ResourceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.SsoEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> results = Collections.synchronizedList(new ArrayList<JSONObject>());
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        SignIn.host(app);
        MiguUI.getInstance().setTokenProcess(new TokenProcess() {
            @Override
            public void afterLogin(JSONObject result) {
            }

            @Override
            public JSONObject parseToken(String token) {
                tokens.add(token);
                try {
                    return new JSONObject("{\"result\":true}");
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private void type(SmsLoginActivity activity, String id, String text) {
        ((EditText) activity.findViewById(ResourceUtil.getId(activity, id))).setText(text);
    }

    @Test
    public void smsCodeLoginGivesTokenAndWrongCodeIsRefused() throws Exception {
        new AuthnHelper(app).getAccessTokenByCondition(APP_ID, APP_KEY, 3, null, null, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        final SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class, started).setup().get();
        type(activity, "sso_smslogin_username_edt", "13912345678");
        Touch.tap(activity.getSmsButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the code has gone out and the screen has had the answer (its button counts down)
                return !SsoEndpoints.SMS.isEmpty() && SsoEndpoints.SMS.get(SsoEndpoints.SMS.size() - 1).startsWith("13912345678 ")
                        && activity.getSmsButton.getText().toString().endsWith("秒后重新获取");
            }
        });
        String code = SsoEndpoints.SMS.get(SsoEndpoints.SMS.size() - 1).substring(12);

        type(activity, "sso_smslogin_smscode_edt", code.equals("000000") ? "111111" : "000000");
        Touch.tap(activity.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() instanceof MessageDialog;
            }
        });
        assertEquals("短信验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(tokens.isEmpty());

        type(activity, "sso_smslogin_smscode_edt", code);
        Touch.tap(activity.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(64, tokens.get(0).length());
    }

    @Test
    public void changePasswordChecksTheOldPassword() throws Exception {
        AuthnHelper helper = new AuthnHelper(app);
        TokenListener listener = new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject result) {
                results.add(result);
            }
        };
        String[][] steps = {{"wrong", "new12345", "103212"}, {"abc12345", "new12345", "102000"}, {"new12345", "abc12345", "102000"}};
        for (int i = 0; i < steps.length; i++) {
            helper.changePassword(APP_ID, APP_KEY, "13800138000", steps[i][0], steps[i][1], listener);
            final int n = i + 1;
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return results.size() == n;
                }
            });
            assertEquals(steps[i][2], String.valueOf(results.get(i).optInt("resultCode")));
        }
    }
}
