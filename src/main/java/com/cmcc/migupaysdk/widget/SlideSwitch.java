/*
 * Draws a pill-shaped switch whose track colour and knob position follow one boolean, set through
 * setState or flipped by toggle. Each change calls invalidate, so onDraw repaints from the field
 * alone.
 */
package com.cmcc.migupaysdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A two-state slide switch; the owner sets its state, true for off (the screens set !enabled). */
public class SlideSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean state;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marked clickable so the view receives clicks and shows press state.
        setClickable(true);
    }

    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public void toggle() {
        setState(!state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // True paints a grey track with the knob at the left end, centred at h/2. False paints
        // green with the knob at w - h/2. For a 120x40 view the knob centres at x 20 or 100, with
        // radius 17.
        paint.setColor(state ? 0xFFBDBDBD : 0xFF4CAF50);
        canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(state ? h / 2f : w - h / 2f, h / 2f, h / 2f - 3, paint);
    }
}
