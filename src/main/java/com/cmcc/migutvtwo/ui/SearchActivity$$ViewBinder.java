/*
 * Binds SearchActivity's input, toolbar and label views by id on top of the base binder, and
 * attaches debounced click listeners: type_search calls typeSearch with the clicked view, and
 * search_btn calls toSpeechRecognition. unbind clears the five view fields; the two click-only
 * views have no field.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_input, "field 'search_input'");
    target.search_input = finder.castView(view, R.id.search_input, "field 'search_input'");
    // The field search_btn holds the view with id search_text; the view whose id is search_btn is
    // a separate one, used below only to start voice input.
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_btn'");
    target.search_btn = finder.castView(view, R.id.search_text, "field 'search_btn'");
    // The close view becomes the cancel field, which SearchActivity.onClick uses to clear the
    // input.
    view = finder.findRequiredView(source, R.id.close, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.close, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.layout_search_toolbar, "field 'searchToolbar'");
    target.searchToolbar = finder.castView(view, R.id.layout_search_toolbar, "field 'searchToolbar'");
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'typeNameTv'");
    target.typeNameTv = finder.castView(view, R.id.tv_search_type, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.type_search, "method 'typeSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through because typeSearch takes a View parameter.
        target.typeSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "method 'toSpeechRecognition'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toSpeechRecognition();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.search_input = null;
    target.search_btn = null;
    target.cancel = null;
    target.searchToolbar = null;
    target.typeNameTv = null;
  }
}
