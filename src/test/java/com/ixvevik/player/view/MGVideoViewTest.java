package com.ixvevik.player.view;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MGVideoViewTest {

    @Test
    public void leavingBeforeAVideoIsSetStopsQuietly() {
        // what PlayerController.release does when the user leaves before the play address came
        new MGVideoView(Robolectric.buildActivity(Activity.class).setup().get()).stopPlayback();
    }
}
