/*
 * Shows testlayout and sets a fixed title text on its TitleView, which ButterKnife binds to the
 * title_view field.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.TitleView;

public class TestTitleView extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView title_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testlayout);
        title_view.setTitleContent("我的资料");
    }
}
