package com.cmcc.migusso.sdk.common;

import android.content.Context;

/** Called when the user picks a third-party login (type as given to setThirdAuthn). */
public interface ThirdEventListener {
    void onCallBack(int type, Context context);
}
