package server.promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the promo metadata host that promo/PromoManager reads (the real one can't be had).
 * A small HTTP server on 127.0.0.1: it keeps the promo entries and images it is given and serves
 * GET /a_meta.txt, the entries joined by "##", each "package, 3 promotion image URLs,
 * repeat/divide/gap/tick..., campaign image URLs..." (comma separated), and GET /img/NAME, an image.
 * Run alone: java server.promo.PromoServer [port].
 */
public class PromoServer {

    public static final String META_PATH = "/a_meta.txt";
    public static final String IMAGE_PATH = "/img/";

    private final List<String> entries = new ArrayList<String>();
    private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    private HttpServer server;
    private int port;

    /** Listens on 127.0.0.1 at the port (0 picks a free one); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(META_PATH, this::meta);
        server.createContext(IMAGE_PATH, this::image);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The address of an image this server keeps. */
    public String imageUrl(String name) {
        return "http://127.0.0.1:" + port + IMAGE_PATH + name;
    }

    public synchronized void addImage(String name, byte[] png) {
        images.put(name, png);
    }

    /**
     * One promotion: the package it advertises, its three promotion images, the rotation timer
     * (repeat, divide, gap in seconds, then the tick of each promotion image) and its campaign
     * images.
     */
    public synchronized void addEntry(String packageName, List<String> promotions, int repeat, int divide,
                                      double gap, List<Integer> ticks, List<String> campaigns) {
        if (promotions.size() != 3) throw new IllegalArgumentException("three promotion images");
        StringBuilder timer = new StringBuilder().append(repeat).append('/').append(divide).append('/').append(gap);
        for (int tick : ticks) timer.append('/').append(tick);
        List<String> fields = new ArrayList<String>();
        fields.add(packageName);
        fields.addAll(promotions);
        fields.add(timer.toString());
        fields.addAll(campaigns);
        entries.add(String.join(",", fields));
    }

    private synchronized String metaText() {
        return String.join("##\n", entries);
    }

    private void meta(HttpExchange exchange) throws IOException {
        send(exchange, 200, "text/plain; charset=utf-8", metaText().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length());
        byte[] png;
        synchronized (this) {
            png = images.get(name);
        }
        if (png == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "image/png", png);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        PromoServer server = new PromoServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("promo server on 127.0.0.1:" + port + META_PATH);
    }
}
