package server.comm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the word game's community server, which can't be had: a small HTTP server on
 * 127.0.0.1 that keeps users, complaints, events, Q&A and votes in memory and answers the JSON
 * calls of app.feature.remote.RemoteClient. The tests (and a local run) start it and point the
 * app's "server" setting at getUrl().
 */
public class CommServer {
    private final HttpServer server;
    private int lastUser;
    private final ArrayList<JSONObject> complaints = new ArrayList<>();
    private final ArrayList<JSONObject> events = new ArrayList<>();
    private final ArrayList<JSONObject> qa = new ArrayList<>();
    private final LinkedHashMap<String, JSONObject> votes = new LinkedHashMap<>();

    private interface Route {
        JSONObject answer(JSONObject body) throws Exception;
    }

    private CommServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/users", body -> {
            int user = body.optInt("user");
            if (user <= 0) user = ++lastUser;
            return new JSONObject().put("number", user);
        });
        route("/complaints", body -> {
            synchronized (complaints) {
                complaints.add(new JSONObject(body.toString()).put("number", complaints.size() + 1));
                JSONArray mine = new JSONArray();
                for (JSONObject c : complaints) if (c.optInt("user") == body.optInt("user")) mine.put(c);
                return new JSONObject().put("complaints", mine);
            }
        });
        route("/events", body -> {
            synchronized (events) {
                events.add(body);
                return new JSONObject().put("count", events.size());
            }
        });
        route("/qa", body -> new JSONObject().put("items", new JSONArray(qa)));
        route("/votes", body -> {
            synchronized (votes) {
                return new JSONObject().put("votes", new JSONArray(votes.values()));
            }
        });
        route("/votes/submit", body -> {
            synchronized (votes) {
                JSONObject vote = votes.get(body.optString("voteNo"));
                if (vote == null) return null;
                vote.put("vote1Count", body.optInt("vote1")).put("vote2Count", body.optInt("vote2"));
                return new JSONObject().put("vote", vote);
            }
        });
        server.start();
    }

    /** Port 0 takes any free port. */
    public static CommServer start(int port) throws Exception {
        return new CommServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public CommServer addQa(String title, String question, String answer) throws Exception {
        qa.add(new JSONObject().put("title", title).put("question", question).put("answer", answer));
        return this;
    }

    public CommServer addVote(String voteNo, String subject, String desc, String vote1Name, String vote2Name, int open0close1) throws Exception {
        synchronized (votes) {
            votes.put(voteNo, new JSONObject().put("voteNo", voteNo).put("subject", subject).put("desc", desc)
                    .put("vote1Name", vote1Name).put("vote1Count", 0).put("vote2Name", vote2Name).put("vote2Count", 0)
                    .put("open0close1", open0close1));
        }
        return this;
    }

    public JSONObject getVote(String voteNo) {
        synchronized (votes) {
            return votes.get(voteNo);
        }
    }

    public ArrayList<JSONObject> getComplaints() {
        synchronized (complaints) {
            return new ArrayList<>(complaints);
        }
    }

    private void route(String path, final Route route) {
        server.createContext(path, exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    reply(exchange, 404, "{}");
                    return;
                }
                String text = read(exchange.getRequestBody());
                JSONObject answer = route.answer(text.isEmpty() ? new JSONObject() : new JSONObject(text));
                if (answer == null) reply(exchange, 404, "{}");
                else reply(exchange, 200, answer.toString());
            } catch (Exception e) {
                reply(exchange, 400, "{}");
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String text) throws java.io.IOException {
        byte[] data = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
