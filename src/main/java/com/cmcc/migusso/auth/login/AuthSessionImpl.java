/*
 * Runs one background worker that takes login and account commands from a bounded queue and
 * dispatches each by its integer "commandid". A command is either answered at once from local
 * stores or starts an HTTP request whose callback answers later. Each command's Bundle is also its
 * reply: results are written into it and handed to the caller's IPCCallback, either through
 * notifyResult, which adds a display string for any code other than 102000, or through sendResult
 * directly. The fields requestParams and callback hold the command the loop took most recently,
 * and every helper and callback reads them at the moment it runs. init must run first to set the
 * context, prepare the key store and start the thread. Login picks a channel from network and SIM
 * state, narrows it by the caller's "logintype", and LoginCallback falls back from wap to datasms
 * to mannal on failure.
 */
package com.cmcc.migusso.auth.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmcc.migusso.auth.store.AccountStore;
import com.cmcc.migusso.auth.store.AppInfoStore;
import com.cmcc.migusso.auth.store.SmsConnector;
import com.cmcc.migusso.auth.http.AppInfoRequest;
import com.cmcc.migusso.auth.http.AvatarCallback;
import com.cmcc.migusso.auth.http.AvatarUploadRequest;
import com.cmcc.migusso.auth.http.AccountQueryRequest;
import com.cmcc.migusso.auth.http.BusiTypeRequest;
import com.cmcc.migusso.auth.http.ChangeMsisdnRequest;
import com.cmcc.migusso.auth.http.ChangePasswordRequest;
import com.cmcc.migusso.auth.http.DataSmsLoginRequest;
import com.cmcc.migusso.auth.http.DeviceInfoRequest;
import com.cmcc.migusso.auth.http.KeyHandlerNative;
import com.cmcc.migusso.auth.http.MannalLoginRequest;
import com.cmcc.migusso.auth.http.MannalRegisterRequest;
import com.cmcc.migusso.auth.http.OldMsisdnVerifyRequest;
import com.cmcc.migusso.auth.http.PassIdLoginRequest;
import com.cmcc.migusso.auth.http.PasswordValidCodeRequest;
import com.cmcc.migusso.auth.http.ResetPasswordRequest;
import com.cmcc.migusso.auth.http.ResultCallback;
import com.cmcc.migusso.auth.http.SmsValidCodeRequest;
import com.cmcc.migusso.auth.http.ThirdPartyLoginRequest;
import com.cmcc.migusso.auth.http.UpdateNicknameRequest;
import com.cmcc.migusso.auth.http.WapLoginRequest;
import com.cmcc.migusso.auth.values.ResString;
import com.cmcc.migusso.service.IPCCallback;
import com.cmcc.util.CertUtil;
import com.cmcc.util.CipherUtil;
import com.cmcc.util.ErrorLogger;
import com.cmcc.util.NetworkChecker;
import com.cmcc.util.PhoneUtil;
import com.cmcc.util.PrefsStore;
import com.cmcc.util.SimUtil;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance itself is the worker thread, and run drains commandQueue one command at a time. The
 * loop does not wait for a request's callback before it takes the next command, so a callback may
 * answer after later commands have started.
 */
public final class AuthSessionImpl extends Thread implements AuthSession {
    /**
     * Holds at most 30 pending commands. put in submit blocks the submitting thread once 30 are
     * waiting, and take in run blocks the worker while the queue is empty.
     */
    private BlockingQueue<LoginCommand> commandQueue = new LinkedBlockingQueue<LoginCommand>(30);
    private HashMap<Long, Bundle> pendingResults = new HashMap<Long, Bundle>();
    /**
     * Per-command state, overwritten at the start of every loop iteration. notifyResult,
     * sendResult, loginWithStoredAccount and every anonymous callback read these fields when they
     * run rather than keeping their own copy, so a late callback answers through whichever command
     * the loop took last.
     */
    IPCCallback callback;
    /**
     * Set only by init. Every store, request and system-service call in this class needs it, so no
     * command can be handled before init.
     */
    Context context;
    Bundle requestParams;
    /**
     * Loop flag cleared by shutdown. It is checked only before each take, so a worker blocked on
     * an empty queue stays blocked until one more command arrives.
     */
    private boolean running = true;

    /**
     * Ends the loop after the command in progress. Commands still queued at that point are neither
     * processed nor answered.
     */
    @Override
    public final void shutdown() {
        running = false;
    }

    /**
     * Must be called once before submit. It stores the context, points the native key store at a
     * "ks" path under the app's files directory, and starts this thread. Thread.start throws
     * IllegalThreadStateException if init is called a second time.
     */
    @Override
    public final void init(Context context) {
        this.context = context;
        KeyHandlerNative.initKeyStore(this.context.getFilesDir().getPath() + "/ks");
        this.start();
    }

    /**
     * Wraps the Bundle and its callback as a LoginCommand and enqueues it. Any result is delivered
     * later through the callback; nothing is returned here.
     */
    @Override
    public final void submit(Bundle bundle, IPCCallback callback) {
        LoginCommand command = new LoginCommand(bundle, callback);
        try {
            this.commandQueue.put(command);
        } catch (InterruptedException e) {
            // If the thread is interrupted while waiting for queue space, the command is dropped
            // and 102299 is reported. notifyResult writes into the requestParams and callback of
            // the command the worker last took, not the one being submitted.
            ErrorLogger.log(e.getLocalizedMessage(), e);
            this.notifyResult(102299, null);
        }
    }

