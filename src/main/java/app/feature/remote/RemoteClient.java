/*
 * Sends JSON requests to a server whose base address comes from the "remote" preferences, and
 * delivers the parsed reply, or null, to a callback on the main thread. call builds the full
 * address, starts a new thread that runs request, and posts the outcome back through a main-looper
 * Handler. request does a GET or POST with fixed timeouts and parses the reply body as a JSON
 * object. Any exception or non-200 status becomes a null reply, and no state is shared between
 * calls.
 */
package app.feature.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON calls to the game's community server (users, complaints, Q&A, votes). The server's address
 * is a setting: key "server" in the "remote" preferences. Calls run on a worker thread and the
 * reply comes back on the main thread, null when the call failed.
 */
public class RemoteClient {
    public static final String PREFS = "remote";
    public static final String KEY_SERVER = "server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    public interface Reply {
        void onReply(JSONObject result);
    }

    private RemoteClient() {
    }

    public static String getServer(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER, DEFAULT_SERVER);
    }

    /** GET when body is null, POST otherwise. */
    public static void call(Context context, final String path, final JSONObject body, final Reply reply) {
        // The address is built on the calling thread, and the path is appended unchanged, so it
        // carries its own leading slash, as "/votes" does.
        final String address = getServer(context) + path;
        // Because the Handler is bound to the main looper, the reply runs on the main thread
        // whichever thread called.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    // On any exception the failure is only logged and result stays null.
                    result = request(address, body);
                } catch (Exception e) {
                    Log.w("RemoteClient", address + ": " + e);
                }
                // A final copy is needed so that the posted Runnable can capture it.
                final JSONObject answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null reply the request still runs, and its result is dropped.
                        if (reply != null) reply.onReply(answer);
                    }
                });
            }
        }).start();
    }

    private static JSONObject request(String address, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // A stalled server fails the call after about 5 seconds to connect, or 5 seconds
            // without data on a read.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Only a non-null body turns the request into a POST; otherwise the connection's
            // default GET is used.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, including other 2xx codes, gives a null reply without
            // throwing.
            if (connection.getResponseCode() != 200) return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            // A reply that is a JSON array or not JSON at all throws here, and call turns that
            // into null.
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            // Runs on every path, including after exceptions.
            connection.disconnect();
        }
    }
}
