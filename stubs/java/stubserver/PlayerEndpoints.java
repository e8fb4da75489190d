package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the player SDK's licence server (verify.PlayerAccessRight posts appName, platform
 * and certificate to /accessRight/check). It keeps each request and always refuses: Status 1.
 */
public class PlayerEndpoints {
    static final List<Map<String, String>> checks = new ArrayList<Map<String, String>>();

    static void register(StubServer s) {
        s.route("/accessRight/check", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int n;
                synchronized (checks) {
                    checks.add(StubServer.params(exchange));
                    n = checks.size();
                }
                StubServer.send(exchange, 200, "{\"Status\":1,\"Msg\":\"refused, check " + n + "\"}");
            }
        });
    }
}
