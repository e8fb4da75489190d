/*
 * Binds the comment list, the swipe refresh layout and the title text view of the host comment
 * fragment by id after the base class binding, and sets all three back to null in unbind.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class HostCommentFragment$$ViewBinder<T extends HostCommentFragment> extends BaseLoadFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup is required, so a layout lacking any of these ids fails during bind instead
        // of leaving a null field; the quoted name only labels that failure.
        view = finder.findRequiredView(source, R.id.rv_host_comment, "field 'mCommentList'");
        target.mCommentList = finder.castView(view, R.id.rv_host_comment, "field 'mCommentList'");
        view = finder.findRequiredView(source, R.id.live_list_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.live_list_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.live_comment_tittle, "field 'mCommentTitle'");
        target.mCommentTitle = finder.castView(view, R.id.live_comment_tittle, "field 'mCommentTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mCommentList = null;
        target.mSwipeRefreshLayout = null;
        target.mCommentTitle = null;
    }
}