    @Override
    public final void run() {
        // Each iteration handles exactly one command. An exception thrown by a case is caught at
        // the bottom, logged and reported as 102299, so one failing command does not end the loop.
        while (running) {
            try {
                LoginCommand command = this.commandQueue.take();

                // Overwriting the shared fields here is what routes every later notifyResult and
                // sendResult to this command's caller.
                requestParams = command.getBundle();
                callback = command.getCallback();
                // Bundle.getInt returns 0 for a missing key. No case handles 0, so a command
                // without "commandid" gets no reply.
                int commandId = requestParams.getInt("commandid");
                // When non-empty, sdkVersion marks the command as a chain: once case 2 has checked
                // the app, it forwards the same Bundle to the id stored in "nextcommandid".
                final String sdkVersion = requestParams.getString("sdkVersion");

                switch (commandId) {
                    // Checks the calling app before other work. Locally cached app info is used
                    // while its package/sign pair still verifies; otherwise the server is asked.
                    // On success a chained request is resubmitted under its next command id, and a
                    // plain request gets 102000.
                    case 2: { // query app info
                        final String appId = this.requestParams.getString("appid");
                        String[] APP_INFO = AppInfoStore.getAppInfo(this.context, appId);
                        // The || short-circuits, so verifySignature only runs when APP_INFO is
                        // non-null. Indexes 2 and 3 are checked the same way as the server's
                        // epackage and esign, which is the position this case writes them to.
                        if ((APP_INFO == null) || (!verifySignature(APP_INFO[2], APP_INFO[3]))) {
                            // Without a network the cached info cannot be refreshed, so 102101 is
                            // reported at once and no request is made.
                            if (SimUtil.isNetworkAvailable(this.context)) {
                                // The callback uses the captured appId, but it reads requestParams
                                // and callback from the fields at the time it runs.
                                new AppInfoRequest(this.context, appId).execute(new ResultCallback() {
                                    public void onResult(Bundle result) {
                                        int resultCode = result.getInt("resultCode");
                                        final String epackage;
                                        final String esign;
                                        final String sourceid, sipapp;
                                        // Only 103000 from the request counts as success. Any
                                        // other code is passed straight to notifyResult and gets
                                        // its display string there.
                                        if (103000 == resultCode) {
                                            epackage = result.getString("epackage");
                                            esign = result.getString("esign");
                                            // The server's package and signature must pass the
                                            // same check as the cached pair. A mismatch gives
                                            // 102202 and nothing is stored.
                                            if (verifySignature(epackage,
                                                    esign)) {
                                                sourceid = result.getString("sourceid");
                                                sipapp = result.getString("issipapp");
                                                String value = PrefsStore.getString(
                                                        AuthSessionImpl.this.context,
                                                        appId, null);
                                                // The entry is written only when none exists yet. A
                                                // cached entry that failed verification above is
                                                // left as it is, so the server is queried again on
                                                // the next call.
                                                if (value == null) {
                                                    StringBuilder appinfo =
                                                        new StringBuilder();
                                                    // Stored as one comma-joined string in the order
                                                    // sourceid, sipapp, epackage, esign.
                                                    appinfo
                                                            .append(sourceid)
                                                            .append(",")
                                                            .append(sipapp)
                                                            .append(",")
                                                            .append(epackage)
                                                            .append(",")
                                                            .append(esign);

                                                    new StringBuilder("appinfo save, ")
                                                        .append(appinfo.toString());

                                                    PrefsStore.putString(
                                                            AuthSessionImpl.this.context,
                                                            appId, appinfo.toString());
                                                }

                                                // Re-read from the Bundle inside the callback. A
                                                // non-empty value means the caller chained another
                                                // command behind this check.
                                                final String nextsdkVersion = requestParams.getString("sdkVersion");
                                                if ((nextsdkVersion != null)
                                                        && (nextsdkVersion.length() > 0)) {
                                                    // Rewriting "commandid" and resubmitting the same
                                                    // Bundle makes a later loop iteration run the
                                                    // follow-up command with all the original
                                                    // parameters. If "nextcommandid" is absent it reads
                                                    // as 0, and the resubmitted command then gets no
                                                    // reply.
                                                    requestParams.putInt(
                                                            "commandid",
                                                            requestParams.getInt("nextcommandid"));
                                                    AuthSessionImpl.this.submit(
                                                            requestParams, callback);
                                                } else {
                                                    AuthSessionImpl.this
                                                            .notifyResult(102000, null);
                                                }
                                            } else {
                                                AuthSessionImpl.this.notifyResult(102202, null);
                                            }
                                        } else {
                                            AuthSessionImpl.this.notifyResult(resultCode, null);
                                        }
                                    }
                                });
                            } else {
                                notifyResult(102101, null);
                                break;
                            }
                        } else { // APP_INFO != NULL && verifySignature() == true
                            // The cached info verified, so the same chaining rule as the server
                            // path applies, without any network call.
                            if (sdkVersion != null && sdkVersion.length() > 0) {
                                requestParams.putInt("commandid",
                                        requestParams.getInt("nextcommandid"));
                                submit(requestParams, callback);
                            } else {
                                notifyResult(102000, null); // success, just return.
                            }
                        }
                        break;
                    }
                    case 3: { // shake hands
                        // Compares the SIM's current IMSI with the one saved under "IMSI". On a
                        // change, the current account's stored passid and native key are dropped
                        // before any login is attempted.
                        String curr_imsi = SimUtil.getImsi(context);
                        String old_imsi = PrefsStore.getString(context, "IMSI", null);

                        new StringBuilder("OLD SIM SUB ID [")
                            .append(old_imsi)
                            .append("]");

                        new StringBuilder("NEW SIM SUB ID [")
                            .append(curr_imsi)
                            .append("]");

                        if (!TextUtils.isEmpty(old_imsi)) {
                            // If getImsi returns null while an IMSI is saved, equals throws and
                            // the outer catch reports 102299.
                            if (!curr_imsi.equals(old_imsi)) {
                                new StringBuilder(
                                        "local simcard is changed, imei [")
                                    .append(old_imsi)
                                    .append("] to [ ")
                                    .append(curr_imsi)
                                    .append(" ].");
                                // Drop the key of the current account.
                                String username = AccountStore.getCurrentUsername(context);

                                if (!TextUtils.isEmpty(username)) {
                                    // The return value is used as a username. When it is
                                    // non-empty, that name's native key is cleared; if it also
                                    // equals "lastusername", that preference is blanked.
                                    String removedUsername = AccountStore.removePassId(context, username);
                                    if (!TextUtils.isEmpty(removedUsername)) {
                                        KeyHandlerNative.clearKey(removedUsername);
                                    }

                                    String lastusername = PrefsStore.getString(context, "lastusername", "");
                                    if (!TextUtils.isEmpty(removedUsername) && !TextUtils.isEmpty(lastusername)) {
                                        if (removedUsername.equals(lastusername)) {
                                            PrefsStore.putString(context, "lastusername", "");
                                        }
                                    }
                                }

                                // The new IMSI is saved only after the cleanup, so the cleanup
                                // happens once for each SIM change.
                                PrefsStore.putString(context, "IMSI", curr_imsi);
                            }
                        } else {
                            // No saved IMSI yet, or an empty one: the current IMSI is recorded and
                            // no account is touched.
                            PrefsStore.putString(context, "IMSI", curr_imsi);
                        }

                        final String appid = requestParams.getString("appid");
                        String[] APP_INFO = AppInfoStore.getAppInfo(context, appid);
                        // Unlike case 2, missing app info is not fetched here. It is reported as
                        // 102299, so this case depends on info already cached by case 2.
                        if (APP_INFO == null) {
                            notifyResult(102299, null);
                            break;
                        }

                        String username = requestParams.getString("username");
                        final String signinapp = requestParams.getString("issipapp");

                        // Login goes ahead only when the cached sipapp flag or the request's
                        // "issipapp" equals "1". Otherwise this command sends no reply at all.
                        if ("1".equals(APP_INFO[1])) {
                            loginWithStoredAccount(APP_INFO, username);
                        } else if ("1".equals(signinapp)) {
                            loginWithStoredAccount(APP_INFO, username);
                        }
                        break;
                    }
                    case 4: { // auto login
                        // Silent login for a named account. It needs cached app info, a stored
                        // account and a non-zero sequence number, and it never touches the
                        // network.
                        final String appid = requestParams.getString("appid");
                        String username = requestParams.getString("username");

                        String[] APP_INFO = AppInfoStore.getAppInfo(context, appid);
                        JSONObject account = AccountStore.getAccount(context, username);
                        long sqn = AccountStore.getSqn(context, username);
                        // A zero sequence number is rejected just like a missing account or
                        // missing app info, with 102299.
                        if (APP_INFO == null || account == null || sqn == 0) {
                            notifyResult(102299, null);
                            break;
                        }

                        // The key is derived from the next sequence number, and that number is
                        // saved only if derivation succeeds. For example, a stored sqn of 5
                        // derives with 6 and writes 6, so each successful login moves the counter
                        // by one.
                        long new_sqn = sqn + 1;
                        String ret = KeyHandlerNative.deriveKey(
                                context, username, APP_INFO[0], new_sqn);

                        if (ret != null) {
                            AccountStore.saveSqn(context, username, new_sqn);
                            PrefsStore.putString(context, "lastusername", username);
                            loginSuccess(username, null, account.optString("passid"), ret);
                        } else {
                            // A null key leaves the stored sqn unchanged and reports 102206.
                            notifyResult(102206, null);
                        }
                        break;
                    }
                    case 5: { // manual login
                        // Password login. The request is built from APP_INFO[1] and the app id.
                        // LoginCallback handles the result on the "mannal" channel, so a failure
                        // is reported directly and no other channel is tried.
                        final String appid = requestParams.getString("appid");
                        String username = requestParams.getString("username");
                        String password = requestParams.getString("password");
                        final String signinapp = requestParams.getString("issipapp");

                        String[] APP_INFO = AppInfoStore.getAppInfo(context, appid);
                        if (APP_INFO == null) {
                            notifyResult(102299, null);
                            break;
                        }

                        // APP_INFO[0] is handed to LoginCallback as the key input for deriving the
                        // token after a successful login.
                        new MannalLoginRequest(context, username, password, APP_INFO[1],
                                requestParams.getString("appid")).execute(
                                new LoginCallback(APP_INFO[0], signinapp, username, "mannal"));
                        break;
                    }
                    case 6: { // manual register
                        // Registration shares the login flow: on success LoginCallback stores the
                        // account, saves the sequence number and derives a token just as it does
                        // for a manual login.
                        String appid = requestParams.getString("appid");
                        String username = requestParams.getString("username");
                        String password = requestParams.getString("password");
                        final String signinapp = requestParams.getString("issipapp");

                        String[] APP_INFO = AppInfoStore.getAppInfo(context, appid);
                        if (APP_INFO == null) {
                            notifyResult(102299, null);
                            break;
                        }

                        new MannalRegisterRequest(context, username, password, APP_INFO[1],
                                requestParams.getString("appid")).execute(
                                new LoginCallback(APP_INFO[0], signinapp, username, "mannal"));
                        break;
                    }
                    case 7: { // query accounts
                        // Replies with the raw "username" preference, which holds the stored
                        // account list, under "userlist". Nothing is added when the preference is
                        // empty or missing.
                        String username = PrefsStore.getString(context, "username", null);
                        notifyResult(102000, username);
                        break;
                    }
                    case 8: { // clear account
                        // Removes one account from the stored list and replies with the list that
                        // remains.
                        removeAccountEntry();
                        break;
                    }
                    case 9: { // passid request
                        // Checks a passid with the server. An empty passid is answered with 102000
                        // and no request is made.
                        final String appid = requestParams.getString("appid");
                        final String passid = requestParams.getString("passid");
                        if (TextUtils.isEmpty(passid)) {
                            notifyResult(102000, null);
                            break;
                        }

                        new PassIdLoginRequest(context, passid, appid).execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                // Codes in the 102 range are forwarded unchanged; for example,
                                // 102101 becomes the text "102101", which starts with "102".
                                if (String.valueOf(resultCode).startsWith("102")) {
                                    notifyResult(resultCode, null);
                                } else {
                                    // Any other non-103000 code makes this case drop the passid's
                                    // account mapping, sequence number and key. 102000 is still
                                    // reported afterwards, the same as for 103000.
                                    if (103000 != resultCode) {
                                        Context ctx = AuthSessionImpl.this.context;
                                        String handle = passid;
                                        String lastusername = PrefsStore.getString(ctx, "lastusername", "");
                                        String username = lastusername;
                                        if (!TextUtils.isEmpty(handle)) {
                                            // When removal yields no name, or yields the last
                                            // user, "lastusername" is blanked and the previous
                                            // last user is the one cleared. For example, with A's
                                            // passid and last user B, removal returns A; since A
                                            // is not B, A's sqn and key are cleared and
                                            // "lastusername" still holds B.
                                            username = AccountStore.removePassId(ctx, handle);
                                            if (TextUtils.isEmpty(username) || username.equals(lastusername)) {
                                                PrefsStore.putString(ctx, "lastusername", "");
                                                username = lastusername;
                                            }
                                        }

                                        if (!TextUtils.isEmpty(username)) {
                                            // The sequence number and native key are both cleared
                                            // under the name resolved above.
                                            PrefsStore.putLong(ctx, username, 0);
                                            KeyHandlerNative.clearKey(username);
                                        }
                                    }
                                    notifyResult(102000, null);
                                }
                            }
                        });
                        break;
                    }
                    case 10: { // check password valid code
                        // Checks a validation code in the password flow. The username must pass
                        // PhoneUtil.isValidPhone, otherwise 103106 is sent and no request is made.
                        String username = requestParams.getString("username");
                        String password = requestParams.getString("password");
                        String validCode = requestParams.getString("validcode");

                        if (!PhoneUtil.isValidPhone(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        PasswordValidCodeRequest req =
                            new PasswordValidCodeRequest(context, username, password, validCode, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                // The request's 103000 is turned into this API's 102000. Every
                                // other code is passed through and gets its display string in
                                // notifyResult.
                                if (103000 == resultCode) {
                                    resultCode = 102000;
                                }
                                notifyResult(resultCode, null);
                            }
                        });
                        break;
                    }
                    case 11: { // check sms valid code
                        // Same shape as case 10, sent through SmsValidCodeRequest with the same
                        // phone-format check and the same 103000-to-102000 mapping.
                        String username = requestParams.getString("username");
                        String password = requestParams.getString("password");
                        String validCode = requestParams.getString("validcode");

                        if (!PhoneUtil.isValidPhone(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        SmsValidCodeRequest req =
                            new SmsValidCodeRequest(context, username, password, validCode, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode) {
                                    resultCode = 102000;
                                }
                                notifyResult(resultCode, null);
                            }
                        });
                        break;
                    }
                    case 12: { // change password
                        // Only an empty username is rejected here; unlike cases 10 and 11, the
                        // phone format is not checked, so any non-empty account name is sent.
                        String username = requestParams.getString("username");
                        String oldPassword = requestParams.getString("password");
                        String newPassword = requestParams.getString("newpassword");

                        if (TextUtils.isEmpty(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        ChangePasswordRequest req =
                            new ChangePasswordRequest(context, username, oldPassword, newPassword, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode) {
                                    resultCode = 102000;
                                }
                                notifyResult(resultCode, null);
                            }
                        });
                        break;
                    }
                    case 13: { // query busitype
                        // Queries a business type for a phone-format username, mapping success to
                        // 102000 like cases 10 and 11.
                        String username = requestParams.getString("username");
                        String busitype = requestParams.getString("busitype");

                        if (!PhoneUtil.isValidPhone(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        BusiTypeRequest req =
                            new BusiTypeRequest(context, username, busitype, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode) {
                                    resultCode = 102000;
                                }
                                notifyResult(resultCode, null);
                            }
                        });
                        break;
                    }
                    case 14: { // cancel login
                        // Only answers 102301 to the current caller. It does not stop a request
                        // already started by an earlier command, and that request's callback may
                        // still reply later.
                        notifyResult(102301, null);
                        break;
                    }
                    case 17: { // query user info
                        // PhoneUtil.isBlank guards the username. On success the account query's
                        // profile fields are copied into the request Bundle.
                        String username = this.requestParams.getString("username");
                        if (PhoneUtil.isBlank(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        AccountQueryRequest req =
                            new AccountQueryRequest(context, username, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                // On success the fields are copied into the Bundle and sent with
                                // sendResult directly, so no "resultString" is added. Any other
                                // code goes through notifyResult.
                                if (103000 == resultCode && requestParams != null) {
                                    requestParams.putInt("resultCode", 102000);
                                    requestParams.putString("avatar", result.getString("avatar"));
                                    requestParams.putString("nickname", result.getString("nickname"));
                                    requestParams.putString("msisdn", result.getString("msisdn"));
                                    requestParams.putString("email", result.getString("email"));
                                    requestParams.putString("implicit", result.getString("implicit"));

                                    AuthSessionImpl.this.sendResult(requestParams);
                                } else if (requestParams != null) {
                                    notifyResult(resultCode, null);
                                }
                            }
                        });
                        break;
                    }
                    case 18: { // change nickname
                        // Changes the nickname. Only a blank username is rejected locally; a blank
                        // nickname is sent to the server as it is.
                        String username = this.requestParams.getString("username");
                        String nickname = this.requestParams.getString("nickname");
                        if (PhoneUtil.isBlank(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        UpdateNicknameRequest req =
                            new UpdateNicknameRequest(context, username, nickname, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode && requestParams != null) {
                                    resultCode = 102000;
                                }
                                if (requestParams != null) {
                                    notifyResult(resultCode, null);
                                }
                            }
                        });
                        break;
                    }
                    case 19: { // verify old number
                        // Verifies a validation code for the old number read from "oldmsisdn". A
                        // blank number gives 103106 before any request.
                        String oldphonenumber = this.requestParams.getString("oldmsisdn");
                        String random = this.requestParams.getString("validcode");
                        if (PhoneUtil.isBlank(oldphonenumber)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        OldMsisdnVerifyRequest req =
                            new OldMsisdnVerifyRequest(context, oldphonenumber, random, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode) {
                                    if (requestParams != null) {
                                        resultCode = 102000;
                                    }
                                }
                                if (requestParams != null) {
                                    notifyResult(resultCode, null);
                                }
                            }
                        });
                        break;
                    }
                    case 20: { // change number
                        // The current number comes from "username" and the new one from
                        // "newmsisdn". Both must be non-blank, otherwise 103106 is sent.
                        String oldphonenumber = this.requestParams.getString("username");
                        String newphonenumber = this.requestParams.getString("newmsisdn");
                        String random = this.requestParams.getString("validcode");
                        if (PhoneUtil.isBlank(oldphonenumber)
                                || PhoneUtil.isBlank(newphonenumber)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        ChangeMsisdnRequest req =
                            new ChangeMsisdnRequest(context, oldphonenumber, newphonenumber, random, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode && requestParams != null) {
                                    resultCode = 102000;
                                }
                                if (requestParams != null) {
                                    notifyResult(resultCode, null);
                                }
                            }
                        });
                        break;
                    }
                    case 21: { // update avatar
                        // A blank username gives 103106 and a blank file path gives 102401, both
                        // before any upload starts.
                        String username = this.requestParams.getString("username");
                        String avatarfilepath = this.requestParams.getString("avatarfilepath");
                        if (PhoneUtil.isBlank(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        if (PhoneUtil.isBlank(avatarfilepath)) {
                            notifyResult(102401, null);
                            break;
                        }

                        String appid = this.requestParams.getString("appid");
                        AvatarUploadRequest req =
                            new AvatarUploadRequest(context, username, avatarfilepath, appid);
                        req.execute(new AvatarCallback() {

                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                // The new avatar value is put into the Bundle before notifyResult,
                                // which sends that same Bundle, so the caller gets both "avatar"
                                // and resultCode 102000.
                                if (103000 == resultCode) {
                                    if (requestParams != null) {
                                        String resultString = result.getString("avatar");
                                        resultCode = 102000;
                                        requestParams.putInt("resultCode", resultCode);
                                        requestParams.putString("avatar", resultString);
                                        notifyResult(resultCode, null);
                                    }
                                } else {
                                    if (requestParams != null) {
                                        notifyResult(resultCode, null);
                                    }
                                }
                            }
                        });
                        break;
                    }
                    case 22: { // third party login
                        // Third-party login keyed by the external openID. LoginCallback compares
                        // the returned username with openidd, but because the channel is "mannal"
                        // it accepts any returned name.
                        String appid = this.requestParams.getString("appid");
                        String openidd = this.requestParams.getString("openID");
                        String openidtype = this.requestParams.getString("openIDType");
                        String nickname = this.requestParams.getString("nickname");
                        String avatar = this.requestParams.getString("headImageUrl");
                        final String signinapp = this.requestParams.getString("issipapp");
                        String[] APP_INFO = AppInfoStore.getAppInfo(this.context, appid);
                        if (APP_INFO == null) {
                            notifyResult(102299, null);
                            break;
                        }

                        String auth_appid = this.requestParams.getString("appid");
                        ThirdPartyLoginRequest req =
                            new ThirdPartyLoginRequest(context, openidd, openidtype, nickname, avatar, auth_appid);
                        req.execute(new LoginCallback(APP_INFO[0], signinapp, openidd, "mannal"));
                        break;
                    }
                    case 23: { // device info
                        // Like case 17, success sends the Bundle directly with the three device
                        // fields and no "resultString"; failures go through notifyResult.
                        String auth_appid = requestParams.getString("appid");
                        DeviceInfoRequest req = new DeviceInfoRequest(context, auth_appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");

                                if (103000 == resultCode && requestParams != null) {

                                    String customerid = result.getString("customerid");
                                    String deviceid = result.getString("deviceid");
                                    String devicetype = result.getString("deviceidtype");

                                    requestParams.putInt("resultCode", 102000);
                                    requestParams.putString("customerid", customerid);
                                    requestParams.putString("deviceid", deviceid);
                                    requestParams.putString("deviceidtype", devicetype);
                                    AuthSessionImpl.this.sendResult(requestParams);
                                } else if (requestParams != null) {
                                    notifyResult(resultCode, null);
                                }
                            }
                        });
                        break;
                    }
                    case 26: { // reset password
                        // The new password is read from "password". Only a blank username is
                        // rejected locally, and success maps to 102000.
                        String username = this.requestParams.getString("username");
                        String newpassword = this.requestParams.getString("password");
                        if (PhoneUtil.isBlank(username)) {
                            notifyResult(103106, null);
                            break;
                        }

                        String appid = requestParams.getString("appid");
                        ResetPasswordRequest req =
                            new ResetPasswordRequest(context, username, newpassword, appid);
                        req.execute(new ResultCallback() {
                            @Override
                            public void onResult(Bundle result) {
                                int resultCode = result.getInt("resultCode");
                                if (103000 == resultCode) {
                                    resultCode = 102000;
                                }
                                notifyResult(resultCode, null);
                            }
                        });
                        break;
                    }
                    case 33: { // connect sms server
                        // Passes the connection address and port to SmsConnector. No result is
                        // sent for this command.
                        String url = this.requestParams.getString("connectUrl");
                        String port = this.requestParams.getString("connectSmsPort");
                        SmsConnector.connect(url, port);
                        break;
                    }
                    // Unknown command ids, including 0 from a missing key, are ignored and get no
                    // reply.
                    default:
                        break;
                }
            } catch (Exception e1) {
                // An exception from any case, such as a null value from the Bundle being
                // dereferenced, is logged and reported as 102299 to the current command's caller.
                ErrorLogger.log(e1.getLocalizedMessage(), e1);
                notifyResult(102299, null);
            }
        }
    }

    /**
     * Writes resultCode into the current command's Bundle, adds a display string for every code
     * other than 102000, adds "userlist" when one is given, and sends the Bundle. Only the codes
     * listed below have specific strings; any other code, for example 105000, falls to the default
     * unknown-error string.
     */
    private void notifyResult(int resultCode, String username) {
        String resultString;
        requestParams.putInt("resultCode", resultCode);

        if (102000 != resultCode) {
            switch (resultCode) {
                // Several codes share one string: 102102 and 102220 to 102223 all map to the
                // network error text, 103103 and 103118 both map to user-not-exist, and 103133 and
                // 103311 map to the same source-id text.
                case 102101:
                    resultString = ResString.str_network_disable_zh;
                    break;
                case 102102:
                    resultString = ResString.str_network_error_zh;
                    break;
                case 102201:
                    resultString = ResString.str_autologin_failed_zh;
                    break;
                case 102202:
                    resultString = ResString.str_check_appsign_failed_zh;
                    break;
                case 102203:
                    resultString = ResString.str_input_param_error_zh;
                    break;
                case 102204:
                    resultString = ResString.str_gettoken_running_zh;
                    break;
                case 102205:
                    resultString = ResString.str_network_no_support_zh;
                    break;
                case 102206:
                    resultString = ResString.str_selected_user_no_exist_zh;
                    break;
                case 102207:
                    resultString = ResString.str_sipapp_no_support_zh;
                    break;
                case 102208:
                    resultString = ResString.str_data_sms_failed_zh;
                    break;
                case 102209:
                    resultString = ResString.str_app_password_isnull_zh;
                    break;
                case 102210:
                    resultString = ResString.str_not_master_phone_zh;
                    break;
                case 102220:
                    resultString = ResString.str_network_error_zh;
                    break;
                case 102221:
                    resultString = ResString.str_network_error_zh;
                    break;
                case 102222:
                    resultString = ResString.str_network_error_zh;
                    break;
                case 102223:
                    resultString = ResString.str_network_error_zh;
                    break;
                case 102224:
                    resultString = ResString.str_response_not_compat_zh;
                    break;
                case 102300:
                    resultString = ResString.str_result_double_sim_zh;
                    break;
                case 102301:
                    resultString = ResString.str_user_cancellogin_zh;
                    break;
                case 102401:
                    resultString = ResString.str_user_avatar_path_error_zh;
                    break;
                case 102402:
                    resultString = ResString.str_user_avatar_not_exist_zh;
                    break;
                case 102403:
                    resultString = ResString.str_user_avatar_read_error_zh;
                    break;
                case 103101:
                    resultString = ResString.str_result_string_sign_validate_fail_zh;
                    break;
                case 103102:
                    resultString = ResString.str_result_string_sign_auth_fail_zh;
                    break;
                case 103103:
                    resultString = ResString.str_result_string_user_no_exist_zh;
                    break;
                case 103104:
                    resultString = ResString.str_result_string_no_support_auth_zh;
                    break;
                case 103105:
                    resultString = ResString.str_result_string_error_password_zh;
                    break;
                case 103106:
                    resultString = ResString.str_result_string_error_username_zh;
                    break;
                case 103107:
                    resultString = ResString.str_result_string_random_exist_zh;
                    break;
                case 103108:
                    resultString = ResString.str_result_string_sms_password_error_zh;
                    break;
                case 103109:
                    resultString = ResString.str_result_string_sms_password_expire_error_zh;
                    break;
                case 103110:
                    resultString = ResString.str_result_string_rand_error_zh;
                    break;
                case 103111:
                    resultString = ResString.str_result_string_wapip_error_zh;
                    break;
                case 103112:
                    resultString = ResString.str_result_string_req_error_zh;
                    break;
                case 103113:
                    resultString = ResString.str_result_string_token_validate_error_zh;
                    break;
                case 103114:
                    resultString = ResString.str_result_string_ks_expire_error_zh;
                    break;
                case 103115:
                    resultString = ResString.str_result_string_ks_no_exist_zh;
                    break;
                case 103116:
                    resultString = ResString.str_result_string_tv_sqn_error_zh;
                    break;
                case 103117:
                    resultString = ResString.str_result_string_mac_error_zh;
                    break;
                case 103118:
                    resultString = ResString.str_result_string_user_no_exist_zh;
                    break;
                case 103119:
                    resultString = ResString.str_result_string_appid_no_exist_zh;
                    break;
                case 103120:
                    resultString = ResString.str_result_string_clientauth_not_exist_zh;
                    break;
                case 103121:
                    resultString = ResString.str_result_string_passid_not_exist_zh;
                    break;
                case 103122:
                    resultString = ResString.str_result_string_btid_not_exist_zh;
                    break;
                case 103123:
                    resultString = ResString.str_result_string_redisinfo_noexist_code_zh;
                    break;
                case 103124:
                    resultString = ResString.str_result_string_ksnaf_calidate_fail_zh;
                    break;
                case 103125:
                    resultString = ResString.str_result_string_msisdn_format_zh;
                    break;
                case 103126:
                    resultString = ResString.str_result_string_mobilenumber_noexist_code_zh;
                    break;
                case 103127:
                    resultString = ResString.str_result_string_crt_check_timeout_zh;
                    break;
                case 103128:
                    resultString = ResString.str_result_string_btid_no_exist_zh;
                    break;
                case 103129:
                    resultString = ResString.str_result_string_msgtype_zh;
                    break;
                case 103130:
                    resultString = ResString.str_result_string_oldpwd_cannotbe_newpwd_zh;
                    break;
                case 103131:
                    resultString = ResString.str_result_string_password_too_simple_zh;
                    break;
                case 103132:
                    resultString = ResString.str_result_string_register_user_zh;
                    break;
                case 103133:
                    resultString = ResString.str_result_string_sourceid_ilegal_code_zh;
                    break;
                case 103134:
                    resultString = ResString.str_result_wap_number_null_zh;
                    break;
                case 103135:
                    resultString = ResString.str_result_string_nickname_ilegal_zh;
                    break;
                case 103136:
                    resultString = ResString.str_result_string_email_ilegal_zh;
                    break;
                case 103140:
                    resultString = ResString.str_result_string_nickname_set_error_zh;
                    break;
                case 103141:
                    resultString = ResString.str_result_string_avatar_set_error_zh;
                    break;
                case 103142:
                    resultString = ResString.str_result_string_bind_new_phone_error_zh;
                    break;
                case 103143:
                    resultString = ResString.str_result_string_nickname_error_zh;
                    break;
                case 103144:
                    resultString = ResString.str_result_string_bind_user_error_zh;
                    break;
                case 103145:
                    resultString = ResString.str_result_oper_time_tooshort_error_zh;
                    break;
                case 103201:
                    resultString = ResString.str_result_string_dm_error_zh;
                    break;
                case 103202:
                    resultString = ResString.str_result_string_sbdec_error_zh;
                    break;
                case 103203:
                    resultString = ResString.str_result_string_cache_userno_exist_zh;
                    break;
                case 103204:
                    resultString = ResString.str_result_string_cache_rand_no_exist_zh;
                    break;
                case 103205:
                    resultString = ResString.str_result_string_service_error_zh;
                    break;
                case 103206:
                    resultString = ResString.str_result_string_sec_error_zh;
                    break;
                case 103207:
                    resultString = ResString.str_result_string_sendmsg_error_zh;
                    break;
                case 103208:
                    resultString = ResString.str_result_string_interface_error_zh;
                    break;
                case 103209:
                    resultString = ResString.str_result_string_synpasswd_error_zh;
                    break;
                case 103210:
                    resultString = ResString.str_result_string_changepwd_error_zh;
                    break;
                case 103211:
                    resultString = ResString.str_result_string_other_error_zh;
                    break;
                case 103212:
                    resultString = ResString.str_result_string_validatauser_error_zh;
                    break;
                case 103213:
                    resultString = ResString.str_result_string_old_password_zh;
                    break;
                case 103265:
                    resultString = ResString.str_result_string_user_exist_error_zh;
                    break;
                case 103266:
                    resultString = ResString.str_result_string_userpwd_error_zh;
                    break;
                case 103300:
                    resultString = ResString.str_result_string_sip_success_code_zh;
                    break;
                case 103301:
                    resultString = ResString.str_result_string_sip_token_check_failed_zh;
                    break;
                case 103302:
                    resultString = ResString.str_result_string_sip_user_exist_zh;
                    break;
                case 103303:
                    resultString = ResString.str_result_string_sip_getpass_user_not_exist_zh;
                    break;
                case 103304:
                    resultString = ResString.str_result_string_sip_off_user_not_exist_zh;
                    break;
                case 103305:
                    resultString = ResString.str_result_string_sip_openaccount_username_zh;
                    break;
                case 103306:
                    resultString = ResString.str_result_string_sip_getpass_username_notnull_zh;
                    break;
                case 103307:
                    resultString = ResString.str_result_string_sip_off_username_notnull_zh;
                    break;
                case 103308:
                    resultString = ResString.str_result_string_sip_username_zh;
                    break;
                case 103309:
                    resultString = ResString.str_result_string_sip_opertype_null_zh;
                    break;
                case 103310:
                    resultString = ResString.str_result_string_sip_sourceid_not_exist_zh;
                    break;
                case 103311:
                    resultString = ResString.str_result_string_sourceid_ilegal_code_zh;
                    break;
                case 103312:
                    resultString = ResString.str_result_string_sip_btid_not_exist_zh;
                    break;
                case 103313:
                    resultString = ResString.str_result_string_sip_ks_not_exist_zh;
                    break;
                case 103399:
                    resultString = ResString.str_result_string_sip_sys_error_zh;
                    break;
                case 103400:
                    resultString = ResString.str_result_string_authorization_null_zh;
                    break;
                case 103401:
                    resultString = ResString.str_result_string_signature_null_zh;
                    break;
                case 103402:
                    resultString = ResString.str_result_string_authway_invalid_zh;
                    break;
                case 103403:
                    resultString = ResString.str_result_string_default_register_user_zh;
                    break;
                case 103404:
                    resultString = ResString.str_result_string_encryption_zh;
                    break;
                case 103405:
                    resultString = ResString.str_result_string_msisdn_isnull_zh;
                    break;
                case 103406:
                    resultString = ResString.str_result_string_datamsg_isnull_zh;
                    break;
                case 103407:
                    resultString = ResString.str_result_string_exist_zh;
                    break;
                case 103408:
                    resultString = ResString.str_result_string_sourceid_upper_limit_zh;
                    break;
                case 103409:
                    resultString = ResString.str_result_string_query_null_zh;
                    break;
                case 103410:
                    resultString = ResString.str_result_string_mac_invalid_zh;
                    break;
                case 103411:
                    resultString = ResString.str_result_string_qurey_invalid_zh;
                    break;
                case 103412:
                    resultString = ResString.str_result_string_sys_reqest_null_zh;
                    break;
                case 103413:
                    resultString = ResString.str_result_string_sys_runtime_exception_zh;
                    break;
                case 103414:
                    resultString = ResString.str_result_string_sys_parameter_validate_failed_zh;
                    break;
                case 103500:
                    resultString =
                        ResString.str_result_string_sec_register_user_in_blacklist_code_zh;
                    break;
                case 103501:
                    resultString =
                        ResString.str_result_string_sec_changepass_user_in_blacklist_code_zh;
                    break;
                case 103502:
                    resultString =
                        ResString.str_result_string_sec_resetpass_user_in_blacklist_code_zh;
                    break;
                case 103503:
                    resultString = ResString.str_result_string_sec_login_user_in_blacklist_code_zh;
                    break;
                case 103504:
                    resultString = ResString.str_result_msisdn_in_blacklist_error_zh;
                    break;
                case 103505:
                    resultString = ResString.str_result_sms_limited_error_zh;
                    break;
                case 103506:
                    resultString = ResString.str_result_valid_code_too_often_error_zh;
                    break;
                case 103601:
                    resultString = ResString.str_result_deviceid_not_found_error_zh;
                    break;
                case 103801:
                    resultString = ResString.str_result_string_at_mobile_number_error_zh;
                    break;
                case 103802:
                    resultString = ResString.str_result_string_at_mobile_number_not_register_zh;
                    break;
                case 103803:
                    resultString = ResString.str_result_string_at_request_timeout_zh;
                    break;
                case 103804:
                    resultString = ResString.str_result_string_at_user_affirm_zh;
                    break;
                case 103805:
                    resultString = ResString.str_result_string_at_user_cancel_zh;
                    break;
                case 103806:
                    resultString = ResString.str_result_string_at_sourceid_error_zh;
                    break;
                case 103807:
                    resultString = ResString.str_result_string_at_user_no_online_zh;
                    break;
                case 103808:
                    resultString = ResString.str_result_string_at_user_no_affirm_zh;
                    break;
                case 103809:
                    resultString = ResString.str_result_string_at_msg_send_fail_zh;
                    break;
                case 103899:
                    resultString = ResString.str_result_string_at_other_error_zh;
                    break;
                case 104101:
                    resultString = ResString.str_result_passid_error_zh;
                    break;
                case 104102:
                    resultString = ResString.str_result_msisdn_error_zh;
                    break;
                case 104103:
                    resultString = ResString.str_result_email_error_zh;
                    break;
                case 104104:
                    resultString = ResString.str_result_nicname_error_zh;
                    break;
                case 104105:
                    resultString = ResString.str_result_authtype_error_zh;
                    break;
                case 104106:
                    resultString = ResString.str_result_enc_algorithm_idendtify_error_zh;
                    break;
                case 104107:
                    resultString = ResString.str_result_sim_authtype_error_zh;
                    break;
                case 104108:
                    resultString = ResString.str_result_code_format_error_zh;
                    break;
                case 104109:
                    resultString = ResString.str_result_operattion_error_zh;
                    break;
                case 104110:
                    resultString = ResString.str_result_transaction_id_error_zh;
                    break;
                case 104111:
                    resultString = ResString.str_result_quick_auth_result_error_zh;
                    break;
                case 104112:
                    resultString = ResString.str_result_url_error_zh;
                    break;
                case 104113:
                    resultString = ResString.str_result_verification_type_error_zh;
                    break;
                case 104114:
                    resultString = ResString.str_result_reset_type_error_zh;
                    break;
                case 104115:
                    resultString = ResString.str_result_token_format_error_zh;
                    break;
                case 104120:
                    resultString = ResString.str_result_header_msg_error_zh;
                    break;
                case 104121:
                    resultString = ResString.str_result_sim_sms_length_error_zh;
                    break;
                case 104122:
                    resultString = ResString.str_result_sim_auth_unnormal_phonestatus_zh;
                    break;
                case 104199:
                    resultString = ResString.str_result_other_format_error_zh;
                    break;
                case 104201:
                    resultString = ResString.str_result_token_invalidate_no_exist_zh;
                    break;
                case 104202:
                    resultString = ResString.str_result_online_userinfo_no_exist_zh;
                    break;
                case 104203:
                    resultString = ResString.str_result_sim_no_ability_zh;
                    break;
                case 104204:
                    resultString = ResString.str_result_user_already_exist_zh;
                    break;
                case 104205:
                    resultString = ResString.str_result_no_setting_security_question_zh;
                    break;
                case 104206:
                    resultString = ResString.str_result_security_question_validate_fail_zh;
                    break;
                case 104207:
                    resultString = ResString.str_result_over_three_security_question_zh;
                    break;
                case 104208:
                    resultString = ResString.str_result_security_question_no_exist_zh;
                    break;
                case 104209:
                    resultString = ResString.str_result_passowrd_validate_fail_zh;
                    break;
                case 104210:
                    resultString = ResString.str_result_send_sms_fail_zh;
                    break;
                case 104211:
                    resultString = ResString.str_result_send_email_fail_zh;
                    break;
                case 104212:
                    resultString = ResString.str_result_auth_code_verification_fail_zh;
                    break;
                case 104213:
                    resultString = ResString.str_result_password_illegal_zh;
                    break;
                case 104214:
                    resultString = ResString.str_result_customer_password_validate_fail_zh;
                    break;
                case 104215:
                    resultString = ResString.str_result_is_implicit_ua_zh;
                    break;
                case 104216:
                    resultString = ResString.str_result_not_is_ua_zh;
                    break;
                default:
                    resultString = ResString.str_unknow_error_zh;
                    break;
            }
            // Only replies other than 102000 get a fresh "resultString". A 102000 reply keeps
            // whatever the reused Bundle already held under that key.
            requestParams.putString("resultString", resultString);
        }

        // The second argument is optional: a null or empty value adds nothing, which is why most
        // callers pass null.
        if (!TextUtils.isEmpty(username)) {
            requestParams.putString("userlist", username);
        }

        long sqn = 0;
        if (sqn > 0) {
            requestParams.putLong("randomsso", sqn);
        }

        sendResult(requestParams);
    }

    /**
     * Sends the Bundle through the current callback field. With no callback the reply is dropped,
     * and a RemoteException is logged and not retried.
     */
    private void sendResult(Bundle requestParams) {
        if (callback != null) {
            try {
                callback.onResult(requestParams);
            } catch (RemoteException e) {
                ErrorLogger.log(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Starts the network login for the chosen channel. "wap" and "datasms" send a request whose
     * outcome goes to a new LoginCallback with the same key, sipapp and username. "mannal" sends
     * no request and reports 102201 with the stored account list. Any other channel value sends
     * nothing.
     */
    private void handleShake(String key, String sipapp, String userName,
            String loginChannel) {
        new StringBuilder("key handleShake start, loginChannel is [")
            .append(loginChannel)
            .append("].");

        if ("wap".equals(loginChannel)) {
            WapLoginRequest req = new WapLoginRequest(context, sipapp, requestParams.getString("appid"));
            req.execute(new LoginCallback(key, sipapp, userName, loginChannel));
        } else if ("datasms".equals(loginChannel)) {
            DataSmsLoginRequest req = new DataSmsLoginRequest(context, sipapp, requestParams.getString("appid"));
            req.execute(new LoginCallback(key, sipapp, userName, loginChannel));
        } else if ("mannal".equals(loginChannel)) {
            notifyResult(102201, PrefsStore.getString(context, "username", null));
        }
    }

    /**
     * Tries a local login first and falls back to a network channel. With a username, that stored
     * account is used when its sqn is positive; with none, the last stored account is used. A
     * successful key derivation moves sqn forward and replies at once; otherwise control reaches
     * the channel selection below.
     */
    private void loginWithStoredAccount(String[] appInfo, String username) {
        String result = null;
        if (!TextUtils.isEmpty(username)) {
            JSONObject account = AccountStore.getAccount(context, username);
            long sqn = AccountStore.getSqn(context, username);

            if (account != null && sqn > 0) {
                long new_sqn = sqn + 1;

                result = KeyHandlerNative.deriveKey(context, username, appInfo[0], new_sqn);

                // An empty derived key does not save the new sqn. The method falls through to
                // network login instead of failing.
                if (!TextUtils.isEmpty(result)) {
                    AccountStore.saveSqn(context, username, new_sqn);
                    PrefsStore.putString(context, "lastusername", username);
                    loginSuccess(username, null, account.optString("passid"), result);
                    return;
                }
            } else { // When sqn is not positive or account entry is null.
                // No usable local state for the named user. If a different user is the last stored
                // account and the caller gave a "logintype", the request is refused without any
                // network call: 102201 when "logintype" contains "mannal", otherwise 102210. For
                // example, asking for B while A is last stored, with a logintype holding only
                // "wap", gives 102210.
                JSONObject lastEntry = AccountStore.getLastAccount(context);
                if (lastEntry != null && !username.equals(lastEntry.optString("username"))) {
                    if (requestParams != null && requestParams.getString("logintype") != null) {
                        if (requestParams.getString("logintype").contains("mannal")) {
                            notifyResult(102201, null);
                        } else {
                            notifyResult(102210, null);
                        }
                        return;
                    }
                }
            }
        } else {
            JSONObject account = AccountStore.getLastAccount(context);
            if (account != null) {
                // The username parameter is replaced, so the channel login below carries the last
                // account's name into LoginCallback. If there is no last account, the name stays
                // empty.
                username = account.optString("username");
                final String passid = account.optString("passid");
                long sqn = AccountStore.getSqn(context, username);

                if (sqn > 0) {
                    long new_sqn = sqn + 1;

                    result = KeyHandlerNative.deriveKey(context, username, appInfo[0], new_sqn);

                    if (!TextUtils.isEmpty(result)) {
                        AccountStore.saveSqn(context, username, new_sqn);
                        PrefsStore.putString(context, "lastusername", username);
                        loginSuccess(username, null, passid, result);
                        return;
                    }
                }
            }
        }

        int nwkStatus = 1; // No available network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Status 3 needs an available mobile connection with non-empty extra info and data enabled
        // according to NetworkChecker. Any other available network is status 2; for example, Wi-Fi
        // gives 2.
        if ((info != null) && (info.isAvailable())) {
            boolean mobileData = (info.getType() == ConnectivityManager.TYPE_MOBILE) && (!TextUtils.isEmpty(info.getExtraInfo()))
                    && (new NetworkChecker(context).isDataEnabled());
            nwkStatus = mobileData ? 3 : 2; // true Mobile, false Others.
        }

        // Status 1 gives "disabled" and status 3 gives "wap". Status 2 gives "datasms" only when
        // the SIM is ready, airplane mode is off and NetworkChecker's static check on the IMSI
        // returns true; otherwise it stays "mannal".
        String loginChannel = "mannal";
        if (1 == nwkStatus) {
            loginChannel = "disabled";
        } else if (3 == nwkStatus) { // Mobile channel.
            loginChannel = "wap";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
            // A Settings.System "airplane_mode_on" value of 1 counts as SIM not ready, even when
            // the SIM state reports ready.
            if (simReady && Settings.System.getInt(context.getContentResolver(),
                    "airplane_mode_on", 0) == 1) {
                simReady = false;
            }

            if (simReady) {
                String imsi = SimUtil.getImsi(context);
                new NetworkChecker(context);
                loginChannel = NetworkChecker.isChinaMobile(imsi) ? "datasms" : "mannal";
            }
        }

        // With no network the reply is 102101, before the caller's "logintype" is even read. A
        // channel the caller forbids, with no allowed fallback, gives 102205.
        if ("disabled".equals(loginChannel)) {
            notifyResult(102101, null);
        } else {
            loginChannel = resolveLoginType(loginChannel);
            if ("disabled".equals(loginChannel)) {
                notifyResult(102205, null);
                return;
            }
            // appInfo[0] becomes the key for token derivation and appInfo[1] the sipapp value sent
            // with the wap or datasms request.
            handleShake(appInfo[0], appInfo[1], username, loginChannel);
        }
    }

    /**
     * Narrows a proposed channel to what the caller's "logintype" allows, using substring tests
     * and falling back in the order wap, datasms, mannal. A null logintype disables every channel.
     * For example, proposing "wap" with a logintype of "datasms,mannal" gives "datasms", and
     * proposing "datasms" with a logintype of "wap" gives "disabled".
     */
    private String resolveLoginType(String loginType) {
        String logintype = requestParams.getString("logintype");
        if (logintype == null) {
            loginType = "disabled";
        } else if (!logintype.contains(loginType)) {
            // Fallbacks only move down the order. A proposed "mannal" that is not listed becomes
            // "disabled" and is never raised to "wap" or "datasms".
            if ("wap".equals(loginType)) {
                if (logintype.contains("datasms")) {
                    loginType = "datasms";
                } else if (logintype.contains("mannal")) {
                    loginType = "mannal";
                } else {
                    loginType = "disabled";
                }
            } else if ("datasms".equals(loginType)) {
                if (logintype.contains("mannal")) {
                    loginType = "mannal";
                } else {
                    loginType = "disabled";
                }
            } else {
                loginType = "disabled";
            }
        }
        return loginType;
    }

    /**
     * Returns true only when cypher decrypts with the request's "appkey" to exactly the request's
     * "packagename", and that installed package's signature, converted with
     * PhoneUtil.bytesToString and encrypted with the same key, equals sign ignoring case. A
     * decryption or encryption exception, a null packagename or a null signature gives false.
     */
    private boolean verifySignature(String cypher, String sign) {
        boolean bool = false;

        String appKey = requestParams.getString("appkey");
        String package1 = requestParams.getString("packagename");
        String package2;

        try {
            package2 = CipherUtil.decrypt(cypher, appKey);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage(), e);
            return bool;
        }

        if ((package1 != null) && (package1.equals(package2))) {
            // The signature is read for the decrypted package name, which by this point equals the
            // package name the caller sent.
            byte[] certSign = CertUtil.getSignature(context, package2);
            if (certSign != null) {
                String encryptSign = null;
                try {
                    String s = PhoneUtil.bytesToString(certSign);
                    encryptSign = CipherUtil.encrypt(s, appKey);
                } catch (Exception e) {
                    ErrorLogger.log(e.getLocalizedMessage(), e);
                    return bool;
                }

                if ((encryptSign != null) && (encryptSign.equalsIgnoreCase(sign))) {
                    bool = true;
                }
            }
        }

        return bool;
    }

    /**
     * The "username" preference holds a JSON array of account objects. Every object whose
     * "username" equals the request's username is dropped and the rest are written back. The
     * contains test is only a substring pre-check: removing "ab" from a list that holds "abc"
     * passes it, but the exact comparison in the loop keeps "abc".
     */
    private void removeAccountEntry() {
        String oldAccountEntries = PrefsStore.getString(context, "username", null);
        String username = requestParams.getString("username");

        if (!TextUtils.isEmpty(oldAccountEntries) && !TextUtils.isEmpty(username)
                && oldAccountEntries.contains(username)) {
            JSONArray jArray = null;
            try {
                jArray = new JSONArray();

                JSONArray array = new JSONArray(oldAccountEntries);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject account = array.getJSONObject(i);
                    String handle = account.optString("username", "");
                    if (!handle.equals(username)) {
                        jArray.put(account);
                    }
                }

                // A list left empty is stored as an empty string rather than "[]", so "userlist"
                // is also left out of the reply.
                oldAccountEntries = "";
                if (jArray.length() > 0) {
                    oldAccountEntries = jArray.toString();
                }
                PrefsStore.putString(context, "username", oldAccountEntries);
            } catch (JSONException e) {
                // On a parse failure the preference is not changed, and the reply carries the
                // original string.
                ErrorLogger.log(e.getLocalizedMessage(), e);
            }
        }
        // Replies 102000 in every case, including when nothing was removed, with the resulting
        // list sent as "userlist".
        notifyResult(102000, oldAccountEntries);
    }

    /**
     * Fills the current Bundle with a successful login and sends it directly, so no "resultString"
     * is added. passwd is null for local logins and empty for LoginCallback; either way the
     * "password" key is overwritten, replacing any password the caller sent.
     */
    private void loginSuccess(String username, String passwd, String passid, String key) {
        requestParams.putInt("resultCode", 102000);
        requestParams.putString("username", username);
        requestParams.putString("passid", passid);
        requestParams.putString("token", key);
        requestParams.putString("password", passwd);
        sendResult(requestParams);
    }

    /**
     * Handles the reply of a network login on one channel. key is the app value used to derive the
     * token, userName is the name the caller expected and may be empty, and loginType is the
     * channel that was tried. Failures move to the next allowed channel through retry.
     */
    private final class LoginCallback implements ResultCallback {
        private String key;
        private String sipApp;
        private String userName;
        private String loginType; // wap, datasms or mannal

        public LoginCallback(String key, String sipApp, String userName, String loginType) {
            this.key = key;
            this.sipApp = sipApp;
            this.userName = userName;
            this.loginType = loginType;
        }

        /**
         * Falls back after a failed channel: from "wap" to what resolveLoginType makes of
         * "datasms", then of "mannal"; from "datasms" to "mannal"; from "mannal" straight to the
         * error. A fallback that reaches "mannal" replies 102201 through handleShake, replacing
         * the original code. For example, wap failing with 103111 under a logintype holding only
         * wap and mannal ends as 102201 with the account list.
         */
        private void retry(String loginType, int resultCode) {
            String retry;

            if ("wap".equals(loginType)) {
                retry = resolveLoginType("datasms");
                if (!"disabled".equals(retry)) {
                    handleShake(key, sipApp, userName, retry);
                    return;
                } else {
                    retry = resolveLoginType("mannal");
                    if (!"disabled".equals(retry)) {
                        handleShake(key, sipApp, userName, retry);
                        return;
                    }
                }
            } else if ("datasms".equals(loginType)) {
                retry = resolveLoginType("mannal");
                if (!"disabled".equals(retry)) {
                    handleShake(key, sipApp, userName, retry);
                    return;
                }
            } else if ("mannal".equals(loginType)) {
               notifyResult(resultCode, null);
               return;
            }

            // Reached when no fallback is allowed, or when loginType matches none of the three
            // channels; the original code is reported.
            notifyResult(resultCode, null);
        }

        @Override
        public void onResult(Bundle result) {
            int resultCode = result.getInt("resultCode");
            requestParams.getString("issipapp");
            String authType = result.getString("authType");

            String msisdn = result.getString("msisdn");
            String email = result.getString("email");

            // Only 103000 counts as success. 102101 is reported as it is, and every other code
            // goes to retry with that code.
            if (103000 == resultCode) {
                String username = result.getString("username");
                // A success without a username is treated as a failure with code 102223 and
                // retried on the next channel.
                if (TextUtils.isEmpty(username)) {
                    retry(loginType, 102223);
                } else {
                    // The returned account is accepted when the caller named none, named the same
                    // one, or the channel is "mannal".
                    if (TextUtils.isEmpty(userName) || username.equals(userName) || loginType.equals("mannal")) {
                        String passid = result.getString("passid");
                        // The server's "sqn" is incremented before use: 7 from the server is saved
                        // and used as 8, and a missing value reads as 0 and becomes 1.
                        long sqn = result.getLong("sqn") + 1;
                        // saveAccount gets true as its last argument for wap and datasms logins
                        // and false for "mannal".
                        boolean notMannal = !"mannal".equals(loginType);

                        AccountStore.saveAccount(context, username, passid, notMannal);

                        PrefsStore.putString(context, "lastusername", username);
                        AccountStore.saveSqn(context, username, sqn);

                        // The token is derived before the authType branch, so a "ServicePassport"
                        // login still replies with this key even though its stored state is
                        // cleared just below.
                        String key = KeyHandlerNative.deriveKey(context, username, this.key, sqn);

                        // For "ServicePassport", the state written just above is cleared again:
                        // the key and passid mapping by passid, and the sqn, set to 0, by
                        // username.
                        if ("ServicePassport".equals(authType)) {
                            KeyHandlerNative.clearKey(passid);
                            AccountStore.saveSqn(context, username, 0);
                            AccountStore.removePassId(context, passid);
                        } else {
                            // Otherwise the returned msisdn and email are stored as extra names
                            // for the same passid and sqn when present, not the literal text
                            // "null", and different from username. "lastusername" ends as the
                            // email if it was saved, else the msisdn, else username.
                            if (!TextUtils.isEmpty(msisdn)) {
                                if (!msisdn.equalsIgnoreCase("null") && (!msisdn.equals(username))) {
                                    AccountStore.saveAccount(context, msisdn, passid, false);

                                    PrefsStore.putString(context, "lastusername", msisdn);
                                    AccountStore.saveSqn(context, msisdn, sqn);
                                }
                            }

                            if (!TextUtils.isEmpty(email)) {
                                if (!email.equalsIgnoreCase("null") && (!email.equals(username))) {
                                    AccountStore.saveAccount(context, email, passid, false);

                                    PrefsStore.putString(context, "lastusername", email);
                                    AccountStore.saveSqn(context, email, sqn);
                                }
                            }
                        }

                        // An empty derived key gives 102299, even though the account and sqn were
                        // already saved above.
                        if (TextUtils.isEmpty(key)) {
                            notifyResult(102299, null);
                        } else {
                            loginSuccess(username, "", passid, key);
                        }
                    } else { // Login user is not master user.
                        if (requestParams.getString("logintype").contains("mannal")) {
                            notifyResult(102201, PrefsStore.getString(context, "username", null));
                        } else {
                            notifyResult(102210, null);
                        }
                    }
                }
            } else if (102101 == resultCode) {
                notifyResult(resultCode, null);
            } else {
                retry(loginType, resultCode);
            }
        }
    }
}
