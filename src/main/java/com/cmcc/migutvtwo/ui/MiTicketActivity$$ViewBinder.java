/*
 * Fills the nine view fields of MiTicketActivity from a view hierarchy and later clears them,
 * running the BaseActivity binder first in both directions. Each field is looked up by its
 * resource id and then cast to the field's declared type.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class MiTicketActivity$$ViewBinder<T extends MiTicketActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails, naming the quoted field, when the id is absent, so a layout
        // lacking any of these ids cannot be bound; castView converts the found view to the
        // field's type.
        View view;
        view = finder.findRequiredView(source, R.id.title_more, "field 'menuTitle'");
        target.menuTitle = finder.castView(view, R.id.title_more, "field 'menuTitle'");

        view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
        target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");

        view = finder.findRequiredView(source, R.id.Rl_RMB, "field 'rlRMB'");
        target.rlRMB = finder.castView(view, R.id.Rl_RMB, "field 'rlRMB'");

        view = finder.findRequiredView(source, R.id.Tv_MiTicketNum, "field 'tvMiTicketNum'");
        target.tvMiTicketNum = finder.castView(view, R.id.Tv_MiTicketNum, "field 'tvMiTicketNum'");

        view = finder.findRequiredView(source, R.id.Tv_RMB, "field 'tvRMB'");
        target.tvRMB = finder.castView(view, R.id.Tv_RMB, "field 'tvRMB'");

        view = finder.findRequiredView(source, R.id.Tv_problem1, "field 'tvProblem1'");
        target.tvProblem1 = finder.castView(view, R.id.Tv_problem1, "field 'tvProblem1'");

        view = finder.findRequiredView(source, R.id.Tv_answer1, "field 'tvAnswer1'");
        target.tvAnswer1 = finder.castView(view, R.id.Tv_answer1, "field 'tvAnswer1'");

        view = finder.findRequiredView(source, R.id.Tv_problem2, "field 'tvProblem2'");
        target.tvProblem2 = finder.castView(view, R.id.Tv_problem2, "field 'tvProblem2'");

        view = finder.findRequiredView(source, R.id.Tv_answer2, "field 'tvAnswer2'");
        target.tvAnswer2 = finder.castView(view, R.id.Tv_answer2, "field 'tvAnswer2'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops the activity's references to the views, so code running after
        // unbind sees null fields.
        target.menuTitle = null;
        target.mRuturn = null;
        target.rlRMB = null;
        target.tvMiTicketNum = null;
        target.tvRMB = null;
        target.tvProblem1 = null;
        target.tvAnswer1 = null;
        target.tvProblem2 = null;
        target.tvAnswer2 = null;

    }
}
