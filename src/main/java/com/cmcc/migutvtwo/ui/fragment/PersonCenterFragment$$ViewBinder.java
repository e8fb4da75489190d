/*
 * Stores eight views from the fragment's layout in its fields and routes clicks from ten views to
 * the single handler clickColletion. It passes the clicked view so the handler can branch on its
 * ID. Each lookup fails on a missing ID, so bind needs the inflated layout; unbind nulls the eight
 * fields and leaves the listeners attached.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ViewBinder<T> {
    /**
     * target is final so every anonymous listener below can call back into it.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The avatar is both stored and clickable, so its description names the field and the
        // method for error messages.
        View view = (View) finder.findRequiredView(source, 2131689748, "field 'mUserAavatar' and method 'clickColletion'");
        target.mUserAavatar = (SimpleDraweeView) finder.castView(view, 2131689748, "field 'mUserAavatar'");
        // Passing v rather than a fixed value is what lets one handler serve all ten listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131689594, "field 'mBadge'");
        // castView checks the found view against the field's type and fails with the description
        // if they don't match.
        target.mBadge = (ImageView) finder.castView(view, 2131689594, "field 'mBadge'");
        view = (View) finder.findRequiredView(source, 2131689751, "field 'mUserName'");
        target.mUserName = (TextView) finder.castView(view, 2131689751, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, 2131689754, "field 'mBadgeFoot'");
        // The three counters are stored as Button, matching the fragment's fields; the fragment
        // sets both their text and their visibility.
        target.mBadgeFoot = (Button) finder.castView(view, 2131689754, "field 'mBadgeFoot'");
        view = (View) finder.findRequiredView(source, 2131689756, "field 'mBadgeBook'");
        target.mBadgeBook = (Button) finder.castView(view, 2131689756, "field 'mBadgeBook'");
        view = (View) finder.findRequiredView(source, 2131689758, "field 'mBadgeFav'");
        target.mBadgeFav = (Button) finder.castView(view, 2131689758, "field 'mBadgeFav'");
        view = (View) finder.findRequiredView(source, 2131689765, "field 'mPoint'");
        // mPoint and mSignText are filled on each refresh from the sign-in state.
        target.mPoint = (ImageView) finder.castView(view, 2131689765, "field 'mPoint'");
        view = (View) finder.findRequiredView(source, 2131689752, "field 'mSignText'");
        target.mSignText = (TextView) finder.castView(view, 2131689752, "field 'mSignText'");
        ((View) finder.findRequiredView(source, 2131689750, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689749, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689753, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689755, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689757, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689762, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689759, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689766, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131689769, "method 'clickColletion'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clickColletion(v);
            }
        });
    }

    /**
     * Resets only the eight stored fields; the ten listeners set in bind stay on their views and
     * still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.mUserAavatar = null;
        target.mBadge = null;
        target.mUserName = null;
        target.mBadgeFoot = null;
        target.mBadgeBook = null;
        target.mBadgeFav = null;
        target.mPoint = null;
        target.mSignText = null;
    }
}
