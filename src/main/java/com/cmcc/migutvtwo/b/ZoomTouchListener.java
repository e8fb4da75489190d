/*
 * Turns raw touch events into single-touch or multi-touch notices and pinch scale deltas for a
 * GestureCallback. onTouch first reports whether the event has more than one pointer, then keeps a
 * pointer count from the down and up actions. On a move with two or more pointers, it measures the
 * current spread. Once that differs from lastDistance by more than 1, it calls onScale with the
 * signed difference and stores the new value. Every event is consumed.
 */
package com.cmcc.migutvtwo.b;

import android.view.MotionEvent;
import android.view.View;

/**
 * 缩放手势监听器 回调两指距离相对上一次的变化
 */
public class ZoomTouchListener implements View.OnTouchListener {

    private GestureCallback listener;

    private float lastDistance;

    private int pointerCount = 0;

    public ZoomTouchListener(GestureCallback listener) {
        this.listener = listener;
    }

    private float pointerDistance(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            try {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                // The value is the square root of |dx| + |dy|; for dx 30 and dy 70 it is sqrt(100)
                // = 10.
                return (float) Math.sqrt(Math.abs(x) + Math.abs(y));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With one pointer, or after an exception, the stored lastDistance comes back, so the move
        // produces no delta.
        return lastDistance;
    }

    private void notifyScale(float d) {
        if (listener != null)
            listener.onScale(d);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (listener != null) {
            if (event.getPointerCount() > 1)
                listener.onMultiTouch();
            else
                listener.onSingleTouch();
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = pointerDistance(event);
                ++pointerCount;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                --pointerCount;
                break;

            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;

            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (pointerCount >= 2) {
                    float newDistance = pointerDistance(event);
                    // Changes of 1 or less are ignored. From lastDistance 10, a new 11.5 reports
                    // +1.5 and stores 11.5, while 10.8 reports nothing.
                    float delta = 1;
                    if (newDistance > lastDistance + delta) {
                        notifyScale(newDistance - lastDistance);
                        lastDistance = newDistance;
                    }
                    if (newDistance < lastDistance - delta) {
                        notifyScale(newDistance - lastDistance);
                        lastDistance = newDistance;
                    }
                }
                break;
        }

        return true;
    }
}
