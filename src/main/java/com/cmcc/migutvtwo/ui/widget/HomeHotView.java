/*
 * Renders home program items as one picture and a column of text rows. Each view carries its item
 * as its tag, and the single onClick reads that tag to open the program.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Hot block of the home list: the first item's picture beside a list of every item's title.
 */
public class HomeHotView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_list)
    LinearLayout mListView;
    @Bind(R.id.sdv_img)
    SimpleDraweeView img;


    public HomeHotView(Context context) {
        super(context);
        // The layout is attached to this view before binding, so the two fields resolve against
        // its children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.widget_home_hot_view, this));
    }

    /**
     * Rows are rebuilt on each call; a null or empty list leaves the block as it was.
     */
    public void setData(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        HomeProgramItem first = (HomeProgramItem) items.get(0);
        // With no image URL the previous picture is kept, but the tag and click target still move
        // to the new first item.
        if (!TextUtils.isEmpty(first.getImg())) {
            img.setImageURI(Uri.parse(first.getImg()));
        }
        img.setTag(first);
        img.setOnClickListener(this);
        mListView.removeAllViews();
        // Every element must be a HomeProgramItem, or the cast throws. The first item also gets a
        // row.
        for (Object o : items) {
            TextView row = new TextView(getContext());
            row.setText(((HomeProgramItem) o).getTitle());
            row.setTag(o);
            row.setOnClickListener(this);
            mListView.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        ProgramNavigator.openHomeProgram(v.getContext(), (HomeProgramItem) v.getTag());
    }
}
