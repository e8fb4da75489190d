/*
 * Shows a program's replay list as one tab and pager page per date. The host loads the menu and
 * passes it in through the DetailMenuView callback onMenuLoaded. On success this builds a
 * DetailPagerAdapter over the dates and preselects the tab whose date matches the start of the
 * program's startTime. On failure, an empty body or onClose, it shows the error layout with its
 * retry button instead. The program comes from the "video" argument, which is read in
 * onViewCreated.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.callback.DetailMenuView;
import com.cmcc.migutvtwo.ui.adapter.DetailPagerAdapter;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 节目详情回看列表
 */
public class DetailProgramFragment extends BaseFragment implements DetailMenuView {


    /**
     * 节目内容 ProgramInfo
     */
    private ProgramInfo video;
    /**
     * Rebuilt on every successful onMenuLoaded, replacing the previous pages.
     */
    private DetailPagerAdapter pagerAdapter;
    /**
     * 获取回看日期数据TabLayout选中项
     */
    private int selectedIndex = 1;
    /**
     * Handed to the pager adapter inside onMenuLoaded, so setEmptyClickListener must be called
     * before the menu arrives for the pages to receive it.
     */
    private View.OnClickListener clickListener;

    public DetailProgramFragment() {
    }

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * 空布局
     */
    @Bind(android.R.id.empty)
    RelativeLayout mEmptyLayout;

    @Bind(R.id.empty_button)
    Button mEmptyButton;

    @Bind(R.id.empty_progressbar)
    ProgressBar mEmptyProgressbar;


    /**
     * video is kept both in the field and under "video" in the bundle. onViewCreated reads it back
     * from the bundle when getArguments() is non-null.
     */
    public static DetailProgramFragment newInstance(ProgramInfo video) {

        DetailProgramFragment fragment = new DetailProgramFragment();
        fragment.video = video;
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        fragment.setArguments(args);

        // The caller must attach the fragment to an activity. The tabs appear only after
        // onMenuLoaded is called.
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows the same retry state as the failure branches of onMenuLoaded: error layout visible,
     * spinner hidden, button visible.
     */
    @Override
    public void onClose() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.GONE);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setEmptyClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_program;
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the bundle again restores video after the fragment is recreated, when the field
        // set by newInstance is lost.
        if (getArguments() != null) {
            video = (ProgramInfo) getArguments().getSerializable("video");
        }
        // Tells other EventBus subscribers that this fragment's view exists, so the menu can be
        // requested.
        EventBus.getDefault().post(new EventType(EventType.INIT_DETAIL_FREMENT));
    }

    @Override
    public void onMenuLoaded(DetailMenuBean bean) {
        // Only code "200" with at least one date builds pages. Any other code or a null bean shows
        // the error state.
        if (bean != null && "200".equals(bean.getCode())) {
            List<DetailMenuBean.BodyEntity> list = bean.getBody();
            if (list != null && list.size() > 0) {
                /**
                 * 隐藏错误页
                 */
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }

                // The match key is the first 8 characters of startTime, taken only when startTime
                // is longer than 8 characters. A 14-character startTime gives its first 8, and a
                // short or empty one leaves currentDate empty.
                String currentDate="";
                String startTime = video.getStartTime();
                if (!TextUtils.isEmpty(startTime)) {
                    /**
                     * 默认选中回看列表
                     */
                    if(startTime.length()>8){
                        currentDate=startTime.substring(0,8);
                    }
                }

                // The first entity whose date equals currentDate wins. Null entities and null
                // dates are skipped.
                for(int i=0;i<list.size();i++){
                    DetailMenuBean.BodyEntity entity=list.get(i);
                    if(entity!=null){
                        if(entity.getDate()!=null) {
                            if(entity.getDate().equals(currentDate)) {
                                selectedIndex=i;
                                break;
                            }
                        }
                    }

                }

                pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), video, list);
                pagerAdapter.setClickListener(clickListener);
                if (mTabLayout != null && mViewPager != null) {
                    // A page limit equal to the number of dates keeps every date's page alive, so
                    // switching tabs does not rebuild lists.
                    mViewPager.setOffscreenPageLimit(list.size());
                    mViewPager.setAdapter(pagerAdapter);
                    mViewPager.setCurrentItem(selectedIndex);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    // This builds the tabs from the pager's pages, so it runs after setAdapter and
                    // setCurrentItem.
                    mTabLayout.setupWithViewPager(mViewPager);
                }
            } else {
                // A successful response with no dates still counts as an error, so the retry
                // button is shown.
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
                if (mEmptyProgressbar != null) {
                    mEmptyProgressbar.setVisibility(View.GONE);
                }
                if (mEmptyButton != null) {
                    mEmptyButton.setVisibility(View.VISIBLE);
                }

            }
        } else {
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.GONE);
            }
            if (mEmptyButton != null) {
                mEmptyButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
