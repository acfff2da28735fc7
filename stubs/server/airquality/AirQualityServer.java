/*
 * Serves only the readings given to addMeasurement, newest first, and uses dataTerm only as an
 * echo in parm. The public air-quality service, unlike this stub, picks readings by the period
 * that dataTerm names, such as DAILY, so here every stored reading of the station is counted in
 * totalCount and paged.
 */
package server.airquality;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the public air-quality measurement service that app/airquality/AirQualityLoader
 * calls (the real one can't be reached here). A small HTTP server on 127.0.0.1: it keeps the
 * measurements it is given per station and answers getMsrstnAcctoRltmMesureDnsty queries
 * (stationName, pageNo, numOfRows, ServiceKey) with {"list": [...newest first], "parm":
 * {"stationName": ...}, "totalCount": n}. A wrong ServiceKey gets HTTP 401.
 */
public class AirQualityServer {

    public static final String PATH = "/openapi/services/rest/ArpltnInforInqireSvc/getMsrstnAcctoRltmMesureDnsty";

    private final String serviceKey;
    private final Map<String, List<JSONObject>> measurements = new HashMap<String, List<JSONObject>>();
    private HttpServer server;

    public AirQualityServer(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Listens on 127.0.0.1 at the port (0 picks a free one); returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * One reading of a station at dataTime ("yyyy-MM-dd HH:mm"), with its values (pm10Value ...).
     */
    public synchronized void addMeasurement(String stationName, String dataTime, Map<String, String> values) {
        JSONObject item = new JSONObject(values);
        try {
            item.put("dataTime", dataTime);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        List<JSONObject> list = measurements.get(stationName);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            measurements.put(stationName, list);
        }
        int i = 0;
        while (i < list.size() && list.get(i).optString("dataTime").compareTo(dataTime) > 0) {
            i++;
        }
        list.add(i, item);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!serviceKey.equals(query.get("ServiceKey"))) {
            send(exchange, 401, "{\"resultCode\":\"30\",\"resultMsg\":\"SERVICE KEY IS NOT REGISTERED ERROR.\"}");
            return;
        }
        String station = query.get("stationName");
        int rows = parseInt(query.get("numOfRows"), 10);
        int page = parseInt(query.get("pageNo"), 1);
        JSONObject body = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            List<JSONObject> all;
            synchronized (this) {
                all = station == null || !measurements.containsKey(station)
                        ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(measurements.get(station));
            }
            for (int i = (page - 1) * rows; i >= 0 && i < all.size() && i < page * rows; i++) {
                list.put(all.get(i));
            }
            JSONObject parm = new JSONObject();
            parm.put("stationName", station == null ? "" : station);
            parm.put("dataTerm", query.containsKey("dataTerm") ? query.get("dataTerm") : "");
            parm.put("pageNo", page);
            parm.put("numOfRows", rows);
            body.put("list", list);
            body.put("parm", parm);
            body.put("totalCount", all.size());
        } catch (JSONException e) {
            send(exchange, 500, "{}");
            return;
        }
        send(exchange, 200, body.toString());
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
