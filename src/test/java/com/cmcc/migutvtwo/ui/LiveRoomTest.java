package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void roomOpenedFromTheFeedShowsItsAnchor() throws Exception {
        HomeProgramItem item = new HomeProgramItem();
        item.setExtend1("8");
        item.setUrl("sn1001");
        item.setAnchorid("a1001");
        item.setContid("r1001");
        Application app = RuntimeEnvironment.getApplication();
        ProgramNavigator.openHomeProgram(app, item);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        // The room names its anchor on the controls of a rendered stream, or on the card that the
        // anchor label of the loading screen opens; no stream renders here (the player's licence
        // is never granted), so the card is what shows the anchor.
        room.getWindow().getDecorView().findViewById(R.id.tv_live_anchor).performClick();
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Dialog card = ShadowDialog.getLatestDialog();
            shown = shows(room.getWindow().getDecorView(), "小鹿主播")
                    || card != null && shows(card.getWindow().getDecorView(), "小鹿主播");
        }
        assertTrue(shown);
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
