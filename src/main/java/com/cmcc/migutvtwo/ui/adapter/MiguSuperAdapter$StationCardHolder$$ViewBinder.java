/*
 * Binds a StationCardHolder to a layout holding three parallel slots, indexed 0 to 2, each made of
 * an image, a name label and a content container, plus one separator view. bind looks up every id
 * inside source and assigns the cast view to its field; unbind nulls all ten fields. The three
 * slots use distinct ids, so a layout with only two slots fails at sd_station_img_2.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$StationCardHolder$$ViewBinder<T extends MiguSuperAdapter.StationCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each slot's image and name are bound as a pair, slot 0 first; an exception from a missing id
    // leaves the later slots unassigned.
    view = finder.findRequiredView(source, R.id.sd_station_img_0, "field 'sdStationImg0'");
    target.sdStationImg0 = finder.castView(view, R.id.sd_station_img_0, "field 'sdStationImg0'");
    view = finder.findRequiredView(source, R.id.tv_station_name_0, "field 'tvStationName0'");
    target.tvStationName0 = finder.castView(view, R.id.tv_station_name_0, "field 'tvStationName0'");
    view = finder.findRequiredView(source, R.id.sd_station_img_1, "field 'sdStationImg1'");
    target.sdStationImg1 = finder.castView(view, R.id.sd_station_img_1, "field 'sdStationImg1'");
    view = finder.findRequiredView(source, R.id.tv_station_name_1, "field 'tvStationName1'");
    target.tvStationName1 = finder.castView(view, R.id.tv_station_name_1, "field 'tvStationName1'");
    view = finder.findRequiredView(source, R.id.sd_station_img_2, "field 'sdStationImg2'");
    target.sdStationImg2 = finder.castView(view, R.id.sd_station_img_2, "field 'sdStationImg2'");
    view = finder.findRequiredView(source, R.id.tv_station_name_2, "field 'tvStationName2'");
    target.tvStationName2 = finder.castView(view, R.id.tv_station_name_2, "field 'tvStationName2'");
    view = finder.findRequiredView(source, R.id.comp_sep, "field 'compSep'");
    // compSep is assigned without castView because its field is a plain View.
    target.compSep = view;
    // The three content containers are bound after the separator; this lookup order does not
    // change the result unless an id is missing.
    view = finder.findRequiredView(source, R.id.content0, "field 'content0'");
    target.content0 = finder.castView(view, R.id.content0, "field 'content0'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
  }

  @Override public void unbind(T target) {
    target.sdStationImg0 = null;
    target.tvStationName0 = null;
    target.sdStationImg1 = null;
    target.tvStationName1 = null;
    target.sdStationImg2 = null;
    target.tvStationName2 = null;
    target.compSep = null;
    target.content0 = null;
    target.content1 = null;
    target.content2 = null;
  }
}
