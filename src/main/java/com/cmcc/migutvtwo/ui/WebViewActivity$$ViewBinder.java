/*
 * Binds the activity's web view. After the base binder runs, it finds the required view R.id.wb
 * and casts it into mWebView. Unbind runs the base unbind and then sets that field back to null.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;
import com.cmcc.migutvtwo.ui.widget.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.wb, "field \'mWebView\'");
        target.mWebView = (ProgressWebView) finder.castView(view, R.id.wb, "field \'mWebView\'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.mWebView = null;
    }
}
