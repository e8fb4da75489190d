package com.cmcc.migutvtwo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.cmcc.migusso.sdk.activity.LoginActivity;
import com.cmcc.migusso.service.SsoService;
import com.cmcc.migutvtwo.ui.fragment.PersonCenterFragment2;
import com.cmcc.util.ResourceUtil;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/** A user's sign-in through the sign-in SDK's password screen, and the host's part of it. */
public final class SignIn {
    private SignIn() {
    }

    /**
     * The package's one signing certificate, the one the sign-in stand-in registers for the app
     * (stubs/data/sso/apps.json); the player's licence check reads it too.
     */
    public static void signPackage(Context context) {
        String cert = JsonParser.parseString(StubServer.data("sso/apps.json")).getAsJsonObject()
                .getAsJsonObject("YOUR_APP_ID").get("cert").getAsString();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(cert)};
    }

    /** The host's part (Robolectric signs no package and binds no service): the certificate, SsoService bound. */
    public static void host(Application app) {
        signPackage(app);
        // As on a device, unbinding does not report a disconnection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SsoService.class),
                Robolectric.setupService(SsoService.class).onBind(null));
    }

    /** The main screen's mine page, in a host of its own. */
    public static ActivityController<FragmentActivity> minePage() {
        return minePage(new PersonCenterFragment2());
    }

    /** A mine page (the main screen's or the older one), in a host of its own. */
    public static ActivityController<FragmentActivity> minePage(Fragment page) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        // The page is laid out when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The password screen, opened as the signed-out mine page's head opens it. */
    public static Activity screen(Application app) {
        Activity mine = minePage().get();
        shadowOf(app).clearNextStartedActivities();
        Touch.tap(mine.findViewById(R.id.ImgBut_head));
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Types the phone and password and taps the sign-in button. */
    public static void type(Activity sso, String phone, String password) {
        ((EditText) sso.findViewById(ResourceUtil.getId(sso, "sso_login_username_edt"))).setText(phone);
        ((EditText) sso.findViewById(ResourceUtil.getId(sso, "sso_login_password_edt"))).setText(password);
        Touch.tap(sso.findViewById(ResourceUtil.getId(sso, "sso_login_btn")));
    }

    /** Signs in as a user does (after {@link #host}); returns once the screen closed (the app has the user). */
    public static void withPassword(Application app, String phone, String password) throws InterruptedException {
        Activity sso = screen(app);
        type(sso, phone, password);
        for (int i = 0; i < 400 && !sso.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("the sign-in screen closed", sso.isFinishing());
    }
}
