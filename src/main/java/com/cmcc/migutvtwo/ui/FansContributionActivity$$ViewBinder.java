/*
 * Looks up each view that FansContributionActivity marks with @Bind and stores it in the
 * activity's fields, then clears those fields again on unbind. bind first lets the BaseActivity
 * binder fill the inherited fields. It then resolves each id through the ButterKnife Finder
 * against the given source. Ids looked up as required must exist, while the empty-state ids are
 * optional and may leave their field null. unbind follows the same order, calling the base unbind
 * before nulling each field this class set.
 */
package com.cmcc.migutvtwo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public class FansContributionActivity$$ViewBinder<T extends FansContributionActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * target is the activity whose fields are filled, and source is what the Finder searches for
     * the ids. Lookups run one after another and share the single view variable.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first so the fields declared in BaseActivity are bound before
        // this class's own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the description string when the id is
        // absent. castView checks the found view against the field type, so a layout that lacks
        // this id or holds another view class stops binding here.
        view = finder.findRequiredView(source, R.id.mmmm, "field 'mIvmmmm'");
        target.mIvmmmm = (ImageView) finder.castView(view, R.id.mmmm, "field 'mIvmmmm'");
        view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
        target.mRuturn = (ImageButton) finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
        view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
        target.cache_ll_bg_tv = (TextView) finder.castView(view, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
        // Optional lookups pass null as the description and return null when the id is missing
        // from the layout. mEmptyView and the following empty-state fields can therefore stay
        // null, and the activity checks them before use.
        view = finder.findOptionalView(source, android.R.id.empty, null);
        target.mEmptyView = view;
        view = finder.findOptionalView(source, R.id.empty_text, null);
        target.mEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        // Fields typed as plain View take the found view directly, with no castView step.
        target.mEmptyLoad = finder.findOptionalView(source, R.id.empty_load, null);
        view = finder.findOptionalView(source, R.id.empty_button, null);
        target.mEmptyButton = (Button) finder.castView(view, R.id.empty_button, "field 'mEmptyButton'");
        target.mEmptyProgressbar = finder.findOptionalView(source, R.id.empty_progressbar, null);
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
        target.mPullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
        target.rvFansListView = (RecyclerView) finder.castView(view, R.id.Rv_Fans_ListView, "field 'rvFansListView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.Rl_layout, "field 'rlLayout'");
        target.rlLayout = (RelativeLayout) finder.castView(view, R.id.Rl_layout, "field 'rlLayout'");
        view = finder.findRequiredView(source, R.id.Tv_sentiment, "field 'tvSentiment'");
        target.tvSentiment = (TextView) finder.castView(view, R.id.Tv_sentiment, "field 'tvSentiment'");
        view = finder.findRequiredView(source, R.id.Tv_unit, "field 'tvUnit'");
        target.tvUnit = (TextView) finder.castView(view, R.id.Tv_unit, "field 'tvUnit'");
    }

    /**
     * Runs the base unbind first, mirroring bind, then releases this class's view references.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Each of the fourteen fields set in bind is cleared here, so a field added to bind needs
        // a matching line.
        target.mIvmmmm = null;
        target.mRuturn = null;
        target.cache_ll_bg_tv = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyLoad = null;
        target.mEmptyButton = null;
        target.mEmptyProgressbar = null;
        target.mPullToRefreshLayout = null;
        target.rvFansListView = null;
        target.mEmptyLayout = null;
        target.rlLayout = null;
        target.tvSentiment = null;
        target.tvUnit = null;
    }
}
