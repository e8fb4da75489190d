package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend calls of the start and of the shared requests: client token
 * (/clientLogin), client id (/client.html), the operator's phone-number gateway (/phonenumber.jsp),
 * app info and version (/getAppInfo.html), user info and daily sign-in, and the
 * app's statistics reports. Data from stubs/data/app; tokens, client ids, sign-ins and reports
 * are kept in memory.
 */
public class AppEndpoints {
    /** Client tokens handed out, by client id ("A_" + device UUID). */
    public static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    /** The x-migutv-token header of the last request that was checked for it. */
    public static volatile String lastToken;
    /** Statistics reports: path and query of each. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, String> clientIds = new ConcurrentHashMap<String, String>();
    /** The day's sign-ins: uid@date. */
    public static final Set<String> signed = Collections.synchronizedSet(new HashSet<String>());

    static void register(StubServer s) {
        s.route("/clientLogin", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String cid = p.get("cid");
                String time = p.get("time");
                if (cid == null || !cid.startsWith("A_") || cid.length() < 3 || time == null || !time.matches("\\d{14}")) {
                    StubServer.send(ex, 200, "{\"code\":\"400\",\"message\":\"bad client\"}");
                    return;
                }
                String token = hash(cid + "|" + time);
                tokens.put(cid, token);
                StubServer.send(ex, 200, "{\"code\":\"200\",\"body\":{\"token\":\"" + token + "\"}}");
            }
        });
        s.route("/client.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                String device = p.containsKey("imei") ? p.get("imei") : ex.getRequestHeaders().getFirst("x-migutv-cid");
                String id = clientIds.get(String.valueOf(device));
                if (id == null) {
                    id = "C" + hash(String.valueOf(device)).substring(0, 12);
                    clientIds.put(String.valueOf(device), id);
                }
                StubServer.send(ex, 200, "{\"data\":\"" + id + "\"}");
            }
        });
        s.route("/phonenumber.jsp", json("phone.json"));
        s.route("/getAppInfo.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                if (!tokenAccepted(ex)) {
                    return;
                }
                Map<String, String> p = StubServer.params(ex);
                JsonObject info = read("app_info.json");
                boolean newer = compareVersions(info.get("versionNumber").getAsString(), p.get("versionNumber")) > 0;
                info.addProperty("code", "200");
                info.addProperty("result", newer ? "true" : "false");
                info.addProperty("updateUrl", base(ex) + info.get("updateUrl").getAsString());
                info.addProperty("downloadUrl", base(ex) + info.get("downloadUrl").getAsString());
                StubServer.send(ex, 200, info.toString());
            }
        });
        s.route("/getUserInfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                JsonObject user = user(uid);
                if (user == null) {
                    StubServer.send(ex, 200, "{\"status\":\"404\",\"message\":\"no such user\"}");
                    return;
                }
                user.addProperty("isSigned", signed.contains(uid + "@" + today()) ? "1" : "0");
                user.addProperty("miguDou", String.valueOf(GiftEndpoints.balance(uid)));
                user.addProperty("fansNum", LiveEndpoints.fansOf(uid));
                user.addProperty("attentionNum", LiveEndpoints.attentionOf(uid));
                user.addProperty("works", String.valueOf(FollowEndpoints.works(uid).size()));
                StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":" + user + "}");
            }
        });
        s.route("/userSigned", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String uid = StubServer.params(ex).get("uid");
                if (user(uid) == null) {
                    StubServer.send(ex, 200, "{\"status\":\"404\",\"message\":\"no such user\"}");
                } else if (!signed.add(uid + "@" + today())) {
                    StubServer.send(ex, 200, "{\"status\":\"201\",\"message\":\"signed already\",\"data\":{\"count\":\"0\"}}");
                } else {
                    String beans = read("users.json").get("signBeans").getAsString();
                    GiftEndpoints.credit(uid, Long.parseLong(beans), "签到");
                    StubServer.send(ex, 200, "{\"status\":\"200\",\"data\":{\"count\":\"" + beans + "\"}}");
                }
            }
        });
        HttpHandler report = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                reports.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery());
                StubServer.send(ex, 200, "{\"result\":\"success\"}");
            }
        };
        s.route("/probe.html", report);
        s.route("/abnormalPlayer.html", report);
        s.route("/logstash/userInteractCode", report);
    }

    /**
     * A token the server never handed out gets code 309 (the app then asks for a new client
     * token); no token at all is let through.
     */
    private static boolean tokenAccepted(HttpExchange ex) throws IOException {
        String cid = ex.getRequestHeaders().getFirst("x-migutv-cid");
        String token = ex.getRequestHeaders().getFirst("x-migutv-token");
        lastToken = token;
        if (token != null && !token.isEmpty() && (cid == null || !token.equals(tokens.get(cid)))) {
            StubServer.send(ex, 200, "{\"code\":\"309\",\"message\":\"client token expired\"}");
            return false;
        }
        return true;
    }

    private static JsonObject user(String uid) {
        JsonObject users = AccountEndpoints.users();
        return uid == null || !users.has(uid) ? null : users.getAsJsonObject(uid);
    }

    private static HttpHandler json(final String file) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, read(file).toString());
            }
        };
    }

    private static JsonObject read(String file) {
        return new JsonParser().parse(StubServer.data("app/" + file)).getAsJsonObject();
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", d[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
