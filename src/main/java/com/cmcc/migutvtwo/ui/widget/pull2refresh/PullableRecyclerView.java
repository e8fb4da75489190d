/*
 * A RecyclerView that tells a pull-to-refresh container whether its content sits at the top or the
 * bottom. isAtTop and isAtBottom ask the layout manager for visible positions and cache them in
 * firstVisible and lastVisible. getFirstVisiblePosition and getLastVisiblePosition later return
 * those cached values. The fields stay -1 until the checks run, and only isAtBottom refreshes
 * lastVisible.
 */
package com.cmcc.migutvtwo.ui.widget.pull2refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;

import com.cmcc.migutvtwo.application.MiGuApplication;

public class PullableRecyclerView extends RecyclerView implements Pullable {

    /**
     * When true, isAtTop logs the first visible position and the first item's top edge under the
     * tag pull.
     */
    private static boolean logEnabled = true;
    public int firstVisible = -1;
    public int lastVisible = -1;

    public PullableRecyclerView(Context context) {
        this(context, null, 0);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isAtTop() {
        LayoutManager lm = getLayoutManager();
        if (lm != null) {
            firstVisible = getFirstVisibleItemPosition();
            if (logEnabled)
                Log.i("pull", "mFirstVisiblePosition - > " + firstVisible);
            int count = (getAdapter() != null ? getAdapter().getItemCount() : 0);
            // An empty adapter counts as being at the top, so pulling is allowed with no items.
            if (count == 0) {
                return true;
            } else if (firstVisible == 0) {
                if (logEnabled) {
                    if (lm.findViewByPosition(firstVisible) == null) {
                        Log.i("pull", "mFirstVisiblePosition find view - > null");
                    } else {
                        Log.i("pull", "mFirstVisiblePosition get top - > " + lm.findViewByPosition(firstVisible).getTop());
                    }
                }
                // This is the top only when item 0 is visible and its top edge sits at y 0. A
                // missing view for position 0 also counts as the top.
                return (lm.findViewByPosition(firstVisible) == null || lm.findViewByPosition(firstVisible).getTop() == 0);
            }
        }
        // A null layout manager, or any first visible position other than 0, means not at the top.
        return false;
    }

    @Override
    public boolean isAtBottom() {
        LayoutManager lm = getLayoutManager();
        if (lm != null) {
            firstVisible = getFirstVisibleItemPosition();
            lastVisible = getLastVisibleItemPosition();
            int count = (getAdapter() != null ? getAdapter().getItemCount() : 0);
            if (count == 0) {
                return true;
            } else if (lastVisible == count - 1) {
                // Example: with 10 items the last visible position must be 9. A bottom edge of
                // 1200 within a measured height of 1200 then counts as the bottom.
                return (lm.findViewByPosition(count - 1).getBottom() <= getMeasuredHeight());
            }
        }
        return false;
    }

    public int getFirstVisibleItemPosition() {
        LayoutManager lm = getLayoutManager();
        // Starts at 0, which is returned when there is no layout manager or it is none of the
        // listed kinds.
        int fistPosition = 0;
        if (lm != null) {
            if (lm instanceof android.support.v7.widget.LinearLayoutManager) {
                fistPosition = ((android.support.v7.widget.LinearLayoutManager) lm).findFirstVisibleItemPosition();
            } else if (lm instanceof android.support.v7.widget.GridLayoutManager) {
                fistPosition = ((android.support.v7.widget.GridLayoutManager) lm).findFirstVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) lm;
                // Only element 0 of this array is read back.
                int[] firstPositions = new int[staggeredManager.getSpanCount()];
                staggeredManager.findFirstVisibleItemPositions(firstPositions);
                // The first span's entry stands for the whole grid.
                fistPosition = firstPositions[0];
            }
        }
        return fistPosition;
    }

    public int getFirstVisiblePosition() {
        return firstVisible;
    }

    public int getLastVisibleItemPosition() {
        LayoutManager lm = getLayoutManager();
        int lastPosition = 0;
        if (lm != null) {
            if (lm instanceof android.support.v7.widget.LinearLayoutManager) {
                lastPosition = ((android.support.v7.widget.LinearLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof android.support.v7.widget.GridLayoutManager) {
                lastPosition = ((android.support.v7.widget.GridLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) lm;
                int[] firstPositions = new int[staggeredManager.getSpanCount()];
                staggeredManager.findFirstVisibleItemPositions(firstPositions);
                // The second call overwrites the array, so element 0 holds the first span's last
                // visible position.
                staggeredManager.findLastVisibleItemPositions(firstPositions);
                lastPosition = firstPositions[0];
            }
        }
        return lastPosition;
    }

    public int getLastVisiblePosition() {
        return lastVisible;
    }
}
