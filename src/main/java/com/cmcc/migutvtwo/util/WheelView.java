/*
 * A picker column laid out as a vertical LinearLayout, rebuilt from the adapter whenever the wheel
 * changes instead of being scrolled. Setting the adapter, cyclic mode or row count clamps the
 * current index and rebuilds. setCurrentItem wraps or clamps the index, rebuilds, and notifies
 * change listeners only when the index moved. Each item view's click handler captures its own
 * adapter index.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cmcc.migutvtwo.ui.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker column: shows the visible items around the current one, the current one in the middle
 * and selected; a tap on an item reports it to the clicking listeners, and a change of the current
 * item reports old and new index to the changing listeners.
 */
public class WheelView extends LinearLayout {

    private WheelTextAdapter adapter;
    private int currentItem;
    /**
     * Rows shown are visibleItems / 2 on each side of the current one, so an even value such as 4
     * still shows 5 rows.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickListener> clickingListeners = new ArrayList<OnWheelClickListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index, animated, 0);
    }

    public void setCurrentItem(int index, boolean animated, int time) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the call does nothing, and no listener hears anything.
        if (count == 0) {
            return;
        }
        // Cyclic mode wraps both ways: with 10 items, -1 gives (-1 % 10 + 10) % 10 = 9 and 12
        // gives 2. Otherwise -1 clamps to 0 and 12 to 9.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The view is rebuilt before listeners run, so a listener that reads getCurrentItem or
            // the children sees the new state.
            invalidateWheel(false);
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        } else {
            invalidateWheel(false);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickListener listener) {
        clickingListeners.add(listener);
    }

    /** Rebuilds the item views; a reset also puts the current item back in range. */
    public void invalidateWheel(boolean reset) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Only on reset: a shorter new adapter would otherwise leave currentItem past the end.
        // With 0 items it becomes 0.
        if (reset && currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
            // In cyclic mode window positions wrap, so item 0 of 10 with 5 rows shows 8, 9, 0, 1,
            // 2. With fewer items than rows, an index appears more than once. The count > 0 guard
            // avoids a modulo by zero.
            final int index = cyclic && count > 0 ? (i % count + count) % count : i;
            // In non-cyclic mode, positions outside the list are skipped, so the first item shows
            // with fewer rows above it. A null adapter gives count 0, so every position is skipped
            // before getItem is reached.
            if (index < 0 || index >= count) {
                continue;
            }
            View item = adapter.getItem(index, this);
            item.setSelected(index == currentItem);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnWheelClickListener l : clickingListeners) {
                        // index is the copy made for this view, so listeners get the tapped row's
                        // adapter index, not its window position.
                        l.onItemClicked(WheelView.this, index);
                    }
                }
            });
            addView(item);
        }
    }
}
