/*
 * Draws a row of tabs for a ViewPager, one TextView per page titled by its adapter, inside a
 * horizontal scroll view. setViewPager takes over the pager's page-change listener, records the
 * selected position and forwards every callback to the delegate. Style setters either restyle the
 * tabs through updateTabStyles or only redraw. onDraw paints the underline, the indicator under
 * the selected tab and the dividers from the children's positions. setViewPager must run before
 * notifyDataSetChanged, which reads the pager and its adapter.
 */
package com.cmcc.migupaysdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a ViewPager's pages (their titles): the selected tab's text and the indicator under
 * it in their own colours, an underline across the strip and dividers between the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds one TextView per page; onDraw reads the children's positions from this container.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    /**
     * Receives the pager's callbacks after the strip has handled them. setViewPager replaces the
     * pager's own listener, so callers register here instead.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the selected tab; its text gets selectedTextColor, and onDraw places the indicator
     * under it.
     */
    private int currentPosition;
    /**
     * When true, each tab takes an equal share of the width; the flag is read only when the tabs
     * are rebuilt.
     */
    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    /**
     * Heights and text size are raw pixels, not density-independent units.
     */
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int textSize = 36;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    /**
     * Background resource for every tab; the default 0 means no background when passed to
     * setBackgroundResource.
     */
    private int tabBackground;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs are narrower, which the
        // equal-share mode relies on.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; turning it on lets the underline, indicator and
        // dividers be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already set on the pager; setOnPageChangeListener is how callers
        // keep receiving callbacks.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only selection moves the highlight; scrolling between pages does not move the
                // indicator, which jumps when a page is selected.
                currentPosition = position;
                updateTabStyles();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Takes the pager's current page so the right tab is highlighted before any selection
        // event.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so this must be called again after the adapter's count
        // or titles change.
        tabsContainer.removeAllViews();
        // Needs an adapter already set on the pager, since getAdapter() is dereferenced here.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Final copy of the loop index, captured by the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally, e.g. three tabs on a 900 px strip get
            // 300 px each. Otherwise each tab is as wide as its text plus 24 px of padding on each
            // side.
            tabsContainer.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // COMPLEX_UNIT_PX makes textSize raw pixels, e.g. 36 px on any screen density.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            tab.setBackgroundResource(tabBackground);
        }
        // Redraws so that onDraw moves the indicator to the new currentPosition.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row at the bottom. For example, with height 100 and
        // underlineHeight 2 it fills y 98 to 100.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null for an index out of range, e.g. before any tabs exist, so the
        // indicator is skipped then.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            paint.setColor(indicatorColor);
            // Drawn after the underline, so it covers the underline across the selected tab's
            // span.
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
        paint.setColor(dividerColor);
        // Starts at 1, so a divider sits at the left edge of each tab except the first, from a
        // quarter to three quarters of the height, e.g. y 25 to 75 for height 100.
        for (int i = 1; i < tabsContainer.getChildCount(); i++) {
            float x = tabsContainer.getChildAt(i).getLeft();
            canvas.drawLine(x, height / 4f, x, height * 3 / 4f, paint);
        }
    }

    /**
     * May be called before or after setViewPager, because the wrapper reads this field on each
     * callback.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Before setViewPager there are no tabs to rebuild; the flag then takes effect when they
        // are first built.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /**
     * Takes a colour resource id, unlike the other colour setters, which take ARGB values.
     */
    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setTextSize(int px) {
        textSize = px;
        // Restyles the existing tabs; tabs built later get the new size through
        // notifyDataSetChanged.
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabStyles();
    }
}
