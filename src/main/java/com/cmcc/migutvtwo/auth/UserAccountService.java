/*
 * Bound service that hands AccountManager the binder of a single lazily created
 * AccountAuthenticator, and only for authenticator bind requests.
 */
package com.cmcc.migutvtwo.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UserAccountService extends Service {

	private AccountAuthenticator authenticator = null;

	@Override
	public IBinder onBind(Intent intent) {
		IBinder ret = null;
		// Any other intent action gets a null binder, so only AccountManager's authenticator bind
		// succeeds.
		if (android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction()))
			ret = getAuthenticator().getIBinder();
		return ret;
	}

	private AccountAuthenticator getAuthenticator() {
		if (authenticator == null)
			authenticator = new AccountAuthenticator(this);
		return authenticator;
	}
}
