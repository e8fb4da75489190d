/*
 * Binds and unbinds the activity's mRootContent field. bind runs the base binder first, then looks
 * up the required rl_live_recorder view; unbind clears the field after the base unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class LiveRecorderActivity$$ViewBinder<T extends LiveRecorderActivity> extends BaseActivity$$ViewBinder<T>
 {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
     {
        super.bind(finder, target, source);

        View view;
        // The quoted field description is used in the error that findRequiredView raises when the
        // layout lacks this view.
        view = finder.findRequiredView(source, R.id.rl_live_recorder, "field 'mRootContent'");
        target.mRootContent = view;
    }

    @Override
    public void unbind(T target) 
    {
        super.unbind(target);

        target.mRootContent = null;
    }
}
