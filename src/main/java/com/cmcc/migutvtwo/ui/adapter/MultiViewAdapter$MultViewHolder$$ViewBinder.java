/*
 * Lets ButterKnife.bind in MultViewHolder's constructor fill mImgPic, mTvStatus and mTvMultiName
 * from the item view by id, raising an error that names the field if one is missing or of the
 * wrong type; unbind clears the three fields again.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MultiViewAdapter$MultViewHolder$$ViewBinder<T extends MultiViewAdapter.MultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mImgPic = finder.castView((View) finder.findRequiredView(source, R.id.img_multi_view, "field 'mImgPic'"), R.id.img_multi_view, "field 'mImgPic'");
    target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvMultiName = finder.castView((View) finder.findRequiredView(source, R.id.tv_multi_name, "field 'mTvMultiName'"), R.id.tv_multi_name, "field 'mTvMultiName'");
  }

  @Override
  public void unbind(T target) {
    target.mImgPic = null;
    target.mTvStatus = null;
    target.mTvMultiName = null;
  }
}
