package com.ixvevik.player.view;

import android.view.View;
import android.widget.MediaController;

/**
 * The playback controls a video view drives, shaped like android.widget.MediaController.
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    void show(int timeout);
}
