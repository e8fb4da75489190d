/*
 * Fills the view fields of a VoteChoiceViewHolder from its layout by resource id when bind runs,
 * and nulls the same eleven fields when unbind runs, so the holder may use these views only
 * between the two calls.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$VoteChoiceViewHolder$$ViewBinder<T extends MiguSuperAdapter.VoteChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every lookup here is required: a missing id, or a view whose type does not match the field,
    // raises an error that carries the quoted field description, so the layout must supply all
    // eleven ids.
    target.sdvImg = finder.castView((View) finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'"), R.id.sdv_img, "field 'sdvImg'");
    target.tvZhichiRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_zhichi_rate, "field 'tvZhichiRate'"), R.id.tv_zhichi_rate, "field 'tvZhichiRate'");
    target.ivZhichi = finder.castView((View) finder.findRequiredView(source, R.id.iv_zhichi, "field 'ivZhichi'"), R.id.iv_zhichi, "field 'ivZhichi'");
    target.llRight = finder.castView((View) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.firstBar = finder.castView((View) finder.findRequiredView(source, R.id.firstBar, "field 'firstBar'"), R.id.firstBar, "field 'firstBar'");
    target.tvRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");
    target.rlChoiceOption = finder.castView((View) finder.findRequiredView(source, R.id.rl_choice_option, "field 'rlChoiceOption'"), R.id.rl_choice_option, "field 'rlChoiceOption'");
    target.ll_add_one = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_one, "field 'll_add_one'"), R.id.ll_add_one, "field 'll_add_one'");
    target.tv_add_one = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_one, "field 'tv_add_one'"), R.id.tv_add_one, "field 'tv_add_one'");
    // rl_choise_content is taken as a plain View without castView, so its field only needs a View
    // type, unlike the ten fields above it that are cast to their declared types.
    target.rl_choise_content = finder.findRequiredView(source, R.id.rl_choise_content, "field 'rl_choise_content'");
  }

  @Override
  public void unbind(T target) {
    target.sdvImg = null;
    target.tvZhichiRate = null;
    target.ivZhichi = null;
    target.llRight = null;
    target.tvName = null;
    target.firstBar = null;
    target.tvRate = null;
    target.rlChoiceOption = null;
    target.ll_add_one = null;
    target.tv_add_one = null;
    target.rl_choise_content = null;
  }
}
