/*
 * Shows either the signed-in user's name and avatar or a login panel, plus counts from three local
 * tables, and opens other screens from click handlers. On every resume refreshUserInfo reads the
 * current user and saves its ID to preferences. When that ID differs from the one saved before, it
 * empties the history, favorite and live-alert tables before counting them. onResume also shows or
 * hides the update badge from a stored flag. The bound view fields must be set by the binder
 * before onResume runs.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.AboutActivity;
import com.cmcc.migutvtwo.ui.BookingActivity;
import com.cmcc.migutvtwo.ui.FavoriteActivity;
import com.cmcc.migutvtwo.ui.FeedbackActivity;
import com.cmcc.migutvtwo.ui.HistoryActivity;
import com.cmcc.migutvtwo.ui.SettingsActivity;
import com.cmcc.migutvtwo.ui.UserCommentsActivity;
import com.cmcc.migutvtwo.ui.UserLoginActivity;
import com.cmcc.migutvtwo.ui.UserProfileActivity;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * TV台个人中心fragment
 */
public class MineFragment extends BaseFragment {

	/**
	 * Preferences file holding the ID seen on the previous signed-in refresh.
	 */
	private SharedPreferences prefs;
	/**
	 * Read at the start of each refresh; when nothing is stored it defaults to the current ID, so
	 * a first sign-in clears nothing.
	 */
	private String lastUserId;
	/**
	 * Set on every refresh and read again by onAvatarClick.
	 */
	private User currentUser = null;
	@Bind(R.id.user_info_pannel)
	View mUserInfoPannel;

	@Bind(R.id.user_login_pannel)
	View mUserLoginPannel;

	@Bind(R.id.mine_uname)
	TextView mUserName;

	@Bind(R.id.mine_vip_level_name)
	TextView mUserLevelName;

	@Bind(R.id.mine_vip_level)
	TextView mUserLevel;

	@Bind(R.id.mine_avatar)
	SimpleDraweeView mUserAavatar;

	@Bind(R.id.tv_history_foot_print)
	TextView tvFootPrintNum;

	@Bind(R.id.tv_favorite_number)
	TextView tvCollectionNum;

	@Bind(R.id.tv_book_number)
	TextView tvBookingNum;

	@Bind(R.id.iv_new_update)
	ImageView mBadge;

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
		// 是否显示新版本提示
		if (mBadge != null) {
			SharedPreferences msp = getActivity().getSharedPreferences("CHECK_UPDATE", Context.MODE_PRIVATE);
			if (msp.getBoolean("new_update", false)) {
				mBadge.setVisibility(View.VISIBLE);
			}else {
				mBadge.setVisibility(View.GONE);
			}
		}
	}

	private void refreshUserInfo() {
		currentUser = UserAccountManager.getInstance(getActivity()).getUser();

		prefs = getActivity().getSharedPreferences("lastUserID", getActivity().MODE_PRIVATE);
		lastUserId = prefs.getString("lastUserID", currentUser.getUid());
		GreenDaoHelper mDaoHelper = new GreenDaoHelper(getActivity());
		// TextUtils.isEmpty treats both null and empty as signed out.
		if (!TextUtils.isEmpty(currentUser.getUid())) {
			showUser(currentUser);
			mUserInfoPannel.setVisibility(View.VISIBLE);
			mUserLoginPannel.setVisibility(View.GONE);
			LogUtil.i(lastUserId + "!!!!!!!!!!!!!!!!!" + currentUser.getUid());
			// The new ID is saved before the comparison below, which uses the lastUserId read
			// earlier, so the check still sees the previous user.
			SharedPreferences.Editor editor = prefs.edit();

			// 存入用户ID
			editor.putString("lastUserID", currentUser.getUid());
			// 提交
			editor.commit();
			// Example: saved "u1" and current "u2" empties all three tables, and the counts below
			// show 0; saved and current both "u1" deletes nothing.
			if (!currentUser.getUid().equals(lastUserId)) {
				mDaoHelper.getHistoryDao().deleteAll();
				mDaoHelper.getFavoriteDao().deleteAll();
				mDaoHelper.getLiveAlertDao().deleteAll();
			}
		} else {
			mUserInfoPannel.setVisibility(View.GONE);
			mUserLoginPannel.setVisibility(View.VISIBLE);
			mUserAavatar.setImageURI(Uri.parse(""));
		}
		// Counts are set in both branches and after any deletion, so they show the emptied tables
		// at once.
		tvFootPrintNum.setText(String.format("%s", mDaoHelper.getHistoryDao().count()));
		tvCollectionNum.setText(String.format("%s", mDaoHelper.getFavoriteDao().count()));
		tvBookingNum.setText(String.format("%s", mDaoHelper.getLiveAlertDao().count()));
	}

	private void showUser(User user) {
		// Falls back to the user name only when the nickname is exactly empty; a nickname of
		// spaces is shown as it is.
		if (!user.getNickname().equals("")) {
			mUserName.setText(user.getNickname());
		} else {
			mUserName.setText(user.getUname());
		}

		mUserAavatar.setImageURI(Uri.parse(user.getAvatar()));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.mine_container;
	}

	@OnClick(R.id.user_login)
	void onLoginClick() {
		startActivity(new Intent(getActivity(), UserLoginActivity.class));
	}

	@OnClick(R.id.mine_avatar)
	void onAvatarClick() {
		// Does nothing when signed out.
		if (!TextUtils.isEmpty(currentUser.getUid())) {
			startActivity(new Intent(getActivity(), UserProfileActivity.class));
		}
	}

	@OnClick(R.id.mine_setting)
	void onSettingsClick() {
		startActivity(new Intent(getActivity(), SettingsActivity.class));
	}

	@OnClick(R.id.layout_foot_print)
	void onFootPrintClick() {
		startActivity(new Intent(getActivity(), HistoryActivity.class));
	}

	@OnClick(R.id.layout_booking)
	void onBookingClick() {
		startActivity(new Intent(getActivity(), BookingActivity.class));
	}

	@OnClick(R.id.layout_favorite)
	void onCollectionClick() {
		startActivity(new Intent(getActivity(), FavoriteActivity.class));
	}

	@OnClick(R.id.layout_message)
	void onMessageClick() {
		startActivity(new Intent(getActivity(), UserCommentsActivity.class));
	}

	@OnClick(R.id.customer_service)
	void onFeedBackClick() {
		startActivity(new Intent(getActivity(), FeedbackActivity.class));
	}

	@OnClick(R.id.about)
	void onAboutClick() {
		startActivity(new Intent(getActivity(), AboutActivity.class));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
