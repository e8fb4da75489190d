/*
 * Takes every view from an adapter at once, measures them into wrapped rows to find its height,
 * and places them the same way in onLayout. A tap on a tag reports the tag's position to the
 * listener.
 */
package com.cmcc.migutvtwo.ui.widget.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flow layout: lays the adapter's tag views out left to right and wraps them into new rows.
 */
public class TagCloudLayout extends ViewGroup {
    private TagItemClickListener itemClickListener;
    private int spacing;

    public interface TagItemClickListener {
        void onItemClick(int position);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp gap between tags and between rows, for example 16 px at density 2.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds every view at once with no recycling, after removing any earlier views. Later changes
     * to the adapter show only after this is called again.
     */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click keeps its own position. The listener field is read at click time, so it
            // may be set after the adapter.
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(child);
        }
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A row wraps only once it already holds a tag, so a tag wider than the row gets a row
            // to itself instead of leaving an empty row. Example: width 300, spacing 16, tags 120,
            // 120 and 100 give x values of 136 and then 272. Since 272 + 100 > 300, the third tag
            // starts row two.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // A gap is added after every tag, but the wrap test checks only x plus the next tag's
            // width, so no trailing gap is needed at the row end.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the row heights plus the gaps between rows and the padding. resolveSize
        // then lets the parent's spec cap it.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's walk with the same wrap rule so that tags land where measurement
        // counted them. The two must change together.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
