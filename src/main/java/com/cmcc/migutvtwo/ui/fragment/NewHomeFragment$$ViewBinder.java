/*
 * Connects the views of NewHomeFragment's layout to its fields through ButterKnife, and releases
 * them again. bind looks up each view by resource id in the source and stores it on the target,
 * cast to the field's type. unbind sets the same eight fields back to null, so the fragment no
 * longer holds any of these views once it is unbound.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.widget.ScrollViewPager;

public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Only the pager is looked up as required, so a layout without vp_home makes ButterKnife
        // fail the bind. Every view below is optional and may end up null, which is why the
        // fragment null-checks each of them before use.
        view = finder.findRequiredView(source, R.id.vp_home, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_home, "field 'viewPager'");
        // Stored with no cast, because the target field is declared as a plain View.
        view = finder.findOptionalView(source, android.R.id.empty, null);
        target.emptyText = view;
        view = finder.findOptionalView(source, R.id.empty_text, null);
        target.empty_text = finder.castView(view, R.id.empty_text, "field 'empty_text'");
        view = finder.findOptionalView(source, R.id.empty_button, null);
        target.empty_button = finder.castView(view, R.id.empty_button, "field 'empty_button'");
        view = finder.findOptionalView(source, R.id.iv_error_img, null);
        target.iv_error_img = finder.castView(view, R.id.iv_error_img, "field 'iv_error_img'");
        view = finder.findOptionalView(source, R.id.tv_error_title, null);
        target.tv_error_title = finder.castView(view, R.id.tv_error_title, "field 'tv_error_title'");
        view = finder.findOptionalView(source, R.id.tv_error_subtitle, null);
        target.tv_error_subtitle = finder.castView(view, R.id.tv_error_subtitle, "field 'tv_error_subtitle'");
        view = finder.findOptionalView(source, R.id.empty_load, null);
        target.empty_load = finder.castView(view, R.id.empty_load, "field 'empty_load'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.emptyText = null;
        target.empty_text = null;
        target.empty_button = null;
        target.iv_error_img = null;
        target.tv_error_title = null;
        target.tv_error_subtitle = null;
        target.empty_load = null;
    }
}
