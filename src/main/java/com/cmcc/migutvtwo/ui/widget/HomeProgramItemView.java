package com.cmcc.migutvtwo.ui.widget;

import android.support.v7.widget.GridLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;

/**
 * mGridView is filled by its ViewBinder and stays null until bound.
 */
public class HomeProgramItemView extends RelativeLayout {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    protected HomeProgramItemView() {
        super(null);
    }
}
