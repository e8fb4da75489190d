/*
 * Binds PayActivity's payment-screen views to its fields and hooks three payment-option rows to
 * one click handler. The base binder handles inherited views first. Then, for each id, bind finds
 * the view, casts it to the field's type and stores it on the target. Each of the three rows also
 * gets a listener that forwards to clickColletion with the clicked view, so that method must tell
 * the rows apart by the view it receives. unbind clears the twenty-three fields set here.
 */
package com.cmcc.migutvtwo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends PayActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mRuturn'");
    target.mRuturn = finder.castView(view, R.id.btn_go_back, "field 'mRuturn'");
    view = finder.findRequiredView(source, R.id.title_more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.title_more, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.Tv_remaining, "field 'tvRemaining'");
    target.tvRemaining = finder.castView(view, R.id.Tv_remaining, "field 'tvRemaining'");
    view = finder.findRequiredView(source, R.id.Tv_payWay, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.Tv_payWay, "field 'tvPayWay'");
    // The description names both the field and the method, so an error for a missing row view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.Rl_pay, "field 'rlPay' and method 'clickColletion'");
    target.rlPay = finder.castView(view, R.id.Rl_pay, "field 'rlPay'");
    // DebouncingOnClickListener suppresses clicks that follow too quickly after a previous one, on
    // this or any other debounced view. A fast double tap therefore reaches clickColletion only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickColletion(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Iv_pay_select, "field 'ivPaySelect'");
    target.ivPaySelect = finder.castView(view, R.id.Iv_pay_select, "field 'ivPaySelect'");
    // Same handler as the row above; the rows differ only in the view passed in.
    view = finder.findRequiredView(source, R.id.Rl_weiXin, "field 'rlWeiXin' and method 'clickColletion'");
    target.rlWeiXin = finder.castView(view, R.id.Rl_weiXin, "field 'rlWeiXin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickColletion(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Iv_weixin_select, "field 'ivWXSelect'");
    target.ivWXSelect = finder.castView(view, R.id.Iv_weixin_select, "field 'ivWXSelect'");
    view = finder.findRequiredView(source, R.id.Rl_phoneCost, "field 'rlPhoneCost' and method 'clickColletion'");
    target.rlPhoneCost = finder.castView(view, R.id.Rl_phoneCost, "field 'rlPhoneCost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickColletion(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.Iv_phone_select, "field 'ivPhoneSelect'");
    target.ivPhoneSelect = finder.castView(view, R.id.Iv_phone_select, "field 'ivPhoneSelect'");
    // Binding gives only the view reference; whatever the list shows must be supplied by the
    // activity.
    view = finder.findRequiredView(source, R.id.Rv_productList, "field 'mProductList'");
    target.mProductList = finder.castView(view, R.id.Rv_productList, "field 'mProductList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.mmmm, "field 'mIvmmmm'");
    target.mIvmmmm = finder.castView(view, R.id.mmmm, "field 'mIvmmmm'");
    view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.cache_ll_bg_tv, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.Iv_1, "field 'Iv_1'");
    target.Iv_1 = finder.castView(view, R.id.Iv_1, "field 'Iv_1'");
    view = finder.findRequiredView(source, R.id.Iv_2, "field 'Iv_2'");
    target.Iv_2 = finder.castView(view, R.id.Iv_2, "field 'Iv_2'");
    view = finder.findRequiredView(source, R.id.Iv_3, "field 'Iv_3'");
    target.Iv_3 = finder.castView(view, R.id.Iv_3, "field 'Iv_3'");
    view = finder.findRequiredView(source, R.id.Ll_SunPlan, "field 'mSunPlan'");
    target.mSunPlan = finder.castView(view, R.id.Ll_SunPlan, "field 'mSunPlan'");
    // The SMS and picture inputs and their buttons get fields only, no listeners, so any click
    // handling for them must be set by the activity.
    view = finder.findRequiredView(source, R.id.smsBtn, "field 'smsBtn'");
    target.smsBtn = finder.castView(view, R.id.smsBtn, "field 'smsBtn'");
    view = finder.findRequiredView(source, R.id.picBtn, "field 'picBtn'");
    target.picBtn = finder.castView(view, R.id.picBtn, "field 'picBtn'");
    view = finder.findRequiredView(source, R.id.smsInput, "field 'smsInput'");
    target.smsInput = finder.castView(view, R.id.smsInput, "field 'smsInput'");
    view = finder.findRequiredView(source, R.id.picInput, "field 'picInput'");
    target.picInput = finder.castView(view, R.id.picInput, "field 'picInput'");
    view = finder.findRequiredView(source, R.id.picView, "field 'picView'");
    target.picView = finder.castView(view, R.id.picView, "field 'picView'");
  }

  @Override public void unbind(T target) {
    // The base binder clears inherited fields first. The nulling below then drops this class's
    // references, so the unbound activity no longer holds its views.
    super.unbind(target);

    target.mRuturn = null;
    target.mMore = null;
    target.tvRemaining = null;
    target.tvPayWay = null;
    target.rlPay = null;
    target.ivPaySelect = null;
    target.rlWeiXin = null;
    target.ivWXSelect = null;
    target.rlPhoneCost = null;
    target.ivPhoneSelect = null;
    target.mProductList = null;
    target.mEmptyLayout = null;
    target.mIvmmmm = null;
    target.tvContent = null;
    target.Iv_1 = null;
    target.Iv_2 = null;
    target.Iv_3 = null;
    target.mSunPlan = null;
    target.smsBtn = null;
    target.picBtn = null;
    target.smsInput = null;
    target.picInput = null;
    target.picView = null;
  }
}
