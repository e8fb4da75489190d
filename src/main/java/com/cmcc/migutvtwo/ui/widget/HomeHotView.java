package com.cmcc.migutvtwo.ui.widget;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Its fields are filled by HomeHotView$$ViewBinder and stay null until bound.
 */
public class HomeHotView extends RelativeLayout {

    @Bind(R.id.layout_list)
    LinearLayout mListView;
    @Bind(R.id.sdv_img)
    SimpleDraweeView img;


    protected HomeHotView() {
        super(null);
    }
}
