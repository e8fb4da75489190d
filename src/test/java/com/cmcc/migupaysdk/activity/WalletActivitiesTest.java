/*
 * Robolectric tests drive the wallet activities against a local stub server started before each
 * test, with the pay key system properties set before and cleared after. Results that arrive over
 * the network are awaited with waitFor, which idles the main looper and sleeps between checks.
 * Activities started by a tap are taken from the shadow's queue of started intents and built
 * explicitly, because Robolectric does not launch them itself.
 */
package com.cmcc.migupaysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migupaysdk.PaySdk;
import com.cmcc.migupaysdk.bean.PayAskResponseParams;
import com.cmcc.migupaysdk.bean.PayRequestParams;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.util.AppConfig;
import com.cmcc.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.PayEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletActivitiesTest {
    /**
     * Each name becomes the system property migupay.key.<name>; clearing one shows how the
     * activities behave without that key.
     */
    private static final String[] KEYS = {"sign", "cipher", "encrypt", "public"};

    @Before
    public void setUp() {
        StubServer.start();
        for (String k : KEYS) {
            System.setProperty("migupay.key." + k, "test-" + k + "-key");
        }
    }

    @After
    public void tearDown() {
        for (String k : KEYS) {
            System.clearProperty("migupay.key." + k);
        }
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 seconds, idling the main looper so posted
     * UI updates run; the final assert fails the test when the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static Intent intent(Class<?> cls) {
        // Every activity gets the same passId extra, which selects the account the stub server
        // answers for.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("passId", "91001");
    }

    /**
     * Looks the view up by resource name each call and compares its current text, so one Callable
     * can be polled or called once.
     */
    private static Callable<Boolean> shows(final Activity activity, final String id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(ResourceUtil.getId(activity, id))).getText().toString());
            }
        };
    }

    @Test
    public void myMiGuShowsTheBalanceOfTheStandInAndNothingWithoutKeys() throws Exception {
        // Checked after a single idle rather than waited for, so it tests the page right after
        // setup with the sign key cleared.
        System.clearProperty("migupay.key.sign");
        MyMiGuActivity unsigned = Robolectric.buildActivity(MyMiGuActivity.class, intent(MyMiGuActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(unsigned, "tv_total_migu", "").call());

        System.setProperty("migupay.key.sign", "test-sign-key");
        MyMiGuActivity activity = Robolectric.buildActivity(MyMiGuActivity.class, intent(MyMiGuActivity.class)).setup().get();
        // The total is awaited and then the parts are checked once; 1,200 charged plus 300 donated
        // gives the 1,500 total.
        waitFor(shows(activity, "tv_total_migu", "1,500"));
        assertTrue(shows(activity, "tv_charged_migu", "1,200").call());
        assertTrue(shows(activity, "tv_donate_migu", "300").call());
    }

    @Test
    public void hostOpensTheWalletAndATopUpStaysUnpaid() throws Exception {
        // The host's start, as the README shows it: an account with an empty wallet.
        Intent host = new Intent(RuntimeEnvironment.getApplication(), MyMiGuActivity.class)
                .putExtra("passId", "91002").putExtra("accountName", "13900139000").putExtra("accountType", 1);
        // The host's extras carry the account name and type that the charge page shows later.
        MyMiGuActivity wallet = Robolectric.buildActivity(MyMiGuActivity.class, host).setup().get();
        waitFor(shows(wallet, "tv_total_migu", "0"));
        Touch.tap(wallet.findViewById(ResourceUtil.getId(wallet, "btn_charge")));
        // getNextStartedActivity takes the intent off the queue, so each started activity is read
        // once.
        Intent top = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChargeMiguMoneyActivity.class.getName(), top.getComponent().getClassName());

        final ChargeMiguMoneyActivity charge = Robolectric.buildActivity(ChargeMiguMoneyActivity.class, top).setup().get();
        // The charge page fetches its balance asynchronously, so the available amount is awaited
        // before the account name is checked.
        waitFor(shows(charge, "tv_account_available", "0"));
        assertTrue(shows(charge, "tv_charge_account", "13900139000").call());
        Touch.tap(charge.findViewById(ResourceUtil.getId(charge, "btn_go_charge_pay")));
        // The pay activity starts only after an asynchronous order request, so it is polled with
        // peek, which leaves the intent queued for the get below.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(charge).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(charge).getNextStartedActivity();
        assertEquals(MiGuChargePayActivity.class.getName(), pay.getComponent().getClassName());

        MiGuChargePayActivity channel = Robolectric.buildActivity(MiGuChargePayActivity.class, pay).setup().get();
        // The channel page's first child is the amount label built from the order, the second the
        // channel entry to tap.
        LinearLayout column = (LinearLayout) ((ViewGroup) channel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("充值金额：10元", ((TextView) column.getChildAt(0)).getText().toString());
        Touch.tap(column.getChildAt(1));
        // Tapping the channel must keep the page open and start the cashier page with the passId
        // carried through.
        assertFalse(channel.isFinishing());
        Intent cashier = shadowOf(channel).getNextStartedActivity();
        assertEquals("91002", cashier.getStringExtra("passId"));
        ChargeMiGuCMCCPayActivity page = Robolectric.buildActivity(ChargeMiGuCMCCPayActivity.class, cashier).setup().get();
        assertEquals(cashier.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
        // The web view's page load, done here since the host's web view fetches nothing.
        InputStream in = new URL(cashier.getStringExtra("url")).openStream();
        in.close();

        // The stub's order record, keyed by the orderId the pay intent carries, must hold the
        // passid and amount and stay unpaid since no payment completed.
        Map<String, String> order = PayEndpoints.ORDERS.get(pay.getStringExtra("orderId"));
        assertEquals("91002", order.get("passid"));
        assertEquals("10", order.get("amount"));
        assertEquals("unpaid", order.get("state"));
        // Nothing is started by the cashier page, and reopening the wallet still shows 0 charged.
        assertNull(shadowOf(page).getNextStartedActivity());
        MyMiGuActivity again = Robolectric.buildActivity(MyMiGuActivity.class, host).setup().get();
        waitFor(shows(again, "tv_charged_migu", "0"));
    }

    @Test
    public void webPayLeftByTheUserIsReportedUnpaidToTheHost() {
        // The request and ask response are built by hand so WebActivity can open straight at the
        // cashier URL without a prior order call.
        PayRequestParams request = new PayRequestParams();
        request.setTransactionId("t-1");
        request.setTotalPrice("10");
        request.setReturnUrl(AppConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "/pay/return.html");
        PayAskResponseParams asked = new PayAskResponseParams();
        asked.setOrderId("o-1");
        String url = AppConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "/recharge/cashier.html?orderId=o-1&amount=10";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent(WebActivity.class).putExtra("url", url)
                .putExtra("payRequestParams", request).putExtra("payAskResponseParams", asked)).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());

        // Backing out finishes the page and broadcasts a result; the last broadcast is checked for
        // the exact orderId, orderResult and code values the host receives.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals(PaySdk.ACTION_PAY_RESULT, result.getAction());
        assertEquals("o-1", result.getStringExtra("orderId"));
        assertEquals("2", result.getStringExtra("orderResult"));
        assertEquals("6001", result.getStringExtra("code"));
    }

    @Test
    public void noPasswordLimitIsSetAtTheStandIn() throws Exception {
        final NoPasswordPayLimitActivity limit = Robolectric.buildActivity(NoPasswordPayLimitActivity.class,
                intent(NoPasswordPayLimitActivity.class).putExtra("limitamount", 500)).setup().get();
        // Starting from 500, choosing the 1000 row finishes the page with that amount in the
        // result intent.
        limit.findViewById(ResourceUtil.getId(limit, "rl_no_password_pay_amount_1000")).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return limit.isFinishing();
            }
        });
        assertEquals(1000, shadowOf(limit).getResultIntent().getIntExtra("limitamount", 0));

        SetNoPasswordPayActivity settings = Robolectric.buildActivity(SetNoPasswordPayActivity.class,
                intent(SetNoPasswordPayActivity.class)).setup().get();
        // The settings page reads the limit back, formatted with a thousands separator and its
        // unit.
        waitFor(shows(settings, "tv_no_password_pay_amount", "1,000咪咕币"));
        // Cancelling the limit's edit leaves the switch on.
        settings.limitLayout.performClick();
        // Only the negative button is pressed; the switch's private state field is then read by
        // reflection after the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) ReflectionHelpers.getField(settings.switchButton, "state"));

        // Tapping the switch and confirming must hide the limit row, and a freshly built page must
        // show it hidden too, so the change holds beyond this activity.
        Touch.tap(settings.findViewById(ResourceUtil.getId(settings, "switchbutton")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(limitHidden(settings));
        final SetNoPasswordPayActivity off = Robolectric.buildActivity(SetNoPasswordPayActivity.class,
                intent(SetNoPasswordPayActivity.class)).setup().get();
        waitFor(limitHidden(off));
    }

    private static Callable<Boolean> limitHidden(final SetNoPasswordPayActivity settings) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // isShown also requires every ancestor to be visible, so this means the switch is
                // on screen while the limit row is not.
                return settings.switchButton.isShown()
                        && !settings.findViewById(ResourceUtil.getId(settings, "rl_no_password_pay_limit")).isShown();
            }
        };
    }
}
