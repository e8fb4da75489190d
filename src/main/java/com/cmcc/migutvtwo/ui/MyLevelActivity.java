/*
 * Shows the user's level screen. onCreate reads level and score figures that the launching intent
 * passes as string extras. updateLevelViews then parses them and fills the level labels, the
 * progress text and a seek bar used as a progress meter for the current level. The back button
 * finishes the activity.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;

public class MyLevelActivity extends BaseActivity {
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.tv_myLevel)
    TextView tvMyLevel;
    @Bind(R.id.Tv_mylevel_progress)
    TextView tvMyLevelProgress;
    @Bind(R.id.Tv_current_level)
    TextView tvCurrentLevel;
    @Bind(R.id.Tv_next_level)
    TextView tvNextLeve;
    @Bind(R.id.Sb_level)
    SeekBar SbLevel;
    String userLevel, userNextLevel, userNextLevelScore, userLevelScore, curUserLevelScore;

    /**
     * userLevel, userLevelScore, userNextLevelScore and curUserLevelScore must each hold a decimal
     * integer, or Integer.parseInt throws NumberFormatException. Range and progress are measured
     * from the current level's starting score. For example, with curUserLevelScore 100,
     * userNextLevelScore 300 and userLevelScore 180, the bar max is 200, progress is 80 and the
     * text shows 120 still needed.
     */
    private void updateLevelViews() {
        tvMyLevel.setText(userLevel);
        tvCurrentLevel.setText("LV" + userLevel);
        // The next-level label is the current level plus one, not the userNextLevel extra.
        tvNextLeve.setText("LV" + (Integer.parseInt(userLevel) + 1));
        SbLevel.setMax(Integer.parseInt(userNextLevelScore) - Integer.parseInt(curUserLevelScore));
        Log.i("retrofit", " 9999999999999999999 = ");
        int Score = Integer.parseInt(userNextLevelScore) - Integer.parseInt(curUserLevelScore);//当前等级共加多少经验
        int myScore = Integer.parseInt(userLevelScore) - Integer.parseInt(curUserLevelScore);//当前等级我的经验
        tvMyLevelProgress.setText("当前经验:" + userLevelScore +" 升级还需:"+ (Integer.parseInt(userNextLevelScore) - Integer.parseInt(userLevelScore)));
        SbLevel.setProgress(myScore);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        setToolbarTitle("我的等级");
        if (mRuturn != null) mRuturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userLevel = getIntent().getStringExtra("userLevel");
        userNextLevel = getIntent().getStringExtra("userNextLevel");
        // The extra key is userNextLevScore, which differs from the field name, so callers must
        // use this spelling.
        userNextLevelScore = getIntent().getStringExtra("userNextLevScore");
        userLevelScore = getIntent().getStringExtra("userLevelScore");
        curUserLevelScore = getIntent().getStringExtra("curUserLevelScore");
        updateLevelViews();


    }
}
