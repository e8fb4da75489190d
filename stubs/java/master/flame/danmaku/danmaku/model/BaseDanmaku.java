// Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment, its kind, time and look.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    private final int type;
    public CharSequence text;
    /** Play time in ms at which it appears. */
    public long time;
    public float textSize;
    public int textColor;
    /** Outline colour for the stroke style; 0 draws none. */
    public int textShadowColor;
    public int underlineColor;
    public int padding;
    public int priority;
    public int userId;
    public boolean isLive;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
