package stubserver;

import com.cmcc.migutvtwo.util.Md5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account calls of the app's backend: the login with a sign-in token
 * (/login/migutoken, the token checked against SsoEndpoints), profile changes (/user/modify,
 * /user/upload_head_icon, /savaUserRegister; the users carry them, the head icon served back), logout, the older home's
 * registration and login (/register.html, /login.html, /commonLogin.html, /resetPassword.html, /requestDVCode.html,
 * /requestMobileCode.html; accounts and passwords are the sign-in stand-in's), phone binding (/timeStampt.html tickets, /requestSmsCode.html,
 * /bindingMobileByUname.html, /flowrate.html) and third-party links (/user/account_bind and its
 * status; the profile's /bindingThirdPartyByUname.html, "221" for an account linked to another user,
 * and /unwrapThirdparty.html, which answers the links left). Users are those of stubs/data/app/users.json,
 * found by mobile; user tokens, tickets, SMS codes, profile changes and bindings are kept in memory.
 * The signed calls (token login, modify, head icon, logout) are refused unless their signature
 * checks out with StubServer's public key.
 */
public class AccountEndpoints {
    /** Profile fields the app changed, by user id. */
    public static final Map<String, JsonObject> PROFILES = new ConcurrentHashMap<String, JsonObject>();
    /** Phones bound, by user name. */
    public static final Map<String, String> BINDINGS = new ConcurrentHashMap<String, String>();
    /** Third-party accounts bound (open id to "userId accountType"). */
    public static final Map<String, String> THIRD_PARTY = new ConcurrentHashMap<String, String>();
    /** Third-party accounts linked from the profile (the platform's prefix and the account's id, to the user name). */
    public static final Map<String, String> LINKED = new ConcurrentHashMap<String, String>();
    /** Accounts the legacy registration made: name to password. */
    public static final Map<String, String> REGISTERED = new ConcurrentHashMap<String, String>();
    /** SMS codes "sent", as "phone code", newest last. */
    public static final List<String> SMS = Collections.synchronizedList(new ArrayList<String>());

    /** The profile changes' names and the user fields they change. */
    private static final String[] PROFILE_FIELDS = {"nickName", "nick", "gender", "userSex", "avatar", "facepath",
            "signature", "signature", "place", "place", "birthday", "birthday", "constellation", "constellation"};
    private static final String SIGN_INVALID = "{\"resultCode\":\"SIGN_INVALID\",\"resultDesc\":\"sign invalid\"}";
    /** Users added by a first token login of a new sign-in account or by a registration. */
    private static final JsonObject ADDED = new JsonObject();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The user tokens handed out by the token login, by user id; a logout removes its token. */
    public static final Map<String, String> USER_TOKENS = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> tickets = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

