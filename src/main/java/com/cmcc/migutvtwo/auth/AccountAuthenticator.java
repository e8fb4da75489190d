/*
 * AccountManager calls this authenticator for the app's account type. Only addAccount does
 * anything: it returns a bundle holding an intent for the sign-in activity, together with the
 * response object. AccountManager then launches that intent. The sign-in screen can later report
 * the new account through the response it was given.
 */
package com.cmcc.migutvtwo.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcc.migutvtwo.ui.SdkLoginActivity;

/**
 * The authenticator of the app's account type: adding an account from the system settings starts
 * the sign-in (SdkLoginActivity); the app keeps no auth tokens in the account, so the other
 * requests have no answer.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Used only to build the sign-in intent in addAccount.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
            String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent(context, SdkLoginActivity.class);
        // Passes the response along so the launched activity can deliver its result back to
        // AccountManager.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // A bundle with KEY_INTENT tells AccountManager to start this intent instead of treating
        // the request as finished.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
            Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }
}
