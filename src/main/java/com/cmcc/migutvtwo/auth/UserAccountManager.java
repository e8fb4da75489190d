/*
 * Keeps the signed-in user's profile in the Android AccountManager. login reuses or creates an
 * account of the app's account type, saves its name in PreferenceStore as the default, and writes
 * every User field as account user data under the string keys below. On construction that saved
 * name is looked up again, so currentAccount survives restarts. getUser reads the fields back once
 * and caches them in cachedUser, which saveUser replaces. logout removes the account and the saved
 * name, and getInstance supplies a shared instance.
 */
package com.cmcc.migutvtwo.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.thirdparty.logging.ErrorReporter;

public class UserAccountManager {

	/**
	 * Lazily created by getInstance; the public constructor can still make separate instances with
	 * their own state.
	 */
	private static UserAccountManager mInstance;
	private Context context;

	/**
	 * Holds the default account's name under defaultAccountKey; at construction, only an account
	 * whose name was saved here is picked up.
	 */
	private PreferenceStore preferences;

	private AccountManager accountManager;

	/**
	 * Filled by loadUser or saveUser; while it is set, loadUser returns it without rereading the
	 * store, whatever account it is given.
	 */
	private User cachedUser;

	/** Default account is the account that was last used by the user. */
	private final String defaultAccountKey = "defaultAccount";

	/**
	 * Set by addAccount or found at construction; while it is null, getUser returns an empty User.
	 */
	private Account currentAccount;

	// key setting
	private final String uidKey = "uid";
	private final String unameKey = "uname";
	private final String nicknameKey = "nickname";
	private final String avatarKey = "avatar";
	private final String genderKey = "gender";
	private final String placeKey = "place";
	private final String mobileKey = "mobile";
	private final String locationKey = "location";
	private final String qqKey = "qq";
	private final String wechatKey = "wechat";
	private final String microblogKey = "microblog";
	private final String birthdayKey = "birthday";
	private final String signatureKey = "signature";
	private final String constellationKey = "constellation";
	private final String typeKey = "type";
	private final String tokenKey = "token";
	private final String sdktokenKey = "sdktoken";

	/**
	 * Each key names one user-data entry in the account store; loadUser and saveUser must use the
	 * same key for a field, or values saved earlier are no longer read back.
	 */
	private final String attentionKey = "attention";
	private final String fansnumKey = "fansnum";
	private final String cilcknumKey = "cilcknum";
	private final String newfansKey = "newfans";
	private final String newaddclicklikeKey = "newaddclicklike";

	private final String userLevelKey = "userLevel";
	private final String popularityValueKey = "popularityValue";

	private final String miguDouKey = "miguDou";
	private final String anchordIdKey = "anchordId";

	private final String userLevelScoreKey = "userLevelScore";
	private final String curUserLevelScoreKey = "curUserLevelScore";
	private final String userNextLevScoreKey = "userNextLevScore";

	private final String fansGXJsonKey = "fansGXJson";

	private final String thirdloginKey = "thirdlogin";

	private final String usermiguzuanKey = "usermiguzuan";
	
	private final String mobilenumberKey = "mobilenumber";
	
	private final String miticketKey = "miticket";
	
	private final String myworksKey = "myworks";
	
	private final String mbalanceKey = "mbalance";

	private final String mcipsKey = "mcips";

	public UserAccountManager(Context context) {
		this.context = context;
		preferences = new PreferenceStore(context);
		accountManager = AccountManager.get(context);
		// if app not login just skip this
		if (hasDefaultAccount()) {
			// preferences and accountManager must be set before this lookup, because resolving the
			// default account reads both.
			currentAccount = getDefaultAccount();
		}

		if (getUser().getUid() == null) {
		}
	}

