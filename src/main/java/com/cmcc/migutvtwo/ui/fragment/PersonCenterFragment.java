/*
 * Shows a profile header and three badge counters for the local history, live-alert and favorite
 * tables, and opens other screens on click according to sign-in state. On each resume,
 * refreshUserInfo reads the current user, sets loggedIn and the header, saves the user ID and
 * recounts the tables. clickColletion reads loggedIn to choose between a target screen and login.
 * A CenterType event of type 3 recounts only the badges.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.bean.CenterType;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.AboutActivity;
import com.cmcc.migutvtwo.ui.AlterPwdActivity;
import com.cmcc.migutvtwo.ui.BookingActivity;
import com.cmcc.migutvtwo.ui.FavoriteActivity;
import com.cmcc.migutvtwo.ui.FeedbackNew1Activity;
import com.cmcc.migutvtwo.ui.HistoryActivity;
import com.cmcc.migutvtwo.ui.SettingsActivity;
import com.cmcc.migutvtwo.ui.UserLoginActivity;
import com.cmcc.migutvtwo.ui.UserProfileActivity;
import com.cmcc.migutvtwo.ui.base.BaseFragment;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * TV台个人中心fragment
 */
public class PersonCenterFragment extends BaseFragment {

	private SharedPreferences prefs;
	private String lastUserId;
	private User currentUser = null;
	/**
	 * Set by refreshUserInfo; it stays false until the first resume, so earlier clicks on gated
	 * items open login.
	 */
	private boolean loggedIn = false;
	@Bind(R.id.user_login)
	TextView mUserName;

	@Bind(R.id.mine_avatar)
	SimpleDraweeView mUserAavatar;

	@Bind(R.id.mine_txt_foot)
	Button mBadgeFoot;

	@Bind(R.id.mine_txt_book)
	Button mBadgeBook;

	@Bind(R.id.mine_txt_favorite)
	Button mBadgeFav;

	/**
	 * Bound by a literal ID rather than an R constant; binding still fails if the layout lacks
	 * that view.
	 */
	@Bind(2131689594)
	ImageView mBadge;

	@Bind(R.id.mine_point)
	ImageView mPoint;

