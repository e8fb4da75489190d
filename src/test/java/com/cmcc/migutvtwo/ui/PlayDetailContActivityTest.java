/*
 * Drives PlayDetailContActivity from intent extras and checks its views together with the requests
 * that OldEndpoints records. setUp resets ListsFixture, rebuilds the UrlConfig URLs, drains the
 * main looper and then empties the OldEndpoints source and praise lists, so index 0 in a test is
 * that test's own first request. startController sets the activity up and blocks until three
 * things hold: a source request is recorded, the player frame has a child and the title is filled.
 * Tests assert only after that wait, and may keep the controller to drive pause and resume.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.util.HistoryUtils;
import com.ixvevik.player.MGMediaFactoryTest;

import java.util.Map;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.OldEndpoints;

/** The older detail screen, started by its intent extras, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailContActivityTest {

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        UrlConfig.refreshUrls();
        // Runs any work posted during the reset and URL refresh before the recorded lists are
        // cleared, so nothing queued earlier lands in them afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after the idle so each test starts from empty lists and can read its first
        // request at index 0.
        OldEndpoints.sourceRequests.clear();
        OldEndpoints.praises.clear();
        // the host's part for the player's licence check: a signed app, typed networks
        MGMediaFactoryTest.signedAppOnTypedNetworks(RuntimeEnvironment.getApplication());
    }

    /**
     * Same as startController, for tests that need only the activity and not its lifecycle.
     */
    private static Activity start(Intent intent) throws InterruptedException {
        return startController(intent).get();
    }

    /**
     * setClass changes the caller's intent in place, so callers pass only the extras. setup()
     * takes the activity through create, start and resume before the wait begins.
     */
    private static ActivityController<PlayDetailContActivity> startController(Intent intent) throws InterruptedException {
        final ActivityController<PlayDetailContActivity> controller = Robolectric.buildActivity(PlayDetailContActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PlayDetailContActivity.class)).setup();
        final Activity activity = controller.get();
        // All three conditions must hold together. A recorded request alone is not enough, because
        // the player view and the title appear only once the answer has been handled.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                // the stand-in keeps the request before it answers: wait for the answer's player too
                return !OldEndpoints.sourceRequests.isEmpty()
                        && ((ViewGroup) activity.findViewById(R.id.frame_player)).getChildCount() > 0
                        && ((TextView) activity.findViewById(R.id.tv_comment_title)).length() > 0;
            }
        });
        return controller;
    }

    @Test
    public void startedByItsIntentShowsTheProgrammeAndAsksForItsFirstSource() throws Exception {
        // contid picks the programme; lback is passed through unchanged into the source request
        // checked below.
        Activity detail = start(new Intent().putExtra("contid", "old1").putExtra("lback", "tok9"));
        assertEquals("12.34万人次播放", ((TextView) detail.findViewById(R.id.play_user_num)).getText().toString());
        assertEquals("老节目一", ((TextView) detail.findViewById(R.id.tv_comment_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.panel_comment).getVisibility());
        // The first recorded source request. Its url, lback and contid parameters show the
        // activity forwarded both extras with the programme's first source.
        Map<String, String> asked = OldEndpoints.sourceRequests.get(0);
        assertEquals("/live/old1_a.m3u8", asked.get("url"));
        assertEquals("tok9", asked.get("lback"));
        assertEquals("old1", asked.get("contid"));
        assertTrue(((ViewGroup) detail.findViewById(R.id.frame_player)).getChildCount() > 0);
    }

    @Test
    public void leavingTheScreenTwiceKeepsTheHistoryNameWithOneSuffix() throws Exception {
        // Pausing twice stores the history twice. The second save must not append another suffix
        // to the name the first save wrote.
        startController(new Intent().putExtra("contid", "old1")).pause().resume().pause();
        // The first entry of the stored history list is taken as the one this screen wrote.
        History kept = HistoryUtils.getHistories(RuntimeEnvironment.getApplication()).get(0);
        // name, source, extra source and time
        assertEquals(4, kept.getContentName().split(",").length);
        assertTrue(kept.getContentName().startsWith("老电视台,源一,"));
    }

    @Test
    public void anUnknownProgrammeShowsTheReconnectButtonAndAsksForNoSource() throws Exception {
        // Built without startController because that wait needs a source request and a player
        // child, which never come for an unknown contid.
        final Activity detail = Robolectric.buildActivity(PlayDetailContActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PlayDetailContActivity.class).putExtra("contid", "gone")).setup().get();
        // Waits only for the reconnect button, the one sign this case gives that loading ended.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return detail.findViewById(R.id.Reconnect).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Reconnect).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.panel_comment).getVisibility());
        // Empty because no source was requested, since the programme lookup failed first.
        assertTrue(OldEndpoints.sourceRequests.isEmpty());
    }

    @Test
    public void radioTypeLoadsTheRadioDetail() throws Exception {
        // The type extra "fm" switches the request to the radio form of the URL. Compare
        // "/live/old1_a.m3u8" for the same contid without it.
        start(new Intent().putExtra("contid", "old1").putExtra("type", "fm"));
        Map<String, String> asked = OldEndpoints.sourceRequests.get(0);
        assertEquals("/live/old1fm.m3u8", asked.get("url"));
    }

    @Test
    public void aPostedCommentShowsInTheListAndAProgrammeIsPraisedOnce() throws Exception {
        // Final so the anonymous conditions below can read it.
        final Activity detail = start(new Intent().putExtra("contid", "old1"));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好看");
        // Submitting sends the text typed into et_comment; the list below then fills from the
        // posted comment.
        Touch.tap(detail.findViewById(R.id.btn_submit_comment));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_commentDetail);
        // The list fills asynchronously, so the test waits for any item first and then checks that
        // there is exactly one.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());

        // Drains work left over from the comment post before the praise taps.
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps in a row: the first sends a praise, the second shows the already-praised toast
        // instead of sending again.
        Touch.tap(detail.findViewById(R.id.praise));
        Touch.tap(detail.findViewById(R.id.praise));
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The praise request is recorded asynchronously, so the count is checked only after at
        // least one has arrived.
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return !OldEndpoints.praises.isEmpty();
            }
        });
        assertEquals(1, OldEndpoints.praises.size());
        // The request's "param" value carries the programme id as cid:"old1".
        assertTrue(OldEndpoints.praises.get(0).get("param").contains("cid:\"old1\""));
    }
}
