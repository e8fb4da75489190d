package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.widget.PayMiDouDialog;
import com.cmcc.migutvtwo.ui.widget.gesture.PlayerController;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.ixvevik.player.MGMediaFactoryTest;
import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.view.MGBaseVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import stubserver.StubServer;

/** Jobs 4 and 7: the detail player against the stand-in backend and the player's licence server. */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part, as for the player SDK: a signed app, typed networks, streams the host can play. */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        UrlConfig.refreshUrls();
        MGMediaFactoryTest.signedAppOnTypedNetworks(app);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
        User user = new User();
        user.setUid("u9");
        user.setNickname("小明");
        user.setMiguDou("0");
        user.setMiDrillNum("0");
        UserAccountManager.getInstance(app).login("u9", "pw", user);
    }

    /** Opens a channel through the launcher the home cards use. */
    private PlayDetailActivity open(String id, String title) {
        PlayDetailLauncher.openPlayDetail(app, id, "3", "", "", title, "", "", "", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PlayDetailActivity.class, intent).setup().get();
    }

    /** Lets the stand-in answer and the screen's clock run (its danmaku ticker polls every 4 s). */
    private static void run(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            run(1);
        }
        assertTrue(done.call());
    }

    private static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void aChannelShowsItsTitleMenuAndEpgAndTheLicenceRefusalStopsThePlayer() throws Exception {
        final PlayDetailActivity activity = open("tv1", "示例一台");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView epg = (ListView) activity.findViewById(android.R.id.list);
                return "示例一台".equals(text(activity.getWindow().getDecorView(), R.id.video_title))
                        && epg != null && epg.getAdapter() != null && epg.getAdapter().getCount() == 4;
            }
        });
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.fivDetailIndicator);
        assertEquals("弹幕", tabs.getTabAt(0).getText().toString());
        assertEquals("节目单", tabs.getTabAt(1).getText().toString());

        final PlayerController player = ReflectionHelpers.getField(activity, "player");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (Boolean) ReflectionHelpers.getField(activity, "playerPrepared");
            }
        });
        assertTrue("the screen started its player", player.isPlaying());
        // The refusal stops the SDK's player under the screen's video view, which keeps its own state.
        final IMGPlayer sdkPlayer = ((MGBaseVideoView) ReflectionHelpers.getField(player, "videoView")).getPlayer();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sdkPlayer.isPlaying();
            }
        });
    }

    @Test
    public void aTypedDanmakuReachesTheStandInAndShowsUntilTheSwitchTurnsThemOff() throws Exception {
        final PlayDetailActivity activity = open("tv1", "示例一台");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (Boolean) ReflectionHelpers.getField(activity, "playerPrepared");
            }
        });
        // The screen's box; the fullscreen controls hold another et_chat, found first.
        EditText input = (EditText) activity.findViewById(R.id.ell_input).findViewById(R.id.et_chat);
        input.setText("你好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_danmaku_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("弹幕发送成功", ShadowToast.getTextOfLatestToast());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("自己:你好", text(row.itemView, R.id.tv_danmaku_comment));

        View danmakuSwitch = activity.findViewById(R.id.danmu);
        assertTrue(danmakuSwitch.isSelected());
        danmakuSwitch.performClick();
        assertFalse(danmakuSwitch.isSelected());
        input.setText("再见");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run(120);
        assertEquals("switched off, no new danmaku is fetched", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void code301ShowsThePayDialogAndCode302ClosesTheScreen() throws Exception {
        open("pay1", "付费频道");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof PayMiDouDialog && dialog.isShowing();
            }
        });

        final PlayDetailActivity blocked = open("area1", "外地频道");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return blocked.isFinishing();
            }
        });
        assertEquals("抱歉，由于版权限制，您所在的地区无法观看该节目。", ShadowToast.getTextOfLatestToast());
    }
}
