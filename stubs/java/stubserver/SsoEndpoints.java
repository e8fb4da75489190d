package stubserver;

import com.cmcc.migutvtwo.util.Md5Util;
import com.cmcc.util.CipherUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sign-in (SSO) server that the sign-in SDK's requests (auth.http) reach under
 * /sso/. Registered apps come from stubs/data/sso/apps.json, accounts from accounts.json, from
 * SMS logins and from the older home's registrations (AccountEndpoints). An SMS code is not sent:
 * it goes to {@link #SMS} ("phone code"), where tests read it.
 * A login answers with the account's passid, sequence number and key (ks), from which the SDK
 * derives the token. Passwords are kept as their MD5 (the older home's login sends that). Result codes: 103000 ok, 103103 no such user, 103105 wrong password,
 * 103108 wrong SMS code, 103119 unknown app, 103130 new password same as old, 103212 wrong old
 * password.
 */
public final class SsoEndpoints {
    /** The SMS codes "sent", as "phone code", newest last. */
    public static final List<String> SMS = Collections.synchronizedList(new ArrayList<String>());

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static JsonObject accounts;

    static void register(StubServer s) {
        accounts = JsonParser.parseString(StubServer.data("sso/accounts.json")).getAsJsonObject();
        for (String u : accounts.keySet()) {
            JsonObject a = accounts.getAsJsonObject(u);
            a.addProperty("password", Md5Util.md5(a.get("password").getAsString()));
        }
        s.route("/sso/appinfo", handler("appinfo"));
        s.route("/sso/busitype", handler("busitype"));
        s.route("/sso/register", handler("register"));
        s.route("/sso/login", handler("login"));
        s.route("/sso/thirdlogin", handler("thirdlogin"));
        s.route("/sso/changepwd", handler("changepwd"));
        s.route("/sso/smsvalidcode", handler("smsvalidcode"));
        s.route("/sso/pwdvalidcode", handler("pwdvalidcode"));
        s.route("/sso/passidlogin", handler("passidlogin"));
        s.route("/sso/accountquery", handler("accountquery"));
        s.route("/sso/nickname", handler("nickname"));
    }

    private static HttpHandler handler(final String name) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject reply;
                synchronized (SsoEndpoints.class) {
                    reply = answer(name, StubServer.params(exchange));
                }
                StubServer.send(exchange, 200, reply.toString());
            }
        };
    }

    /**
     * The account a login token was derived from (HMAC-SHA256 of "sourceid:username:sqn" under the
     * account's key, for a registered app and a sequence number from the last login on), or null.
     */
    static synchronized String userOfToken(String token) {
        JsonObject apps = JsonParser.parseString(StubServer.data("sso/apps.json")).getAsJsonObject();
        for (String u : accounts.keySet()) {
            JsonObject a = accounts.getAsJsonObject(u);
            if (token == null || !a.has("ks")) {
                continue;
            }
            for (String app : apps.keySet()) {
                String source = apps.getAsJsonObject(app).get("sourceid").getAsString();
                for (long n = a.get("sqn").getAsLong(); n < a.get("sqn").getAsLong() + 100; n++) {
                    try {
                        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
                        mac.init(new javax.crypto.spec.SecretKeySpec(a.get("ks").getAsString().getBytes("UTF-8"), "HmacSHA256"));
                        byte[] h = mac.doFinal((source + ":" + u + ":" + n).getBytes("UTF-8"));
                        StringBuilder sb = new StringBuilder();
                        for (byte b : h) {
                            sb.append(String.format("%02x", b & 0xff));
                        }
                        if (sb.toString().equals(token)) {
                            return u;
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    /** The nickname of a sign-in account, or its name when it has none. */
    static synchronized String nicknameOf(String username) {
        JsonObject a = account(username, false);
        return a != null && a.has("nickname") ? a.get("nickname").getAsString() : username;
    }

    /** True when the sign-in stand-in has an account of this name. */
    static synchronized boolean known(String username) {
        return accounts.has(username);
    }

    /** An account registered at the older home (AccountEndpoints' /register.html), with its password. */
    static synchronized void addAccount(String username, String password) {
        setPassword(username, Md5Util.md5(password));
    }

    /** Sets the password (its MD5) of an account, made when the stand-in has none of this name. */
    static synchronized void setPassword(String username, String passwordMd5) {
        account(username, true).addProperty("password", passwordMd5);
    }

    /** True when the account exists and this is its password's MD5. */
    static synchronized boolean passwordIs(String username, String passwordMd5) {
        JsonObject a = account(username, false);
        return a != null && a.has("password") && a.get("password").getAsString().equals(passwordMd5);
    }

    private static JsonObject code(int resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        return o;
    }

    private static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** True once for the code last sent to this phone. */
    private static boolean takeCode(String phone, String code) {
        boolean ok = code != null && code.equals(codes.get(phone));
        if (ok) {
            codes.remove(phone);
        }
        return ok;
    }

    private static JsonObject account(String username, boolean create) {
        if (!accounts.has(username) && create) {
            JsonObject a = new JsonObject();
            a.addProperty("passid", random(8));
            accounts.add(username, a);
        }
        return accounts.has(username) ? accounts.getAsJsonObject(username) : null;
    }

    /** A login: a new key for the account, its passid and sequence number. */
    private static JsonObject login(String username, JsonObject account) {
        int sqn = account.has("sqn") ? account.get("sqn").getAsInt() + 1 : 1;
        String ks = random(32);
        account.addProperty("sqn", sqn);
        account.addProperty("ks", ks);
        JsonObject o = code(103000);
        o.addProperty("username", username);
        o.addProperty("passid", account.get("passid").getAsString());
        o.addProperty("sqn", sqn);
        o.addProperty("ks", ks);
        o.addProperty("msisdn", username);
        o.addProperty("authType", "SMS");
        return o;
    }

    private static JsonObject answer(String name, Map<String, String> p) {
        String user = p.get("username");
        JsonObject account = user == null ? null : account(user, false);
        if ("appinfo".equals(name)) {
            JsonObject apps = JsonParser.parseString(StubServer.data("sso/apps.json")).getAsJsonObject();
            if (!apps.has(p.get("appid"))) {
                return code(103119);
            }
            JsonObject app = apps.getAsJsonObject(p.get("appid"));
            String key = app.get("appkey").getAsString();
            JsonObject o = code(103000);
            try {
                o.addProperty("epackage", CipherUtil.encrypt(app.get("package").getAsString(), key));
                o.addProperty("esign", CipherUtil.encrypt(app.get("cert").getAsString(), key));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            o.addProperty("sourceid", app.get("sourceid").getAsString());
            o.addProperty("issipapp", app.get("issipapp").getAsString());
            return o;
        } else if ("busitype".equals(name)) {
            String code = random(6);
            codes.put(user, code);
            SMS.add(user + " " + code);
            return code(103000);
        } else if ("register".equals(name)) {
            return takeCode(user, p.get("password")) ? login(user, account(user, true)) : code(103108);
        } else if ("thirdlogin".equals(name)) {
            JsonObject third = account(p.get("openid"), true);
            third.addProperty("nickname", p.get("nickname"));
            return login(p.get("openid"), third);
        } else if ("passidlogin".equals(name)) {
            for (String u : accounts.keySet()) {
                if (accounts.getAsJsonObject(u).get("passid").getAsString().equals(p.get("passid"))) {
                    return code(103000);
                }
            }
            return code(103121);
        } else if (account == null && !"pwdvalidcode".equals(name)) {
            return code(103103);
        } else if ("login".equals(name)) {
            return passwordIs(user, Md5Util.md5(p.get("password"))) ? login(user, account) : code(103105);
        } else if ("changepwd".equals(name)) {
            if (!passwordIs(user, Md5Util.md5(p.get("oldpassword")))) {
                return code(103212);
            }
            if (p.get("oldpassword").equals(p.get("newpassword"))) {
                return code(103130);
            }
            setPassword(user, Md5Util.md5(p.get("newpassword")));
            return code(103000);
        } else if ("smsvalidcode".equals(name) || "pwdvalidcode".equals(name)) {
            if (!takeCode(user, p.get("validcode"))) {
                return code(103108);
            }
            setPassword(user, Md5Util.md5(p.get("password")));
            return code(103000);
        } else if ("nickname".equals(name)) {
            account.addProperty("nickname", p.get("nickname"));
            return code(103000);
        }
        JsonObject o = code(103000);
        o.addProperty("msisdn", user);
        o.addProperty("nickname", account.has("nickname") ? account.get("nickname").getAsString() : user);
        o.addProperty("email", "");
        o.addProperty("avatar", "");
        o.addProperty("implicit", "0");
        return o;
    }
}
