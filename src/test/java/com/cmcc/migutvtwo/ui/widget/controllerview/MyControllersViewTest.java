/*
 * Takes an anchor through the room controllers screens against StubServer. The test logs in as
 * anchor 20001 with one follow relation to fan 10001, opens the controllers screen and follows its
 * title action to the fans screen. It makes the fan a controller there, then checks both the
 * server and the fan's row. Finally it sees the controller listed and removes them. Server state
 * lives in static maps that the test seeds and inspects directly, and screens are rebuilt whenever
 * fresh state must be shown.
 */
package com.cmcc.migutvtwo.ui.widget.controllerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.MyControllerActivity;
import com.cmcc.migutvtwo.ui.PersonsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.LiveEndpoints;
import stubserver.RecEndpoints;
import stubserver.StubServer;

/** An anchor's room controllers: adding a fan from the fans list, seeing and removing them on the controllers' screen. */
@RunWith(RobolectricTestRunner.class)
public class MyControllersViewTest {

    /**
     * Up to 100 checks, 50 ms apart, idling the main looper after each sleep; the closing assert
     * fails the test on timeout.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The list's first row, once the list shows one. */
    private static RecyclerView list(final Activity screen, final int id) throws Exception {
        // Waits for exactly one child, so a list with more rows also times out; the test seeds a
        // single follow relation for that reason.
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        return list;
    }

    @Test
    public void anAnchorAddsAFanAsControllerAndRemovesIt() throws Exception {
        StubServer.start();
        UrlConfig.refreshUrls();
        shadowOf(Looper.getMainLooper()).idle();
        User anchor = new User();
        anchor.setUid("20001");
        anchor.setType("1");
        // login needs a Context, and a plain Activity that has been set up serves.
        UserAccountManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get())
                .login("20001", "pw", anchor);
        // Seeds the follow relation 10001 → 20001 on the server before any screen loads.
        LiveEndpoints.follows.put("10001", new HashSet<String>(Collections.singleton("20001")));
        // Clears any controllers for 20001 left in the shared static map, so the room starts with
        // none.
        RecEndpoints.controllers.remove("20001");

        MyControllerActivity mine = Robolectric.buildActivity(MyControllerActivity.class).setup().get();
        Touch.tap(mine.findViewById(R.id.title_more));
        // The title action must start PersonsActivity, which is then built from that same intent.
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonsActivity.class.getName(), add.getComponent().getClassName());
        PersonsActivity fans = Robolectric.buildActivity(PersonsActivity.class, add).setup().get();
        TextView fan = (TextView) list(fans, R.id.Rv_Fans_ListView).getChildAt(0).findViewById(R.id.tv_op);
        assertEquals("设为场控", fan.getText().toString());
        Touch.tap(fan);
        // The tap counts as done once the server's controllers for 20001 include 10001.
        await(new Callable<Boolean>() {
            public Boolean call() {
                Map<String, String> room = RecEndpoints.controllers.get("20001");
                return room != null && room.containsKey("10001");
            }
        });
        // the fans list marks the fan a controller now (the cancel button's red and word)
        fans = Robolectric.buildActivity(PersonsActivity.class, add).setup().get();
        fan = (TextView) list(fans, R.id.Rv_Fans_ListView).getChildAt(0).findViewById(R.id.tv_op);
        // The button background is a GradientDrawable, and its colour is compared as an ARGB int.
        assertEquals(0xFFE53935, ((GradientDrawable) fan.getBackground()).getColor().getDefaultColor());
        assertEquals("取消场控", fan.getText().toString());

        mine = Robolectric.buildActivity(MyControllerActivity.class).setup().get();
        RecyclerView controllers = list(mine, R.id.recycleView);
        // The controller's row shows a name, a level of 3 and a level background that is checked
        // by the drawable resource it was created from.
        assertEquals("咪咕用户", ((TextView) controllers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) controllers.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());
        assertEquals(R.drawable.img_center_level_red_hearts, shadowOf(controllers.getChildAt(0).findViewById(R.id.tv_level).getBackground()).getCreatedFromResId());
        // op is final so the callable can read it; removal is done when the server's map for 20001
        // is empty and the button shows the add label again.
        final TextView op = (TextView) controllers.getChildAt(0).findViewById(R.id.tv_op);
        Touch.tap(op);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return RecEndpoints.controllers.get("20001").isEmpty() && "设为场控".equals(op.getText().toString());
            }
        });
    }
}
