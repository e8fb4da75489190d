/*
 * Looks up required views in the source, stores ten of them in the fragment's fields and attaches
 * nine click listeners that call the fragment's handler methods. bind must run against an inflated
 * layout, because each lookup fails on a missing ID. unbind later nulls the ten fields but leaves
 * the listeners on their views.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The two panels need no cast because the fragment declares them as plain View.
        View view = (View) finder.findRequiredView(source, 2131689883, "field 'mUserInfoPannel'");
        target.mUserInfoPannel = view;
        view = (View) finder.findRequiredView(source, 2131689749, "field 'mUserLoginPannel'");
        target.mUserLoginPannel = view;
        view = (View) finder.findRequiredView(source, 2131689884, "field 'mUserName'");
        // castView checks the found view against the field's type and fails with the description
        // if they don't match.
        target.mUserName = (TextView) finder.castView(view, 2131689884, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, 2131689885, "field 'mUserLevelName'");
        target.mUserLevelName = (TextView) finder.castView(view, 2131689885, "field 'mUserLevelName'");
        view = (View) finder.findRequiredView(source, 2131689886, "field 'mUserLevel'");
        target.mUserLevel = (TextView) finder.castView(view, 2131689886, "field 'mUserLevel'");
        // This one view is both stored and clickable, so its description names the field and the
        // method for error messages.
        view = (View) finder.findRequiredView(source, 2131689748, "field 'mUserAavatar' and method 'onAvatarClick'");
        target.mUserAavatar = (SimpleDraweeView) finder.castView(view, 2131689748, "field 'mUserAavatar'");
        // target is final so the anonymous listener can capture it; the listener calls
        // onAvatarClick, which makes its own sign-in check.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAvatarClick();
            }
        });
        // The three counter text views are stored for the fragment to fill with table counts on
        // each refresh.
        view = (View) finder.findRequiredView(source, 2131689775, "field 'tvFootPrintNum'");
        target.tvFootPrintNum = (TextView) finder.castView(view, 2131689775, "field 'tvFootPrintNum'");
        view = (View) finder.findRequiredView(source, 2131689776, "field 'tvCollectionNum'");
        target.tvCollectionNum = (TextView) finder.castView(view, 2131689776, "field 'tvCollectionNum'");
        view = (View) finder.findRequiredView(source, 2131689777, "field 'tvBookingNum'");
        target.tvBookingNum = (TextView) finder.castView(view, 2131689777, "field 'tvBookingNum'");
        // mBadge is the last stored field; the remaining lookups only attach listeners.
        view = (View) finder.findRequiredView(source, 2131689781, "field 'mBadge'");
        target.mBadge = (ImageView) finder.castView(view, 2131689781, "field 'mBadge'");
        ((View) finder.findRequiredView(source, 2131689751, "method 'onLoginClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onLoginClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689750, "method 'onSettingsClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onSettingsClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689753, "method 'onFootPrintClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onFootPrintClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689757, "method 'onCollectionClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onCollectionClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689755, "method 'onBookingClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onBookingClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689759, "method 'onMessageClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onMessageClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689766, "method 'onFeedBackClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onFeedBackClick();
            }
        });
        ((View) finder.findRequiredView(source, 2131689778, "method 'onAboutClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onAboutClick();
            }
        });
    }

    /**
     * Resets only the ten stored fields, so the fragment keeps no view in them after unbind; the
     * listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mUserInfoPannel = null;
        target.mUserLoginPannel = null;
        target.mUserName = null;
        target.mUserLevelName = null;
        target.mUserLevel = null;
        target.mUserAavatar = null;
        target.tvFootPrintNum = null;
        target.tvCollectionNum = null;
        target.tvBookingNum = null;
        target.mBadge = null;
    }
}
