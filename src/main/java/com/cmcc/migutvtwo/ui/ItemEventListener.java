/*
 * Callbacks for item taps and long presses, an opened or closed toggle, and a changed current
 * position.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

/**
 * Recycler View 监听接口
 */

public interface ItemEventListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View itemView, int position);
    void onToggle(boolean isOpened);
    void onPositionChanged(int currentItem);
}
