/*
 * Opens the live show list for a tapped tile: onClick reads the LiveShowListEntity stored as the
 * clicked view's tag, logs it and passes it to ProgramNavigator.openLiveShowList.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.util.ProgramNavigator;
import com.cmcc.migutvtwo.util.LogUtil;

public class LiveShowView extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.mGridView)
    GridLayout mGridView;

    @Override
    public void onClick(View v) {
        // A tile whose tag is null fails at the toString call below.
        LiveProgramItem.LiveShowListEntity item=(LiveProgramItem.LiveShowListEntity)v.getTag();
        LogUtil.log("ActivityJumper --> liveshow: "+item.toString());
        ProgramNavigator.openLiveShowList(v.getContext(),item);
    }

    protected LiveShowView() {
        super(null);
    }
}
