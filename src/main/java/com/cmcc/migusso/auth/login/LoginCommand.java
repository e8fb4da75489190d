package com.cmcc.migusso.auth.login;

import android.os.Bundle;

import com.cmcc.migusso.service.IPCCallback;

/** A queued request and the callback that gets its result. */
final class LoginCommand {
    private final Bundle bundle;
    private final IPCCallback callback;

    LoginCommand(Bundle bundle, IPCCallback callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    Bundle getBundle() {
        return bundle;
    }

    IPCCallback getCallback() {
        return callback;
    }
}
