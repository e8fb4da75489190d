// Stand-in for DanmakuFlameMaster's IDisplayer: the text styles DanmakuView can draw.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
