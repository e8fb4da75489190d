// Stand-in for DanmakuFlameMaster's DrawHandler: here only its Callback, which DanmakuView calls
// on the main thread.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void drawingFinished();
    }
}
