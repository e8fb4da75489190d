// Stand-in for DanmakuFlameMaster's DanmakuTimer: the play time of the danmaku view.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
