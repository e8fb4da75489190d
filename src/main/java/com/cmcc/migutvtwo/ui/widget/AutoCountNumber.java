/*
 * Draws a green oval that fills the view, with a red click counter centred in it. Each click
 * increments the count and invalidates the view, so onDraw repaints with the new number.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class AutoCountNumber extends View implements View.OnClickListener{
    private Paint paint = new Paint();
    private Rect textBounds = new Rect();

    private int count;


    public AutoCountNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        count ++;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GREEN);
        canvas.drawOval(0,0,getMeasuredWidth(),getMeasuredHeight(),paint);

        paint.setColor(Color.RED);
        // The size must be set before getTextBounds, because the bounds are measured at the
        // paint's current size.
        paint.setTextSize(80);
        paint.getTextBounds(String.valueOf(count), 0, String.valueOf(count).length(), textBounds);

        float v = textBounds.width();
        float h = textBounds.height();
        // For a view 300 wide and text 40 wide, x = 150 - 20 = 130.
        float x = getMeasuredWidth() /2 -v/2;
        float y = getMeasuredHeight()/2 + h/2;

        canvas.drawText(String.valueOf(count),x,y,paint);
    }
}
