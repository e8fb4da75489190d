package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the older detail screen's backend (stubs/data/old): a programme's detail and
 * sources by contid, a source's play address on this host (rate and lback carried along), and
 * the programme praises, kept in memory. Its comments are ListsEndpoints'. Also the older
 * home page and its programme sets.
 */
public class OldEndpoints {
    /** Every play-address request and every praise, as sent. */
    public static final List<Map<String, String>> sourceRequests = new ArrayList<Map<String, String>>();
    public static final List<Map<String, String>> praises = new ArrayList<Map<String, String>>();

    static void register(StubServer s) {
        s.route("/homepage.json", StubServer.file("old/homepage.json"));
        s.route("/programsets.json", StubServer.file("old/programsets.json"));
        s.route("/liveDetail.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject all = JsonParser.parseString(StubServer.data("old/details.json")).getAsJsonObject();
                JsonElement detail = all.get(String.valueOf(StubServer.params(ex).get("contid")));
                StubServer.send(ex, 200, detail == null
                        ? "{\"errorCode\":\"404\",\"errorMessage\":\"节目不存在\"}" : detail.toString());
            }
        });
        s.route("/videoSource.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> p = StubServer.params(ex);
                synchronized (sourceRequests) {
                    sourceRequests.add(p);
                }
                String url = "http://" + System.getProperty(StubServer.HOST_PROPERTY) + p.get("url") + "?rate=" + p.get("rate");
                if (p.get("lback") != null) {
                    url += "&lback=" + p.get("lback");
                }
                JsonObject body = new JsonObject();
                body.addProperty("url", url);
                StubServer.send(ex, 200, body.toString());
            }
        });
        s.route("/praise.html", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                synchronized (praises) {
                    praises.add(StubServer.params(ex));
                }
                StubServer.send(ex, 200, "{\"errorCode\":\"0\",\"errorMessage\":\"成功\"}");
            }
        });
    }
}
