package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Items of a WheelView as text views inflated from one layout whose root is a TextView. */
public abstract class WheelTextAdapter {

    private final Context context;
    private final int layoutRes;

    public WheelTextAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(layoutRes, parent, false);
        view.setText(getItemText(index));
        return view;
    }
}
