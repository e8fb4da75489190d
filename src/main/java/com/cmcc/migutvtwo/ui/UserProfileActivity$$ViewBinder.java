/*
 * Wires the profile screen's views and click handlers into a UserProfileActivity after its layout
 * is inflated, and clears the field references again on unbind. bind first lets the base binder
 * run, then for each id looks the view up through the Finder and casts it into the matching field.
 * Where a handler is declared, it attaches a debouncing click listener that calls the activity
 * method. unbind mirrors this by chaining to the base and nulling every field that bind assigned.
 */
package com.cmcc.migutvtwo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets subclasses of UserProfileActivity reuse this binder, with the fields
 * reached as package-private members of the target.
 */
public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared on BaseActivity are set before any of
        // this screen's own lookups can throw.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, naming the quoted description, when the id is absent from the
        // layout, so every id listed here must exist in the inflated content.
        view = finder.findRequiredView(source, R.id.tv_user_profile_nickname, "field 'mUserNickName'");
        target.mUserNickName = finder.castView(view, R.id.tv_user_profile_nickname, "field 'mUserNickName'");
        view = finder.findRequiredView(source, R.id.tv_user_profile_place, "field 'mUserPlace'");
        target.mUserPlace = finder.castView(view, R.id.tv_user_profile_place, "field 'mUserPlace'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both; the same view object then receives the listener.
        view = finder.findRequiredView(source, R.id.rl_profile_cpwd, "field 'mRelaChangepwd' and method 'onChangePwd'");
        target.mRelaChangepwd = finder.castView(view, R.id.rl_profile_cpwd, "field 'mRelaChangepwd'");
        // Handlers are debounced so a rapid double tap does not open the same screen or send the
        // same request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onChangePwd();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_profile_phone, "field 'mUserPhone'");
        target.mUserPhone = finder.castView(view, R.id.tv_user_profile_phone, "field 'mUserPhone'");
        view = finder.findRequiredView(source, R.id.add_qq, "field 'add_qq'");
        target.add_qq = finder.castView(view, R.id.add_qq, "field 'add_qq'");
        view = finder.findRequiredView(source, R.id.add_wx, "field 'add_wx'");
        target.add_wx = finder.castView(view, R.id.add_wx, "field 'add_wx'");
        view = finder.findRequiredView(source, R.id.add_wb, "field 'add_wb'");
        target.add_wb = finder.castView(view, R.id.add_wb, "field 'add_wb'");
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogut' and method 'onLogoutClick'");
        target.btnLogut = finder.castView(view, R.id.btn_logout, "field 'btnLogut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
        view = finder.findRequiredView(source, R.id.sdv_user_profile_avatar, "field 'mUserAvatar'");
        target.mUserAvatar = finder.castView(view, R.id.sdv_user_profile_avatar, "field 'mUserAvatar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        // From here on the ids are bound only for clicks; their views are not kept in fields, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_profile_nickname, "method 'onNickNameClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNickNameClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_place, "method 'selectPlace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectPlace();
            }
        });
        // The signature, gender and stars rows all route to setUserInfo and pass the clicked view,
        // which the activity switches on by id to pick the editor tag.
        view = finder.findRequiredView(source, R.id.rl_profile_signature, "method 'setUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setUserInfo(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_gender, "method 'setUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setUserInfo(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_stars, "method 'setUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setUserInfo(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_birthday, "method 'dateSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.dateSelect();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_phone, "method 'onPhoneClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_avatar, "method 'onAvatarClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_qq, "method 'add_qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.add_qq();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_profile_wx, "method 'add_wx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.add_wx();
            }
        });
    }

    /**
     * Only fields are released; the click listeners set in bind stay attached to their views,
     * which go away with the activity's view tree.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mUserNickName = null;
        target.mUserPlace = null;
        target.mRelaChangepwd = null;
        target.mUserPhone = null;
        target.add_qq = null;
        target.add_wx = null;
        target.add_wb = null;
        target.btnLogut = null;
        target.mUserAvatar = null;
        target.mToolbar = null;
        target.toolbar_title = null;
    }
}
