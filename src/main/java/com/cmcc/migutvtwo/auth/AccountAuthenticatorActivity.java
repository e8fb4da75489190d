/*
 * Runs the screen that AccountManager opens to add or sign in an account. It signals that the
 * request is still in progress when it opens. When it finishes, it reports either the stored
 * result bundle or a cancel error.
 */
package com.cmcc.migutvtwo.auth;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.cmcc.migutvtwo.ui.base.BaseActivity;

public class AccountAuthenticatorActivity extends BaseActivity {

	private AccountAuthenticatorResponse response = null;
	private Bundle resultBundle = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The response extra is present only when AccountManager started this screen, so launches
		// without it skip all reporting.
		response = (AccountAuthenticatorResponse) getIntent().getParcelableExtra(
				AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (response != null) {
			response.onRequestContinued();
		}
	}

	/** The result that finish() hands to the waiting caller; null reports a cancel. */
	public final void setAccountAuthenticatorResult(Bundle result) {
		resultBundle = result;
	}

	@Override
	public void finish() {
		if (response != null) {
			if (resultBundle != null) {
				response.onResult(resultBundle);
			}

			else {
				response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}

			// Clearing the response means a second finish() call reports nothing more to the
			// caller.
			response = null;
		}

		super.finish();
	}
}
