package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend and the other servers that can't be had here (shared/GUIDE.md,
 * Stand-in servers). One HTTP server on 127.0.0.1 and a free port; each area registers its
 * endpoints. Data comes from stubs/data; what the app sends is kept in memory by the endpoints.
 * start() sets the one host setting, the system property {@link #HOST_PROPERTY}, that the app's
 * UrlConfig and the SDKs read, and the signing key setting {@link #RSA_KEY_PROPERTY}: each start
 * makes an RSA key pair, hands the app the private key (PKCS#8, Base64) and keeps the public one,
 * with which {@link #signed} checks the signatures of the requests the app signs.
 */
public class StubServer {
    public static final String HOST_PROPERTY = "migutv.host";
    public static final String RSA_KEY_PROPERTY = "migutv.rsa.key";

    private static StubServer instance;

    private final HttpServer server;
    private final KeyPair keys;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<String, HttpHandler>();

    private StubServer() throws IOException {
        // Idle connections stay open longer (600 s) than the app's HTTP clients keep them (300 s),
        // so a client never sends on a connection that the server is closing.
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
    }

    /** Starts the server once and points the host setting at it; returns "127.0.0.1:port". */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.registerAll();
            instance.server.start();
        }
        String host = "127.0.0.1:" + instance.server.getAddress().getPort();
        System.setProperty(HOST_PROPERTY, host);
        System.setProperty(RSA_KEY_PROPERTY, Base64.getEncoder().encodeToString(instance.keys.getPrivate().getEncoded()));
        return host;
    }

    public static synchronized StubServer get() {
        start();
        return instance;
    }

    private void registerAll() {
        PlayerEndpoints.register(this);
        SsoEndpoints.register(this);
        PayEndpoints.register(this);
        AppEndpoints.register(this);
        ChatEndpoints.register(this);
        SearchEndpoints.register(this);
        StatsEndpoints.register(this);
        StartEndpoints.register(this);
        DetailEndpoints.register(this);
        HomeEndpoints.register(this);
        ListsEndpoints.register(this);
        AccountEndpoints.register(this);
        RecEndpoints.register(this);
        WebEndpoints.register(this);
        LiveEndpoints.register(this);
        FollowEndpoints.register(this);
        OldEndpoints.register(this);
        MoneyEndpoints.register(this);
        GuessEndpoints.register(this);
        GiftEndpoints.register(this);
    }

    /** Adds a handler for every path that ends with the given suffix (hosts' path prefixes vary). */
    public void route(String pathSuffix, HttpHandler handler) {
        routes.put(pathSuffix, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLength = -1;
        for (Map.Entry<String, HttpHandler> e : routes.entrySet()) {
            if (path.endsWith(e.getKey()) && e.getKey().length() > bestLength) {
                best = e.getValue();
                bestLength = e.getKey().length();
            }
        }
        try {
            if (best == null) {
                send(exchange, 404, "{\"code\":\"404\",\"message\":\"no such endpoint\"}");
            } else {
                best.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"code\":\"500\",\"message\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    // ---- helpers for the endpoints ----

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * True when the signature (Base64 of the digest encrypted with the app's private key, as
     * util.RsaEncryptor makes it) opens with the public key to the digest of the content that the
     * app signs: its MD5 as 32 lower-case hex digits (util.CryptoUtil).
     */
    public static boolean signed(String sign, String content) {
        if (sign == null || content == null) {
            return false;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, get().keys.getPublic());
            String digest = new String(cipher.doFinal(Base64.getDecoder().decode(sign)), StandardCharsets.UTF_8);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b & 0xff));
            }
            return md5.toString().equals(digest);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The request body when its "sign" parameter is the body's signature ({@link #signed}), else null. */
    public static String signedBody(HttpExchange exchange) throws IOException {
        String body = new String(body(exchange), StandardCharsets.UTF_8);
        return signed(params(exchange).get("sign"), body) ? body : null;
    }

    /** Query parameters, and the form fields of a urlencoded body. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), map);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(exchange), StandardCharsets.UTF_8), map);
        }
        return map;
    }

    private static void parse(String query, Map<String, String> map) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A handler that answers with a file of stubs/data. */
    public static HttpHandler file(final String name) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                send(ex, 200, data(name));
            }
        };
    }

    /** A file of stubs/data (the working directory is the project's root under Maven). */
    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(new File("stubs/data", name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stubs/data/" + name, e);
        }
    }
}
