/*
 * Fills ChannelFragment's view fields from the inflated layout and clears them on unbind, running
 * the base fragment binder first in both directions so inherited fields are handled too.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment$$ViewBinder;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Looked up as optional, so this field may end up null when the layout lacks the id; the
    // fragment null-checks it before use.
    view = finder.findOptionalView(source, R.id.tv_channel_list, null);
    target.mTvChannelList = finder.castView(view, R.id.tv_channel_list, "field 'mTvChannelList'");
    // Required lookups fail during bind when the id is missing, so a successful bind never leaves
    // these two fields null.
    view = finder.findRequiredView(source, R.id.detail_channel_list, "field 'mDetailChannelList'");
    target.mDetailChannelList = finder.castView(view, R.id.detail_channel_list, "field 'mDetailChannelList'");
    view = finder.findRequiredView(source, R.id.channel_layout, "field 'mChannelLayout'");
    target.mChannelLayout = finder.castView(view, R.id.channel_layout, "field 'mChannelLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvChannelList = null;
    target.mDetailChannelList = null;
    target.mChannelLayout = null;
  }
}