	@Bind(R.id.mine_sign_txt)
	TextView mSignText;

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
		// 是否显示新版本提示
		if (mBadge != null) {
			SharedPreferences msp = getActivity().getSharedPreferences(
					"CHECK_UPDATE", Context.MODE_PRIVATE);
			if (msp.getBoolean("new_update", false)) {
				mBadge.setVisibility(View.VISIBLE);
			} else {
				mBadge.setVisibility(View.GONE);
			}
		}
	}

	@OnClick({ R.id.mine_setting, R.id.user_login_pannel, R.id.layout_foot_print,
			R.id.layout_booking, R.id.layout_favorite, R.id.sign_service,
			R.id.layout_message, R.id.customer_service, R.id.home_question,
			R.id.mine_avatar })
	void clickColletion(View view) {
		// Every ID listed in the annotation has a case; the clicked view's ID picks the screen.
		switch (view.getId()) {
		case R.id.mine_setting:
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			break;
		case R.id.user_login_pannel:
			// Four cases depend on loggedIn. The login panel, messages and avatar open
			// UserProfileActivity, and sign_service opens AlterPwdActivity; each falls back to
			// UserLoginActivity when signed out.
			if (loggedIn) {
				startActivity(new Intent(getActivity(), UserProfileActivity.class));
			} else {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			}
			break;
		case R.id.layout_foot_print:
			startActivity(new Intent(getActivity(), HistoryActivity.class));

			break;
		case R.id.layout_booking:
			startActivity(new Intent(getActivity(), BookingActivity.class));
			break;
		case R.id.layout_favorite:
			startActivity(new Intent(getActivity(), FavoriteActivity.class));
			break;
		case R.id.customer_service:
			startActivity(new Intent(getActivity(), FeedbackNew1Activity.class));
			break;
		case R.id.layout_message:
			if (loggedIn) {
				startActivity(new Intent(getActivity(), UserProfileActivity.class));
			} else {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			}
			break;
		case R.id.home_question:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.sign_service:
			if (loggedIn) {
				startActivity(new Intent(getActivity(), AlterPwdActivity.class));
			} else {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			}
			break;
		case R.id.mine_avatar:
			if (loggedIn) {
				startActivity(new Intent(getActivity(), UserProfileActivity.class));
			} else {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			}

		}

	}

	private void refreshUserInfo() {
		currentUser = UserAccountManager.getInstance(getActivity()).getUser();

		prefs = getActivity().getSharedPreferences("lastUserID", getActivity().MODE_PRIVATE);
		// Read before the new ID is written below, so the log line shows the previous ID beside
		// the current one.
		lastUserId = prefs.getString("lastUserID", currentUser.getUid());
		GreenDaoHelper mDaoHelper = new GreenDaoHelper(getActivity());
		// TextUtils.isEmpty treats both null and empty as signed out.
		if (!TextUtils.isEmpty(currentUser.getUid())) {
			loggedIn = true;
			mSignText.setText("欢迎一起来嗨");
			// The dot shows only for a signed-in user whose stored "isNew" flag is true;
			// INVISIBLE, unlike GONE, keeps its layout space.
			if (PreferenceStore.getInstance(getActivity()).getBoolean("isNew", false)) {
				mPoint.setVisibility(View.VISIBLE);
			} else {
				mPoint.setVisibility(View.INVISIBLE);
			}
			showUser(currentUser);

			LogUtil.i(lastUserId + "!!!!!!!!!!!!!!!!!" + currentUser.getUid());
			SharedPreferences.Editor editor = prefs.edit();

			// 存入用户ID
			editor.putString("lastUserID", currentUser.getUid());
			// 提交
			editor.commit();
		} else {
			// showUser(null) puts the login prompt in the name view but leaves the avatar, which
			// the line below clears.
			showUser(null);
			mPoint.setVisibility(View.INVISIBLE);
			loggedIn = false;
			mSignText.setText("一大波精彩正在涌来");
			mUserAavatar.setImageURI(Uri.parse(""));
		}
		// Counts are taken in both branches; formatBadgeCount also sets each badge's visibility,
		// so a zero count hides its badge.
		mBadgeFoot.setText(formatBadgeCount(mBadgeFoot, mDaoHelper
				.getHistoryDao().count()));
		mBadgeBook.setText(formatBadgeCount(mBadgeBook, mDaoHelper
				.getLiveAlertDao().count()));
		mBadgeFav.setText(formatBadgeCount(mBadgeFav, mDaoHelper
				.getFavoriteDao().count()));
	}

	/**
	 * Returns the badge text and sets visibility as a side effect. A count of 0 or less gives
	 * empty text and GONE. A count from 1 to 99 gives its digits, so 42 gives "42". Above 99 gives
	 * a fixed two-character placeholder, so 150 never shows three digits.
	 */
	private String formatBadgeCount(View view, long count) {

		String result = "";
		if (count <= 0) {
			result = "";

			view.setVisibility(View.GONE);

		} else if (count > 99) {
			result = "．．";
			view.setVisibility(View.VISIBLE);
		} else {
			result = String.format("%s", count);
			view.setVisibility(View.VISIBLE);
		}

		return result;
	}

	private void showUser(User user) {
		if (user == null) {
			mUserName.setText("立即登录");
		} else {
			// The nickname wins unless it is exactly empty, in which case the user name is shown;
			// the avatar string is parsed as a URI either way.
			if (!user.getNickname().equals("")) {
				mUserName.setText(user.getNickname());
			} else {
				mUserName.setText(user.getUname());
			}

			mUserAavatar.setImageURI(Uri.parse(user.getAvatar()));
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.person_center_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy; EventBus throws if the same object registers twice.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread, chosen by its name, so it may touch views. Only type
	 * 3 does anything, and it repeats the last three steps of refreshUserInfo.
	 */
	public void onEventMainThread(CenterType centerType) {
		switch (centerType.getType()) {
		case 3:
			GreenDaoHelper mDaoHelper = new GreenDaoHelper(getActivity());
			mBadgeFoot.setText(formatBadgeCount(mBadgeFoot, mDaoHelper
					.getHistoryDao().count()));
			mBadgeBook.setText(formatBadgeCount(mBadgeBook, mDaoHelper
					.getLiveAlertDao().count()));
			mBadgeFav.setText(formatBadgeCount(mBadgeFav, mDaoHelper
					.getFavoriteDao().count()));
			break;
		default:
			break;
		}
	}
}
