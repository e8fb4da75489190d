package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the statistics collector that the statistics SDK (com.report.upload.ReportUploader)
 * uploads to: it keeps the reports and launch records it receives, in order.
 */
public class StatsEndpoints {
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> launches = Collections.synchronizedList(new ArrayList<String>());

    static void register(StubServer s) {
        s.route("/nordetra/data", keep(reports));
        s.route("/nordetra/launch", keep(launches));
    }

    private static HttpHandler keep(final List<String> list) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                list.add(new String(StubServer.body(exchange), StandardCharsets.UTF_8));
                StubServer.send(exchange, 200, "{\"code\":\"0\"}");
            }
        };
    }
}
