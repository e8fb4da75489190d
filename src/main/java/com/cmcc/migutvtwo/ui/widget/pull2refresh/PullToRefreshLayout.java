/*
 * Watches drags in onInterceptTouchEvent. A drag that passes the slop in an enabled direction,
 * while the Pullable child is at that end, becomes an onRefresh or onLoadMore call. The refreshing
 * and loading flags block further triggers until the caller calls a matching finish method. The
 * alias finish names forward to the same two methods.
 */
package com.cmcc.migutvtwo.ui.widget.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around one Pullable child: a pull down while the child is at its top
 * starts a refresh, a pull up while it is at its bottom starts a load-more (shown by the load-more
 * view at the bottom). Finish codes: 0 success, 1 failure.
 */
public class PullToRefreshLayout extends LinearLayout {

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Without a listener, no drag is ever intercepted.
     */
    private OnPullListener listener;
    private View loadmoreView;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Four times the system touch slop, so only a deliberate drag triggers. Example: a system
        // slop of 8 px needs a drag of more than 32 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Replaces any earlier load-more view. The new view is added last, so in this vertical layout
     * it sits below the child, and it stays hidden until a load starts.
     */
    public void setCustomLoadmoreView(View view) {
        if (loadmoreView != null) {
            removeView(loadmoreView);
        }
        loadmoreView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the first child that implements Pullable. With none, no pull is ever recognised.
     */
    private Pullable pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return (Pullable) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture's distance is measured from its own down point.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null
                && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            Pullable p = pullable();
            // A pull down needs dy, which is positive downward, beyond the slop with the child
            // scrolled to its top.
            if (p != null && dy > touchSlop && pullDownEnable && p.isAtTop()) {
                refreshing = true;
                listener.onRefresh(this);
                // Returning true takes the gesture away from the child. The flag set above keeps a
                // single gesture from firing twice.
                return true;
            }
            // A pull up needs dy below minus the slop with the child at its bottom. It is checked
            // only when no pull down matched.
            if (p != null && dy < -touchSlop && pullUpEnable && p.isAtBottom()) {
                loading = true;
                if (loadmoreView != null) {
                    loadmoreView.setVisibility(VISIBLE);
                }
                listener.onLoadMore(this);
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the refreshing flag so the next pull can trigger. Until it is called, no refresh or
     * load-more starts.
     */
    public void finishRefresh(int code) {
        refreshing = false;
    }

    public void refreshFinish(int code) {
        finishRefresh(code);
    }

    public void finishRefreshing(int code) {
        finishRefresh(code);
    }

    /**
     * Clears loading and hides the load-more view, so pulls are recognised again.
     */
    public void finishLoadMore(int code) {
        loading = false;
        if (loadmoreView != null) {
            loadmoreView.setVisibility(GONE);
        }
    }

    public void loadMoreFinish(int code) {
        finishLoadMore(code);
    }

    public void loadmoreFinish(int code) {
        finishLoadMore(code);
    }

    public void finishLoadingMore(int code) {
        finishLoadMore(code);
    }
}
