package com.cmcc.migusso.auth.http;

import android.content.Context;

import com.cmcc.util.ErrorLogger;
import com.cmcc.util.PhoneUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key store of the sign-in SDK: the key the server issued for each account, one file per
 * account in the store's folder. A login token is derived from the account's key, the app's
 * source id and the sequence number (HMAC-SHA256), so each login gives a new token; an account
 * without a key gives none.
 */
public final class KeyHandlerNative {
    private static File store;

    public static synchronized void initKeyStore(String path) {
        store = new File(path);
        store.mkdirs();
    }

    private static File file(String account) {
        return new File(store, PhoneUtil.bytesToString(account.getBytes()));
    }

    static synchronized void saveKey(String account, String key) throws java.io.IOException {
        FileOutputStream out = new FileOutputStream(file(account));
        out.write(key.getBytes("UTF-8"));
        out.close();
    }

    public static synchronized void clearKey(String account) {
        if (store != null && account != null) {
            file(account).delete();
        }
    }

    public static synchronized String deriveKey(Context context, String account, String sourceId, long sqn) {
        if (store == null || account == null) {
            return null;
        }
        File f = file(account);
        if (!f.exists()) {
            return null;
        }
        try {
            byte[] key = new byte[(int) f.length()];
            FileInputStream in = new FileInputStream(f);
            in.read(key);
            in.close();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return PhoneUtil.bytesToString(mac.doFinal((sourceId + ":" + account + ":" + sqn).getBytes("UTF-8")));
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage(), e);
            return null;
        }
    }
}