    static void register(StubServer s) {
        s.route("/login/migutoken", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = signedJson(ex);
                if (body == null) {
                    StubServer.send(ex, 200, SIGN_INVALID);
                    return;
                }
                String phone = SsoEndpoints.userOfToken(body.get("miguToken").getAsString());
                String uid = phone == null ? null : uidOf(phone);
                if (uid == null && phone != null) {
                    // A sign-in account new to the backend (third-party, SMS) becomes a user here.
                    uid = addUser(phone, SsoEndpoints.nicknameOf(phone));
                }
                if (uid == null) {
                    StubServer.send(ex, 200, "{\"resultCode\":\"400\",\"resultDesc\":\"migutoken invalid\"}");
                    return;
                }
                String token = random(16);
                USER_TOKENS.put(uid, token);
                StubServer.send(ex, 200, "{\"resultCode\":\"200\",\"resultDesc\":\"migutoken login success\","
                        + "\"userToken\":{\"token\":\"" + token + "\",\"userProfile\":{\"userId\":\"" + uid
                        + "\",\"legacyInfo\":{\"userNum\":\"86" + phone + "\"}}}}");
            }
        });
        HttpHandler modify = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                boolean signed = ex.getRequestURI().getPath().endsWith("/user/modify");
                JsonObject body = signed ? signedJson(ex) : json(ex);
                if (body == null) {
                    StubServer.send(ex, 200, SIGN_INVALID);
                    return;
                }
                String uid = body.get("userId").getAsString();
                JsonElement token = body.has("userToken") ? body.get("userToken") : body.get("token");
                if (token == null || !token.getAsString().equals(USER_TOKENS.get(uid))) {
                    StubServer.send(ex, 200, "{\"resultCode\":\"FAIL\",\"resultDesc\":\"token invalid\",\"status\":\"401\"}");
                    return;
                }
                JsonObject kept = PROFILES.containsKey(uid) ? PROFILES.get(uid) : new JsonObject();
                if (body.has("extInfo")) {
                    body = body.getAsJsonObject("extInfo");
                }
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!e.getKey().matches("userId|userToken|token|timestamp") && !e.getValue().getAsString().isEmpty()) {
                        kept.add(e.getKey(), e.getValue());
                    }
                }
                PROFILES.put(uid, kept);
                StubServer.send(ex, 200, "{\"resultCode\":\"SUCCESS\",\"resultDesc\":\"ok\",\"status\":\"200\"}");
            }
        };
        s.route("/user/modify", modify);
        s.route("/savaUserRegister", modify);
        s.route("/updateUserInfo.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                if (!users().has(String.valueOf(p.get("uid")))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"用户不存在\"}");
                    return;
                }
                JsonObject kept = PROFILES.containsKey(p.get("uid")) ? PROFILES.get(p.get("uid")) : new JsonObject();
                kept.addProperty("nick".equals(p.get("field")) ? "nickName" : p.get("field"), p.get("value"));
                PROFILES.put(p.get("uid"), kept);
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"修改成功\"}");
            }
        });
        s.route("/login/logout", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = signedJson(ex);
                boolean known = body != null && body.has("userToken") && USER_TOKENS.values().remove(body.get("userToken").getAsString());
                StubServer.send(ex, 200, "{\"resultCode\":\"" + (known ? "LOGOUT_SUCCESS" : "FAIL") + "\"}");
            }
        });
        s.route("/user/upload_head_icon", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The app signs the "request" parameter (user id and timestamp); the body carries the picture.
                Map<String, String> p = StubServer.params(ex);
                JsonObject body = json(ex);
                String uid = body.get("userId").getAsString();
                if (!StubServer.signed(p.get("sign"), p.get("request"))
                        || !uid.equals(JsonParser.parseString(p.get("request")).getAsJsonObject().get("userId").getAsString())) {
                    StubServer.send(ex, 200, SIGN_INVALID);
                    return;
                }
                JsonObject kept = PROFILES.containsKey(uid) ? PROFILES.get(uid) : new JsonObject();
                kept.add("avatar", body.get("avatar"));
                PROFILES.put(uid, kept);
                StubServer.send(ex, 200, "{\"resultCode\":\"SUCCESS\",\"resultDesc\":\"ok\"}");
            }
        });
        s.route("/user/head_icon.jpg", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject kept = PROFILES.get(String.valueOf(StubServer.params(ex).get("uid")));
                if (kept == null || !kept.has("avatar")) {
                    StubServer.send(ex, 404, "{}");
                    return;
                }
                StubServer.send(ex, 200, HexFormat.of().parseHex(kept.get("avatar").getAsString()), "image/jpeg");
            }
        });
        s.route("/register.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String name = p.get("uname");
                synchronized (ADDED) {
                    if (name == null || name.isEmpty() || uidOf(name) != null || SsoEndpoints.known(name)) {
                        StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"用户名已存在\"}");
                        return;
                    }
                    REGISTERED.put(name, String.valueOf(p.get("pwd")));
                    // The account is one at the sign-in stand-in too, where the app changes its password.
                    SsoEndpoints.addAccount(name, String.valueOf(p.get("pwd")));
                    addUser(name, name);
                    StubServer.send(ex, 200, legacyUser(name, "注册成功"));
                }
            }
        });
        // The older login screen: by password (its MD5), by a code sent to the phone, and the password reset.
        s.route("/login.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                StubServer.send(ex, 200, SsoEndpoints.passwordIs(p.get("uname"), p.get("pwd"))
                        ? legacyUser(p.get("uname"), "登录成功") : "{\"errorCode\":\"1\",\"errorMessage\":\"用户名或密码错误\"}");
            }
        });
        s.route("/commonLogin.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String name = p.get("uname");
                if ("2".equals(p.get("loginMode")) ? !takeCode(name, p.get("dynPwd")) : !SsoEndpoints.passwordIs(name, p.get("pwd"))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"验证码或密码错误\"}");
                    return;
                }
                // A phone new to the sign-in stand-in becomes an account with the password given.
                if (!SsoEndpoints.known(name)) {
                    SsoEndpoints.setPassword(name, p.get("pwd"));
                }
                StubServer.send(ex, 200, legacyUser(name, "登录成功"));
            }
        });
        s.route("/resetPassword.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String name = p.get("uname");
                if (!SsoEndpoints.known(name) || !takeCode(name, p.get("dynPwd"))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"手机号或验证码错误\"}");
                    return;
                }
                SsoEndpoints.setPassword(name, p.get("pwd"));
                StubServer.send(ex, 200, legacyUser(name, "密码已重置"));
            }
        });
        // The stand-in never asks for a picture code (no login answers 202), so it has none to show.
        s.route("/requestDVCode.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"无需图片验证码\"}");
            }
        });
        s.route("/requestMobileCode.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                sendCode(StubServer.params(ex).get("mobile"));
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"验证码已发送\"}");
            }
        });
        s.route("/timeStampt.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String ticket = random(12);
                tickets.put(ticket, StubServer.params(ex).get("oper"));
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"" + ticket + "\"}");
            }
        });
        s.route("/requestSmsCode.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                // The phone binding sends a ticket; the older login screen's requests carry none.
                if (p.containsKey("dm3") && !"sms".equals(tickets.remove(decode(p.get("dm3"))))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"票据无效\"}");
                    return;
                }
                sendCode(p.get("uname"));
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"验证码已发送\"}");
            }
        });
        s.route("/bindingMobileByUname.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String mobile = p.get("mobile");
                if (!"bind".equals(tickets.remove(decode(p.get("dm3"))))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"1\",\"errorMessage\":\"票据无效\"}");
                } else if (!decode(p.get("dynPwd")).equals(codes.get(mobile))) {
                    StubServer.send(ex, 200, "{\"errorCode\":\"2\",\"errorMessage\":\"验证码错误\"}");
                } else {
                    codes.remove(mobile);
                    BINDINGS.put(p.get("uname"), mobile);
                    StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"绑定成功\"}");
                }
            }
        });
        s.route("/flowrate.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                boolean ok = "flowrate".equals(tickets.remove(decode(p.get("dm3"))))
                        && BINDINGS.containsValue(p.get("user"));
                StubServer.send(ex, 200, ok ? "{\"code\":\"0\",\"message\":\"流量已赠送\"}" : "{\"code\":\"1\",\"message\":\"不符合条件\"}");
            }
        });
        s.route("/user/account_bind", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = json(ex);
                String openId = body.get("openId").getAsString();
                String owner = body.get("userId").getAsString() + " " + body.get("accountType").getAsString();
                String was = THIRD_PARTY.putIfAbsent(openId, owner);
                StubServer.send(ex, 200, "{\"resultCode\":\"" + (was == null || was.equals(owner) ? "SUCCESS" : "ACCOUNT_EXIST") + "\"}");
            }
        });
        s.route("/bindingThirdPartyByUname.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String was = LINKED.putIfAbsent(p.get("thirdparty"), p.get("uname"));
                StubServer.send(ex, 200, was == null || was.equals(p.get("uname"))
                        ? "{\"errorCode\":\"0\",\"errorMessage\":\"绑定成功\"}" : "{\"errorCode\":\"221\",\"errorMessage\":\"此账号已绑定\"}");
            }
        });
        s.route("/unwrapThirdparty.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                LINKED.remove(p.get("thirdparty"), p.get("uname"));
                JsonObject info = new JsonObject();
                info.addProperty("uname", p.get("uname"));
                for (Map.Entry<String, String> e : LINKED.entrySet()) {
                    if (e.getValue().equals(p.get("uname"))) {
                        String prefix = e.getKey().substring(0, 2);
                        info.addProperty("qq".equals(prefix) ? "qq" : "wx".equals(prefix) ? "wechat" : "microblog", e.getKey());
                    }
                }
                StubServer.send(ex, 200, info.toString());
            }
        });
        s.route("/usercenter/getBindingStatus", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                StringBuilder data = new StringBuilder();
                for (String type : new String[] {"MOBILE", "WEIBO", "WECHAT", "QQ"}) {
                    boolean bound = THIRD_PARTY.containsValue(uid + " " + type);
                    data.append(data.length() == 0 ? "" : ",").append("{\"flag\":\"").append(bound ? "1" : "0").append("\"}");
                }
                StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":[" + data + "]}");
            }
        });
        s.route("/usercenter/binding", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                boolean bound = (p.get("uid") + " WEIBO").equals(THIRD_PARTY.get(p.get("account")));
                StubServer.send(ex, 200, "{\"status\":\"" + (bound ? "200" : "404") + "\",\"message\":\"\"}");
            }
        });
    }

    /** The JSON body, or null when the "sign" parameter is not its signature. */
    private static JsonObject signedJson(HttpExchange ex) throws IOException {
        String body = StubServer.signedBody(ex);
        return body == null ? null : JsonParser.parseString(body).getAsJsonObject();
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(StubServer.body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String decode(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The users of stubs/data/app/users.json and those added since, with the profile changes kept. */
    static JsonObject users() {
        JsonObject users = JsonParser.parseString(StubServer.data("app/users.json")).getAsJsonObject().getAsJsonObject("users");
        synchronized (ADDED) {
            for (Map.Entry<String, JsonElement> e : ADDED.entrySet()) {
                users.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        for (Map.Entry<String, JsonObject> e : PROFILES.entrySet()) {
            for (int i = 0; users.has(e.getKey()) && i < PROFILE_FIELDS.length; i += 2) {
                if (e.getValue().has(PROFILE_FIELDS[i])) {
                    // The head icon is kept as the picture's hex; the user carries where it is served, an address
                    // of each picture's own (the image cache keeps a picture by its address).
                    users.getAsJsonObject(e.getKey()).add(PROFILE_FIELDS[i + 1], "avatar".equals(PROFILE_FIELDS[i])
                            ? new JsonPrimitive("http://" + System.getProperty(StubServer.HOST_PROPERTY) + "/user/head_icon.jpg?uid=" + e.getKey()
                                    + "&v=" + Integer.toHexString(e.getValue().get("avatar").getAsString().hashCode()))
                            : e.getValue().get(PROFILE_FIELDS[i]));
                }
            }
        }
        return users;
    }

    /** Adds a user of this mobile (or account name) and nickname; returns the new user id. */
    static String addUser(String mobile, String nick) {
        JsonObject user = new JsonObject();
        user.addProperty("nick", nick);
        user.addProperty("userType", "0");
        user.addProperty("userLevel", "1");
        user.addProperty("miguDou", "0");
        user.addProperty("miDrillNum", "0");
        user.addProperty("miTicket", "0");
        user.addProperty("signature", "");
        user.addProperty("mobile", mobile);
        user.addProperty("anchordId", "");
        user.addProperty("facepath", "");
        user.addProperty("balance", "0");
        user.addProperty("cpid", "");
        user.addProperty("clickLikeNum", "0");
        user.addProperty("popularityValue", "0");
        synchronized (ADDED) {
            String uid = String.valueOf(30001 + ADDED.size());
            ADDED.add(uid, user);
            return uid;
        }
    }

    /** The user of an account name (one the stand-in makes for a name it has no user of), as the older home's User reads it. */
    private static String legacyUser(String name, String message) {
        String uid = uidOf(name);
        if (uid == null) {
            uid = addUser(name, SsoEndpoints.nicknameOf(name));
        }
        JsonObject user = users().getAsJsonObject(uid);
        user.addProperty("errorCode", "0");
        user.addProperty("errorMessage", message);
        user.addProperty("uid", uid);
        user.addProperty("uname", name);
        user.addProperty("nickname", user.get("nick").getAsString());
        user.addProperty("avatar", user.get("facepath").getAsString());
        return user.toString();
    }

    private static void sendCode(String phone) {
        String code = random(6);
        codes.put(phone, code);
        SMS.add(phone + " " + code);
    }

    /** True once for the code last sent to this phone, given as the older login screen sends it (MD5 of code + "migutv"). */
    private static boolean takeCode(String phone, String dynPwd) {
        String code = codes.get(phone);
        return code != null && Md5Util.md5(code + "migutv").equals(dynPwd) && codes.remove(phone, code);
    }

    private static String uidOf(String mobile) {
        JsonObject users = users();
        for (String uid : users.keySet()) {
            if (mobile.equals(users.getAsJsonObject(uid).get("mobile").getAsString())) {
                return uid;
            }
        }
        return null;
    }

    private static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
