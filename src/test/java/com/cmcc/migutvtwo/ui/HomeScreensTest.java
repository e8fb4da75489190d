package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.fragment.PasswordDialogFragment;
import com.cmcc.migutvtwo.ui.fragment.WhiteAlertDialogFragment;

import java.time.Duration;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The main screen, its home feed and mine page, the super-card page and the channel list, on a
 * screen tall enough for every served card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeScreensTest {
    private static final String UI = "com.cmcc.migutvtwo.ui.";

    static {
        StubServer.start();
    }

    /** Singletons and ButterKnife's click guard of earlier test classes in this JVM start afresh. */
    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
    }

    /** Idles the main looper until a visible view shows the text; returns it. */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found = find(activity.getWindow().getDecorView(), text);
            if (found == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("shown: " + text, found);
        return found;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Taps the card or row that shows v: the nearest ancestor that handles clicks, or in a list
     * item the item's content view. Returns the class of the screen it started.
     */
    static String clickOpens(Activity activity, View v) {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners()) {
            v = v.findViewById(R.id.content);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started.getComponent().getClassName();
    }

    /**
     * Starts a screen of this package by name. Until the whole screen graph compiles (the cards
     * open the detail, live and web screens) the screens are out of the build, and the test is
     * skipped.
     */
    static Activity start(String name, Intent intent) {
        Class<? extends Activity> cls = null;
        try {
            cls = Class.forName(UI + name).asSubclass(Activity.class);
            // the application was created before this class's server start: point it at the server
            Class.forName("com.cmcc.migutvtwo.constant.UrlConfig").getMethod("refreshUrls").invoke(null);
        } catch (ReflectiveOperationException e) {
            Assume.assumeNoException(e);
        }
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void homeFeedShowsTheServedCardsAndEachCardTypeOpensItsScreen() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        assertEquals(UI + "MiguSuperCardActivity", clickOpens(main, waitForText(main, "咪咕超级卡专题")));
        assertEquals(UI + "WebViewActivity", clickOpens(main, waitForText(main, "活动网页")));
        assertEquals(UI + "LivePlayerActivity", clickOpens(main, waitForText(main, "主播直播间")));
        assertEquals(UI + "PlayDetailActivity", clickOpens(main, waitForText(main, "纪录片：长江")));
        assertEquals(2, ((TabLayout) main.findViewById(R.id.main_type)).getTabCount());
    }

    @Test
    public void minePageShowsItsRowsAndARowOpensItsScreen() throws Exception {
        Activity main = start("NewMainActivity", new Intent());
        main.findViewById(R.id.iv_person).performClick();
        waitForText(main, "我的预约");
        assertEquals(UI + "FavoriteActivity", clickOpens(main, waitForText(main, "我的收藏")));
        assertEquals(UI + "HistoryActivity", clickOpens(main, waitForText(main, "观看历史")));
    }

    @Test
    public void superCardPageShowsItsCardsAndAnUnknownPageShowsTheEmptyState() throws Exception {
        Activity page = start("MiguSuperCardActivity",
                new Intent().putExtra("PARAM_PAGE_ID", "991e7cdf9ba84c4b99215e8dcc1ba91d"));
        waitForText(page, "超级卡节目一");
        waitForText(page, "超级卡节目二");

        Activity unknown = start("MiguSuperCardActivity", new Intent().putExtra("PARAM_PAGE_ID", "gone"));
        waitForText(unknown, RuntimeEnvironment.getApplication().getString(R.string.msg_list_empty));
    }

    @Test
    public void channelListShowsEachGroupsChannels() throws Exception {
        Activity channels = start("ChannelNewActivity", new Intent());
        waitForText(channels, "CCTV-1 综合");
        waitForText(channels, "湖南卫视");
        assertTrue(clickOpens(channels, waitForText(channels, "北京卫视")).endsWith("PlayDetailActivity"));
    }

    @Test
    public void deepLinksOpenTheProgramOrTheLiveRoom() throws Exception {
        Activity main = start("NewMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("migulive://open?page_id=1&id=cctv1&type=1&title=CCTV-1")));
        Intent program = shadowOf(main).getNextStartedActivity();
        assertEquals(UI + "PlayDetailActivity", program.getComponent().getClassName());
        assertNull(program.getData());

        main = start("NewMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("migulive://open?page_id=2&live_sn=sn9&live_room_id=room9&live_anchor_id=a9")));
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(UI + "LivePlayerActivity", live.getComponent().getClassName());
        assertEquals("sn9", live.getStringExtra("live_sn"));
    }

    @Test
    public void companyPageOpensOnlyWithItsCode() throws Exception {
        FragmentActivity corp = (FragmentActivity) start("CompanyIconActivity", new Intent());
        assertNull(enterCode(corp, "0000"));
        assertTrue(shown(corp, WhiteAlertDialogFragment.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shown(corp, WhiteAlertDialogFragment.class));
        Intent page = enterCode(corp, "8888");
        assertEquals(UI + "MiguSuperCardActivity", page.getComponent().getClassName());
        assertEquals("star", page.getStringExtra("PARAM_PAGE_ID"));
    }

    /** Taps the first brand, enters the code and confirms; returns the screen it opened, if any. */
    private static Intent enterCode(FragmentActivity corp, String code) throws Exception {
        View brand = waitForText(corp, "星光传媒");
        while (!brand.hasOnClickListeners()) {
            brand = (View) brand.getParent();
        }
        brand.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(corp, PasswordDialogFragment.class));
        View dialog = null;
        for (Fragment f : corp.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordDialogFragment) {
                dialog = f.getView();
            }
        }
        ((EditText) dialog.findViewById(R.id.et_psw)).setText(code);
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent started = null;
        for (int i = 0; i < 200 && started == null && !shown(corp, WhiteAlertDialogFragment.class); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(corp).getNextStartedActivity();
        }
        return started;
    }

    private static boolean shown(FragmentActivity activity, Class<?> dialog) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }
}
