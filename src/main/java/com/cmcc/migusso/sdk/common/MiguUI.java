/*
 * Keeps, in one process-wide object, what the host app stores before the sign-in screens run: app
 * id and key, int values for logo, protocol and colour, third-party listeners and several
 * callbacks. The host writes through the setters, and readers reach the same object through
 * getInstance. unregisterCallBacks drops every listener and callback but keeps the id, key and
 * look values, so a later sign-in only needs the callbacks set again. notifyCurrentActivity is how
 * a result reaches whichever sign-in screen is visible.
 */
package com.cmcc.migusso.sdk.common;

import android.app.Activity;
import android.util.SparseArray;

import com.cmcc.migusso.sdk.activity.ActivityStack;
import com.cmcc.migusso.sdk.activity.SsoBaseActivity;

import org.json.JSONObject;

/** What the host app set for the sign-in screens: app id and key, looks and callbacks. */
public final class MiguUI {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final MiguUI INSTANCE = new MiguUI();

    private String appid;
    private String appkey;
    private int logo;
    private int userProtocol;
    private int themeColor;
    /**
     * Keyed by the int type; being final, it is emptied by unregisterCallBacks rather than
     * replaced.
     */
    private final SparseArray<ThirdEventListener> thirdAuthn = new SparseArray<ThirdEventListener>();
    private ICallBack cancelBack;
    private ICallBack pwdSafeCallBack;
    private BoolCallBack findPwdCallBack;
    private BoolCallBack upgradeCallBack;
    private JSONCallBack visitorCallBack;
    private TokenProcess tokenProcess;

    public static MiguUI getInstance() {
        return INSTANCE;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setUserProtocol(int userProtocol) {
        this.userProtocol = userProtocol;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Storing a second listener under the same type replaces the first one.
     */
    public void setThirdAuthn(int type, ThirdEventListener listener) {
        thirdAuthn.put(type, listener);
    }

    /** The third-party sign-in listeners by type (1 QQ, 2 WeChat, 4 Weibo). */
    public SparseArray<ThirdEventListener> getThirdAuthn() {
        // Returns the stored array itself, not a copy, so a caller's changes alter the registered
        // listeners.
        return thirdAuthn;
    }

    public void setCancelBack(ICallBack cancelBack) {
        this.cancelBack = cancelBack;
    }

    public void setPwdSafeCallBack(ICallBack pwdSafeCallBack) {
        this.pwdSafeCallBack = pwdSafeCallBack;
    }

    public void setFindPwdCallBack(BoolCallBack findPwdCallBack) {
        this.findPwdCallBack = findPwdCallBack;
    }

    public void setUpgradeCallBack(BoolCallBack upgradeCallBack) {
        this.upgradeCallBack = upgradeCallBack;
    }

    public void setVisitorCallBack(JSONCallBack visitorCallBack) {
        this.visitorCallBack = visitorCallBack;
    }

    public TokenProcess getTokenProcess() {
        return tokenProcess;
    }

    public void setTokenProcess(TokenProcess tokenProcess) {
        this.tokenProcess = tokenProcess;
    }

    /**
     * After this, getTokenProcess returns null until setTokenProcess is called again.
     */
    public void unregisterCallBacks() {
        thirdAuthn.clear();
        cancelBack = null;
        pwdSafeCallBack = null;
        findPwdCallBack = null;
        upgradeCallBack = null;
        visitorCallBack = null;
        tokenProcess = null;
    }

    /** Hands a login result to the sign-in screen on top, on its main thread. */
    public void notifyCurrentActivity(final JSONObject result) {
        // An empty stack gives null, which fails the instanceof test, so the result is dropped
        // just as it is when the top screen is of another kind.
        final Activity top = ActivityStack.getInstance().top();
        if (top instanceof SsoBaseActivity) {
            top.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((SsoBaseActivity) top).onAsyncResult(result);
                }
            });
        }
    }
}
