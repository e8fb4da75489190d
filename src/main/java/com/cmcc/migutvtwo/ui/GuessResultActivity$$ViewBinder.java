/*
 * Copies ten views from the inflated layout into a GuessResultActivity's fields and later clears
 * them. bind first lets the base binder fill the inherited fields. For each of its own fields it
 * then looks the view up by id through the finder and casts it to the field's type. unbind calls
 * the base unbind and nulls the same ten fields. bind has to run before any of these fields is
 * read, and after unbind they are all null again.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.cmcc.migutvtwo.ui.widget.ScrollRecyclerView;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public class GuessResultActivity$$ViewBinder<T extends GuessResultActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the BaseActivity binder first, so the inherited fields are filled the same way
        // before this class's own fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if no view with this id exists, and the quoted field name is
        // what its error message reports. castView likewise reports this name if the view is not
        // of the target type.
        view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
        target.mRecyclerView = (ScrollRecyclerView) finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
        target.pullToRefresh = (PullToRefreshLayout) finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
        view = finder.findRequiredView(source, R.id.empty_progressbar, "field 'emptyProgressbar'");
        target.emptyProgressbar = (ProgressBar) finder.castView(view, R.id.empty_progressbar, "field 'emptyProgressbar'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
        target.emptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'emptyText'");
        view = finder.findRequiredView(source, R.id.empty_load, "field 'emptyLoad'");
        target.emptyLoad = (LinearLayout) finder.castView(view, R.id.empty_load, "field 'emptyLoad'");
        view = finder.findRequiredView(source, R.id.iv_error_img, "field 'ivErrorImg'");
        target.ivErrorImg = (ImageView) finder.castView(view, R.id.iv_error_img, "field 'ivErrorImg'");
        view = finder.findRequiredView(source, R.id.tv_error_title, "field 'tvErrorTitle'");
        target.tvErrorTitle = (TextView) finder.castView(view, R.id.tv_error_title, "field 'tvErrorTitle'");
        view = finder.findRequiredView(source, R.id.tv_error_subtitle, "field 'tvErrorSubtitle'");
        target.tvErrorSubtitle = (TextView) finder.castView(view, R.id.tv_error_subtitle, "field 'tvErrorSubtitle'");
        view = finder.findRequiredView(source, R.id.empty_button, "field 'emptyButton'");
        target.emptyButton = (LinearLayout) finder.castView(view, R.id.empty_button, "field 'emptyButton'");
        // The empty-area container uses the platform id android.R.id.empty rather than an app
        // resource id, so the layout must declare it with that id.
        view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
        target.empty = (RelativeLayout) finder.castView(view, android.R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind(T target) {
        // Clears the inherited fields through the base class before nulling this class's fields,
        // which drops every view reference set in bind.
        super.unbind(target);

        target.mRecyclerView = null;
        target.pullToRefresh = null;
        target.emptyProgressbar = null;
        target.emptyText = null;
        target.emptyLoad = null;
        target.ivErrorImg = null;
        target.tvErrorTitle = null;
        target.tvErrorSubtitle = null;
        target.emptyButton = null;
        target.empty = null;
    }
}
