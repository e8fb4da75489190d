/*
 * Binds the search screen's input box, search button, clear icon and toolbar row into a
 * SearchNewActivity after the base activity's own bindings, and clears them on unbind; the
 * activity checks these fields for null because unbind leaves them null.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class SearchNewActivity$$ViewBinder<T extends SearchNewActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The superclass binds first. Each view is then looked up by id as a required view and cast to
    // its field's widget type, and ButterKnife reports the field by name if a view is absent.
    super.bind(finder, target, source);
    target.search_input = ((AutoCompleteTextView)finder.castView((View)finder.findRequiredView(source, R.id.search_input, "field 'search_input'"), R.id.search_input, "field 'search_input'"));
    target.search_btn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_btn, "field 'search_btn'"), R.id.search_btn, "field 'search_btn'"));
    target.cancel = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'"));
    target.searchToolbar = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.search_toolbar_ll, "field 'searchToolbar'"), R.id.search_toolbar_ll, "field 'searchToolbar'"));
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.search_input = null;
    target.search_btn = null;
    target.cancel = null;
    target.searchToolbar = null;
  }
}
