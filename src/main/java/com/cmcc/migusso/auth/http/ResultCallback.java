package com.cmcc.migusso.auth.http;

import android.os.Bundle;

/** The sign-in server's reply: resultCode (103000 is success) and the reply's fields. */
public interface ResultCallback {
    void onResult(Bundle result);
}
