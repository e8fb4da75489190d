// Stand-in for DanmakuFlameMaster's DanmakuFactory. Kinds other than fixed top and fixed bottom
// scroll right to left.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_FIX_TOP && type != BaseDanmaku.TYPE_FIX_BOTTOM) {
            type = BaseDanmaku.TYPE_SCROLL_RL;
        }
        return new BaseDanmaku(type);
    }
}
