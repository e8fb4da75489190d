package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Stand-in for the image host of the splash ad (AppEndpoints' splash ad names it): stubs/data/start. */
public class StartEndpoints {

    static void register(StubServer s) {
        s.route("/start/splash_ad.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.send(exchange, 200, Files.readAllBytes(Paths.get("stubs/data/start/splash_ad.png")), "image/png");
            }
        });
    }
}
