/*
 * Binds the seven view fields of a VoteViewHolder to children of its layout by resource id in
 * bind, and sets them back to null in unbind; each lookup is required and cast to the field's
 * declared type, so a missing or mistyped id stops binding with an error naming the field.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;

public class MiguSuperAdapter$VoteViewHolder$$ViewBinder<T extends MiguSuperAdapter.VoteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivVote = finder.castView((View) finder.findRequiredView(source, R.id.iv_vote, "field 'ivVote'"), R.id.iv_vote, "field 'ivVote'");
    target.tvVoteTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_vote_title, "field 'tvVoteTitle'"), R.id.tv_vote_title, "field 'tvVoteTitle'");
    // tvCountdown's resource id does not follow its field name, so finding this field in the
    // layout means searching for tv_toupiao_countdown.
    target.tvCountdown = finder.castView((View) finder.findRequiredView(source, R.id.tv_toupiao_countdown, "field 'tvCountdown'"), R.id.tv_toupiao_countdown, "field 'tvCountdown'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.llStatus = finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");
    target.llChoices = finder.castView((View) finder.findRequiredView(source, R.id.ll_choices, "field 'llChoices'"), R.id.ll_choices, "field 'llChoices'");
    target.tvAlert = finder.castView((View) finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
  }

  @Override
  public void unbind(T target) {
    target.ivVote = null;
    target.tvVoteTitle = null;
    target.tvCountdown = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.llChoices = null;
    target.tvAlert = null;
  }
}
