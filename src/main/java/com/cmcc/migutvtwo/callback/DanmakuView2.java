/*
 * Listener methods for danmaku showing, hiding, and a DanmakuResult received or sent.
 */
package com.cmcc.migutvtwo.callback;

import com.cmcc.migutvtwo.bean.DanmakuResult;

public interface DanmakuView2 {

    void onDanmakuShow();
    void onDanmakuHide();
    void onDanmakuReceived(DanmakuResult danmakuResult);
    void onDanmakuSent(DanmakuResult danmakuResult);


}
