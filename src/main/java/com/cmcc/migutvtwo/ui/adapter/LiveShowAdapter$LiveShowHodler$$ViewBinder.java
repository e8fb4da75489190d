/*
 * Looks up the six views that LiveShowHodler binds, casts each to its field type and stores it on
 * the holder; unbind nulls all six. Several ids differ from the field names: layout_view feeds
 * item_view, img_box feeds imgView, mark feeds icon, and tv_fm_ls feeds text.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveShowAdapter$LiveShowHodler$$ViewBinder<T extends LiveShowAdapter.LiveShowHodler> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_view, "field 'item_view'");
        // castView casts to the field's declared type, here RelativeLayout; a layout with a
        // different view class under this id fails at bind time.
        target.item_view = finder.castView(view, R.id.layout_view, "field 'item_view'");
        view = finder.findRequiredView(source, R.id.img_box, "field 'imgView'");
        target.imgView = finder.castView(view, R.id.img_box, "field 'imgView'");
        view = finder.findRequiredView(source, R.id.mark, "field 'icon'");
        target.icon = finder.castView(view, R.id.mark, "field 'icon'");
        view = finder.findRequiredView(source, R.id.tv_fm_ls, "field 'text'");
        target.text = finder.castView(view, R.id.tv_fm_ls, "field 'text'");
        view = finder.findRequiredView(source, R.id.live_icon, "field 'liveIcon'");
        target.liveIcon = finder.castView(view, R.id.live_icon, "field 'liveIcon'");
        view = finder.findRequiredView(source, R.id.live_status, "field 'liveStatus'");
        target.liveStatus = finder.castView(view, R.id.live_status, "field 'liveStatus'");
    }

    /**
     * Clears every bound reference so the holder no longer retains the row's views.
     */
    @Override public void unbind(T target) {
        target.item_view = null;
        target.imgView = null;
        target.icon = null;
        target.text = null;
        target.liveIcon = null;
        target.liveStatus = null;
    }
}
