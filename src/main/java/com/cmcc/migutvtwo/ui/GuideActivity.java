/*
 * onCreate inflates the guide layout, builds four pages with a matching row of dots, and then may
 * show an exit dialog. The activity is its own page-change listener and repaints the dots whenever
 * a page is selected, which relies on the pages list and the indicators array sharing the same
 * indexes. Only the image on the last page reacts to taps, and it opens the main screen by class
 * name. The exit dialog is limited to one fixed channel id read from the APK and to the case where
 * the "isRemaind" preference is false. Confirming it reports the exit to the statistics SDK and
 * closes every activity through the application object.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetra.sdk.NordetraStatistics;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.ui.adapter.ViewListPagerAdapter2;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ExitDialog;
import com.cmcc.migutvtwo.util.ChannelUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：应用引导页
 * 动态创建多个图片，使用ViewPager简单实现滑动切换，并添加了动态小圆点提示
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private List<View> pages;
    private ViewListPagerAdapter2 pagerAdapter;     //图片适配器
    private ViewPager viewPager;
    /**
     * Used only as a loop temporary in initPages; after that loop runs, it holds the last dot
     * created.
     */
    private ImageView indicator;
    private ViewGroup indicatorContainer;
    private ImageView[] indicators;

    /**
     * The switch reacts only to img4, the one view this listener is attached to. It starts the
     * main screen without finishing this activity.
     */
    private View.OnClickListener enterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.img4:
                    startActivity(new Intent().setClassName(GuideActivity.this, "com.cmcc.migutvtwo.ui.NewMainActivity"));
                    break;
            }
        }
    };

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<View>();
        // Pages are inflated with no parent, so their root layout_ attributes are not applied, and
        // the adapter receives the bare views.
        View page1 = inflater.inflate(R.layout.splash_one, null);
        View page2 = inflater.inflate(R.layout.splash_two, null);
        View page3 = inflater.inflate(R.layout.splash_three, null);
        View page4 = inflater.inflate(R.layout.splash_four, null);
        ImageView enterBtn = (ImageView) page4.findViewById(R.id.img4);
        enterBtn.setOnClickListener(enterClickListener);
        // 添加图片
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);

        pagerAdapter = new ViewListPagerAdapter2(pages,this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // There is one dot per page, so four here. Each dot is 7 dp square with 3 dp margins on
        // every side, taking 13 dp of row width, or 52 dp for the whole row.
        indicators = new ImageView[pages.size()];
        indicatorContainer = (ViewGroup) findViewById(R.id.pager_indicator);
        int indicatorHeight = NetworkUtils.dpToPx(GuideActivity.this,7.0F);
        int indicatorWidth = NetworkUtils.dpToPx(GuideActivity.this,7.0F);
        int indicatorMargin = NetworkUtils.dpToPx(GuideActivity.this,3.0F);
        for (int i = 0; i < pages.size(); i++) {
            indicator = new ImageView(this);
            LinearLayout.LayoutParams indicatorLayoutParams= new LinearLayout.LayoutParams(indicatorHeight,indicatorWidth);
            indicatorLayoutParams.setMargins(indicatorMargin,indicatorMargin,indicatorMargin,indicatorMargin);
            indicator.setLayoutParams(indicatorLayoutParams);
            indicators[i] = indicator;
            // Dot 0 starts selected because the pager opens on page 0; onPageSelected keeps the
            // dots in step after that.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.ic_guide_indicator_sel);
            } else {
                indicators[i].setBackgroundResource(R.drawable.ic_guide_indicator_nor);
            }
            indicatorContainer.addView(indicators[i]);
        }
    }

    private void showExitDialogIfNeeded() {
        if (ChannelUtil.getCdmpChannelFromApk(this).equals("201800020000005")) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplicationContext());
            ExitDialog exitDialog = new ExitDialog(this, new ExitDialog.ExitDialogListener() {
                @Override
                public void onConfirm() {
                    NordetraStatistics.onAppExit();
                    MiGuApplication.getInstance2().finishAllActivities();
                    MiGuApplication.getInstance2().exitApp();
                }

                @Override
                public void onCancel() {
                }
            });
            // The dialog is built before the preference check and is shown only when "isRemaind"
            // reads false.
            boolean remaindExitDialog = preferenceStore.getBooleanSafe("isRemaind");
            if (!remaindExitDialog) {
                exitDialog.show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initPages();
        // Runs after initPages, so the dialog opens over a guide whose pages are already in place.
        showExitDialogIfNeeded();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Every iteration marks the selected dot, and every other index is reset. Selecting page
        // 2, for example, leaves dot 2 selected and dots 0, 1 and 3 normal. arg0 must be a valid
        // index into indicators.
        for (int i = 0; i < indicators.length; i++) {
            indicators[arg0].setBackgroundResource(R.drawable.ic_guide_indicator_sel);

            if (arg0 != i) {
                indicators[i].setBackgroundResource(R.drawable.ic_guide_indicator_nor);
            }

        }
    }
}
