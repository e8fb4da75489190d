package com.cmcc.migutvtwo.login;

import com.cmcc.migutvtwo.bean.User;

import java.util.HashMap;

/**
 * What ThirdPartyLogin reports: the platform's answer, then the app user it belongs to. Each
 * returns whether it handled the call.
 */
public interface LoginCallback {

    boolean onPlatformLogin(String platform, HashMap<String, Object> res);

    boolean onLoginUser(User user);
}
