/*
 * Binds the views of BuyBillActivity's layout to its fields and wires its two tab labels to its
 * click handler. bind() runs the base class binding first, then looks up each required view by id
 * in source, casts it to the field's type and stores it on the target. unbind() clears the same
 * thirteen fields after the base class has cleared its own. As a result, every BuyBillActivity
 * field used here is null after unbind.
 */
package com.cmcc.migutvtwo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.cmcc.migutvtwo.ui.widget.pull2refresh.PullToRefreshLayout;

public class BuyBillActivity$$ViewBinder<T extends BuyBillActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Calling super first fills the fields declared by the base activity before this class's
     * fields are filled.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from source. The quoted text names the
        // field so that such a failure points at it. castView then checks the view against the
        // field's type.
        view = finder.findRequiredView(source, R.id.title_more, "field 'menuTitle'");
        target.menuTitle = (TextView) finder.castView(view, R.id.title_more, "field 'menuTitle'");
        view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
        target.mRuturn = (ImageButton) finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout_Drill'");
        target.mPullToRefreshLayout_Drill = (PullToRefreshLayout) finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout_Drill'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mRecyclerView_Drill'");
        target.mRecyclerView_Drill = (RecyclerView) finder.castView(view, R.id.list_view, "field 'mRecyclerView_Drill'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh2, "field 'mPullToRefreshLayout_Bean'");
        target.mPullToRefreshLayout_Bean = (PullToRefreshLayout) finder.castView(view, R.id.pull_to_refresh2, "field 'mPullToRefreshLayout_Bean'");
        view = finder.findRequiredView(source, R.id.list_view2, "field 'mRecyclerView_Bean'");
        target.mRecyclerView_Bean = (RecyclerView) finder.castView(view, R.id.list_view2, "field 'mRecyclerView_Bean'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.mmmm, "field 'mIvmmmm'");
        target.mIvmmmm = (ImageView) finder.castView(view, R.id.mmmm, "field 'mIvmmmm'");
        view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.cache_ll_bg_tv, "field 'tvContent'");
        // One lookup both fills tvBillDrill and receives the click listener, so the description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.Tv_billDrill, "field 'tvBillDrill' and method 'clickColletion'");
        target.tvBillDrill = (TextView) finder.castView(view, R.id.Tv_billDrill, "field 'tvBillDrill'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap switches the tab
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickColletion(v);
            }
        });
        // The bean tab label is routed to the same clickColletion handler, which tells the two
        // apart by view id.
        view = finder.findRequiredView(source, R.id.Tv_billBean, "field 'tvBillBean' and method 'clickColletion'");
        target.tvBillBean = (TextView) finder.castView(view, R.id.Tv_billBean, "field 'tvBillBean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickColletion(v);
            }
        });
        view = finder.findRequiredView(source, R.id.Iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.Iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.Iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.Iv_right, "field 'ivRight'");
    }

    /**
     * Nulling the fields lets the views be collected. BuyBillActivity checks these fields for null
     * before use because code can still run after this.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.menuTitle = null;
        target.mRuturn = null;
        target.mPullToRefreshLayout_Drill = null;
        target.mRecyclerView_Drill = null;
        target.mPullToRefreshLayout_Bean = null;
        target.mRecyclerView_Bean = null;
        target.mEmptyLayout = null;
        target.mIvmmmm = null;
        target.tvContent = null;
        target.tvBillDrill = null;
        target.tvBillBean = null;
        target.ivLeft = null;
        target.ivRight = null;
    }
}
