/*
 * Connects the account-and-security screen's views to a MyAccountSafeActivity instance. bind first
 * lets the BaseActivity binder fill its own fields, then looks up seventeen views by resource id
 * through the finder. The twelve status labels are cast to their declared TextView type, and the
 * five clickable rows are stored as plain views. unbind first clears the parent's fields and then
 * nulls the same seventeen fields, so bind must run before any of them is read.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MyAccountSafeActivity$$ViewBinder<T extends com.cmcc.migutvtwo.ui.MyAccountSafeActivity> extends com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted field description when the
   * layout lacks that id, so a missing view fails here and not as a later NullPointerException in
   * the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.safe_phone, "field 'safe_phone'");
    // castView converts the found view to the target field's declared type, so a layout element of
    // another class fails at this point.
    target.safe_phone = finder.castView(view, R.id.safe_phone, "field 'safe_phone'");
    view = finder.findRequiredView(source, R.id.safe_phone_mizuan, "field 'safe_phone_mizuan'");
    target.safe_phone_mizuan = finder.castView(view, R.id.safe_phone_mizuan, "field 'safe_phone_mizuan'");
    view = finder.findRequiredView(source, R.id.safe_phone_binding, "field 'safe_phone_binding'");
    target.safe_phone_binding = finder.castView(view, R.id.safe_phone_binding, "field 'safe_phone_binding'");
    view = finder.findRequiredView(source, R.id.safe_weibo, "field 'safe_weibo'");
    target.safe_weibo = finder.castView(view, R.id.safe_weibo, "field 'safe_weibo'");
    view = finder.findRequiredView(source, R.id.safe_weibo_mizuan, "field 'safe_weibo_mizuan'");
    target.safe_weibo_mizuan = finder.castView(view, R.id.safe_weibo_mizuan, "field 'safe_weibo_mizuan'");
    view = finder.findRequiredView(source, R.id.safe_weibo_binding, "field 'safe_weibo_binding'");
    target.safe_weibo_binding = finder.castView(view, R.id.safe_weibo_binding, "field 'safe_weibo_binding'");
    view = finder.findRequiredView(source, R.id.safe_weixin, "field 'safe_weixin'");
    target.safe_weixin = finder.castView(view, R.id.safe_weixin, "field 'safe_weixin'");
    view = finder.findRequiredView(source, R.id.safe_weixin_mizuan, "field 'safe_weixin_mizuan'");
    target.safe_weixin_mizuan = finder.castView(view, R.id.safe_weixin_mizuan, "field 'safe_weixin_mizuan'");
    view = finder.findRequiredView(source, R.id.safe_weixin_binding, "field 'safe_weixin_binding'");
    target.safe_weixin_binding = finder.castView(view, R.id.safe_weixin_binding, "field 'safe_weixin_binding'");
    view = finder.findRequiredView(source, R.id.safe_qq, "field 'safe_qq'");
    target.safe_qq = finder.castView(view, R.id.safe_qq, "field 'safe_qq'");
    view = finder.findRequiredView(source, R.id.safe_qq_mizuan, "field 'safe_qq_mizuan'");
    target.safe_qq_mizuan = finder.castView(view, R.id.safe_qq_mizuan, "field 'safe_qq_mizuan'");
    view = finder.findRequiredView(source, R.id.safe_qq_binding, "field 'safe_qq_binding'");
    target.safe_qq_binding = finder.castView(view, R.id.safe_qq_binding, "field 'safe_qq_binding'");
    // The row containers and the password entry are declared as plain View fields, so they are
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.relative_phone, "field 'relative_phone'");
    target.relative_phone = view;
    view = finder.findRequiredView(source, R.id.relative_weibo, "field 'relative_weibo'");
    target.relative_weibo = view;
    view = finder.findRequiredView(source, R.id.relative_weixin, "field 'relative_weixin'");
    target.relative_weixin = view;
    view = finder.findRequiredView(source, R.id.relative_qq, "field 'relative_qq'");
    target.relative_qq = view;
    view = finder.findRequiredView(source, R.id.safe_password, "field 'safe_password'");
    target.safe_password = view;
  }

  /**
   * Clears every field set by bind so the activity no longer holds references to its views; the
   * parent's fields are cleared first, mirroring the order in bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.safe_phone = null;
    target.safe_phone_mizuan = null;
    target.safe_phone_binding = null;
    target.safe_weibo = null;
    target.safe_weibo_mizuan = null;
    target.safe_weibo_binding = null;
    target.safe_weixin = null;
    target.safe_weixin_mizuan = null;
    target.safe_weixin_binding = null;
    target.safe_qq = null;
    target.safe_qq_mizuan = null;
    target.safe_qq_binding = null;
    target.relative_phone = null;
    target.relative_weibo = null;
    target.relative_weixin = null;
    target.relative_qq = null;
    target.safe_password = null;
  }
}
