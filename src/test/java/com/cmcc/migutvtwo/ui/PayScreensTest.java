/*
 * Exercises the top-up screen, the bill page, the ticket page and the red packet flow against
 * MoneyEndpoints, which records the queries, subscribes, serials and grabs it receives so the
 * tests can assert on what the app sent. setUp clears two of those logs and the static flags of
 * the red packet screens, reopens ButterKnife's click guard and signs a user in, so each test
 * starts from the same signed-in state. Most screens are reached through
 * ListsFixture.tapOnMinePage, and every wait goes through await, which fails the test if its
 * condition never holds. Payment results come in by calling the activity's callbacks directly or
 * by sending a WeChat SDK response to WXPayEntryActivity.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.EventRedpacket;
import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.observer.RedpacketSocketBroadcast;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.MessageSocketClient;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MoneyEndpoints;

/** Top-up, the bill page and red packets, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        // These static flags outlive the activities that set them, so they are reset here; a value
        // left true by an earlier test would otherwise carry into this one.
        RedpacketActivity.isRunning = false;
        RedpacketDialogActivity.isDialogShowing = false;
        // The tests assert the exact sizes and contents of these two logs, so each starts empty.
        MoneyEndpoints.QUERIES.clear();
        MoneyEndpoints.SUBSCRIBES.clear();
        // ButterKnife's click guard is one static flag that an earlier test's looper may have left shut.
        java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // The field is static, so it is set with a null target.
        guard.set(null, true);
        UrlConfig.refreshUrls();
        shadowOf(Looper.getMainLooper()).idle();
        // The anchor signs in (its 咪票 are its fans' gifts; it has no diamonds).
        SignIn.host(app);
        SignIn.withPassword(app, "13900139000", "abc12345");
    }

    /**
     * ListsFixture.await only polls; the extra check afterwards turns a condition that never held
     * into an assertion failure.
     */
    private static void await(ListsFixture.Condition condition) throws InterruptedException {
        ListsFixture.await(condition);
        assertTrue(condition.met());
    }

    private static void click(PayActivity a, int id) {
        // Idling first lets pending UI work, such as a list rebinding after the previous step,
        // finish before the click is performed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private PayActivity openPay() throws Exception {
        final PayActivity a = Robolectric.buildActivity(PayActivity.class,
                ListsFixture.tapOnMinePage(R.id.Rl_Account)).setup().get();
        // Exactly two products must be bound before returning, since the top-up tests read both
        // rows by position.
        await(new ListsFixture.Condition() {
            public boolean met() {
                return ((RecyclerView) a.findViewById(R.id.Rv_productList)).getAdapter().getItemCount() == 2;
            }
        });
        return a;
    }

    @Test
    public void aTopUpStaysUnpaidAtTheBillingStandInsAndAddsNoBeans() throws Exception {
        PayActivity a = openPay();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.Rv_productList);
        // texts collects the Tv_price text of each row in order, so the list's contents are
        // checked in a single assertion.
        assertEquals(Arrays.asList("6", "30/月"), ListsFixture.texts(list, R.id.Tv_price));
        // Alipay: the row asks for a serial number, then sends the signed order to /subscribe, which
        // opens it; the Alipay stand-in answers unpaid, so no result is asked for.
        Touch.tap(a.findViewById(R.id.Rl_pay));
        assertEquals(Arrays.asList("600咪钻", "包月3000咪钻"), ListsFixture.texts(list, R.id.Tv_product));
        // The "支付取消" toast marks the end of this flow; by then a serial has been stored under the
        // user id and exactly one subscribe, carrying ALI_PAY as its paymentCode, has been sent.
        Touch.tap(list.getChildAt(0));
        await(new ListsFixture.Condition() {
            public boolean met() {
                return "支付取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(MoneyEndpoints.SERIALS.containsKey("20001"));
        assertEquals(1, MoneyEndpoints.SUBSCRIBES.size());
        assertTrue(MoneyEndpoints.SUBSCRIBES.get(0).contains("\"paymentCode\":\"ALI_PAY\""));
        // Phone bill: the row asks to confirm the product and price; the order opened at /subscribe,
        // the billing stand-in refuses the policy: no payment starts.
        click(a, R.id.Rl_phoneCost);
        // The phone bill list has a single product, so row 0 is the only one to choose.
        assertEquals(Arrays.asList("600咪钻"), ListsFixture.texts(list, R.id.Tv_product));
        list.getChildAt(0).performClick();
        await(new ListsFixture.Condition() {
            public boolean met() {
                // getLatestDialog returns the most recent dialog, so waiting until it holds a
                // Tv_content view picks out the confirm prompt from the other dialogs.
                return ShadowDialog.getLatestDialog().findViewById(R.id.Tv_content) != null;
            }
        });
        TextView prompt = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Tv_content);
        assertEquals("将通过话费购买600咪钻，价格6元", prompt.getText().toString());
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.Rl_confirm));
        // the progress shows (the tap's idle may already have let the refusal dismiss it)
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        final PayActivity pay = a;
        await(new ListsFixture.Condition() {
            public boolean met() {
                // The refusal arrives through the main looper, so each poll runs the posted tasks
                // before checking for the second subscribe and the dismissed progress.
                shadowOf(Looper.getMainLooper()).idle();
                return MoneyEndpoints.SUBSCRIBES.size() == 2 && !pay.progressDialog.isShowing();
            }
        });
        // Since no payment began, no query was sent, and the diamond count stays "0" both in the
        // stored user and on screen.
        assertTrue(MoneyEndpoints.QUERIES.isEmpty());
        assertEquals("0", UserAccountManager.getInstance(app).getUser().getMiDrillNum());
        assertEquals("0", ((TextView) a.findViewById(R.id.Tv_remaining)).getText().toString());
    }

    /** WeChat's answer to a payment, sent to the app's callback the way the WeChat SDK sends it. */
    private void wechatReports(int errCode) {
        // Builds a WeChat PayResp with the given errCode (0 is success in the WeChat SDK), packs
        // it into the Args bundle the way the SDK packs it, then delivers it to
        // WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Under Robolectric, send's activity start is recorded rather than run, so
        // getNextStartedActivity on the application returns the intent it built.
        MMessageActV2.send(app, args);
        // WeChat's own part: it marks the intents it sends.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Building the activity from that intent with the token extra added hands the response to
        // the app's payment callback.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void beansArriveOnlyWhenTheServerConfirmsTheOrder() throws Exception {
        PayActivity a = openPay();
        // The order server's answer opens WeChat (not installed here); WeChat then reports the
        // payment done, and four unconfirmed queries end in the failure dialog.
        a.onOrderNo(new Gson().fromJson("{\"resultCode\":\"ACCEPTED\",\"order\":{\"orderId\":\"o7\","
                + "\"currentPaymentInfo\":{\"paymentId\":\"p7\",\"subPaymentInfoList\":[{\"paymentCode\":"
                + "\"WEIXIN_PAY\",\"extData\":{\"prepayId\":\"w7\"}}]}}}", OrderNoBean.class));
        wechatReports(0);
        // Each pass moves the looper clock on by one second, so the delayed re-queries fire
        // without real waiting; the loop stops once the failure dialog's Tv_content_ view exists,
        // or after 200 passes.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().findViewById(R.id.Tv_content_) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Each entry is the user id and the order id joined by a space; exactly four entries means
        // the queries stopped at the failure dialog with no fifth attempt.
        assertEquals(Arrays.asList("20001 o7", "20001 o7", "20001 o7", "20001 o7"), MoneyEndpoints.QUERIES);
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Tv_content_);
        assertEquals("订单支付失败请确认", text.getText().toString());
        assertEquals("0", UserAccountManager.getInstance(app).getUser().getMiDrillNum());
        // An empty answer is asked again; confirmed by the server, its balance becomes the user's.
        MoneyEndpoints.PAID.put("o7", "700");
        a.onPayQuery(null);
        // Same pattern as above with at most 100 one-second steps, ending as soon as the success
        // toast appears.
        for (int i = 0; i < 100 && !"购买成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals("700", UserAccountManager.getInstance(app).getUser().getMiDrillNum());
        assertEquals("700", ((TextView) a.findViewById(R.id.Tv_remaining)).getText().toString());
    }

    @Test
    public void theBillPageListsTheRecordsOfTheStandIn() throws Exception {
        PayActivity pay = openPay();
        // title_more on the pay screen starts BuyBillActivity, and its intent is read from the pay
        // activity's shadow.
        Touch.tap(pay.findViewById(R.id.title_more));
        final BuyBillActivity a = Robolectric.buildActivity(BuyBillActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        final RecyclerView drill = (RecyclerView) a.findViewById(R.id.list_view);
        await(new ListsFixture.Condition() {
            public boolean met() {
                // The adapter can still be unset when polling begins, so it is checked before its
                // items are counted.
                return drill.getAdapter() != null && drill.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(Arrays.asList("活动赠送200咪钻", "送礼"), ListsFixture.texts(drill, R.id.tv_bill_title));
        // Tv_billBean switches to the bean bills, which are shown in list_view2; the diamond bills
        // stay in list_view.
        Touch.tap(a.findViewById(R.id.Tv_billBean));
        final RecyclerView bean = (RecyclerView) a.findViewById(R.id.list_view2);
        await(new ListsFixture.Condition() {
            public boolean met() {
                return bean.getAdapter() != null && bean.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(Arrays.asList("签到", "开播奖励"), ListsFixture.texts(bean, R.id.tv_bill_title));
    }

    @Test
    public void aRedPacketPushOpensTheScreenAndAGrabReachesTheStandIn() throws Exception {
        // connected is a static flag, so polling it shows when the push socket has finished
        // connecting.
        MessageSocketClient.connectSocket();
        await(new ListsFixture.Condition() {
            public boolean met() {
                return MessageSocketClient.connected;
            }
        });
        assertTrue(0 < MoneyEndpoints.push("{\"intfid\":\"act1\",\"welfaretype\":\"1\",\"programid\":\"\",\"roomid\":\"\"}"));
        // A one-element array lets the anonymous condition keep the intent: getNextStartedActivity
        // consumes what it returns, so it is read only until the first non-null result.
        final Intent[] started = new Intent[1];
        await(new ListsFixture.Condition() {
            public boolean met() {
                if (started[0] == null) {
                    started[0] = shadowOf(app).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        RedpacketActivity packets = Robolectric.buildActivity(RedpacketActivity.class, started[0]).setup().get();
        Touch.tap(packets.findViewById(R.id.redpacketlayout));
        Intent grab = shadowOf(packets).getNextStartedActivity();
        assertEquals(RedpacketDialogActivity.class.getName(), grab.getComponent().getClassName());
        // The first request has no session: the stand-in sets one and the grab is sent again.
        final RedpacketDialogActivity dialog = Robolectric.buildActivity(RedpacketDialogActivity.class, grab).setup().get();
        await(new ListsFixture.Condition() {
            public boolean met() {
                return "88咪豆".equals(((TextView) dialog.findViewById(R.id.redpactet_text_dou)).getText().toString());
            }
        });
        assertTrue(dialog.findViewById(R.id.redpactet_text_dou).isShown());
        // Each GRABS entry is the packet id, the user id and the prize joined by spaces; a single
        // entry means only the resent grab was recorded as won.
        assertEquals(Arrays.asList("act1 20001 88咪豆"), MoneyEndpoints.GRABS);
        // the bean bills end with the beans won
        BuyBillActivity bills = Robolectric.buildActivity(BuyBillActivity.class).setup().get();
        Touch.tap(bills.findViewById(R.id.Tv_billBean));
        final RecyclerView bean = (RecyclerView) bills.findViewById(R.id.list_view2);
        await(new ListsFixture.Condition() {
            public boolean met() {
                return bean.getAdapter() != null && bean.getAdapter().getItemCount() == 3;
            }
        });
        assertTrue(ListsFixture.texts(bean, R.id.tv_bill_amount).get(2).startsWith("+88"));
        // A second grab of the same packet wins nothing.
        dialog.requestRedpacket("act1");
        await(new ListsFixture.Condition() {
            public boolean met() {
                return "未获奖".equals(((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());
            }
        });
    }

    /**
     * Collects the EventRedpacket events posted while this test object is registered; greenrobot's
     * EventBus of this package delivers to public methods named onEvent.
     */
    private final List<EventRedpacket> events = new ArrayList<EventRedpacket>();

    public void onEvent(EventRedpacket event) {
        events.add(event);
    }

    @Test
    public void programmeAndRoomWelfareGoToThePlayersAndNothingOpensWhenSignedOut() throws Exception {
        MiGuApplication application = (MiGuApplication) app;
        // Registering just before the two messages and unregistering just after means only their
        // events are collected, in posting order.
        EventBus.getDefault().register(this);
        application.handleRedpacketMessage("{\"intfid\":\"act2\",\"welfaretype\":\"2\",\"programid\":\"p5\",\"roomid\":\"r5\"}");
        application.handleRedpacketMessage("{\"intfid\":\"act3\",\"welfaretype\":\"3\",\"programid\":\"p5\",\"roomid\":\"r5\"}");
        EventBus.getDefault().unregister(this);
        // Worked through: welfaretype 2 gives id "2" with the programid p5 as smallid, and
        // welfaretype 3 gives id "3" with the roomid r5 as smallid.
        assertEquals("2 p5 act2", events.get(0).getId() + " " + events.get(0).getSmallid() + " " + events.get(0).getIntfid());
        assertEquals("3 r5 act3", events.get(1).getId() + " " + events.get(1).getSmallid() + " " + events.get(1).getIntfid());
        // With the stored user id overwritten, a type-1 message must start no activity.
        new PreferenceStore(app).put(AppUtil.userIdKey, "");
        application.handleRedpacketMessage("{\"intfid\":\"act1\",\"welfaretype\":\"1\",\"programid\":\"\",\"roomid\":\"\"}");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theTicketPageShowsTheSignedInUsersTicketsAndTheRmbRowOnlyWithoutACpid() throws Exception {
        MiTicketActivity a = Robolectric.buildActivity(MiTicketActivity.class,
                ListsFixture.tapOnMinePage(R.id.Rl_MiTicket_Level)).setup().get();
        // Reached from the mine page, the screen shows the signed-in user's ticket count and the
        // RMB row.
        assertEquals("88", ((TextView) a.findViewById(R.id.Tv_MiTicketNum)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.Rl_RMB).getVisibility());
        User user = UserAccountManager.getInstance(app).getUser();
        user.setCpid("cp9");
        // Logging in again with the changed user stores the cpid; the new activity, built without
        // an intent, must then hide the RMB row.
        UserAccountManager.getInstance(app).login(user.getUname(), "", user);
        a = Robolectric.buildActivity(MiTicketActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.Rl_RMB).getVisibility());
    }

    @Test
    public void theReceiverMarksTheNetworkGoneAndReconnectsThePushSocketWhenItReturns() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before being cleared so it can be restored later in the
        // test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The receiver is called directly with a connectivity intent, so no broadcast has to be
        // sent.
        new RedpacketSocketBroadcast().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(RedpacketSocketBroadcast.networkUnavailable);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Forcing the flag false means the wait below passes only once the receiver's reconnect
        // sets it again.
        MessageSocketClient.connected = false;
        new RedpacketSocketBroadcast().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(RedpacketSocketBroadcast.networkUnavailable);
        await(new ListsFixture.Condition() {
            public boolean met() {
                return MessageSocketClient.connected;
            }
        });
    }
}
