/*
 * Lists the programs of a single replay date in a ListView. The program, the date entity and the
 * tab position travel in the arguments. onViewCreated reads them back and fills an
 * EpgReservationAdapter with the entity's content list. onResume then scrolls the list toward the
 * entry whose playback start equals the program's startTime.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.ui.adapter.EpgReservationAdapter;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import java.util.List;

/**
 * 节目详情回看列表
 */
public class DetailProgramListFragment extends BaseFragment {


    /**
     * 节目内容 ProgramInfo
     */
    private ProgramInfo video;
    /**
     * Recreated in every onViewCreated, together with the position and the program it was built
     * with.
     */
    private EpgReservationAdapter adapter;
    /**
     * Read once in onViewCreated, so setItemClickListener must be called before the view is
     * created to reach the adapter.
     */
    private View.OnClickListener clickListener;
    /**
     * 回看日期数据
     */
    private DetailMenuBean.BodyEntity entity;

    /**
     * 回看日期数据TabLayout position
     */
    private int position;

    /**
     * Fragments need a public no-argument constructor so Android can recreate them.
     */
    public DetailProgramListFragment() {
    }

    @Bind(android.R.id.list)
    ListView mListView;


    /**
     * The fields are set directly and also saved in the bundle. onViewCreated overwrites them from
     * the bundle, which is what survives recreation.
     */
    public static DetailProgramListFragment newInstance(ProgramInfo video, DetailMenuBean.BodyEntity entity,
                                                        int position) {

        DetailProgramListFragment fragment = new DetailProgramListFragment();
        fragment.entity = entity;
        fragment.video = video;
        fragment.position = position;
        Bundle args = new Bundle();
        args.putSerializable("entity", entity);
        args.putSerializable("video", video);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_program_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the values set by newInstance stay in use.
        if (getArguments() != null) {
            video = (ProgramInfo) getArguments().getSerializable("video");
            entity = (DetailMenuBean.BodyEntity) getArguments().getSerializable("entity");
            position = getArguments().getInt("position");
        }
        // The adapter is built even when mListView is missing, and it is filled but never shown in
        // that case.
        adapter = new EpgReservationAdapter(video, position);
        adapter.setItemClickListener(clickListener);
        if (mListView != null) {
            // A transparent cache hint and zero divider height leave the row spacing to the item
            // layouts.
            mListView.setCacheColorHint(Color.TRANSPARENT);
            mListView.setDividerHeight(0);
            mListView.setAdapter(adapter);
        }

        if (entity != null) {
            // An adapter that starts empty is filled with replaceAll. Otherwise the entries are
            // appended with addAll.
            if (adapter != null && adapter.getCount() < 1) {
                adapter.replaceAll(entity.getContentList());
            } else {
                adapter.addAll(entity.getContentList());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 节目回看跳转指定位置,根据startTime跳转时间进行匹配
         */
        if (entity != null && entity.getContentList() != null && mListView != null && video != null) {
            String startTime = video.getStartTime();//回看节目startTime
            List<DetailMenuBean.BodyEntity.ContentListEntity> lists = entity.getContentList();
            if (lists != null) {
                for (int i = 0; i < lists.size(); i++) {
                    DetailMenuBean.BodyEntity.ContentListEntity detailMenuBean = lists.get(i);
                    if (detailMenuBean != null) {
                        String detailTime = detailMenuBean.getPlaybackbegin();
                        // Both times must be at least 14 characters long. They then must parse to
                        // the same long value; a parse failure is printed and the loop moves to
                        // the next entry.
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(detailTime) && startTime
                                .length() > 13 && detailTime
                                .length() > 13) {
                            try {
                                if (Long.parseLong(startTime) == Long.parseLong(detailTime)) {
                                    // The scroll targets the row after the match (i + 1). The loop
                                    // does not stop, so each match issues its own scroll request.
                                    mListView.smoothScrollToPosition(i + 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }
}
