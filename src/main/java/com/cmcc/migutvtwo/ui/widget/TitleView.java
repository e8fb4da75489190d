/*
 * A TextView built from layout attributes; setTitleContent puts the given title text on screen.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A screen's title line.
 */
public class TitleView extends TextView {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleContent(String title) {
        setText(title);
    }
}
