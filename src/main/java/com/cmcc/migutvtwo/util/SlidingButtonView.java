package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the button laid out after its content (the last child of
 * its one child layout). Let go past half the button's width it stays open, otherwise it closes.
 */
public class SlidingButtonView extends HorizontalScrollView {

    public interface SlidingButtonListener {
        /** This row's button is showing. */
        void onMenuOpened(View view);

        /** The given row starts sliding: any other open row should close. */
        void closeOtherMenu(SlidingButtonView view);
    }

    private SlidingButtonListener listener;
    private int menuWidth;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) content;
            menuWidth = group.getChildAt(group.getChildCount() - 1).getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.closeOtherMenu(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
                    smoothScrollTo(menuWidth, 0);
                    if (listener != null) {
                        listener.onMenuOpened(this);
                    }
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
