/*
 * Binds the eight views of an anchor search card onto a
 * LiveNodeItemListAnchorLiveAdapter.AnchorLiveViewHolder, and clears them again. ButterKnife calls
 * bind when the holder constructor runs ButterKnife.bind, and calls unbind when the holder is
 * released. The ids and field names here must stay in step with the @Bind annotations in the
 * holder.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveNodeItemListAnchorLiveAdapter$AnchorLiveViewHolder$$ViewBinder<T extends LiveNodeItemListAnchorLiveAdapter.AnchorLiveViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each line looks up one view by id under source and casts it to the field's type.
   * findRequiredView throws, naming the field, when the id is absent from the inflated card.
   * castView throws the same way when the view has another class. A layout change therefore fails
   * when the holder is created, not later as a null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.search_anchorlive_img = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_img, "field 'search_anchorlive_img'"), R.id.search_anchorlive_img, "field 'search_anchorlive_img'"));
    holder.search_anchorlive_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_name, "field 'search_anchorlive_name'"), R.id.search_anchorlive_name, "field 'search_anchorlive_name'"));
    holder.search_anchorlive_level = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_level, "field 'search_anchorlive_level'"), R.id.search_anchorlive_level, "field 'search_anchorlive_level'"));
    holder.search_anchorlive_sex = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_sex, "field 'search_anchorlive_sex'"), R.id.search_anchorlive_sex, "field 'search_anchorlive_sex'"));
    holder.search_anchorlive_button = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_button, "field 'search_anchorlive_button'"), R.id.search_anchorlive_button, "field 'search_anchorlive_button'"));
    holder.search_anchorlive_fensishu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_anchorlive_fensishu, "field 'search_anchorlive_fensishu'"), R.id.search_anchorlive_fensishu, "field 'search_anchorlive_fensishu'"));
    holder.content_anchorlive = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.content_anchorlive, "field 'content_anchorlive'"), R.id.content_anchorlive, "field 'content_anchorlive'"));
    holder.search_pic = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.search_pic, "field 'search_pic'"), R.id.search_pic, "field 'search_pic'"));
  }
  
  /**
   * Drops every view reference so the holder no longer keeps the card's views alive. The fields
   * stay null until bind runs again.
   */
  @Override
  public void unbind(T holder)
  {
    holder.search_anchorlive_img = null;
    holder.search_anchorlive_name = null;
    holder.search_anchorlive_level = null;
    holder.search_anchorlive_sex = null;
    holder.search_anchorlive_button = null;
    holder.search_anchorlive_fensishu = null;
    holder.content_anchorlive = null;
    holder.search_pic = null;
  }
}
