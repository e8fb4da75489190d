/*
 * Lists the user's 场控 entries through a MyControllersView and offers a title action that opens
 * PersonsActivity to add one. onCreate loads the list once and enables the title action. Later
 * resumes reload the list, while the first resume is skipped because onCreate has just loaded it.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.controllerview.MyControllersView;

/**
 * Comment：我的-场控
 */
public class MyControllerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * True until the first onResume, which directly follows onCreate; that resume is skipped to
     * avoid loading twice, and every later one calls loadControllers(true).
     */
    private boolean firstResume = true;

    @Bind(R.id.title_more)
    TextView titleMore;

    @Bind(R.id.btn_go_back)
    ImageButton btnGoBack;

    @Bind(R.id.btn_share)
    ImageButton btnShare;

    @Bind(R.id.mcv_data)
    MyControllersView mcvData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_more:
                // Opens PersonsActivity with an empty room number; only the title_more id is
                // handled, and other clicks do nothing.
                Intent intent=new Intent(MyControllerActivity.this, PersonsActivity.class);
                //roomNo
                intent.putExtra(PersonsActivity.EXTRA_ROOM_NO,"");
                startActivity(intent);
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_controller);
        // Binding must precede the calls below, which use mcvData and titleMore directly.
        ButterKnife.bind(this);
        setToolbarTitle("我的场控");
        mcvData.loadControllers(false);
        mcvData.setRoomNo("");
        titleMore.setVisibility(View.VISIBLE);
        titleMore.setText("添加场控");
        mcvData.setColorType(1);
        titleMore.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // The null check guards against a resume while mcvData is not bound.
            if (mcvData!=null){
                mcvData.loadControllers(true);
            }
        }
    }

}
