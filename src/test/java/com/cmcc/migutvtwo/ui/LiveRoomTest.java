package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.zendarel.sdk.impl.ChatroomHttpSdkImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import stubserver.ChatEndpoints;
import stubserver.GiftEndpoints;
import stubserver.StubServer;

/** Jobs 5 and 9: live rooms opened from the feed, their chat, swiping, gifts and the end of a live. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part, as for the player SDK: a signed app, typed networks, a stream whose first frame renders. */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UrlConfig.refreshUrls();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        byte[] cert = ((X509TrustManager) tmf.getTrustManagers()[0]).getAcceptedIssuers()[0].getEncoded();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
                info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                return info;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LivePlayerActivity openFromFeed() throws Exception {
        HomeProgramItem item = new HomeProgramItem();
        item.setExtend1("8");
        item.setUrl("sn1001");
        item.setAnchorid("a1001");
        item.setContid("r1001");
        ProgramNavigator.openHomeProgram(app, item);
        Intent intent = shadowOf(app).getNextStartedActivity();
        String server = slowLicenceServer();
        try {
            final LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return visiblePage(room) != null && ReflectionHelpers.getField(visiblePage(room), "mPlayer") != null;
                }
            });
            return room;
        } finally {
            System.setProperty(StubServer.HOST_PROPERTY, server);
        }
    }

    /**
     * The player's licence check stays in force; here its server takes long to answer, as on a slow
     * network, so the stream renders before the refusal: until the host setting is set back to the
     * returned value, new players send their check to a server that accepts and never answers.
     */
    private static String slowLicenceServer() throws IOException {
        final ServerSocket slow = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Socket> held = new ArrayList<Socket>();
                try {
                    while (true) {
                        held.add(slow.accept());
                    }
                } catch (IOException ignored) {
                }
            }
        }).start();
        String server = System.getProperty(StubServer.HOST_PROPERTY);
        System.setProperty(StubServer.HOST_PROPERTY, "127.0.0.1:" + slow.getLocalPort());
        return server;
    }

    private static Fragment visiblePage(LivePlayerActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The control layer of the page on screen, once its anchor's name shows. */
    private static View controls(final LivePlayerActivity room, final String anchor) throws Exception {
        final View[] page = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                page[0] = visiblePage(room) == null ? null : visiblePage(room).getView().findViewById(R.id.viewpager);
                return page[0] != null && shows(page[0], anchor);
            }
        });
        return page[0];
    }

    /** As a guest: the controls ask for the anchor with no signed-in user. */
    @Test
    public void roomOpenedFromTheFeedShowsItsAnchorAndAudienceAndJoinsItsChat() throws Exception {
        assertNull(UserAccountManager.getInstance(app).getUser().getUid());
        final int before = ChatEndpoints.sockets("r1001");
        final View controls = controls(openFromFeed(), "小鹿主播");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView audience = (RecyclerView) controls.findViewById(R.id.recyclerview_horizontal);
                return ChatEndpoints.sockets("r1001") > before && audience.getAdapter() != null
                        && audience.getAdapter().getItemCount() > 0;
            }
        });
    }

    @Test
    public void swipingMovesToTheNextRoom() throws Exception {
        final LivePlayerActivity room = openFromFeed();
        final Fragment first = visiblePage(room);
        controls(room, "小鹿主播");
        VerticalViewPager pager = (VerticalViewPager) room.findViewById(R.id.vvp_live);
        String server = slowLicenceServer();
        try {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return visiblePage(room) != first && ReflectionHelpers.getField(visiblePage(room), "mPlayer") != null;
                }
            });
        } finally {
            System.setProperty(StubServer.HOST_PROPERTY, server);
        }
        controls(room, "阿杰");
    }

    /**
     * A bean gift is charged and pushed into the room by the stand-in and shows its effect; one the
     * balance can't pay offers the top-up instead. A diamond gift gets its serial number, but its
     * transfer must be signed with util.RsaEncryptor, whose key is a placeholder: signing fails and
     * TransferModel drops the transfer, so no transfer reaches the stand-in.
     */
    @Test
    public void aGiftWithEnoughBeansReachesTheRoomAndOneWithoutOffersTheTopUp() throws Exception {
        User user = new User();
        user.setUid("10001");
        user.setNickname("咪咕用户");
        user.setAvatar("");
        user.setMiguDou("120");
        user.setMiDrillNum("10");
        UserAccountManager.getInstance(app).login("10001", "pw", user);
        LivePlayerActivity room = openFromFeed();
        final View controls = controls(room, "小鹿主播");
        controls.findViewById(R.id.btn_live_present).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View panel = ((PopupWindow) ReflectionHelpers.getField(visiblePage(room), "mPresentDialog")).getContentView();
        final int forwarded = GiftEndpoints.forwarded.size();

        send(panel, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(controls, "送了鲜花") && shows(panel, "余额: 110");
            }
        });
        assertEquals(forwarded + 1, GiftEndpoints.forwarded.size());

        send(panel, 1);
        Dialog topUp = ShadowDialog.getLatestDialog();
        assertTrue(shows(topUp.getWindow().getDecorView(), "前往"));
        assertEquals(forwarded + 1, GiftEndpoints.forwarded.size());

        final int serials = GiftEndpoints.serials.size();
        send(panel, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GiftEndpoints.serials.size() == serials + 1;
            }
        });
        assertEquals("3", GiftEndpoints.serials.get(serials).get("giftID"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GiftEndpoints.transforms.isEmpty());
    }

    /** Selects the gift at this position of the panel's first page and presses send. */
    private static void send(final View panel, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gift(panel, position) != null;
            }
        });
        gift(panel, position).performClick();
        panel.findViewById(R.id.present_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View gift(View view, int position) {
        if (Integer.valueOf(position).equals(view.getTag(R.id.tag_position))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = gift(((ViewGroup) view).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theAnchorEndingTheLiveOpensTheStopScreen() throws Exception {
        final int before = ChatEndpoints.sockets("r1001");
        final LivePlayerActivity room = openFromFeed();
        controls(room, "小鹿主播");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatEndpoints.sockets("r1001") > before;
            }
        });
        ChatroomHttpSdkImpl anchor = new ChatroomHttpSdkImpl();
        anchor.initilize("http://" + System.getProperty(StubServer.HOST_PROPERTY) + "/chatroom", null, null);
        anchor.leaveRoom("a1001", "r1001");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(room).peekNextStartedActivity();
                return room.isFinishing() && next != null
                        && LiveStopViewerActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        final LiveStopViewerActivity stop = Robolectric.buildActivity(LiveStopViewerActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        assertEquals("小鹿主播", ((TextView) stop.findViewById(R.id.tv_live_name)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(stop.findViewById(R.id.anctor_gridView_share), "点歌台");
            }
        });
        assertTrue(!shows(stop.findViewById(R.id.anctor_gridView_share), "夜谈"));
        anchor.destroy();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
