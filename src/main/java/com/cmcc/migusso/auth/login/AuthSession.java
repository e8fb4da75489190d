package com.cmcc.migusso.auth.login;

import android.content.Context;
import android.os.Bundle;

import com.cmcc.migusso.service.IPCCallback;

/** The sign-in session run by SsoService: a worker that handles the requests one at a time. */
public interface AuthSession {
    boolean isAlive();

    void init(Context context);

    void shutdown();

    void submit(Bundle bundle, IPCCallback callback);
}
