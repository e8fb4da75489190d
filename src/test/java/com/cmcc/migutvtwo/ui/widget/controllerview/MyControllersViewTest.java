package com.cmcc.migutvtwo.ui.widget.controllerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.RecEndpoints;
import stubserver.StubServer;

/** An anchor's room controllers: removing one and adding it back, as the controller panel does. */
@RunWith(RobolectricTestRunner.class)
public class MyControllersViewTest {

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void removingAndAddingAControllerChangesTheRoomsList() throws Exception {
        StubServer.start();
        UrlConfig.refreshUrls();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        User anchor = new User();
        anchor.setUid("a" + System.nanoTime());
        UserAccountManager.getInstance(activity).login("anchor@example.com", "pw", anchor);
        final Map<String, String> room = new LinkedHashMap<String, String>();
        room.put("c1", "r1");
        RecEndpoints.controllers.put(anchor.getUid(), room);

        final MyControllersView view = new MyControllersView(activity);
        activity.setContentView(view);
        view.setRoomNo("r1");
        view.loadControllers(false);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.recycleView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view.getControllerSize() == 1 && list.getChildCount() == 1;
            }
        });

        final TextView op = (TextView) list.getChildAt(0).findViewById(R.id.tv_op);
        op.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return room.isEmpty() && "设为场控".equals(op.getText().toString());
            }
        });

        op.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return room.containsKey("c1") && "取消场控".equals(op.getText().toString());
            }
        });
        assertEquals("r1", room.get("c1"));
    }
}
