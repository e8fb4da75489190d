// Stand-in for DanmakuFlameMaster's DanmakuView: draws the comments it is given on its canvas.
// Scrolling comments cross from the right edge to the left, fixed ones stand centred at the top
// or bottom, each on its own line, for 3.8 s times the speed factor of the DanmakuContext;
// hide() stops drawing them until show().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> pending = new ArrayList<BaseDanmaku>();
    private final List<Shown> shown = new ArrayList<Shown>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private volatile DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private volatile long startTime;
    private volatile boolean started;
    private volatile boolean visible = true;

    /** A comment on screen: its line and measured width. */
    private static class Shown {
        BaseDanmaku danmaku;
        int line;
        float width;
    }

    public DanmakuView(Context context) {
        super(context);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Parses on a background thread, then calls prepared() on the main thread. */
    public void prepare(final BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<BaseDanmaku> parsed = new ArrayList<BaseDanmaku>(parser.getDanmakus().getCollection());
                synchronized (pending) {
                    pending.addAll(parsed);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DrawHandler.Callback cb = callback;
                        if (cb != null) {
                            cb.prepared();
                        }
                    }
                });
            }
        }).start();
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        started = true;
        postInvalidate();
    }

    /** Play time in ms since start(); 0 before. */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (pending) {
            pending.add(danmaku);
        }
        postInvalidate();
    }

    /** Each frame draws the text directly; there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Draws the comments again; those still in their time show. */
    public void show() {
        visible = true;
        postInvalidate();
    }

    /** Stops drawing the comments, those on screen too; their time runs on. */
    public void hide() {
        visible = false;
        postInvalidate();
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    public void release() {
        started = false;
        synchronized (pending) {
            pending.clear();
            shown.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        long duration = (long) (DURATION * config.scrollSpeedFactor);
        boolean more;
        synchronized (pending) {
            for (Iterator<Shown> it = shown.iterator(); it.hasNext(); ) {
                if (it.next().danmaku.time + duration < now) {
                    it.remove();
                }
            }
            for (Iterator<BaseDanmaku> it = pending.iterator(); it.hasNext(); ) {
                BaseDanmaku danmaku = it.next();
                if (danmaku.time <= now) {
                    it.remove();
                    if (danmaku.time + duration >= now) {
                        place(danmaku, now, duration);
                    }
                }
            }
            for (Shown s : shown) {
                if (visible) {
                    draw(canvas, s, now, duration);
                }
            }
            more = !shown.isEmpty() || !pending.isEmpty();
        }
        timer.currMillisecond = now;
        DrawHandler.Callback cb = callback;
        if (cb != null) {
            cb.updateTimer(timer);
        }
        if (more) {
            postInvalidateOnAnimation();
        } else if (cb != null) {
            cb.drawingFinished();
        }
    }

    private void setTextSize(BaseDanmaku danmaku) {
        paint.setTextSize(danmaku.textSize * config.scaleTextSize);
    }

    private float lineHeight(BaseDanmaku danmaku) {
        setTextSize(danmaku);
        return paint.getFontSpacing() + 2 * danmaku.padding;
    }

    /** Gives the comment the first free line of its kind, or drops it when all are taken and its kind must not overlap. */
    private void place(BaseDanmaku danmaku, long now, long duration) {
        int type = danmaku.getType();
        setTextSize(danmaku);
        Shown s = new Shown();
        s.danmaku = danmaku;
        s.width = paint.measureText(danmaku.text.toString()) + 2 * danmaku.padding;
        int lines = Math.max(1, (int) (getHeight() / lineHeight(danmaku)));
        Integer max = config.maximumLines.get(type);
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        Set<Integer> busy = new HashSet<Integer>();
        for (Shown other : shown) {
            if (other.danmaku.getType() == type
                    && (type != BaseDanmaku.TYPE_SCROLL_RL || left(other, now, duration) + other.width > getWidth())) {
                busy.add(other.line);
            }
        }
        s.line = -1;
        for (int i = 0; i < lines && s.line < 0; i++) {
            if (!busy.contains(i)) {
                s.line = i;
            }
        }
        if (s.line < 0) {
            if (Boolean.TRUE.equals(config.preventOverlapping.get(type))) {
                return;
            }
            s.line = (int) (danmaku.time % lines);
        }
        shown.add(s);
    }

    private float left(Shown s, long now, long duration) {
        if (s.danmaku.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return (getWidth() - s.width) / 2;
        }
        float progress = (now - s.danmaku.time) / (float) duration;
        return getWidth() - progress * (getWidth() + s.width);
    }

    private void draw(Canvas canvas, Shown s, long now, long duration) {
        BaseDanmaku danmaku = s.danmaku;
        float height = lineHeight(danmaku);
        float top = danmaku.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                ? getHeight() - (s.line + 1) * height : s.line * height;
        float x = left(s, now, duration) + danmaku.padding;
        float y = top + danmaku.padding - paint.ascent();
        String text = danmaku.text.toString();
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && danmaku.textShadowColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.strokeWidth);
            paint.setColor(danmaku.textShadowColor);
            canvas.drawText(text, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(danmaku.textColor);
        canvas.drawText(text, x, y, paint);
        if (danmaku.underlineColor != 0) {
            paint.setColor(danmaku.underlineColor);
            canvas.drawLine(x, top + height - 1, x + s.width - 2 * danmaku.padding, top + height - 1, paint);
        }
    }
}