	/**
	 * Synchronized so concurrent first calls build only one instance; the application context is
	 * stored so the singleton holds on to no Activity.
	 */
	synchronized public static UserAccountManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UserAccountManager(context.getApplicationContext());
		}
		return mInstance;
	}

	/**
	 * Returns the User corresponding to the account.
	 * 
	 * @return the user corresponding to the account, a blank one if the account
	 *         doesn't have one
	 */
	public User getUser() {
		// With no current account, each call returns a new empty User and the cache is not
		// touched.
		return currentAccount != null ? loadUser(currentAccount) : new User();
	}

	private User loadUser(Account act) {
		// Keys that were never written come back null from getUserData, so the matching User
		// fields stay null.
		if (cachedUser == null) {
			User user = new User();
			user.setUid(accountManager.getUserData(act, uidKey));
			user.setUname(accountManager.getUserData(act, unameKey));
			user.setNickname(accountManager.getUserData(act, nicknameKey));
			user.setAvatar(accountManager.getUserData(act, avatarKey));
			user.setGender(accountManager.getUserData(act, genderKey));
			user.setMobile(accountManager.getUserData(act, mobileKey));
			user.setLocation(accountManager.getUserData(act, locationKey));
			user.setQq(accountManager.getUserData(act, qqKey));
			user.setWechat(accountManager.getUserData(act, wechatKey));
			user.setMicroblog(accountManager.getUserData(act, microblogKey));
			user.setBirthday(accountManager.getUserData(act, birthdayKey));
			user.setSignature(accountManager.getUserData(act, signatureKey));
			user.setConstellation(accountManager.getUserData(act, constellationKey));
			user.setType(accountManager.getUserData(act, typeKey));
			user.setUsertoken(accountManager.getUserData(act, tokenKey));
			user.setPlace(accountManager.getUserData(act, placeKey));
            user.setAttentionNum(accountManager.getUserData(act,attentionKey));
            user.setFansNum(accountManager.getUserData(act,fansnumKey));
            user.setClickLikeNum(accountManager.getUserData(act,cilcknumKey));
            user.setUserFansAdd(accountManager.getUserData(act, newfansKey));
            user.setUserClickNewAdd(accountManager.getUserData(act, newaddclicklikeKey));
            user.setUserLevel(accountManager.getUserData(act,userLevelKey));
            user.setPopularityValue(accountManager.getUserData(act,popularityValueKey));
            user.setMiguDou(accountManager.getUserData(act,miguDouKey));
            user.setAnchordId(accountManager.getUserData(act,anchordIdKey));
            user.setUserLevelScore(accountManager.getUserData(act,userLevelScoreKey));
            user.setCurExperience(accountManager.getUserData(act,curUserLevelScoreKey));
            user.setNextExperience(accountManager.getUserData(act,userNextLevScoreKey));
            user.setFansGXJson(accountManager.getUserData(act,fansGXJsonKey));
            user.setSdkToken(accountManager.getUserData(act,sdktokenKey));
            user.setIsThirdLogin(accountManager.getUserData(act,thirdloginKey));
            user.setMiDrillNum(accountManager.getUserData(act,usermiguzuanKey));
            user.setMobileNunber(accountManager.getUserData(act,mobilenumberKey));
            user.setMiTicket(accountManager.getUserData(act,miticketKey));
            user.setWorks(accountManager.getUserData(act,myworksKey));
            user.setBalance(accountManager.getUserData(act,mbalanceKey));
            user.setCpid(accountManager.getUserData(act,mcipsKey));
			cachedUser = user;
		}

		return cachedUser;
	}

	/**
	 * Writes every field under its key, then replaces cachedUser, so later getUser calls return
	 * this same object without reading the store again.
	 */
	public void saveUser(Account act, User user) {
		accountManager.setUserData(act, uidKey, String.valueOf(user.getUid()));
		accountManager.setUserData(act, unameKey, user.getUname());
		accountManager.setUserData(act, nicknameKey, user.getNickname());
		accountManager.setUserData(act, avatarKey, user.getAvatar());
		accountManager.setUserData(act, genderKey, user.getGender());
		accountManager.setUserData(act, mobileKey, user.getMobile());
		accountManager.setUserData(act, locationKey,user.getLocation());
		accountManager.setUserData(act, qqKey, user.getQq());
		accountManager.setUserData(act, wechatKey, user.getWechat());
		accountManager.setUserData(act, microblogKey, user.getMicroblog());
		accountManager.setUserData(act, birthdayKey, user.getBirthday());
		accountManager.setUserData(act, signatureKey, user.getSignature());
		accountManager.setUserData(act, constellationKey, user.getConstellation());
		accountManager.setUserData(act, typeKey, user.getType());
		accountManager.setUserData(act, tokenKey, user.getUsertoken());
		accountManager.setUserData(act, placeKey, user.getPlace());
		accountManager.setUserData(act, attentionKey, user.getAttentionNum());
		accountManager.setUserData(act, fansnumKey, user.getFansNum());
		accountManager.setUserData(act, cilcknumKey, user.getClickLikeNum());
		accountManager.setUserData(act, newfansKey, user.getUserFansAdd());
		accountManager.setUserData(act, newaddclicklikeKey,user.getUserClickNewAdd());
		accountManager.setUserData(act, userLevelKey, user.getUserLevel());
		accountManager.setUserData(act, popularityValueKey,user.getPopularityValue());
		accountManager.setUserData(act, miguDouKey, user.getMiguDou());
		accountManager.setUserData(act, anchordIdKey, user.getAnchordId());
		accountManager.setUserData(act, userLevelScoreKey,user.getUserLevelScore());
		accountManager.setUserData(act, curUserLevelScoreKey,user.getCurExperience());
		accountManager.setUserData(act, userNextLevScoreKey,user.getNextExperience());
		accountManager.setUserData(act, fansGXJsonKey, user.getFansGXJson());
		accountManager.setUserData(act, sdktokenKey, user.getSdkToken());
		accountManager.setUserData(act, thirdloginKey, user.getIsThirdLogin());
		accountManager.setUserData(act, usermiguzuanKey, user.getMiDrillNum());
		accountManager.setUserData(act, mobilenumberKey, user.getMobileNunber());
		accountManager.setUserData(act, miticketKey, user.getMiTicket());
		accountManager.setUserData(act, myworksKey, user.getWorks());
		accountManager.setUserData(act, mbalanceKey, user.getBalance());
		accountManager.setUserData(act, mcipsKey, user.getCpid());

		cachedUser = user;
	}

	private boolean hasDefaultAccount() {
		return getDefaultAccount() != null;
	}

	private void rememberDefaultAccount(Account defaultAccount) {
		// Only the name is persisted; getDefaultAccount later turns it back into an Account of the
		// app's type.
		preferences.putString(defaultAccountKey, defaultAccount.name);
		for (Account a : accountManager.getAccounts()) {
			if (a != null && a.name != null && a.name.equals(defaultAccount.name)) {
				return;
			}
		}
	}

	/**
	 * Returns the default account, null if app is logged out.
	 */
	private Account getDefaultAccount() {
		// Returns null when no account of the app's type has the saved name, for example after the
		// account was removed in system settings.
		return findAccountByName(preferences.getString(defaultAccountKey));
	}

	/**
	 * Returns the Account corresponding to the specified username, null if it
	 * cannot be found.
	 */
	private Account findAccountByName(String value) {
		ErrorReporter.log("tab", "findAccountByUsername, username: " + value);
		// An empty name skips the scan and returns null.
		if (value.length() > 0) {
			// Only accounts of the app's own type are searched, and each one's name is logged; the
			// first whose name equals the value is returned.
			for (Account a : accountManager.getAccountsByType(context.getString(R.string.ACCOUNT_TYPE))) {
				if (a != null) {
					ErrorReporter.log("tab", "findAccountByUsername, a.name: " + a.name);
					if (a.name != null && a.name.equals(value)) {
						return a;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Creates an account unless one with the specified name already exists,
	 * and makes it the current account.
	 * 
	 * @return the existing or newly created account
	 */
	public Account addAccount(String email, String password) {
		// An empty or null email becomes the literal name "NULL", so every such login reuses that
		// one account.
		if (TextUtils.isEmpty(email)) {
			email = "NULL";
		}

		Account account = findAccountByName(email);
		if (account == null) {
			account = new Account(email, context.getString(R.string.ACCOUNT_TYPE));
			// The password is stored only when the account is created; an existing account keeps
			// its earlier password, and the given one is ignored.
			accountManager.addAccountExplicitly(account, password, null);
		}

		currentAccount = account;
		return account;
	}

	/**
	 * Returns the password AccountManager holds for the account, which is the one given when
	 * addAccount created it.
	 */
	public String getPassword(Account act) {
		return accountManager.getPassword(act);
	}

	/**
	 * Logs the user in, storing the specified account information and setting
	 * the account as default.
	 * 
	 * @return true if the user was successfully logged in, false otherwise
	 */
	public boolean login(String email, String password, User user) {
		// The method returns before any account or preference change, so a null user leaves the
		// stored state as it was.
		if (user == null) {
			return false;
		}

		// Add account if it doesn't exist
		Account account = addAccount(email, password);

		// addAccount has already made this account current; saving its name here is what lets a
		// new instance find it again after a restart.
		rememberDefaultAccount(account);

		// Save user info
		saveUser(account, user);

		return true;
	}

	public void logout() {
		Account a = getDefaultAccount();
		if (a != null) {
			// Removal is requested with no callback, so this method does not wait for it; the
			// saved name and currentAccount are cleared at once.
			accountManager.removeAccount(a, null, null);
			preferences.remove(defaultAccountKey);
			currentAccount = null;

		}

		// The global user id is cleared even when no default account was found.
		MiGuApplication.userId = null;
	}

	public Account getCurrentAccount() {
		return currentAccount;
	}

}
