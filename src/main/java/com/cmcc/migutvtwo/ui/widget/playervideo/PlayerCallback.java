package com.cmcc.migutvtwo.ui.widget.playervideo;

/**
 * Told by the player when it enters or leaves full screen, so the screen can hide or show the
 * rest of its content.
 */
public interface PlayerCallback {

    void enterFullScreen();

    void exitFullScreen();
}
