/*
 * Draws a round-cornered progress bar whose filled part is a left-to-right gradient between two
 * colours read from XML. The constructors let the base class build the view, then read the two
 * colours. drawProgress, called by the base class, sets the gradient as the progress layout's
 * background and sizes that layout's width to the progress fraction.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar;
import com.cmcc.migutvtwo.R;

/**
 * 渐变色圆角进度条
 */
public class MiguCornerProgressBar extends BaseRoundCornerProgressBar {

    private int startColor;
    private int endColor;

    public MiguCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public MiguCornerProgressBar(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        parseAttributes(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewDraw() {

    }

    @Override
    protected void initStyleable(Context context, AttributeSet attrs) {

    }

    protected void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MgRoundProgressbar);
        // Index 0 and index 1 of the MgRoundProgressbar styleable give the start and end colours;
        // each falls back to black when absent.
        startColor = ta.getColor(0, Color.BLACK);
        endColor = ta.getColor(1, Color.BLACK);
        ta.recycle();
    }

    @Override
    protected void drawProgress(LinearLayout layoutProgress, float max, float progress, float maxProgressWidth, int radiusOffset, int paddingOffset, int color, boolean forceRound) {
        GradientDrawable drawableProgress = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{startColor,endColor});
        // The padding is halved with integer division before subtraction: radiusOffset 10 and
        // paddingOffset 5 give 10 - 2 = 8, applied to all eight corner radii.
        int radius = radiusOffset - paddingOffset / 2;
        drawableProgress.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        // setBackground exists only from API 16; earlier devices use the older setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutProgress.setBackground(drawableProgress);
        } else {
            layoutProgress.setBackgroundDrawable(drawableProgress);
        }
        // The width is the padded track width scaled by progress/max: maxProgressWidth 300,
        // paddingOffset 5, max 100 and progress 25 give 290 / 4 = 72.5, truncated to 72; progress
        // 0 makes the divisor infinite and the width 0.
        int progressWidth = (int) ((maxProgressWidth - paddingOffset * 2) / (max / progress));
        ViewGroup.LayoutParams layoutParams = layoutProgress.getLayoutParams();
        layoutParams.width = progressWidth;
        layoutProgress.setLayoutParams(layoutParams);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_round_corner_progress_bar;
    }
}
