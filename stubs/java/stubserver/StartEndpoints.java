package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app backend's splash ad (ApiService.getSplashAd) and the ad's image, from
 * stubs/data/start; {host} in the data becomes this server's host.
 */
public class StartEndpoints {

    static void register(StubServer s) {
        s.route("/advertising/advertisingNew/getAdvertisingNew", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String host = System.getProperty(StubServer.HOST_PROPERTY);
                StubServer.send(exchange, 200, StubServer.data("start/splash_ad.json").replace("{host}", host));
            }
        });
        s.route("/start/splash_ad.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.send(exchange, 200, Files.readAllBytes(Paths.get("stubs/data/start/splash_ad.png")), "image/png");
            }
        });
    }
}
