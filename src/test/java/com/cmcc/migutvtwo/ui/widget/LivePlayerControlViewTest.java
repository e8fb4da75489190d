/*
 * Drives a live room screen end to end against StubServer. A logged-in viewer opens a programme
 * item, taps the anchor's name to raise the anchor's card, taps the report entry on that card, and
 * picks the first reason from the list the server filled. The test then reads back the report the
 * server recorded. Each dialog appears asynchronously, so await keeps idling the main looper until
 * the wanted view shows. The report count is taken before any tap, so only the new report is read.
 */
package com.cmcc.migutvtwo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.LivePlayerActivity;
import com.cmcc.migutvtwo.util.ProgramNavigator;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.RecEndpoints;
import stubserver.StubServer;

/** A viewer reports the room from its anchor's card: the reasons come from the server, the pick goes back. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerControlViewTest {

    /**
     * Polls up to 200 times, 50 ms apart, idling the main looper after each sleep so posted UI
     * work and callbacks run; that is about ten seconds in all. The closing assert fails the test
     * on timeout. The callable is then called once more for the return value, so it must give the
     * same answer on repeated calls.
     */
    private static View await(Callable<View> found) throws Exception {
        for (int i = 0; i < 200 && found.call() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(found.call() != null);
        return found.call();
    }

    @Test
    public void viewerReportsTheRoomFromItsAnchorsCard() throws Exception {
        // The server is started before the URLs are refreshed, and the idle then runs whatever the
        // main looper has queued before the login.
        StubServer.start();
        UrlConfig.refreshUrls();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        User viewer = new User();
        // nanoTime makes the uid differ each time this test runs within one process.
        viewer.setUid("v" + System.nanoTime());
        viewer.setType("0");
        UserAccountManager.getInstance(app).login("v@example.com", "pw", viewer);
        HomeProgramItem item = new HomeProgramItem();
        item.setExtend1("8");
        item.setUrl("sn1001");
        item.setAnchorid("a1001");
        item.setContid("r1001");
        // openHomeProgram only records an activity start; LivePlayerActivity is then built from
        // that recorded intent, so the room gets the item's contid r1001.
        ProgramNavigator.openHomeProgram(app, item);
        Activity room = Robolectric.buildActivity(LivePlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Reports are appended to a shared static list, so the entry at index before is the first
        // one this test causes.
        final int before = RecEndpoints.reports.size();

        Touch.tap(room.getWindow().getDecorView().findViewById(R.id.tv_live_anchor));
        Touch.tap(await(new Callable<View>() {
            public View call() {
                Dialog card = ShadowDialog.getLatestDialog();
                // The card's third operation counts only once it is visible; returning null keeps
                // await polling.
                View report = card == null ? null : card.findViewById(R.id.tv_operation_3);
                return report != null && report.getVisibility() == View.VISIBLE ? report : null;
            }
        }));
        Touch.tap(((ViewGroup) await(new Callable<View>() {
            public View call() {
                Dialog reasons = ShadowDialog.getLatestDialog();
                ViewGroup list = reasons == null ? null : (ViewGroup) reasons.findViewById(R.id.ll_reson_content);
                // The reasons dialog is ready once its list has rows; the first row is the one
                // tapped.
                return list != null && list.getChildCount() > 0 ? list : null;
            }
        })).getChildAt(0));

        await(new Callable<View>() {
            public View call() {
                // await wants a View, so a throwaway View signals that a new report has arrived.
                return RecEndpoints.reports.size() > before ? new View(RuntimeEnvironment.getApplication()) : null;
            }
        });
        // The new report must carry the room's contid together with the first reason's key and
        // text, as the server supplied them.
        Map<String, String> report = RecEndpoints.reports.get(before);
        assertEquals("r1001", report.get("roomId"));
        assertEquals("1", report.get("key"));
        assertEquals("色情低俗", report.get("value"));
    }
}
