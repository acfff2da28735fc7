package server.crosspromo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the file host that app/ad/dialog/AdManager reads its cross-promotion from (the real
 * one can't be had). A small HTTP server on 127.0.0.1 that serves what it is given: GET
 * /package.txt, the package name of the app to promote, and GET /app_graphic.png, its picture
 * (404 until set).
 */
public class CrossPromoServer {

    public static final String PACKAGE_PATH = "/package.txt";
    public static final String GRAPHIC_PATH = "/app_graphic.png";

    private volatile String packageName;
    private volatile byte[] graphic;
    private HttpServer server;

    /** Listens on 127.0.0.1 at the port (0 picks a free one); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PACKAGE_PATH, exchange ->
                send(exchange, packageName == null ? null : packageName.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8"));
        server.createContext(GRAPHIC_PATH, exchange -> send(exchange, graphic, "image/png"));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGraphic(byte[] png) {
        this.graphic = png;
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
