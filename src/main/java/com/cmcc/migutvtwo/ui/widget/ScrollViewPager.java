/*
 * Gates the ViewPager's touch handling on one flag. While scanScroll is false, both touch methods
 * return false without calling super, so drags neither switch pages nor are consumed and reach the
 * children or the parent instead.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off (setScanScroll(false)); pages still
 * change through setCurrentItem.
 */
public class ScrollViewPager extends ViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean scanScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
