package com.cmcc.migutvtwo.ui.widget.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around one Pullable view. Pulled down from the top past the trigger
 * distance it asks its listener to refresh; pulled up at the bottom it asks for more, showing the
 * load-more view below the content until finishLoadMore. The finish codes: 0 success, 1 failure.
 */
public class PullToRefreshLayout extends LinearLayout {

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private View loadmoreView;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int trigger;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setCustomLoadmoreView(View view) {
        if (loadmoreView != null) {
            removeView(loadmoreView);
        }
        loadmoreView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void finishRefresh(int result) {
        refreshing = false;
    }

    public void finishLoadMore(int result) {
        loadingMore = false;
        if (loadmoreView != null) {
            loadmoreView.setVisibility(GONE);
        }
    }

    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return (Pullable) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            Pullable pullable = content();
            if (dy > trigger && (pullable == null || pullable.isAtTop())) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (-dy > trigger && pullable != null && pullable.isAtBottom()) {
                loadingMore = true;
                if (loadmoreView != null) {
                    loadmoreView.setVisibility(VISIBLE);
                }
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
