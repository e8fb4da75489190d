/*
 * Binds the eleven views of a ranking card to LiveNodeItemListHotAdapter.HotTVHolder and clears
 * them on unbind. The holder's constructor calls ButterKnife.bind, which finds this class by its
 * name. bind looks each id up as a required view. Typed fields get the view through castView,
 * while the two plain View separators take it as found. unbind nulls all eleven fields.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListHotAdapter$HotTVHolder$$ViewBinder<T extends LiveNodeItemListHotAdapter.HotTVHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for each lookup, since each view is stored before the next is fetched.
        View view;
        view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        // castView infers its result type from the field it is assigned to.
        target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view = finder.findRequiredView(source, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
        target.sdZhuboImg = finder.castView(view, R.id.sd_zhubo_img, "field 'sdZhuboImg'");
        view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
        target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
        view = finder.findRequiredView(source, R.id.tv_now_program, "field 'tvNowProgram'");
        target.tvNowProgram = finder.castView(view, R.id.tv_now_program, "field 'tvNowProgram'");
        view = finder.findRequiredView(source, R.id.rl_content_1, "field 'rlContent1'");
        target.rlContent1 = finder.castView(view, R.id.rl_content_1, "field 'rlContent1'");
        view = finder.findRequiredView(source, R.id.tv_peaple_label, "field 'tvPeapleLabel'");
        target.tvPeapleLabel = finder.castView(view, R.id.tv_peaple_label, "field 'tvPeapleLabel'");
        view = finder.findRequiredView(source, R.id.tv_peaple_num, "field 'tvPeapleNum'");
        target.tvPeapleNum = finder.castView(view, R.id.tv_peaple_num, "field 'tvPeapleNum'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.line_sep, "field 'lineSep'");
        // lineSep is declared as plain View, so no cast step is needed and the found view is
        // stored directly.
        target.lineSep = view;
        view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
        // compSep is also a plain View and is assigned without castView.
        target.compSep = view;
    }

    @Override
    public void unbind(T target) {
        target.tvRank = null;
        target.sdZhuboImg = null;
        target.tvStation = null;
        target.tvNowProgram = null;
        target.rlContent1 = null;
        target.tvPeapleLabel = null;
        target.tvPeapleNum = null;
        target.tvUnit = null;
        target.content = null;
        target.lineSep = null;
        target.compSep = null;
    }
}
