package server.dictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the word-game dictionary server that app/content/dictionary/DictionaryLoader
 * calls (the real one can't be had). A small HTTP server on 127.0.0.1: it keeps the words it is
 * given, numbered in order, and answers GET /words?after=id&count=n with the next words after that
 * id: {"words": [{"id", "word", "syllStart", "syllEnd", "dic0User1Bad9", "regTime"}...],
 * "ended": true when none are left after them}.
 * Run alone: java server.dictionary.DictionaryServer [port [wordFile]] (a word a line, "word\tclass").
 */
public class DictionaryServer {

    public static final String PATH = "/words";

    private final List<JSONObject> words = new ArrayList<JSONObject>();
    private HttpServer server;

    /** Listens on 127.0.0.1 at the port (0 picks a free one); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Adds a word with its class (dic0User1Bad9: 9 normal, 2 compound, 4 North Korean, ...). */
    public synchronized void addWord(String word, int wordClass) {
        try {
            JSONObject row = new JSONObject();
            row.put("id", words.size() + 1);
            row.put("word", word);
            row.put("syllStart", word.substring(0, word.offsetByCodePoints(0, 1)));
            row.put("syllEnd", word.substring(word.offsetByCodePoints(word.length(), -1)));
            row.put("dic0User1Bad9", wordClass);
            row.put("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            words.add(row);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            long after = Math.max(0, Long.parseLong(param(exchange, "after", "0")));
            int count = Math.max(0, Integer.parseInt(param(exchange, "count", "20")));
            body = page(after, count);
        } catch (NumberFormatException | JSONException e) {
            status = 400;
            body = "{\"error\": \"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized String page(long after, int count) throws JSONException {
        JSONArray page = new JSONArray();
        int next = (int) Math.min(after, words.size());
        while (next < words.size() && page.length() < count) page.put(words.get(next++));
        return new JSONObject().put("words", page).put("ended", next >= words.size()).toString();
    }

    private static String param(HttpExchange exchange, String name, String def) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return def;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
        }
        return def;
    }

    public static void main(String[] args) throws IOException {
        DictionaryServer server = new DictionaryServer();
        if (args.length > 1) {
            try (BufferedReader in = Files.newBufferedReader(Paths.get(args[1]), StandardCharsets.UTF_8)) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] parts = line.trim().split("\t");
                    if (parts[0].isEmpty()) continue;
                    server.addWord(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 9);
                }
            }
        }
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("dictionary server on 127.0.0.1:" + port + PATH);
    }
}
