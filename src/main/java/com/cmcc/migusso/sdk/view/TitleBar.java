package com.cmcc.migusso.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' title bar: back, the title (the layout's android:text) and a button that the
 * screen sets up through its OnTitleBarClickListener (android:contentDescription is its text).
 */
public class TitleBar extends LinearLayout {
    private final Button button;

    public interface OnTitleBarClickListener {
        void onClick(Button button);
    }

    public TitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        title.setGravity(Gravity.CENTER);
        a.recycle();
        button = new Button(context);
        button.setText(getContentDescription());
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button);
    }

    /** Hands the bar's button to the listener, which sets what it does. */
    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        listener.onClick(button);
    }
}
