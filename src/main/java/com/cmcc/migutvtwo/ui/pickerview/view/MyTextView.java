package com.cmcc.migutvtwo.ui.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view of the profile's place and signature rows. */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
